/*
 * Manages priority rule records and assembles a rule detail that includes its customer rows. Plain
 * create, update, delete and page reads go through OrderPriorityRuleDas with DtoHelper
 * conversions. queryDetail reads the first live rule and, unless its status equals the NO code,
 * loads the live customer rows whose ruleId matches and attaches them. Those customer rows are
 * read directly through OrderCustomerPriorityRuleDas, the same DAS the customer rule service uses.
 */
package com.brasanor.cube.center.source.biz.service.impl;

import cn.hutool.core.lang.Assert;

import com.brasanor.cube.center.source.api.dto.request.OrderPriorityRuleReqDto;
import com.brasanor.cube.center.source.api.dto.response.OrderCustomerPriorityRuleRespDto;
import com.brasanor.cube.center.source.api.dto.response.OrderPriorityRuleDetailRespDto;
import com.brasanor.cube.center.source.api.dto.response.OrderPriorityRuleRespDto;
import com.brasanor.cube.center.source.biz.service.IOrderPriorityRuleService;
import com.brasanor.cube.center.source.dao.das.OrderCustomerPriorityRuleDas;
import com.brasanor.cube.center.source.dao.das.OrderPriorityRuleDas;
import com.brasanor.cube.center.source.dao.eo.OrderCustomerPriorityRuleEo;
import com.brasanor.cube.center.source.dao.eo.OrderPriorityRuleEo;
import com.brasanor.cube.commons.dto.DtoHelper;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.brasanor.tcbj.api.dto.constant.enums.YesOrNoEnum;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 定仓优先级规则 服务实现类
 * </p>
 *
 */
@Service
public class OrderPriorityRuleServiceImpl implements IOrderPriorityRuleService {

    @Resource
    private OrderPriorityRuleDas orderPriorityRuleDas;
    @Resource
    private OrderCustomerPriorityRuleDas orderCustomerPriorityRuleDas;

    @Override
    public Long addOrderPriorityRule(OrderPriorityRuleReqDto addReqDto) {
        OrderPriorityRuleEo orderPriorityRuleEo = new OrderPriorityRuleEo();
        DtoHelper.dto2Eo(addReqDto, orderPriorityRuleEo);
        orderPriorityRuleDas.insert(orderPriorityRuleEo);
        return orderPriorityRuleEo.getId();
    }

    @Override
    public void modifyOrderPriorityRule(OrderPriorityRuleReqDto modifyReqDto) {
        // hutool's Assert.isTrue throws IllegalArgumentException with this message when the
        // condition is false, so an update without an id fails before any entity is built. The id
        // is what selects the row for updateSelective.
        Assert.isTrue(modifyReqDto.getId() != null, "id不能为空");
        OrderPriorityRuleEo orderPriorityRuleEo = new OrderPriorityRuleEo();
        DtoHelper.dto2Eo(modifyReqDto, orderPriorityRuleEo);
        orderPriorityRuleDas.updateSelective(orderPriorityRuleEo);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void removeOrderPriorityRule(String ids, Long instanceId) {
        // Uses the same comma-separated parsing as the other services: "1,2," removes 1 and 2,
        // while a blank inner or non-numeric piece throws and rollbackFor undoes the earlier
        // deletes.
        String[] removeIds = ids.split(",");
        for (String id : removeIds) {
            orderPriorityRuleDas.logicDeleteById(Long.valueOf(id));
        }
    }

    @Override
    public OrderPriorityRuleRespDto queryById(Long id) {
        OrderPriorityRuleEo orderPriorityRuleEo = orderPriorityRuleDas.selectByPrimaryKey(id);
        OrderPriorityRuleRespDto orderPriorityRuleRespDto = new OrderPriorityRuleRespDto();
        DtoHelper.eo2Dto(orderPriorityRuleEo, orderPriorityRuleRespDto);
        return orderPriorityRuleRespDto;
    }

    /**
     * Fields of the request DTO are copied into the example entity for selectPage, and pageNum and
     * pageSize come from that same DTO.
     */
    @Override
    public PageInfo<OrderPriorityRuleRespDto> queryByPage(OrderPriorityRuleReqDto dto) {
        OrderPriorityRuleEo orderPriorityRuleEo=new OrderPriorityRuleEo();
        DtoHelper.dto2Eo(dto,orderPriorityRuleEo );
        PageInfo<OrderPriorityRuleEo> eoPageInfo = orderPriorityRuleDas.selectPage(orderPriorityRuleEo, dto.getPageNum(), dto.getPageSize());
        PageInfo<OrderPriorityRuleRespDto> dtoPageInfo = new PageInfo<>();
        // Skips "list" and "navigatepageNums" while copying page counters; the list is refilled
        // with response DTOs below.
        CubeBeanUtils.copyProperties(dtoPageInfo, eoPageInfo, "list","navigatepageNums");
        List<OrderPriorityRuleRespDto> dtoList = new ArrayList<>();
        DtoHelper.eoList2DtoList(eoPageInfo.getList(), dtoList, OrderPriorityRuleRespDto.class);
        dtoPageInfo.setList(dtoList);
        return dtoPageInfo;
    }

    /**
     * Treats the rule table as holding one effective rule: only the first row returned for the dr
     * = 0 example is used, and any others are ignored. Returns null when that select comes back
     * empty.
     */
    @Override
    public OrderPriorityRuleDetailRespDto queryDetail(){
        OrderPriorityRuleEo queryEo = new OrderPriorityRuleEo();
        queryEo.setDr(0);
        List<OrderPriorityRuleEo> ruleEos = orderPriorityRuleDas.select(queryEo);
        if (CollectionUtils.isEmpty(ruleEos)) {
            return null;
        }
        OrderPriorityRuleEo orderPriorityRuleEo = ruleEos.get(0);
        OrderPriorityRuleDetailRespDto orderPriorityRuleRespDto = new OrderPriorityRuleDetailRespDto();
        DtoHelper.eo2Dto(orderPriorityRuleEo, orderPriorityRuleRespDto);

        // When status equals YesOrNoEnum.NO's code, the detail is returned without loading
        // customers and customerPriorityRuleList is not set here. Any other status, including
        // null, goes on to load them.
        if (Objects.equals(orderPriorityRuleRespDto.getStatus(), YesOrNoEnum.NO.getCode())) {
            return orderPriorityRuleRespDto;
        }
        OrderCustomerPriorityRuleEo customerPriorityRuleQueryEo = new OrderCustomerPriorityRuleEo();
        customerPriorityRuleQueryEo.setDr(0);
        // The example carries dr = 0 and the rule's id, tying the customer lookup to this rule's
        // live rows.
        customerPriorityRuleQueryEo.setRuleId(orderPriorityRuleRespDto.getId());

        List<OrderCustomerPriorityRuleEo> customerPriorityRuleEos = orderCustomerPriorityRuleDas.select(customerPriorityRuleQueryEo);

        List<OrderCustomerPriorityRuleRespDto> dtoList = new ArrayList<>();
        DtoHelper.eoList2DtoList(customerPriorityRuleEos, dtoList, OrderCustomerPriorityRuleRespDto.class);
        // The converted customer rows are attached to the detail, so callers get the rule and its
        // customers in one object.
        orderPriorityRuleRespDto.setCustomerPriorityRuleList(dtoList);
        return orderPriorityRuleRespDto;

    }

}
