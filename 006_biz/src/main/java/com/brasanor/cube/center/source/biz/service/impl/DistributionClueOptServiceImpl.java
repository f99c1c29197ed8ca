/*
 * Runs clue (strategy) operations through IDistributionClueService and
 * IDistributionClueSuitService. Add and modify first check their input and write the clue. They
 * then gather suit entries from the customer, order-type and organization sections, stamp each
 * entry with the clue id and a selectType_suitType_suitKey match code, and save them inside the
 * same transaction. Modify first marks all live suit rows of the clue dr=1 and then inserts the
 * submitted set, so the new lists replace the old ones rather than merging with them. Copy, delete
 * and enable toggling hand off to the clue service after null checks.
 */
package com.brasanor.cube.center.source.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.brasanor.cube.center.source.api.constant.ClueSuitSelectTypeEnum;
import com.brasanor.cube.center.source.api.dto.request.DistributionClueActReqDto;
import com.brasanor.cube.center.source.api.dto.request.DistributionClueModifyActReqDto;
import com.brasanor.cube.center.source.api.dto.request.DistributionClueReqDto;
import com.brasanor.cube.center.source.api.dto.request.DistributionClueSuitModifyReqDto;
import com.brasanor.cube.center.source.api.dto.request.DistributionClueSuitReqDto;
import com.brasanor.cube.center.source.api.dto.response.DistributionClueRespDto;
import com.brasanor.cube.center.source.api.exception.SourceAssert;
import com.brasanor.cube.center.source.api.exception.SourceExceptionCode;
import com.brasanor.cube.center.source.biz.service.IDistributionClueOptService;
import com.brasanor.cube.center.source.biz.service.IDistributionClueService;
import com.brasanor.cube.center.source.biz.service.IDistributionClueSuitService;
import com.brasanor.cube.center.source.biz.utils.NoGenerateUtil;
import com.brasanor.cube.center.source.dao.eo.DistributionClueSuitEo;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.brasanor.rest.RestResponse;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 线索-操作
 */
@Service
public class DistributionClueOptServiceImpl implements IDistributionClueOptService {

    private static final Logger logger = LoggerFactory.getLogger(DistributionClueOptServiceImpl.class);

    @Resource
    private IDistributionClueService distributionClueService;

    @Resource
    private IDistributionClueSuitService distributionClueSuitService;

    @Resource
    private NoGenerateUtil noGenerateUtil;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public RestResponse<Long> addDistributionClueOpt(DistributionClueActReqDto addReqDto) {

        logger.info("【addDistributionClueOpt】入参={}", JSON.toJSONString(addReqDto));
        // 参数校验
        this.checkAddClueOptParam(addReqDto);
        // 设置线索编码
        addReqDto.setClueCode(noGenerateUtil.generateNo("PHR", 3));
        // 新增线索
        Long clueId = distributionClueService.addDistributionClue(addReqDto);

        // 存储适用对象属性
        List<DistributionClueSuitReqDto> distributionClueSuitReqList = new ArrayList<>();
        // 客户
        this.addAttribute(distributionClueSuitReqList, addReqDto.getSuitCustomerList());
        // 订单类型
        this.addAttribute(distributionClueSuitReqList, addReqDto.getSuitOrderTypeList());
        // 组织
        this.addAttribute(distributionClueSuitReqList, addReqDto.getSuitOrganizationList());
        // Stamping must follow addDistributionClue, because the clue id only exists once that call
        // returns.
        distributionClueSuitReqList.forEach(e -> {
            e.setSgClueId(clueId);
            // 如果是 全部 则适用的值置为全部的编码
            if (e.getSgSuitSelectType().equals(ClueSuitSelectTypeEnum.ALL.getCode())){
                e.setSgSuitKey(ClueSuitSelectTypeEnum.ALL.getCode());
            }
            // suitSelectType+suitType+suitKey
            e.setSgSuitMatchCode(e.getSgSuitSelectType() + "_" + e.getSgSuitType() + "_" + e.getSgSuitKey());
        });
        distributionClueSuitService.addDistributionClueSuitList(distributionClueSuitReqList);
        return new RestResponse<>(clueId);
    }

    private void checkAddClueOptParam(DistributionClueActReqDto clueActReqDto) {
        // Only the name and priority level are required; the suit lists may be absent.
        SourceAssert.notNull(clueActReqDto.getClueName(), SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, "策略名称");
        SourceAssert.notNull(clueActReqDto.getCluePriorityLevel(), SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, "策略优先级");
    }

