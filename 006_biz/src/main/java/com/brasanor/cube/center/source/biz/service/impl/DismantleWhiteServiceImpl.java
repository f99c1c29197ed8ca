/*
 * Stores and queries dismantle whitelist rows keyed by customer id, converting request DTOs to
 * entities with DtoHelper, passing them to DismantleWhiteDas, and converting results back to
 * response DTOs. Adding a single row fails if that customer already has one. Batch saving
 * logically deletes any rows for the incoming customers and inserts fresh ones in the same
 * transaction. The paged queries hand selectPage an entity built from the request, and the list
 * query caps its row count according to which customer filter is set.
 */
package com.brasanor.cube.center.source.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.extension.ExtQueryChainWrapper;
import com.brasanor.cube.center.source.api.dto.request.DismantleWhiteReqDto;
import com.brasanor.cube.center.source.api.dto.response.DismantleWhiteRespDto;
import com.brasanor.cube.center.source.api.exception.SourceAssert;
import com.brasanor.cube.center.source.api.exception.SourceExceptionCode;
import com.brasanor.cube.center.source.biz.service.IDismantleWhiteService;
import com.brasanor.cube.center.source.dao.das.DismantleWhiteDas;
import com.brasanor.cube.center.source.dao.eo.DismantleWhiteEo;
import com.brasanor.cube.commons.dto.DtoHelper;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.brasanor.eo.SqlFilter;
import com.github.pagehelper.PageInfo;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 分销解绑白名单表 服务实现类
 * </p>
 */
@Service
public class DismantleWhiteServiceImpl implements IDismantleWhiteService {

    @Resource
    private DismantleWhiteDas dismantleWhiteDas;

    @Override
    public Long addDismantleWhite(DismantleWhiteReqDto addReqDto) {
        // A row already holding this customer_id raises DATA_EXISTENCE before anything is
        // inserted.
        DismantleWhiteEo dismantleWhite = dismantleWhiteDas.filter().eq("customer_id",addReqDto.getCustomerId()).one();
        if (dismantleWhite != null) {
            throw SourceExceptionCode.DATA_EXISTENCE.buildBizException();
        }
        DismantleWhiteEo dismantleWhiteEo = new DismantleWhiteEo();
        DtoHelper.dto2Eo(addReqDto, dismantleWhiteEo);
        dismantleWhiteDas.insert(dismantleWhiteEo);
        // The returned id is whatever the entity carries after the insert call.
        return dismantleWhiteEo.getId();
    }

    @Override
    public void modifyDismantleWhite(DismantleWhiteReqDto modifyReqDto) {
        // There is no existence check here. The update targets whatever id the DTO carries.
        DismantleWhiteEo dismantleWhiteEo = new DismantleWhiteEo();
        DtoHelper.dto2Eo(modifyReqDto, dismantleWhiteEo);
        // 调用基础updateSelective方法
        dismantleWhiteDas.updateSelective(dismantleWhiteEo);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void removeDismantleWhite(String ids) {
        // ids is comma-separated, such as "3,7". A piece like " 7" or "" makes Long.valueOf throw
        // NumberFormatException, and the transaction then rolls back any deletes already done.
        String[] removeIds = ids.split(",");

        for (String id : removeIds) {
            dismantleWhiteDas.logicDeleteById(Long.valueOf(id));
        }
    }

    @Override
    public DismantleWhiteRespDto queryById(Long id) {

        DismantleWhiteEo dismantleWhiteEo = dismantleWhiteDas.selectByPrimaryKey(id);

        // A missing id returns null instead of raising an error, so callers must check for null.
        if (dismantleWhiteEo == null) {
            return null;
        }

        DismantleWhiteRespDto dismantleWhiteRespDto = new DismantleWhiteRespDto();
        DtoHelper.eo2Dto(dismantleWhiteEo, dismantleWhiteRespDto);

        return dismantleWhiteRespDto;

    }

    @Override
    public PageInfo<DismantleWhiteRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        // filter is a JSON string of request fields. The parsed DTO is copied onto an entity, and
        // selectPage receives that entity as its query.
        DismantleWhiteReqDto dismantleWhiteReqDto = JSON.parseObject(filter,DismantleWhiteReqDto.class);
        DismantleWhiteEo dismantleWhiteEo = new DismantleWhiteEo();
        DtoHelper.dto2Eo(dismantleWhiteReqDto, dismantleWhiteEo);
        PageInfo<DismantleWhiteEo> eoPageInfo = dismantleWhiteDas.selectPage(dismantleWhiteEo, pageNum, pageSize);

        PageInfo<DismantleWhiteRespDto> dtoPageInfo = new PageInfo<>();
        // Page metadata is copied across, except for list and navigatepageNums. The list is
        // rebuilt below as DTOs.
        CubeBeanUtils.copyProperties(dtoPageInfo, eoPageInfo, "list", "navigatepageNums");
        List<DismantleWhiteRespDto> dtoList = new ArrayList<>();

        DtoHelper.eoList2DtoList(eoPageInfo.getList(), dtoList, DismantleWhiteRespDto.class);
        dtoPageInfo.setList(dtoList);
        return dtoPageInfo;
    }

