/*
 * Manages one delivery threshold per physical warehouse code. A single add refuses a code that
 * already has a live row. A batch save upserts instead: codes that have a row get their threshold
 * overwritten, and the rest are inserted. Add, modify and batch save all pass the shared
 * checkParam validation before touching storage. Lookups use the data access object's filter()
 * builder or, for paging, queryWrapper, whose conditions feed a MyBatis-Plus page that is then
 * re-wrapped as a PageHelper PageInfo of response DTOs.
 */
package com.brasanor.cube.center.source.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.brasanor.cube.center.source.api.dto.request.WarehouseDeliveryThresholdReqDto;
import com.brasanor.cube.center.source.api.dto.response.WarehouseDeliveryThresholdRespDto;
import com.brasanor.cube.center.source.api.exception.SourceAssert;
import com.brasanor.cube.center.source.api.exception.SourceExceptionCode;
import com.brasanor.cube.center.source.biz.service.IWarehouseDeliveryThresholdService;
import com.brasanor.cube.center.source.dao.das.WarehouseDeliveryThresholdDas;
import com.brasanor.cube.center.source.dao.eo.WarehouseDeliveryThresholdEo;
import com.brasanor.cube.commons.dto.DtoHelper;
import com.brasanor.cube.commons.exceptions.BizException;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.brasanor.eo.BaseEo;
import com.github.pagehelper.PageInfo;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>仓库发货阈值</p>
 *
 */
@Service
public class WarehouseDeliveryThresholdServiceImpl implements IWarehouseDeliveryThresholdService {

    /**
     * Every read and write in this service goes through this data access object.
     */
    @Resource
    private WarehouseDeliveryThresholdDas warehouseDeliveryThresholdDas;

    @Override
    public Long addWarehouseDeliveryThreshold(WarehouseDeliveryThresholdReqDto addReqDto) {

        // Validation runs before the duplicate lookup, so a null warehouse code never reaches the
        // query.
        checkParam(addReqDto);

        // The duplicate check matches the live rows (filter() reads dr = 0) on the warehouse code.
        // one() expects at most a single match.
        WarehouseDeliveryThresholdEo eo = warehouseDeliveryThresholdDas.filter().eq("physics_warehouse_code",addReqDto.getPhysicsWarehouseCode()).one();
        if(eo != null){
            throw new BizException("该仓库发货阈值已存在");
        }

        WarehouseDeliveryThresholdEo warehouseDeliveryThresholdEo = new WarehouseDeliveryThresholdEo();

        // The entity is built fresh from the request. The method returns the id the entity holds
        // after insertBatch's single-row counterpart, insert, has run.
        DtoHelper.dto2Eo(addReqDto, warehouseDeliveryThresholdEo);
        warehouseDeliveryThresholdDas.insert(warehouseDeliveryThresholdEo);
        return warehouseDeliveryThresholdEo.getId();
    }

