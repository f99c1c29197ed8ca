/*
 * Runs one order through sourcing by driving the injected step component in a fixed order. The
 * order is validated, a context is built from it, clues are matched, a result is calculated, and
 * whitelist matching yields the final result object. The same context is passed to every step.
 * In-transit usage is then recorded, and a failure there is only logged. After that an end log is
 * written, the log detail list is reversed, and delivered quantities are checked against ordered
 * quantities before the result is returned.
 */
package com.brasanor.cube.center.source.biz.service.calculator.impl;

import com.alibaba.fastjson.JSON;
import com.brasanor.cube.center.source.api.constant.SourceFindOptTypeEnum;
import com.brasanor.cube.center.source.api.constant.SourceStatusEnum;
import com.brasanor.cube.center.source.api.dto.response.OrderDetailRespDto;
import com.brasanor.cube.center.source.api.dto.response.OrderItemRespDto;
import com.brasanor.cube.center.source.api.dto.response.OrderItemResultRespDto;
import com.brasanor.cube.center.source.api.dto.response.SourceOrderResultRespDto;
import com.brasanor.cube.center.source.api.exception.SourceAssert;
import com.brasanor.cube.center.source.api.exception.SourceExceptionCode;
import com.brasanor.cube.center.source.biz.service.calculator.SourceOrderExecutor;
import com.brasanor.cube.center.source.biz.service.calculator.SourceOrderExecutorStep;
import com.brasanor.cube.center.source.biz.utils.SourceExecuteUtils;
import com.brasanor.cube.center.source.biz.vo.SourceExecuteContextVo;
import com.brasanor.cube.center.source.biz.vo.SourceOrderExecuteResultVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 *@Description: 寻源计算机实现
 */
@Service
public class SourceOrderExecutorImpl implements SourceOrderExecutor {

    private static final Logger logger = LoggerFactory.getLogger(SourceOrderExecutorImpl.class);

    /**
     * The executor holds no per-order state. Each call builds its own context through this step
     * component.
     */
    @Resource
    private SourceOrderExecutorStep sourceOrderExecutorStep;

    /**
     * The steps depend on one another in this order. The context must exist before clue matching,
     * and the result must exist before whitelist matching and the in-transit record.
     */
    @Override
    public SourceOrderExecuteResultVo executeSourcing(OrderDetailRespDto orderDetailRespDto) {
        // Logged before validation, so a rejected request still appears in the log.
        logger.info("【开始执行寻源】请求orderDetailRespDto={}", JSON.toJSONString(orderDetailRespDto));

        // 参数校验
        checkSourceParams(orderDetailRespDto);

        // 【寻源步骤】 构建常用对象
        SourceExecuteContextVo sourceExecuteContextVo = sourceOrderExecutorStep.buildContextStep(orderDetailRespDto);

        // 【寻源步骤】 筛选适用有效战役列表
        sourceOrderExecutorStep.matchSourceClueListStep(sourceExecuteContextVo);

        // 【寻源步骤】 多仓流程
        SourceOrderResultRespDto sourceOrderResultRespDto =
                sourceOrderExecutorStep.calculationSourceResultStep(sourceExecuteContextVo);


        // 【寻源步骤】 匹配不拆单白名单
        SourceOrderExecuteResultVo sourceOrderExecuteResultVo =
                sourceOrderExecutorStep.matchNotSplitOrderWhiteListStep(sourceExecuteContextVo, sourceOrderResultRespDto);


        // Failures while recording in-transit usage are caught and logged. This keeps them from
        // discarding a sourcing result that has already been calculated.
        try {
            // 【寻源步骤】 记录在途使用信息
            sourceOrderExecutorStep.saveSourceZtNumStep(sourceExecuteContextVo, sourceOrderResultRespDto);
        } catch (Exception e) {
            logger.info("记录在途使用信息报错:{}", e);
        }

        // 【寻源步骤】 寻源完成日志
        SourceExecuteUtils.saveOrderResourceLog(SourceFindOptTypeEnum.SOURCE_END, sourceExecuteContextVo,
                SourceStatusEnum.forCode(sourceOrderExecuteResultVo.getSourceOrderResultRespDto().getSgStatus()).getDesc());

        // 日志逆序
        Collections.reverse(Optional.ofNullable(sourceOrderExecuteResultVo.getSourceExecuteContextVo().getSourceLogDetailRespDtoList()).orElse(new ArrayList<>()));

        //【寻源步骤】 校验商品数量
        checkOrderItemResultRespListCount(sourceOrderExecuteResultVo);

        // Before this object is returned, its log detail list has been reversed in place. A null
        // list stays null, because only a throwaway empty list is reversed in that case.
        return sourceOrderExecuteResultVo;
    }

