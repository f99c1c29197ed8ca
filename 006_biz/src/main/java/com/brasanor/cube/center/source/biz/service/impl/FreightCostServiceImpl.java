/*
 * Keeps freight cost routes, each tied to a logistics warehouse code and a route load code, and
 * serves create, update, logical delete, lookup, paging, counting and batch upsert over them
 * through FreightCostDas. Single adds are validated by checkParam and refused when the warehouse
 * and load code pair already exists. Batch saves instead split rows into updates and inserts by
 * unique key. Both insert paths set the route code to the warehouse code followed by the load
 * code. Paging and counting parse the same JSON filter and build their query entity through
 * queryWrapper, so both apply the same conditions.
 */
package com.brasanor.cube.center.source.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.extension.ExtQueryChainWrapper;
import com.brasanor.cube.center.source.api.dto.request.FreightCostReqDto;
import com.brasanor.cube.center.source.api.dto.response.FreightCostRespDto;
import com.brasanor.cube.center.source.api.exception.SourceAssert;
import com.brasanor.cube.center.source.api.exception.SourceExceptionCode;
import com.brasanor.cube.center.source.biz.service.IFreightCostService;
import com.brasanor.cube.center.source.dao.das.FreightCostDas;
import com.brasanor.cube.center.source.dao.eo.FreightCostEo;
import com.brasanor.cube.commons.dto.DtoHelper;
import com.brasanor.cube.commons.exceptions.BizException;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.brasanor.eo.SqlFilter;
import com.github.pagehelper.PageInfo;
import com.google.common.collect.Lists;

import java.math.BigDecimal;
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

@Service
public class FreightCostServiceImpl implements IFreightCostService {

    @Resource
    private FreightCostDas freightCostDas;

    @Override
    public Long addFreightCost(FreightCostReqDto addReqDto) {
        // Validation runs before the duplicate lookup, so a blank warehouse or load code is
        // rejected instead of being used as a query value.
        checkParam(addReqDto);
        // A route must be unique per warehouse code and route load code pair; an existing row for
        // the pair aborts the add.
        FreightCostEo eo = freightCostDas.filter().eq("logistics_warehouse_code", addReqDto.getLogisticsWarehouseCode())
                .eq("route_load_code", addReqDto.getRouteLoadCode()).one();
        if (eo != null) {
            throw new BizException("路线不唯一");
        }
        FreightCostEo freightCostEo = new FreightCostEo();
        DtoHelper.dto2Eo(addReqDto, freightCostEo);
        // Route code is a plain concatenation of the two codes, e.g. warehouse W01 and load code
        // 110000 give W01110000; batchSave builds it the same way.
        freightCostEo.setRouteCode(freightCostEo.getLogisticsWarehouseCode() + freightCostEo.getRouteLoadCode());
        freightCostDas.insert(freightCostEo);
        // The id is read from the entity after insert, so it depends on the insert filling in the
        // generated key.
        return freightCostEo.getId();
    }

