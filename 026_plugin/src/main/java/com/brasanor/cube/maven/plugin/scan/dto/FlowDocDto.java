/*
 * Data carrier listing a module's flow document types, each with its domain, code, name and a map
 * of status descriptions.
 */
package com.brasanor.cube.maven.plugin.scan.dto;

import com.brasanor.cube.enhance.flow.StatusValueInfo;

import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * 流程单据（IFlowEntity 实现）描述
 */
@Data
public class FlowDocDto {
    private String groupId;
    private String artifactId;
    private String version;
    private List<FlowDoc> flowDocs;

    /**
     * 一种流程单据
     */
    @Data
    public static class FlowDoc {
        private String domain;
        private String code;
        private String name;
        /**
         * The values reuse StatusValueInfo from the flow enhancement module, so their shape is
         * defined there.
         */
        private Map<String, StatusValueInfo> statusPropDesc;
    }
}
