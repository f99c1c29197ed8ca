/*
 * Stores and queries warehouse supply ranges, which are rows that tie a load code to a physical
 * warehouse and to a province, city and area. A single add validates the request and rejects a
 * load code already on file. A batch save splits incoming rows into inserts and warehouse-code
 * updates, and removal deletes by a comma-separated id list. The paged and count queries both
 * parse a JSON filter and build their conditions through the shared queryWrapper, so their totals
 * agree. Every database access goes through the injected Das.
 */
package com.brasanor.cube.center.source.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.ExtQueryChainWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.brasanor.cube.center.source.api.dto.request.WarehouseProvideGoodsRangeReqDto;
import com.brasanor.cube.center.source.api.dto.response.WarehouseProvideGoodsRangeRespDto;
import com.brasanor.cube.center.source.api.exception.SourceAssert;
import com.brasanor.cube.center.source.api.exception.SourceExceptionCode;
import com.brasanor.cube.center.source.biz.service.IWarehouseProvideGoodsRangeService;
import com.brasanor.cube.center.source.dao.das.WarehouseProvideGoodsRangeDas;
import com.brasanor.cube.center.source.dao.eo.WarehouseProvideGoodsRangeEo;
import com.brasanor.cube.commons.dto.DtoHelper;
import com.brasanor.cube.commons.exceptions.BizException;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.github.pagehelper.PageInfo;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import liquibase.util.StringUtils;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 仓库供货区域 服务实现类
 * </p>
 *
 */
@Service
public class WarehouseProvideGoodsRangeServiceImpl implements IWarehouseProvideGoodsRangeService {

    /**
     * The only data access object; every read and write in this class goes through it.
     */
    @Resource
    private WarehouseProvideGoodsRangeDas  warehouseProvideGoodsRangeDas;

    /**
     * Validates first, then throws a BizException if any row already has the same load code, so a
     * duplicate stops before anything is written. Otherwise the request is copied into a new
     * entity and inserted, and that entity's id is returned.
     */
    @Override
    public Long addWarehouseProvideGoodsRange(WarehouseProvideGoodsRangeReqDto addReqDto) {
        this.checkParam(addReqDto);

        WarehouseProvideGoodsRangeEo eo = warehouseProvideGoodsRangeDas.filter()
                .eq("provide_load_code", addReqDto.getProvideLoadCode())
                .one();
        if(eo != null){
            throw new BizException("该仓库供货区域已存在");
        }
        WarehouseProvideGoodsRangeEo warehouseProvideGoodsRangeEo = new WarehouseProvideGoodsRangeEo();
        DtoHelper.dto2Eo(addReqDto, warehouseProvideGoodsRangeEo);
        warehouseProvideGoodsRangeDas.insert(warehouseProvideGoodsRangeEo);

        return warehouseProvideGoodsRangeEo.getId();
    }

    /**
     * Load code, physical warehouse code and province code are always required; city code is
     * required only when the request's check flag is true. Each failed check throws through
     * SourceAssert, with the field's display name as the message argument.
     */
    private void checkParam(WarehouseProvideGoodsRangeReqDto addReqDto) {
        SourceAssert.notBlank(addReqDto.getProvideLoadCode(),
                SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL,new String[]{"收货地区代码"});
        SourceAssert.notBlank(addReqDto.getPhysicsWarehouseCode(),
                SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL,new String[]{"物理仓编码"});
        SourceAssert.notBlank(addReqDto.getProvinceCode(),
                SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL,new String[]{"省编码"});
        if (addReqDto.getCheckAreaCodeIsNull()){
            SourceAssert.notBlank(addReqDto.getCityCode(),
                    SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL,new String[]{"市编码"});
        }
    }

