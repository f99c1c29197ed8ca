/*
 * Stores and reads warehouse-group rule rows tied to clue ids. Request DTOs are copied into
 * entities for the data-access object, and results are copied back into response DTOs. Writes are
 * single and batch insert, a selective update, an update by example that refuses an empty
 * condition, and a transactional comma-separated logical delete. Reads are by primary key, by a
 * JSON-filtered page, and by clue ids, keeping only rows with dr = 0 and a non-zero
 * rule_score_proportion.
 */
package com.brasanor.cube.center.source.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.brasanor.cube.center.source.api.dto.request.ClueWarehouseGroupRuleReqDto;
import com.brasanor.cube.center.source.api.dto.response.ClueWarehouseGroupRuleRespDto;
import com.brasanor.cube.center.source.api.exception.SourceAssert;
import com.brasanor.cube.center.source.api.exception.SourceExceptionCode;
import com.brasanor.cube.center.source.biz.service.IClueWarehouseGroupRuleService;
import com.brasanor.cube.center.source.dao.das.ClueWarehouseGroupRuleDas;
import com.brasanor.cube.center.source.dao.eo.ClueWarehouseGroupRuleEo;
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
public class ClueWarehouseGroupRuleServiceImpl implements IClueWarehouseGroupRuleService {

    /**
     * Data-access object behind every method; getMapper() serves the update by example, and
     * filter() serves the clue-id lookup.
     */
    @Resource
    private ClueWarehouseGroupRuleDas clueWarehouseGroupRuleDas;
    /**
     * 添加
     *
     * @param addReqDto 添加dto
     */
    @Override
    public Long addClueWarehouseGroupRule(ClueWarehouseGroupRuleReqDto addReqDto) {
        // The DTO is copied into a new entity and inserted, and the id then read from that entity
        // is returned.
        ClueWarehouseGroupRuleEo clueWarehouseGroupRuleEo = new ClueWarehouseGroupRuleEo();
        DtoHelper.dto2Eo(addReqDto, clueWarehouseGroupRuleEo);
        this.clueWarehouseGroupRuleDas.insert(clueWarehouseGroupRuleEo);
        return clueWarehouseGroupRuleEo.getId();
    }

    /**
     * 批量添加
     *
     * @param addReqDtoList 添加dto
     */
    @Override
    public int addClueWarehouseGroupRuleList(List<? extends ClueWarehouseGroupRuleReqDto> addReqDtoList) {
        // Converts each request DTO into a ClueWarehouseGroupRuleEo and returns the count that
        // insertBatch reports.
        List<ClueWarehouseGroupRuleEo> clueWarehouseGroupRuleEoList = new ArrayList();
        DtoHelper.dtoList2EoList(addReqDtoList, clueWarehouseGroupRuleEoList, ClueWarehouseGroupRuleEo.class);
        return this.clueWarehouseGroupRuleDas.insertBatch(clueWarehouseGroupRuleEoList);
    }

    /**
     * 修改
     *
     * @param modifyReqDto 修改dto
     */
    @Override
    public void modifyClueWarehouseGroupRule(ClueWarehouseGroupRuleReqDto modifyReqDto) {
        // Fields absent from the DTO stay null on the new entity passed to updateSelective.
        ClueWarehouseGroupRuleEo clueWarehouseGroupRuleEo = new ClueWarehouseGroupRuleEo();
        DtoHelper.dto2Eo(modifyReqDto, clueWarehouseGroupRuleEo);
        this.clueWarehouseGroupRuleDas.updateSelective(clueWarehouseGroupRuleEo);
    }

    /**
     * 更新
     *
     * @param updateEo 更新eo
     * @param selectEo 查询条件eo
     */
    @Override
    public void modifyClueWarehouseGroupRuleBySelect(ClueWarehouseGroupRuleEo updateEo, ClueWarehouseGroupRuleEo selectEo) {
        // selectEo supplies the WHERE conditions through its set fields. An entity with none set
        // throws a BizException rather than updating every row.
        UpdateWrapper wrapper=new UpdateWrapper(selectEo);
        if(wrapper.isEmptyOfWhere()){
            throw new BizException("-1","更新条件不允许为空");
        }
        this.clueWarehouseGroupRuleDas.getMapper().update(updateEo,wrapper);
    }

