/*
 * Stand-in for the meta center's local metadata service, written from the project's callers
 * (041_limit MetaDataHolder, built from the IMetaService bean that the program hands in): which
 * entity tables are under data-limit control.
 */
package com.brasanor.yundt.cube.meta.service;

import java.util.Set;

public interface IMetaService {

    /** Table names of the entities under data-limit control. */
    Set<String> queryDataLimitTables();
}