    /**
     * Unlike add, there is no validation or duplicate check here. The request is copied into a
     * fresh entity and passed straight to updateSelective, so which row changes and which columns
     * are written depend on the fields the caller set.
     */
    @Override
    public void modifyWarehouseProvideGoodsRange(WarehouseProvideGoodsRangeReqDto modifyReqDto) {
        WarehouseProvideGoodsRangeEo warehouseProvideGoodsRangeEo = new WarehouseProvideGoodsRangeEo();
        DtoHelper.dto2Eo(modifyReqDto, warehouseProvideGoodsRangeEo);
        warehouseProvideGoodsRangeDas.updateSelective(warehouseProvideGoodsRangeEo);
    }

    /**
     * Ids arrive as one comma-separated string, so "3,7,9" deletes rows 3, 7 and 9 one at a time.
     * A part that is not a number throws NumberFormatException, and so does the single empty part
     * produced by an empty string. In that case rollbackFor undoes the deletes already made in
     * this call.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void removeWarehouseProvideGoodsRange(String ids) {
        String[] removeIds = ids.split(",");
        for (String id : removeIds) {
            warehouseProvideGoodsRangeDas.logicDeleteById(Long.valueOf(id));
        }
    }

    /**
     * Returns null rather than throwing when no row has this id.
     */
    @Override
    public WarehouseProvideGoodsRangeRespDto queryById(Long id) {
        WarehouseProvideGoodsRangeEo warehouseProvideGoodsRangeEo = warehouseProvideGoodsRangeDas.selectByPrimaryKey(id);
        if (warehouseProvideGoodsRangeEo == null) {
            return null;
        }
        WarehouseProvideGoodsRangeRespDto warehouseProvideGoodsRangeRespDto = new WarehouseProvideGoodsRangeRespDto();
        DtoHelper.eo2Dto(warehouseProvideGoodsRangeEo, warehouseProvideGoodsRangeRespDto);
        return warehouseProvideGoodsRangeRespDto;
    }

    @Override
    public PageInfo<WarehouseProvideGoodsRangeRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        // The filter is JSON for the request DTO; queryWrapper tolerates a null request and then
        // adds only its fixed condition and ordering.
        WarehouseProvideGoodsRangeReqDto warehouseProvideGoodsRangeReqDto = JSON.parseObject(filter, WarehouseProvideGoodsRangeReqDto.class);
        LambdaQueryWrapper<WarehouseProvideGoodsRangeEo> wrapper = queryWrapper(warehouseProvideGoodsRangeReqDto);
        // Paging runs through the mapper's selectPage, so page number, size and total are carried
        // into a PageHelper page, from which PageInfo derives the page count and navigation fields.
        IPage<WarehouseProvideGoodsRangeEo> page=warehouseProvideGoodsRangeDas.getMapper().selectPage(new Page<>(pageNum, pageSize),wrapper);
        com.github.pagehelper.Page<WarehouseProvideGoodsRangeEo> eoPage = new com.github.pagehelper.Page<>(pageNum, pageSize);
        eoPage.setTotal(page.getTotal());
        eoPage.addAll(page.getRecords());
        PageInfo<WarehouseProvideGoodsRangeEo> eoPageInfo = new PageInfo<>(eoPage);

        PageInfo<WarehouseProvideGoodsRangeRespDto> dtoPageInfo = new PageInfo<>();
        // The list and the page-number array are left out of the copy because their element types
        // differ; the list is converted separately below and the navigation numbers are not
        // carried over.
        CubeBeanUtils.copyProperties(dtoPageInfo, eoPageInfo, "list", "navigatepageNums");

        List<WarehouseProvideGoodsRangeRespDto> dtoList = new ArrayList<>();
        DtoHelper.eoList2DtoList(eoPageInfo.getList(), dtoList, WarehouseProvideGoodsRangeRespDto.class);
        dtoPageInfo.setList(dtoList);

