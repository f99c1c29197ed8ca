/*
 * Stores and reads warehouse-group delivery rows keyed by clue id. Request DTOs are copied into
 * entities for the data-access object, and entities are copied back into response DTOs. Writes are
 * a single insert, a selective update, an update by example that refuses an empty condition, and a
 * transactional comma-separated logical delete. Reads are by primary key, by a JSON-filtered page,
 * and by a set of clue ids filtered to dr = 0. The injected data-access object is the only state.
 */
package com.brasanor.cube.center.source.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.brasanor.cube.center.source.api.dto.request.ClueWarehouseGroupRuleDeliveryReqDto;
import com.brasanor.cube.center.source.api.dto.response.ClueWarehouseGroupRuleDeliveryRespDto;
import com.brasanor.cube.center.source.api.exception.SourceAssert;
import com.brasanor.cube.center.source.api.exception.SourceExceptionCode;
import com.brasanor.cube.center.source.biz.service.IClueWarehouseGroupRuleDeliveryService;
import com.brasanor.cube.center.source.dao.das.ClueWarehouseGroupRuleDeliveryDas;
import com.brasanor.cube.center.source.dao.eo.ClueWarehouseGroupRuleDeliveryEo;
import com.brasanor.cube.commons.dto.DtoHelper;
import com.brasanor.cube.commons.exceptions.BizException;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 分仓线索服务实现类
 * </p>
 *
 */
@Service
public class ClueWarehouseGroupRuleDeliveryServiceImpl implements IClueWarehouseGroupRuleDeliveryService {
    /**
     * Data-access object for every method here; the filter() builder serves the clue-id lookup,
     * and getMapper() serves the update by example.
     */
    @Resource
    private ClueWarehouseGroupRuleDeliveryDas clueWarehouseGroupRuleDeliveryDas;

    /**
     * 添加
     *
     * @param addReqDto 添加dto
     */
    @Override
    public Long addClueWarehouseGroupRuleDelivery(ClueWarehouseGroupRuleDeliveryReqDto addReqDto) {
        // Copies the DTO into a fresh entity, inserts it, and returns the id read from that entity
        // after the insert.
        ClueWarehouseGroupRuleDeliveryEo clueWarehouseGroupRuleDeliveryEo = new ClueWarehouseGroupRuleDeliveryEo();
        DtoHelper.dto2Eo(addReqDto, clueWarehouseGroupRuleDeliveryEo);
        clueWarehouseGroupRuleDeliveryDas.insert(clueWarehouseGroupRuleDeliveryEo);
        return clueWarehouseGroupRuleDeliveryEo.getId();
    }

    /**
     * 修改
     *
     * @param modifyReqDto 修改dto
     */
    @Override
    public void modifyClueWarehouseGroupRuleDelivery(ClueWarehouseGroupRuleDeliveryReqDto modifyReqDto) {
        // Only the fields the DTO carries are set on the empty entity handed to updateSelective.
        ClueWarehouseGroupRuleDeliveryEo clueWarehouseGroupRuleDeliveryEo = new ClueWarehouseGroupRuleDeliveryEo();
        DtoHelper.dto2Eo(modifyReqDto, clueWarehouseGroupRuleDeliveryEo);
        this.clueWarehouseGroupRuleDeliveryDas.updateSelective(clueWarehouseGroupRuleDeliveryEo);
    }

    /**
     * 逻辑删除
     *
     * @param ids        删除id,多个以“,”分隔
     * @param instanceId 实例id：预留
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void removeClueWarehouseGroupRuleDelivery(String ids, Long instanceId) {
        // Each comma-separated piece is parsed and logically deleted in order, so "5,9" deletes 5
        // and then 9. A piece that does not parse, such as the blank in "5,,9", throws, and the
        // rollback undoes earlier deletes from the same call.
        String[] removeIds=ids.split(",");
        for(String id:removeIds){
            this.clueWarehouseGroupRuleDeliveryDas.logicDeleteById(Long.valueOf(id));
        }
    }

    /**
     * 根据ID查询
     *
     * @param id 主键
     */
    @Override
    public ClueWarehouseGroupRuleDeliveryRespDto queryById(Long id) {
        ClueWarehouseGroupRuleDeliveryEo clueWarehouseGroupRuleDeliveryEo = this.clueWarehouseGroupRuleDeliveryDas.selectByPrimaryKey(id);
        ClueWarehouseGroupRuleDeliveryRespDto clueWarehouseGroupRuleDeliveryRespDto = new ClueWarehouseGroupRuleDeliveryRespDto();
        DtoHelper.eo2Dto(clueWarehouseGroupRuleDeliveryEo, clueWarehouseGroupRuleDeliveryRespDto);
        return clueWarehouseGroupRuleDeliveryRespDto;
    }

