/*
 * Stores the delivery address of a sourcing order through OrderAddrDas and serves add, update,
 * logical delete, lookup by id or by sourcing order id, and paged queries. Request DTOs are copied
 * field by field into entities, and entities back into response DTOs. Writes apply the request
 * fields with no checks.
 */
package com.brasanor.cube.center.source.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.brasanor.cube.center.source.api.dto.request.OrderAddrReqDto;
import com.brasanor.cube.center.source.api.dto.response.OrderAddrRespDto;
import com.brasanor.cube.center.source.api.exception.SourceAssert;
import com.brasanor.cube.center.source.api.exception.SourceExceptionCode;
import com.brasanor.cube.center.source.biz.service.IOrderAddrService;
import com.brasanor.cube.center.source.dao.das.OrderAddrDas;
import com.brasanor.cube.center.source.dao.eo.OrderAddrEo;
import com.brasanor.cube.commons.dto.DtoHelper;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 订单地址服务实现
 */
@Service
public class OrderAddrServiceImpl implements IOrderAddrService {

    @Resource
    private OrderAddrDas orderAddrDas;

    @Override
    public Long addOrderAddr(OrderAddrReqDto addReqDto) {
        OrderAddrEo orderAddrEo = new OrderAddrEo();
        DtoHelper.dto2Eo(addReqDto, orderAddrEo);
        // The id is read from the entity after insert, so it depends on the insert filling in the
        // generated key.
        orderAddrDas.insert(orderAddrEo);
        return orderAddrEo.getId();
    }

    @Override
    public void modifyOrderAddr(OrderAddrReqDto modifyReqDto) {
        OrderAddrEo orderAddrEo = new OrderAddrEo();
        DtoHelper.dto2Eo(modifyReqDto, orderAddrEo);
        orderAddrDas.updateSelective(orderAddrEo);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void removeOrderAddr(String ids, Long instanceId) {
        // Same comma-separated id format as for freight costs, e.g. "5,9"; a piece that is not a
        // number throws, and the transaction rolls back deletes already done.
        String[] removeIds = ids.split(",");
        for (String id : removeIds) {
            orderAddrDas.logicDeleteById(Long.valueOf(id));
        }
    }

    @Override
    public OrderAddrRespDto queryById(Long id) {
        OrderAddrEo orderAddrEo = orderAddrDas.selectByPrimaryKey(id);
        if (orderAddrEo == null) {
            return null;
        }
        OrderAddrRespDto orderAddrRespDto = new OrderAddrRespDto();
        DtoHelper.eo2Dto(orderAddrEo, orderAddrRespDto);
        return orderAddrRespDto;
    }

    @Override
    public OrderAddrRespDto queryByOrderId(Long orderId) {
        // A null order id fails with a parameter error before any query runs.
        SourceAssert.notNull(orderId, SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, "寻源单id");
        OrderAddrEo queryEo = new OrderAddrEo();
        queryEo.setSgOrderId(orderId);
        // Matches on the sourcing order id alone; no match yields null.
        OrderAddrEo orderAddrEo = orderAddrDas.selectOne(queryEo);
        if (Objects.nonNull(orderAddrEo)) {
            OrderAddrRespDto orderAddrRespDto = new OrderAddrRespDto();
            CubeBeanUtils.copyProperties(orderAddrRespDto, orderAddrEo);
            return orderAddrRespDto;
        }
        return null;
    }

    @Override
    public PageInfo<OrderAddrRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        // The JSON filter maps onto the entity as equality conditions only: unlike freight costs,
        // there is no fuzzy matching and no ordering here.
        OrderAddrReqDto orderAddrReqDto = JSON.parseObject(filter,OrderAddrReqDto.class);
        OrderAddrEo orderAddrEo = new OrderAddrEo();
        DtoHelper.dto2Eo(orderAddrReqDto, orderAddrEo);
        PageInfo<OrderAddrEo> eoPageInfo = orderAddrDas.selectPage(orderAddrEo, pageNum, pageSize);
        PageInfo<OrderAddrRespDto> dtoPageInfo = new PageInfo();
        // Page totals are copied, and the list is rebuilt as response DTOs below.
        CubeBeanUtils.copyProperties(dtoPageInfo, eoPageInfo, "list", "navigatepageNums");
        List<OrderAddrRespDto> dtoList = new ArrayList();
        DtoHelper.eoList2DtoList(eoPageInfo.getList(), dtoList, OrderAddrRespDto.class);
        dtoPageInfo.setList(dtoList);
        return dtoPageInfo;
    }
}
