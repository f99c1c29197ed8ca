/*
 * Data carrier for a module's flow nodes. Action nodes list the results they can end in. Convert
 * nodes only pair an input code with an output code.
 */
package com.brasanor.cube.maven.plugin.scan.dto;

import java.util.List;

import lombok.Data;

/**
 * 流程节点（@ActionNode、@ConvertNode 方法）描述
 */
@Data
public class FlowNodeDto {
    private String groupId;
    private String artifactId;
    private String version;
    private List<FlowNode> flowNodes;
    private List<ConvertNode> convertNodes;

    /**
     * 动作节点
     */
    @Data
    public static class FlowNode {
        private String code;
        private String docType;
        private String name;
        private String inputCode;
        private String outputCode;
        private List<Result> results;

        /**
         * 节点结果
         */
        @Data
        public static class Result {
            private String code;
            private String desc;
            private String name;
            /**
             * call is a String array rather than a List like the other collections here, so one
             * result can name several call entries.
             */
            private String[] call;
        }
    }

    /**
     * 转换节点
     */
    @Data
    public static class ConvertNode {
        private String code;
        private String name;
        private String inputCode;
        private String outputCode;
    }
}
