/*
 * Implements the order service on top of OrderDas. Caller DTOs are copied into OrderEo entities
 * for insert, update and delete, and read results are copied back into response DTOs.
 * queryDetailById joins an order with its items and address, which it fetches from the item and
 * address services using the same id. optimisticModifyOrderEo writes through the raw mapper with a
 * caller-built UpdateWrapper and checks the affected row count. The class keeps no state between
 * calls beyond its three injected collaborators.
 */
package com.brasanor.cube.center.source.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.extension.ExtQueryChainWrapper;
import com.brasanor.cube.center.source.api.dto.request.OrderReqDto;
import com.brasanor.cube.center.source.api.dto.response.OrderAddrRespDto;
import com.brasanor.cube.center.source.api.dto.response.OrderDetailRespDto;
import com.brasanor.cube.center.source.api.dto.response.OrderItemRespDto;
import com.brasanor.cube.center.source.api.dto.response.OrderRespDto;
import com.brasanor.cube.center.source.api.exception.SourceAssert;
import com.brasanor.cube.center.source.api.exception.SourceExceptionCode;
import com.brasanor.cube.center.source.biz.service.IOrderAddrService;
import com.brasanor.cube.center.source.biz.service.IOrderItemService;
import com.brasanor.cube.center.source.biz.service.IOrderService;
import com.brasanor.cube.center.source.dao.das.OrderDas;
import com.brasanor.cube.center.source.dao.eo.OrderEo;
import com.brasanor.cube.commons.dto.DtoHelper;
import com.brasanor.cube.commons.exceptions.BizException;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 寻源单 服务实现类
 * </p>
 */
@Service
public class OrderServiceImpl implements IOrderService {
    private static final Logger logger = LoggerFactory.getLogger(OrderServiceImpl.class);

    @Resource
    private OrderDas orderDas;
    @Resource
    private IOrderItemService orderItemService;
    @Resource
    private IOrderAddrService orderAddrService;

    @Override
    public Long addOrder(OrderReqDto addReqDto) {
        OrderEo orderEo = new OrderEo();
        DtoHelper.dto2Eo(addReqDto, orderEo);
        this.orderDas.insert(orderEo);
        return orderEo.getId();
    }

