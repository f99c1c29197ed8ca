/*
 * Plain holder for locally defined configuration values: a value-obtaining mode that defaults to
 * 0, a map of global values keyed by string, and a list of ConfValue entries. Each ConfValue names
 * a setting code and its string values at four scopes: a global list, per-tenant lists keyed by
 * Long tenant id, and per-space and per-bid lists keyed by String. Apart from the mode's default,
 * all fields stay null until a setter is called.
 */
package com.brasanor.cube.starter.extension.config;

import java.util.List;
import java.util.Map;

/**
 * 本地配置项属性
 */
public class LocalConfValueProperties {
    /*获取配置值模式,默认为0*/
    private Integer obtainValueModel=0;

     private Map<String,List<String>> global;

    /**
     * One setting's values split by scope, matching the global, tenant, space and bid-id levels
     * used elsewhere for configuration keys.
     */
    public static class ConfValue{
        private String code;

        private List<String> global;

        private Map<Long,List<String>> tenant;

        private Map<String,List<String>> bizSpace;

        private Map<String,List<String>> bizId;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public List<String> getGlobal() {
            return global;
        }

        public void setGlobal(List<String> global) {
            this.global = global;
        }

        public Map<Long, List<String>> getTenant() {
            return tenant;
        }

        public void setTenant(Map<Long, List<String>> tenant) {
            this.tenant = tenant;
        }

        public Map<String, List<String>> getBizSpace() {
            return bizSpace;
        }

        public void setBizSpace(Map<String, List<String>> bizSpace) {
            this.bizSpace = bizSpace;
        }

        public Map<String, List<String>> getBizId() {
            return bizId;
        }

        public void setBizId(Map<String, List<String>> bizId) {
            this.bizId = bizId;
        }
    }

    private List<ConfValue> confs;

    public Integer getObtainValueModel() {
        return obtainValueModel;
    }

    public void setObtainValueModel(Integer obtainValueModel) {
        this.obtainValueModel = obtainValueModel;
    }

    public List<ConfValue> getConfs() {
        return confs;
    }

    public void setConfs(List<ConfValue> confs) {
        this.confs = confs;
    }

    public Map<String, List<String>> getGlobal() {
        return global;
    }

    public void setGlobal(Map<String, List<String>> global) {
        this.global = global;
    }
}
