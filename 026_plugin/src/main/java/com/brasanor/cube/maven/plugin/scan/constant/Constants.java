/*
 * Holds the paths of the generated descriptor files, each under META-INF/ so they are packed into
 * the module jar. It also holds the location of the bundle definition file, which is read from a
 * module's source tree. The class is an uninstantiable holder of string constants.
 */
package com.brasanor.cube.maven.plugin.scan.constant;

/**
 * 生成文件的位置：相对于编译输出目录（project.build.outputDirectory），随模块 jar 打包；
 * bundle-*.json 与 bundle 组件（BundleDescConstants）读取的资源同名
 */
public final class Constants {

    private static final String META_INF = "META-INF/";

    /**
     * 业务参数与扩展点（gen-config-json）
     */
    public static final String RESOURCE_LOCATION = META_INF + "cube-config.json";
    /**
     * Each bundle-*.json path is fixed at class load by prefixing META_INF, for example
     * META-INF/bundle-api.json; renaming one breaks the match with the resource names the bundle
     * component reads.
     */
    public static final String RESOURCE_API_LOCATION = META_INF + "bundle-api.json";
    public static final String RESOURCE_ERROR_CODE_LOCATION = META_INF + "bundle-error-code.json";
    public static final String RESOURCE_DTO_LOCATION = META_INF + "bundle-dto.json";
    public static final String RESOURCE_EO_LOCATION = META_INF + "bundle-eo.json";
    public static final String RESOURCE_EO_REF_TABLE_LOCATION = META_INF + "bundle-eo-ref-table.json";
    public static final String RESOURCE_EVENT_DTO_LOCATION = META_INF + "bundle-dto-domain-event.json";
    public static final String SETTING_OPTION_LOCATION = META_INF + "bundle-setting-option.json";
    public static final String OPTION_SETTING_RELATION_LOCATION = META_INF + "bundle-r-option-setting.json";
    public static final String DOMAIN_EVENT_LOCATION = META_INF + "bundle-setting-domain-event.json";
    public static final String FLOW_DOC_LOCATION = META_INF + "bundle-flow-doc.json";
    public static final String FLOW_NODE_LOCATION = META_INF + "bundle-flow-node.json";
    public static final String BASE_LOCATION = META_INF + "bundle-base.json";

    /**
     * 功能包定义（properties 格式），相对于父工程的 service 模块目录
     */
    public static final String BUNDLE_DEFINITION_LOCATION = "src/main/resources/bundle-definition.yml";

    private Constants() {
    }
}
