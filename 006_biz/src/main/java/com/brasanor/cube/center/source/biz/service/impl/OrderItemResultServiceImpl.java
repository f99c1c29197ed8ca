/*
 * Stores and reads order item result rows through OrderItemResultDas, converting between DTOs and
 * OrderItemResultEo with DtoHelper and CubeBeanUtils. Writes come in a single form, a
 * batch-from-request form and a batch-from-response form. Reads go by id, by sgOrderId, or by a
 * JSON filter with paging. Removal takes a comma-separated id string and deletes each id logically
 * inside one transaction.
 */
package com.brasanor.cube.center.source.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.brasanor.cube.center.source.api.dto.request.OrderItemResultReqDto;
import com.brasanor.cube.center.source.api.dto.response.OrderItemResultRespDto;
import com.brasanor.cube.center.source.api.exception.SourceAssert;
import com.brasanor.cube.center.source.api.exception.SourceExceptionCode;
import com.brasanor.cube.center.source.biz.service.IOrderItemResultService;
import com.brasanor.cube.center.source.dao.das.OrderItemResultDas;
import com.brasanor.cube.center.source.dao.eo.OrderItemResultEo;
import com.brasanor.cube.commons.dto.DtoHelper;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 定仓结果子单 服务实现类
 * </p>
 */
@Service
public class OrderItemResultServiceImpl implements IOrderItemResultService {

    @Resource
    private OrderItemResultDas orderItemResultDas;

    @Override
    public Long addOrderItemResult(OrderItemResultReqDto addReqDto) {
        OrderItemResultEo orderItemResultEo = new OrderItemResultEo();
        DtoHelper.dto2Eo(addReqDto, orderItemResultEo);
        orderItemResultDas.insert(orderItemResultEo);
        return orderItemResultEo.getId();
    }

    /**
     * Accepts any subtype of the request DTO. Each element is converted to a new
     * OrderItemResultEo, and the whole list goes to one insertBatch call whose int result is
     * returned as is.
     */
    @Override
    public int addOrderItemResultList(List<? extends OrderItemResultReqDto> addReqDtoList) {
        List<OrderItemResultEo> orderItemResultEoArrayList = new ArrayList<>();
        DtoHelper.dtoList2EoList(addReqDtoList, orderItemResultEoArrayList, OrderItemResultEo.class);
        return orderItemResultDas.insertBatch(orderItemResultEoArrayList);
    }

    /**
     * Same batch insert as above but fed with response DTOs, so results already held in response
     * form can be stored without first mapping them back to request DTOs.
     */
    @Override
    public int addOrderItemResultRespList(List<? extends OrderItemResultRespDto> addRespDtoList) {
        List<OrderItemResultEo> orderItemResultEoArrayList = new ArrayList<>();
        DtoHelper.dtoList2EoList(addRespDtoList, orderItemResultEoArrayList, OrderItemResultEo.class);
        return orderItemResultDas.insertBatch(orderItemResultEoArrayList);
    }


    /**
     * The row to update is picked only by the id copied from the request; nothing checks that it
     * exists first.
     */
    @Override
    public void modifyOrderItemResult(OrderItemResultReqDto modifyReqDto) {
        OrderItemResultEo orderItemResultEo = new OrderItemResultEo();
        DtoHelper.dto2Eo(modifyReqDto, orderItemResultEo);
        orderItemResultDas.updateSelective(orderItemResultEo);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void removeOrderItemResult(String ids, Long instanceId) {
        // String.split drops trailing empty pieces, so "3,7," yields 3 and 7. An inner gap such as
        // "3,,7" yields an empty piece, and Long.valueOf then throws NumberFormatException;
        // because of rollbackFor = Exception.class, the delete of 3 is rolled back too.
        String[] removeIds = ids.split(",");
        for (String id : removeIds) {
            orderItemResultDas.logicDeleteById(Long.valueOf(id));
        }

    }

    @Override
    public OrderItemResultRespDto queryById(Long id) {
        OrderItemResultEo orderItemResultEo = orderItemResultDas.selectByPrimaryKey(id);
        // A missing id yields null rather than an empty DTO, so callers must check for it.
        if (orderItemResultEo == null) {
            return null;
        }
        OrderItemResultRespDto orderItemResultRespDto = new OrderItemResultRespDto();
        DtoHelper.eo2Dto(orderItemResultEo, orderItemResultRespDto);
        return orderItemResultRespDto;
    }

    @Override
    public List<OrderItemResultRespDto> queryByOrderId(Long orderId) {
        // A null orderId is rejected with CHECK_PARAM_CAN_NOT_NULL before the example entity is
        // built or any query runs.
        SourceAssert.notNull(orderId, SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, "寻源单id");
        OrderItemResultEo queryEo = new OrderItemResultEo();
        queryEo.setSgOrderId(orderId);
        List<OrderItemResultEo> orderItemResultEoList = orderItemResultDas.select(queryEo);

        // When no rows match, the method returns null rather than an empty list, so callers must
        // null-check the result.
        if (CollectionUtils.isNotEmpty(orderItemResultEoList)) {
            List<OrderItemResultRespDto> orderItemResultRespDtoList = new ArrayList<>();
            CubeBeanUtils.copyCollection(orderItemResultRespDtoList, orderItemResultEoList, OrderItemResultRespDto.class);
            return orderItemResultRespDtoList;
        }
        return null;
    }

    @Override
    public PageInfo<OrderItemResultRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        // The filter is JSON text for OrderItemResultReqDto, and its fields are copied onto the
        // example entity. Paging comes from the separate pageNum and pageSize arguments, not from
        // the DTO.
        OrderItemResultReqDto orderItemResultReqDto = JSON.parseObject(filter, OrderItemResultReqDto.class);
        OrderItemResultEo orderItemResultEo=new OrderItemResultEo();
        DtoHelper.dto2Eo(orderItemResultReqDto,orderItemResultEo );
        PageInfo<OrderItemResultEo> eoPageInfo = orderItemResultDas.selectPage(orderItemResultEo, pageNum, pageSize);
        PageInfo<OrderItemResultRespDto> dtoPageInfo = new PageInfo<>();
        // Page counters are copied across, but "list" and "navigatepageNums" are skipped; the list
        // is replaced below with converted response DTOs.
        CubeBeanUtils.copyProperties(dtoPageInfo, eoPageInfo, "list","navigatepageNums");
        List<OrderItemResultRespDto> dtoList = new ArrayList<>();
        DtoHelper.eoList2DtoList(eoPageInfo.getList(), dtoList, OrderItemResultRespDto.class);
        dtoPageInfo.setList(dtoList);
        return dtoPageInfo;
    }

}
