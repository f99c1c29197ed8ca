/*
 * Works out the warehouse groups for one order during sourcing. The channel warehouse's logic
 * warehouses are narrowed step by step: first to the supply warehouses when the order cannot
 * split, then to qualified logic-class warehouses, then to the cargo organization, and then past
 * the clue and physics block lists. The survivors are ordered so the order's own organization
 * comes first. They are then split into groups in the order the clue configures, each group taking
 * warehouses out of one shared remaining list, and the groups are handed to
 * SourceOrderGroupRuleCalculator. Intermediate lists and code sets are written onto the
 * SourceExecuteContextVo for later steps. calculationSourceGroup turns every failure into a failed
 * result rather than a thrown exception.
 */
package com.brasanor.cube.center.source.biz.service.calculator.impl;

import com.alibaba.fastjson.JSON;
import com.brasanor.cube.center.source.api.constant.ClueWarehouseGroupTypeEnum;
import com.brasanor.cube.center.source.api.constant.EnableEnum;
import com.brasanor.cube.center.source.api.constant.SgDictEnum;
import com.brasanor.cube.center.source.api.constant.SourceFindOptTypeEnum;
import com.brasanor.cube.center.source.api.constant.SourceStatusEnum;
import com.brasanor.cube.center.source.api.dto.response.ClueActRespDto;
import com.brasanor.cube.center.source.api.dto.response.ClueDeliveryWarehouseBlackRespDto;
import com.brasanor.cube.center.source.api.dto.response.ClueWarehouseGroupActRespDto;
import com.brasanor.cube.center.source.api.dto.response.ClueWarehouseGroupRespDto;
import com.brasanor.cube.center.source.api.dto.response.ClueWarehouseItemBlackListRespDto;
import com.brasanor.cube.center.source.api.dto.response.OrderDetailRespDto;
import com.brasanor.cube.center.source.api.dto.response.OrderItemRespDto;
import com.brasanor.cube.center.source.api.dto.response.PhysicsWarehouseDisableRespDto;
import com.brasanor.cube.center.source.api.dto.response.SourceOrderResultRespDto;
import com.brasanor.cube.center.source.api.exception.SourceAssert;
import com.brasanor.cube.center.source.api.exception.SourceExceptionCode;
import com.brasanor.cube.center.source.biz.service.IClueDeliveryWarehouseBlackService;
import com.brasanor.cube.center.source.biz.service.IClueWarehouseItemBlackListService;
import com.brasanor.cube.center.source.biz.service.calculator.SourceOrderGroupCalculator;
import com.brasanor.cube.center.source.biz.service.calculator.SourceOrderGroupRuleCalculator;
import com.brasanor.cube.center.source.biz.service.impl.WarehouseDataQuery;
import com.brasanor.cube.center.source.biz.utils.SourceExecuteUtils;
import com.brasanor.cube.center.source.biz.vo.ClueWarehouseGroupTypeGroupVo;
import com.brasanor.cube.center.source.biz.vo.SourceExecuteContextVo;
import com.brasanor.cube.utils.DateUtil;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.brasanor.yundt.cube.center.data.api.dto.DictDto;
import com.brasanor.yundt.cube.center.inventory.dto.response.cs.basics.CsInventoryBasicsQueryRespDto;
import com.brasanor.yundt.cube.center.inventory.dto.response.cs.warehouse.CsLogicWarehousePageRespDto;
import com.brasanor.yundt.cube.center.inventory.dto.response.cs.warehouse.CsLogicWarehouseRespDto;
import com.brasanor.yundt.cube.center.inventory.enums.CsLogicWarehouseQualityEnum;
import com.brasanor.yundt.cube.center.user.api.query.IOrganizationQueryExtApi;
import com.google.common.collect.Lists;
import com.yunxi.dg.base.center.report.dto.inventory.DgLogicWarehouseDto;
import com.yunxi.dg.base.center.report.dto.inventory.DgPhysicsWarehouseDto;
import com.yunxi.dg.base.center.share.enums.WarehouseClassifyEnum;
import com.yunxi.dg.base.commons.dto.BaseDto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Spring service that runs the warehouse grouping step of sourcing and hands the groups to the
 * rule calculator.
 */
@Service
public class SourceOrderGroupCalculatorImpl implements SourceOrderGroupCalculator {



    private static final Logger logger = LoggerFactory.getLogger(SourceOrderGroupCalculatorImpl.class);

    /**
     * Constant false, so groupByClueGroupType always takes the configured-order branch and
     * groupByFixedSort is not reached.
     */
    private static final boolean normalGroupFlag = false;


    @Resource
    private WarehouseDataQuery warehouseDataQuery;

    /**
     * This is the bean for this same interface. groupByClueGroupType is called through it rather
     * than through this, so the call passes through whatever object the container registered for
     * the interface.
     */
    @Resource
    private SourceOrderGroupCalculator sourceOrderGroupCalculator;

    @Resource
    private IClueDeliveryWarehouseBlackService clueDeliveryWarehouseBlackService;

    @Resource
    private SourceOrderGroupRuleCalculator sourceOrderGroupRuleCalculator;


    @Resource
    private IOrganizationQueryExtApi organizationQueryExtApi;

    @Resource
    private IClueWarehouseItemBlackListService clueWarehouseItemBlackListService;

