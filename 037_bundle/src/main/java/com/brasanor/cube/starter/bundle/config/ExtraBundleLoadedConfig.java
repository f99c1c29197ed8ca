/*
 * Holds strings naming extra bundles to load. The list starts empty, and setLoaded replaces the
 * reference, so null can be stored.
 */
package com.brasanor.cube.starter.bundle.config;

import java.util.ArrayList;
import java.util.List;

/**
 * 额外加载的Bundle配置类
 */
public class ExtraBundleLoadedConfig {

    private List<String> loaded = new ArrayList<>();

    public List<String> getLoaded() {
        return loaded;
    }

    public void setLoaded(List<String> loaded) {
        this.loaded = loaded;
    }
}
