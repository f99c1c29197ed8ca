/*
 * Holds shared string keys for messaging, jar path handling and build-info parsing. The topic and
 * tag values are Spring placeholders, so they resolve only where placeholder resolution applies,
 * such as annotation attributes or @Value. When the property is unset, the text after the colon is
 * used.
 */
package com.brasanor.cube.starter.bundle.common;

/**
 * GIT_TIME_FORMAT uses SimpleDateFormat syntax: the quoted T is literal, and Z expects a numeric
 * offset such as +0800 in the build and commit times read under GIT_BUILD_TIME and GIT_CM_TIME.
 */
public class BundleMqConstants {

    /**
     * 描述提交信息TOPIC
     */
    public static final String BUNDLE_DESCRIPTION_TOPIC = "${brasanor.bundle.mq.bundle_description.topic:SINGLE_TOPIC}";

    /**
     * 关系提交TOPIC
     */
    public static final String APP_BUNDLE_RELATION_TOPIC = "${brasanor.bundle.mq.app_bundle_relate.topic:APP_BUNDLE_RELATION_TOPIC}";

    /**
     * 描述消息tag
     */
    public static final String BUNDLE_DESCRIPTION_TAG = "${brasanor.bundle.mq.bundle_description.tag:BUNDLE_DESCRIPTION_TAG}";

    /**
     * 关系消息tag
     */
    public static final String APP_BUNDLE_RELATION_TAG = "${brasanor.bundle.mq.app_bundle_relate.tag:APP_BUNDLE_RELATION_TAG}";

    /**
     * jar包路径后缀
     */
    public static final String JAR_PATH_POSTFIX = "!/BOOT-INF/classes!/";

    /**
     * jar 路径前缀
     */
    public static final String JAR_PATH_PREFIX = "file";

    /**
     * jar 文件后缀
     */
    public static final String JAR_FILE_POSTFIX = ".jar";

    /**
     * bundle描述信息配置文件中的编译时间 key
     */
    public static final String GIT_BUILD_TIME = "git-build-time";

    /**
     * bundle描述信息配置文件中的提交时间 key
     */
    public static final String GIT_CM_TIME = "git-cm-time";

    /**
     * pom版本号的值，格式为${project.version},${project.version}的值是产品的版本号，pom文件中定义的。比如 1.2.0
     */
    public static final String VERSION = "version";

    /**
     * bundle描述信息配置文件中的编译时间 格式
     */
    public static final String GIT_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";


}