    /**
     * Every early exit returns the same result object, marked failed via SourceExecuteUtils with a
     * reason. The catch block does the same with the exception message, so callers get a result
     * object, not an exception, from this method. On success the result comes from the rule
     * calculator instead.
     */
    @Override
    public SourceOrderResultRespDto calculationSourceGroup(SourceExecuteContextVo sourceExecuteContextVo) {
        // Built before the try so it exists for every failure path, including the catch. It starts
        // as a property copy of the order with status SOURCING.
        SourceOrderResultRespDto sourceOrderResultRespDto = buildSourceResultByOrderDetailRespDto(sourceExecuteContextVo.getOrderDetailRespDto());
        try {
            ClueActRespDto clueActRespDto = sourceExecuteContextVo.getCurrentClueActRespDto();

            // 1.获取渠道仓关联的所有逻辑仓
            List<DgLogicWarehouseDto> csLogicWarehousePageRespDtoList = Lists.newArrayList();

            // The channel warehouse and its logic warehouse list must be present. A null here
            // throws inside the try and ends as a failed result.
            List<CsLogicWarehouseRespDto> logicWarehouseList = sourceExecuteContextVo.getShareChannelWarehouseRespDto().getLogicWarehouseList();
            List<String> logicWarehouseCodes = logicWarehouseList.stream().map(CsLogicWarehouseRespDto::getWarehouseCode).collect(Collectors.toList());
            //把渠道仓下的逻辑仓和指定供货仓下的逻辑仓取交集
            if (Objects.equals(sourceExecuteContextVo.getOrderDetailRespDto().getSgSourceCanSplit(), 0) && CollectionUtils.isNotEmpty(sourceExecuteContextVo.getRdcLogicWarehousePageRespDtoList())) {
                // The intersection applies only when the order's split flag is exactly 0 and
                // supply warehouses exist. For example, channel codes [A, B, C] with supply codes
                // [B, C, D] leave [B, C], keeping the channel order. An empty intersection fails
                // the step.
                List<String> rdcLogicCodeList = sourceExecuteContextVo.getRdcLogicWarehousePageRespDtoList().stream().map(CsLogicWarehouseRespDto::getWarehouseCode).collect(Collectors.toList());
                logicWarehouseCodes = logicWarehouseCodes.stream().filter(s -> rdcLogicCodeList.contains(s)).collect(Collectors.toList());
                logger.info("指定供货仓下的逻辑仓和渠道仓下的逻辑仓交集={}", JSON.toJSON(logicWarehouseCodes));
                if (CollectionUtils.isEmpty(logicWarehouseCodes)) {
                    SourceExecuteUtils.completionSourceOrderResultRespDtoByFailMsg(SourceFindOptTypeEnum.CAL_WAREHOUSE_GROUP, sourceExecuteContextVo, sourceOrderResultRespDto, "大客户指定供货仓下的逻辑仓和渠道仓下的逻辑仓交集信息为空");
                    return sourceOrderResultRespDto;
                }
            }

            //根据逻辑仓编码查询逻辑仓信息
            csLogicWarehousePageRespDtoList = warehouseDataQuery.queryCsLogicWarehousePageRespDtoListByCodeList(logicWarehouseCodes);
            //2.根据渠道仓过滤出来的逻辑仓去过滤
            // 排除类型为不合格的仓库数据
            csLogicWarehousePageRespDtoList = csLogicWarehousePageRespDtoList.stream().filter(e -> Objects.equals(CsLogicWarehouseQualityEnum.QUALIFIED.getCode(), e.getWarehouseQuality()) &&
                //过滤出逻辑仓
                Objects.equals(e.getWarehouseClassify(), WarehouseClassifyEnum.LOGIC.getCode())).collect(Collectors.toList());
            // Reached when the code query returns nothing or when no warehouse is both qualified
            // and of the logic class.
            if (CollectionUtils.isEmpty(csLogicWarehousePageRespDtoList)) {
                SourceExecuteUtils.completionSourceOrderResultRespDtoByFailMsg(SourceFindOptTypeEnum.CAL_WAREHOUSE_GROUP, sourceExecuteContextVo, sourceOrderResultRespDto, "获取不到渠道仓关联的合格逻辑仓数据");
                return sourceOrderResultRespDto;
            }
            String cargoEscheatageCode = sourceExecuteContextVo.getOrderDetailRespDto().getCargoEscheatageCode();
            // The cargo organization filter is skipped when the order has no cargo code, so an
            // empty code keeps every warehouse.
            if (StringUtils.isNotEmpty(cargoEscheatageCode)) {
                csLogicWarehousePageRespDtoList = csLogicWarehousePageRespDtoList.stream().filter(e -> Objects.equals(e.getCargoEscheatageId(), cargoEscheatageCode)).collect(Collectors.toList());
            }
            if (CollectionUtils.isEmpty(csLogicWarehousePageRespDtoList)) {
                SourceExecuteUtils.completionSourceOrderResultRespDtoByFailMsg(SourceFindOptTypeEnum.CAL_WAREHOUSE_GROUP, sourceExecuteContextVo, sourceOrderResultRespDto, "货补寻源未匹配到货权组织[" + cargoEscheatageCode + "]下的逻辑仓");
                return sourceOrderResultRespDto;
            }
            // Starts as the same list object as the qualified list. Each block-list filter below
            // returns a new list only when its block list is non-empty.
            List<DgLogicWarehouseDto> afterFilterWarehouseList = csLogicWarehousePageRespDtoList;
            // The clue block list is only consulted when the clue switch is ENABLE. Physics
            // disables below are applied regardless of that switch.
            if (Objects.equals(clueActRespDto.getWarehouseBlackList(), EnableEnum.ENABLE.code)) {
                List<ClueDeliveryWarehouseBlackRespDto> deliveryWarehouseBlackRespDtoList = clueDeliveryWarehouseBlackService.queryByClueId(sourceExecuteContextVo.getCurrentClueActRespDto().getId());
                //过滤线索的逻辑黑名单仓库
                afterFilterWarehouseList = afterFilterDeliveryWarehouseBlack(afterFilterWarehouseList, deliveryWarehouseBlackRespDtoList);
            }
            //过滤线索的物理黑名单仓库
            afterFilterWarehouseList = afterFilterWarehouse(afterFilterWarehouseList, sourceExecuteContextVo.getPhysicsWarehouseDisableRespDtoList());
            // Stored on the context before the emptiness check, so later steps see the filtered
            // list even when this step fails.
            sourceExecuteContextVo.setCurrentClueFilterCsRelWarehouseRespDtoList(afterFilterWarehouseList);
            if (CollectionUtils.isEmpty(afterFilterWarehouseList)) {
                // The message lists the codes from before the block-list filtering, that is, all
                // warehouses that were removed.
                SourceExecuteUtils.completionSourceOrderResultRespDtoByFailMsg(SourceFindOptTypeEnum.CAL_WAREHOUSE_GROUP, sourceExecuteContextVo, sourceOrderResultRespDto, "逻辑仓被禁用:" + buildWarehouseListString(csLogicWarehousePageRespDtoList));
                return sourceOrderResultRespDto;
            }

            // Collections.sort is stable. Warehouses whose cargo organization equals the order's
            // organization move to the front, and both tiers keep their prior order. For example,
            // with organization X, [Y1, X1, Y2, X2] becomes [X1, X2, Y1, Y2]. The null
            // organization code matches warehouses whose cargo id is also null.
            String organizationCode = sourceExecuteContextVo.getOrderDetailRespDto().getOrganizationCode();
            //同组织的逻辑仓最优先
            Collections.sort(afterFilterWarehouseList, (o1, o2) -> {
                // Two warehouses in the same tier compare as 0, which is what keeps the stable
                // sort from reordering within a tier.
                if (Objects.equals(o1.getCargoEscheatageId(), organizationCode)) {
                    return Objects.equals(o2.getCargoEscheatageId(), organizationCode) ? 0 : -1;
                }
                if (Objects.equals(o2.getCargoEscheatageId(), organizationCode)) {
                    return 1;
                }
                return 0;
            });
            //3、仓库分组
            //获取当前分组下的仓库集合
            List<ClueWarehouseGroupTypeGroupVo> clueWarehouseGroupTypeGroupVos = sourceOrderGroupCalculator.groupByClueGroupType(clueActRespDto, afterFilterWarehouseList, sourceExecuteContextVo.getOrderDetailRespDto(), sourceExecuteContextVo);
            // A null return, meaning the clue has no warehouse group configuration, is handled the
            // same as an empty list by the check below.
            logger.info("过滤后的逻辑仓={}", JSON.toJSON(clueWarehouseGroupTypeGroupVos));
            if (CollectionUtils.isEmpty(clueWarehouseGroupTypeGroupVos)) {
                SourceExecuteUtils.completionSourceOrderResultRespDtoByFailMsg(SourceFindOptTypeEnum.CAL_WAREHOUSE_GROUP, sourceExecuteContextVo, sourceOrderResultRespDto, "策略逻辑仓分组失败:" + clueActRespDto.getClueCode());
                return sourceOrderResultRespDto;
            }
            //保存寻源逻辑仓计算结果
            SourceExecuteUtils.saveOrderResourceLog(SourceFindOptTypeEnum.CAL_WAREHOUSE_GROUP, sourceExecuteContextVo, clueWarehouseGroupTypeGroupVos);

            //查询线索商品黑名单
            List<ClueWarehouseItemBlackListRespDto> clueWarehouseItemBlackListRespDtos = clueWarehouseItemBlackListService.queryByClueId(sourceExecuteContextVo.getCurrentClueActRespDto().getId());
            // The item blacklist is attached to the current clue on the context so the rule
            // calculator can read it from there. It must be set before that call.
            sourceExecuteContextVo.getCurrentClueActRespDto().setClueItemBlacklist(clueWarehouseItemBlackListRespDtos);
            //4、逻辑仓和规则匹配
            return sourceOrderGroupRuleCalculator.calculationSourceGroupRule(clueWarehouseGroupTypeGroupVos, sourceExecuteContextVo);
        } catch (Exception e) {
            // Catches runtime failures from the queries, the assertions, duplicate-key toMap calls
            // and number parsing below, and reports them through the result.
            logger.error(e.getMessage(), e);
            SourceExecuteUtils.completionSourceOrderResultRespDtoByFailMsg(SourceFindOptTypeEnum.CAL_WAREHOUSE_GROUP, sourceExecuteContextVo, sourceOrderResultRespDto, e.getMessage());
            return sourceOrderResultRespDto;
        }
    }


