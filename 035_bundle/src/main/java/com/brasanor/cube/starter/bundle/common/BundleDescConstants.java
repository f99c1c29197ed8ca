/*
 * Holds the shared string keys, artifact-name suffixes and META-INF resource names for bundle
 * descriptors, plus a helper that builds a bundle key from Maven coordinates.
 */
package com.brasanor.cube.starter.bundle.common;

/**
 * @description 常量类
 */
public class BundleDescConstants {
    public static final String GROUP_ID = "groupId";
    public static final String VERSION = "version";
    public static final String ARTIFACT_ID = "artifactId";
    public static final String API = "apiList";
    public static final String EO = "eos";
    public static final String DTO = "dtos";
    public static final String BASE = "bases";
    public static final String SETTING = "settings";
    public static final String OPTIONS = "options";
    public static final String DEPDSETTINGS = "depdSettings";
    public static final String FLOW_DOCS = "flowDocs";
    public static final String FLOW_NODES = "flowNodes";
    public static final String FLOW_CONVERT_NODES = "convertNodes";
    public static final String API_AFTER_FIX = "api";
    public static final String EO_AFTER_FIX = "eo";
    public static final String BIZ_AFTER_FIX = "biz";
    public static final String WEB_AFTER_FIX = "web";
    public static final String DAO_AFTER_FIX = "dao";
    public static final String CONF_AFTER_FIX = "conf";
    public static final String EXT_AFTER_FIX = "ext";
    public static final String SERVICE_AFTER_FIX = "service";
    public static final String EVENT_AFTER_FIX = "event";
    /**
     * Kept private so that only the composed descriptor paths below are exposed; each is a
     * classpath-relative name such as META-INF/bundle-eo.json.
     */
    private static final String META_INF = "META-INF/";
    public static final String EO_FILE_NAME = META_INF + "bundle-eo.json";
    public static final String API_FILE_NAME = META_INF + "bundle-api.json";
    public static final String DTO_FILE_NAME = META_INF + "bundle-dto.json";
    public static final String EVENT_DTO_LOCATION = META_INF + "bundle-dto-domain-event.json";
    public static final String SETTING_FILE_NAME = META_INF + "bundle-setting.json";
    public static final String DOMAIN_EVENT_LOCATION = META_INF + "bundle-setting-domain-event.json";
    public static final String SETTING_OPTION_FILE_NAME = META_INF + "bundle-setting-option.json";
    public static final String BASE_FILE_NAME = META_INF + "bundle-base.json";
    public static final String OPTION_SETTING_RELATION_LOCATION = META_INF + "bundle-r-option-setting.json";
    public static final String FLOW_DOC_LOCATION = META_INF + "bundle-flow-doc.json";
    public static final String FLOW_NODE_LOCATION = META_INF + "bundle-flow-node.json";


    /**
     * Path fragments: the local build output directory, the separator that follows an archive name
     * inside a jar URL, the jar extension and the Maven descriptor file name.
     */
    public static final String LOCAL_TARGET_PATH_PREFIX = "/target/classes/";
    public static final String DEV_TARGET_PATH_PREFIX = "!/";
    public static final String JAR_FILE_POSTFIX = ".jar";
    public static final String POM_FILE_NAME = "pom.xml";

    /**
     * Joins the three coordinates with underscores, in the order groupId, artifactId, version; for
     * example (g, a, 1.0.0) gives g_a_1.0.0. A null argument appears as the text null.
     */
    public static String getBundleKey(String groupId, String artifactId, String version) {
        return String.format("%s_%s_%s", groupId, artifactId, version);
    }

}
