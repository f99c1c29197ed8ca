/*
 * Creates, copies, modifies, deletes and enables or disables a clue strategy, along with the
 * configuration rows that hang off it: suit attributes, a delivery-warehouse blacklist, warehouse
 * groups, group rules, rule delivery warehouses and a warehouse item blacklist. Adding inserts the
 * clue first and then writes each child level, stamping every row with the ids of the rows above
 * it, so parents are written before the rows that reference them. Modifying updates the clue, then
 * soft-deletes the clue's live child rows in each table (setting dr from 0 to 1) and re-inserts
 * what the request's add lists carry. Add and modify run in one transaction that rolls back on any
 * exception, so a failure part way through leaves no partial configuration. Copy, delete and
 * enable each make a single call to the clue service.
 */
package com.brasanor.cube.center.source.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.brasanor.cube.center.source.api.constant.ClueSuitSelectTypeEnum;
import com.brasanor.cube.center.source.api.dto.request.ClueActReqDto;
import com.brasanor.cube.center.source.api.dto.request.ClueModifyActReqDto;
import com.brasanor.cube.center.source.api.dto.request.ClueReqDto;
import com.brasanor.cube.center.source.api.dto.request.ClueSuitAttributeModifyReqDto;
import com.brasanor.cube.center.source.api.dto.request.ClueSuitAttributeReqDto;
import com.brasanor.cube.center.source.api.dto.response.ClueRespDto;
import com.brasanor.cube.center.source.api.exception.SourceAssert;
import com.brasanor.cube.center.source.api.exception.SourceExceptionCode;
import com.brasanor.cube.center.source.biz.service.IClueDeliveryWarehouseBlackService;
import com.brasanor.cube.center.source.biz.service.IClueOptService;
import com.brasanor.cube.center.source.biz.service.IClueService;
import com.brasanor.cube.center.source.biz.service.IClueSuitAttributeService;
import com.brasanor.cube.center.source.biz.service.IClueWarehouseGroupRuleDeliveryService;
import com.brasanor.cube.center.source.biz.service.IClueWarehouseGroupRuleService;
import com.brasanor.cube.center.source.biz.service.IClueWarehouseGroupService;
import com.brasanor.cube.center.source.biz.service.IClueWarehouseItemBlackListService;
import com.brasanor.cube.center.source.biz.utils.NoGenerateUtil;
import com.brasanor.cube.center.source.dao.eo.ClueDeliveryWarehouseBlackEo;
import com.brasanor.cube.center.source.dao.eo.ClueSuitAttributeEo;
import com.brasanor.cube.center.source.dao.eo.ClueWarehouseGroupEo;
import com.brasanor.cube.center.source.dao.eo.ClueWarehouseGroupRuleDeliveryEo;
import com.brasanor.cube.center.source.dao.eo.ClueWarehouseGroupRuleEo;
import com.brasanor.cube.center.source.dao.eo.ClueWarehouseItemBlackListEo;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.brasanor.rest.RestResponse;
import com.brasanor.util.IdGenrator;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 策略操作服务
 *
 */
@Service
public class ClueOptServiceImpl implements IClueOptService {

    private static final Logger logger = LoggerFactory.getLogger(ClueOptServiceImpl.class);

    /**
     * 策略
     */
    @Resource
    private IClueService clueService;
    /**
     * 应用条件
     */
    @Resource
    private IClueSuitAttributeService clueSuitAttributeService;
    /**
     * 优先级仓组
     */
    @Resource
    private IClueWarehouseGroupService clueWarehouseGroupService;
    /**
     * 优先级仓组下的优先级
     */
    @Resource
    private IClueWarehouseGroupRuleService clueWarehouseGroupRuleService;
    /**
     * 收货仓库黑名单
     */
    @Resource
    private IClueDeliveryWarehouseBlackService clueDeliveryWarehouseBlackService;
    /**
     * 优先级包含的收货仓库
     */
    @Resource
    private IClueWarehouseGroupRuleDeliveryService clueWarehouseGroupRuleDeliveryService;

    /**
     * Used only in addClueOpt, to produce the clue code from the "XY" prefix before the clue is
     * inserted.
     */
    @Resource
    private NoGenerateUtil noGenerateUtil;

