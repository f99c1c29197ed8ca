/*
 * Names the Nacos configuration groups and the data-id suffixes for Sentinel rule types, routes
 * and gated launch. getFinalDataId joins an application name with one of these suffixes to give
 * the full data id.
 */
package com.brasanor.cube.notifier.utils;

public class NacosConfigUtil {

    /**
     * The private constructor stops instantiation, so the class serves only through its static
     * members.
     */
    private NacosConfigUtil() {

    }



    public static final String SENTINEL_GROUP = "SENTINEL_GROUP";

    public static final String DEFAULT_GROUP = "DEFAULT_GROUP";

    /**
     * 熔断
     */
    public static final String DEGRADE_RULE_DATA_ID_POSTFIX = "-degrade-rules.json";

    /**
     * 系统规则
     */
    public static final String SYSTEM_RULE_DATA_ID_POSTFIX = "-system-rules.json";
    /**
     * api粒度
     */
    public static final String API_DEFINITION_DATA_ID_POSTFIX = "-api-definition-rules.json";
    /**
     * gateway网关流控
     */
    public static final String GATEWAY_FLOW_RULE_DATA_ID_POSTFIX = "-gateway-flow-rules.json";
    /**
     * flow
     */
    public static final String FLOW_DATA_ID_POSTFIX              = "-flow-rules.json";

    /**
     * param-flow热点参数
     */
    public static final String PARAM_FLOW_DATA_ID_POSTFIX = "-param-rules.json";

    /**
     * Unlike the other rule suffixes, this one carries no ".json" extension.
     */
    public static final String CLUSTER_MAP_DATA_ID_POSTFIX = "-cluster-map";

    public static final String ROUTER_GROUP = "ROUTER_GROUP";

    public static final String ROUTE_DATA_ID_POSTFIX = "-routers.json";

    public static final String GATED_LAUNCH_GROUP = "GATED_LAUNCH_GROUP";

    public static final String GATED_LAUNCH_DATA_ID_POSTFIX = "-gated-launch.json";
    
    /**
     * Plain concatenation with no separator added, so getFinalDataId("order",
     * FLOW_DATA_ID_POSTFIX) gives "order-flow-rules.json"; a null appName is formatted as the text
     * "null".
     */
    public static String getFinalDataId(String appName, String dataIdPostFix){
        return String.format("%s%s" , appName, dataIdPostFix);
    }
}