    /**
     * Fills the context's target and total physics code sets, which
     * filterWarehouseGroupType4TargetSamePhysics reads later. Codes are added to whatever the sets
     * already hold; nothing here clears them. It needs the context's physics list, so
     * groupByClueGroupType must set that list before calling this.
     */
    private void getTargeAndTotalPhysicsCodeSet(SourceExecuteContextVo sourceExecuteContextVo, List<DgLogicWarehouseDto> csLogicWarehousePageRespDtoList, String organizationCode) {
        //收集目标仓和总仓对应的物理仓
        List<String> rdcLogicWarehouseCodeList = Lists.newArrayList();
        // Only supply warehouses of the order's organization count as targets. With no supply
        // warehouses, the target set gets nothing new.
        if (CollectionUtils.isNotEmpty(sourceExecuteContextVo.getRdcLogicWarehousePageRespDtoList())) {
            rdcLogicWarehouseCodeList = sourceExecuteContextVo.getRdcLogicWarehousePageRespDtoList().stream().filter(dto -> Objects.equals(dto.getOrganizationCode(), organizationCode))
                    .map(CsLogicWarehouseRespDto::getWarehouseCode).collect(Collectors.toList());
        }
        // Collectors.toMap throws IllegalStateException if two physics warehouses share a code.
        Map<String, DgPhysicsWarehouseDto> physicsWarehousePageRespDtoMap = sourceExecuteContextVo.getCurrentBeforeClueGroupTypePhysicsRespDtoList().stream().collect(Collectors.toMap(DgPhysicsWarehouseDto::getWarehouseCode, v1 -> v1));
        //目标仓类型和总仓类型的获取要同时获取
        for (DgLogicWarehouseDto csLogicWarehousePageRespDto : csLogicWarehousePageRespDtoList) {
            // One logic warehouse can feed both sets: target membership comes from its own code,
            // and total membership comes from its physics warehouse's flag.
            if (rdcLogicWarehouseCodeList.contains(csLogicWarehousePageRespDto.getWarehouseCode())) {
                sourceExecuteContextVo.getCurrentTargePhysicsRespDtoSet().add(csLogicWarehousePageRespDto.getPhysicsWarehouseCode());
            }
            DgPhysicsWarehouseDto csPhysicsWarehousePageRespDto = physicsWarehousePageRespDtoMap.get(csLogicWarehousePageRespDto.getPhysicsWarehouseCode());
            // A logic warehouse whose physics warehouse was not returned by the query is never
            // counted as total here.
            if (Objects.nonNull(csPhysicsWarehousePageRespDto) && decideWarehouseIsTotal(csPhysicsWarehousePageRespDto)) {
                sourceExecuteContextVo.getCurrentTotalPhysicsRespDtoSet().add(csLogicWarehousePageRespDto.getPhysicsWarehouseCode());
            }
        }

        logger.info("目标仓下的物理仓:{}", JSON.toJSONString(sourceExecuteContextVo.getCurrentTargePhysicsRespDtoSet()));
        logger.info("总仓下的物理仓:{}", JSON.toJSONString(sourceExecuteContextVo.getCurrentTotalPhysicsRespDtoSet()));

    }