    /**
     * 仓库商品黑名单
     */
    @Resource
    private IClueWarehouseItemBlackListService clueWarehouseItemBlackListService;

    /**
     * 新增配单策略
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public RestResponse<Long> addClueOpt(ClueActReqDto addReqDto) {

        // The whole request is logged before validation, so requests that are later rejected still
        // appear in the log.
        logger.info("【addClueOpt】入参={}", JSON.toJSONString(addReqDto));
        // Validation runs before the code is generated or any row is written, so a rejected
        // request writes nothing.
        checkAddClueOptParam(addReqDto);
        //主动生成策略code
        addReqDto.setClueCode(noGenerateUtil.generateNo("XY", 4));
        //add clue  抽单策略clue
        Long clueId = clueService.addClue(addReqDto);
        //应用条件
        List<ClueSuitAttributeReqDto> clueSuitAttributeReqDtoList = new ArrayList<>();
        // Gathers only the add lists of the eight suit categories into one list. A null wrapper or
        // an empty add list contributes nothing. The items are the caller's own DTO objects, so
        // the stamping below mutates the request.
        addAttribute(clueSuitAttributeReqDtoList, addReqDto.getSuitChannelList());
        addAttribute(clueSuitAttributeReqDtoList, addReqDto.getSuitWarehouseList());
        addAttribute(clueSuitAttributeReqDtoList, addReqDto.getSuitCustomerList());
        addAttribute(clueSuitAttributeReqDtoList, addReqDto.getSuitOrderTypeList());
        addAttribute(clueSuitAttributeReqDtoList, addReqDto.getSuitShopList());
        addAttribute(clueSuitAttributeReqDtoList, addReqDto.getSuitOrganizationList());
        addAttribute(clueSuitAttributeReqDtoList, addReqDto.getSuitChannelWarehouseList());
        addAttribute(clueSuitAttributeReqDtoList, addReqDto.getSuitVirtualWarehouseList());
        // Each attribute is linked to the new clue, and its match code is built as
        // selectType_suitType_key. For example, select type A, suit type T and key K give "A_T_K".
        // When the select type is the ALL code, the key is replaced by that code first, so every
        // ALL row of a suit type gets the same match code whatever key was sent.
        clueSuitAttributeReqDtoList.forEach(dto -> {
            dto.setSgClueId(clueId);
            if (dto.getSgSuitSelectType().equals(ClueSuitSelectTypeEnum.ALL.getCode())) {
                dto.setSgSuitKey(ClueSuitSelectTypeEnum.ALL.getCode());
            }
            dto.setSgSuitMatchCode(dto.getSgSuitSelectType() + "_" + dto.getSgSuitType() + "_" + dto.getSgSuitKey());
        });
        // All attribute rows are written in one call, after every row has been stamped.
        clueSuitAttributeService.addClueSuitAttributeList(clueSuitAttributeReqDtoList);

        // The delivery-warehouse blacklist is optional. Rows are stamped and inserted only when
        // the list is non-empty.
        if (CollectionUtils.isNotEmpty(addReqDto.getClueDeliveryWarehouseBlackReqDtoList())) {
            //收货仓库黑名单
            addReqDto.getClueDeliveryWarehouseBlackReqDtoList().forEach(dto -> {
                dto.setSgClueId(clueId);
            });
            clueDeliveryWarehouseBlackService.addClueDeliveryWarehouseBlackList(addReqDto.getClueDeliveryWarehouseBlackReqDtoList());
        }
        //仓库分组
        addReqDto.getClueWarehouseGroupActReqDtoList().forEach(clueWarehouseGroupActReqDto -> {
            // Each group is inserted on its own because its returned id is needed to link its
            // rules. The group list is non-empty here because validation requires it.
            clueWarehouseGroupActReqDto.setSgClueId(clueId);
            Long groupId = clueWarehouseGroupService.addClueWarehouseGroup(clueWarehouseGroupActReqDto);
            //仓库规则
            clueWarehouseGroupActReqDto.getClueWarehouseGroupRuleReqDtoList().forEach(clueWarehouseGroupRuleReqDto -> {
                // Each group must carry a non-null rule list, since it is iterated without a
                // guard. By contrast, a rule's null delivery list is treated as empty just below.
                clueWarehouseGroupRuleReqDto.setSgClueId(clueId);
                clueWarehouseGroupRuleReqDto.setWarehouseGroupId(groupId);
                // Rules are also inserted one at a time, because the delivery warehouses under
                // each rule need that rule's generated id.
                Long ruleId = clueWarehouseGroupRuleService.addClueWarehouseGroupRule(clueWarehouseGroupRuleReqDto);
                //优先级包含的收货仓库
                Optional.ofNullable(clueWarehouseGroupRuleReqDto.getClueWarehouseGroupRuleDeliveryReqDtoList()).orElse(Lists.newArrayList()).forEach(deliveryWarehouseReqDto->{
                    // Delivery rows point at both the clue and their rule, which is what lets
                    // modify soft-delete them by clue id alone.
                    deliveryWarehouseReqDto.setSgClueId(clueId);
                    deliveryWarehouseReqDto.setWarehouseGroupRuleId(ruleId);
                    clueWarehouseGroupRuleDeliveryService.addClueWarehouseGroupRuleDelivery(deliveryWarehouseReqDto);
                });
            });
        });
        // The item blacklist is optional and is written in one batch only when it is present and
        // non-empty.
        if (CollectionUtils.isNotEmpty(addReqDto.getClueItemBlacklist())) {
            //仓库商品黑名单
            addReqDto.getClueItemBlacklist().forEach(clueWarehouseItemBlackListReqDto -> {
                clueWarehouseItemBlackListReqDto.setSgClueId(clueId);
            });
            clueWarehouseItemBlackListService.addClueWarehouseItemBlackListBatch(addReqDto.getClueItemBlacklist());
        }
        // Returns the id of the newly inserted clue, not the generated code.
        return new RestResponse<>(clueId);
    }

    /**
     * 校验参数
     */
    private void checkAddClueOptParam(ClueActReqDto clueActReqDto) {

        //不能为空
        SourceAssert.notNull(clueActReqDto.getClueName(), SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, new String[]{"策略名称"});
        // Both name and priority must be non-null. Blank strings are not rejected by these checks.
        SourceAssert.notNull(clueActReqDto.getCluePriorityLevel(), SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, new String[]{"策略优先级"});
        // A strategy must have at least one warehouse group. The add loop iterates this list
        // without a null check and relies on this.
        SourceAssert.notEmpty(clueActReqDto.getClueWarehouseGroupActReqDtoList(), SourceExceptionCode.CHECK_PARAM_CAN_NOT_EMPTY, new String[]{"仓库分组配置集合"});

    }

