/*
 * Runs one sourcing pass for a sourcing order inside a single transaction. The order is loaded and
 * moved to SOURCING with a conditional update. A new log row is then inserted, and
 * SourceOrderExecutor computes the result. Next, the log gets its detail rows and final status. On
 * SOURCE_SUCCESS the item results are stored and the order moves to SOURCE_SUCCESS. Otherwise the
 * order moves to SOURCE_FAIL with the failure text. Each status change passes an UpdateWrapper
 * whose condition on sg_status acts as a guard, so the steps must run in the order sourcing, then
 * success or fail.
 */
package com.brasanor.cube.center.source.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.brasanor.cube.center.source.api.constant.SourceFindOptTypeEnum;
import com.brasanor.cube.center.source.api.constant.SourceStatusEnum;
import com.brasanor.cube.center.source.api.dto.request.SourceLogDetailReqDto;
import com.brasanor.cube.center.source.api.dto.request.SourceLogReqDto;
import com.brasanor.cube.center.source.api.dto.response.OrderDetailRespDto;
import com.brasanor.cube.center.source.api.dto.response.SourceLogDetailRespDto;
import com.brasanor.cube.center.source.api.dto.response.SourceOrderResultRespDto;
import com.brasanor.cube.center.source.api.exception.SourceAssert;
import com.brasanor.cube.center.source.api.exception.SourceExceptionCode;
import com.brasanor.cube.center.source.biz.service.IOrderItemResultService;
import com.brasanor.cube.center.source.biz.service.IOrderService;
import com.brasanor.cube.center.source.biz.service.ISourceLogDetailService;
import com.brasanor.cube.center.source.biz.service.ISourceLogService;
import com.brasanor.cube.center.source.biz.service.SourceOrderOperation;
import com.brasanor.cube.center.source.biz.service.calculator.SourceOrderExecutor;
import com.brasanor.cube.center.source.biz.vo.SourceOrderExecuteResultVo;
import com.brasanor.cube.center.source.dao.eo.OrderEo;
import com.brasanor.cube.utils.bean.CubeBeanUtils;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 *     寻源单寻源操作实现类
 * </p>
 */
@Service
public class SourceOrderOperationImpl implements SourceOrderOperation {
    private static final Logger logger = LoggerFactory.getLogger(SourceOrderOperationImpl.class);

    /**
     * Loads the order detail and applies the guarded status updates.
     */
    @Resource
    private IOrderService orderService;

    /**
     * Stores the per-item results after a successful run.
     */
    @Resource
    private IOrderItemResultService orderItemResultService;

    /**
     * Runs the sourcing calculation and returns both the result DTO and the execution context that
     * holds the log details.
     */
    @Resource
    private SourceOrderExecutor sourceOrderExecutor;

    /**
     * Creates the log row for this run and later updates it.
     */
    @Resource
    private ISourceLogService sourceLogService;

    /**
     * Inserts the log detail rows as a batch.
     */
    @Resource
    private ISourceLogDetailService sourceLogDetailService;


    @Override
    @Transactional(rollbackFor = Exception.class)
    public SourceOrderResultRespDto operationSourceOrder(Long sgOrderId) {
        // 寻源领域的主订单Dto
        SourceAssert.notNull(sgOrderId, SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL,"寻源单id");
        // Every later step uses this DTO, including the sgStatus check in
        // optimisticModifyOrderSourcing, so its status is the one read at load time.
        OrderDetailRespDto orderDetailRespDto = orderService.queryDetailById(sgOrderId);

        // 修改寻源单状态为寻源中
        optimisticModifyOrderSourcing(orderDetailRespDto);
        // 新增寻源日志 返回日志id
        Long logId = saveSourceOptLog(orderDetailRespDto);
        // 执行寻源算法
        SourceOrderExecuteResultVo sourceOrderExecuteResultVo = sourceOrderExecutor.executeSourcing(orderDetailRespDto);
        // 更新寻源日志详情并根据寻源结果更新日志状态
        updateSourceOptLog(sourceOrderExecuteResultVo, logId);

        // An exception raised here leaves the method, and the transaction, declared with
        // rollbackFor = Exception.class, rolls back the status change and the log rows written so
        // far.
        SourceAssert.notNull(sourceOrderExecuteResultVo.getSourceOrderResultRespDto(), SourceExceptionCode.NORMAL_EXCEPTION, "获取不到寻源结果");
        // Any status other than SOURCE_SUCCESS takes the failure branch.
        if (sourceOrderExecuteResultVo.getSourceOrderResultRespDto().getSgStatus().equals(SourceStatusEnum.SOURCE_SUCCESS.getCode())) {
            orderItemResultService.addOrderItemResultRespList(sourceOrderExecuteResultVo.getSourceOrderResultRespDto().getOrderItemResultRespDtoList());
            // 更新寻源单状态
            optimisticModifyOrderSuccess(orderDetailRespDto);
        } else {
            // 更新寻源单状态
            optimisticModifyOrderFail(orderDetailRespDto, sourceOrderExecuteResultVo.getSourceOrderResultRespDto().getSgFailResultDesc());
        }
        // Returns the executor's own result object, whose status matches what was just written to
        // the log and the order.
        return sourceOrderExecuteResultVo.getSourceOrderResultRespDto();
    }


