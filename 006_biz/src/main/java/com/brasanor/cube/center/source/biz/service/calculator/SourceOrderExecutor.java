package com.brasanor.cube.center.source.biz.service.calculator;

import com.brasanor.cube.center.source.api.dto.response.OrderDetailRespDto;
import com.brasanor.cube.center.source.biz.vo.SourceOrderExecuteResultVo;

/**
 * @Description: 寻源执行接口
 */
public interface SourceOrderExecutor {


    /**
     *  执行寻源
     * @param orderDetailRespDto
     * @return
     */
    SourceOrderExecuteResultVo executeSourcing(OrderDetailRespDto orderDetailRespDto);

}