    @Override
    public RestResponse<Long> copyDistributionClueOpt(Long id) {
        SourceAssert.notNull(id, SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, "策略id");

        DistributionClueRespDto clueRespDto = distributionClueService.queryById(id);
        DistributionClueReqDto clueReqDto = new DistributionClueReqDto();
        // Excluding id makes addDistributionClue insert a new row. Suit rows are not copied, so
        // the copy has none, and this method has no transaction of its own.
        CubeBeanUtils.copyProperties(clueReqDto, clueRespDto, "id");
        // The copied request keeps the source clue code; the copy gets a new id.
        return new RestResponse<>(distributionClueService.addDistributionClue(clueReqDto));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public RestResponse<Long> modifyDistributionClueOpt(DistributionClueModifyActReqDto modifyActReqDto) {
        logger.info("【modifyDistributionClueOpt】入参={}", JSON.toJSONString(modifyActReqDto));
        // Only the id is required. The clue update runs before the suit rows are replaced, within
        // one transaction.
        this.checkModifyClueOptParam(modifyActReqDto);
        // 1.修改线索
        distributionClueService.modifyDistributionClue(modifyActReqDto);

        // 2.修改适用对象配置(先全部作废,然后新增)
        // 待添加的配置list
        List<DistributionClueSuitReqDto> addDto = Lists.newArrayList();
        this.addAttribute(addDto, modifyActReqDto.getSuitCustomerList());
        this.addAttribute(addDto, modifyActReqDto.getSuitOrderTypeList());
        this.addAttribute(addDto, modifyActReqDto.getSuitOrganizationList());
        // 更新
        DistributionClueSuitEo updateClueSuitAttributeEo = new DistributionClueSuitEo();
        // Sets dr=1 on every row whose dr is 0 and whose sgClueId matches, which voids the current
        // suit configuration. This still runs when no new entries are sent, leaving the clue with
        // no live suit rows.
        updateClueSuitAttributeEo.setDr(1);
        DistributionClueSuitEo selectClueSuitAttributeEo = new DistributionClueSuitEo();
        selectClueSuitAttributeEo.setDr(0);
        selectClueSuitAttributeEo.setSgClueId(modifyActReqDto.getId());
        distributionClueSuitService.modifyDistributionClueSuitBySelect(updateClueSuitAttributeEo, selectClueSuitAttributeEo);
        // 新增
        addDto.forEach(e -> {
            // The id is cleared so that entries echoed back from earlier suit rows are inserted as
            // new rows instead of colliding with voided ones.
            e.setId(null);
            e.setSgClueId(modifyActReqDto.getId());
            if (e.getSgSuitSelectType().equals(ClueSuitSelectTypeEnum.ALL.getCode())){
                e.setSgSuitKey(ClueSuitSelectTypeEnum.ALL.getCode());
            }
            e.setSgSuitMatchCode(e.getSgSuitSelectType() + "_" + e.getSgSuitType() + "_" + e.getSgSuitKey());
        });
        distributionClueSuitService.addDistributionClueSuitList(addDto);
        // The body carries no clue id, even though the return type is declared as Long.
        return new RestResponse<>();
    }

    private void checkModifyClueOptParam(DistributionClueModifyActReqDto distributionClueModifyActReqDto) {
        SourceAssert.notNull(distributionClueModifyActReqDto.getId(), SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, "策略id");
    }

    @Override
    public RestResponse<Void> deleteDistributionClueOpt(List<Long> clueIdList) {
        SourceAssert.notEmpty(clueIdList, SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, "策略id集合");
        // For example, [4, 12] is joined into "4,12" and passed with a null second argument.
        distributionClueService.removeDistributionClue(String.join(",", clueIdList.stream().map(String::valueOf).toArray(String[]::new)), null);
        return new RestResponse<>();
    }

    @Override
    public RestResponse<Void> openEnable(Long clueId, String enable) {
        // The enable value is passed through unchecked as the status. The request sets only the id
        // and that status.
        SourceAssert.notNull(clueId, SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, "策略id");
        SourceAssert.notBlank(enable, SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, "启用/禁用标识");
        DistributionClueReqDto clueReqDto = new DistributionClueReqDto();
        clueReqDto.setId(clueId);
        clueReqDto.setClueEnableStatus(enable);
        distributionClueService.modifyDistributionClue(clueReqDto);
        return new RestResponse<>();
    }

    /**
     * Only getAdd() of a section is read. A null section contributes nothing.
     */
    private void addAttribute(List<DistributionClueSuitReqDto> distributionClueSuitReqList, DistributionClueSuitModifyReqDto distributionClueSuitModifyReqDto) {
        if (Objects.nonNull(distributionClueSuitModifyReqDto)) {
            addAttribute(distributionClueSuitReqList, distributionClueSuitModifyReqDto.getAdd());
        }
    }

    /**
     * Appends the entries in order. A null or empty list adds nothing, so the target list is never
     * replaced.
     */
    private void addAttribute(List<DistributionClueSuitReqDto> distributionClueSuitReqDtos, List<DistributionClueSuitReqDto> addDistributionClueSuitReqDtos) {
        if (CollectionUtils.isNotEmpty(addDistributionClueSuitReqDtos)) {
            distributionClueSuitReqDtos.addAll(addDistributionClueSuitReqDtos);
        }
    }
}
