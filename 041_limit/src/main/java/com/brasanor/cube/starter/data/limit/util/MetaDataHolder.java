/*
 * Answers whether a table is under data limit by comparing lower-cased names with the list from
 * the meta service. That list is fetched on the first non-null question and kept for the holder's
 * life.
 */
package com.brasanor.cube.starter.data.limit.util;

import com.brasanor.yundt.cube.meta.service.IMetaService;

import java.util.Set;
import java.util.stream.Collectors;

/**
 * <p>Description:受数据权限控制的实体（表）：首次使用时向元数据服务查询并缓存，表名不区分大小写</p>
 */
public class MetaDataHolder {

    private final IMetaService metaService;

    private volatile Set<String> controlledTables;

    public MetaDataHolder(IMetaService metaService) {
        this.metaService = metaService;
    }

    public boolean isEntityUnderControl(String tableName) {
        if (tableName == null) {
            return false;
        }
        // Loaded once, so a table the meta service adds later is not seen by this holder.
        if (controlledTables == null) {
            controlledTables = metaService.queryDataLimitTables().stream().map(String::toLowerCase).collect(Collectors.toSet());
        }
        return controlledTables.contains(tableName.toLowerCase());
    }
}
