/*
 * Reads DTO descriptions for bundles from two resources into one artifact map. Each JSON object
 * adds its "dtos" entries to the artifact's DTO list. Because that list is only created when null,
 * entries from both files accumulate for the same artifact.
 */
package com.brasanor.cube.starter.bundle.reader;

import com.alibaba.fastjson.JSONObject;
import com.brasanor.cube.starter.bundle.dto.response.BundleDtoRespDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleDtosRespDto;

import java.util.LinkedList;
import java.util.Map;

public class BundleDtoReader extends AbstractBundleReader<BundleDtosRespDto> {

    @Override
    public BundleDtosRespDto generate() {
        return new BundleDtosRespDto();
    }

    @Override
    public void jsonConvert(BundleDtosRespDto bundleDtosRespDto, JSONObject jsonObject) {
        if (bundleDtosRespDto.getDtos() == null) {
            bundleDtosRespDto.setDtos(new LinkedList<>());
        }
        append("dtos", jsonObject, bundleDtosRespDto.getDtos(), BundleDtoRespDto.class);
    }

    @Override
    public Map<String, BundleDtosRespDto> process(Boolean weakDependLoadedFlag) {
        // Only the main DTO file receives the caller's flag; the domain-event file is always read
        // with false.
        read(artifactMap, "META-INF/bundle-dto.json", weakDependLoadedFlag);
        read(artifactMap, "META-INF/bundle-dto-domain-event.json", false);
        return artifactMap;
    }
}