    /**
     * Returns null when the clue has no warehouse group configuration. Otherwise it returns one
     * group object per configured entry, possibly with empty warehouse lists. The input list is
     * not modified; grouping works on a copy, and each filter removes what it claims from that
     * copy. A warehouse therefore lands in at most one group, the first one that claims it.
     */
    @Override
    public List<ClueWarehouseGroupTypeGroupVo> groupByClueGroupType(ClueActRespDto clueActRespDto, List<DgLogicWarehouseDto> csLogicWarehousePageRespDtoList, OrderDetailRespDto orderDetailRespDto, SourceExecuteContextVo sourceExecuteContextVo) {
        //1、获取公式的仓库组别
        if (CollectionUtils.isEmpty(clueActRespDto.getClueWarehouseGroupActRespDtoList())) {
            return null;
        }
        List<ClueWarehouseGroupTypeGroupVo> groupTypeGroupVos = new ArrayList<>();
        //逻辑仓and物理仓
        List<DgLogicWarehouseDto> filterList = new LinkedList<>();
        // A LinkedList copy of the sorted list. The filters remove claimed entries from it, so it
        // shrinks as groups are built.
        CubeBeanUtils.copyCollection(filterList, csLogicWarehousePageRespDtoList, DgLogicWarehouseDto.class);
        //根据逻辑仓集合，获取每个逻辑仓下的物理仓
        List<String> physicsCodeList = filterList.stream().map(DgLogicWarehouseDto::getPhysicsWarehouseCode).distinct().collect(Collectors.toList());
        // Distinct physics codes avoid querying the same physics warehouse twice when several
        // logic warehouses share it.
        List<DgPhysicsWarehouseDto> physicsWarehouseDtoList = warehouseDataQuery.queryPhysicsWarehouseByIds(physicsCodeList);
        logger.info("获取逻辑仓下的对应物理仓:{}" + JSON.toJSONString(physicsWarehouseDtoList));
        // Must be set before getTargeAndTotalPhysicsCodeSet, which builds its lookup map from this
        // context list.
        sourceExecuteContextVo.setCurrentBeforeClueGroupTypePhysicsRespDtoList(physicsWarehouseDtoList);
        if (normalGroupFlag) {
            groupByFixedSort(clueActRespDto, orderDetailRespDto, sourceExecuteContextVo, groupTypeGroupVos, filterList, physicsWarehouseDtoList);
        } else {
            // Receives the full sorted list, not filterList. Target and total physics sets
            // therefore reflect all warehouses, including ones an earlier group will claim.
            getTargeAndTotalPhysicsCodeSet(sourceExecuteContextVo, csLogicWarehousePageRespDtoList, orderDetailRespDto.getOrganizationCode());
            //根据循环仓库公式分组顺序分组
            groupByWarehouseGroupSort(clueActRespDto, orderDetailRespDto, sourceExecuteContextVo, groupTypeGroupVos, filterList, physicsWarehouseDtoList);
        }
        return groupTypeGroupVos;
    }


