/*
 * Static entry points that run the bundle readers over the classpath. Each returns a map keyed by
 * bundle coordinates for one kind of description: base info with settings, full descriptions,
 * apis, dtos, flows or eos. readBasicAndSetting and convertSettings depend on call order. When the
 * setting reader filters by loaded bundles, it checks the shared set in AbstractBundleReader, so
 * the base reader must have run earlier in the same process.
 */
package com.brasanor.cube.starter.bundle.service;

import com.brasanor.cube.starter.bundle.dto.response.BundleApisRespDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleBaseSettingRespDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleDescRespDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleDtosRespDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleEosRespDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleFlowsRespDto;
import com.brasanor.cube.starter.bundle.reader.BundleApiReader;
import com.brasanor.cube.starter.bundle.reader.BundleBaseReader;
import com.brasanor.cube.starter.bundle.reader.BundleDescReader;
import com.brasanor.cube.starter.bundle.reader.BundleDtoReader;
import com.brasanor.cube.starter.bundle.reader.BundleEoReader;
import com.brasanor.cube.starter.bundle.reader.BundleFlowReader;
import com.brasanor.cube.starter.bundle.reader.BundleSettingReader;

import java.util.Map;

/**
 * 读取本应用 classpath 上的功能包描述（按功能包 groupId_artifactId_version 归并）
 */
public class BundleDescService {

    /**
     * 基本信息和配置项：先读 bundle-base.json（登记已加载的功能包），再读配置项并入同一功能包
     */
    public static Map<String, BundleBaseSettingRespDto> readBasicAndSetting() {
        Map<String, BundleBaseSettingRespDto> artifactMap = new BundleBaseReader().process(false);
        new BundleSettingReader().process(true).forEach((key, value) -> {
            // putIfAbsent returns the entry the base reader already built for this bundle. In that
            // case only the three setting lists are copied onto it, and its base fields are kept.
            // A bundle with only settings is inserted as the setting object.
            BundleBaseSettingRespDto bundle = artifactMap.putIfAbsent(key, value);
            if (bundle != null) {
                bundle.setSettings(value.getSettings());
                bundle.setOptions(value.getOptions());
                bundle.setDepdSettings(value.getDepdSettings());
            }
        });
        return artifactMap;
    }

    public static Map<String, BundleDescRespDto> readAll() {
        // Only the second positional flag is true. What each flag selects is defined by
        // BundleDescReader.process.
        return new BundleDescReader().process(false, true, false, false, false);
    }

    public static Map<String, BundleApisRespDto> readApis() {
        return new BundleApiReader().process(false);
    }

    public static Map<String, BundleDtosRespDto> readDtos() {
        return new BundleDtoReader().process(false);
    }

    public static Map<String, BundleFlowsRespDto> readFlows() {
        return new BundleFlowReader().process(false);
    }

    public static Map<String, BundleEosRespDto> readEos() {
        return new BundleEoReader().process(false);
    }

    /**
     * 配置项（含领域事件配置）读入 artifactMap；weakDependLoadedFlag 为 true 时先读 bundle-base.json 登记已加载的功能包
     */
    public static void convertSettings(Map<String, BundleBaseSettingRespDto> artifactMap, boolean weakDependLoadedFlag) {
        if (weakDependLoadedFlag) {
            // The returned map is discarded. The call is made only so that loaded bundles are
            // registered before the filtered setting read below.
            new BundleBaseReader().process(false);
        }
        // putAll replaces any entry already under the same bundle key with the setting reader's
        // object; it does not merge field by field.
        artifactMap.putAll(new BundleSettingReader().process(weakDependLoadedFlag));
    }

    public static void convertBases(Map<String, BundleBaseSettingRespDto> artifactMap) {
        // Entries already under the same bundle key are replaced by the base reader's objects.
        artifactMap.putAll(new BundleBaseReader().process(false));
    }
}
