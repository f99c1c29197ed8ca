/*
 * Holds the jasypt encryptor password, which Spring injects from configuration or falls back to a
 * default.
 */
package com.brasanor.cube.starter.config.enc;

import org.springframework.beans.factory.annotation.Value;

public class CubeConfigEncAutoConfiguration 
{

    /**
     * jasypt 加密密码，未配置时使用默认值
     */
    @Value("${jasypt.encryptor.password: PLACEHOLDER_PASSWORD}")
    String password;

}
