/*
 * Keeps order item rows in OrderItemDas, mapping request DTOs to OrderItemEo on writes and
 * entities back to OrderItemRespDto on reads. Each call builds its own entity and shares nothing
 * but the injected DAS. Reads go by id, by sgOrderId, or by a JSON filter with paging. Removal
 * logically deletes a comma-separated id list in one transaction.
 */
package com.brasanor.cube.center.source.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.brasanor.cube.center.source.api.dto.request.OrderItemReqDto;
import com.brasanor.cube.center.source.api.dto.response.OrderItemRespDto;
import com.brasanor.cube.center.source.api.exception.SourceAssert;
import com.brasanor.cube.center.source.api.exception.SourceExceptionCode;
import com.brasanor.cube.center.source.biz.service.IOrderItemService;
import com.brasanor.cube.center.source.dao.das.OrderItemDas;
import com.brasanor.cube.center.source.dao.eo.OrderItemEo;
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
 * 寻源子单行 服务实现类
 * </p>
 *
 */
@Service
public class OrderItemServiceImpl implements IOrderItemService {

    @Resource
    private OrderItemDas orderItemDas;


    @Override
    public Long addOrderItem(OrderItemReqDto addReqDto) {
        OrderItemEo orderItemEo = new OrderItemEo();
        DtoHelper.dto2Eo(addReqDto, orderItemEo);
        orderItemDas.insert(orderItemEo);
        return orderItemEo.getId();
    }

    /**
     * Uses CubeBeanUtils.copyCollection rather than DtoHelper, as the single add does, to turn
     * each request DTO into an OrderItemEo. It then inserts the whole list in one insertBatch call
     * and returns that call's int result.
     */
    @Override
    public int batchAddOrderItem(List<OrderItemReqDto> addReqDtoList) {
        List<OrderItemEo> orderItemEoList = new ArrayList<>();
        CubeBeanUtils.copyCollection(orderItemEoList, addReqDtoList, OrderItemEo.class);
        return orderItemDas.insertBatch(orderItemEoList);
    }


    /**
     * Updates the row whose id is copied from the request; no existence check is made first.
     */
    @Override
    public void modifyOrderItem(OrderItemReqDto modifyReqDto) {
        OrderItemEo orderItemEo = new OrderItemEo();
        DtoHelper.dto2Eo(modifyReqDto, orderItemEo);
        orderItemDas.updateSelective(orderItemEo);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void removeOrderItem(String ids, Long instanceId) {
        // For "5,9" the loop deletes ids 5 and 9. A non-numeric or empty inner piece throws
        // NumberFormatException, and the transaction then rolls back the deletes already issued.
        String[] removeIds = ids.split(",");
        for (String id : removeIds) {
            orderItemDas.logicDeleteById(Long.valueOf(id));
        }

    }

    @Override
    public OrderItemRespDto queryById(Long id) {
        OrderItemEo orderItemEo = orderItemDas.selectByPrimaryKey(id);
        // A missing row gives null instead of an empty DTO.
        if (orderItemEo == null) {
            return null;
        }
        OrderItemRespDto orderItemRespDto = new OrderItemRespDto();
        DtoHelper.eo2Dto(orderItemEo, orderItemRespDto);
        return orderItemRespDto;
    }

    @Override
    public List<OrderItemRespDto> queryByOrderId(Long orderId) {
        // Rejects a null orderId up front with the CHECK_PARAM_CAN_NOT_NULL code, naming the order
        // id in the message argument.
        SourceAssert.notNull(orderId, SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, "寻源单id");
        OrderItemEo queryEo = new OrderItemEo();
        queryEo.setSgOrderId(orderId);
        List<OrderItemEo> orderItemEoList = orderItemDas.select(queryEo);

        if (CollectionUtils.isNotEmpty(orderItemEoList)) {
            List<OrderItemRespDto> orderItemRespDtoList = new ArrayList<>();
            CubeBeanUtils.copyCollection(orderItemRespDtoList, orderItemEoList, OrderItemRespDto.class);
            return orderItemRespDtoList;
        }
        // An empty match returns null, not an empty list, so callers must null-check the result.
        return null;
    }

    @Override
    public PageInfo<OrderItemRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        // filter holds OrderItemReqDto fields as JSON; paging is taken from the separate arguments
        // instead.
        OrderItemReqDto orderItemReqDto = JSON.parseObject(filter, OrderItemReqDto.class);

        OrderItemEo orderItemEo=new OrderItemEo();
        DtoHelper.dto2Eo(orderItemReqDto,orderItemEo );
        PageInfo<OrderItemEo> eoPageInfo = orderItemDas.selectPage(orderItemEo, pageNum, pageSize);
        PageInfo<OrderItemRespDto> dtoPageInfo = new PageInfo<>();
        // Only the page counters are copied; "list" and "navigatepageNums" are skipped, and the
        // list is rebuilt as response DTOs below.
        CubeBeanUtils.copyProperties(dtoPageInfo, eoPageInfo, "list","navigatepageNums");
        List<OrderItemRespDto> dtoList = new ArrayList<>();
        DtoHelper.eoList2DtoList(eoPageInfo.getList(), dtoList, OrderItemRespDto.class);
        dtoPageInfo.setList(dtoList);
        return dtoPageInfo;
    }

}
