/*
 * Outer class with no state that groups three flow description types, one per JSON record kind.
 */
package com.brasanor.cube.starter.bundle.dto.response;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * 流程描述：单据流程（bundle-flow-doc.json）、流程节点与转换节点（bundle-flow-node.json）
 */
public class BundleFlowDto {

    @Data
    public static class FlowDoc implements Serializable {
        private String domain;
        private String code;
        private String name;
        private Map<String, Object> statusPropDesc;
    }

    @Data
    public static class FlowNode implements Serializable {
        private String code;
        private String docType;
        private String name;
        private String inputCode;
        private String outputCode;
        /**
         * Each result is kept as a raw map taken from the JSON, with no typed DTO.
         */
        private List<Map<String, Object>> results;
    }

    @Data
    public static class ConvertNode implements Serializable {
        private String code;
        private String name;
        private String inputCode;
        private String outputCode;
    }
}
