package com.brasanor.cube.plugin.swagger;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.context.properties.ConfigurationProperties;

import springfox.documentation.spi.DocumentationType;

/**
 * Holds the settings for generating the Swagger API document; every field except isEnable binds
 * under the "brasanor.cube.swagger" prefix through its setter.
 */
@ConfigurationProperties(prefix = "brasanor.cube.swagger")
public class SwaggerProperties {

    /**
     * Bound from the top-level "swagger.enabled" key rather than the class prefix, so
     * "brasanor.cube.swagger.isEnable" can also set it through binding; when the key is absent it
     * defaults to false.
     */
    @Value("${swagger.enabled:false}")
    private Boolean isEnable;

    /**
     * 标题
     */
    private String title = "示例公司中台API";
    /**
     * 描述
     */
    private String description = "示例公司中台API";

    /**
     * 包扫描路径
     */
    private String basePackage = "com.brasanor.yundt.center";
    /**
     * 版本
     */
    private String version = "1.0.0";

    /**
     * Empty by default rather than null, so callers can append paths to it without a null check.
     */
    private String baseUrl = "";

    /**
     * 文档类型
     */
    private DocumentationType documentationType = DocumentationType.SWAGGER_2;

    /**
     * No default, so this stays null unless configured.
     */
    private String contextPath;

    /**
     * Returns a boxed Boolean, so callers should compare it with Boolean.TRUE rather than unboxing
     * it.
     */
    public Boolean getIsEnable() {
        return isEnable;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getBasePackage() {
        return basePackage;
    }

    public String getVersion() {
        return version;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public DocumentationType getDocumentationType() {
        return documentationType;
    }

    public String getContextPath() {
        return contextPath;
    }

    public void setIsEnable(Boolean isEnable) {
        this.isEnable = isEnable;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setBasePackage(String basePackage) {
        this.basePackage = basePackage;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setDocumentationType(DocumentationType documentationType) {
        this.documentationType = documentationType;
    }

    public void setContextPath(String contextPath) {
        this.contextPath = contextPath;
    }
}
