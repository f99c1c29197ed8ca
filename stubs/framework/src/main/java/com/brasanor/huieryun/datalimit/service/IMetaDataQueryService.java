/*
 * Stand-in for the maker's data-limit metadata query, written from the project's callers
 * (041_limit MetaDataQueryServiceImpl): whether a table is under data-limit control.
 */
package com.brasanor.huieryun.datalimit.service;

public interface IMetaDataQueryService {

    boolean isEntityUnderControl(String tableName);
}