    /**
     * 更新订单状态为寻源中
     * @param orderDetailRespDto
     */
    private void optimisticModifyOrderSourcing(OrderDetailRespDto orderDetailRespDto) {
        logger.info("optimisticModifyOrderSourcing入参：{}", JSON.toJSONString(orderDetailRespDto));
        // An order already in SOURCING is left as is and the run continues; the guarded update
        // below would find no row, because its condition admits only WAIT_SOURCE and SOURCE_FAIL.
        if (SourceStatusEnum.SOURCING.getCode().equals(orderDetailRespDto.getSgStatus())) {
            return;
        }
        OrderEo updateEo = new OrderEo();
        updateEo.setId(orderDetailRespDto.getId());
        updateEo.setSgStatus(SourceStatusEnum.SOURCING.getCode());
        OrderEo queryEo = new OrderEo();
        queryEo.setId(orderDetailRespDto.getId());
        // Wrappers.update(queryEo) turns the non-null fields of queryEo, here only id, into WHERE
        // conditions, so the update targets this one order.
        UpdateWrapper<OrderEo> updateWrapper = Wrappers.update(queryEo);
        // 待寻源与寻源失败（重试）的单据可进入寻源中
        updateWrapper.in("sg_status", SourceStatusEnum.WAIT_SOURCE.getCode(), SourceStatusEnum.SOURCE_FAIL.getCode());
        orderService.optimisticModifyOrderEo(updateEo, updateWrapper, 1, true);
    }

    /**
     * 更新订单状态成功
     * @param orderDetailRespDto
     */
    private void optimisticModifyOrderSuccess(OrderDetailRespDto orderDetailRespDto) {
        OrderEo updateEo = new OrderEo();
        updateEo.setId(orderDetailRespDto.getId());
        updateEo.setSgStatus(SourceStatusEnum.SOURCE_SUCCESS.getCode());

        OrderEo queryEo = new OrderEo();
        queryEo.setId(orderDetailRespDto.getId());
        UpdateWrapper<OrderEo> updateWrapper = Wrappers.update(queryEo);
        // Only an order still in SOURCING can become SOURCE_SUCCESS, which ties this step to the
        // earlier optimisticModifyOrderSourcing call in the same transaction.
        updateWrapper.eq("sg_status", SourceStatusEnum.SOURCING.getCode());
        orderService.optimisticModifyOrderEo(updateEo, updateWrapper, 1, true);
    }

    /**
     * 更新订单状态失败
     * @param orderDetailRespDto
     * @param sgFailResultDesc
     */
    private void optimisticModifyOrderFail(OrderDetailRespDto orderDetailRespDto, String sgFailResultDesc) {
        OrderEo updateEo = new OrderEo();
        updateEo.setId(orderDetailRespDto.getId());
        updateEo.setSgStatus(SourceStatusEnum.SOURCE_FAIL.getCode());
        // The executor's failure text is stored on the order together with the SOURCE_FAIL status.
        updateEo.setSgFailResultDesc(sgFailResultDesc);

        OrderEo queryEo = new OrderEo();
        queryEo.setId(orderDetailRespDto.getId());
        UpdateWrapper<OrderEo> updateWrapper = Wrappers.update(queryEo);
        // The same SOURCING guard as the success path, so only an order that entered SOURCING in
        // this run's sequence is marked failed.
        updateWrapper.eq("sg_status", SourceStatusEnum.SOURCING.getCode());
        orderService.optimisticModifyOrderEo(updateEo, updateWrapper, 1, true);
    }