    @Override
    public void modifyFreightCost(FreightCostReqDto modifyReqDto) {
        // Unlike add, no checkParam or uniqueness check runs here and the route code is not
        // rebuilt; updateSelective gets the entity copied from the request.
        FreightCostEo freightCostEo = new FreightCostEo();
        DtoHelper.dto2Eo(modifyReqDto, freightCostEo);
        freightCostDas.updateSelective(freightCostEo);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void removeFreightCost(String ids) {
        // Ids arrive as a comma-separated string such as "3,7", which deletes 3 and then 7; a
        // piece that is not a plain number makes Long.valueOf throw, and the transaction then
        // rolls back the deletes already made.
        String[] removeIds = ids.split(",");
        for (String id : removeIds) {
            freightCostDas.logicDeleteById(Long.valueOf(id));
        }
    }

    @Override
    public FreightCostRespDto queryById(Long id) {
        FreightCostEo freightCostEo = freightCostDas.selectByPrimaryKey(id);
        // A missing id yields null rather than an exception.
        if (freightCostEo == null) {
            return null;
        }
        FreightCostRespDto freightCostRespDto = new FreightCostRespDto();
        DtoHelper.eo2Dto(freightCostEo, freightCostRespDto);
        return freightCostRespDto;
    }

    @Override
    public PageInfo<FreightCostRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        // The filter is JSON of the request DTO; queryWrapper turns it into the example entity, as
        // queryByCount also does.
        FreightCostReqDto freightCostReqDto = JSON.parseObject(filter,FreightCostReqDto.class);
        FreightCostEo freightCostEo = queryWrapper(freightCostReqDto);
        PageInfo<FreightCostEo> eoPageInfo = freightCostDas.selectPage(freightCostEo, pageNum, pageSize);
        PageInfo<FreightCostRespDto> dtoPageInfo = new PageInfo();
        // Totals and page numbers are copied from the entity page; the list is left out because
        // its element type differs and is converted below, and navigatepageNums is left out as
        // well.
        CubeBeanUtils.copyProperties(dtoPageInfo, eoPageInfo, "list", "navigatepageNums");
        List<FreightCostRespDto> dtoList = new ArrayList();
        DtoHelper.eoList2DtoList(eoPageInfo.getList(), dtoList, FreightCostRespDto.class);
        dtoPageInfo.setList(dtoList);
        return dtoPageInfo;
    }

    @Override
    public List<FreightCostRespDto> queryListByWarehouseCodesAndRegionCode(List<String> warehouseCodes,
                                                                           String provinceCode,
                                                                           String cityCode,
                                                                           String areaCode) {

        // Rows must belong to one of the given warehouse codes; province, city and area conditions
        // follow only for codes that are not null.
        ExtQueryChainWrapper<FreightCostEo> warehouseWrapper = freightCostDas.filter().in("logistics_warehouse_code", warehouseCodes);

        // Each region step adds its equality through warehouseWrapper and, when its code is null,
        // passes on the previous step's wrapper instead; e.g. a null cityCode leaves cityWrapper
        // equal to provinceWrapper.
        ExtQueryChainWrapper<FreightCostEo> provinceWrapper = Optional.ofNullable(provinceCode).map(i -> warehouseWrapper.eq("province_code", provinceCode)).orElse(warehouseWrapper);

        ExtQueryChainWrapper<FreightCostEo> cityWrapper = Optional.ofNullable(cityCode).map(i -> warehouseWrapper.eq("city_code", cityCode)).orElse(provinceWrapper);

        ExtQueryChainWrapper<FreightCostEo> areaWrapper = Optional.ofNullable(areaCode).map(i -> warehouseWrapper.eq("area_code", areaCode)).orElse(cityWrapper);

        // At most 10000 rows are read.
        List<FreightCostEo> resultList = areaWrapper.list(10000);
        if (CollectionUtils.isNotEmpty(resultList)) {
            List<FreightCostRespDto> respDtoList = new ArrayList();
            CubeBeanUtils.copyCollection(respDtoList, resultList, FreightCostRespDto.class);
            return respDtoList;
        }
        // An empty result yields null, not an empty list; GeneralDataQuery hands this null on
        // unchanged.
        return null;
    }

