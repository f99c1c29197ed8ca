/*
 * Creates and manages sourcing orders for an external linked order. A request is validated, then
 * matched against orders already stored under the same link order number, and either reused or
 * inserted with its address and item rows, all under a per-number lock and one transaction. If the
 * resulting order is still waiting or in progress, sourcing runs at once. It goes through
 * SourceOrderOperation, or, when the test flag is set, through a local routine that writes
 * warehouse results, marks the order successful and publishes a message. Abolish and cancel change
 * status only after checking the current status and only through an update conditioned on the
 * allowed statuses.
 */
package com.brasanor.cube.center.source.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.brasanor.cube.center.source.api.constant.SourceStatusEnum;
import com.brasanor.cube.center.source.api.dto.request.CancelSourceOrderReqDto;
import com.brasanor.cube.center.source.api.dto.request.OrderItemResultReqDto;
import com.brasanor.cube.center.source.api.dto.request.OrderReqDto;
import com.brasanor.cube.center.source.api.dto.request.SaleOrderOldBatchMatchReqDto;
import com.brasanor.cube.center.source.api.dto.request.SourceOrderResultReqDto;
import com.brasanor.cube.center.source.api.dto.response.OrderDetailRespDto;
import com.brasanor.cube.center.source.api.dto.response.OrderItemResultRespDto;
import com.brasanor.cube.center.source.api.dto.response.OrderRespDto;
import com.brasanor.cube.center.source.api.dto.response.SourceOrderResultRespDto;
import com.brasanor.cube.center.source.api.dto.response.SourceOrderTestResultRespDto;
import com.brasanor.cube.center.source.api.exception.SourceAssert;
import com.brasanor.cube.center.source.api.exception.SourceExceptionCode;
import com.brasanor.cube.center.source.api.vo.SourceOrderResultMessageVo;
import com.brasanor.cube.center.source.biz.service.IOrderAddrService;
import com.brasanor.cube.center.source.biz.service.IOrderItemResultService;
import com.brasanor.cube.center.source.biz.service.IOrderItemService;
import com.brasanor.cube.center.source.biz.service.IOrderOptService;
import com.brasanor.cube.center.source.biz.service.IOrderService;
import com.brasanor.cube.center.source.biz.service.SourceOrderOperation;
import com.brasanor.cube.center.source.biz.service.calculator.SourceOrderExecutor;
import com.brasanor.cube.center.source.biz.service.calculator.SourceOrderGroupRuleCalculator;
import com.brasanor.cube.center.source.biz.utils.NoGenerateUtil;
import com.brasanor.cube.center.source.biz.vo.SourceOrderExecuteResultVo;
import com.brasanor.cube.center.source.dao.eo.OrderEo;
import com.brasanor.cube.commons.beans.mq.MessageVo;
import com.brasanor.cube.plugin.mq.ICommonsMqService;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.brasanor.huieryun.lock.api.ILockService;
import com.brasanor.huieryun.lock.api.Mutex;
import com.brasanor.icommerce.utils.RestResponseHelper;
import com.brasanor.rest.RestResponse;
import com.yunxi.dg.base.center.report.api.inventory.IDgLogicWarehouseApi;
import com.yunxi.dg.base.center.report.dto.inventory.DgLogicInventoryDto;
import com.yunxi.dg.base.center.report.dto.inventory.DgLogicWarehouseDto;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p> 关联订单转换-订单操作 </p>
 */
@Service
public class OrderOptServiceImpl implements IOrderOptService {

    private static final Logger logger = LoggerFactory.getLogger(OrderOptServiceImpl.class);

    @Resource
    private ILockService lockService;
    @Resource
    private IOrderOptService orderOptService;
    @Resource
    private IOrderService orderService;
    @Resource
    private IOrderItemService orderItemService;
    @Resource
    private IOrderAddrService orderAddrService;
    @Resource
    private IOrderItemResultService orderItemResultService;
    @Resource
    private SourceOrderOperation sourceOrderOperation;
    @Resource
    private ICommonsMqService commonsMqService;
    @Resource
    private IDgLogicWarehouseApi dgLogicWarehouseApi;
    @Resource
    private WarehouseDataQuery warehouseDataQuery;
    @Resource
    private NoGenerateUtil noGenerateUtil;
    @Resource
    private SourceOrderExecutor sourceOrderExecutor;

    /**
     * Bound to center.source.execute.testFlag, default false. When true, addSourceOrder skips
     * SourceOrderOperation and uses testOperationSourceOrder and testBuildResult instead.
     */
    @Value("${center.source.execute.testFlag:false}")
    private boolean isTest = false;
    @Resource
    private SourceOrderGroupRuleCalculator sourceOrderGroupRuleCalculator;