    /**
     * 复制一份新的抽单策略
     */
    @Override
    public RestResponse<Long> copyClueOpt(Long id) {

        // Not transactional, since only one insert follows.
        SourceAssert.notNull(id, SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, new String[]{"策略id"});
        ClueRespDto clueRespDto = clueService.queryById(id);
        ClueReqDto clueReqDto = new ClueActReqDto();
        // Fields of the stored clue are copied into a fresh request with "id" named as excluded,
        // so the insert creates a new row. Only the clue row is duplicated: attributes, groups,
        // rules and blacklists of the source clue are not copied.
        CubeBeanUtils.copyProperties(clueReqDto, clueRespDto, "id");
        return new RestResponse<>(clueService.addClue(clueReqDto));
    }

    /**
     * 修改抽单策略以及对应配置，配置先进行逻辑删除然后再进行新增
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public RestResponse<Long> modifyClueOpt(ClueModifyActReqDto modifyActReqDto) {

        // Logged in full before validation, the same as in add.
        logger.info("【modifyClueOpt】入参={}", JSON.toJSONString(modifyActReqDto));
        // Only the id is required. The group wrapper used further down is not checked here.
        checkModifyClueOptParam(modifyActReqDto);
        //修改抽单策略
        clueService.modifyClue(modifyActReqDto);

        //应用条件 先逻辑删除，再新增
        List<ClueSuitAttributeReqDto> addDto = Lists.newArrayList();
        // The same eight categories as in add. Because every live attribute row is soft-deleted
        // next, any attribute not resent in an add list is dropped.
        addAttribute(addDto, modifyActReqDto.getSuitChannelList());
        addAttribute(addDto, modifyActReqDto.getSuitCustomerList());
        addAttribute(addDto, modifyActReqDto.getSuitWarehouseList());
        addAttribute(addDto, modifyActReqDto.getSuitOrderTypeList());
        addAttribute(addDto, modifyActReqDto.getSuitShopList());
        addAttribute(addDto, modifyActReqDto.getSuitOrganizationList());
        addAttribute(addDto, modifyActReqDto.getSuitChannelWarehouseList());
        addAttribute(addDto, modifyActReqDto.getSuitVirtualWarehouseList());
        // The update template sets dr=1 and the select template matches dr=0 with this clue id,
        // which marks every live attribute row of the clue as deleted. This must run before the
        // inserts below, or the new rows would be deleted too.
        ClueSuitAttributeEo updateClueSuitAttributeEo = new ClueSuitAttributeEo();
        updateClueSuitAttributeEo.setDr(1);
        ClueSuitAttributeEo selectClueSuitAttributeEo = new ClueSuitAttributeEo();
        selectClueSuitAttributeEo.setDr(0);
        selectClueSuitAttributeEo.setSgClueId(modifyActReqDto.getId());
        clueSuitAttributeService.modifyClueSuitAttributeBySelect(updateClueSuitAttributeEo, selectClueSuitAttributeEo);
        addDto.forEach(dto -> {
            // The incoming id is cleared so each row is inserted as a new record rather than
            // carrying an id from the request.
            dto.setId(null);
            dto.setSgClueId(modifyActReqDto.getId());
            if (dto.getSgSuitSelectType().equals(ClueSuitSelectTypeEnum.ALL.getCode())) {
                dto.setSgSuitKey(ClueSuitSelectTypeEnum.ALL.getCode());
            }
            dto.setSgSuitMatchCode(dto.getSgSuitSelectType() + "_" + dto.getSgSuitType() + "_" + dto.getSgSuitKey());
        });
        clueSuitAttributeService.addClueSuitAttributeList(addDto);

        //收货仓库黑名单
        //删除
        ClueDeliveryWarehouseBlackEo updateClueDeliveryWarehouseBlackEo = new ClueDeliveryWarehouseBlackEo();
        // Deletion is unconditional, so a null or empty blacklist in the request clears the clue's
        // delivery-warehouse blacklist.
        updateClueDeliveryWarehouseBlackEo.setDr(1);
        ClueDeliveryWarehouseBlackEo selectClueDeliveryWarehouseBlackEo = new ClueDeliveryWarehouseBlackEo();
        selectClueDeliveryWarehouseBlackEo.setDr(0);
        selectClueDeliveryWarehouseBlackEo.setSgClueId(modifyActReqDto.getId());
        clueDeliveryWarehouseBlackService.modifyClueDeliveryWarehouseBlackBySelect(updateClueDeliveryWarehouseBlackEo, selectClueDeliveryWarehouseBlackEo);
        if (CollectionUtils.isNotEmpty(modifyActReqDto.getClueDeliveryWarehouseBlackReqDtoList())) {
            //新增
            modifyActReqDto.getClueDeliveryWarehouseBlackReqDtoList().forEach(clueDeliveryWarehouseBlackReqDto -> {
                // Ids are cleared for the same reason as for the attributes: rows are re-inserted
                // fresh.
                clueDeliveryWarehouseBlackReqDto.setId(null);
                clueDeliveryWarehouseBlackReqDto.setSgClueId(modifyActReqDto.getId());
            });
            clueDeliveryWarehouseBlackService.addClueDeliveryWarehouseBlackList(modifyActReqDto.getClueDeliveryWarehouseBlackReqDtoList());
        }

        //删除旧的优先级
        ClueWarehouseGroupRuleEo updateClueWarehouseGroupRuleEo = new ClueWarehouseGroupRuleEo();
        // Rules, groups and rule deliveries of this clue are all soft-deleted before any new group
        // data is written, so only the request's add lists remain live afterwards.
        updateClueWarehouseGroupRuleEo.setDr(1);
        ClueWarehouseGroupRuleEo selectClueWarehouseGroupRuleEo = new ClueWarehouseGroupRuleEo();
        selectClueWarehouseGroupRuleEo.setDr(0);
        selectClueWarehouseGroupRuleEo.setSgClueId(modifyActReqDto.getId());
        clueWarehouseGroupRuleService.modifyClueWarehouseGroupRuleBySelect(updateClueWarehouseGroupRuleEo, selectClueWarehouseGroupRuleEo);
        //删除旧的仓库分组
        ClueWarehouseGroupEo updateClueWarehouseGroupEo = new ClueWarehouseGroupEo();
        updateClueWarehouseGroupEo.setDr(1);
        ClueWarehouseGroupEo selectClueWarehouseGroupEo = new ClueWarehouseGroupEo();
        selectClueWarehouseGroupEo.setDr(0);
        selectClueWarehouseGroupEo.setSgClueId(modifyActReqDto.getId());
        clueWarehouseGroupService.modifyClueWarehouseGroupBySelect(updateClueWarehouseGroupEo, selectClueWarehouseGroupEo);
        //删除关联收货仓库
        ClueWarehouseGroupRuleDeliveryEo updateClueGroupRuleDeliveryEo = new ClueWarehouseGroupRuleDeliveryEo();
        updateClueGroupRuleDeliveryEo.setDr(1);
        ClueWarehouseGroupRuleDeliveryEo selectClueGroupRuleDeliveryEo = new ClueWarehouseGroupRuleDeliveryEo();
        selectClueGroupRuleDeliveryEo.setDr(0);
        selectClueGroupRuleDeliveryEo.setSgClueId(modifyActReqDto.getId());
        clueWarehouseGroupRuleDeliveryService.modifyClueWarehouseGroupRuleDeliveryBySelect(updateClueGroupRuleDeliveryEo, selectClueGroupRuleDeliveryEo);

        //新增新的仓库分组
        modifyActReqDto.getClueWarehouseGroupActReqDtoList().getAdd().forEach(clueWarehouseGroupActReqDto -> {
            // The group id is assigned here, before the group row exists, because groups are
            // batch-inserted only after this loop, while their rules need the id now. As a result,
            // rules and deliveries are written before their group. The wrapper and its add lists
            // must be non-null at this point.
            clueWarehouseGroupActReqDto.setId(IdGenrator.nextId(IdGenrator.getWorkerId(), 0L));
            clueWarehouseGroupActReqDto.setSgClueId(modifyActReqDto.getId());
            //仓库规则
            clueWarehouseGroupActReqDto.getClueWarehouseGroupRuleReqDtoList().getAdd().forEach(clueWarehouseGroupRuleReqDto -> {
                // The rule id is cleared so the rule service assigns a new one. That returned id
                // then links the delivery rows.
                clueWarehouseGroupRuleReqDto.setId(null);
                clueWarehouseGroupRuleReqDto.setSgClueId(modifyActReqDto.getId());
                clueWarehouseGroupRuleReqDto.setWarehouseGroupId(clueWarehouseGroupActReqDto.getId());
                Long ruleId = clueWarehouseGroupRuleService.addClueWarehouseGroupRule(clueWarehouseGroupRuleReqDto);
                //优先级包含的收货仓库
                Optional.ofNullable(clueWarehouseGroupRuleReqDto.getClueWarehouseGroupRuleDeliveryReqDtoList()).orElse(Lists.newArrayList()).forEach(deliveryWarehouseReqDto->{
                    deliveryWarehouseReqDto.setId(null);
                    deliveryWarehouseReqDto.setSgClueId(modifyActReqDto.getId());
                    deliveryWarehouseReqDto.setWarehouseGroupRuleId(ruleId);
                    clueWarehouseGroupRuleDeliveryService.addClueWarehouseGroupRuleDelivery(deliveryWarehouseReqDto);
                });
            });
        });
        // One batch insert of all new groups with their preassigned ids, all inside the same
        // transaction as the child rows already written.
        clueWarehouseGroupService.addClueWarehouseGroupList(modifyActReqDto.getClueWarehouseGroupActReqDtoList().getAdd());

        //仓库商品黑名单
        //删除：逻辑删除然后新建
        ClueWarehouseItemBlackListEo updateClueWarehouseItemBlackEo = new ClueWarehouseItemBlackListEo();
        // Like the delivery blacklist, the item blacklist is cleared unconditionally and is
        // rebuilt only from a non-empty request list.
        updateClueWarehouseItemBlackEo.setDr(1);
        ClueWarehouseItemBlackListEo selectClueWarehouseItemBlackEo = new ClueWarehouseItemBlackListEo();
        selectClueWarehouseItemBlackEo.setDr(0);
        selectClueWarehouseItemBlackEo.setSgClueId(modifyActReqDto.getId());
        clueWarehouseItemBlackListService.modifyClueWarehouseItemBlackListBySelect(updateClueWarehouseItemBlackEo, selectClueWarehouseItemBlackEo);

        if (CollectionUtils.isNotEmpty(modifyActReqDto.getClueItemBlacklist())) {
            //新增
            modifyActReqDto.getClueItemBlacklist().forEach(clueWarehouseItemBlackListReqDto -> {
                // Ids are cleared so every blacklist row is inserted fresh for this clue.
                clueWarehouseItemBlackListReqDto.setId(null);
                clueWarehouseItemBlackListReqDto.setSgClueId(modifyActReqDto.getId());
            });
            clueWarehouseItemBlackListService.addClueWarehouseItemBlackListBatch(modifyActReqDto.getClueItemBlacklist());
        }
        // Unlike add, the response carries no id.
        return new RestResponse<>();
    }

    /**
     * 校验修改参数
     */
    private void checkModifyClueOptParam(ClueModifyActReqDto clueModifyActReqDto) {

        SourceAssert.notNull(clueModifyActReqDto.getId(), SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, new String[]{"策略id"});
    }

