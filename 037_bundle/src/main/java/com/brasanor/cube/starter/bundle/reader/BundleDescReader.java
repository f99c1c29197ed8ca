package com.brasanor.cube.starter.bundle.reader;

import com.brasanor.cube.starter.bundle.dto.response.BundleApisRespDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleBaseSettingRespDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleDescRespDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleDtosRespDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleFlowsRespDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds one combined description per bundle key by running five readers for base, settings, APIs,
 * DTOs and flows, then merging their maps. A fresh reader is created for each call, and each
 * boolean argument is handed to the matching reader's process. Merging is create-if-absent by key,
 * so a key found in any reader's map gets an entry. Only the sections whose maps contain that key
 * are filled, and the others stay null.
 */
public class BundleDescReader {

    private List<String> loaded = new ArrayList<>();

    public BundleDescReader initLoaded(List<String> loaded) {
        this.loaded = loaded;
        return this;
    }

    /**
     * For example, a key present only in apisMap yields a BundleDescRespDto with apis set and
     * base, settings, dtos and flow lists all null.
     */
    public Map<String, BundleDescRespDto> process(boolean base, boolean setting, boolean apis, boolean dtos, boolean flows) {
        // Initial capacity 16 is only a sizing hint; the map grows as keys are merged.
        Map<String, BundleDescRespDto> valueMap = new HashMap<>(16);
        Map<String, BundleBaseSettingRespDto> baseMap = new BundleBaseReader().process(base);
        Map<String, BundleBaseSettingRespDto> settingMap = new BundleSettingReader().process(setting);
        Map<String, BundleApisRespDto> apisMap = new BundleApiReader().process(apis);
        Map<String, BundleDtosRespDto> dtosMap = new BundleDtoReader().process(dtos);
        Map<String, BundleFlowsRespDto> flowsMap = new BundleFlowReader().process(flows);

        baseMap.forEach((key, value) -> {
            BundleDescRespDto bundleDescRespDto = valueMap.get(key);
            if (bundleDescRespDto == null) {
                bundleDescRespDto = new BundleDescRespDto();
                valueMap.put(key, bundleDescRespDto);
            }
            // Base is assigned, not appended, so the value from baseMap is the only base each
            // entry holds.
            bundleDescRespDto.setBase(value.getBase());
        });

        settingMap.forEach((key, value) -> {
            BundleDescRespDto bundleDescRespDto = valueMap.get(key);
            if (bundleDescRespDto == null) {
                bundleDescRespDto = new BundleDescRespDto();
                valueMap.put(key, bundleDescRespDto);
            }
            // The three lists are created before addAll because calling addAll on a null list
            // would throw; the list contents are appended, not replaced.
            if (bundleDescRespDto.getSettings() == null) {
                bundleDescRespDto.setSettings(new ArrayList<>());
            }
            if (bundleDescRespDto.getOptions() == null) {
                bundleDescRespDto.setOptions(new ArrayList<>());
            }
            if (bundleDescRespDto.getDepdSettings() == null) {
                bundleDescRespDto.setDepdSettings(new ArrayList<>());
            }
            bundleDescRespDto.getSettings().addAll(value.getSettings());
            bundleDescRespDto.getOptions().addAll(value.getOptions());
            bundleDescRespDto.getDepdSettings().addAll(value.getDepdSettings());
        });

        // API lists are appended, so if another source had already filled apis the two would be
        // concatenated.
        apisMap.forEach((key, value) -> {
            BundleDescRespDto bundleDescRespDto = valueMap.get(key);
            if (bundleDescRespDto == null) {
                bundleDescRespDto = new BundleDescRespDto();
                valueMap.put(key, bundleDescRespDto);
            }
            if (bundleDescRespDto.getApis() == null) {
                bundleDescRespDto.setApis(new ArrayList<>());
            }
            bundleDescRespDto.getApis().addAll(value.getApis());
        });

        // Flows are merged before DTOs; each map touches different fields, so the order does not
        // change the result.
        flowsMap.forEach((key, value) -> {
            BundleDescRespDto bundleDescRespDto = valueMap.get(key);
            if (bundleDescRespDto == null) {
                bundleDescRespDto = new BundleDescRespDto();
                valueMap.put(key, bundleDescRespDto);
            }
            if (bundleDescRespDto.getFlowDocs() == null) {
                bundleDescRespDto.setFlowDocs(new ArrayList<>());
            }
            if (bundleDescRespDto.getFlowNodes() == null) {
                bundleDescRespDto.setFlowNodes(new ArrayList<>());
            }
            if (bundleDescRespDto.getConvertNodes() == null) {
                bundleDescRespDto.setConvertNodes(new ArrayList<>());
            }
            bundleDescRespDto.getFlowDocs().addAll(value.getFlowDocs());
            bundleDescRespDto.getFlowNodes().addAll(value.getFlowNodes());
            bundleDescRespDto.getConvertNodes().addAll(value.getConvertNodes());
        });

        // DTO lists are created on demand and appended, in the same way as the other list
        // sections.
        dtosMap.forEach((key, value) -> {
            BundleDescRespDto bundleDescRespDto = valueMap.get(key);
            if (bundleDescRespDto == null) {
                bundleDescRespDto = new BundleDescRespDto();
                valueMap.put(key, bundleDescRespDto);
            }
            if (bundleDescRespDto.getDtos() == null) {
                bundleDescRespDto.setDtos(new ArrayList<>());
            }
            bundleDescRespDto.getDtos().addAll(value.getDtos());
        });
        return valueMap;
    }

}
