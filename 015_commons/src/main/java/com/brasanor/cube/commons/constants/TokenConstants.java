/*
 * Defines the key names for fields of the token used in calls between services, plus the HTTP
 * header name that carries that token.
 */
package com.brasanor.cube.commons.constants;

/**
 * 服务间调用 Token参数定义
 */
public interface TokenConstants {

    /**
     * 操作用户id
     */
    String TOKEN_USER_ID = "id";

    /**
     * 操作用户登录名
     */
    String TOKEN_USER_NAME = "loginName";

    /**
     * 当前环境的唯一标示
     */
    String TOKEN_INSTANCE_ID = "instanceId";

    /**
     * 操作用户查询租户id
     */
    String TOKEN_TENANT_ID = "tenantId";

    /**
     * 角色id，逗号分隔
     */
    String TOKEN_ROLE_SET = "roleSet";

    String HTTP_HEADER_TOKEN_KEY = "Access-Token";

}
