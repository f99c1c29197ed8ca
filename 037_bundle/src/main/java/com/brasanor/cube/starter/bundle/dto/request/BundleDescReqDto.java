package com.brasanor.cube.starter.bundle.dto.request;

import java.io.Serializable;

/**
 * 拉取功能包描述的请求：回调上报实例时不带条件，实例返回其全部功能包描述
 */
public class BundleDescReqDto implements Serializable {
}