    /**
     * 删除抽单策略 根据策略id
     */
    @Override
    public RestResponse<Void> deleteClueOpt(List<Long> clueIdList) {

        // A null or empty list is rejected before the remove call.
        SourceAssert.notEmpty(clueIdList, SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, new String[]{"策略id集合"});
        // Ids are joined into one comma-separated string, so [3, 7] becomes "3,7". Only the clue
        // service is called. No child table is soft-deleted here, and there is no transaction
        // annotation.
        clueService.removeClue(String.join(",", clueIdList.stream().map(String::valueOf).toArray(String[]::new)), null);
        return new RestResponse<>();
    }

    /**
     * 启用或者禁用
     *
     * @param clueId 主键策略id
     * @param enable 启用/禁用 标识
     */
    @Override
    public RestResponse<Void> openEnable(Long clueId, String enable) {
        // The clue id must be non-null.
        SourceAssert.notNull(clueId, SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, new String[]{"策略id"});
        // The flag only has to be non-blank. Its value is passed through without checking it
        // against known statuses.
        SourceAssert.notBlank(enable, SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, new String[]{"启用/禁用标识"});

        // A request holding only the id and the status is sent to modifyClue. Every other field is
        // left unset on that request.
        ClueReqDto clueReqDto = new ClueActReqDto();
        clueReqDto.setId(clueId);
        clueReqDto.setClueEnableStatus(enable);
        clueService.modifyClue(clueReqDto);

        return new RestResponse<>();
    }

    /**
     * A null wrapper is skipped. Otherwise only its add list is forwarded to the list overload.
     */
    private void addAttribute(List<ClueSuitAttributeReqDto> clueSuitAttributeReqDtoList, ClueSuitAttributeModifyReqDto clueSuitAttributeModifyReqDto) {

        //新增
        if (Objects.nonNull(clueSuitAttributeModifyReqDto)) {
            addAttribute(clueSuitAttributeReqDtoList, clueSuitAttributeModifyReqDto.getAdd());
        }
    }

    /**
     * A null or empty source is ignored. addAll appends the same DTO references, so later changes
     * to these items are seen by the caller's request as well.
     */
    private void addAttribute(List<ClueSuitAttributeReqDto> clueSuitAttributeReqDtoList, List<ClueSuitAttributeReqDto> addclueSuitAttributeReqDtoList) {

        if (CollectionUtils.isNotEmpty(addclueSuitAttributeReqDtoList)) {
            clueSuitAttributeReqDtoList.addAll(addclueSuitAttributeReqDtoList);
        }
    }
}