    /**
     * 按照固定顺序分组
     *
     * @param clueActRespDto
     * @param orderDetailRespDto
     * @param sourceExecuteContextVo
     * @param groupTypeGroupVos
     * @param filterList
     * @param physicsWarehouseDtoList
     */
    private void groupByFixedSort(ClueActRespDto clueActRespDto, OrderDetailRespDto orderDetailRespDto, SourceExecuteContextVo sourceExecuteContextVo, List<ClueWarehouseGroupTypeGroupVo> groupTypeGroupVos, List<DgLogicWarehouseDto> filterList, List<DgPhysicsWarehouseDto> physicsWarehouseDtoList) {
        // Groups are built in a fixed type order whatever the configured order is. toMap throws if
        // the clue configures the same group type twice. OTHER empties the remaining list, so
        // TARGET_SAME_PHYSICS, built after it here, gets an empty list when OTHER is configured.
        Map<String, ClueWarehouseGroupActRespDto> matchGroupMap = clueActRespDto.getClueWarehouseGroupActRespDtoList().stream().collect(Collectors.toMap(ClueWarehouseGroupRespDto::getWarehouseGroupType, v1 -> v1));
        //获取目标仓和关联的逻辑仓
        if (matchGroupMap.containsKey(ClueWarehouseGroupTypeEnum.TARGET.getCode())) {
            groupTypeGroupVos.add(buildClueWarehouseGroupTypeGroupVo(matchGroupMap.get(ClueWarehouseGroupTypeEnum.TARGET.getCode()), ClueWarehouseGroupTypeEnum.TARGET, filterWarehouseGroupType4TargetRdc(sourceExecuteContextVo.getRdcLogicWarehousePageRespDtoList(), filterList, orderDetailRespDto.getOrganizationCode())));
        }
        //获取旧批次
        if (matchGroupMap.containsKey(ClueWarehouseGroupTypeEnum.OLD_BATCH.getCode())) {
            groupTypeGroupVos.add(buildClueWarehouseGroupTypeGroupVo(matchGroupMap.get(ClueWarehouseGroupTypeEnum.OLD_BATCH.getCode()), ClueWarehouseGroupTypeEnum.OLD_BATCH, filterWarehouseGroupType4OldBatch(filterList, orderDetailRespDto, sourceExecuteContextVo.getDictDtoMap(), sourceExecuteContextVo.getCurrentClueActRespDto())));
        }
        //获取总仓
        if (matchGroupMap.containsKey(ClueWarehouseGroupTypeEnum.TOTAL.getCode())) {
            groupTypeGroupVos.add(buildClueWarehouseGroupTypeGroupVo(matchGroupMap.get(ClueWarehouseGroupTypeEnum.TOTAL.getCode()), ClueWarehouseGroupTypeEnum.TOTAL, filterWarehouseGroupType4Total(filterList, physicsWarehouseDtoList)));
        }
        //获取其他仓
        if (matchGroupMap.containsKey(ClueWarehouseGroupTypeEnum.OTHER.getCode())) {
            groupTypeGroupVos.add(buildClueWarehouseGroupTypeGroupVo(matchGroupMap.get(ClueWarehouseGroupTypeEnum.OTHER.getCode()), ClueWarehouseGroupTypeEnum.OTHER, filterWarehouseGroupType4Other(filterList)));
        }
        //获取逻辑仓下目标仓关联的物理仓
        if (matchGroupMap.containsKey(ClueWarehouseGroupTypeEnum.TARGET_SAME_PHYSICS.getCode())) {
            groupTypeGroupVos.add(buildClueWarehouseGroupTypeGroupVo(matchGroupMap.get(ClueWarehouseGroupTypeEnum.TARGET_SAME_PHYSICS.getCode()), ClueWarehouseGroupTypeEnum.TARGET_SAME_PHYSICS, filterWarehouseGroupType4TargetSamePhysics(filterList, sourceExecuteContextVo.getCurrentTargePhysicsRespDtoSet())));
        }
    }


    /**
     * 按照策略中仓库分组的顺序分组
     *
     * @param clueActRespDto
     * @param orderDetailRespDto
     * @param sourceExecuteContextVo
     * @param groupTypeGroupVos
     * @param filterList
     * @param physicsWarehouseDtoList
     */
    private void groupByWarehouseGroupSort(ClueActRespDto clueActRespDto, OrderDetailRespDto orderDetailRespDto, SourceExecuteContextVo sourceExecuteContextVo, List<ClueWarehouseGroupTypeGroupVo> groupTypeGroupVos, List<DgLogicWarehouseDto> filterList, List<DgPhysicsWarehouseDto> physicsWarehouseDtoList) {
        // The clue's configured order decides priority. An earlier group removes its warehouses
        // from filterList before later groups look at it. Groups after OTHER see an empty
        // remaining list, because OTHER takes everything left.
        for (ClueWarehouseGroupActRespDto dto : clueActRespDto.getClueWarehouseGroupActRespDtoList()) {
            switch (ClueWarehouseGroupTypeEnum.forCode(dto.getWarehouseGroupType())) {
                case TARGET:
                    groupTypeGroupVos.add(buildClueWarehouseGroupTypeGroupVo(dto, ClueWarehouseGroupTypeEnum.TARGET, filterWarehouseGroupType4TargetRdc(sourceExecuteContextVo.getRdcLogicWarehousePageRespDtoList(), filterList, orderDetailRespDto.getOrganizationCode())));
                    break;
                case OLD_BATCH:
                    groupTypeGroupVos.add(buildClueWarehouseGroupTypeGroupVo(dto, ClueWarehouseGroupTypeEnum.OLD_BATCH, filterWarehouseGroupType4OldBatch(filterList, orderDetailRespDto, sourceExecuteContextVo.getDictDtoMap(), sourceExecuteContextVo.getCurrentClueActRespDto())));
                    break;
                case TOTAL:
                    groupTypeGroupVos.add(buildClueWarehouseGroupTypeGroupVo(dto, ClueWarehouseGroupTypeEnum.TOTAL, filterWarehouseGroupType4Total(filterList, physicsWarehouseDtoList)));
                    break;
                case OTHER:
                    groupTypeGroupVos.add(buildClueWarehouseGroupTypeGroupVo(dto, ClueWarehouseGroupTypeEnum.OTHER, filterWarehouseGroupType4Other(filterList)));
                    break;
                case TARGET_SAME_PHYSICS:
                    groupTypeGroupVos.add(buildClueWarehouseGroupTypeGroupVo(dto, ClueWarehouseGroupTypeEnum.TARGET_SAME_PHYSICS, filterWarehouseGroupType4TargetSamePhysics(filterList, sourceExecuteContextVo.getCurrentTargePhysicsRespDtoSet())));
                    break;
                default:
                    // A code that maps to a type with no case here fails the whole grouping with a
                    // business exception naming the code.
                    throw SourceExceptionCode.SOURCE_EXECUTE_GROUP_TYPE_FOR_ERROR.buildBizException(dto.getWarehouseGroupType());
            }
        }
    }


