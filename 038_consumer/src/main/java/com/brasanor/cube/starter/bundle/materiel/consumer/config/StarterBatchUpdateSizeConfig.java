/*
 * Holds per-table batch sizes and an enable flag, bound from batch.update.in.join.num. readCount
 * turns a table name into a batch size and falls back to 50.
 */
package com.brasanor.cube.starter.bundle.materiel.consumer.config;

import java.util.Map;

import org.springframework.cloud.context.config.annotation.RefreshScope;

@RefreshScope
public class StarterBatchUpdateSizeConfig {


    /**key:表名  value：批量大小，缺省为50 */
    private Map<String, Integer> sizeMap;

    private boolean enable = true;

    public Map<String, Integer> getSizeMap() {
        return sizeMap;
    }

    public void setSizeMap(Map<String, Integer> sizeMap) {
        this.sizeMap = sizeMap;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * With sizeMap {t_dto=200}, readCount("t_dto") gives 200 and readCount("other") gives 50. A
     * null map also gives 50. The enable flag is not consulted here.
     */
    public int readCount(String tableName) {
        if (sizeMap == null) {
            return 50;
        }
        Integer value = sizeMap.get(tableName);
        if (value == null) {
            return 50;
        }
        return value;
    }

}
