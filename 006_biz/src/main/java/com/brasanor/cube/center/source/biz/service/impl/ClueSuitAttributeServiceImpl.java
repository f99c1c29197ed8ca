/*
 * Stores and reads records that pair a clue id with a suit match code. Request DTOs are copied
 * into entities for the data-access object, and entities are copied back into response DTOs.
 * Writes cover single and batch insert, a selective update, and an update by example that refuses
 * an empty condition. A comma-separated logical delete runs in one transaction. Reads cover
 * primary key lookup, a JSON-filtered page and a grouped lookup by a set of match codes.
 */
package com.brasanor.cube.center.source.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.brasanor.cube.center.source.api.dto.request.ClueSuitAttributeReqDto;
import com.brasanor.cube.center.source.api.dto.response.ClueSuitAttributeRespDto;
import com.brasanor.cube.center.source.api.exception.SourceAssert;
import com.brasanor.cube.center.source.api.exception.SourceExceptionCode;
import com.brasanor.cube.center.source.biz.service.IClueSuitAttributeService;
import com.brasanor.cube.center.source.dao.das.ClueSuitAttributeDas;
import com.brasanor.cube.center.source.dao.eo.ClueSuitAttributeEo;
import com.brasanor.cube.commons.dto.DtoHelper;
import com.brasanor.cube.commons.exceptions.BizException;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 适用赋值 服务实现类
 * </p>
 *
 */
@Service
public class ClueSuitAttributeServiceImpl implements IClueSuitAttributeService {

    /**
     * Data-access object for the table; the wrapper-based update and the grouped query reach its
     * mapper through getMapper().
     */
    @Resource
    private ClueSuitAttributeDas clueSuitAttributeDas;
    /**
     * 添加
     *
     * @param addReqDto 添加dto
     */
    @Override
    public Long addClueSuitAttribute(ClueSuitAttributeReqDto addReqDto) {
        // The DTO is copied into a fresh entity and inserted, and the id read back from that same
        // entity afterwards is returned as the new row's key.
        ClueSuitAttributeEo clueSuitAttributeEo = new ClueSuitAttributeEo();
        DtoHelper.dto2Eo(addReqDto, clueSuitAttributeEo);
        this.clueSuitAttributeDas.insert(clueSuitAttributeEo);
        return clueSuitAttributeEo.getId();
    }

    /**
     * 批量添加
     *
     * @param addReqDtoList 添加dto
     */
    @Override
    public int addClueSuitAttributeList(List<? extends ClueSuitAttributeReqDto> addReqDtoList) {
        // Each request DTO becomes one ClueSuitAttributeEo, and the int returned is whatever
        // insertBatch reports for the converted list.
        List<ClueSuitAttributeEo> clueSuitAttributeEoList = new ArrayList();
        DtoHelper.dtoList2EoList(addReqDtoList, clueSuitAttributeEoList, ClueSuitAttributeEo.class);
        return this.clueSuitAttributeDas.insertBatch(clueSuitAttributeEoList);
    }

    /**
     * 修改
     *
     * @param modifyReqDto 修改dto
     */
    @Override
    public void modifyClueSuitAttribute(ClueSuitAttributeReqDto modifyReqDto) {
        // The entity starts empty, so only what the DTO carries is set on it before
        // updateSelective runs.
        ClueSuitAttributeEo clueSuitAttributeEo = new ClueSuitAttributeEo();
        DtoHelper.dto2Eo(modifyReqDto, clueSuitAttributeEo);
        this.clueSuitAttributeDas.updateSelective(clueSuitAttributeEo);
    }

    /**
     * 更新
     *
     * @param updateEo 更新eo
     * @param selectEo 查询条件eo
     */
    @Override
    public void modifyClueSuitAttributeBySelect(ClueSuitAttributeEo updateEo, ClueSuitAttributeEo selectEo) {
        // selectEo is the wrapper's entity, so its set fields form the WHERE clause. With none
        // set, the update would reach every row, so the check below throws a BizException instead.
        UpdateWrapper wrapper=new UpdateWrapper(selectEo);
        if(wrapper.isEmptyOfWhere()){
            throw new BizException("-1","更新条件不允许为空");
        }
        this.clueSuitAttributeDas.getMapper().update(updateEo,wrapper);
    }

