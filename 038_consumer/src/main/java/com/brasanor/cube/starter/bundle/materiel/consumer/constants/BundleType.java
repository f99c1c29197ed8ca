/*
 * Maps each type name that can appear in the comma-separated type of a bundle's base info to the
 * name of the flag field for that type. Callers that split the type string look up each part by
 * frontendName.
 */
package com.brasanor.cube.starter.bundle.materiel.consumer.constants;

/**
 * 功能包类型：bundle-base.json 的 type（逗号分隔的前端名）与 fn_bundle 上对应的标志字段
 */
public enum BundleType {
    FRONTEND("frontend", "frontendFlag"),
    BACKEND("backend", "backendFlag"),
    CENTER("center", "centerFlag");

    private final String frontendName;
    private final String dbFieldName;

    BundleType(String frontendName, String dbFieldName) {
        this.frontendName = frontendName;
        this.dbFieldName = dbFieldName;
    }

    public String getFrontendName() {
        return frontendName;
    }

    public String getDbFieldName() {
        return dbFieldName;
    }
}
