/*
 * Reads entity descriptions for bundles from META-INF/bundle-eo.json. Each JSON object adds its
 * "eos" entries to the artifact's list, which is created on first use so later objects append to
 * it. The result is returned as the inherited artifact map.
 */
package com.brasanor.cube.starter.bundle.reader;

import com.alibaba.fastjson.JSONObject;
import com.brasanor.cube.starter.bundle.dto.response.BundleEoRespDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleEosRespDto;

import java.util.LinkedList;
import java.util.Map;

public class BundleEoReader extends AbstractBundleReader<BundleEosRespDto> {

    @Override
    public BundleEosRespDto generate() {
        return new BundleEosRespDto();
    }

    @Override
    public void jsonConvert(BundleEosRespDto bundleEosRespDto, JSONObject jsonObject) {
        if (bundleEosRespDto.getEos() == null) {
            bundleEosRespDto.setEos(new LinkedList<>());
        }
        append("eos", jsonObject, bundleEosRespDto.getEos(), BundleEoRespDto.class);
    }

    @Override
    public Map<String, BundleEosRespDto> process(Boolean weakDependLoadedFlag) {
        // Passes false to read regardless of the weakDependLoadedFlag argument.
        read(artifactMap, "META-INF/bundle-eo.json", false);
        return artifactMap;
    }
}