    /**
     * 逻辑删除
     *
     * @param ids        删除id,多个以“,”分隔
     * @param instanceId 实例id：预留
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void removeClueSuitAttribute(String ids, Long instanceId) {
        // For "3,7" the loop deletes 3 and then 7. Splitting drops trailing empties, so "3,7,"
        // behaves the same, but an empty middle piece as in "3,,7" makes Long.valueOf throw, and
        // the transaction then rolls back deletes already made in this call.
        String[] removeIds=ids.split(",");
        for(String id:removeIds){
            this.clueSuitAttributeDas.logicDeleteById(Long.valueOf(id));
        }
    }

    /**
     * 根据ID查询
     *
     * @param id 主键
     */
    @Override
    public ClueSuitAttributeRespDto queryById(Long id) {
        ClueSuitAttributeEo clueSuitAttributeEo = this.clueSuitAttributeDas.selectByPrimaryKey(id);
        // A missing row gives null rather than an empty DTO.
        if (null == clueSuitAttributeEo) {
            return null;
        }
        ClueSuitAttributeRespDto clueSuitAttributeRespDto = new ClueSuitAttributeRespDto();
        DtoHelper.eo2Dto(clueSuitAttributeEo, clueSuitAttributeRespDto);
        return clueSuitAttributeRespDto;
    }

    /**
     * 根据线索id查询
     */
    @Override
    public List<ClueSuitAttributeRespDto> queryListByClueId(Long clueId) {
        SourceAssert.notNull(clueId, SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, "策略id");
        return null;
    }

    @Override
    public PageInfo<ClueSuitAttributeRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        // The filter is JSON for a request DTO, whose fields are copied into an entity that
        // selectPage uses as the query example.
        ClueSuitAttributeReqDto clueSuitAttributeReqDto = JSON.parseObject(filter,ClueSuitAttributeReqDto.class);
        ClueSuitAttributeEo clueSuitAttributeEo = new ClueSuitAttributeEo();
        DtoHelper.dto2Eo(clueSuitAttributeReqDto,clueSuitAttributeEo);
        PageInfo<ClueSuitAttributeEo> eoPageInfo = this.clueSuitAttributeDas.selectPage(clueSuitAttributeEo,pageNum,pageSize);

        PageInfo<ClueSuitAttributeRespDto> dtoPageInfo = new PageInfo();
        // Paging counters are copied, but list and navigatepageNums are skipped, because the list
        // holds entities and is converted to response DTOs below.
        CubeBeanUtils.copyProperties(dtoPageInfo, eoPageInfo, "list", "navigatepageNums");
        List<ClueSuitAttributeRespDto> dtoList = new ArrayList<>();
        DtoHelper.eoList2DtoList(eoPageInfo.getList(), dtoList, ClueSuitAttributeRespDto.class);
        dtoPageInfo.setList(dtoList);
        return dtoPageInfo;
    }

    @Override
    public List<ClueSuitAttributeRespDto> queryListByMatchSuitCodeList(Set<String> matchSuitCodeList) {
        // Rejecting an empty set means the IN clause below always has at least one code.
        SourceAssert.notEmpty(matchSuitCodeList, SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, "适用匹配编码集合");
        ClueSuitAttributeEo clueSuitAttributeEo = new ClueSuitAttributeEo();
        // dr = 0 on the wrapper's entity becomes an equality condition alongside the IN clause.
        clueSuitAttributeEo.setDr(0);
        QueryWrapper<ClueSuitAttributeEo> clueSuitAttributeEoQueryWrapper = new QueryWrapper<>(clueSuitAttributeEo);
        clueSuitAttributeEoQueryWrapper.in("sg_suit_match_code",matchSuitCodeList);
        // Grouping by code and clue id yields one row per distinct pair, so duplicate pairs come
        // back once.
        clueSuitAttributeEoQueryWrapper.groupBy("sg_suit_match_code","sg_clue_id");
        List<ClueSuitAttributeEo> clueSuitAttributeEoList = clueSuitAttributeDas.getMapper().selectList(clueSuitAttributeEoQueryWrapper);
        List<ClueSuitAttributeRespDto> clueSuitAttributeRespDtoList = new ArrayList<>();
        DtoHelper.eoList2DtoList(clueSuitAttributeEoList,clueSuitAttributeRespDtoList,ClueSuitAttributeRespDto.class);
        return clueSuitAttributeRespDtoList;
    }


}