    /**
     * 逻辑删除
     *
     * @param ids        删除id,多个以“,”分隔
     * @param instanceId 实例id：预留
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void removeClueWarehouseGroupRule(String ids, Long instanceId) {
        // "4,8" deletes 4 then 8. Any piece that is not a number, such as the empty one in "4,,8",
        // throws, and the rollback reverses this call's earlier deletes.
        String[] removeIds=ids.split(",");
        for(String id:removeIds){
            this.clueWarehouseGroupRuleDas.logicDeleteById(Long.valueOf(id));
        }
    }

    /**
     * 根据ID查询
     *
     * @param id 主键
     */
    @Override
    public ClueWarehouseGroupRuleRespDto queryById(Long id) {
        ClueWarehouseGroupRuleEo clueWarehouseGroupRuleEo = this.clueWarehouseGroupRuleDas.selectByPrimaryKey(id);
        // An absent row returns null instead of an empty DTO.
        if (null == clueWarehouseGroupRuleEo) {
            return null;
        }
        ClueWarehouseGroupRuleRespDto clueWarehouseGroupRuleRespDto = new ClueWarehouseGroupRuleRespDto();
        DtoHelper.eo2Dto(clueWarehouseGroupRuleEo, clueWarehouseGroupRuleRespDto);
        return clueWarehouseGroupRuleRespDto;
    }

    @Override
    public PageInfo<ClueWarehouseGroupRuleRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        // Parses the JSON filter into a request DTO, whose fields become the example entity given
        // to selectPage.
        ClueWarehouseGroupRuleReqDto clueWarehouseGroupRuleReqDto = JSON.parseObject(filter,ClueWarehouseGroupRuleReqDto.class);
        ClueWarehouseGroupRuleEo clueWarehouseGroupRuleEo = new ClueWarehouseGroupRuleEo();
        DtoHelper.dto2Eo(clueWarehouseGroupRuleReqDto,clueWarehouseGroupRuleEo);
        PageInfo<ClueWarehouseGroupRuleEo> eoPageInfo = this.clueWarehouseGroupRuleDas.selectPage(clueWarehouseGroupRuleEo,pageNum,pageSize);

        PageInfo<ClueWarehouseGroupRuleRespDto> dtoPageInfo = new PageInfo();
        // Page counters carry over, while list and navigatepageNums are excluded because the
        // entity list is converted separately below.
        CubeBeanUtils.copyProperties(dtoPageInfo, eoPageInfo, "list", "navigatepageNums");
        List<ClueWarehouseGroupRuleRespDto> dtoList = new ArrayList<>();
        DtoHelper.eoList2DtoList(eoPageInfo.getList(), dtoList, ClueWarehouseGroupRuleRespDto.class);
        dtoPageInfo.setList(dtoList);
        return dtoPageInfo;
    }

    @Override
    public List<ClueWarehouseGroupRuleRespDto> queryByClueIdList(Set<Long> clueIdList) {
        // A null or empty set is rejected before any query is built.
        SourceAssert.notEmpty(clueIdList, SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, "策略id集合");
        // Besides the clue ids and dr = 0, rows whose rule_score_proportion equals 0 are excluded,
        // so a clue whose rules all have zero proportion contributes nothing.
        List<ClueWarehouseGroupRuleEo> clueWarehouseGroupEoList= clueWarehouseGroupRuleDas.filter()
                .in("sg_clue_id", clueIdList)
                .eq("dr", 0)
                .ne("rule_score_proportion", 0)
                .list(10000);
        // With no matching rows the method returns null, not an empty list.
        if (CollectionUtils.isEmpty(clueWarehouseGroupEoList)) {
            return null;
        }

        List<ClueWarehouseGroupRuleRespDto> clueWarehouseGroupRespDtoList = new ArrayList<>();
        DtoHelper.eoList2DtoList(clueWarehouseGroupEoList, clueWarehouseGroupRespDtoList,ClueWarehouseGroupRuleRespDto.class );
        return clueWarehouseGroupRespDtoList;
    }
}
