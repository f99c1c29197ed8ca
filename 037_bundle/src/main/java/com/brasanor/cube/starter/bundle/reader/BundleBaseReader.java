/*
 * Reads each bundle's base settings from META-INF/bundle-base.json and records which bundles count
 * as loaded. The base object is taken from the first converted element. After reading, the
 * inherited bundleLoadedSet gets the externally supplied names followed by the artifactId of every
 * entry read. The extra names live in a static list, so initExtraBundleLoadedSet should run before
 * process for them to be included.
 */
package com.brasanor.cube.starter.bundle.reader;

import com.alibaba.fastjson.JSONObject;
import com.brasanor.cube.starter.bundle.dto.response.BundleBaseRespDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleBaseSettingRespDto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.springframework.util.CollectionUtils;

public class BundleBaseReader extends AbstractBundleReader<BundleBaseSettingRespDto> {

    /**
     * Static, so it is shared by every instance; it stays empty until initExtraBundleLoadedSet is
     * called.
     */
    private static List<String> extraBundleLoadedSet = new ArrayList<>();

    public static void initExtraBundleLoadedSet(List<String> extraBundleLoadedSet) {
        // Stores the caller's list reference itself, so later changes to that list are seen by the
        // next process call.
        BundleBaseReader.extraBundleLoadedSet = extraBundleLoadedSet;
    }

    @Override
    public BundleBaseSettingRespDto generate() {
        return new BundleBaseSettingRespDto();
    }

    @Override
    public void jsonConvert(BundleBaseSettingRespDto bundleBaseSettingRespDto, JSONObject jsonObject) {

        List<BundleBaseRespDto> list = new ArrayList<>();
        // Resolves to this class's static append, so the list ends up holding exactly one element
        // converted from the whole JSON object.
        append("bases", jsonObject, list, BundleBaseRespDto.class);
        if (!list.isEmpty()) {
            bundleBaseSettingRespDto.setBase(list.get(0));
        }

    }

    // Converts the whole JSON object; the key is not used
    public static <T> void append(String key, JSONObject jsonObject, List<T> list, Class<T> clz) {
        list.add(convert(jsonObject, clz));
    }

    @Override
    public Map<String, BundleBaseSettingRespDto> process(Boolean weakDependLoadedFlag) {
        // Always passes false, whatever weakDependLoadedFlag the caller gave.
        read(artifactMap, "META-INF/bundle-base.json", false);
        fillBundleLoadedSet(extraBundleLoadedSet, artifactMap);
        return artifactMap;
    }

    private static void fillBundleLoadedSet(List<String> extraBundleLoadedSet, Map<String, BundleBaseSettingRespDto> artifactMap) {
        // Extra names are added before the early return below, so they are recorded even when no
        // base file was read.
        for (String extraBundleLoaded : extraBundleLoadedSet) {
            bundleLoadedSet.add(extraBundleLoaded);
        }
        Collection<BundleBaseSettingRespDto> values = artifactMap.values();
        if (CollectionUtils.isEmpty(values)) {
            return;
        }
        for (BundleBaseSettingRespDto value : values) {
            bundleLoadedSet.add(value.getArtifactId());
        }
    }

}
