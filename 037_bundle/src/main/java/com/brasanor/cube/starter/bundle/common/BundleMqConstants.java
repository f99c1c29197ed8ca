/*
 * Holds Spring placeholder strings for the MQ topic and tag of each kind of bundle report:
 * description, base setting, API, DTO, EO, flow and app–bundle relation. It also holds plain
 * literals for working with jar paths and with git and version metadata.
 */
package com.brasanor.cube.starter.bundle.common;

/**
 * bundle 上报使用的mq通道
 */
public class BundleMqConstants {

    /**
     * All six report-kind topics default to PUBLISH_TOPIC. Unless they are overridden, they share
     * one topic and are told apart only by their tags.
     */
    public static final String BUNDLE_DESCRIPTION_TOPIC = "${brasanor.bundle.mq.bundle_description.topic:PUBLISH_TOPIC}";
    public static final String BUNDLE_BASE_SETTING_TOPIC = "${brasanor.bundle.mq.bundle_base_setting.topic:PUBLISH_TOPIC}";

    public static final String BUNDLE_API_TOPIC = "${brasanor.bundle.mq.bundle_api.topic:PUBLISH_TOPIC}";
    public static final String BUNDLE_DTO_TOPIC = "${brasanor.bundle.mq.bundle_dto.topic:PUBLISH_TOPIC}";

    public static final String BUNDLE_EO_TOPIC = "${brasanor.bundle.mq.bundle_eo.topic:PUBLISH_TOPIC}";
    public static final String BUNDLE_FLOW_TOPIC = "${brasanor.bundle.mq.bundle_flow.topic:PUBLISH_TOPIC}";

    /**
     * The relation topic defaults to its own name rather than PUBLISH_TOPIC, so it stays separate
     * from the other reports.
     */
    public static final String APP_BUNDLE_RELATION_TOPIC = "${brasanor.bundle.mq.app_bundle_relate.topic:APP_BUNDLE_RELATION_TOPIC}";

    public static final String BUNDLE_DESCRIPTION_TAG = "${brasanor.bundle.mq.bundle_description.tag:BUNDLE_DESCRIPTION_TAG}";
    public static final String BUNDLE_BASE_SETTING_TAG = "${brasanor.bundle.mq.bundle_base_setting.tag:BUNDLE_BASE_SETTING_TAG}";

    public static final String BUNDLE_API_TAG = "${brasanor.bundle.mq.bundle_api.tag:BUNDLE_API_TAG}";
    public static final String BUNDLE_DTO_TAG = "${brasanor.bundle.mq.bundle_dto.tag:BUNDLE_DTO_TAG}";

    public static final String BUNDLE_EO_TAG = "${brasanor.bundle.mq.bundle_eo.tag:BUNDLE_EO_TAG}";
    public static final String BUNDLE_FLOW_TAG = "${brasanor.bundle.mq.bundle_flow.tag:BUNDLE_FLOW_TAG}";

    public static final String APP_BUNDLE_RELATION_TAG = "${brasanor.bundle.mq.app_bundle_relate.tag:APP_BUNDLE_RELATION_TAG}";

    /**
     * "!/BOOT-INF/classes!/" matches the Spring Boot executable jar layout, where application
     * classes sit under BOOT-INF/classes inside the jar.
     */
    public final static String JAR_PATH_POSTFIX = "!/BOOT-INF/classes!/";

    public final static String JAR_PATH_PREFIX = "file";

    public final static String JAR_FILE_POSTFIX = ".jar";

    public final static String GIT_BUILD_TIME = "git-build-time";

    public final static String GIT_CM_TIME = "git-cm-time";

    public final static String VERSION = "version";

    /**
     * Java date pattern with a literal T and a Z offset such as +0800; the offset has no colon.
     */
    public final static String GIT_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";

}
