/*
 * Manages the list of disabled warehouses through PhysicsWarehouseDisableDas. It converts between
 * request/response DTOs and PhysicsWarehouseDisableEo for single-row create, update, delete,
 * lookup and paging. batchSave treats the list as a whole: in one transaction it deletes every
 * current row and inserts the given ones. queryList reads the whole list back.
 */
package com.brasanor.cube.center.source.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.brasanor.cube.center.source.api.dto.request.PhysicsWarehouseDisableReqDto;
import com.brasanor.cube.center.source.api.dto.response.PhysicsWarehouseDisableRespDto;
import com.brasanor.cube.center.source.biz.service.IPhysicsWarehouseDisableService;
import com.brasanor.cube.center.source.dao.das.PhysicsWarehouseDisableDas;
import com.brasanor.cube.center.source.dao.eo.PhysicsWarehouseDisableEo;
import com.brasanor.cube.commons.dto.DtoHelper;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.github.pagehelper.PageInfo;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 禁用仓库表 服务实现类
 * </p>
 */
@Service
public class PhysicsWarehouseDisableServiceImpl implements IPhysicsWarehouseDisableService {

    @Resource
    private PhysicsWarehouseDisableDas physicsWarehouseDisableDas;

    @Override
    public Long addPhysicsWarehouseDisable(PhysicsWarehouseDisableReqDto addReqDto) {
        PhysicsWarehouseDisableEo physicsWarehouseDisableEo = new PhysicsWarehouseDisableEo();
        DtoHelper.dto2Eo(addReqDto, physicsWarehouseDisableEo);
        this.physicsWarehouseDisableDas.insert(physicsWarehouseDisableEo);
        return physicsWarehouseDisableEo.getId();
    }

    @Override
    public void modifyPhysicsWarehouseDisable(PhysicsWarehouseDisableReqDto modifyReqDto) {
        PhysicsWarehouseDisableEo physicsWarehouseDisableEo = new PhysicsWarehouseDisableEo();
        DtoHelper.dto2Eo(modifyReqDto, physicsWarehouseDisableEo);
        this.physicsWarehouseDisableDas.updateSelective(physicsWarehouseDisableEo);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void removePhysicsWarehouseDisable(String ids, Long instanceId) {
        String[] removeIds = ids.split(",");
        for (String id : removeIds) {
            this.physicsWarehouseDisableDas.logicDeleteById(Long.valueOf(id));
        }
    }

    @Override
    public PhysicsWarehouseDisableRespDto queryById(Long id) {
        // Looks up by primary key only. No dr condition is added here, unlike the order lookups.
        PhysicsWarehouseDisableEo physicsWarehouseDisableEo = this.physicsWarehouseDisableDas.selectByPrimaryKey(id);
        if (physicsWarehouseDisableEo == null) {
            return null;
        }
        PhysicsWarehouseDisableRespDto physicsWarehouseDisableRespDto = new PhysicsWarehouseDisableRespDto();
        DtoHelper.eo2Dto(physicsWarehouseDisableEo, physicsWarehouseDisableRespDto);
        return physicsWarehouseDisableRespDto;
    }

    @Override
    public PageInfo<PhysicsWarehouseDisableRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        // The JSON filter is parsed into a request DTO, and its fields become the criteria Eo for
        // the paged select.
        PhysicsWarehouseDisableReqDto physicsWarehouseDisableReqDto = JSON.parseObject(filter,PhysicsWarehouseDisableReqDto.class);
        PhysicsWarehouseDisableEo physicsWarehouseDisableEo = new PhysicsWarehouseDisableEo();
        DtoHelper.dto2Eo(physicsWarehouseDisableReqDto, physicsWarehouseDisableEo);
        PageInfo<PhysicsWarehouseDisableEo> eoPageInfo = this.physicsWarehouseDisableDas.selectPage(physicsWarehouseDisableEo,pageNum,pageSize);
        PageInfo<PhysicsWarehouseDisableRespDto> dtoPageInfo = new PageInfo<>();
        // Skips list and navigatepageNums. The list is rebuilt as response DTOs below.
        CubeBeanUtils.copyProperties(dtoPageInfo, eoPageInfo, "list", "navigatepageNums");
        List<PhysicsWarehouseDisableRespDto> dtoList = new ArrayList<>();
        DtoHelper.eoList2DtoList(eoPageInfo.getList(), dtoList, PhysicsWarehouseDisableRespDto.class);
        dtoPageInfo.setList(dtoList);
        return dtoPageInfo;
    }

    /**
     * 批量保存禁用仓库
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void batchSave(List<PhysicsWarehouseDisableReqDto> list) {
        //先删除历史数据
        List<PhysicsWarehouseDisableEo> eoList = physicsWarehouseDisableDas.filter().list();
        if (CollectionUtils.isNotEmpty(eoList)){
            eoList.forEach(i ->{
                physicsWarehouseDisableDas.logicDeleteById(i.getId());
            });
        }
        if (CollectionUtils.isNotEmpty(list)){
            // Converted into a separate Eo list so that insertBatch receives entities, not the
            // caller's DTOs.
            List<PhysicsWarehouseDisableEo> saveEoList = Lists.newArrayList();
            DtoHelper.dtoList2EoList(list, saveEoList,PhysicsWarehouseDisableEo.class);
            physicsWarehouseDisableDas.insertBatch(saveEoList);
        }
    }

    /**
     * 查询禁用仓库列表
     */
    @Override
    public List<PhysicsWarehouseDisableRespDto> queryList() {
        // No filter conditions are added: filter() reads the live rows (dr = 0).
        List<PhysicsWarehouseDisableEo> eoList = physicsWarehouseDisableDas.filter().list();

        List<PhysicsWarehouseDisableRespDto> dtoList = Lists.newArrayList();
        DtoHelper.eoList2DtoList(eoList, dtoList,PhysicsWarehouseDisableRespDto.class);
        return dtoList;
    }
}
