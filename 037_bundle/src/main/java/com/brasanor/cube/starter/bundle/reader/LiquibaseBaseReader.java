/*
 * Reads every bundle-base.json without filtering by loaded bundles, straight into its own
 * artifactMap. It does not call BundleBaseReader.process.
 */
package com.brasanor.cube.starter.bundle.reader;

import com.brasanor.cube.starter.bundle.dto.response.BundleBaseSettingRespDto;

import java.util.Map;

/**
 * 迁移脚本排序用：只读 bundle-base.json（功能包及其依赖），不改已加载功能包集合
 */
public class LiquibaseBaseReader extends BundleBaseReader {

    @Override
    public Map<String, BundleBaseSettingRespDto> process(Boolean weakDependLoadedFlag) {
        read(artifactMap, "META-INF/bundle-base.json", false);
        return artifactMap;
    }
}
