/*
 * Declares one operation that runs sourcing for an order id and returns its source result DTO.
 */
package com.brasanor.cube.center.source.biz.service;

import com.brasanor.cube.center.source.api.dto.response.SourceOrderResultRespDto;

public interface SourceOrderOperation {
    /**
     *  @desc 寻源规则按优先级匹配规则，找到一个能寻源的为寻源结果（找用最高分）
     **/
    SourceOrderResultRespDto operationSourceOrder(Long orderId);
}