    /**
     * Sums ordered quantities from the order held in the result's context and compares them with
     * the summed delivery quantities in the result. It fails only when more is delivered than was
     * ordered, so a partial delivery passes.
     */
    private void checkOrderItemResultRespListCount(SourceOrderExecuteResultVo sourceOrderExecuteResultVo) {
        //【寻源步骤】 校验商品数量
        List<OrderItemRespDto> orderItemRespDtoList = sourceOrderExecuteResultVo.getSourceExecuteContextVo().getOrderDetailRespDto().getOrderItemRespDtoList();
        List<OrderItemResultRespDto> orderItemResultRespDtoList =
                sourceOrderExecuteResultVo.getSourceOrderResultRespDto().getOrderItemResultRespDtoList();

        // A null or empty result list skips the check, so a sourcing run with no item results is
        // never rejected here.
        if (CollectionUtils.isEmpty(orderItemResultRespDtoList)){
            return;
        }
        // Every item quantity is known to be non-null here, because validation required it. Each
        // one is converted with intValue before summing.
        int beforeItemCount = orderItemRespDtoList.stream().mapToInt(dto1 -> dto1.getItemNum().intValue()).sum();

        // Null delivery quantities are skipped, which counts them as zero. For example, ordered 3
        // + 2 = 5 against delivered 4, null and 2 gives 6, and 6 > 5 fails.
        int afterItemCount = orderItemResultRespDtoList.stream()
                .filter(dto1 -> dto1.getDeliveryItemNum()!=null)
                .mapToInt(dto1 -> dto1.getDeliveryItemNum().intValue()).sum();

        if (afterItemCount>beforeItemCount){
            // The result is marked as failed with the message before the throw. The caller
            // receives the exception, not this object.
            SourceExecuteUtils.completionSourceOrderResultRespDtoByFailMsg(SourceFindOptTypeEnum.ORDER_SPILT_CHECK,
                    sourceOrderExecuteResultVo.getSourceExecuteContextVo(),
                    sourceOrderExecuteResultVo.getSourceOrderResultRespDto(), "寻源商品数匹配异常");
            throw SourceExceptionCode.NORMAL_EXCEPTION.buildBizException(new String[]{"寻源商品数匹配异常"});
        }
    }

    /**
     * 检验参数
     * @param orderDetailRespDto
     */
    private void checkSourceParams(OrderDetailRespDto orderDetailRespDto) {
        // The list is checked before forEach dereferences it. An empty list passes this check.
        SourceAssert.notNull(orderDetailRespDto.getOrderItemRespDtoList(), SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, new String[]{"商品明细"});

        orderDetailRespDto.getOrderItemRespDtoList().forEach(dto -> {
            SourceAssert.notBlank(dto.getItemSkuCode(), SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, new String[]{"商品sku"});
            // Each quantity must be present because the final count check calls intValue on every
            // item quantity.
            SourceAssert.notNull(dto.getItemNum(), SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, new String[]{"商品数量"});
        });

        // 关联单据号
        SourceAssert.notBlank(orderDetailRespDto.getLinkOrderNo(), SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, new String[]{"关联单据号"});
        // 关联单据类型
        SourceAssert.notBlank(orderDetailRespDto.getLinkOrderType(), SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, new String[]{"关联单据类型"});

        // 关联渠道仓code
        SourceAssert.notBlank(orderDetailRespDto.getLinkOrderChannelWarehouseCode(), SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, new String[]{"关联渠道仓code"});
        // 关联渠道仓id
        SourceAssert.notNull(orderDetailRespDto.getLinkOrderChannelWarehouseId(), SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, new String[]{"关联渠道仓id"});
        // 关联订单渠道code
        SourceAssert.notBlank(orderDetailRespDto.getLinkOrderChannelCode(), SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, new String[]{"关联订单渠道code"});
        // 关联订单渠道id
        SourceAssert.notNull(orderDetailRespDto.getLinkOrderChannelId(), SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, new String[]{"关联订单渠道id"});

        // 关联客户id
        SourceAssert.notNull(orderDetailRespDto.getLinkOrderCustomerId(), SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, new String[]{"关联客户id"});
        // 收货地址-市
        SourceAssert.notBlank(orderDetailRespDto.getOrderAddrRespDto().getCityCode(), SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, new String[]{"收货地址-市编码"});
        // 收货地址-省
        SourceAssert.notBlank(orderDetailRespDto.getOrderAddrRespDto().getProvinceCode(), SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, new String[]{"收货地址-省编码"});
    }

}