    private ClueWarehouseGroupTypeGroupVo buildClueWarehouseGroupTypeGroupVo(ClueWarehouseGroupActRespDto clueWarehouseGroupActRespDto, ClueWarehouseGroupTypeEnum typeEnum, List<DgLogicWarehouseDto> csLogicWarehousePageRespDtoList) {
        ClueWarehouseGroupTypeGroupVo clueWarehouseGroupTypeGroupVo = new ClueWarehouseGroupTypeGroupVo();
        clueWarehouseGroupTypeGroupVo.setClueWarehouseGroupTypeEnum(typeEnum);
        clueWarehouseGroupTypeGroupVo.setCsLogicWarehousePageRespDtoList(csLogicWarehousePageRespDtoList);
        clueWarehouseGroupTypeGroupVo.setClueWarehouseGroupActRespDto(clueWarehouseGroupActRespDto);
        return clueWarehouseGroupTypeGroupVo;
    }


    /**
     * Moves out of the remaining list every warehouse whose code is a supply warehouse of the
     * order's organization, and returns them in the remaining list's order. Claimed entries are
     * collected first and removed after the loop, which avoids modifying the list while forEach
     * walks it. No supply warehouses gives an empty group and leaves the list unchanged.
     */
    private List<DgLogicWarehouseDto> filterWarehouseGroupType4TargetRdc(List<CsLogicWarehouseRespDto> rdcLogicWarehousePageRespDtoList, List<DgLogicWarehouseDto> csLogicWarehousePageRespDtoList, String organizationCode) {
        List<DgLogicWarehouseDto> logicWarehousePageRespDtoList = new ArrayList<>();
        List<DgLogicWarehouseDto> removeList = new ArrayList<>();
        List<String> rdcLogicWarehouseCodeList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(rdcLogicWarehousePageRespDtoList)) {
            rdcLogicWarehouseCodeList = rdcLogicWarehousePageRespDtoList.stream().filter(dto -> Objects.equals(dto.getOrganizationCode(), organizationCode)).map(CsLogicWarehouseRespDto::getWarehouseCode).collect(Collectors.toList());
        }
        logger.info("同组织下供货仓下的逻辑仓={}", (JSON.toJSON(rdcLogicWarehouseCodeList)));
        List<String> finalRdcLogicWarehouseCodeList = rdcLogicWarehouseCodeList;
        csLogicWarehousePageRespDtoList.forEach(csLogicWarehousePageRespDto -> {
            if (finalRdcLogicWarehouseCodeList.contains(csLogicWarehousePageRespDto.getWarehouseCode())) {
                removeList.add(csLogicWarehousePageRespDto);
                logicWarehousePageRespDtoList.add(csLogicWarehousePageRespDto);
            }
        });
        removeList.forEach(csLogicWarehousePageRespDtoList::remove);
        return logicWarehousePageRespDtoList;
    }


    /**
     * True when the order's linked logic warehouse code equals this warehouse's code. Two null
     * codes also compare equal under Objects.equals.
     */
    private boolean decideWarehouseIsTarget(OrderDetailRespDto orderDetailRespDto, CsLogicWarehousePageRespDto csLogicWarehousePageRespDto) {
        return Objects.equals(orderDetailRespDto.getLinkOrderLogicWarehouseCode(), csLogicWarehousePageRespDto.getWarehouseCode());
    }

    /**
     * Only the "month" unit is accepted; any other type value throws. The produce date is cut back
     * to the first day of its month through the yyyyMM format and parse. N months are then added,
     * and the row is old when that date is strictly before DateUtil.getMonthBegin(). With N = 3, a
     * row made four months before the current month gives a date one month back, so it is old. A
     * row made three months back lands exactly on the month begin, so it is not old.
     */
    private boolean decideWarehouseIsOldBatch(DictDto spaceValue, DictDto spaceType, CsInventoryBasicsQueryRespDto csLogicWarehousePageRespDto) {
        // A blank batch number throws instead of being skipped, which ends the whole grouping
        // step.
        SourceAssert.notBlank(csLogicWarehousePageRespDto.getBatch(), SourceExceptionCode.NORMAL_EXCEPTION, csLogicWarehousePageRespDto.getLongCode() + "库存批次号异常");
        //如果是按照月
        if ("month".equals(spaceType.getValue())) {
            Date produceTime = csLogicWarehousePageRespDto.getProduceTime();
            if (produceTime == null) {
                logger.info("批次为:{},生产日期为空", csLogicWarehousePageRespDto.getBatch());
                return false;
            }
            String currBatchDateString = DateUtil.getDateFormat(produceTime, "yyyyMM");
            Date batchDate = DateUtil.parseDate(currBatchDateString, "yyyyMM");
            //当前时间和之前的时间进行比较
            Date addDate = DateUtil.addMonths(batchDate, Integer.parseInt(spaceValue.getValue()));
            return addDate.compareTo(DateUtil.getMonthBegin()) < 0;
        } else {
            throw SourceExceptionCode.NORMAL_EXCEPTION.buildBizException("通用配置-旧批次-日期类型错误");
        }
    }

    /**
     * The rdcFlag is compared as text, so a null flag becomes "null" and is not treated as total.
     */
    private boolean decideWarehouseIsTotal(DgPhysicsWarehouseDto physicsWarehousePageRespDto) {
        return "0".equals(String.valueOf(physicsWarehousePageRespDto.getRdcFlag()));
    }

    /**
     * 过滤出旧批次(整理出来)
     * @param csLogicWarehousePageRespDtoList
     * @param orderDetailRespDto
     * @param dictDtoMap
     * @return
     */
    private List<DgLogicWarehouseDto> filterWarehouseGroupType4OldBatch(List<DgLogicWarehouseDto> csLogicWarehousePageRespDtoList, OrderDetailRespDto orderDetailRespDto, Map<String, DictDto> dictDtoMap, ClueActRespDto currentClueActRespDto) {
        //获取满足时间条件的批次库存数据(可用数量大于0的)
        List<String> warehouseCodeList = csLogicWarehousePageRespDtoList.stream().map(DgLogicWarehouseDto::getWarehouseCode).collect(Collectors.toList());
        // Inventory is looked up for the order's SKUs in the still-unclaimed warehouses only.
        // Warehouses taken by earlier groups are never considered old-batch.
        List<String> skuCodeList = orderDetailRespDto.getOrderItemRespDtoList().stream().map(OrderItemRespDto::getItemSkuCode).collect(Collectors.toList());
        List<CsInventoryBasicsQueryRespDto> csInventoryBasicsQueryRespDtoList = warehouseDataQuery.queryCsLogicInventoryBalance(warehouseCodeList, skuCodeList);
        if (CollectionUtils.isEmpty(csInventoryBasicsQueryRespDtoList)) {
            // With no inventory rows, the remaining list is left untouched and the group is empty.
            // In that case the dictionary settings below are not checked.
            return new ArrayList<>();
        }
        // groupingBy collects into a HashMap, so the returned group follows the map's warehouse-id
        // order, not the organization-first sort order of the input.
        Map<Long, List<CsInventoryBasicsQueryRespDto>> csInventoryBasicsQueryRespDtoMap = csInventoryBasicsQueryRespDtoList.stream().collect(Collectors.groupingBy(CsInventoryBasicsQueryRespDto::getWarehouseId));

        DictDto configSpaceValue = dictDtoMap.get(SgDictEnum.SOURCE_SETTING_OLD_BATCH.getCode());
        DictDto spaceType = dictDtoMap.get(SgDictEnum.SOURCE_SETTING_OLD_BATCH_TYPE.getCode());
        // Both old-batch settings must be in the context dictionary map. A missing one fails the
        // step, but only once some inventory was found.
        SourceAssert.notNull(configSpaceValue, SourceExceptionCode.SOURCE_EXECUTE_DATA_QUERY_EMPTY, "通用配置-旧批次数值", "");
        SourceAssert.notNull(spaceType, SourceExceptionCode.SOURCE_EXECUTE_DATA_QUERY_EMPTY, "通用配置-旧批次类型", "");
        DictDto spaceValue = new DictDto();
        CubeBeanUtils.copyProperties(spaceValue, configSpaceValue);
        if (Objects.equals(currentClueActRespDto.getClueOldBatch(), EnableEnum.ENABLE.code)) {
            // When the clue enables its own old-batch month count, that count is written into a
            // copy of the DictDto taken from the context map. The map itself keeps the general
            // value.
            spaceValue.setValue(currentClueActRespDto.getClueOldBatchMonth() + "");
        }

        // Keyed by logic warehouse id, which inventory rows refer to through warehouseId. toMap
        // throws if two remaining warehouses share an id.
        Map<Long, DgLogicWarehouseDto> warehousePageRespDtoMap = csLogicWarehousePageRespDtoList.stream().collect(Collectors.toMap(BaseDto::getId, v1 -> v1));
        List<DgLogicWarehouseDto> logicWarehousePageRespDtoList = new ArrayList<>();
        List<DgLogicWarehouseDto> removeList = new ArrayList<>();
        csInventoryBasicsQueryRespDtoMap.forEach((warehouseId, dtoList) -> {
            //过滤可用数量为0的库存
            List<CsInventoryBasicsQueryRespDto> afterFilterList = dtoList.stream().filter(dto -> Objects.nonNull(dto.getAvailable()) && BigDecimal.ZERO.compareTo(dto.getAvailable()) < 0).collect(Collectors.toList());
            for (CsInventoryBasicsQueryRespDto dto : afterFilterList) {
                if (decideWarehouseIsOldBatch(spaceValue, spaceType, dto)) {
                    // An inventory row for a warehouse not in the remaining list aborts the
                    // grouping with a business exception.
                    DgLogicWarehouseDto csLogicWarehousePageRespDto = Optional.ofNullable(warehousePageRespDtoMap.get(dto.getWarehouseId())).orElseThrow(() -> SourceExceptionCode.NORMAL_EXCEPTION.buildBizException("仓库库存数据匹配异常"));
                    removeList.add(csLogicWarehousePageRespDto);
                    logicWarehousePageRespDtoList.add(csLogicWarehousePageRespDto);
                    // One old row is enough to claim the warehouse. The break stops it from being
                    // added twice for several old rows.
                    break;
                }
            }

        });
        removeList.forEach(csLogicWarehousePageRespDtoList::remove);
        return logicWarehousePageRespDtoList;
    }


    /**
     * Moves out every remaining warehouse whose physics warehouse has rdcFlag "0". A remaining
     * warehouse whose physics warehouse is missing from the query result fails the step through
     * the assertion, even if it would not be total.
     */
    private List<DgLogicWarehouseDto> filterWarehouseGroupType4Total(List<DgLogicWarehouseDto> csLogicWarehousePageRespDtoList, List<DgPhysicsWarehouseDto> physicsWarehouseDtoList) {
        Map<String, DgPhysicsWarehouseDto> physicsWarehousePageRespDtoMap = physicsWarehouseDtoList.stream().collect(Collectors.toMap(DgPhysicsWarehouseDto::getWarehouseCode, v1 -> v1));
        List<DgLogicWarehouseDto> logicWarehousePageRespDtoList = new ArrayList<>();
        List<DgLogicWarehouseDto> removeList = new ArrayList<>();

        csLogicWarehousePageRespDtoList.forEach(csLogicWarehousePageRespDto -> {
            DgPhysicsWarehouseDto csPhysicsWarehousePageRespDto = physicsWarehousePageRespDtoMap.get(csLogicWarehousePageRespDto.getPhysicsWarehouseCode());
            SourceAssert.notNull(csPhysicsWarehousePageRespDto, SourceExceptionCode.SOURCE_EXECUTE_DATA_QUERY_EMPTY, csLogicWarehousePageRespDto.getWarehouseName() + "逻辑仓关联物理仓信息", csLogicWarehousePageRespDto.getPhysicsWarehouseCode());
            if (decideWarehouseIsTotal(csPhysicsWarehousePageRespDto)) {
                removeList.add(csLogicWarehousePageRespDto);
                logicWarehousePageRespDtoList.add(csLogicWarehousePageRespDto);
            }
        });
        removeList.forEach(csLogicWarehousePageRespDtoList::remove);
        return logicWarehousePageRespDtoList;
    }

    /**
     * Claims everything still remaining. The remaining list is cleared, so any group built after
     * OTHER receives no warehouses from the shared list.
     */
    private List<DgLogicWarehouseDto> filterWarehouseGroupType4Other(List<DgLogicWarehouseDto> csLogicWarehousePageRespDtoList) {
        List<DgLogicWarehouseDto> logicWarehousePageRespDtoList = new ArrayList<>();
        CubeBeanUtils.copyCollection(logicWarehousePageRespDtoList, csLogicWarehousePageRespDtoList, DgLogicWarehouseDto.class);
        csLogicWarehousePageRespDtoList.clear();
        return logicWarehousePageRespDtoList;
    }

    /**
     * Claims remaining warehouses whose physics code is in the context's target physics set. This
     * is how warehouses sharing a physics warehouse with a target warehouse are grouped. The set
     * has to be filled by getTargeAndTotalPhysicsCodeSet first.
     */
    private List<DgLogicWarehouseDto> filterWarehouseGroupType4TargetSamePhysics(List<DgLogicWarehouseDto> csLogicWarehousePageRespDtoList, Set<String> targetSamePhysicsSet) {
        List<DgLogicWarehouseDto> logicWarehousePageRespDtoList = new ArrayList<>();
        List<DgLogicWarehouseDto> removeList = new ArrayList<>();
        csLogicWarehousePageRespDtoList.forEach(csLogicWarehousePageRespDto -> {
            if (targetSamePhysicsSet.contains(csLogicWarehousePageRespDto.getPhysicsWarehouseCode())) {
                removeList.add(csLogicWarehousePageRespDto);
                logicWarehousePageRespDtoList.add(csLogicWarehousePageRespDto);
            }
        });

        removeList.forEach(csLogicWarehousePageRespDtoList::remove);
        return logicWarehousePageRespDtoList;
    }

    /**
     * Drops warehouses whose id appears as a warehouseId in the clue block list. A null or empty
     * block list returns the same list object unchanged. toMap throws when the block list repeats
     * a warehouse id.
     */
    private List<DgLogicWarehouseDto> afterFilterDeliveryWarehouseBlack(List<DgLogicWarehouseDto> csLogicWarehousePageRespDtoList, List<ClueDeliveryWarehouseBlackRespDto> deliveryWarehouseBlackRespDtoList) {
        if (CollectionUtils.isNotEmpty(deliveryWarehouseBlackRespDtoList)) {
            Map<Long, ClueDeliveryWarehouseBlackRespDto> blackLogicMap = deliveryWarehouseBlackRespDtoList.stream().collect(Collectors.toMap(ClueDeliveryWarehouseBlackRespDto::getWarehouseId, v1 -> v1));
            csLogicWarehousePageRespDtoList = csLogicWarehousePageRespDtoList.stream().filter(dto -> blackLogicMap.containsKey(dto.getId()) == false).collect(Collectors.toList());
        }
        return csLogicWarehousePageRespDtoList;
    }

    /**
     * Drops warehouses whose own id appears as a warehouseId in the disable list. Otherwise it
     * works like the clue block-list filter, including returning the input object when the disable
     * list is empty and throwing on repeated ids.
     */
    private List<DgLogicWarehouseDto> afterFilterWarehouse(List<DgLogicWarehouseDto> csLogicWarehousePageRespDtoList, List<PhysicsWarehouseDisableRespDto> physicsWarehouseDisableRespDtoList) {
        if (CollectionUtils.isNotEmpty(physicsWarehouseDisableRespDtoList)) {
            Map<Long, PhysicsWarehouseDisableRespDto> blackPhysicsMap = physicsWarehouseDisableRespDtoList.stream().collect(Collectors.toMap(PhysicsWarehouseDisableRespDto::getWarehouseId, v1 -> v1));
            //过滤线索的物理黑名单仓库
            csLogicWarehousePageRespDtoList = csLogicWarehousePageRespDtoList.stream().filter(dto -> blackPhysicsMap.containsKey(dto.getId()) == false).collect(Collectors.toList());
        }
        return csLogicWarehousePageRespDtoList;
    }


    /**
     * Starts every outcome of calculationSourceGroup. Fields the order shares with the result are
     * copied, and the status is set to SOURCING until a later step changes it.
     */
    private SourceOrderResultRespDto buildSourceResultByOrderDetailRespDto(OrderDetailRespDto orderDetailRespDto) {
        SourceOrderResultRespDto sourceOrderResultRespDto = new SourceOrderResultRespDto();
        CubeBeanUtils.copyProperties(sourceOrderResultRespDto, orderDetailRespDto);
        sourceOrderResultRespDto.setSgStatus(SourceStatusEnum.SOURCING.getCode());
        return sourceOrderResultRespDto;
    }

    /**
     * Used for the disabled-warehouse failure message. Codes are joined with a full-width comma
     * inside 【】, so [A, B] gives "【A，B】" and an empty list gives "【】".
     */
    private String buildWarehouseListString(List<DgLogicWarehouseDto> afterFilterWarehouseList) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("【");
        stringBuilder.append(String.join("，", afterFilterWarehouseList.stream().map(DgLogicWarehouseDto::getWarehouseCode).collect(Collectors.toList()).toArray(new String[afterFilterWarehouseList.size()])));
        stringBuilder.append("】");

        return stringBuilder.toString();
    }

}