    /**
     * 批量保存
     *
     * @param saveList 数据
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void batchSave(List<FreightCostReqDto> saveList) {
        if (CollectionUtils.isEmpty(saveList)) {
            return;
        }
        // Each request becomes an entity whose creator and updater are both taken from the
        // request's operator.
        List<FreightCostEo> eoList = saveList.stream().map(i -> {
            FreightCostEo eo = new FreightCostEo();
            DtoHelper.dto2Eo(i, eo);
            eo.setCreatePerson(i.getOperator());
            eo.setUpdatePerson(i.getOperator());
            return eo;
        }).collect(Collectors.toList());

        // Stored rows matching the incoming entities are fetched in one call and indexed by unique
        // key; if two stored rows share a key, the first is kept.
        List<FreightCostEo> list = freightCostDas.queryListByCondition(eoList);
        List<FreightCostEo> insertList = Lists.newArrayList();
        List<FreightCostEo> updateList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(list)) {
            Map<String, FreightCostEo> map = list.stream().collect(Collectors.toMap(FreightCostEo::getUniqueKey, Function.identity(), (k1, k2) -> k1));
            eoList.forEach(i -> {
                String uniqueKey = i.getUniqueKey();
                // On a match the stored row keeps its id and takes six fields from the request
                // (unit price, merchant name, route name, province, city, area); other request
                // fields are not applied.
                if (map.containsKey(uniqueKey)) {
                    FreightCostEo freightCostEo = map.get(uniqueKey);
                    freightCostEo.setVolumeUnitPrice(i.getVolumeUnitPrice());
                    freightCostEo.setLogisticsMerchantName(i.getLogisticsMerchantName());
                    freightCostEo.setRouteName(i.getRouteName());
                    freightCostEo.setProvinceCode(i.getProvinceCode());
                    freightCostEo.setCityCode(i.getCityCode());
                    freightCostEo.setAreaCode(i.getAreaCode());
                    updateList.add(freightCostEo);
                } else {
                    // Requests with no stored match are inserted; two requests sharing a key that
                    // is not yet stored both land in insertList.
                    insertList.add(i);
                }
            });
        } else {
            insertList.addAll(eoList);
        }

        if (CollectionUtils.isNotEmpty(insertList)) {
            // Route code is only built for inserts; updated rows keep their stored route code.
            insertList.forEach(i -> i.setRouteCode(i.getLogisticsWarehouseCode() + i.getRouteLoadCode()));
            freightCostDas.insertBatch(insertList);
        }
        if (CollectionUtils.isNotEmpty(updateList)) {
            // Updates go one row at a time while inserts go as one batch; the method's transaction
            // covers both.
            updateList.forEach(i -> freightCostDas.updateSelective(i));
        }
    }

    @Override
    public Integer queryByCount(String filter) {
        // Uses the same queryWrapper as queryByPage, so the count matches the paged query's
        // conditions.
        FreightCostReqDto freightCostReqDto = JSON.parseObject(filter,FreightCostReqDto.class);
        FreightCostEo freightCostEo = queryWrapper(freightCostReqDto);
        return freightCostDas.count(freightCostEo);
    }

    /**
     * Requires merchant, warehouse, route load, province and city codes to be non-blank; area code
     * is not checked.
     */
    private void checkParam(FreightCostReqDto addReqDto) {
        SourceAssert.notBlank(addReqDto.getLogisticsMerchantCode(), SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, "物流商编码");
        SourceAssert.notBlank(addReqDto.getLogisticsWarehouseCode(), SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, "物理仓编码");
        SourceAssert.notBlank(addReqDto.getRouteLoadCode(), SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, "收货地区代码");
        SourceAssert.notBlank(addReqDto.getProvinceCode(), SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, "省编码");
        SourceAssert.notBlank(addReqDto.getCityCode(), SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, "市编码");
        // Only null or negative prices are rejected: compareTo returns -1 for a negative value, so
        // 0 passes and -0.01 fails.
        if (addReqDto.getVolumeUnitPrice() == null || addReqDto.getVolumeUnitPrice().compareTo(BigDecimal.ZERO) == -1) {
            throw new BizException("体积单价必须大于零");
        }
    }

    /**
     * Request fields become equality conditions on the example entity, except route name, which
     * becomes a fuzzy match.
     */
    private FreightCostEo queryWrapper(FreightCostReqDto reqDto) {
        FreightCostEo freightCostEo = new FreightCostEo();
        List<SqlFilter> sqlFilters = Lists.newArrayList();
        DtoHelper.dto2Eo(reqDto, freightCostEo);
        if (reqDto != null && StringUtils.isNotEmpty(reqDto.getRouteName())) {
            // Route name is cleared so it is not also matched exactly, and a LIKE on %name% is
            // added instead, e.g. "East" matches any route name containing East.
            freightCostEo.setRouteName(null);
            sqlFilters.add(SqlFilter.like("route_name", "%" + reqDto.getRouteName() + "%"));
        }
        freightCostEo.setSqlFilters(sqlFilters);
        // Results come newest first by create_time.
        freightCostEo.setOrderByDesc("create_time");
        return freightCostEo;
    }
}
