/*
 * Event-marketing execution request: a MarketingExecReqDto subtype that adds no fields of its own
 * and only pins serialVersionUID at 1.
 */
package com.brasanor.cube.biz.commons.dto.event;

import com.brasanor.cube.biz.commons.annotation.ClassDesc;

/**
 * 事件营销执行参数：营销类型为事件营销（type=1）的执行参数
 */
@ClassDesc(value = "EventMarketingExecDto", description = "事件营销执行参数")
public class EventMarketingExecDto extends MarketingExecReqDto {

	private static final long serialVersionUID = 1L;
}
