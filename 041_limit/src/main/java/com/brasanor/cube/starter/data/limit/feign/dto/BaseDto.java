/*
 * Common serializable base for the data limit starter's feign request and response dtos.
 */
package com.brasanor.cube.starter.data.limit.feign.dto;

import java.io.Serializable;

/**
 * 字段权限对象基类
 */
public class BaseDto implements Serializable {

    private static final long serialVersionUID = 1L;
}