    /**
     * 根据线索id集合批量查询
     *
     * @param clueIdList 线索id集合
     * @return 仓库组结果集合
     */
    @Override
    public List<ClueWarehouseGroupRuleDeliveryRespDto> queryByClueIdList(Set<Long> clueIdList) {
        // An empty or null set is rejected first, so the IN condition is never built from nothing.
        SourceAssert.notEmpty(clueIdList, SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, "策略id集合");
        // Rows must match one of the clue ids and have dr equal to 0, and 10000 is passed to list.
        List<ClueWarehouseGroupRuleDeliveryEo> clueWarehouseGroupEoList= clueWarehouseGroupRuleDeliveryDas.filter()
                .in("sg_clue_id", clueIdList)
                .eq("dr", 0)
                .list(10000);
        // No match returns null, not an empty list, so callers must check for null.
        if (CollectionUtils.isEmpty(clueWarehouseGroupEoList)) {
            return null;
        }

        List<ClueWarehouseGroupRuleDeliveryRespDto> clueWarehouseGroupRespDtoList = new ArrayList<>();
        DtoHelper.eoList2DtoList(clueWarehouseGroupEoList, clueWarehouseGroupRespDtoList,ClueWarehouseGroupRuleDeliveryRespDto.class );
        return clueWarehouseGroupRespDtoList;
    }

    @Override
    public PageInfo<ClueWarehouseGroupRuleDeliveryRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        // The JSON filter becomes a request DTO and then an example entity whose set fields drive
        // selectPage.
        ClueWarehouseGroupRuleDeliveryReqDto clueWarehouseGroupRuleDeliveryReqDto = JSON.parseObject(filter,ClueWarehouseGroupRuleDeliveryReqDto.class);
        ClueWarehouseGroupRuleDeliveryEo clueWarehouseGroupRuleDeliveryEo = new ClueWarehouseGroupRuleDeliveryEo();
        DtoHelper.dto2Eo(clueWarehouseGroupRuleDeliveryReqDto,clueWarehouseGroupRuleDeliveryEo);
        PageInfo<ClueWarehouseGroupRuleDeliveryEo> eoPageInfo = this.clueWarehouseGroupRuleDeliveryDas.selectPage(clueWarehouseGroupRuleDeliveryEo,pageNum,pageSize);

        PageInfo<ClueWarehouseGroupRuleDeliveryRespDto> dtoPageInfo = new PageInfo();
        // Counters are copied, but list and navigatepageNums are excluded, since the entity list
        // is rebuilt as response DTOs just below.
        CubeBeanUtils.copyProperties(dtoPageInfo, eoPageInfo, "list", "navigatepageNums");
        List<ClueWarehouseGroupRuleDeliveryRespDto> dtoList = new ArrayList<>();
        DtoHelper.eoList2DtoList(eoPageInfo.getList(), dtoList, ClueWarehouseGroupRuleDeliveryRespDto.class);
        dtoPageInfo.setList(dtoList);
        return dtoPageInfo;
    }

    /**
     * 更新
     *
     * @param updateEo 更新eo
     * @param selectEo 查询条件eo
     */
    @Override
    public void modifyClueWarehouseGroupRuleDeliveryBySelect(ClueWarehouseGroupRuleDeliveryEo updateEo, ClueWarehouseGroupRuleDeliveryEo selectEo) {
        // The set fields of selectEo form the WHERE clause. When none are set, a BizException is
        // thrown so the update cannot hit the whole table.
        UpdateWrapper wrapper=new UpdateWrapper(selectEo);
        if(wrapper.isEmptyOfWhere()){
            throw new BizException("-1","更新条件不允许为空");
        }
        this.clueWarehouseGroupRuleDeliveryDas.getMapper().update(updateEo,wrapper);
    }


}