    /**
     * 新增一条寻源日志
     * @param orderDetailRespDto
     * @return
     */
    private long saveSourceOptLog(OrderDetailRespDto orderDetailRespDto) {
        SourceLogReqDto sourceLogReqDto = new SourceLogReqDto();
        // Order fields with matching names are copied into the log request first; the lines below
        // then override id, status, order link and voucher number.
        CubeBeanUtils.copyProperties(sourceLogReqDto, orderDetailRespDto);
        // The copied id is the order's id, so it is cleared to let the insert create a new log
        // row.
        sourceLogReqDto.setId(null);
        sourceLogReqDto.setSgStatus(SourceStatusEnum.SOURCING.getCode());
        sourceLogReqDto.setSgOrderId(orderDetailRespDto.getId());
        // A random UUID string gives each run its own voucher number, so repeated runs for the
        // same order produce separate log entries.
        sourceLogReqDto.setSgVoucherNo(UUID.randomUUID().toString());
        // The returned id is passed to updateSourceOptLog once the executor has run.
        return sourceLogService.addSourceLog(sourceLogReqDto);
    }

    /**
     * 新增日志详情明细 并更新寻源日志的评估结果和状态
     * @param sourceOrderExecuteResultVo
     * @param logId
     */
    private void updateSourceOptLog(SourceOrderExecuteResultVo sourceOrderExecuteResultVo, Long logId) {
        // Detail rows come from the execution context, not from the result DTO; a null or empty
        // list skips the batch insert, but the log status below is still updated.
        List<SourceLogDetailRespDto> logDetailRespDtoList = sourceOrderExecuteResultVo.getSourceExecuteContextVo().getSourceLogDetailRespDtoList();
        StringBuilder stringBuilder = new StringBuilder();
        if (CollectionUtils.isNotEmpty(logDetailRespDtoList)) {
            // Mapping also builds the result text: each detail whose type equals
            // SOURCE_ACCESS_WAREHOUSE appends its result in list order with no separator, so
            // results "A" and "B" give "AB".
            List<SourceLogDetailReqDto> addReqDtoList = logDetailRespDtoList.stream().map(dto -> {
                SourceLogDetailReqDto sourceLogDetailReqDto = new SourceLogDetailReqDto();
                CubeBeanUtils.copyProperties(sourceLogDetailReqDto, dto);
                // The id is cleared so each detail is inserted as a new row, and sgFindLogId links
                // it to the log created for this run.
                sourceLogDetailReqDto.setId(null);
                sourceLogDetailReqDto.setSgFindLogId(logId);
                if (dto.getSgFindOptType().equals(SourceFindOptTypeEnum.SOURCE_ACCESS_WAREHOUSE.getCode())) {
                    stringBuilder.append(dto.getSgFindOptResult());
                }
                return sourceLogDetailReqDto;
            }).collect(Collectors.toList());
            sourceLogDetailService.addSourceLogDetailList(addReqDtoList);
        }
        SourceLogReqDto updateDto = new SourceLogReqDto();
        updateDto.setId(logId);
        updateDto.setSgStatus(sourceOrderExecuteResultVo.getSourceOrderResultRespDto().getSgStatus());
        if (SourceStatusEnum.SOURCE_SUCCESS.getCode().equals(sourceOrderExecuteResultVo.getSourceOrderResultRespDto().getSgStatus())) {
            // The joined warehouse results are saved only on success; on failure sgSourceResult
            // stays unset on updateDto.
            updateDto.setSgSourceResult(stringBuilder.toString());
        }
        // updateDto carries only id, status and possibly the result, and modifySourceLog sends it
        // to updateSelective.
        sourceLogService.modifySourceLog(updateDto);
    }

}