    @Override
    public RestResponse<SourceOrderResultRespDto> addSourceOrder(SourceOrderResultReqDto addReqDto) {
        // Validation runs before any lock or database access, so a request missing a required
        // field is rejected without touching stored orders.
        baseParamCheck(addReqDto);
        // 幂等新增查询并新增
        SourceOrderResultRespDto sourceOrderResultRespDto = RestResponseHelper.extractData(orderOptService.idempotentAddSourceOrder(addReqDto));
        // Only an order still waiting or in progress is sourced here. A reused order in another
        // status, or one fetched by explicit id, is returned as stored. Sourcing starts after
        // idempotentAddSourceOrder has returned, so it runs outside that method's transaction and
        // lock.
        if (SourceStatusEnum.WAIT_SOURCE.getCode().equals(sourceOrderResultRespDto.getSgStatus())
                || SourceStatusEnum.SOURCING.getCode().equals(sourceOrderResultRespDto.getSgStatus())) {
            logger.info("【执行寻源】addReqDto={}",JSON.toJSONString(sourceOrderResultRespDto));
            // In test mode the response is rebuilt from the stored order and its result rows,
            // because testOperationSourceOrder returns nothing.
            if (isTest) {
                // 测试逻辑
                testOperationSourceOrder(sourceOrderResultRespDto.getId());
                sourceOrderResultRespDto = testBuildResult(sourceOrderResultRespDto.getId());
            } else {
                // The real path returns its own result object, which replaces the one produced by
                // the idempotent add.
                sourceOrderResultRespDto = sourceOrderOperation.operationSourceOrder(sourceOrderResultRespDto.getId());
            }
        }
        return new RestResponse(sourceOrderResultRespDto);
    }

    private void baseParamCheck(SourceOrderResultReqDto addReqDto) {
        // Items are checked before the header fields. An empty item list passes this loop
        // untouched.
        addReqDto.getOrderItemReqDtoList().forEach(dto -> {
            SourceAssert.notBlank(dto.getItemSkuCode(), SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, "商品sku");
            SourceAssert.notNull(dto.getItemNum(), SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, "商品数量");
        });
        SourceAssert.notBlank(addReqDto.getLinkOrderNo(), SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, "关联单据号");
        SourceAssert.notBlank(addReqDto.getLinkOrderType(), SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, "关联单据类型");
        SourceAssert.notBlank(addReqDto.getLinkOrderChannelCode(), SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, "关联订单渠道code");
        SourceAssert.notNull(addReqDto.getLinkOrderChannelId(), SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, "关联订单渠道id");
        SourceAssert.notNull(addReqDto.getLinkOrderCustomerId(), SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, "关联客户id");
        // Both the province and city codes of the delivery address must be non-blank, and the
        // address object itself is dereferenced to read them.
        SourceAssert.notBlank(addReqDto.getOrderAddrReqDto().getCityCode(), SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, "收货地址-市编码");
        SourceAssert.notBlank(addReqDto.getOrderAddrReqDto().getProvinceCode(), SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, "收货地址-省编码");
    }

