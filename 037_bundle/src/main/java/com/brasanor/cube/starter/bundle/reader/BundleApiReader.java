/*
 * Reads API descriptions for bundles from META-INF/bundle-api.json through the inherited reader.
 * For each JSON object it appends the entries under "apiList" to the artifact's API list. It also
 * takes the domain from the first "bases" entry, and returns the shared artifact map.
 */
package com.brasanor.cube.starter.bundle.reader;

import com.alibaba.fastjson.JSONObject;
import com.brasanor.cube.starter.bundle.dto.response.BundleApiRespDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleApisRespDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleBaseRespDto;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BundleApiReader extends AbstractBundleReader<BundleApisRespDto> {

    @Override
    public BundleApisRespDto generate() {
        return new BundleApisRespDto();
    }

    @Override
    public void jsonConvert(BundleApisRespDto bundleApisRespDto, JSONObject jsonObject) {
        // The list is created lazily so entries from several JSON objects for the same artifact
        // accumulate instead of replacing each other.
        if (bundleApisRespDto.getApis() == null) {
            bundleApisRespDto.setApis(new LinkedList<>());
        }
        append("apiList", jsonObject, bundleApisRespDto.getApis(), BundleApiRespDto.class);

        List<BundleBaseRespDto> list = new ArrayList<>();
        // A throwaway list is used just to reach the first base entry's domain; if it stays empty
        // the domain is left unchanged.
        append("bases", jsonObject, list, BundleBaseRespDto.class);
        if (!list.isEmpty()) {
            bundleApisRespDto.setDomain(list.get(0).getDomain());
        }
    }

    @Override
    public Map<String, BundleApisRespDto> process(Boolean weakDependLoadedFlag) {
        // Passes the caller's flag straight through to read.
        read(artifactMap, "META-INF/bundle-api.json", weakDependLoadedFlag);
        return artifactMap;
    }
}