    @Override
    public void modifyWarehouseDeliveryThreshold(WarehouseDeliveryThresholdReqDto modifyReqDto) {
        // The id is checked before checkParam, so a request missing both id and code reports the
        // id error first.
        SourceAssert.notNull(modifyReqDto.getId(), SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL,"主键id");
        checkParam(modifyReqDto);
        // The stored row must exist, otherwise the call fails with ID_FALL and nothing is written.
        WarehouseDeliveryThresholdEo eo = this.warehouseDeliveryThresholdDas.selectByPrimaryKey(modifyReqDto.getId());
        SourceAssert.notNull(eo, SourceExceptionCode.ID_FALL);
        WarehouseDeliveryThresholdEo warehouseDeliveryThresholdEo = new WarehouseDeliveryThresholdEo();
        DtoHelper.dto2Eo(modifyReqDto, warehouseDeliveryThresholdEo);
        // The id comes from the loaded row, so the update targets exactly the row that was found.
        warehouseDeliveryThresholdEo.setId(eo.getId());
        this.warehouseDeliveryThresholdDas.updateSelective(warehouseDeliveryThresholdEo);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void removeWarehouseDeliveryThreshold(String ids) {
        // Expects comma-separated numeric ids, such as "12,15", which deletes 12 then 15. A piece
        // like " 15" with a space makes Long.valueOf throw, and rollbackFor = Exception undoes the
        // deletes already made in this call.
        String[] removeIds = ids.split(",");
        for (String id : removeIds) {
            this.warehouseDeliveryThresholdDas.logicDeleteById(Long.valueOf(id));
        }
    }

    @Override
    public WarehouseDeliveryThresholdRespDto queryById(Long id) {
        // Returns null rather than throwing when no row has this id.
        WarehouseDeliveryThresholdEo warehouseDeliveryThresholdEo = this.warehouseDeliveryThresholdDas.selectByPrimaryKey(id);
        if (null == warehouseDeliveryThresholdEo) {
            return null;
        }
        WarehouseDeliveryThresholdRespDto warehouseDeliveryThresholdRespDto = new WarehouseDeliveryThresholdRespDto();
        DtoHelper.eo2Dto(warehouseDeliveryThresholdEo, warehouseDeliveryThresholdRespDto);
        return warehouseDeliveryThresholdRespDto;
    }

    @Override
    public List<WarehouseDeliveryThresholdRespDto> queryByWarehouseCodes(List<String> warehouseCodes) {
        // Filters dr = 0 explicitly and caps the result at 10000 rows. When nothing matches, the
        // method returns null, not an empty list.
        List<WarehouseDeliveryThresholdEo> resultList = warehouseDeliveryThresholdDas.filter().in("physics_warehouse_code",warehouseCodes).eq("dr",0).list(10000);
        if (CollectionUtils.isNotEmpty(resultList)) {
            List<WarehouseDeliveryThresholdRespDto> respDtoList = new ArrayList<>();
            CubeBeanUtils.copyCollection(respDtoList, resultList, WarehouseDeliveryThresholdRespDto.class);
            return respDtoList;
        }
        return null;
    }

    @Override
    public PageInfo<WarehouseDeliveryThresholdRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        // A null or empty filter parses to null, and the wrapper then applies only the dr = 0
        // filter.
        WarehouseDeliveryThresholdReqDto warehouseDeliveryThresholdReqDto = JSON.parseObject(filter, WarehouseDeliveryThresholdReqDto.class);
        LambdaQueryWrapper<WarehouseDeliveryThresholdEo> wrapper = queryWrapper(warehouseDeliveryThresholdReqDto);

        // The page number and size pass straight into the MyBatis-Plus Page together with the
        // conditions from queryWrapper.
        IPage<WarehouseDeliveryThresholdEo> page = warehouseDeliveryThresholdDas.getMapper().selectPage(new Page<>(pageNum, pageSize), wrapper);

        // Rebuilds the PageHelper PageInfo from the MyBatis-Plus page, because the record list
        // alone carries no totals. Page number, size and total are carried over so that PageInfo
        // derives the page count and navigation fields.
        com.github.pagehelper.Page<WarehouseDeliveryThresholdEo> eoPage = new com.github.pagehelper.Page<>(pageNum, pageSize);
        eoPage.setTotal(page.getTotal());
        eoPage.addAll(page.getRecords());
        PageInfo<WarehouseDeliveryThresholdEo> eoPageInfo = new PageInfo<>(eoPage);

        PageInfo<WarehouseDeliveryThresholdRespDto> dtoPageInfo = new PageInfo<>();
        // Copies the counters and navigation fields but skips list and navigatepageNums. The list
        // holds entities, not DTOs, and is replaced on the next lines.
        CubeBeanUtils.copyProperties(dtoPageInfo, eoPageInfo, "list", "navigatepageNums");
        List<WarehouseDeliveryThresholdRespDto> dtoList = new ArrayList<>();
        DtoHelper.eoList2DtoList(eoPageInfo.getList(), dtoList, WarehouseDeliveryThresholdRespDto.class);
        dtoPageInfo.setList(dtoList);

        return dtoPageInfo;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchSave(List<WarehouseDeliveryThresholdReqDto> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        // Every item is validated before any write, so one bad item aborts the whole batch with
        // nothing saved. This also keeps null codes out of the map built next.
        list.forEach(this::checkParam);
        // Collapses repeated warehouse codes, keeping the last threshold given for each.
        list = new ArrayList<>(list.stream().collect(Collectors.toMap(WarehouseDeliveryThresholdReqDto::getPhysicsWarehouseCode, Function.identity(), (k1, k2) -> k2, LinkedHashMap::new)).values());

        // Finds which of the submitted warehouse codes already have a live row (filter() reads
        // dr = 0). The limit equals the batch size, which assumes at most one stored row per
        // code.
        List<WarehouseDeliveryThresholdEo> eoList = warehouseDeliveryThresholdDas.filter()
                .in("physics_warehouse_code", list.stream().map(WarehouseDeliveryThresholdReqDto::getPhysicsWarehouseCode).collect(Collectors.toList()))
                .list(list.size());

        // After the collapse, for example A=5, B=3, A=9 becomes A=9, B=3 in first-seen order. Each
        // remaining entry lands in exactly one of these two lists.
        List<WarehouseDeliveryThresholdEo> insertEoList = Lists.newArrayList();
        List<WarehouseDeliveryThresholdEo> updateEoList = Lists.newArrayList();

        // No live row for any submitted code, so every item becomes a new entity.
        if (CollectionUtils.isEmpty(eoList)) {
            DtoHelper.dtoList2EoList(list, insertEoList, WarehouseDeliveryThresholdEo.class);
        } else {
            // If storage ever returns two rows for one code, the first is kept and only it is
            // updated.
            Map<String, WarehouseDeliveryThresholdEo> eoMap = eoList.stream().collect(Collectors.toMap(WarehouseDeliveryThresholdEo::getPhysicsWarehouseCode, Function.identity(), (k1, k2) -> k1));
            list.stream().forEach(i -> {
                String physicsWarehouseCode = i.getPhysicsWarehouseCode();
                WarehouseDeliveryThresholdEo eo = new WarehouseDeliveryThresholdEo();
                // Duplicate codes were collapsed above, so each code is updated or inserted once.
                if (eoMap.containsKey(physicsWarehouseCode)) {
                    // The loaded entity is reused so that the update carries its stored id and
                    // other columns.
                    eo = eoMap.get(physicsWarehouseCode);
                    // An existing row changes only its threshold. The other request fields are not
                    // copied.
                    eo.setThreshold(i.getThreshold());
                    updateEoList.add(eo);
                } else {
                    DtoHelper.dto2Eo(i, eo);
                    insertEoList.add(eo);
                }
            });
        }

        // Inserts go as one batch before the per-row updates. Both run inside the transaction, so
        // a failure in either rolls back the whole save.
        if (CollectionUtils.isNotEmpty(insertEoList)) {
            warehouseDeliveryThresholdDas.insertBatch(insertEoList);
        }
        if (CollectionUtils.isNotEmpty(updateEoList)) {
            updateEoList.forEach(i -> warehouseDeliveryThresholdDas.updateSelective(i));
        }
    }

    /**
     * Builds the paged query's conditions from the optional filter. A given id must match exactly,
     * a code is matched as a substring, and a code list restricts to those codes. Results are
     * sorted newest first.
     */
    private LambdaQueryWrapper<WarehouseDeliveryThresholdEo> queryWrapper(WarehouseDeliveryThresholdReqDto reqDto) {
        LambdaQueryWrapper<WarehouseDeliveryThresholdEo> wrapper = new LambdaQueryWrapper<>();
        if (reqDto != null) {
            if (Objects.nonNull(reqDto.getId())) {
                wrapper.eq(BaseEo::getId, reqDto.getId());
            }
            if (StringUtils.isNotEmpty(reqDto.getPhysicsWarehouseCode())) {
                wrapper.like(WarehouseDeliveryThresholdEo::getPhysicsWarehouseCode, "%" + reqDto.getPhysicsWarehouseCode() + "%");
            }
            if (CollectionUtils.isNotEmpty(reqDto.getPhysicsWarehouseCodes())) {
                wrapper.in(WarehouseDeliveryThresholdEo::getPhysicsWarehouseCode, reqDto.getPhysicsWarehouseCodes());
            }
            // The newest-first order is applied only when a filter object was given.
            wrapper.orderByDesc(BaseEo::getCreateTime);
        }
        // Added outside the null check, so even an absent filter excludes rows whose dr is not 0.
        wrapper.eq(BaseEo::getDr, 0);
        return wrapper;
    }

    /**
     * Shared by add, modify and batch save. Code and threshold must be non-null, and then the
     * threshold goes through SourceAssert.lessThanZero, which fails with THRESHOLD_GT_ZERO.
     */
    private void checkParam(WarehouseDeliveryThresholdReqDto addReqDto) {
        SourceAssert.notNull(addReqDto.getPhysicsWarehouseCode(), SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL,"物理仓库编号");
        SourceAssert.notNull(addReqDto.getThreshold(), SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL,"发货阈值");
        SourceAssert.lessThanZero(addReqDto.getThreshold(), SourceExceptionCode.THRESHOLD_GT_ZERO);
    }
}