    /**
     * Writes delivery results for every item using simple rules rather than the sourcing engine,
     * then marks the order SOURCE_SUCCESS and publishes the result message. Orders with more than
     * three items may be split across two warehouses; all others deliver everything from the link
     * order's own logic warehouse.
     */
    private void testOperationSourceOrder(Long sgOrderId) {
        OrderDetailRespDto orderDetailRespDto = orderService.queryDetailById(sgOrderId);
        List<OrderItemResultReqDto> orderItemResultReqDtoList = new LinkedList<>();
        // A second warehouse is looked up only for four or more items. With three or fewer, or
        // when the lookup returns null, testNormalSource assigns every full quantity to the link
        // warehouse.
        if (orderDetailRespDto.getOrderItemRespDtoList().size() > 3) {
            DgLogicInventoryDto csRelWarehouseRespDto = testQueryAndSetOrgWarehouseInfo(orderDetailRespDto.getLinkOrderLogicWarehouseId());
            if (csRelWarehouseRespDto != null) {
                orderDetailRespDto.getOrderItemRespDtoList().forEach(dto -> {
                    OrderItemResultReqDto orderItemResultReqDto = new OrderItemResultReqDto();
                    CubeBeanUtils.copyProperties(orderItemResultReqDto, dto);
                    // Clearing the id copied from the item keeps the result row from carrying the
                    // item's own id.
                    orderItemResultReqDto.setId(null);
                    // An item with quantity above one is split: quantity minus one from the link
                    // warehouse and exactly one from the alternate warehouse. For example, itemNum
                    // 5 gives a row of 4 from the link warehouse and a row of 1 from the
                    // alternate. itemNum 1 or less gives a single link-warehouse row. The
                    // alternate row is added to the list before the main row.
                    if (dto.getItemNum().compareTo(BigDecimal.ONE) > 0) {
                        orderItemResultReqDto.setDeliveryItemNum(dto.getItemNum().subtract(BigDecimal.ONE));
                        OrderItemResultReqDto orderItemResultReqDtoOther = new OrderItemResultReqDto();
                        CubeBeanUtils.copyProperties(orderItemResultReqDtoOther, dto);
                        orderItemResultReqDtoOther.setId(null);
                        orderItemResultReqDtoOther.setDeliveryItemNum(BigDecimal.ONE);
                        orderItemResultReqDtoOther.setDeliveryLogicWarehouseId(csRelWarehouseRespDto.getId());
                        orderItemResultReqDtoOther.setDeliveryLogicWarehouseCode(csRelWarehouseRespDto.getWarehouseCode());
                        orderItemResultReqDtoOther.setDeliveryLogicWarehouseName(csRelWarehouseRespDto.getWarehouseName());
                        orderItemResultReqDtoOther.setDeliveryItemBatchNo(dto.getItemBatchNo());
                        orderItemResultReqDtoOther.setLinkItemSkuCode(dto.getItemSkuCode());
                        orderItemResultReqDtoList.add(orderItemResultReqDtoOther);
                    }
                    // 设置匹配到的仓库
                    orderItemResultReqDto.setDeliveryLogicWarehouseId(orderDetailRespDto.getLinkOrderLogicWarehouseId());
                    orderItemResultReqDto.setDeliveryLogicWarehouseCode(orderDetailRespDto.getLinkOrderLogicWarehouseCode());
                    orderItemResultReqDto.setDeliveryLogicWarehouseName(orderDetailRespDto.getLinkOrderLogicWarehouseName());
                    orderItemResultReqDto.setDeliveryItemBatchNo(dto.getItemBatchNo());
                    orderItemResultReqDto.setLinkItemSkuCode(dto.getItemSkuCode());
                    orderItemResultReqDtoList.add(orderItemResultReqDto);
                });
            } else {
                testNormalSource(orderDetailRespDto, orderItemResultReqDtoList);
            }
        } else {
            testNormalSource(orderDetailRespDto, orderItemResultReqDtoList);
        }
        // Result rows are saved before the status change, so once the order reads SOURCE_SUCCESS
        // its results are already there for sendSourceResultMessageBySgOrderId and testBuildResult
        // to load.
        orderItemResultService.addOrderItemResultList(orderItemResultReqDtoList);
        // 修改寻源单状态为寻源完毕
        OrderEo updateEo = new OrderEo();
        updateEo.setId(sgOrderId);
        updateEo.setSgStatus(SourceStatusEnum.SOURCE_SUCCESS.getCode());
        OrderEo queryEo = new OrderEo();
        queryEo.setId(sgOrderId);
        UpdateWrapper<OrderEo> updateWrapper = Wrappers.update(queryEo);
        // The update matches the order only while its sg_status is one of the listed waiting or
        // in-progress statuses. An order whose status changed since it was read is therefore left
        // as it is.
        updateWrapper.in("sg_status", Arrays.asList(SourceStatusEnum.SOURCING, SourceStatusEnum.WAIT_SOURCE));
        // 修改寻源单
        orderService.optimisticModifyOrderEo(updateEo, updateWrapper, 1, true);
        // 发送寻源结果
        this.sendSourceResultMessageBySgOrderId(sgOrderId);
    }

    /**
     * Adds one result row per item to the list passed in, delivering the item's full quantity from
     * the link order's logic warehouse. It fills the caller's list rather than returning a new
     * one.
     */
    private void testNormalSource(OrderDetailRespDto orderDetailRespDto, List<OrderItemResultReqDto> orderItemResultReqDtoList) {
        orderDetailRespDto.getOrderItemRespDtoList().forEach(dto -> {
            OrderItemResultReqDto orderItemResultReqDto = new OrderItemResultReqDto();
            CubeBeanUtils.copyProperties(orderItemResultReqDto, dto);
            //分配数量
            orderItemResultReqDto.setDeliveryItemNum(dto.getItemNum());
            // 设置匹配到的仓库
            orderItemResultReqDto.setDeliveryLogicWarehouseId(orderDetailRespDto.getLinkOrderLogicWarehouseId());
            orderItemResultReqDto.setDeliveryLogicWarehouseCode(orderDetailRespDto.getLinkOrderLogicWarehouseCode());
            orderItemResultReqDto.setDeliveryLogicWarehouseName(orderDetailRespDto.getLinkOrderLogicWarehouseName());
            orderItemResultReqDtoList.add(orderItemResultReqDto);
        });
    }

