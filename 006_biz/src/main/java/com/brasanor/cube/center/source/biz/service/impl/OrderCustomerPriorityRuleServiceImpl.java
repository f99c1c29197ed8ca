/*
 * Manages the customer rows of the priority rule. Each method turns the incoming request DTO into
 * an OrderCustomerPriorityRuleEo with DtoHelper and hands it to OrderCustomerPriorityRuleDas; the
 * read paths map entities back into response DTOs. The add path refuses a customer code that
 * already has a live row, while the save path updates that row instead. Callers therefore choose
 * strict creation or an upsert by picking the method.
 */
package com.brasanor.cube.center.source.biz.service.impl;

import cn.hutool.core.collection.CollectionUtil;

import com.brasanor.cube.center.source.api.dto.request.OrderCustomerPriorityRuleReqDto;
import com.brasanor.cube.center.source.api.dto.response.OrderCustomerPriorityRuleRespDto;
import com.brasanor.cube.center.source.biz.service.IOrderCustomerPriorityRuleService;
import com.brasanor.cube.center.source.dao.das.OrderCustomerPriorityRuleDas;
import com.brasanor.cube.center.source.dao.eo.OrderCustomerPriorityRuleEo;
import com.brasanor.cube.commons.dto.DtoHelper;
import com.brasanor.cube.commons.exceptions.BizException;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 定仓优先级规则-客户表 服务实现类
 * </p>
 */
@Service
public class OrderCustomerPriorityRuleServiceImpl implements IOrderCustomerPriorityRuleService {

    @Resource
    private OrderCustomerPriorityRuleDas orderCustomerPriorityRuleDas;

    @Override
    public Long addOrderCustomerPriorityRule(OrderCustomerPriorityRuleReqDto addReqDto) {
        // isBlank treats null, empty and whitespace-only codes alike, so "  " is refused here
        // before any query runs and a null code never reaches the duplicate lookup below.
        if (StringUtils.isBlank(addReqDto.getCustomerCode())) {
            throw new BizException("客户编码不能为空");
        }
        // Matches the live rows (filter() reads dr = 0) on the exact customer_code value.
        List<OrderCustomerPriorityRuleEo> list = orderCustomerPriorityRuleDas.filter().eq("customer_code", addReqDto.getCustomerCode()).list();
        // Any live match, even a single one, aborts the add with BizException before anything is
        // inserted; saveOrderCustomerPriorityRule is the path that overwrites an existing customer
        // row instead.
        if (CollectionUtil.isNotEmpty(list)) {
            throw new BizException("客户已存在，无需重复添加");
        }
        OrderCustomerPriorityRuleEo orderCustomerPriorityRuleEo = new OrderCustomerPriorityRuleEo();
        DtoHelper.dto2Eo(addReqDto, orderCustomerPriorityRuleEo);
        orderCustomerPriorityRuleDas.insert(orderCustomerPriorityRuleEo);
        // The returned id is read from the entity after insert, so it is whatever value the insert
        // call left on that object.
        return orderCustomerPriorityRuleEo.getId();
    }

    /**
     * Upsert keyed on customer_code. Unlike the add path it neither checks for a blank code nor
     * rejects duplicates, and if several live rows share the code only the first one returned by
     * list() is updated.
     */
    @Override
    public Long saveOrderCustomerPriorityRule(OrderCustomerPriorityRuleReqDto addReqDto){
        OrderCustomerPriorityRuleEo orderCustomerPriorityRuleEo = new OrderCustomerPriorityRuleEo();
        DtoHelper.dto2Eo(addReqDto, orderCustomerPriorityRuleEo);
        List<OrderCustomerPriorityRuleEo> list = orderCustomerPriorityRuleDas.filter().eq("customer_code", addReqDto.getCustomerCode()).list();
        if (CollectionUtil.isNotEmpty(list)) {
            Long id = list.get(0).getId();
            // Copying the existing row's id onto the freshly built entity makes updateSelective
            // act on that row rather than on any id the request carried.
            orderCustomerPriorityRuleEo.setId(id);
            orderCustomerPriorityRuleDas.updateSelective(orderCustomerPriorityRuleEo);
            return orderCustomerPriorityRuleEo.getId();
        }
        orderCustomerPriorityRuleDas.insert(orderCustomerPriorityRuleEo);
        return orderCustomerPriorityRuleEo.getId();
    }

    /**
     * The row is chosen only by the id copied from the request; no existence or duplicate-code
     * check is made before updateSelective.
     */
    @Override
    public void modifyOrderCustomerPriorityRule(OrderCustomerPriorityRuleReqDto modifyReqDto) {
        OrderCustomerPriorityRuleEo orderCustomerPriorityRuleEo = new OrderCustomerPriorityRuleEo();
        DtoHelper.dto2Eo(modifyReqDto, orderCustomerPriorityRuleEo);
        orderCustomerPriorityRuleDas.updateSelective(orderCustomerPriorityRuleEo);
    }

    /**
     * Deletes are logical, one call per id. With rollbackFor = Exception.class, an exception
     * partway through the loop rolls back the ids already processed. A null list fails at the for
     * loop.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void removeOrderCustomerPriorityRule(List<Long> ids) {
        for (Long id: ids) {
            orderCustomerPriorityRuleDas.logicDeleteById(id);
        }
    }

    @Override
    public OrderCustomerPriorityRuleRespDto queryById(Long id) {
        OrderCustomerPriorityRuleEo orderCustomerPriorityRuleEo = orderCustomerPriorityRuleDas.selectByPrimaryKey(id);
        OrderCustomerPriorityRuleRespDto orderCustomerPriorityRuleRespDto = new OrderCustomerPriorityRuleRespDto();
        DtoHelper.eo2Dto(orderCustomerPriorityRuleEo, orderCustomerPriorityRuleRespDto);
        return orderCustomerPriorityRuleRespDto;
    }

    /**
     * The same request DTO supplies both the fields copied into the example entity for selectPage
     * and the pageNum and pageSize values.
     */
    @Override
    public PageInfo<OrderCustomerPriorityRuleRespDto> queryByPage(OrderCustomerPriorityRuleReqDto dto) {
        OrderCustomerPriorityRuleEo orderCustomerPriorityRuleEo=new OrderCustomerPriorityRuleEo();
        DtoHelper.dto2Eo(dto,orderCustomerPriorityRuleEo );
        PageInfo<OrderCustomerPriorityRuleEo> eoPageInfo = orderCustomerPriorityRuleDas.selectPage(orderCustomerPriorityRuleEo, dto.getPageNum(), dto.getPageSize());
        PageInfo<OrderCustomerPriorityRuleRespDto> dtoPageInfo = new PageInfo<>();
        // Copies the paging counters from the entity page but skips "list", whose elements are
        // entities, and "navigatepageNums"; the list is rebuilt as response DTOs just below.
        CubeBeanUtils.copyProperties(dtoPageInfo, eoPageInfo, "list","navigatepageNums");
        List<OrderCustomerPriorityRuleRespDto> dtoList = new ArrayList<>();
        DtoHelper.eoList2DtoList(eoPageInfo.getList(), dtoList, OrderCustomerPriorityRuleRespDto.class);
        dtoPageInfo.setList(dtoList);
        return dtoPageInfo;
    }

}
