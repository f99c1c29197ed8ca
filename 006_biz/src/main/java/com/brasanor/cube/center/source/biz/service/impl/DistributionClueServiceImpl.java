/*
 * Selects the distribution clue (strategy) that applies to an order, and maintains clue records.
 * Matching runs in two passes. First, matchSourceClueListStep turns the order's type, customer and
 * organization into match codes, adds the fixed wildcard codes, asks IDistributionClueSuitService
 * for suit rows with those codes, and keeps the clue ids that got a row of every suit type. Then
 * querySuitClueByOrder loads those clues, drops disabled or out-of-window ones, and returns the
 * first by priority. The other methods wrap DistributionClueDas for create, update, delete and
 * query, and queryClueDetailById adds the clue's suit rows grouped by type.
 */
package com.brasanor.cube.center.source.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.extension.ExtQueryChainWrapper;
import com.brasanor.cube.center.source.api.constant.ClueSuitSelectTypeEnum;
import com.brasanor.cube.center.source.api.constant.ClueSuitTypeEnum;
import com.brasanor.cube.center.source.api.constant.EnableEnum;
import com.brasanor.cube.center.source.api.dto.request.DistributionClueReqDto;
import com.brasanor.cube.center.source.api.dto.request.DistributionClueSuitActReqDto;
import com.brasanor.cube.center.source.api.dto.response.DistributionClueActRespDto;
import com.brasanor.cube.center.source.api.dto.response.DistributionClueRespDto;
import com.brasanor.cube.center.source.api.dto.response.DistributionClueSuitRespDto;
import com.brasanor.cube.center.source.api.exception.SourceAssert;
import com.brasanor.cube.center.source.api.exception.SourceExceptionCode;
import com.brasanor.cube.center.source.biz.service.IDistributionClueService;
import com.brasanor.cube.center.source.biz.service.IDistributionClueSuitService;
import com.brasanor.cube.center.source.dao.das.DistributionClueDas;
import com.brasanor.cube.center.source.dao.eo.DistributionClueEo;
import com.brasanor.cube.commons.dto.DtoHelper;
import com.brasanor.cube.commons.exceptions.BizException;
import com.brasanor.cube.utils.DateUtil;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DistributionClueServiceImpl implements IDistributionClueService {

    private static final Logger log = LoggerFactory.getLogger(DistributionClueServiceImpl.class);

    @Resource
    private DistributionClueDas distributionClueDas;

    /**
     * Supplies suit rows for both the matching pass and the detail query.
     */
    @Resource
    private IDistributionClueSuitService distributionClueSuitService;

    /**
     * Shared by every request; matchSourceClueListStep copies it before adding request codes, so
     * it keeps only the codes filled in by the static block.
     */
    private static final Set<String> ALL_MATCH_CODE_SET = new HashSet<>();

    static {
        // Wildcard keys added to every lookup, so rules configured for all values match whatever
        // the order carries. They use getCode() in every segment, as buildSuitMatchCode does.
        ALL_MATCH_CODE_SET.add(ClueSuitSelectTypeEnum.ALL.getCode() + "_" + ClueSuitTypeEnum.HIT_ORDER_TYPE.getCode() + "_" + ClueSuitSelectTypeEnum.ALL.getCode());
        ALL_MATCH_CODE_SET.add(ClueSuitSelectTypeEnum.ALL.getCode() + "_" + ClueSuitTypeEnum.HIT_CUSTOMER.getCode() + "_" + ClueSuitSelectTypeEnum.ALL.getCode());
        ALL_MATCH_CODE_SET.add(ClueSuitSelectTypeEnum.ALL.getCode() + "_" + ClueSuitTypeEnum.HIT_ORGANIZATION.getCode() + "_" + ClueSuitSelectTypeEnum.ALL.getCode());
    }

    @Override
    public Long addDistributionClue(DistributionClueReqDto addReqDto) {
        DistributionClueEo distributionClueEo = new DistributionClueEo();
        DtoHelper.dto2Eo(addReqDto, distributionClueEo);
        distributionClueDas.insert(distributionClueEo);
        return distributionClueEo.getId();
    }

    @Override
    public void modifyDistributionClue(DistributionClueReqDto modifyReqDto) {
        DistributionClueEo distributionClueEo = new DistributionClueEo();
        DtoHelper.dto2Eo(modifyReqDto, distributionClueEo);
        // The entity copied by DtoHelper goes straight to updateSelective, with no lookup of the
        // existing row first.
        distributionClueDas.updateSelective(distributionClueEo);
    }

    /**
     * Runs in one transaction rolled back on any Exception, so if a later id in the list fails the
     * checks below, the deletes already made for earlier ids are undone.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void removeDistributionClue(String ids, Long instanceId) {
        // ids is comma-separated, e.g. "3,8"; each piece goes through Long.valueOf, so "3,,8"
        // throws NumberFormatException on the empty piece, while a trailing comma is harmless
        // because split drops trailing empty strings.
        String[] removeIds = ids.split(",");
        for (String id : removeIds) {
            DistributionClueEo eo = distributionClueDas.selectByPrimaryKey(Long.valueOf(id));
            // A single unknown id aborts the whole call with ID_FALL.
            SourceAssert.notNull(eo, SourceExceptionCode.ID_FALL);
            // Only clues whose status is not ENABLE may be removed; one enabled clue in the list
            // stops the call and rolls back the rest.
            if (eo.getClueEnableStatus().equals(EnableEnum.ENABLE.getCode())) {
                throw new BizException("启用状态的策略不能删除");
            }
            // Removal goes through logicDeleteById rather than a physical delete.
            distributionClueDas.logicDeleteById(Long.valueOf(id));
        }
    }

    @Override
    public DistributionClueRespDto queryById(Long id) {
        DistributionClueEo distributionClueEo = distributionClueDas.selectByPrimaryKey(id);
        if (distributionClueEo == null) {
            // An unknown id gives null rather than an exception; queryClueDetailById passes this
            // result straight to copyProperties.
            return null;
        }
        DistributionClueRespDto distributionClueRespDto = new DistributionClueRespDto();
        DtoHelper.eo2Dto(distributionClueEo, distributionClueRespDto);
        return distributionClueRespDto;
    }

    /**
     * Each filter is added only when its request field is non-blank; code and name use like,
     * status uses exact match. Dates are widened to whole days: a start day d becomes "d 00:00:00"
     * and an end day d becomes "d 23:59:59", so equal start and end days cover that day in full.
     */
    @Override
    public PageInfo<DistributionClueRespDto> queryByPage(DistributionClueReqDto dto) {
        // 4. DAS 单表简单查询工具类调用第一步
        PageInfo<DistributionClueEo> eoPageInfo = distributionClueDas.filter()
                // 4. DAS 单表简单查询工具类调用第二步
                .like(StringUtils.isNotBlank(dto.getClueCode()), "clue_code", dto.getClueCode())
                .like(StringUtils.isNotBlank(dto.getClueName()), "clue_name", dto.getClueName())
                .eq(StringUtils.isNotBlank(dto.getClueEnableStatus()), "clue_enable_status", dto.getClueEnableStatus())
                .ge(StringUtils.isNotBlank(dto.getUpdateTimeStart()), "update_time", dto.getUpdateTimeStart()+" 00:00:00")
                .le(StringUtils.isNotBlank(dto.getUpdateTimeEnd()), "update_time", dto.getUpdateTimeEnd()+" 23:59:59")
                // 4. DAS 单表简单查询工具类调用第三步
                .page(dto.getPageNum(), dto.getPageSize());
        PageInfo<DistributionClueRespDto> dtoPageInfo = new PageInfo();
        // Page counters are copied across; list and navigatepageNums are skipped, and the list is
        // converted to DTOs separately below.
        CubeBeanUtils.copyProperties(dtoPageInfo, eoPageInfo, "list", "navigatepageNums");
        List<DistributionClueRespDto> dtoList = new ArrayList<>();
        DtoHelper.eoList2DtoList(eoPageInfo.getList(), dtoList, DistributionClueRespDto.class);
        dtoPageInfo.setList(dtoList);
        return dtoPageInfo;
    }

    /**
     * 查询策略详情
     *
     * @param id
     * @return
     */
    @Override
    public DistributionClueActRespDto queryClueDetailById(Long id) {
        // The id is required here, while queryById itself does not check it.
        SourceAssert.notNull(id, SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, "策略id");
        DistributionClueActRespDto clueActRespDto = new DistributionClueActRespDto();
        // 查询策略主信息
        DistributionClueRespDto clueRespDto = this.queryById(id);
        CubeBeanUtils.copyProperties(clueActRespDto, clueRespDto);
        // 查询策略参数命中
        DistributionClueSuitRespDto clueSuitAttributeReqDto = new DistributionClueSuitRespDto();
        clueSuitAttributeReqDto.setSgClueId(id);
        // Suit rows come through the paging API with page 1 and size 10000 and a JSON filter
        // holding only sgClueId, so at most 10000 rows per clue are returned.
        PageInfo<DistributionClueSuitRespDto> clueSuitAttributeRespDtoPageInfo = distributionClueSuitService.queryByPage(JSON.toJSONString(clueSuitAttributeReqDto), 1, 10000);
        // A suit type with no rows has no key in this map, so the matching list on the response is
        // set to null rather than to an empty list.
        Map<String, List<DistributionClueSuitRespDto>> clueSuitAttributeMap = clueSuitAttributeRespDtoPageInfo.getList().stream().collect(Collectors.groupingBy(DistributionClueSuitRespDto::getSgSuitType));
        // 匹配客户
        clueActRespDto.setSuitCustomerList(clueSuitAttributeMap.get(ClueSuitTypeEnum.HIT_CUSTOMER.getCode()));
        // 匹配订单类型
        clueActRespDto.setSuitOrderTypeList(clueSuitAttributeMap.get(ClueSuitTypeEnum.HIT_ORDER_TYPE.getCode()));
        // 匹配组织
        clueActRespDto.setSuitOrganizationList(clueSuitAttributeMap.get(ClueSuitTypeEnum.HIT_ORGANIZATION.getCode()));
        return clueActRespDto;
    }

    /**
     * Returns null both when no clue passes the suit match and when no matched clue is enabled and
     * inside its time window; otherwise returns a DTO copied from a single clue entity.
     */
    @Override
    public DistributionClueActRespDto querySuitClueByOrder(DistributionClueSuitActReqDto reqDto) {
        log.info("查询命中策略请求参数:{}", JSON.toJSONString(reqDto));
        // 步骤1: 根据订单类型,组织id,客户id查询策略匹配列表
        Set<Long> clueIdSet = this.matchSourceClueListStep(reqDto);
        log.info("命中的策略规则:{}", JSON.toJSONString(clueIdSet));
        if (clueIdSet.isEmpty()) {
            return null;
        }
        // 获取当前时间,进行启用时间,结束时间过滤
        String now = DateUtil.getDateToString(new Date());
        // 查询策略列表
        List<DistributionClueEo> clueEoList = distributionClueDas.filter()
                .in("id", clueIdSet)
                .eq("clue_enable_status", EnableEnum.ENABLE.getCode())
                .le("clue_enable_start_time", now)
                .ge("clue_enable_end_time", now)
                .orderByAsc("clue_priority_level")
                .orderByDesc("update_time").list(1000);
        if (CollectionUtils.isEmpty(clueEoList)) {
            log.info("未查询到符合条件的策略规则");
            return null;
        }
        // The ordering puts the smallest clue_priority_level first and, among equal levels, the
        // most recently updated. For example, with level 2, level 1 updated earlier and level 1
        // updated later, the last one is returned.
        DistributionClueEo distributionClueEo = clueEoList.get(0);
        DistributionClueActRespDto respDto = new DistributionClueActRespDto();
        CubeBeanUtils.copyProperties(respDto, distributionClueEo);
        log.info("查询命中策略返回出参:{}", JSON.toJSONString(respDto));
        return respDto;
    }

    /**
     * 步骤1: 根据订单类型,组织id,客户id查询策略列表
     * @param reqDto
     * @return
     */
    public Set<Long> matchSourceClueListStep(DistributionClueSuitActReqDto reqDto) {
        // Copying keeps request codes out of the shared static set. The result holds the wildcard
        // codes plus one code per request field, each in selectType_matchType_key form with the
        // SELECT code, the suit type code and the request value.
        Set<String> matchCodeList = new HashSet<>(ALL_MATCH_CODE_SET);
        // 获取订单类型
        matchCodeList.add(this.buildSuitMatchCode(ClueSuitSelectTypeEnum.SELECT.getCode(), ClueSuitTypeEnum.HIT_ORDER_TYPE.getCode(), reqDto.getOrderType()));
        // 获取客户
        matchCodeList.add(this.buildSuitMatchCode(ClueSuitSelectTypeEnum.SELECT.getCode(), ClueSuitTypeEnum.HIT_CUSTOMER.getCode(), reqDto.getCustomerId()));
        // 获取组织
        matchCodeList.add(this.buildSuitMatchCode(ClueSuitSelectTypeEnum.SELECT.getCode(), ClueSuitTypeEnum.HIT_ORGANIZATION.getCode(), reqDto.getOrganizationId()));

        // 根据参数匹配策略列表
        List<DistributionClueSuitRespDto> matchClueIdList = distributionClueSuitService.queryListByMatchSuitCodeList(matchCodeList);
        // No suit row carries any of the codes; the empty set makes querySuitClueByOrder return
        // null.
        if (CollectionUtils.isEmpty(matchClueIdList)) {
            return new HashSet<>();
        }
        // 按照策略id进行分组,判断各类适用参数是否都已命中
        Map<Long, List<DistributionClueSuitRespDto>> clueSuitMap = matchClueIdList.stream().collect(Collectors.groupingBy(DistributionClueSuitRespDto::getSgClueId));
        Set<Long> matchClueIdSet = new HashSet<>();
        // A clue survives only if its rows, whether wildcard or exact, cover all three suit types.
        // Rows for the order type and the customer but none for organization drop the clue.
        clueSuitMap.forEach((k, v) -> {
            // 判断该策略规则的各类适用参数是否都已命中
            if (this.matchAllSuitCode(v)) {
                matchClueIdSet.add(k);
            }
        });

        return matchClueIdSet;
    }

    /**
     * 构建适用匹配编码
     * @param selectType
     * @param matchType
     * @param key
     * @return
     */
    private String buildSuitMatchCode(String selectType, String matchType, Object key) {
        // String concatenation writes a null key as the text null, so a request without a customer
        // id yields a code ending in "_null".
        return selectType + "_" + matchType + "_" + key;
    }

    /**
     * 判断适用列表中是否全部匹配,orderType and customer and organization
     * @param distributionClueSuitRespDtos
     * @return
     */
    private boolean matchAllSuitCode(List<DistributionClueSuitRespDto> distributionClueSuitRespDtos) {
        // 根据类型分组适用策略
        Map<String, List<DistributionClueSuitRespDto>> clueSuitAttributeRespDtoMap = distributionClueSuitRespDtos.stream().collect(Collectors.groupingBy(DistributionClueSuitRespDto::getSgSuitType));
        List<DistributionClueSuitRespDto> hisCustomer = clueSuitAttributeRespDtoMap.get(ClueSuitTypeEnum.HIT_CUSTOMER.getCode());
        List<DistributionClueSuitRespDto> hisOrderType = clueSuitAttributeRespDtoMap.get(ClueSuitTypeEnum.HIT_ORDER_TYPE.getCode());
        List<DistributionClueSuitRespDto> hisOrganiztion = clueSuitAttributeRespDtoMap.get(ClueSuitTypeEnum.HIT_ORGANIZATION.getCode());
        // Each of the three types needs at least one row. The value part of the match code is not
        // checked here, because the query already limited rows to codes built from the request or
        // the wildcards.
        if (CollectionUtils.isEmpty(hisCustomer) || CollectionUtils.isEmpty(hisOrderType) || CollectionUtils.isEmpty(hisOrganiztion)) {
            return false;
        }
        return true;
    }
}