    /**
     * Loads the link order's logic warehouse, lists the logic warehouses that share its
     * organization code, and returns the first one, or null when the list is empty. A null id or a
     * missing warehouse fails the assertions before the listing. The entry returned may be the
     * link warehouse itself, since nothing filters it out.
     */
    private DgLogicInventoryDto testQueryAndSetOrgWarehouseInfo(Long warehouseId) {
        SourceAssert.notNull(warehouseId, SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, "仓库id");
        DgLogicWarehouseDto logicWarehouseDetailRespDto = RestResponseHelper.extractData(dgLogicWarehouseApi.get(warehouseId));
        logger.info("【查询仓库基本信息】{}", JSON.toJSONString(logicWarehouseDetailRespDto));
        SourceAssert.notNull(logicWarehouseDetailRespDto, SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, "仓库基本信息");

        // 根据仓库的组织编码查询逻辑仓，取第一个
        List<DgLogicInventoryDto> newRelWarehouseRespDtos = warehouseDataQuery.queryCsLogicWarehousePageRespDtoListByOrganizationId(logicWarehouseDetailRespDto.getOrganizationCode());
        if (CollectionUtils.isNotEmpty(newRelWarehouseRespDtos)) {
            return newRelWarehouseRespDtos.get(0);
        }
        return null;
    }

