/*
 * Answers whether a table is under data-limit control by passing each query straight to the
 * MetaDataHolder supplied at construction, with no logic of its own.
 */
package com.brasanor.cube.starter.data.limit.service.impl;

import com.brasanor.cube.starter.data.limit.util.MetaDataHolder;
import com.brasanor.huieryun.datalimit.service.IMetaDataQueryService;

public class MetaDataQueryServiceImpl implements IMetaDataQueryService {

    private final MetaDataHolder metaDataHolder;

    public MetaDataQueryServiceImpl(MetaDataHolder metaDataHolder) {
        this.metaDataHolder = metaDataHolder;
    }

    @Override
    public boolean isEntityUnderControl(String tableName) {
        return metaDataHolder.isEntityUnderControl(tableName);
    }
}