    /**
     * 白名单列表批量保存
     *
     * @param lists 白名单dto
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchSaveDismantleWhite(List<DismantleWhiteReqDto> lists) {
        // A null or empty list is rejected before any query runs.
        SourceAssert.notEmpty(lists, SourceExceptionCode.CHECK_PARAM_CAN_NOT_EMPTY, "客户id集合");

        List<Long> customerIds = lists.stream().map(DismantleWhiteReqDto::getCustomerId).collect(Collectors.toList());
        // The fetch is capped at lists.size(), which allows one existing row per requested
        // customer.
        List<DismantleWhiteEo> dismantleWhiteList = dismantleWhiteDas.filter()
                .in("customer_id", customerIds)
                .list(lists.size());

        if (CollectionUtils.isNotEmpty(dismantleWhiteList)) {
            // Existing rows are logically deleted rather than updated, so a re-saved customer gets
            // a new row id.
            dismantleWhiteList.forEach(i -> dismantleWhiteDas.logicDeleteById(i.getId()));
        }

        List<DismantleWhiteEo> eoList = lists.stream().map(i -> {
            DismantleWhiteEo eo = new DismantleWhiteEo();
            DtoHelper.dto2Eo(i, eo);
            // Each DTO's operator is recorded as both creator and updater.
            eo.setCreatePerson(i.getOperator());
            eo.setUpdatePerson(i.getOperator());
            return eo;
        }).collect(Collectors.toList());

        // The deletes and this insert share one transaction, so a failing insert also restores the
        // deleted rows.
        dismantleWhiteDas.insertBatch(eoList);
    }

    @Override
    public List<DismantleWhiteRespDto> queryList(DismantleWhiteReqDto queryDto) {
        ExtQueryChainWrapper<DismantleWhiteEo> filter = dismantleWhiteDas.filter();
        // With no customer filter, all rows up to 10000 are read. A customerIds list takes
        // precedence over customerId: for [5, 9] the IN filter is used with a cap of 2. A lone
        // customerId is capped at 10.
        Integer size = 10000;
        if (CollectionUtils.isNotEmpty(queryDto.getCustomerIds())) {
            filter.in("customer_id", queryDto.getCustomerIds());
            size = queryDto.getCustomerIds().size();
        } else if (Objects.nonNull(queryDto.getCustomerId())) {
            filter.eq("customer_id", queryDto.getCustomerId());
            size = 10;
        }

        List<DismantleWhiteEo> list = filter.list(size);
        List<DismantleWhiteRespDto> respDtoList = Lists.newArrayList();
        DtoHelper.eoList2DtoList(list, respDtoList, DismantleWhiteRespDto.class);
        return respDtoList;
    }

    @Override
    public PageInfo<DismantleWhiteRespDto> queryPage(DismantleWhiteReqDto queryDto) {
        DismantleWhiteEo dismantleWhiteEo = new DismantleWhiteEo();
        DtoHelper.dto2Eo(queryDto, dismantleWhiteEo);
        List<SqlFilter> sqlFilters = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(queryDto.getCustomerIds())) {
            // Clears any single customerId copied from the DTO, so the IN list alone selects
            // customers.
            dismantleWhiteEo.setCustomerId(null);
            sqlFilters.add(SqlFilter.in("customer_id", queryDto.getCustomerIds()));
        }
        dismantleWhiteEo.setSqlFilters(sqlFilters);
        // Results are ordered by customer_id, highest first, before the page is cut.
        dismantleWhiteEo.setOrderByDesc("customer_id");
        PageInfo<DismantleWhiteEo> eoPageInfo = dismantleWhiteDas.selectPage(dismantleWhiteEo, queryDto.getPageNum(), queryDto.getPageSize());

        PageInfo<DismantleWhiteRespDto> dtoPageInfo = new PageInfo<>();
        CubeBeanUtils.copyProperties(dtoPageInfo, eoPageInfo, "list", "navigatepageNums");
        List<DismantleWhiteRespDto> dtoList = new ArrayList<>();

        DtoHelper.eoList2DtoList(eoPageInfo.getList(), dtoList, DismantleWhiteRespDto.class);
        dtoPageInfo.setList(dtoList);
        return dtoPageInfo;
    }
}