    @Override
    public void modifyOrder(OrderReqDto modifyReqDto) {
        OrderEo orderEo = new OrderEo();
        DtoHelper.dto2Eo(modifyReqDto, orderEo);
        this.orderDas.updateSelective(orderEo);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void removeOrder(String ids, Long instanceId) {
        String[] removeIds = ids.split(",");
        for (String id : removeIds) {
            this.orderDas.logicDeleteById(Long.valueOf(id));
        }
    }

    @Override
    public OrderRespDto queryById(Long id) {
        // Matches on both id and dr = 0, so a row with this id but another dr value yields null,
        // the same as no row at all.
        OrderEo orderEo = this.orderDas.filter().eq("id", id).eq("dr", 0).one();
        if (orderEo == null) {
            return null;
        }
        OrderRespDto orderRespDto = new OrderRespDto();
        DtoHelper.eo2Dto(orderEo, orderRespDto);
        return orderRespDto;
    }

    /**
     * 根据寻源单id 查询寻源单详情（携带寻源单物流信息、寻源单明细）
     */
    @Override
    public OrderDetailRespDto queryDetailById(Long id) {
        // Fails before any query when id is null, reporting the parameter-empty code with the
        // field label.
        SourceAssert.notNull(id, SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL,"寻源单id");
        // 查询寻源单基本信息
        OrderEo orderEo = this.orderDas.filter().eq("id", id).eq("dr", 0).one();
        // Runs before the null check, so a miss is logged as null.
        logger.info("寻源单Eo信息：{}", JSON.toJSONString(orderEo));
        if (orderEo == null) {
            // Returning here skips the item and address lookups entirely.
            return null;
        }
        // 查询寻源单明细
        List<OrderItemRespDto> orderItemRespDtoList = orderItemService.queryByOrderId(id);
        // 查询寻源单物流信息
        OrderAddrRespDto orderAddrRespDto = orderAddrService.queryByOrderId(id);
        // 封装OrderDetailRespDto信息
        OrderDetailRespDto orderDetailRespDto = new OrderDetailRespDto();
        // Target comes first, source second. Items and address are set after this copy, so the
        // copy cannot overwrite them.
        CubeBeanUtils.copyProperties(orderDetailRespDto, orderEo);
        orderDetailRespDto.setOrderItemRespDtoList(orderItemRespDtoList);
        orderDetailRespDto.setOrderAddrRespDto(orderAddrRespDto);
        return orderDetailRespDto;
    }

    @Override
    public List<OrderRespDto> queryByLinkOrderNo(String linkOrderNo, String linkOrderType) {
        SourceAssert.notBlank(linkOrderNo, SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL,"关联单据");
        OrderEo queryEo = new OrderEo();
        queryEo.setLinkOrderNo(linkOrderNo);
        queryEo.setLinkOrderType(linkOrderType);
        queryEo.setOrderByDesc("update_time");
        List<OrderEo> orderEoList = orderDas.select(queryEo);
        if (CollectionUtils.isNotEmpty(orderEoList)){
            List<OrderRespDto> orderRespDtoList = new ArrayList<>();
            CubeBeanUtils.copyCollection(orderRespDtoList,orderEoList,OrderRespDto.class);
            return orderRespDtoList;
        }
        return null;
    }

    @Override
    public List<OrderRespDto> queryByLinkOrderNo(String linkOrderNo, String linkOrderType, String sgType) {
        SourceAssert.notBlank(linkOrderNo, SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL,"关联单据");
        OrderEo queryEo = new OrderEo();
        queryEo.setLinkOrderNo(linkOrderNo);
        queryEo.setLinkOrderType(linkOrderType);
        queryEo.setSgType(sgType);
        List<OrderEo> orderEoList = orderDas.select(queryEo);
        if (CollectionUtils.isNotEmpty(orderEoList)){
            List<OrderRespDto> orderRespDtoList = new ArrayList<>();
            CubeBeanUtils.copyCollection(orderRespDtoList,orderEoList,OrderRespDto.class);
            return orderRespDtoList;
        }
        return null;
    }

    @Override
    public PageInfo<OrderRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        // filter is the JSON text of an OrderReqDto. Its fields become the criteria Eo for
        // selectPage with the given page number and size.
        OrderReqDto orderReqDto = JSON.parseObject(filter,OrderReqDto.class);
        OrderEo orderEo = new OrderEo();
        DtoHelper.dto2Eo(orderReqDto, orderEo);
        PageInfo<OrderEo> eoPageInfo = this.orderDas.selectPage(orderEo,pageNum,pageSize);
        PageInfo<OrderRespDto> dtoPageInfo = new PageInfo<>();
        // Copies the paging metadata but skips list, which holds Eos and is replaced below by
        // converted DTOs, and skips navigatepageNums.
        CubeBeanUtils.copyProperties(dtoPageInfo, eoPageInfo, "list", "navigatepageNums");
        List<OrderRespDto> dtoList = new ArrayList<>();
        DtoHelper.eoList2DtoList(eoPageInfo.getList(), dtoList, OrderRespDto.class);
        dtoPageInfo.setList(dtoList);
        return dtoPageInfo;
    }

    /**
     * 乐观锁更新寻源单状态
     */
    @Override
    public int optimisticModifyOrderEo(OrderEo orderEo, UpdateWrapper<OrderEo> updateWrapper, int idealCount , boolean needThrow) {
        logger.info("optimisticModifyOrderEo入参orderEo={}，updateWrapper={}，idealCount={}，needThrow={}",
                JSON.toJSONString(orderEo),JSON.toJSONString(updateWrapper),idealCount,needThrow);
        // A wrapper with no where conditions would apply the update to every row, so it is refused
        // before any write.
        if (updateWrapper.isEmptyOfWhere()) {
            throw new BizException("-1","更新条件不允许为空");
        }
        // The system fields are filled on the Eo here because the update below goes straight to
        // the mapper, not through an OrderDas update method.
        orderDas.setUpdateSystemFields(orderEo);
        int optCount = orderDas.getMapper().update(orderEo,
                updateWrapper);
        if (needThrow && (optCount != idealCount)) {
            throw new BizException("-1","更新寻源单状态失败");
        }
        return optCount;
    }
}
