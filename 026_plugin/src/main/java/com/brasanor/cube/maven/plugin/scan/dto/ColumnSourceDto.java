/*
 * Serializable record of a Maven coordinate (groupId, artifactId, version) plus a two-level map of
 * column sources. The outer map is keyed by a string and holds inner maps, also keyed by a string.
 * Each leaf is a ColumnSource that names a source domain, entity, attribute, display attribute and
 * dictionary. Every field is set through a plain setter, and ColumnSource values are built through
 * their constructor.
 */
package com.brasanor.cube.maven.plugin.scan.dto;

import java.io.Serializable;
import java.util.Map;

public class ColumnSourceDto implements Serializable {

    private String              groupId;
    private String              artifactId;
    private String              version;
    /**
     * Lookup goes outer string key, then inner string key, to one ColumnSource. The field stays
     * null until setRefTableMap is called.
     */
    private Map<String, Map<String, ColumnSource>> refTableMap;

    /**
     * Declares only the five-argument constructor, so Java supplies no no-argument one. Callers
     * must pass every field in the order domain, entity, attribute, display attribute, dictionary.
     */
    public static class ColumnSource {
        // 来源域
        private String sourceDomain;
        // 来源实体
        private String sourceEntity;
        // 来源属性
        private String sourceAttr;
        // 属性展示字段
        private String sourceDisplayAttr;
        // 来源字典
        private String sourceDict;

        /**
         * Arguments are stored one to one without checks, so nulls are kept as given.
         */
        public ColumnSource(String sourceDomain, String sourceEntity, String sourceAttr, String sourceDisplayAttr, String sourceDict) {
            this.sourceDomain = sourceDomain;
            this.sourceEntity = sourceEntity;
            this.sourceAttr = sourceAttr;
            this.sourceDisplayAttr = sourceDisplayAttr;
            this.sourceDict = sourceDict;
        }

        public String getSourceAttr() {
            return sourceAttr;
        }

        public void setSourceAttr(String sourceAttr) {
            this.sourceAttr = sourceAttr;
        }

        public String getSourceDomain() {
            return sourceDomain;
        }

        public void setSourceDomain(String sourceDomain) {
            this.sourceDomain = sourceDomain;
        }

        public String getSourceEntity() {
            return sourceEntity;
        }

        public void setSourceEntity(String sourceEntity) {
            this.sourceEntity = sourceEntity;
        }

        public String getSourceDisplayAttr() {
            return sourceDisplayAttr;
        }

        public void setSourceDisplayAttr(String sourceDisplayAttr) {
            this.sourceDisplayAttr = sourceDisplayAttr;
        }

        public String getSourceDict() {
            return sourceDict;
        }

        public void setSourceDict(String sourceDict) {
            this.sourceDict = sourceDict;
        }
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getArtifactId() {
        return artifactId;
    }

    public void setArtifactId(String artifactId) {
        this.artifactId = artifactId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Returns the stored map itself, so changes made through the returned map show in this object.
     */
    public Map<String, Map<String, ColumnSource>> getRefTableMap() {
        return refTableMap;
    }

    public void setRefTableMap(Map<String, Map<String, ColumnSource>> refTableMap) {
        this.refTableMap = refTableMap;
    }
}