    /**
     * Publishes the stored order with its result rows under the tag
     * SOURCE_ORDER_SOURCING_EXECUTE_END_TAG. Every exception is caught and logged, including the
     * empty-result error raised here. A missing result or a failed send therefore never reaches
     * the caller, and the status change made before this call stays in place.
     */
    private void sendSourceResultMessageBySgOrderId(Long sgOrderId) {
        try {
            OrderDetailRespDto orderDetailRespDto = orderService.queryDetailById(sgOrderId);
            List<OrderItemResultRespDto> orderItemResultRespDtoList = orderItemResultService.queryByOrderId(orderDetailRespDto.getId());
            if (CollectionUtils.isEmpty(orderItemResultRespDtoList)) {
                throw SourceExceptionCode.SOURCE_EXECUTE_RESULT_EMPTY.buildBizException();
            }
            MessageVo messageVo = new MessageVo();
            SourceOrderResultMessageVo sourceOrderResultMessageVo = new SourceOrderResultMessageVo();
            CubeBeanUtils.copyProperties(sourceOrderResultMessageVo, orderDetailRespDto);
            sourceOrderResultMessageVo.setOrderItemResultRespDtoList(orderItemResultRespDtoList);
            messageVo.setData(sourceOrderResultMessageVo);
            commonsMqService.sendSingleMessage("SOURCE_ORDER_SOURCING_EXECUTE_END_TAG", messageVo);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Builds the response from what testOperationSourceOrder stored: the order detail copied over,
     * with its result rows attached. If there are no rows, SOURCE_EXECUTE_RESULT_EMPTY is raised.
     */
    private SourceOrderResultRespDto testBuildResult(Long sgOrderId) {
        OrderDetailRespDto orderDetailRespDto = orderService.queryDetailById(sgOrderId);
        List<OrderItemResultRespDto> orderItemResultRespDtoList = orderItemResultService.queryByOrderId(orderDetailRespDto.getId());
        if (CollectionUtils.isEmpty(orderItemResultRespDtoList)) {
            throw SourceExceptionCode.SOURCE_EXECUTE_RESULT_EMPTY.buildBizException();
        }
        SourceOrderResultRespDto sourceOrderResultRespDto = new SourceOrderResultRespDto();
        CubeBeanUtils.copyProperties(sourceOrderResultRespDto, orderDetailRespDto);
        sourceOrderResultRespDto.setOrderItemResultRespDtoList(orderItemResultRespDtoList);
        return sourceOrderResultRespDto;
    }

    @Override
    public RestResponse<Void> abolishSourceOrder(Long sgOrderId) {
        // Only an order in SOURCE_SUCCESS may be abolished. valueOf maps the stored status string
        // to a constant by name. A string that names no constant throws IllegalArgumentException,
        // and a null one throws NullPointerException, both before the check.
        SourceAssert.notNull(sgOrderId, SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, "寻源单id");
        // 设置寻源单为作废
        OrderRespDto orderRespDto = orderService.queryById(sgOrderId);
        checkSourceOrderStatus(orderRespDto, SourceStatusEnum.valueOf(orderRespDto.getSgStatus()), SourceStatusEnum.SOURCE_SUCCESS);
        OrderEo updateEo = new OrderEo();
        updateEo.setId(sgOrderId);
        updateEo.setSgStatus(SourceStatusEnum.ABOLISH.getCode());
        OrderEo queryEo = new OrderEo();
        queryEo.setId(sgOrderId);
        // The status condition repeats the check at write time. If the order left SOURCE_SUCCESS
        // between the read above and this update, the update matches no row.
        UpdateWrapper<OrderEo> updateWrapper = Wrappers.update(queryEo);
        updateWrapper.in("sg_status",Collections.singletonList(SourceStatusEnum.SOURCE_SUCCESS));
        orderService.optimisticModifyOrderEo(updateEo, updateWrapper, 1, true);

        return new RestResponse<>();
    }

    @Override
    public RestResponse<Void> cancelSourceOrder(Long sgOrderId) {
        SourceAssert.notNull(sgOrderId, SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, "寻源单id");
        // 设置寻源单为取消
        OrderRespDto orderRespDto = orderService.queryById(sgOrderId);
        // Follows the same read, check and conditional update pattern as abolishSourceOrder, here
        // moving a waiting or in-progress order to CANCEL.
        checkSourceOrderStatus(orderRespDto, SourceStatusEnum.valueOf(orderRespDto.getSgStatus()), SourceStatusEnum.WAIT_SOURCE, SourceStatusEnum.SOURCING);
        OrderEo updateEo = new OrderEo();
        updateEo.setId(sgOrderId);
        updateEo.setSgStatus(SourceStatusEnum.CANCEL.getCode());
        OrderEo queryEo = new OrderEo();
        queryEo.setId(sgOrderId);
        UpdateWrapper<OrderEo> updateWrapper = Wrappers.update(queryEo);
        updateWrapper.in("sg_status", Arrays.asList(SourceStatusEnum.WAIT_SOURCE, SourceStatusEnum.SOURCING));
        orderService.optimisticModifyOrderEo(updateEo, updateWrapper, 1, true);
        return new RestResponse<>();
    }

    @Override
    public RestResponse<Void> cancelSourceOrder(CancelSourceOrderReqDto cancelSourceOrderReqDto) {
        // Performs the same transition as the id-only overload, but also stores the caller's
        // cancel remark in sgFailResultDesc.
        Long sgOrderId = cancelSourceOrderReqDto.getSgOrderId();
        SourceAssert.notNull(sgOrderId, SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, "寻源单id");
        OrderRespDto orderRespDto = orderService.queryById(sgOrderId);
        checkSourceOrderStatus(orderRespDto, SourceStatusEnum.valueOf(orderRespDto.getSgStatus()), SourceStatusEnum.WAIT_SOURCE, SourceStatusEnum.SOURCING);
        OrderEo updateEo = new OrderEo();
        updateEo.setId(sgOrderId);
        updateEo.setSgStatus(SourceStatusEnum.CANCEL.getCode());
        updateEo.setSgFailResultDesc(cancelSourceOrderReqDto.getCancelRemark());
        OrderEo queryEo = new OrderEo();
        queryEo.setId(sgOrderId);
        UpdateWrapper<OrderEo> updateWrapper = Wrappers.update(queryEo);
        updateWrapper.in("sg_status", Arrays.asList(SourceStatusEnum.WAIT_SOURCE, SourceStatusEnum.SOURCING));
        orderService.optimisticModifyOrderEo(updateEo, updateWrapper, 1, true);
        return new RestResponse<>();
    }

    /**
     * Runs in one transaction, so an abolish of a prior successful order and the new insert roll
     * back together if any step throws. Requests for the same link order number take turns on its
     * lock (waiting up to 10 s, held at most 60 s); the recheck inside idempotentAddSourceOrderInsert
     * stays.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public RestResponse<SourceOrderResultRespDto> idempotentAddSourceOrder(SourceOrderResultReqDto addReqDto) {
        Mutex lock = null;
        try {
            // The lock key uses the link order number alone, so requests with the same number but
            // different link order types also wait for one another.
            lock = lockService.lock("SOURCE_ORDER_ADD_LOCK:" + addReqDto.getLinkOrderNo(), UUID.randomUUID().toString(), 10, 60, TimeUnit.SECONDS);
            // 非放弃不允许重复寻源
            SourceOrderResultRespDto sourceOrderResultRespDto = null;
            // When the caller names an existing order by id, that order is returned as stored,
            // whatever its status. No matching by link order number happens and nothing is
            // inserted.
            if (Objects.nonNull(addReqDto.getId())) {
                sourceOrderResultRespDto = buildSourceOrderResultRespDto(orderService.queryById(addReqDto.getId()));
            } else {
                // The type argument is null here. The later duplicate check inside
                // idempotentAddSourceOrderInsert passes the request's link order type instead.
                List<OrderRespDto> orderRespDtoList = orderService.queryByLinkOrderNo(addReqDto.getLinkOrderNo(), null);
                if (CollectionUtils.isNotEmpty(orderRespDtoList)) {
                    // The list is non-empty here and every status is matched, so a result is found.
                    sourceOrderResultRespDto = matchSourceOrderRespDto(orderRespDtoList, addReqDto);
                    // A successful earlier order is abolished and replaced, so resending a request
                    // leads to a fresh round of sourcing. A failed, abolished or cancelled order
                    // is replaced without being modified. A waiting or in-progress order falls
                    // through unchanged and is returned, and addSourceOrder then sources it.
                    if (SourceStatusEnum.SOURCE_SUCCESS.getCode().equals(sourceOrderResultRespDto.getSgStatus())) {
                        // 作废寻源单，新增
                        orderOptService.abolishSourceOrder(sourceOrderResultRespDto.getId());
                        sourceOrderResultRespDto = idempotentAddSourceOrderInsert(addReqDto);
                    } else if (SourceStatusEnum.SOURCE_FAIL.getCode().equals(sourceOrderResultRespDto.getSgStatus())
                            || SourceStatusEnum.ABOLISH.getCode().equals(sourceOrderResultRespDto.getSgStatus())
                            || SourceStatusEnum.CANCEL.getCode().equals(sourceOrderResultRespDto.getSgStatus())) {
                        sourceOrderResultRespDto = idempotentAddSourceOrderInsert(addReqDto);
                    }
                } else {
                    // No order exists yet for this link order number, so a new one is inserted.
                    sourceOrderResultRespDto = idempotentAddSourceOrderInsert(addReqDto);
                }
            }
            return new RestResponse(sourceOrderResultRespDto);
        } finally {
            lockService.unlock(lock);
        }
    }

    @Override
    public RestResponse<Void> retrySource(Long sgOrderId) {
        sourceOrderOperation.operationSourceOrder(sgOrderId);
        return new RestResponse<>();
    }

    @Override
    public RestResponse<SourceOrderTestResultRespDto> sourceOptCheck(OrderDetailRespDto orderDetailRespDto) {
        SourceOrderExecuteResultVo sourceOrderExecuteResultVo = sourceOrderExecutor.executeSourcing(orderDetailRespDto);
        SourceOrderTestResultRespDto sourceOrderTestResultRespDto = new SourceOrderTestResultRespDto();
        CubeBeanUtils.copyProperties(sourceOrderTestResultRespDto, sourceOrderExecuteResultVo.getSourceOrderResultRespDto());
        sourceOrderTestResultRespDto.setSourceLogDetailRespDtoList(sourceOrderExecuteResultVo.getSourceExecuteContextVo().getSourceLogDetailRespDtoList());
        return new RestResponse<>(sourceOrderTestResultRespDto);
    }

    /**
     * 幂等新增
     */
    private SourceOrderResultRespDto idempotentAddSourceOrderInsert(SourceOrderResultReqDto addReqDto) {
        // 新增寻源单
        OrderReqDto orderReqDto = new OrderReqDto();
        CubeBeanUtils.copyProperties(orderReqDto, addReqDto);
        orderReqDto.setId(null);
        orderReqDto.setSgOrderNo(noGenerateUtil.generateNo("XY", 6));
        orderReqDto.setSgStatus(SourceStatusEnum.WAIT_SOURCE.getCode());
        Long orderId = orderService.addOrder(orderReqDto);
        // The query runs after the insert, so it sees the new row too, which is why that row is
        // filtered out by id. Any other waiting or in-progress order with the same link order
        // number and type raises SOURCE_EXECUTE_REPEAT_INSERT. The exception leaves
        // idempotentAddSourceOrder, whose transaction rolls back the insert. For example, rows
        // [SOURCE_SUCCESS #7, SOURCING #8] make the matcher pick #7; #7 is abolished, and this
        // check then finds #8 still SOURCING and throws.
        List<OrderRespDto> orderRespDtoList = orderService.queryByLinkOrderNo(addReqDto.getLinkOrderNo(), addReqDto.getLinkOrderType());
        if (CollectionUtils.isNotEmpty(orderRespDtoList)) {
            orderRespDtoList = orderRespDtoList.stream().filter(orderRespDto -> SourceStatusEnum.WAIT_SOURCE.getCode().equals(orderRespDto.getSgStatus()) || SourceStatusEnum.SOURCING.getCode().equals(orderRespDto.getSgStatus()))
                    .filter(orderRespDto -> !orderRespDto.getId().equals(orderId))
                    .collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(orderRespDtoList)) {
                throw SourceExceptionCode.SOURCE_EXECUTE_REPEAT_INSERT.buildBizException();
            }
        }
        // The response is copied from the saved request object plus the generated id, so it has no
        // result rows yet.
        SourceOrderResultRespDto sourceOrderResultRespDto = new SourceOrderResultRespDto();
        CubeBeanUtils.copyProperties(sourceOrderResultRespDto, orderReqDto);
        sourceOrderResultRespDto.setId(orderId);
        // 新增收货地址表
        addReqDto.getOrderAddrReqDto().setSgOrderId(orderId);
        addReqDto.getOrderAddrReqDto().setSgOrderNo(orderReqDto.getSgOrderNo());
        addReqDto.getOrderAddrReqDto().setId(null);
        orderAddrService.addOrderAddr(addReqDto.getOrderAddrReqDto());
        // 新增明细
        addReqDto.getOrderItemReqDtoList().forEach(orderItemReqDto -> {
            orderItemReqDto.setId(null);
            orderItemReqDto.setSgOrderId(orderId);
            orderItemReqDto.setSgOrderNo(orderReqDto.getSgOrderNo());
        });
        orderItemService.batchAddOrderItem(addReqDto.getOrderItemReqDtoList());
        return sourceOrderResultRespDto;
    }

    /**
     * 幂等寻源单匹配
     * 1）待寻源、寻源中、寻源成功的单据命中即返回
     * 2）否则返回取消、失败、作废的单据
     */
    private SourceOrderResultRespDto matchSourceOrderRespDto(List<OrderRespDto> orderRespDtoList, SourceOrderResultReqDto addReqDto) {
        SourceOrderResultRespDto finallyOrderDetailRespDto = null;
        SourceOrderResultRespDto failOrderDetailRespDto = null;
        // Rows are taken in list order. The first row that is waiting, in progress or successful
        // ends the loop. Among cancelled, failed or abolished rows, the last one seen is kept, and
        // it is returned only if no better row appears. For example, [CANCEL #1, SOURCE_FAIL #2]
        // returns #2, and [CANCEL #1, SOURCING #2, SOURCE_SUCCESS #3] returns #2.
        for (OrderRespDto orderRespDto : orderRespDtoList) {
            // idempotentAddSourceOrder calls this method only when the request id is null, so from
            // there this filter skips no row.
            if (Objects.nonNull(addReqDto.getId()) && !Objects.equals(orderRespDto.getId(), addReqDto.getId())) {
                continue;
            }
            // A status string that names no enum constant throws here. A constant outside the
            // listed cases reaches the default branch and is ignored.
            switch (SourceStatusEnum.valueOf(orderRespDto.getSgStatus())) {
                case WAIT_SOURCE:
                case SOURCING:
                    finallyOrderDetailRespDto = buildSourceOrderResultRespDto(orderRespDto);
                    // In every branch the channel warehouse fields come from the current request,
                    // not from the stored order.
                    finallyOrderDetailRespDto.setLinkOrderChannelWarehouseId(addReqDto.getLinkOrderChannelWarehouseId());
                    finallyOrderDetailRespDto.setLinkOrderChannelWarehouseCode(addReqDto.getLinkOrderChannelWarehouseCode());
                    finallyOrderDetailRespDto.setLinkOrderChannelWarehouseName(addReqDto.getLinkOrderChannelWarehouseName());
                    break;
                case SOURCE_SUCCESS:
                    // A successful match also loads its result rows. An order with none raises
                    // SOURCE_EXECUTE_RESULT_EMPTY, which aborts the whole add and its transaction.
                    finallyOrderDetailRespDto = supplementSourceOrderResultRespDtoByLinkOrderNo(orderRespDto);
                    finallyOrderDetailRespDto.setLinkOrderChannelWarehouseId(addReqDto.getLinkOrderChannelWarehouseId());
                    finallyOrderDetailRespDto.setLinkOrderChannelWarehouseCode(addReqDto.getLinkOrderChannelWarehouseCode());
                    finallyOrderDetailRespDto.setLinkOrderChannelWarehouseName(addReqDto.getLinkOrderChannelWarehouseName());
                    break;
                case CANCEL:
                case SOURCE_FAIL:
                case ABOLISH:
                    failOrderDetailRespDto = buildSourceOrderResultRespDto(orderRespDto);
                    failOrderDetailRespDto.setLinkOrderChannelWarehouseId(addReqDto.getLinkOrderChannelWarehouseId());
                    failOrderDetailRespDto.setLinkOrderChannelWarehouseCode(addReqDto.getLinkOrderChannelWarehouseCode());
                    failOrderDetailRespDto.setLinkOrderChannelWarehouseName(addReqDto.getLinkOrderChannelWarehouseName());
                    break;
                default:
                    break;
            }
            if (Objects.nonNull(finallyOrderDetailRespDto)) { // 命中即返回
                break;
            }
        }
        // Null is returned only when every row was skipped by the id filter or fell to the default
        // case.
        if (Objects.isNull(finallyOrderDetailRespDto) && Objects.nonNull(failOrderDetailRespDto)) {
            return failOrderDetailRespDto;
        }
        return finallyOrderDetailRespDto;
    }

    /**
     * 查询补齐寻源单数据
     */
    private SourceOrderResultRespDto supplementSourceOrderResultRespDtoByLinkOrderNo(OrderRespDto orderRespDto) {
        // Copies the order and attaches its result rows. Unlike buildSourceOrderResultRespDto, it
        // requires at least one result row.
        SourceOrderResultRespDto sourceOrderResultRespDto = new SourceOrderResultRespDto();
        CubeBeanUtils.copyProperties(sourceOrderResultRespDto, orderRespDto);
        List<OrderItemResultRespDto> orderItemResultRespDtoList = orderItemResultService.queryByOrderId(sourceOrderResultRespDto.getId());
        if (CollectionUtils.isEmpty(orderItemResultRespDtoList)) {
            throw SourceExceptionCode.SOURCE_EXECUTE_RESULT_EMPTY.buildBizException();
        }
        sourceOrderResultRespDto.setOrderItemResultRespDtoList(orderItemResultRespDtoList);
        return sourceOrderResultRespDto;
    }


    /**
     * 构建SourceOrderResultRespDto
     */
    private SourceOrderResultRespDto buildSourceOrderResultRespDto(OrderRespDto orderRespDto) {
        // Copies only the order's own fields; the result list stays unset, so callers that need
        // results must load them separately.
        SourceOrderResultRespDto sourceOrderResultRespDto = new SourceOrderResultRespDto();
        CubeBeanUtils.copyProperties(sourceOrderResultRespDto, orderRespDto);
        return sourceOrderResultRespDto;
    }

    /**
     * 寻源单状态检查
     */
    private void checkSourceOrderStatus(OrderRespDto pcpOrderReqDto, SourceStatusEnum nowStatus, SourceStatusEnum... allowStatus) {
        logger.info("checkSourceOrderStatus，{}当前状态={},允许通过状态={}", pcpOrderReqDto.getId(), nowStatus, JSON.toJSONString(allowStatus));

        // A null array arises only if a caller passes null explicitly. An empty array passes this
        // test but then finds no match below and is rejected the same way. Either way the error
        // carries the description of the current status.
        if (allowStatus == null) {
            throw SourceExceptionCode.CHECK_ORDER_STATUS_NOT_ALLOW.buildBizException(nowStatus.desc);
        }
        boolean inAllow = false;
        // The loop stops at the first allowed status equal to the current one. Reference
        // comparison is exact for enum constants.
        for (SourceStatusEnum status : allowStatus) {
            inAllow = status == nowStatus;
            if (inAllow) {
                break;
            }
        }
        if (!inAllow) {
            throw SourceExceptionCode.CHECK_ORDER_STATUS_NOT_ALLOW.buildBizException(nowStatus.desc);
        }
    }

    @Override
    public RestResponse<List<OrderItemResultRespDto>> saleOrderOldBatchMatch(SaleOrderOldBatchMatchReqDto reqDto) {
        // Delegates old-batch matching to the group rule calculator and wraps its list unchanged
        // in the response.
        List<OrderItemResultRespDto> orderItemResultRespDtos = sourceOrderGroupRuleCalculator.saleOrderOldBatchMatch(reqDto);
        return new RestResponse<>(orderItemResultRespDtos);
    }
}
