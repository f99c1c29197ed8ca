/*
 * Reads flow descriptions for bundles from two resources into one artifact map. Every JSON object
 * is run through append three times, for the "flowDocs", "flowNodes" and "convertNodes" keys, each
 * into its own lazily created list. Entries from both files for the same artifact therefore
 * accumulate in those lists.
 */
package com.brasanor.cube.starter.bundle.reader;

import com.alibaba.fastjson.JSONObject;
import com.brasanor.cube.starter.bundle.dto.response.BundleFlowDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleFlowsRespDto;

import java.util.LinkedList;
import java.util.Map;

public class BundleFlowReader extends AbstractBundleReader<BundleFlowsRespDto> {

    @Override
    public BundleFlowsRespDto generate() {
        return new BundleFlowsRespDto();
    }

    @Override
    public void jsonConvert(BundleFlowsRespDto bundleFlowsRespDto, JSONObject jsonObject) {
        // Each list is created only when null, so an artifact seen in both resource files keeps
        // the entries from the first file.
        if (bundleFlowsRespDto.getFlowDocs() == null) {
            bundleFlowsRespDto.setFlowDocs(new LinkedList<>());
        }
        append("flowDocs", jsonObject, bundleFlowsRespDto.getFlowDocs(), BundleFlowDto.FlowDoc.class);

        if (bundleFlowsRespDto.getFlowNodes() == null) {
            bundleFlowsRespDto.setFlowNodes(new LinkedList<>());
        }
        append("flowNodes", jsonObject, bundleFlowsRespDto.getFlowNodes(), BundleFlowDto.FlowNode.class);

        if (bundleFlowsRespDto.getConvertNodes() == null) {
            bundleFlowsRespDto.setConvertNodes(new LinkedList<>());
        }
        append("convertNodes", jsonObject, bundleFlowsRespDto.getConvertNodes(), BundleFlowDto.ConvertNode.class);
    }

    @Override
    public Map<String, BundleFlowsRespDto> process(Boolean weakDependLoadedFlag) {
        // Both files are read with false; the weakDependLoadedFlag argument is not used here.
        read(artifactMap, "META-INF/bundle-flow-doc.json", false);
        read(artifactMap, "META-INF/bundle-flow-node.json", false);
        return artifactMap;
    }
}
