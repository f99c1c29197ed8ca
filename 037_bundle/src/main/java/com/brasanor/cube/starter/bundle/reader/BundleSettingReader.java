/*
 * Reads bundle settings, options and dependent settings from four resources into one artifact map.
 * Each JSON object is passed to append three times, for the "settings", "options" and
 * "depdSettings" keys, each into its own list. Entries accumulate per artifact across all four
 * files, and the map is returned once every file has been read.
 */
package com.brasanor.cube.starter.bundle.reader;

import com.alibaba.fastjson.JSONObject;
import com.brasanor.cube.starter.bundle.dto.response.BundleBaseSettingRespDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleSettingRespDto;

import java.util.LinkedList;
import java.util.Map;

import org.springframework.util.CollectionUtils;

public class BundleSettingReader extends AbstractBundleReader<BundleBaseSettingRespDto> {

    @Override
    public BundleBaseSettingRespDto generate() {
        return new BundleBaseSettingRespDto();
    }

    @Override
    public void jsonConvert(BundleBaseSettingRespDto bundleBaseSettingRespDto, JSONObject jsonObject) {
        // The settings and options lists are only created when null, so earlier entries for the
        // same artifact are kept.
        if (bundleBaseSettingRespDto.getSettings() == null) {
            bundleBaseSettingRespDto.setSettings(new LinkedList<>());
        }
        append("settings", jsonObject, bundleBaseSettingRespDto.getSettings(), BundleSettingRespDto.Setting.class);

        if (bundleBaseSettingRespDto.getOptions() == null) {
            bundleBaseSettingRespDto.setOptions(new LinkedList<>());
        }
        append("options", jsonObject, bundleBaseSettingRespDto.getOptions(), BundleSettingRespDto.Option.class);

        // Unlike the two checks above, this one also replaces an existing empty list; either way
        // the result is an empty list ready for appending.
        if (CollectionUtils.isEmpty(bundleBaseSettingRespDto.getDepdSettings())) {
            bundleBaseSettingRespDto.setDepdSettings(new LinkedList<>());
        }
        append("depdSettings", jsonObject, bundleBaseSettingRespDto.getDepdSettings(), BundleSettingRespDto.DepdSetting.class);

    }

    @Override
    public Map<String, BundleBaseSettingRespDto> process(Boolean weakDependLoadedFlag) {
        // Files are read in this order into the same map; only the domain-event file gets the
        // caller's flag, and the other three always get false.
        read(artifactMap, "META-INF/bundle-setting.json", false);
        read(artifactMap, "META-INF/bundle-setting-domain-event.json", weakDependLoadedFlag);
        read(artifactMap, "META-INF/bundle-setting-option.json", false);
        read(artifactMap, "META-INF/bundle-r-option-setting.json", false);
        return artifactMap;
    }
}
