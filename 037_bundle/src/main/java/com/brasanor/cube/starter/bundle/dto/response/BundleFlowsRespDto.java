/*
 * Flow slice for one bundle, returned by the flowList call. It holds three independent lists,
 * typed as nested classes of BundleFlowDto, beside the fields inherited from BundleBaseDto.
 */
package com.brasanor.cube.starter.bundle.dto.response;

import com.brasanor.cube.starter.bundle.dto.BundleBaseDto;

import java.util.List;

public class BundleFlowsRespDto extends BundleBaseDto {

    /**
     * Each list is set separately and stays null if not set; nothing keeps docs, nodes and convert
     * nodes aligned by index.
     */
    private List<BundleFlowDto.FlowDoc> flowDocs;

    private List<BundleFlowDto.FlowNode> flowNodes;

    private List<BundleFlowDto.ConvertNode> convertNodes;

    public List<BundleFlowDto.FlowDoc> getFlowDocs() {
        return flowDocs;
    }

    public void setFlowDocs(List<BundleFlowDto.FlowDoc> flowDocs) {
        this.flowDocs = flowDocs;
    }

    public List<BundleFlowDto.FlowNode> getFlowNodes() {
        return flowNodes;
    }

    public void setFlowNodes(List<BundleFlowDto.FlowNode> flowNodes) {
        this.flowNodes = flowNodes;
    }

    public List<BundleFlowDto.ConvertNode> getConvertNodes() {
        return convertNodes;
    }

    public void setConvertNodes(List<BundleFlowDto.ConvertNode> convertNodes) {
        this.convertNodes = convertNodes;
    }
}