        return dtoPageInfo;
    }

    @Override
    public List<WarehouseProvideGoodsRangeRespDto> queryWarehouseProvideGoodsRangeRespDtoListByWarehouseCode(List<String> warehouseCodes,
                                                                                                            String provinceCode, String cityCode, String areaCode) {

        // Warehouse codes always become an IN condition. For province, city and area, Optional
        // skips only null, so an empty string still adds an equality condition, unlike
        // queryWrapper, which also skips empty strings. Each code that is present is added by
        // calling eq on children0.
        ExtQueryChainWrapper<WarehouseProvideGoodsRangeEo> children0 = warehouseProvideGoodsRangeDas.filter()
                .in("physics_warehouse_code", warehouseCodes);

        ExtQueryChainWrapper<WarehouseProvideGoodsRangeEo> children1 = Optional.ofNullable(provinceCode)
                .map(code -> children0.eq("province_code", provinceCode)).orElse(children0);

        ExtQueryChainWrapper<WarehouseProvideGoodsRangeEo> children2 = Optional.ofNullable(cityCode)
                .map(code -> children0.eq("city_code", cityCode)).orElse(children1);

        ExtQueryChainWrapper<WarehouseProvideGoodsRangeEo> children3 = Optional.ofNullable(areaCode)
                .map(code -> children0.eq("area_code", areaCode)).orElse(children2);

        List<WarehouseProvideGoodsRangeEo> resultList = children3.list(10000);

        // An empty result returns null, not an empty list, so callers must check for null.
        if (CollectionUtils.isNotEmpty(resultList)){
            List<WarehouseProvideGoodsRangeRespDto> respDtoList = new ArrayList<>();
            CubeBeanUtils.copyCollection(respDtoList,resultList, WarehouseProvideGoodsRangeRespDto.class);
            return respDtoList;
        }

        return null;
    }

    /**
     * Null or empty input is a no-op. The transaction rolls back every insert and update made in
     * the call if any of them throws.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void batchSave(List<WarehouseProvideGoodsRangeReqDto> reqList) {
        if (CollectionUtils.isEmpty(reqList)) {
            return;
        }
        // Each request becomes an entity with the operator recorded as both creator and updater.
        List<WarehouseProvideGoodsRangeEo> eoList = reqList.stream().map(i -> {
            WarehouseProvideGoodsRangeEo eo = new WarehouseProvideGoodsRangeEo();
            DtoHelper.dto2Eo(i, eo);
            eo.setCreatePerson(i.getOperator());
            eo.setUpdatePerson(i.getOperator());
            return eo;
        }).collect(Collectors.toList());
        // Existing rows are looked up by every incoming load code in one query.
        List<WarehouseProvideGoodsRangeEo> list = warehouseProvideGoodsRangeDas.filter()
                .in("provide_load_code", eoList.stream().map(WarehouseProvideGoodsRangeEo::getProvideLoadCode).collect(Collectors.toList()))
                .list();
        List<WarehouseProvideGoodsRangeEo> insertList = Lists.newArrayList();
        List<WarehouseProvideGoodsRangeEo> updateList = Lists.newArrayList();
        // Existing rows are keyed by getUniqueKey, keeping the first row when keys repeat. An
        // incoming row whose key matches has only its physical warehouse code copied onto the
        // stored row, which is then updated; its other fields are dropped. Unmatched rows are
        // inserted. If two incoming rows match the same stored row, both updates write the later
        // row's warehouse code.
        if (CollectionUtils.isNotEmpty(list)) {
            Map<String, WarehouseProvideGoodsRangeEo> map = list.stream().collect(Collectors.toMap(WarehouseProvideGoodsRangeEo::getUniqueKey, Function.identity(), (k1, k2) -> k1));
            eoList.forEach(i -> {
                if (map.containsKey(i.getUniqueKey())) {
                    WarehouseProvideGoodsRangeEo updateEo = map.get(i.getUniqueKey());
                    updateEo.setPhysicsWarehouseCode(i.getPhysicsWarehouseCode());
                    updateList.add(updateEo);
                } else {
                    insertList.add(i);
                }
            });
        } else {
            // When none of the load codes exist, every incoming row is inserted here and both
            // lists stay empty, so the steps below add nothing.
            warehouseProvideGoodsRangeDas.insertBatch(eoList);
        }
        if (CollectionUtils.isNotEmpty(insertList)) {
            warehouseProvideGoodsRangeDas.insertBatch(insertList);
        }
        if (CollectionUtils.isNotEmpty(updateList)) {
            updateList.forEach(i -> warehouseProvideGoodsRangeDas.updateSelective(i));
        }

    }
    /**
     * Builds the same wrapper as queryByPage, so for the same filter the count equals that page
     * query's total.
     */
    @Override
    public Integer queryByCount(String filter) {
        WarehouseProvideGoodsRangeReqDto warehouseProvideGoodsRangeReqDto = JSON.parseObject(filter, WarehouseProvideGoodsRangeReqDto.class);
        LambdaQueryWrapper<WarehouseProvideGoodsRangeEo> wrapper = queryWrapper(warehouseProvideGoodsRangeReqDto);

        return warehouseProvideGoodsRangeDas.count(wrapper);
    }

    /**
     * Each non-empty scalar field adds an equality condition, except the load code, which adds a
     * LIKE. Non-empty code lists add IN conditions. All conditions are ANDed, so giving both
     * provinceCode and provinceCodes requires a row to satisfy both. Example:
     * {"provinceCode":"A","cityCodes":["B","C"]} yields province = A and city in (B, C).
     */
    private LambdaQueryWrapper<WarehouseProvideGoodsRangeEo> queryWrapper(WarehouseProvideGoodsRangeReqDto reqDto) {
        LambdaQueryWrapper<WarehouseProvideGoodsRangeEo> wrapper = new LambdaQueryWrapper<>();
        if (reqDto != null) {
            if (StringUtils.isNotEmpty(reqDto.getPhysicsWarehouseCode())) {
                wrapper.eq(WarehouseProvideGoodsRangeEo::getPhysicsWarehouseCode, reqDto.getPhysicsWarehouseCode());
            }
            if (StringUtils.isNotEmpty(reqDto.getProvinceCode())) {
                wrapper.eq(WarehouseProvideGoodsRangeEo::getProvinceCode, reqDto.getProvinceCode());
            }
            if (StringUtils.isNotEmpty(reqDto.getCityCode())) {
                wrapper.eq(WarehouseProvideGoodsRangeEo::getCityCode, reqDto.getCityCode());
            }
            if (StringUtils.isNotEmpty(reqDto.getAreaCode())) {
                wrapper.eq(WarehouseProvideGoodsRangeEo::getAreaCode, reqDto.getAreaCode());
            }
            if (StringUtils.isNotEmpty(reqDto.getProvideLoadCode())) {
                wrapper.like(WarehouseProvideGoodsRangeEo::getProvideLoadCode, "%" + reqDto.getProvideLoadCode() + "%");
            }
            if (CollectionUtils.isNotEmpty(reqDto.getProvinceCodes())) {
                wrapper.in(WarehouseProvideGoodsRangeEo::getProvinceCode, reqDto.getProvinceCodes());
            }
            if (CollectionUtils.isNotEmpty(reqDto.getAreaCodes())) {
                wrapper.in(WarehouseProvideGoodsRangeEo::getAreaCode, reqDto.getAreaCodes());
            }
            if (CollectionUtils.isNotEmpty(reqDto.getCityCodes())) {
                wrapper.in(WarehouseProvideGoodsRangeEo::getCityCode, reqDto.getCityCodes());
            }
        }
        // Added whatever the request holds, together with newest-first ordering by create time.
        wrapper.eq(WarehouseProvideGoodsRangeEo::getDr, 0);
        wrapper.orderByDesc(WarehouseProvideGoodsRangeEo::getCreateTime);
        return wrapper;
    }

}
