/*
 * A hook for storing a bundle's dependency list. The default implementation ignores all its
 * arguments, so nothing is stored unless an implementation overrides it.
 */
package com.brasanor.cube.starter.bundle.materiel.consumer.service;

import com.brasanor.cube.starter.bundle.dto.BundleBaseDto;

import java.util.List;

/**
 * <strong>Discription: 功能包依赖更新Service定义<strong> <br>
 */
public interface IBundleDependencyUpdateService {

    default public void addOrUpdateBundleDependencies(List<BundleBaseDto> dependencies, String bundleCode,
                                                      String bundleGroupId, String bundleArtifactId, String bundleVersion,
                                                      String dbBundleVersion){}
}
