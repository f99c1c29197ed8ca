/*
 * A mutable bean that Spring Boot fills through its setters from the bound properties. It holds a
 * master switch (off by default) and per-channel switches: HSF provider, REST controller and Feign
 * client default on, and HSF client defaults off. It also holds a version string and flags for
 * writing generated class files, local debugging and skipping the existing-controller check.
 */
package com.brasanor.cube.framework.yira.support;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * XMetaApi动态增强相关配置，与 cube.xmeta.enhance.* 配置相对应
 */
@ConfigurationProperties(prefix = "cube.xmeta.enhance")
public class XmetaApiEnhanceProperties {
    //是否开启动态增强
    private boolean enabled = false;
    //是否开启HSF Provider增强
    private boolean hsfProvider = true;
    //是否开启Servlet Controller增强
    private boolean restController = true;
    //是否开启HSF Consumer增强
    private boolean hsfClient = false;
    //是否开启Feign Consumer增强
    private boolean feignClient = true;

    /**
     * 使用 cube.xmeta.enhance.version=xxx 配置的版本号
     *
     * 该配置默认为空
     */
    private String version = "";

    //是否生成字节码到文件
    private boolean writeClassFile = false;

    /**
     * 是否为本地调试
     */
    private boolean localDebug = false;

    /**
     * 是否跳过对已有 Controller 实现的检测
     */
    private boolean skipRestCheck = false;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isHsfProvider() {
        return hsfProvider;
    }

    public void setHsfProvider(boolean hsfProvider) {
        this.hsfProvider = hsfProvider;
    }

    /**
     * Read by XmetaApiToEndPointProviderImpl.checkEnable, which also returns false when no
     * properties object was injected.
     */
    public boolean isRestController() {
        return restController;
    }

    public void setRestController(boolean restController) {
        this.restController = restController;
    }

    public boolean isHsfClient() {
        return hsfClient;
    }

    public void setHsfClient(boolean hsfClient) {
        this.hsfClient = hsfClient;
    }

    public boolean isFeignClient() {
        return feignClient;
    }

    public void setFeignClient(boolean feignClient) {
        this.feignClient = feignClient;
    }

    /**
     * Defaults to an empty string, so it is non-null unless a caller passes null to the setter.
     */
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * When true, createEndPointProvider writes each newly generated controller class with
     * CtClass.writeFile before loading it.
     */
    public boolean isWriteClassFile() {
        return writeClassFile;
    }

    public void setWriteClassFile(boolean writeClassFile) {
        this.writeClassFile = writeClassFile;
    }

    public boolean isLocalDebug() {
        return localDebug;
    }

    public void setLocalDebug(boolean localDebug) {
        this.localDebug = localDebug;
    }

    public boolean isSkipRestCheck() {
        return skipRestCheck;
    }

    public void setSkipRestCheck(boolean skipRestCheck) {
        this.skipRestCheck = skipRestCheck;
    }
}
