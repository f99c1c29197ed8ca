/*
 * Stand-in for the meta center's metadata DTO, written from the project's callers (033_starter
 * MetaSyncRunner, which reads it from db/meta/*.json): entities with their attributes, and the
 * relations between entity attributes.
 */
package com.brasanor.yundt.cube.meta.dto.request;

import java.util.List;

public class MetaFromXzeroDto {

    private List<MetaEntity> entities;

    private List<EntityRelation> relations;

    public List<MetaEntity> getEntities() {
        return entities;
    }

    public void setEntities(List<MetaEntity> entities) {
        this.entities = entities;
    }

    public List<EntityRelation> getRelations() {
        return relations;
    }

    public void setRelations(List<EntityRelation> relations) {
        this.relations = relations;
    }

    /** An entity: its code, name and attributes. */
    public static class MetaEntity {

        private String code;

        private String name;

        private List<MetaAttr> attrs;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<MetaAttr> getAttrs() {
            return attrs;
        }

        public void setAttrs(List<MetaAttr> attrs) {
            this.attrs = attrs;
        }
    }

    /** An attribute of an entity: its code, name and type. */
    public static class MetaAttr {

        private String code;

        private String name;

        private String type;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /** A relation from attribute A of entity A to attribute B of entity B. */
    public static class EntityRelation {

        private String entityCodeA;

        private String attrCodeA;

        private String entityCodeB;

        private String attrCodeB;

        private String relationType;

        public String getEntityCodeA() {
            return entityCodeA;
        }

        public void setEntityCodeA(String entityCodeA) {
            this.entityCodeA = entityCodeA;
        }

        public String getAttrCodeA() {
            return attrCodeA;
        }

        public void setAttrCodeA(String attrCodeA) {
            this.attrCodeA = attrCodeA;
        }

        public String getEntityCodeB() {
            return entityCodeB;
        }

        public void setEntityCodeB(String entityCodeB) {
            this.entityCodeB = entityCodeB;
        }

        public String getAttrCodeB() {
            return attrCodeB;
        }

        public void setAttrCodeB(String attrCodeB) {
            this.attrCodeB = attrCodeB;
        }

        public String getRelationType() {
            return relationType;
        }

        public void setRelationType(String relationType) {
            this.relationType = relationType;
        }
    }
}
