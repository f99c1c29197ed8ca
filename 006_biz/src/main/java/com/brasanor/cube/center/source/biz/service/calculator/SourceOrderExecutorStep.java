/*
 * Declares the five stages of one sourcing run, which the executor calls in the order declared.
 * The context built from the order is passed to every later stage. The calculated result feeds
 * both the whitelist stage and the in-transit record stage.
 */
package com.brasanor.cube.center.source.biz.service.calculator;

import com.brasanor.cube.center.source.api.dto.response.OrderDetailRespDto;
import com.brasanor.cube.center.source.api.dto.response.SourceOrderResultRespDto;
import com.brasanor.cube.center.source.biz.vo.SourceExecuteContextVo;
import com.brasanor.cube.center.source.biz.vo.SourceOrderExecuteResultVo;

import java.util.Set;

public interface SourceOrderExecutorStep {

	SourceExecuteContextVo buildContextStep(OrderDetailRespDto orderDetailRespDto);

	Set<Long> matchSourceClueListStep(SourceExecuteContextVo sourceExecuteContextVo);

	SourceOrderResultRespDto calculationSourceResultStep(SourceExecuteContextVo sourceExecuteContextVo);

	/**
	 * The value returned here is the object the executor later checks and hands back to its
	 * caller.
	 */
	SourceOrderExecuteResultVo matchNotSplitOrderWhiteListStep(SourceExecuteContextVo sourceExecuteContextVo,
															   SourceOrderResultRespDto sourceOrderResultRespDto);

	/**
	 * 记录在途使用信息
	 * @param sourceExecuteContextVo
	 * @param sourceOrderExecuteResultVo
	 */
	void saveSourceZtNumStep(SourceExecuteContextVo sourceExecuteContextVo, SourceOrderResultRespDto sourceOrderExecuteResultVo);
}
