/*
 * Chooses which logical warehouse and which stock batch ship each order line. Warehouse groups are
 * tried in turn. In each group, an injected calculator scores the warehouses once per sub-rule,
 * and order quantities are then drawn down against batch-level inventory: warehouse by warehouse,
 * or, when the old-batch flag is on, across one oldest-first batch ordering. Every stage reads and
 * writes a shared SourceExecuteContextVo: address, freight, goods-range and threshold data are
 * loaded once per order, per-group inventory before scoring, and the match methods decrement stock
 * and the open order lines in place. In-transit stock gets its own split and ordering when the
 * dictionary switch and the clue's in-transit status are both enabled.
 */
package com.brasanor.cube.center.source.biz.service.calculator.impl;

import com.alibaba.fastjson.JSON;
import com.brasanor.cube.center.source.api.constant.EnableEnum;
import com.brasanor.cube.center.source.api.constant.SgDictEnum;
import com.brasanor.cube.center.source.api.constant.SourceFindOptTypeEnum;
import com.brasanor.cube.center.source.api.constant.SourceStatusEnum;
import com.brasanor.cube.center.source.api.dto.request.OrderItemReqDto;
import com.brasanor.cube.center.source.api.dto.request.SaleOrderOldBatchMatchReqDto;
import com.brasanor.cube.center.source.api.dto.response.ClueActRespDto;
import com.brasanor.cube.center.source.api.dto.response.FreightCostRespDto;
import com.brasanor.cube.center.source.api.dto.response.OrderAddrRespDto;
import com.brasanor.cube.center.source.api.dto.response.OrderDetailRespDto;
import com.brasanor.cube.center.source.api.dto.response.OrderItemRespDto;
import com.brasanor.cube.center.source.api.dto.response.OrderItemResultRespDto;
import com.brasanor.cube.center.source.api.dto.response.SourceOrderResultRespDto;
import com.brasanor.cube.center.source.api.dto.response.WarehouseDeliveryThresholdRespDto;
import com.brasanor.cube.center.source.api.dto.response.WarehouseProvideGoodsRangeRespDto;
import com.brasanor.cube.center.source.api.exception.SourceAssert;
import com.brasanor.cube.center.source.api.exception.SourceExceptionCode;
import com.brasanor.cube.center.source.biz.service.calculator.SourceOrderGroupRuleCalculator;
import com.brasanor.cube.center.source.biz.service.calculator.SourceOrderGroupRuleTypeCalculator;
import com.brasanor.cube.center.source.biz.service.impl.GeneralDataQuery;
import com.brasanor.cube.center.source.biz.service.impl.WarehouseDataQuery;
import com.brasanor.cube.center.source.biz.utils.SourceExecuteUtils;
import com.brasanor.cube.center.source.biz.vo.ClueWarehouseGroupTypeGroupVo;
import com.brasanor.cube.center.source.biz.vo.SourceExecuteContextVo;
import com.brasanor.cube.center.source.biz.vo.SourceGroupRuleScoreResultGroupVo;
import com.brasanor.cube.center.source.biz.vo.WarehouseAddressVo;
import com.brasanor.cube.center.source.biz.vo.WarehouseDeliveryThresholdVo;
import com.brasanor.cube.center.source.biz.vo.WarehouseInventoryVo;
import com.brasanor.cube.center.source.biz.vo.WarehouseOutboundOrderVo;
import com.brasanor.cube.utils.DateUtil;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.brasanor.icommerce.utils.RestResponseHelper;
import com.brasanor.tcbj.api.dto.response.WarehouseThresholdRespDto;
import com.brasanor.yundt.cube.center.data.api.IPcpDictApi;
import com.brasanor.yundt.cube.center.data.api.dto.DictDto;
import com.brasanor.yundt.cube.center.data.api.dto.response.PcpRegionRespDto;
import com.brasanor.yundt.cube.center.inventory.dto.response.cs.basics.CsInventoryBasicsQueryRespDto;
import com.brasanor.yundt.cube.center.inventory.dto.response.cs.warehouse.CsLogicWarehouseRespDto;
import com.brasanor.yundt.cube.center.inventory.dto.response.cs.warehouse.CsWarehouseAddressRespDto;
import com.brasanor.yundt.cube.center.inventory.enums.CsValidFlagEnum;
import com.brasanor.yundt.cube.center.inventory.enums.CsWarehouseClassifyEnum;
import com.brasanor.yundt.cube.center.inventory.share.api.dto.response.ChannelWarehouseRespDto;
import com.brasanor.yundt.cube.center.trade.api.query.ISaleOrderQueryApi;
import com.google.common.collect.Lists;
import com.yunxi.dg.base.center.report.dto.inventory.DgLogicWarehouseDto;
import com.yunxi.dg.base.center.report.dto.inventory.DgPhysicsWarehouseDto;
import com.yunxi.dg.base.center.report.dto.inventory.DgWarehouseAddressDto;
import com.yunxi.dg.base.commons.utils.AssertUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * Keeps no per-request state of its own; everything computed for one sourcing run lives in the
 * SourceExecuteContextVo passed between the methods, besides the injected beans and three
 * configuration flags.
 */
@Service
public class SourceOrderGroupRuleCalculatorImpl implements SourceOrderGroupRuleCalculator {

    private static final Logger logger = LoggerFactory.getLogger(SourceOrderGroupRuleCalculatorImpl.class);

    /**
     * When true, calculationSourceGroupRule skips scoring and assigns the whole order to the first
     * warehouse of the first group that has any; false when the property is absent.
     */
    @Value("${center.source.execute.scoreTestFlag:false}")
    private boolean isTest = false;

    /**
     * Enables batch-number preference: consumerWarehouseInventoryVoList then draws first from the
     * batch equal to the order line's batch number, and buildOrderItemRespDto copies that batch
     * number onto the result.
     */
    @Value("${center.source.execute.needBatchNo:false}")
    private boolean needBatchNo = false;

    /**
     * Selects the matching strategy after scoring: true routes to itemOldBatchWarehouseMatch with
     * its cross-warehouse oldest-batch ordering, false to itemWarehouseMatch, which fills lines
     * warehouse by warehouse in score order.
     */
    @Value("${center.source.execute.oldBatchNoFlag:false}")
    private boolean oldBatchNoFlag = false;

    @Resource
    private WarehouseDataQuery warehouseDataQuery;

    @Resource
    private GeneralDataQuery generalDataQuery;

    /**
     * Scores the candidate warehouses for one sub-rule; its results are summed per warehouse in
     * calculationSourceGroupRuleScore.
     */
    @Resource
    private SourceOrderGroupRuleTypeCalculator sourceOrderGroupRuleTypeCalculator;

    /**
     * Read only by saleOrderOldBatchMatch, which loads the COMMON_CONFIG dictionary group itself
     * because it gets no prepared context.
     */
    @Resource
    private IPcpDictApi pcpDictApi;

    @Resource
    private ISaleOrderQueryApi saleOrderQueryApi;

    /**
     * Runs one full sourcing pass for an order. The result starts as a copy of the order in
     * SOURCING status and becomes SOURCE_SUCCESS only if every open line's quantity reached zero;
     * otherwise the unmatched-items message is attached. Lookups that depend on the delivery
     * address and the physical warehouses are done once here, before any group is scored, because
     * the rule calculators read them from the context.
     */
    @Override
    public SourceOrderResultRespDto calculationSourceGroupRule(List<ClueWarehouseGroupTypeGroupVo> clueWarehouseGroupTypeGroupVoList,
                                                               SourceExecuteContextVo sourceExecuteContextVo) {
        //组装初始化结果参数
        SourceOrderResultRespDto sourceOrderResultRespDto = buildSourceResultByOrderDetailRespDto(sourceExecuteContextVo.getOrderDetailRespDto());
        //如果是测试，按照仓库进行匹配
        if(isTest){
            // Test mode takes the first group whose warehouse list is non-empty and returns at
            // once, so no inventory is consulted and every line ships in full from that one
            // warehouse; groups with empty lists are passed over.
            for (ClueWarehouseGroupTypeGroupVo clueWarehouseGroupTypeGroupVo :clueWarehouseGroupTypeGroupVoList){
                if(CollectionUtils.isNotEmpty(clueWarehouseGroupTypeGroupVo.getCsLogicWarehousePageRespDtoList())){
                    testResultByOneWarehouse(clueWarehouseGroupTypeGroupVo.getCsLogicWarehousePageRespDtoList().get(0),sourceOrderResultRespDto);
                    SourceExecuteUtils.saveOrderResourceLog(SourceFindOptTypeEnum.SOURCE_ACCESS_WAREHOUSE, sourceExecuteContextVo, SourceFindOptTypeEnum.SOURCE_ACCESS_WAREHOUSE.getDesc() + " " + SourceExecuteUtils.buildWarehouseAccessListString(Collections.singletonList(clueWarehouseGroupTypeGroupVo.getCsLogicWarehousePageRespDtoList().get(0))));
                    return sourceOrderResultRespDto;
                }
            }
        }
        //查询收货地址信息
        OrderAddrRespDto orderAddrRespDto = sourceExecuteContextVo.getOrderDetailRespDto().getOrderAddrRespDto();
        //物理仓编号列表
        List<String> warehouseCodes = sourceExecuteContextVo.getCurrentBeforeClueGroupTypePhysicsRespDtoList().stream().map(DgPhysicsWarehouseDto::getWarehouseCode).distinct().collect(Collectors.toList());
        //查询订单收货地址信息
        sourceExecuteContextVo.setOrderAddressPcpRegionRespDtoMap(queryOrderPcpRegionRespDtoMap(Stream.of(orderAddrRespDto.getCountyCode(),orderAddrRespDto.getCityCode()).filter(Objects::nonNull).collect(Collectors.toList())));
        //查询物流运费阈值
        sourceExecuteContextVo.setCurrentFreightCostRespDtoList(queryFreightCostRespDtoList(warehouseCodes,orderAddrRespDto.getProvinceCode(),orderAddrRespDto.getCityCode(),orderAddrRespDto.getCountyCode()));
        //查询仓库能提供商品范围列表
        sourceExecuteContextVo.setCurrentWarehouseProvideGoodsRangeRespDtoList(queryWarehouseProvideGoodsRangeRespDtoList(warehouseCodes,orderAddrRespDto.getProvinceCode(),orderAddrRespDto.getCityCode(),orderAddrRespDto.getCountyCode()));
        //查询仓库发货阈值对应关系
        sourceExecuteContextVo.setCurrentCsWarehouseDeliveryThresholdVoMap(queryWarehouseDeliveryThresholdList(sourceExecuteContextVo.getCurrentBeforeClueGroupTypePhysicsRespDtoList()));
        // Results accumulate across groups; each group sees only the lines still in the context's
        // surplus list, because the match methods drop lines whose quantity reached zero.
        List<OrderItemResultRespDto> orderItemResultRespDtoList = new ArrayList<>();
        // Groups are tried in the given order, and a later group is reached only while some
        // quantity is still open. Example: a 10-unit line with 6 matched in the first group keeps
        // 4 open, which the second group then tries to cover.
        for(ClueWarehouseGroupTypeGroupVo clueWarehouseGroupTypeGroupVo:clueWarehouseGroupTypeGroupVoList){
            //规则计算
            List<OrderItemResultRespDto> resultRespDtoList = calculationSourceGroupRuleScore(clueWarehouseGroupTypeGroupVo,sourceExecuteContextVo);
            // A group with no warehouses or no sub-rules returns null and contributes nothing.
            Optional.ofNullable(resultRespDtoList).ifPresent(orderItemResultRespDtoList::addAll);
            //如果没有剩余商品则直接退出规则计算
            if (sourceExecuteContextVo.getSurplusOrderItemRespDtoList().isEmpty()) {
                // Stopping here skips the inventory, address and outbound queries of the remaining
                // groups.
                break;
            }
        }
        //完善结果
        sourceOrderResultRespDto.setOrderItemResultRespDtoList(orderItemResultRespDtoList);
        // The access log is written only when something matched.
        if(CollectionUtils.isNotEmpty(orderItemResultRespDtoList)){
            SourceExecuteUtils.saveOrderResourceLog(SourceFindOptTypeEnum.SOURCE_ACCESS_WAREHOUSE, sourceExecuteContextVo, SourceFindOptTypeEnum.SOURCE_ACCESS_WAREHOUSE.getDesc() + " " + SourceExecuteUtils.buildWarehouseAccessListStringByResultItemList(orderItemResultRespDtoList));
        }
        // Success needs an empty surplus list; a single unit left on any line makes the whole
        // order fail with a message.
        if(sourceExecuteContextVo.getSurplusOrderItemRespDtoList().isEmpty()){
            sourceOrderResultRespDto.setSgStatus(SourceStatusEnum.SOURCE_SUCCESS.getCode());
        }else{
            List<OrderItemRespDto> surplusOrderItemRespDtoList = sourceExecuteContextVo.getSurplusOrderItemRespDtoList();
            // On a blacklist hit two messages are recorded through the same completion helper: the
            // blacklist message first, then the unmatched-items message built below.
            if(sourceExecuteContextVo.isHitItemBlackFlag()){//如果命中商品黑名单，则提示商品黑名单,
                String itemBlackMsg = SourceExecuteUtils.buildSourceItemBlackByResultItemList(sourceExecuteContextVo);
                SourceExecuteUtils.completionSourceOrderResultRespDtoByFailMsg(SourceFindOptTypeEnum.SOURCE_ACCESS_WAREHOUSE, sourceExecuteContextVo, sourceOrderResultRespDto,itemBlackMsg);
            }
            String msg = SourceExecuteUtils.buildWarehouseItemMatchErrorListString(surplusOrderItemRespDtoList,orderItemResultRespDtoList,sourceExecuteContextVo);
            SourceExecuteUtils.completionSourceOrderResultRespDtoByFailMsg(SourceFindOptTypeEnum.SOURCE_ACCESS_WAREHOUSE, sourceExecuteContextVo, sourceOrderResultRespDto,msg);
        }
        return  sourceOrderResultRespDto;
    }

    /**
     * Scores and matches one warehouse group. Per-group data is loaded into the context first:
     * inventory per warehouse and SKU, physical warehouse addresses, outbound counts and per-SKU
     * totals. The sub-rule calculators and the match step read it from there, and each group
     * overwrites these context fields. Returns null when the group has no warehouses or no
     * sub-rules, which the caller treats as nothing matched.
     */
    @Override
    public List<OrderItemResultRespDto> calculationSourceGroupRuleScore(ClueWarehouseGroupTypeGroupVo clueWarehouseGroupTypeGroupVo, SourceExecuteContextVo sourceExecuteContextVo) {
        //仓库列表
        List<DgLogicWarehouseDto> csLogicWarehousePageRespDtoList = clueWarehouseGroupTypeGroupVo.getCsLogicWarehousePageRespDtoList();
        if(CollectionUtils.isEmpty(csLogicWarehousePageRespDtoList)){
            return null;
        }
        if(CollectionUtils.isEmpty(clueWarehouseGroupTypeGroupVo.getClueWarehouseGroupActRespDto().getClueWarehouseGroupRuleRespDtoList())){
            return null;
        }
        //查询仓库组内的所有店铺库存商品信息
        sourceExecuteContextVo.setCurrentWarehouseGroupInventoryDtoMap(queryWarehouseInventoryList(sourceExecuteContextVo.getOrderDetailRespDto(),csLogicWarehousePageRespDtoList,sourceExecuteContextVo));
        //查询库存仓地址信息
        sourceExecuteContextVo.setCurrentCsPhysicsWarehouseAddressVoMap(queryPhysicsWarehouseRegionMap(csLogicWarehousePageRespDtoList));
        //查询仓库出库单量
        sourceExecuteContextVo.setCurrentWarehouseOutboundOrderVoMap(queryWarehouseOutboundOrderVoMap(csLogicWarehousePageRespDtoList));
        //汇总每个商品的总库存
        sourceExecuteContextVo.setCurrentWarehouseGroupTotalInventoryDtoMap(assembleCurrentWarehouseGroupTotalInventoryDtoMap(sourceExecuteContextVo.getCurrentWarehouseGroupInventoryDtoMap()));
        //规则结果得分汇总结果
        List<SourceGroupRuleScoreResultGroupVo> totalScoreVoList = new ArrayList<>();
        //根据子规则依次进行条件匹配
        clueWarehouseGroupTypeGroupVo.getClueWarehouseGroupActRespDto().getClueWarehouseGroupRuleRespDtoList().forEach(clueWarehouseGroupRuleRespDto ->{
            // Each sub-rule yields a score per warehouse; a null result is skipped, so a rule may
            // leave warehouses out.
            List<SourceGroupRuleScoreResultGroupVo> sourceGroupRuleScoreResultGroupVoList = sourceOrderGroupRuleTypeCalculator.calculationWarehouseListScore(clueWarehouseGroupRuleRespDto,csLogicWarehousePageRespDtoList,sourceExecuteContextVo);
            Optional.ofNullable(sourceGroupRuleScoreResultGroupVoList).ifPresent(totalScoreVoList::addAll);
        });
        //所有规则结果进行综合相加计算总分
        Map<Long, SourceGroupRuleScoreResultGroupVo> scoreResultGroupVoMap =
                totalScoreVoList.stream().collect(Collectors.toMap(vo->vo.getCsLogicWarehousePageRespDto().getId(), v1 -> v1, (v1, v2) -> {
                    // Scores for the same logical warehouse id are summed into the first result
                    // object, which is changed in place. Example: rules giving warehouse 7 scores
                    // of 30 and 20 leave one entry for 7 with 50. A warehouse that no rule scored
                    // does not appear and is not offered to the matchers for this group.
                    v1.setWarehouseResultScore(v1.getWarehouseResultScore().add(v2.getWarehouseResultScore()));
                    return v1;
                }));
        // HashMap values come in no defined order, so the list is sorted next.
        List<SourceGroupRuleScoreResultGroupVo> afterScoreVoList = new ArrayList<>(scoreResultGroupVoMap.values());
        // 订单组织编码，分数相等时用于比较仓库货权归属
        String organizationCode = sourceExecuteContextVo.getOrderDetailRespDto().getOrganizationCode();
        // 比较仓库得分
        afterScoreVoList.sort((o1, o2) -> {
            // 求分数大的先排（得分由大到小）
            if (o2.getWarehouseResultScore().compareTo(o1.getWarehouseResultScore()) != 0) {
                // Higher total score first; BigDecimal compareTo ignores scale, so 50 and 50.00
                // count as equal and fall through to the ownership tie-break.
                return o2.getWarehouseResultScore().compareTo(o1.getWarehouseResultScore());
            }
            // 分数相等时，o1仓库的货权归属与订单组织一致则排在前面
            if (Objects.equals(o1.getCsLogicWarehousePageRespDto().getCargoEscheatageId(), organizationCode)) {
                // On equal scores the warehouse whose cargo ownership id equals the order's
                // organization code is placed ahead. List.sort is stable, so a 0 result keeps the
                // map's iteration order.
                return -1;
            }
            // 分数相等时，o2仓库的货权归属与订单组织一致则排在前面
            else if (Objects.equals(o2.getCsLogicWarehousePageRespDto().getCargoEscheatageId(), organizationCode)) {
                return 1;
            }
            return 0;
        });
        logger.info("【寻源计算-子规则计算-仓库得分结果】afterScoreVoList={}", JSON.toJSONString(afterScoreVoList));
        // The sorted scores are logged against the group before matching, so the log shows the
        // order in which warehouses will be drawn from.
        SourceExecuteUtils.saveOrderResourceGroupRuleScoreResultLog(SourceFindOptTypeEnum.CAL_WAREHOUSE_GROUP_SON_RULE,sourceExecuteContextVo,clueWarehouseGroupTypeGroupVo,afterScoreVoList);
        if (oldBatchNoFlag){
            //根据计算分数按照仓库优先顺序选择最终仓库
            return itemOldBatchWarehouseMatch(afterScoreVoList, sourceExecuteContextVo, clueWarehouseGroupTypeGroupVo);
        } else {
            return itemWarehouseMatch(afterScoreVoList, sourceExecuteContextVo, clueWarehouseGroupTypeGroupVo);
        }
    }

    /**
     * Visits warehouses from highest to lowest score and lets each one fill as much of every open
     * line as its stock allows. A line can therefore be split over several warehouses, unless the
     * clue demands single-warehouse delivery. Line quantities in the context are decremented in
     * place, so each later warehouse sees only what is still open.
     */
    private List<OrderItemResultRespDto> itemWarehouseMatch(List<SourceGroupRuleScoreResultGroupVo> afterScoreVoList,
                                                            SourceExecuteContextVo sourceExecuteContextVo,
                                                            ClueWarehouseGroupTypeGroupVo clueWarehouseGroupTypeGroupVo) {
        List<OrderItemResultRespDto> orderItemResultRespDtoList = new ArrayList<>();
        Map<Long, Map<String, List<WarehouseInventoryVo>>> currentWarehouseGroupInventoryDtoMap = sourceExecuteContextVo.getCurrentWarehouseGroupInventoryDtoMap();
        Map<Long, Map<String, WarehouseInventoryVo>> currentWarehouseGroupTotalInventoryDtoMap = sourceExecuteContextVo.getCurrentWarehouseGroupTotalInventoryDtoMap();
        //按仓库综合分数从大到小依次选择仓库与商品进行匹配
        afterScoreVoList.forEach(vo -> {
            //获取当前仓库中的所有商品
            Map<String, List<WarehouseInventoryVo>> warehouseInventoryMap = currentWarehouseGroupInventoryDtoMap.get(vo.getCsLogicWarehousePageRespDto().getId());
            //获取当前仓库中的所有商品总库存
            Map<String, WarehouseInventoryVo> warehouseTotalInventoryMap = currentWarehouseGroupTotalInventoryDtoMap.get(vo.getCsLogicWarehousePageRespDto().getId());
            //仓库与商品匹配
            matchItemResultByInventoryMap(sourceExecuteContextVo, orderItemResultRespDtoList, warehouseInventoryMap, warehouseTotalInventoryMap);
        });
        logger.info("【寻源计算-匹配商品-匹配结果】orderItemResultRespDtoList={}", JSON.toJSONString(orderItemResultRespDtoList));
        if(CollectionUtils.isNotEmpty(orderItemResultRespDtoList)){
            List<String> matchItems = SourceExecuteUtils.buildWarehouseItemMatchListString(orderItemResultRespDtoList);
            Optional.ofNullable(matchItems).ifPresent(items -> {
                        // Each match message is prefixed with the group type's description, so the
                        // order log shows which group produced it.
                        items.forEach(msg -> SourceExecuteUtils.saveOrderResourceLog(SourceFindOptTypeEnum.MATCH_ITEM_GROUP, sourceExecuteContextVo, "按【"+clueWarehouseGroupTypeGroupVo.getClueWarehouseGroupTypeEnum().getDesc()+"】-" + msg));
                    }
            );
        }
        // Lines fully covered leave the surplus list, and lines still open keep their reduced
        // quantity for the next group. This filter is what lets the caller's isEmpty check end the
        // group loop.
        sourceExecuteContextVo.setSurplusOrderItemRespDtoList(sourceExecuteContextVo.getSurplusOrderItemRespDtoList().stream().filter(vo -> vo.getItemNum().compareTo(BigDecimal.ZERO) > 0).collect(Collectors.toList()));
        return orderItemResultRespDtoList;
    }
    /**
     * Matches every open line against one ordering of all batches across the scored warehouses,
     * oldest first according to the clue's old-batch settings. With single-warehouse delivery each
     * candidate batch is widened to all of that SKU's batches in one warehouse, and only a
     * warehouse that can cover the full open quantity qualifies. Draws against the same warehouse,
     * SKU, batch and order line are merged before returning. The group may be null, which only
     * skips logging.
     */
    private List<OrderItemResultRespDto> itemOldBatchWarehouseMatch(List<SourceGroupRuleScoreResultGroupVo> afterScoreVoList,
                                                                    SourceExecuteContextVo sourceExecuteContextVo,
                                                                    ClueWarehouseGroupTypeGroupVo clueWarehouseGroupTypeGroupVo) {
        List<OrderItemResultRespDto> orderItemResultRespDtoList = new ArrayList<>();
        //识别是否单仓发货
        boolean singleWarehouseDelivery = EnableEnum.ENABLE.getCode().equals(sourceExecuteContextVo.getCurrentClueActRespDto().getSingleWarehouseDelivery());
        List<WarehouseInventoryVo> totalSortWarehouseInventoryVos = Lists.newArrayList();
        List<List<WarehouseInventoryVo>> matchWarehouseInventoryList = Lists.newArrayList();
        //完成当前所有仓库的所有商品按照旧批次排序
        sortOldBatchByClue(sourceExecuteContextVo, afterScoreVoList, totalSortWarehouseInventoryVos, matchWarehouseInventoryList);
        //依次为每个剩余商品匹配排序后的批次库存
        for (OrderItemRespDto itemDto : sourceExecuteContextVo.getSurplusOrderItemRespDtoList()){
            //获取当前商品的优先库存列表
            for (WarehouseInventoryVo currentWarehouseInventoryVo : totalSortWarehouseInventoryVos) {
                // Only batches of this line's SKU are used; the SKU code is compared with the
                // inventory's long code.
                if (!itemDto.getItemSkuCode().equals(currentWarehouseInventoryVo.getLongCode())) {
                    continue;
                }
                // In single-warehouse mode, the first warehouse list in score order that holds
                // this batch and can cover the open quantity is returned whole. The line is then
                // filled from that warehouse's batches in their own priority order. The outer loop
                // can meet the same warehouse again for later batches, and the zero-quantity check
                // below skips them once the line is covered.
                List<WarehouseInventoryVo> warehouseInventoryVos = singleWarehouseDelivery ? getWarehouseInventoryVo(itemDto, currentWarehouseInventoryVo, matchWarehouseInventoryList) : Lists.newArrayList(currentWarehouseInventoryVo);
                if (CollectionUtils.isEmpty(warehouseInventoryVos)) {
                    continue;
                }
                for (WarehouseInventoryVo warehouseInventoryVo : warehouseInventoryVos) {
                    // Checked per batch because the line's quantity shrinks as batches are
                    // consumed; the loop only skips and does not break.
                    if (itemDto.getItemNum().compareTo(BigDecimal.ZERO) <= 0) {
                        continue;
                    }
                    // Batches already emptied by an earlier line or pass are skipped, which also
                    // keeps the draw below from producing zero-quantity results.
                    if (warehouseInventoryVo.getSurplusStock().compareTo(BigDecimal.ZERO) <= 0) {
                        continue;
                    }
                    // consumerWarehouseBatchInventoryVo has no guards of its own; the two checks
                    // above are its preconditions.
                    OrderItemResultRespDto itemResultRespDto = consumerWarehouseBatchInventoryVo(itemDto, warehouseInventoryVo);
                    Optional.ofNullable(itemResultRespDto).ifPresent(orderItemResultRespDtoList::add);
                }
            }
        }
        // Built from the unmerged results, so the batch message lists every individual draw.
        String msgBatch = "";
        if(CollectionUtils.isNotEmpty(orderItemResultRespDtoList)){
            msgBatch = SourceExecuteUtils.buildWarehouseItemBatchMatchListString(orderItemResultRespDtoList);
        }
        // Merges draws that share warehouse code, SKU, batch and order line id; the line id keeps
        // two order lines of the same SKU apart. Example: draws of 3 and 2 from one batch for one
        // line become a single result with 5, and the in-transit and warehouse quantities are
        // summed with null read as zero.
        Map<String, OrderItemResultRespDto> orderItemResultRespDtoMap = orderItemResultRespDtoList.stream().collect(Collectors.toMap(dto -> dto.getDeliveryLogicWarehouseCode() + "_" + dto.getLinkItemSkuCode() + "_" + dto.getDeliveryItemBatchNo() + "_" + dto.getLinkOrderItemId(), v1 -> v1, (v1, v2) -> {
            v1.setDeliveryItemNum(v1.getDeliveryItemNum().add(v2.getDeliveryItemNum()));
            v1.setZtWarehouseItemNum(ofNullBigDecimal(v1.getZtWarehouseItemNum()).add(ofNullBigDecimal(v2.getZtWarehouseItemNum())));
            v1.setZtDeliveryWarehouseItemNum(ofNullBigDecimal(v1.getZtDeliveryWarehouseItemNum()).add(ofNullBigDecimal(v2.getZtDeliveryWarehouseItemNum())) );
            v1.setWarehouseItemNum(ofNullBigDecimal(v1.getWarehouseItemNum()).add(ofNullBigDecimal(v2.getWarehouseItemNum())));
            return v1;
        }));
        orderItemResultRespDtoList = new ArrayList<>(orderItemResultRespDtoMap.values());
        logger.info("【寻源计算-旧批次匹配商品-匹配结果】orderItemResultRespDtoList={}", JSON.toJSONString(orderItemResultRespDtoList));
        // The group is null when called from saleOrderOldBatchMatch, and then nothing is written
        // to the order log.
        if (CollectionUtils.isNotEmpty(orderItemResultRespDtoList) && Objects.nonNull(clueWarehouseGroupTypeGroupVo)) {
            List<String> matchItems = SourceExecuteUtils.buildWarehouseItemMatchListString(orderItemResultRespDtoList);
            Optional.ofNullable(matchItems).ifPresent(items -> {
                        items.forEach(msg -> SourceExecuteUtils.saveOrderResourceLog(SourceFindOptTypeEnum.MATCH_ITEM_GROUP, sourceExecuteContextVo, "按【"+clueWarehouseGroupTypeGroupVo.getClueWarehouseGroupTypeEnum().getDesc()+"】-" + msg));
                    }
            );
            SourceExecuteUtils.saveOrderResourceLog(SourceFindOptTypeEnum.MATCH_ITEM_GROUP, sourceExecuteContextVo, "【"+clueWarehouseGroupTypeGroupVo.getClueWarehouseGroupTypeEnum().getDesc()+"】" + msgBatch);
        }
        // Same surplus pruning as in itemWarehouseMatch, so the group loop can stop once every
        // line is covered.
        sourceExecuteContextVo.setSurplusOrderItemRespDtoList(sourceExecuteContextVo.getSurplusOrderItemRespDtoList().stream().filter(vo -> vo.getItemNum().compareTo(BigDecimal.ZERO) > 0).collect(Collectors.toList()));
        return orderItemResultRespDtoList;
    }

    /**
     * Reads a missing quantity as zero, so the merge functions can add in-transit and warehouse
     * counts that may be unset.
     */
    private BigDecimal ofNullBigDecimal(BigDecimal val) {
        return null == val ? BigDecimal.ZERO : val;
    }

    /**
     * Picks the warehouse for single-warehouse delivery. Lists are visited in score order. A list
     * is skipped unless it holds an entry with the current batch and SKU; otherwise its surplus
     * for the line's SKU is summed over all its batches. The first list whose sum covers the open
     * quantity wins, and only its entries for that SKU are returned. If no list qualifies, an
     * empty list is returned and the caller skips the batch. Example: need 8, batches of 5 and 4
     * sum to 9, so both are returned.
     */
    private List<WarehouseInventoryVo> getWarehouseInventoryVo(OrderItemRespDto itemDto,
                                                               WarehouseInventoryVo currentWarehouseInventoryVo,
                                                               List<List<WarehouseInventoryVo>> matchWarehouseInventoryList) {
        for (List<WarehouseInventoryVo> warehouseInventoryVos : matchWarehouseInventoryList) {
            // allMatch is true when no entry shares both batch and long code with the current one;
            // Objects.equals lets a null batch match another null batch.
            if (warehouseInventoryVos.stream().allMatch(e ->
                !Objects.equals(e.getBatch(), currentWarehouseInventoryVo.getBatch()) ||
                !Objects.equals(e.getLongCode(), currentWarehouseInventoryVo.getLongCode())
            )) {
                logger.info("[单仓发货]判断批次号是否符合条件，商品编号：{},商品批次：{}", itemDto.getItemSkuCode(),
                    currentWarehouseInventoryVo.getBatch());
                continue;
            }
            // Null surplus values are left out of the sum. With no entries for the SKU the total
            // is zero, which covers only a line whose open quantity is zero or less.
            BigDecimal totalNum = warehouseInventoryVos.stream().filter(e -> Objects.equals(itemDto.getItemSkuCode(), e.getLongCode())).map(WarehouseInventoryVo::getSurplusStock).filter(Objects::nonNull).reduce(BigDecimal::add).orElse(BigDecimal.ZERO);
            logger.info("[单仓发货]，校验是否满足单仓发货，商品编号：{},商品所需要数量：{},当前仓库编号：{},当前仓库满足可分配数量：{}", itemDto.getItemSkuCode(), itemDto.getItemNum(), warehouseInventoryVos.get(0).getWarehouseCode(), totalNum);
            if (itemDto.getItemNum().compareTo(totalNum) <= 0) {
                return warehouseInventoryVos.stream().filter(e -> Objects.equals(itemDto.getItemSkuCode(), e.getLongCode())).collect(Collectors.toList());
            }
        }
        return Lists.newArrayList();

    }

    /**
     * Orders batches into three tiers. Old batches are those whose produce month plus the
     * old-batch month count falls before the start of the current month. Next come batches inside
     * the not-old window, then the rest, including batches without a produce time. Old batches are
     * ordered by month through a TreeMap; the other two tiers keep encounter order. Tiering is
     * done per warehouse, appended to warehouseInventoryGroup, and across all warehouses, appended
     * to totalSortWarehouseInventoryVos. With in-transit active, each tier is split again into
     * logical and in-transit parts.
     */
    private void sortOldBatchByClue(SourceExecuteContextVo sourceExecuteContextVo,
                               List<SourceGroupRuleScoreResultGroupVo> afterScoreVoList,
                               List<WarehouseInventoryVo> totalSortWarehouseInventoryVos,
                               List<List<WarehouseInventoryVo>> warehouseInventoryGroup) {
        Map<String, DictDto> dictDtoMap = sourceExecuteContextVo.getDictDtoMap();
        DictDto spaceValue = dictDtoMap.get(SgDictEnum.SOURCE_SETTING_OLD_BATCH.getCode());
        // 寻源仓库批次优先配置旧批次时间
        int clueOldBatchMonth =  Integer.parseInt(spaceValue.getValue());
        // Zero means no not-old window: notOldMonth then equals clueOldBatchMonth, so the second
        // tier test repeats the first and cannot succeed, and every non-old batch lands in the
        // remaining tier.
        int clueNotOldBatchMonth = 0;
        ClueActRespDto currentClueActRespDto = sourceExecuteContextVo.getCurrentClueActRespDto();
        if (Objects.equals(currentClueActRespDto.getClueOldBatch(), EnableEnum.ENABLE.code)) {
            clueOldBatchMonth = currentClueActRespDto.getClueOldBatchMonth();
        }
        // The not-old window applies only when old-batch priority is also enabled on the clue.
        if (Objects.equals(currentClueActRespDto.getClueOldBatch(), EnableEnum.ENABLE.code) &&
                Objects.equals(currentClueActRespDto.getClueNotOldBatch(), EnableEnum.ENABLE.code)) {
            clueNotOldBatchMonth = currentClueActRespDto.getClueNotOldBatchMonth();
        }
        logger.info("寻源旧批次优先配置clueOldBatchMonth={},clueNotOldBatchMonth={}", clueOldBatchMonth, clueNotOldBatchMonth);


        // 仓库:商品:商品批次库存明细
        Map<Long, Map<String, List<WarehouseInventoryVo>>> currentWarehouseGroupInventoryDtoMap = sourceExecuteContextVo.getCurrentWarehouseGroupInventoryDtoMap();
        List<List<WarehouseInventoryVo>> matchWarehouseInventoryList = Lists.newArrayList();
        // Warehouses are gathered in score order, and one without inventory is left out, so the
        // per-warehouse lists follow the score order minus those warehouses.
        for (SourceGroupRuleScoreResultGroupVo scoreResultGroupVo : afterScoreVoList) {
            //根据仓库id获取当前仓库商品库存信息
            Map<String, List<WarehouseInventoryVo>> warehouseInventoryMap = currentWarehouseGroupInventoryDtoMap.get(scoreResultGroupVo.getCsLogicWarehousePageRespDto().getId());
            if (null == warehouseInventoryMap) {
                continue;
            }
            // All SKUs of a warehouse are flattened into one list; the SKU is filtered later by
            // the matching code.
            matchWarehouseInventoryList.add(warehouseInventoryMap.values().stream()
                            .flatMap(Collection::stream)
                            .collect(Collectors.toList()));
        }
        // 非旧批次
        List<WarehouseInventoryVo> totalWarehouseNotOldBatchList = Lists.newArrayList();
        // 剩余批次
        List<WarehouseInventoryVo> totalRemainingOldBatchList = Lists.newArrayList();
        /**
         * 1.拿到所有仓品批次  将 受限的批次中存在旧批次或者优先新批次的配置  将商品批次区分出来旧批次、非旧批次前X月批次、剩余批次
         * 2.按照旧批次时间从小到大排序
         * 3.进行次序拼接
         * 4.所有商品进行仓品批次的发货
        */
        // 旧批次
        TreeMap<Date, List<WarehouseInventoryVo>> totalOldBatchMap = new TreeMap<>();
        for (List<WarehouseInventoryVo> currentAllBatchInventoryList : matchWarehouseInventoryList) {
            // 非旧批次
            List<WarehouseInventoryVo> currentWarehousenotOldBatchList = Lists.newArrayList();
            // 剩余批次
            List<WarehouseInventoryVo> currentRemainingOldBatchList = Lists.newArrayList();
            // 旧批次
            TreeMap<Date, List<WarehouseInventoryVo>> currentOldBatchMap = new TreeMap<>();
            for (WarehouseInventoryVo warehouseInventoryVo : currentAllBatchInventoryList) {
                Date produceTime = warehouseInventoryVo.getProduceTime();
                if (Objects.nonNull(produceTime)) {
                    // Produce time is cut to its month by formatting and re-parsing as yyyyMM, so
                    // every batch of one month lands on the same TreeMap key.
                    String currBatchDateString = DateUtil.getDateFormat(produceTime, "yyyyMM");
                    Date batchDate = DateUtil.parseDate(currBatchDateString, "yyyyMM");
                    //根据配置将商品批次区分成旧批次
                    Date addDate = DateUtil.addMonths(batchDate, clueOldBatchMonth);
                    // Tiering example with 6 old-batch months and 2 not-old months. A batch from 8
                    // months ago plus 6 lands 2 months before the current month start, so it is
                    // old. One from 5 months ago plus 6 lands after that start, but plus 4 lands 1
                    // month before it, so it joins the not-old tier. One from 3 months ago plus 4
                    // lands after the start, so it is remaining.
                    if (addDate.compareTo(DateUtil.getMonthBegin()) < 0) {
                        // A batch goes into both the warehouse's map and the global map as the
                        // same object, so stock consumed through one ordering is visible in the
                        // other.
                        if (currentOldBatchMap.containsKey(batchDate)) {
                            currentOldBatchMap.get(batchDate).add(warehouseInventoryVo);
                        } else {
                            currentOldBatchMap.put(batchDate,  Lists.newArrayList(warehouseInventoryVo));
                        }
                        if (totalOldBatchMap.containsKey(batchDate)) {
                            totalOldBatchMap.get(batchDate).add(warehouseInventoryVo);
                        } else {
                            totalOldBatchMap.put(batchDate,  Lists.newArrayList(warehouseInventoryVo));
                        }
                        continue;
                    }
                    //根据配置将商品批次区分出非旧批次前X月批次
                    int notOldMonth = clueOldBatchMonth - clueNotOldBatchMonth;
                    addDate = DateUtil.addMonths(batchDate, notOldMonth);
                    if (addDate.compareTo(DateUtil.getMonthBegin()) < 0) {
                        currentWarehousenotOldBatchList.add(warehouseInventoryVo);
                        totalWarehouseNotOldBatchList.add(warehouseInventoryVo);
                        continue;
                    }
                    //剩下其它批次是前X月内批次
                    currentRemainingOldBatchList.add(warehouseInventoryVo);
                    totalRemainingOldBatchList.add(warehouseInventoryVo);
                } else { // 时间为空  说明是剩余批次
                    // Batches without a produce time are never old or not-old; they go last, in
                    // encounter order.
                    currentRemainingOldBatchList.add(warehouseInventoryVo);
                    totalRemainingOldBatchList.add(warehouseInventoryVo);
                }
            }
            logger.info( "[单仓旧批次排序]，寻源旧批次集合={}", JSON.toJSONString(currentOldBatchMap));
            logger.info("[单仓旧批次排序]，寻源非旧批次前X月组合集合={}", JSON.toJSONString(currentWarehousenotOldBatchList));
            logger.info("[单仓旧批次排序]，寻源非旧批次剩余集合={}", JSON.toJSONString(currentRemainingOldBatchList));
            List<WarehouseInventoryVo> currentSortWarehouseInventoryVos = Lists.newArrayList();
            //进行新旧批次的统一排序（优先旧批次，然后是前X月批次”，最后是其他批次）
            for (List<WarehouseInventoryVo> warehouseInventoryVos : currentOldBatchMap.values()) {
                // TreeMap values come in ascending month order, so the oldest month is appended
                // first.
                currentSortWarehouseInventoryVos.addAll(warehouseInventoryVos);
            }
            // With in-transit active the three tiers are handed over separately, and the list is
            // rebuilt from the split result, replacing the plain old-tier order just built.
            if (sourceExecuteContextVo.isZtStatusFlag()) {
                List<WarehouseInventoryVo> ztSortWarehouseInventoryVos = getZtSortWarehouseInventoryVos(currentSortWarehouseInventoryVos, currentWarehousenotOldBatchList, currentRemainingOldBatchList);
                // Cleared only after getZtSortWarehouseInventoryVos has returned its own new list
                // built from this one, so the input has been read before it is emptied.
                currentSortWarehouseInventoryVos.clear();
                Optional.ofNullable(ztSortWarehouseInventoryVos).ifPresent(currentSortWarehouseInventoryVos::addAll);
            } else {
                Optional.ofNullable(currentWarehousenotOldBatchList).ifPresent(currentSortWarehouseInventoryVos::addAll);
                Optional.ofNullable(currentRemainingOldBatchList).ifPresent(currentSortWarehouseInventoryVos::addAll);
            }
            logger.info("[单仓批次排序]，所有批次排序={}", JSON.toJSONString(currentSortWarehouseInventoryVos));
            warehouseInventoryGroup.add(currentSortWarehouseInventoryVos);
        }
        // 所有仓品单次的进行一次排序
        logger.info( "[所有旧批次排序],寻源旧批次集合={}", JSON.toJSONString(totalOldBatchMap));
        logger.info("[所有旧批次排序],寻源非旧批次前X月组合集合={}", JSON.toJSONString(totalWarehouseNotOldBatchList));
        logger.info("[所有旧批次排序],寻源非旧批次剩余集合={}", JSON.toJSONString(totalRemainingOldBatchList));
        // The global ordering repeats the same tier concatenation over all warehouses. Old batches
        // of different warehouses interleave by month, and within a month and in the other two
        // tiers they follow warehouse score order.
        for (List<WarehouseInventoryVo> warehouseInventoryVos : totalOldBatchMap.values()) {
            totalSortWarehouseInventoryVos.addAll(warehouseInventoryVos);
        }
        if (sourceExecuteContextVo.isZtStatusFlag()) {
            List<WarehouseInventoryVo> ztSortWarehouseInventoryVos = getZtSortWarehouseInventoryVos(totalSortWarehouseInventoryVos, totalWarehouseNotOldBatchList, totalRemainingOldBatchList);
            totalSortWarehouseInventoryVos.clear();
            Optional.ofNullable(ztSortWarehouseInventoryVos).ifPresent(totalSortWarehouseInventoryVos::addAll);
        } else {
            Optional.ofNullable(totalWarehouseNotOldBatchList).ifPresent(totalSortWarehouseInventoryVos::addAll);
            Optional.ofNullable(totalRemainingOldBatchList).ifPresent(totalSortWarehouseInventoryVos::addAll);
        }
        logger.info("[所有批次排序],所有批次排序={}", JSON.toJSONString(totalSortWarehouseInventoryVos));
    }


    /**
     * Rebuilds the tiered ordering with in-transit stock separated. Old batches are regrouped by
     * produce month and, inside each month, by warehouse in first-seen order; the other two tiers
     * are grouped by warehouse only. splitLogicAndZtBatchList splits each warehouse group into a
     * logical part followed by an in-transit part, and all parts are appended to one result in
     * tier order. The per-tier logical and in-transit lists feed only the logs; the returned list
     * is oldBatchAllInventoryList.
     */
    private List<WarehouseInventoryVo> getZtSortWarehouseInventoryVos(List<WarehouseInventoryVo> totalSortWarehouseInventoryVos,
                                                                      List<WarehouseInventoryVo> totalWarehouseNotOldBatchList,
                                                                      List<WarehouseInventoryVo> totalRemainingOldBatchList) {
        List<WarehouseInventoryVo> oldBatchAllInventoryList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(totalSortWarehouseInventoryVos)) {
            //旧批次
            List<WarehouseInventoryVo> oldBatchLogicInventoryList = Lists.newArrayList();
            //旧批次在途
            List<WarehouseInventoryVo> oldBatchZtInventoryList = Lists.newArrayList();
            //根据生产日期分组
            TreeMap<Date, List<WarehouseInventoryVo>> dateTreeMap = new TreeMap<>();
            for (WarehouseInventoryVo t : totalSortWarehouseInventoryVos) {
                // A missing produce time falls back to the current month.
                Date produceTime = DateUtil.getToday();
                if (Objects.nonNull(t.getProduceTime())) {
                    produceTime = t.getProduceTime();
                }
                String currBatchDateString = DateUtil.getDateFormat(produceTime, "yyyyMM");
                Date batchDate = DateUtil.parseDate(currBatchDateString, "yyyyMM");
                if (dateTreeMap.containsKey(batchDate)) {
                    dateTreeMap.get(batchDate).add(t);
                } else {
                    dateTreeMap.put(batchDate, Lists.newArrayList(t));
                }
            }
            for (List<WarehouseInventoryVo> inventoryVos : dateTreeMap.values()) {
                // Within one month, batches are grouped per warehouse in first-seen order, so each
                // warehouse's logical part is followed directly by its own in-transit part.
                LinkedHashMap<String, List<WarehouseInventoryVo>> warehouseGroupBatchMap = getWarehouseGroupMap(inventoryVos);
                for (List<WarehouseInventoryVo> inventoryVoList : warehouseGroupBatchMap.values()) {
                    splitLogicAndZtBatchList(oldBatchLogicInventoryList, oldBatchZtInventoryList, oldBatchAllInventoryList, inventoryVoList);
                }
            }
            logger.info("旧批次按月份分组拆分后的逻辑仓批次={}", JSON.toJSON(oldBatchLogicInventoryList));
            logger.info("旧批次按月份分组拆分后的在途仓批次={}", JSON.toJSON(oldBatchZtInventoryList));
        }

        if (CollectionUtils.isNotEmpty(totalWarehouseNotOldBatchList)) {
            //前X月
            List<WarehouseInventoryVo> notOldBatchLogicInventoryList = Lists.newArrayList();
            //前X月在途
            List<WarehouseInventoryVo> notOldBatchZtInventoryList = Lists.newArrayList();
            //根据仓库分组拼接
            LinkedHashMap<String, List<WarehouseInventoryVo>> warehouseGroupBatchMap = getWarehouseGroupMap(totalWarehouseNotOldBatchList);
            for (List<WarehouseInventoryVo> inventoryVoList : warehouseGroupBatchMap.values()) {
                splitLogicAndZtBatchList(notOldBatchLogicInventoryList, notOldBatchZtInventoryList, oldBatchAllInventoryList, inventoryVoList);
            }
            logger.info("非旧批次拆分后的逻辑仓批次={}", JSON.toJSON(notOldBatchLogicInventoryList));
            logger.info("非旧批次拆分后的在途仓批次={}", JSON.toJSON(notOldBatchZtInventoryList));
        }
        if (CollectionUtils.isNotEmpty(totalRemainingOldBatchList)) {
            //剩余批次
            List<WarehouseInventoryVo> remainingBatchLogicInventoryList = Lists.newArrayList();
            //剩余批次在途
            List<WarehouseInventoryVo> remainingBatchZtInventoryList = Lists.newArrayList();
            //根据仓库分组拼接
            LinkedHashMap<String, List<WarehouseInventoryVo>> warehouseGroupBatchMap = getWarehouseGroupMap(totalRemainingOldBatchList);
            for (List<WarehouseInventoryVo> inventoryVoList : warehouseGroupBatchMap.values()) {
                splitLogicAndZtBatchList(remainingBatchLogicInventoryList, remainingBatchZtInventoryList, oldBatchAllInventoryList, inventoryVoList);
            }
            logger.info("剩余批次拆分后的逻辑仓批次={}", JSON.toJSON(remainingBatchLogicInventoryList));
            logger.info("剩余批次拆分后的在途仓批次={}", JSON.toJSON(remainingBatchZtInventoryList));
        }
        return oldBatchAllInventoryList;
    }

    /**
     * Groups by warehouse code while keeping the first-appearance order of warehouses and of
     * batches within each; the input lists carry score order, which an unordered map would lose.
     */
    private LinkedHashMap<String, List<WarehouseInventoryVo>> getWarehouseGroupMap(List<WarehouseInventoryVo> inventoryVos) {
        LinkedHashMap<String, List<WarehouseInventoryVo>> warehouseGroupBatchMap = new LinkedHashMap<>();
        for (WarehouseInventoryVo inventoryVo : inventoryVos) {
            if (warehouseGroupBatchMap.containsKey(inventoryVo.getWarehouseCode())) {
                warehouseGroupBatchMap.get(inventoryVo.getWarehouseCode()).add(inventoryVo);
            } else {
                warehouseGroupBatchMap.put(inventoryVo.getWarehouseCode(), Lists.newArrayList(inventoryVo));
            }
        }
        return warehouseGroupBatchMap;
    }

    /**
     * Splits each batch into a logical-stock view and an in-transit view. When surplus equals
     * in-transit saleable, the whole batch is in transit and goes in as is. A larger surplus
     * yields a logical copy holding surplus minus in-transit and, if in-transit is positive, an
     * in-transit copy holding just that amount. A batch whose surplus is below its in-transit
     * saleable goes to neither list. Example: surplus 10 and in-transit 4 give logical 6 and
     * in-transit 4; surplus 5 and in-transit 0 give one logical copy of 5.
     */
    private List<WarehouseInventoryVo> splitLogicAndZtBatchList(List<WarehouseInventoryVo> oldBatchLogicInventoryList,
                                                          List<WarehouseInventoryVo> oldBatchZtInventoryList,
                                                          List<WarehouseInventoryVo> oldBatchAllInventoryList,
                                                          List<WarehouseInventoryVo> inventoryVos) {
        // 调用方跨多次调用累积两个列表，本次只追加本次拆出的批次
        int logicFrom = oldBatchLogicInventoryList.size(), ztFrom = oldBatchZtInventoryList.size();
        for (WarehouseInventoryVo warehouseInventoryVo : inventoryVos) {
            //比较当前批次剩余库存与在途可售数量
            int ztNumFlag = warehouseInventoryVo.getSurplusStock().compareTo(warehouseInventoryVo.getZtSaleable());
            if (ztNumFlag == 0) {//两者相等，直接添加到在途列表
                oldBatchZtInventoryList.add(warehouseInventoryVo);
            } else if (ztNumFlag > 0) {//剩余库存大于在途可售数量
                //组装逻辑仓数据
                WarehouseInventoryVo logicBatchVo = new WarehouseInventoryVo();
                // New objects are filled from the batch, so the quantities set below go on the
                // copies and not on the batch object itself.
                CubeBeanUtils.copyProperties(logicBatchVo, warehouseInventoryVo);
                if (warehouseInventoryVo.getZtSaleable().compareTo(BigDecimal.ZERO) > 0) {
                    BigDecimal logicAvailableNum = logicBatchVo.getSurplusStock().subtract(logicBatchVo.getZtSaleable());
                    logicBatchVo.setSurplusStock(logicAvailableNum);
                    logicBatchVo.setZtSaleable(BigDecimal.ZERO);
                    logicBatchVo.setZtSurplusStock(BigDecimal.ZERO);
                    //组装在途仓数据
                    WarehouseInventoryVo ztBatchVo = new WarehouseInventoryVo();
                    CubeBeanUtils.copyProperties(ztBatchVo, warehouseInventoryVo);
                    ztBatchVo.setSurplusStock(ztBatchVo.getZtSaleable());
                    oldBatchZtInventoryList.add(ztBatchVo);
                }
                oldBatchLogicInventoryList.add(logicBatchVo);
            }
        }
        if (CollectionUtils.isNotEmpty(oldBatchLogicInventoryList)) {
            // Reassigning the local name leaves the caller's list as it is. The local now holds
            // only this call's entries, sorted by produce time, which must be non-null for
            // Comparator.comparing.
            oldBatchLogicInventoryList = oldBatchLogicInventoryList.subList(logicFrom, oldBatchLogicInventoryList.size()).stream().sorted(Comparator.comparing(CsInventoryBasicsQueryRespDto::getProduceTime)).collect(Collectors.toList());
        }
        if (CollectionUtils.isNotEmpty(oldBatchZtInventoryList)) {
            oldBatchZtInventoryList = oldBatchZtInventoryList.subList(ztFrom, oldBatchZtInventoryList.size()).stream().sorted(Comparator.comparing(CsInventoryBasicsQueryRespDto::getProduceTime)).collect(Collectors.toList());
        }
        // Logical parts come before in-transit parts for each warehouse group, so ordinary stock
        // is drawn first.
        Optional.ofNullable(oldBatchLogicInventoryList).ifPresent(oldBatchAllInventoryList::addAll);
        Optional.ofNullable(oldBatchZtInventoryList).ifPresent(oldBatchAllInventoryList::addAll);
        return oldBatchAllInventoryList;
    }

    /**
     * Matches the open lines against a single warehouse, drawing each SKU's batches in ascending
     * produce time. The sorted lists are written back into the context's inventory map, so the new
     * order stays for any later reader of that map. Logging and surplus pruning follow the same
     * steps as itemWarehouseMatch.
     */
    private List<OrderItemResultRespDto> itemWarehouseMatchByOne(DgLogicWarehouseDto csLogicWarehousePageRespDto, SourceExecuteContextVo sourceExecuteContextVo, ClueWarehouseGroupTypeGroupVo clueWarehouseGroupTypeGroupVo) {
        List<OrderItemResultRespDto> orderItemResultRespDtoList = new ArrayList<>();
        Map<Long, Map<String, WarehouseInventoryVo>> currentWarehouseGroupTotalInventoryDtoMap = sourceExecuteContextVo.getCurrentWarehouseGroupTotalInventoryDtoMap();
        //获取当前仓库中的所有商品
        Map<Long, Map<String, List<WarehouseInventoryVo>>> currentWarehouseGroupInventoryDtoMap = sourceExecuteContextVo.getCurrentWarehouseGroupInventoryDtoMap();
        Map<String, List<WarehouseInventoryVo>> warehouseInventoryMap = currentWarehouseGroupInventoryDtoMap.get(csLogicWarehousePageRespDto.getId());
        if (Objects.nonNull(warehouseInventoryMap) && !warehouseInventoryMap.isEmpty()) {
            //根据生产时间升序排列
            for (String skuCode : warehouseInventoryMap.keySet()) {
                List<WarehouseInventoryVo> warehouseInventoryVos = warehouseInventoryMap.get(skuCode);
                // Each batch needs a produce time here; Comparator.comparing throws on a null key.
                warehouseInventoryVos = warehouseInventoryVos.stream().sorted(Comparator.comparing(CsInventoryBasicsQueryRespDto::getProduceTime)).collect(Collectors.toList());
                warehouseInventoryMap.put(skuCode, warehouseInventoryVos);
            }
        }

        //获取当前仓库中的所有商品总库存
        Map<String, WarehouseInventoryVo> warehouseTotalInventoryMap = currentWarehouseGroupTotalInventoryDtoMap.get(csLogicWarehousePageRespDto.getId());
        //仓库与商品匹配
        matchItemResultByInventoryMap(sourceExecuteContextVo, orderItemResultRespDtoList, warehouseInventoryMap, warehouseTotalInventoryMap);
        logger.info("【寻源计算-匹配商品-匹配结果】itemWarehouseMatchByOne.orderItemResultRespDtoList={}", JSON.toJSONString(orderItemResultRespDtoList));
        if(CollectionUtils.isNotEmpty(orderItemResultRespDtoList)){
            List<String> matchItems = SourceExecuteUtils.buildWarehouseItemMatchListString(orderItemResultRespDtoList);
            Optional.ofNullable(matchItems).ifPresent(items -> {
                        items.forEach(msg -> SourceExecuteUtils.saveOrderResourceLog(SourceFindOptTypeEnum.MATCH_ITEM_GROUP, sourceExecuteContextVo, "按【"+clueWarehouseGroupTypeGroupVo.getClueWarehouseGroupTypeEnum().getDesc()+"】-" + msg));
                    }
            );
        }
        sourceExecuteContextVo.setSurplusOrderItemRespDtoList(sourceExecuteContextVo.getSurplusOrderItemRespDtoList().stream().filter(vo -> vo.getItemNum().compareTo(BigDecimal.ZERO) > 0).collect(Collectors.toList()));
        return orderItemResultRespDtoList;
    }

    /**
     * 仓库:商品:库存明细 匹配商品
     *
     * @param sourceExecuteContextVo
     * @param orderItemResultRespDtoList
     * @param warehouseInventoryMap
     * @param warehouseTotalInventoryMap
     */
    private void matchItemResultByInventoryMap(SourceExecuteContextVo sourceExecuteContextVo, List<OrderItemResultRespDto> orderItemResultRespDtoList, Map<String, List<WarehouseInventoryVo>> warehouseInventoryMap, Map<String, WarehouseInventoryVo> warehouseTotalInventoryMap) {
        // Does nothing when the warehouse has no inventory map. With single-warehouse delivery, a
        // line whose open quantity exceeds this warehouse's total surplus for the SKU is skipped,
        // so it can wait for a warehouse that covers it alone. Example: need 10 with a total of 8
        // skips the line; a total of 12 lets it draw across that warehouse's batches.
        Optional.ofNullable(warehouseInventoryMap).ifPresent(map -> {
            //获取当前商品
            List<OrderItemRespDto> orderItemRespDtoList = sourceExecuteContextVo.getSurplusOrderItemRespDtoList();
            orderItemRespDtoList.forEach(itemDto -> {
                //剩余商品可用库存
                BigDecimal totalSurplusStock = BigDecimal.ZERO;
                // A missing total means the warehouse has no batches of the SKU; the total then
                // stays zero, so any positive quantity fails the single-warehouse check.
                WarehouseInventoryVo totalInventoryVo = Optional.ofNullable(warehouseTotalInventoryMap.get(itemDto.getItemSkuCode())).orElse(null);
                if (Objects.nonNull(totalInventoryVo)) {
                    totalSurplusStock = totalInventoryVo.getSurplusStock();
                }
                ClueActRespDto currentClueActRespDto = sourceExecuteContextVo.getCurrentClueActRespDto();
                if (EnableEnum.ENABLE.getCode().equals(currentClueActRespDto.getSingleWarehouseDelivery()) && itemDto.getItemNum().compareTo(totalSurplusStock) > 0) {
                    //单仓发货且商品需要数量大于该商品在所在仓库总量可分发数量,商品缺货，跳到下一个商品
                    return;
                }
                //单仓发货则需要取单独一个代表，非单仓发货则可以多个仓库发货
                List<OrderItemResultRespDto> orderItemResultRespDtos = consumerWarehouseInventoryVoList(itemDto, Optional.ofNullable(map.get(itemDto.getItemSkuCode())).orElse(new ArrayList<>()), totalInventoryVo);
                if (null != orderItemResultRespDtos) {
                    Optional.ofNullable(orderItemResultRespDtos).ifPresent(orderItemResultRespDtoList::addAll);
                }
            });
        });
    }


    /**
     * 消耗掉当前仓库内商品库存
     *
     * @param itemRespDto
     * @param warehouseInventoryVoList
     * @return
     */
    private List<OrderItemResultRespDto> consumerWarehouseInventoryVoList(OrderItemRespDto itemRespDto, List<WarehouseInventoryVo> warehouseInventoryVoList, WarehouseInventoryVo totalInventoryVo) {
        // Draws one line's quantity from a warehouse's batches in list order and returns the draws
        // merged by SKU and batch number. Before drawing, the line is stamped with this warehouse
        // and its total surplus and in-transit figures, and each later warehouse overwrites them.
        // Returns null when the line is already covered. With needBatchNo and a batch number on
        // the line, the matching batch is used first and must be unique, then the other batches in
        // their order.
        if (Objects.nonNull(totalInventoryVo)) {
            itemRespDto.setDeliveryLogicWarehouseId(totalInventoryVo.getWarehouseId());
            itemRespDto.setDeliveryLogicWarehouseCode(totalInventoryVo.getWarehouseCode());
            itemRespDto.setWarehouseItemNum(totalInventoryVo.getSurplusStock());
            itemRespDto.setZtWarehouseItemNum(totalInventoryVo.getZtSaleable());
        }
        if (itemRespDto.getItemNum().compareTo(BigDecimal.ZERO) <= 0) {
            return null;
        }
        List<OrderItemResultRespDto> orderItemResultRespDtoList = new ArrayList<>();
        if (needBatchNo && StringUtils.isNotBlank(itemRespDto.getItemBatchNo())) {
            //第一步：查找是否有相同批次号商品，有则优先
            List<WarehouseInventoryVo> batchNoInventoryList = warehouseInventoryVoList.stream().filter(vo -> Objects.equals(itemRespDto.getItemBatchNo(), vo.getBatch())).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(batchNoInventoryList)) {
                if (batchNoInventoryList.size() > 1) {
                    // Two inventory rows carrying the line's batch number in one warehouse abort
                    // the whole sourcing run with a business exception.
                    throw SourceExceptionCode.NORMAL_EXCEPTION.buildBizException(warehouseInventoryVoList.get(0).getWarehouseCode() + "仓库" + itemRespDto.getItemSkuCode() + "库存数据" + itemRespDto.getItemBatchNo() + "批次数据重复");
                }
                OrderItemResultRespDto itemResultRespDto = consumerWarehouseInventoryVo(itemRespDto, batchNoInventoryList.get(0), totalInventoryVo);
                Optional.ofNullable(itemResultRespDto).ifPresent(orderItemResultRespDtoList::add);
            }

            // Stops early when the preferred batch alone covered the line.
            if (itemRespDto.getItemNum().compareTo(BigDecimal.ZERO) <= 0) {
                return orderItemResultRespDtoList;
            }
            List<WarehouseInventoryVo> noMatchBatchNoInventoryList = warehouseInventoryVoList.stream().filter(vo -> !Objects.equals(itemRespDto.getItemBatchNo(), vo.getBatch())).collect(Collectors.toList());
            for (WarehouseInventoryVo vo : noMatchBatchNoInventoryList) {
                OrderItemResultRespDto itemResultRespDto = consumerWarehouseInventoryVo(itemRespDto, vo, totalInventoryVo);
                Optional.ofNullable(itemResultRespDto).ifPresent(orderItemResultRespDtoList::add);
            }

        } else {
            logger.info("测试：itemRespDto:{},warehouseInventoryVoList:{}", JSON.toJSONString(itemRespDto), JSON.toJSONString(warehouseInventoryVoList));
            for (WarehouseInventoryVo vo : warehouseInventoryVoList) {
                OrderItemResultRespDto itemResultRespDto = consumerWarehouseInventoryVo(itemRespDto, vo, totalInventoryVo);
                if (Objects.nonNull(itemResultRespDto)) {
                    Optional.ofNullable(itemResultRespDto).ifPresent(orderItemResultRespDtoList::add);
                }
            }
        }
        //合并相同商品批次
        Map<String, OrderItemResultRespDto> orderItemResultRespDtoMap = orderItemResultRespDtoList.stream().filter(vo1 -> vo1.getDeliveryItemNum().compareTo(BigDecimal.ZERO) > 0).collect(Collectors.toMap(dto -> dto.getLinkItemSkuCode() + "_" + dto.getDeliveryItemBatchNo(), v1 -> v1, (v1, v2) -> {
            // Zero-quantity draws are dropped before merging, and draws with the same SKU and
            // batch number are summed into the first one. Example: draws of 4 and 3 with a null
            // batch number both get a key ending in "null", from string concatenation, and merge
            // into 7.
            v1.setDeliveryItemNum(v1.getDeliveryItemNum().add(v2.getDeliveryItemNum()));
            v1.setZtWarehouseItemNum(ofNullBigDecimal(v1.getZtWarehouseItemNum()).add(ofNullBigDecimal(v2.getZtWarehouseItemNum())));
            v1.setZtDeliveryWarehouseItemNum(ofNullBigDecimal(v1.getZtDeliveryWarehouseItemNum()).add(ofNullBigDecimal(v2.getZtDeliveryWarehouseItemNum())) );
            v1.setWarehouseItemNum(ofNullBigDecimal(v1.getWarehouseItemNum()).add(ofNullBigDecimal(v2.getWarehouseItemNum())));
            return v1;
        }));
        return new ArrayList<>(orderItemResultRespDtoMap.values());
    }

    /**
     * 最终库存占用商品
     *
     * @param itemRespDto
     * @param warehouseInventoryVo
     */
    private OrderItemResultRespDto consumerWarehouseInventoryVo(OrderItemRespDto itemRespDto, WarehouseInventoryVo warehouseInventoryVo, WarehouseInventoryVo totalInventoryVo) {
        // Draws from one batch as much of the line as the batch and the warehouse total allow.
        // Returns null when the line is covered or the batch is empty. totalInventoryVo must be
        // non-null here; callers reach this only for SKUs that have batches, and the per-warehouse
        // total map has an entry for each such SKU.
        if (itemRespDto.getItemNum().compareTo(BigDecimal.ZERO) <= 0) {
            return null;
        }
        if (warehouseInventoryVo.getSurplusStock().compareTo(BigDecimal.ZERO) <= 0) {
            return null;
        }
        OrderItemResultRespDto orderItemResultRespDto = buildOrderItemRespDto(itemRespDto, warehouseInventoryVo);
        // Example of the branches: need 10 against a warehouse total of 8 and a batch of 3 takes
        // the whole batch of 3. With enough total, need 2 against a batch of 5 takes 2, and need 7
        // against a batch of 5 takes 5, leaving 2 for the next batch.
        if (itemRespDto.getItemNum().compareTo(totalInventoryVo.getSurplusStock()) > 0) {//如果商品需要数量大于该商品在所在仓库库存数量，本批次全部发出
            deliveryItem(orderItemResultRespDto, itemRespDto, warehouseInventoryVo, totalInventoryVo, warehouseInventoryVo.getSurplusStock());
        } else if (itemRespDto.getItemNum().compareTo(warehouseInventoryVo.getSurplusStock()) < 0) {//如果商品需要数量小于该商品在所在仓库某一批次库存数量
            deliveryItem(orderItemResultRespDto, itemRespDto, warehouseInventoryVo, totalInventoryVo, itemRespDto.getItemNum());
        } else if (itemRespDto.getItemNum().compareTo(warehouseInventoryVo.getSurplusStock()) > 0) {//如果商品需要数量大于该商品在所在仓库某一批次库存数量
            deliveryItem(orderItemResultRespDto, itemRespDto, warehouseInventoryVo, totalInventoryVo, warehouseInventoryVo.getSurplusStock());
        } else {//如果商品需要数量等于该商品在所在仓库某一批次库存数量
            deliveryItem(orderItemResultRespDto, itemRespDto, warehouseInventoryVo, totalInventoryVo, itemRespDto.getItemNum());
        }
        return orderItemResultRespDto;
    }


    /**
     * 最终库存占用商品
     *
     * @param itemRespDto
     * @param warehouseInventoryVo
     */
    private OrderItemResultRespDto consumerWarehouseBatchInventoryVo(OrderItemRespDto itemRespDto, WarehouseInventoryVo warehouseInventoryVo) {
        // Same draw as consumerWarehouseInventoryVo but without a warehouse total and without its
        // own zero checks, which the old-batch caller performs; the amount taken is the smaller of
        // the open quantity and the batch surplus.
        OrderItemResultRespDto orderItemResultRespDto = buildOrderItemRespDto(itemRespDto, warehouseInventoryVo);
        if (itemRespDto.getItemNum().compareTo(warehouseInventoryVo.getSurplusStock()) > 0) {//如果商品需要数量大于该商品在所在仓库某一批次库存数量
            deliveryItemBatch(orderItemResultRespDto, itemRespDto, warehouseInventoryVo, warehouseInventoryVo.getSurplusStock());
        } else if (itemRespDto.getItemNum().compareTo(warehouseInventoryVo.getSurplusStock()) < 0) {//如果商品需要数量小于该商品在所在仓库某一批次库存数量
            deliveryItemBatch(orderItemResultRespDto, itemRespDto, warehouseInventoryVo, itemRespDto.getItemNum());
        } else if (itemRespDto.getItemNum().compareTo(warehouseInventoryVo.getSurplusStock()) > 0) {//如果商品需要数量大于该商品在所在仓库某一批次库存数量
            deliveryItemBatch(orderItemResultRespDto, itemRespDto, warehouseInventoryVo, warehouseInventoryVo.getSurplusStock());
        } else {//如果商品需要数量等于该商品在所在仓库某一批次库存数量
            deliveryItemBatch(orderItemResultRespDto, itemRespDto, warehouseInventoryVo, itemRespDto.getItemNum());
        }
        return orderItemResultRespDto;
    }

    /**
     * 商品扣减库存
     *
     * @param orderItemResultRespDto
     * @param itemRespDto
     * @param warehouseInventoryVo
     * @param totalInventoryVo
     * @param subtractStock
     */
    private void deliveryItem(OrderItemResultRespDto orderItemResultRespDto, OrderItemRespDto itemRespDto, WarehouseInventoryVo warehouseInventoryVo, WarehouseInventoryVo totalInventoryVo, BigDecimal subtractStock) {
        // Records a draw of subtractStock on the result and decrements the line, the batch and the
        // warehouse total in place; usedStock must be non-null on both inventory objects. The
        // result keeps the batch surplus and in-transit saleable from before the draw. Example: a
        // batch of 6 with in-transit saleable and ztSurplusStock both 2, drawn by 6, ends at
        // surplus 0, below 2. The in-transit share is then 2 minus 0, which is 2, and
        // ztSurplusStock becomes 0.
        orderItemResultRespDto.setDeliveryItemNum(subtractStock);
        orderItemResultRespDto.setWarehouseItemNum(warehouseInventoryVo.getSurplusStock());
        orderItemResultRespDto.setZtWarehouseItemNum(warehouseInventoryVo.getZtSaleable());
        orderItemResultRespDto.setDeliveryItemBatchNo(warehouseInventoryVo.getBatch());
        warehouseInventoryVo.setUsedStock(warehouseInventoryVo.getUsedStock().add(subtractStock));
        totalInventoryVo.setUsedStock(totalInventoryVo.getUsedStock().add(subtractStock));
        itemRespDto.setItemNum(itemRespDto.getItemNum().subtract(subtractStock));
        totalInventoryVo.setSurplusStock(totalInventoryVo.getSurplusStock().subtract(subtractStock));
        warehouseInventoryVo.setSurplusStock(warehouseInventoryVo.getSurplusStock().subtract(subtractStock));
        BigDecimal surplusStock = warehouseInventoryVo.getSurplusStock();
        //在途发货部分逻辑 象征性代表发的是在途仓库
        if (surplusStock.compareTo(warehouseInventoryVo.getZtSaleable()) >= 0) {//发完后批次数量大于等于在途可售数量
            orderItemResultRespDto.setZtDeliveryWarehouseItemNum(BigDecimal.ZERO);
        } else {//否则就当前商品在途发货数量
            //订单本次批次在途可售数量
            BigDecimal ztDeliveryWarehouseItemNum = warehouseInventoryVo.getZtSurplusStock().subtract(surplusStock);
            orderItemResultRespDto.setZtDeliveryWarehouseItemNum(ztDeliveryWarehouseItemNum);
            warehouseInventoryVo.setZtSurplusStock(surplusStock);
        }
    }

    /**
     * 商品扣减库存
     *
     * @param orderItemResultRespDto
     * @param itemRespDto
     * @param warehouseInventoryVo
     * @param subtractStock
     */
    private void deliveryItemBatch(OrderItemResultRespDto orderItemResultRespDto, OrderItemRespDto itemRespDto, WarehouseInventoryVo warehouseInventoryVo, BigDecimal subtractStock) {
        // Same bookkeeping as deliveryItem without a warehouse total, and it also sets the order
        // line's in-transit count to this draw's share, which buildOrderItemRespDto has just reset
        // to zero. Example: a batch of 10 with in-transit saleable and ztSurplusStock both 4,
        // drawn by 8, ends at surplus 2, below 4. The share is then 4 minus 2, which is 2; it goes
        // on the line, and ztSurplusStock becomes 2.
        orderItemResultRespDto.setDeliveryItemNum(subtractStock);
        orderItemResultRespDto.setWarehouseItemNum(warehouseInventoryVo.getSurplusStock());
        orderItemResultRespDto.setZtWarehouseItemNum(warehouseInventoryVo.getZtSaleable());
        orderItemResultRespDto.setDeliveryItemBatchNo(warehouseInventoryVo.getBatch());
        warehouseInventoryVo.setUsedStock(warehouseInventoryVo.getUsedStock().add(subtractStock));
        itemRespDto.setItemNum(itemRespDto.getItemNum().subtract(subtractStock));
        warehouseInventoryVo.setSurplusStock(warehouseInventoryVo.getSurplusStock().subtract(subtractStock));
        BigDecimal surplusStock = warehouseInventoryVo.getSurplusStock();
        //在途发货部分逻辑 象征性代表发的是在途仓库
        if (surplusStock.compareTo(warehouseInventoryVo.getZtSaleable()) >= 0) {//发完后批次数量大于等于在途可售数量
            orderItemResultRespDto.setZtDeliveryWarehouseItemNum(BigDecimal.ZERO);
            itemRespDto.setZtWarehouseItemNum(BigDecimal.ZERO);
        } else {//否则就当前商品在途发货数量
            //订单本次批次在途可售数量
            BigDecimal ztDeliveryWarehouseItemNum = warehouseInventoryVo.getZtSurplusStock().subtract(surplusStock);
            orderItemResultRespDto.setZtDeliveryWarehouseItemNum(ztDeliveryWarehouseItemNum);
            warehouseInventoryVo.setZtSurplusStock(surplusStock);
            itemRespDto.setZtWarehouseItemNum(itemRespDto.getZtWarehouseItemNum().add(ztDeliveryWarehouseItemNum));
        }
    }


    /**
     * 组合当前商品与当前使用的仓库信息到结果集
     *
     * @param itemRespDto
     * @param warehouseInventoryVo
     * @return
     */
    private OrderItemResultRespDto buildOrderItemRespDto(OrderItemRespDto itemRespDto, WarehouseInventoryVo warehouseInventoryVo) {
        // Starts a result from the order line's fields, with the id cleared, zero quantities and
        // the batch's warehouse. As a side effect, every call resets the line's own in-transit
        // count to zero. The batch number is set here only when needBatchNo is on and the batch
        // equals the line's; deliveryItem and deliveryItemBatch then set it to the batch actually
        // drawn.
        OrderItemResultRespDto orderItemResultRespDto = new OrderItemResultRespDto();
        CubeBeanUtils.copyProperties(orderItemResultRespDto, itemRespDto);
        orderItemResultRespDto.setId(null);
        orderItemResultRespDto.setDeliveryItemNum(BigDecimal.ZERO);
        orderItemResultRespDto.setDeliveryLogicWarehouseId(warehouseInventoryVo.getWarehouseId());
        orderItemResultRespDto.setDeliveryLogicWarehouseCode(warehouseInventoryVo.getWarehouseCode());
        orderItemResultRespDto.setDeliveryLogicWarehouseName(warehouseInventoryVo.getWarehouseName());
        //批次库存  符合要求，在进行批次组装
        if (needBatchNo && Objects.equals(itemRespDto.getItemBatchNo(), warehouseInventoryVo.getBatch())) {
            orderItemResultRespDto.setDeliveryItemBatchNo(itemRespDto.getItemBatchNo());
        }
        orderItemResultRespDto.setLinkItemSkuCode(itemRespDto.getItemSkuCode());
        orderItemResultRespDto.setWarehouseItemNum(BigDecimal.ZERO);
        orderItemResultRespDto.setZtWarehouseItemNum(BigDecimal.ZERO);
        itemRespDto.setZtWarehouseItemNum(BigDecimal.ZERO);
        orderItemResultRespDto.setZtDeliveryWarehouseItemNum(BigDecimal.ZERO);
        return orderItemResultRespDto;
    }

    /**
     * 查询收货地址编码对应市 ，区 map
     */
    private Map<String, PcpRegionRespDto> queryOrderPcpRegionRespDtoMap(List<String> regionCodes) {
        //查询订单收货地经纬度
        List<PcpRegionRespDto> pcpRegionRespDtoList = generalDataQuery.queryPcpRegionRespDtoListByCodes(regionCodes);
        // An empty lookup aborts sourcing; a code returned twice would make toMap throw, since no
        // merge function is given.
        SourceAssert.notEmpty(pcpRegionRespDtoList, SourceExceptionCode.CHECK_PARAM_CAN_NOT_EMPTY, "订单收货地址经纬度");
        return pcpRegionRespDtoList.stream().collect(Collectors.toMap(PcpRegionRespDto::getCode, v1 -> v1));
    }

    /**
     * 查询物流运费阈值
     *
     * @param warehouseCodes
     * @param provinceCode
     * @param cityCode
     * @param areaCode
     */
    private List<FreightCostRespDto> queryFreightCostRespDtoList(List<String> warehouseCodes, String provinceCode, String cityCode, String areaCode) {
        //查询对应仓库物流运费阈值
        List<FreightCostRespDto> freightCostRespDtoList = generalDataQuery.queryListByWarehouseCodesAndRegionCode(warehouseCodes, provinceCode, cityCode, areaCode);
        // A null response is stored as an empty list, so this context field never holds null.
        return Optional.ofNullable(freightCostRespDtoList).orElse(new ArrayList<>());
    }


    /**
     * 查询仓库组内的仓库能提供商品范围列表
     *
     * @param warehouseCodes
     * @param provinceCode
     * @param cityCode
     * @param areaCode
     */
    private List<WarehouseProvideGoodsRangeRespDto> queryWarehouseProvideGoodsRangeRespDtoList(List<String> warehouseCodes, String provinceCode, String cityCode, String areaCode) {
        //查询对应仓库能提供商品范围
        List<WarehouseProvideGoodsRangeRespDto> warehouseProvideGoodsRangeRespDtoList = generalDataQuery.queryWarehouseProvideGoodsRangeRespDtoListByWarehouseCode(warehouseCodes, provinceCode, cityCode, areaCode);
        // As with freight costs, a null response is stored as an empty list.
        return Optional.ofNullable(warehouseProvideGoodsRangeRespDtoList).orElse(new ArrayList<>());
    }

    /**
     * 查询库存仓地址信息，补充地址经纬度信息
     *
     * @param csLogicWarehousePageRespDtoList
     * @return
     */
    private Map<String, WarehouseAddressVo> queryPhysicsWarehouseRegionMap(List<DgLogicWarehouseDto> csLogicWarehousePageRespDtoList) {
        //查询物理仓地址信息
        List<DgWarehouseAddressDto> csWarehouseAddressRespDtoList = warehouseDataQuery.queryCsWarehouseAddressList(csLogicWarehousePageRespDtoList.stream().map(DgLogicWarehouseDto::getPhysicsWarehouseCode).collect(Collectors.toList()));
        // Looks up the address of each physical warehouse, then a region record for each address's
        // district code, or its city code when the district is empty. Only addresses with an
        // enabled valid flag are kept, and a kept address whose region cannot be found aborts
        // sourcing. The result is keyed by warehouse code and keeps the first address per code.
        SourceAssert.notEmpty(csWarehouseAddressRespDtoList, SourceExceptionCode.NORMAL_EXCEPTION, "查询不到物理仓地址信息");
        Set<String> areaCodeSet = new HashSet<>();
        for (DgWarehouseAddressDto csWarehouseAddressRespDto : csWarehouseAddressRespDtoList) {
            if (StringUtils.isEmpty(csWarehouseAddressRespDto.getDistrictCode())) {
                areaCodeSet.add(csWarehouseAddressRespDto.getCityCode());
            } else {
                areaCodeSet.add(csWarehouseAddressRespDto.getDistrictCode());
            }
        }
        //查询物理地址对应经纬度信息
        List<PcpRegionRespDto> pcpRegionRespDtoList = generalDataQuery.queryPcpRegionRespDtoListByCodes(areaCodeSet.stream().collect(Collectors.toList()));
        SourceAssert.notEmpty(pcpRegionRespDtoList, SourceExceptionCode.NORMAL_EXCEPTION, "查询不到区域信息");
        Map<String, PcpRegionRespDto> pcpRegionRespDtoMap = pcpRegionRespDtoList.stream().collect(Collectors.toMap(PcpRegionRespDto::getCode, v1 -> v1, (v1, v2) -> v1));
        //组装仓库数据
        return csWarehouseAddressRespDtoList.stream().filter(vo -> CsValidFlagEnum.ENABLE.getCode().equals(vo.getValidFlag())).map(dto -> {
            WarehouseAddressVo warehouseAddressVo = new WarehouseAddressVo();
            CubeBeanUtils.copyProperties(warehouseAddressVo, dto);
            PcpRegionRespDto pcpRegionRespDto = null;
            if (StringUtils.isNotEmpty(warehouseAddressVo.getDistrictCode())) {
                pcpRegionRespDto = pcpRegionRespDtoMap.get(warehouseAddressVo.getDistrictCode());
            } else {
                pcpRegionRespDto = pcpRegionRespDtoMap.get(warehouseAddressVo.getCityCode());
            }
            SourceAssert.notNull(pcpRegionRespDto, SourceExceptionCode.NORMAL_EXCEPTION, "匹配不到仓库区域信息");
            warehouseAddressVo.setPcpRegionRespDto(pcpRegionRespDto);
            return warehouseAddressVo;
        }).collect(Collectors.toMap(CsWarehouseAddressRespDto::getWarehouseCode, v1 -> v1, (v1, v2) -> v1));
    }

    /**
     * 查询仓库出库单量
     *
     * @param csLogicWarehousePageRespDtoList
     * @return
     */
    private Map<String, WarehouseOutboundOrderVo> queryWarehouseOutboundOrderVoMap(List<DgLogicWarehouseDto> csLogicWarehousePageRespDtoList) {
        // Outbound counts are grouped by warehouse code and summed, so each warehouse gets one
        // entry. Example: rows with 3 and 5 orders for one warehouse give an outbound count of 8.
        // An empty response aborts sourcing.
        List<WarehouseThresholdRespDto> warehouseThresholdRespDtos = warehouseDataQuery.queryWarehouseOutboundOrder(csLogicWarehousePageRespDtoList.stream().map(DgLogicWarehouseDto::getWarehouseCode).collect(Collectors.toList()));
        SourceAssert.notEmpty(warehouseThresholdRespDtos, SourceExceptionCode.NORMAL_EXCEPTION, "查询不到逻辑仓出库单量信息");
        Map<String, List<WarehouseThresholdRespDto>> physicsWarehouseMap = warehouseThresholdRespDtos.stream().collect(Collectors.groupingBy(WarehouseThresholdRespDto::getWarehouseCode));
        Map<String, WarehouseOutboundOrderVo> map = new HashMap<>();
        for (String physicsWarehouseCode : physicsWarehouseMap.keySet()) {
            List<WarehouseThresholdRespDto> thresholdRespDtos = physicsWarehouseMap.get(physicsWarehouseCode);
            Integer outboundCount = thresholdRespDtos.stream().mapToInt(WarehouseThresholdRespDto::getOrderCount).sum();
            WarehouseOutboundOrderVo warehouseOutboundOrderVo = new WarehouseOutboundOrderVo();
            warehouseOutboundOrderVo.setOutboundCount(new BigDecimal(outboundCount));
            warehouseOutboundOrderVo.setWarehouseCode(thresholdRespDtos.get(0).getWarehouseCode());
            map.put(physicsWarehouseCode, warehouseOutboundOrderVo);
        }
        return map;
    }

    /**
     * 查询仓库发货阈值
     *
     * @param csPhysicsWarehousePageRespDtoList
     * @return
     */
    private Map<String, WarehouseDeliveryThresholdVo> queryWarehouseDeliveryThresholdList(List<DgPhysicsWarehouseDto> csPhysicsWarehousePageRespDtoList) {
        // Each threshold row is matched to its physical warehouse to take the warehouse id, and a
        // row for a warehouse outside the list aborts sourcing. Both toMap calls lack merge
        // functions, so a physical warehouse code repeated in the input list or among the
        // threshold rows throws IllegalStateException.
        List<String> warehouseCodes = csPhysicsWarehousePageRespDtoList.stream().map(DgPhysicsWarehouseDto::getWarehouseCode).distinct().collect(Collectors.toList());
        //查询对应仓库发货阈值
        List<WarehouseDeliveryThresholdRespDto> warehouseDeliveryThresholdRespDtoList = generalDataQuery.queryListWarehouseDeliveryThresholdByWarehouseCodes(warehouseCodes);
        //组装当前物理仓库列表
        Map<String, DgPhysicsWarehouseDto> physicsWarehousePageRespDtoMap = csPhysicsWarehousePageRespDtoList.stream().collect(Collectors.toMap(DgPhysicsWarehouseDto::getWarehouseCode, v1 -> v1));
        //组装仓库发货阈值数据
        return Optional.ofNullable(warehouseDeliveryThresholdRespDtoList).orElse(Collections.emptyList()).stream().map(dto -> {
            WarehouseDeliveryThresholdVo warehouseDeliveryThresholdVo = new WarehouseDeliveryThresholdVo();
            CubeBeanUtils.copyProperties(warehouseDeliveryThresholdVo, dto);
            DgPhysicsWarehouseDto physicsWarehousePageRespDto = physicsWarehousePageRespDtoMap.get(dto.getPhysicsWarehouseCode());
            SourceAssert.notNull(physicsWarehousePageRespDto, SourceExceptionCode.NORMAL_EXCEPTION, "匹配不到仓库阈值信息");
            warehouseDeliveryThresholdVo.setWarehouseId(physicsWarehousePageRespDto.getId());
            return warehouseDeliveryThresholdVo;
        }).collect(Collectors.toMap(WarehouseDeliveryThresholdRespDto::getPhysicsWarehouseCode, v1 -> v1));
    }

    /**
     * 查询当前寻源店铺下所有仓库组内的商品列表
     * 仓库:商品:商品批次库存明细
     *
     * @param orderDetailRespDto
     * @param csLogicWarehousePageRespDtoList
     * @param sourceExecuteContextVo
     * @return
     */
    private Map<Long, Map<String, List<WarehouseInventoryVo>>> queryWarehouseInventoryList(OrderDetailRespDto orderDetailRespDto, List<DgLogicWarehouseDto> csLogicWarehousePageRespDtoList, SourceExecuteContextVo sourceExecuteContextVo) {
        // SKUs come from all order lines, not only open ones. In-transit handling is turned on
        // only when the dictionary switch value is 1 and the clue's in-transit status is 1. The
        // flag is stored in the context, and the in-transit cargo list is loaded before any
        // balance query, so the context already holds both when balances are queried and expanded.
        // Blacklisted items are filtered out last, before grouping.
        List<String> warehouseCodes = csLogicWarehousePageRespDtoList.stream().map(DgLogicWarehouseDto::getWarehouseCode).collect(Collectors.toList());
        List<String> skuCodes = orderDetailRespDto.getOrderItemRespDtoList().stream().map(OrderItemRespDto::getItemSkuCode).collect(Collectors.toList());
        Map<String, DictDto> dictDtoMap = sourceExecuteContextVo.getDictDtoMap();

        //最终用来判断是否需要查询在途数据
        boolean transitSwitchFlag = false;
        if (dictDtoMap.containsKey(SgDictEnum.IN_TRANSIT_INVENTORY_SWITCH.getCode())) {
            String transitSwitchValue = dictDtoMap.get(SgDictEnum.IN_TRANSIT_INVENTORY_SWITCH.getCode()).getValue();
            transitSwitchFlag = Objects.equals(transitSwitchValue, "1");
        }
        //获取店铺是否开启在途可售 1启用
        Integer intransitStockStatus = sourceExecuteContextVo.getCurrentClueActRespDto().getIntransitStockStatus();
        boolean flag = Objects.equals(intransitStockStatus, 1);
        Integer day = 0;
        boolean ztFlag = transitSwitchFlag && flag;
        sourceExecuteContextVo.setZtStatusFlag(ztFlag);
        //是否查询在途
        if (ztFlag) {
            // The in-transit day count stays zero unless the dictionary entry enables it.
            day = getIntransitDay(dictDtoMap, day);
            List<String> logicWarehouseCodes = warehouseCodes;
            List<String> ztWarehouseCodes = Lists.newArrayList();
            setSourceIntransitStock(sourceExecuteContextVo, skuCodes, dictDtoMap, day, logicWarehouseCodes, ztWarehouseCodes);
        }


        //查询对应仓库库存
        List<WarehouseInventoryVo> warehouseInventoryVoList = warehouseDataQuery.queryCsLogicInventoryBalanceByRuleVo(warehouseCodes, skuCodes, sourceExecuteContextVo);

        if (sourceExecuteContextVo.isZtStatusFlag()) {
            //是否结果库存展开
            warehouseInventoryVoList = warehouseDataQuery.queryCsLogicInventoryGroupZt(warehouseInventoryVoList, sourceExecuteContextVo);
        }
        // 过滤黑名单
        warehouseInventoryVoList = warehouseDataQuery.matchFilterItemBlackList(warehouseInventoryVoList, sourceExecuteContextVo);

        //仓库分组
        Map<Long, List<WarehouseInventoryVo>> tempInventoryMap = warehouseInventoryVoList.stream().collect(Collectors.groupingBy(CsInventoryBasicsQueryRespDto::getWarehouseId));
        //仓库:商品:商品批次库存明细
        Map<Long, Map<String, List<WarehouseInventoryVo>>> currentWarehouseGroupInventoryDtoMap = new HashMap<>();
        // groupingBy never produces empty lists, so every SKU key has at least one batch, and the
        // total map built from this one gets an entry for each SKU.
        tempInventoryMap.forEach((k, v) -> {
            //商品分组
            currentWarehouseGroupInventoryDtoMap.put(k, v.stream().collect(Collectors.groupingBy(CsInventoryBasicsQueryRespDto::getLongCode)));
        });
        return currentWarehouseGroupInventoryDtoMap;
    }

    /**
     * Loads in-transit cargo for the given SKUs into the context. When the supply-relationship
     * dictionary value is 1, the query switches from the passed logical warehouses to the
     * channel's in-transit warehouse codes, or to no warehouses at all when the channel has none;
     * otherwise the passed lists are used unchanged. The reassignments are local, so the caller's
     * lists are not affected.
     */
    private void setSourceIntransitStock(SourceExecuteContextVo sourceExecuteContextVo, List<String> skuCodes, Map<String, DictDto> dictDtoMap, Integer day, List<String> logicWarehouseCodes, List<String> ztWarehouseCodes) {
        if (dictDtoMap.containsKey(SgDictEnum.SOURCE_SETTING_SUPPLY_RELATIONSHIP.getCode())) {
            DictDto dictDto = dictDtoMap.get(SgDictEnum.SOURCE_SETTING_SUPPLY_RELATIONSHIP.getCode());
            // An empty value counts as 0; a non-numeric value makes Integer.valueOf throw.
            int supplyFlag = StringUtils.isEmpty(dictDto.getValue()) ? 0 : Integer.valueOf(dictDto.getValue());
            logger.info("需要供货关系的在途判断={}", supplyFlag);
            if (supplyFlag == 1) {
                if (CollectionUtils.isNotEmpty(sourceExecuteContextVo.getCurrentChannelZtLogicCodeSet())) {
                    ztWarehouseCodes = Lists.newArrayList(sourceExecuteContextVo.getCurrentChannelZtLogicCodeSet());
                    logicWarehouseCodes = Lists.newArrayList();
                } else {
                    ztWarehouseCodes = Lists.newArrayList();
                    logicWarehouseCodes = Lists.newArrayList();
                }
                logger.info("供货关系的逻辑仓={}", JSON.toJSONString(logicWarehouseCodes));
                logger.info("供货关系的在途仓={}", JSON.toJSONString(ztWarehouseCodes));
            }
        }
        //查询对应仓库在途库存
        sourceExecuteContextVo.setIntransitCargoRespDtoList(warehouseDataQuery.queryZtCargoBatchNum(logicWarehouseCodes, skuCodes, day, ztWarehouseCodes));
    }

    /**
     * 汇总每个商品的总库存
     *
     * @param currentWarehouseGroupInventoryDtoMap
     * @return
     */
    private Map<Long, Map<String, WarehouseInventoryVo>> assembleCurrentWarehouseGroupTotalInventoryDtoMap(Map<Long, Map<String, List<WarehouseInventoryVo>>> currentWarehouseGroupInventoryDtoMap) {
        // Builds one summary record per warehouse and SKU from the first batch's fields, with
        // surplus summed over all batches and in-transit saleable summed over the non-null values.
        // Example: batches with surplus 4 and 6 and in-transit 2 and null give a total of 10
        // surplus and 2 in transit. deliveryItem later decrements these totals alongside the
        // batches.
        Map<Long, Map<String, WarehouseInventoryVo>> currentWarehouseGroupTotalInventoryDtoMap = new HashMap<>();
        currentWarehouseGroupInventoryDtoMap.forEach((warehouseId, map) -> {
            Map<String, WarehouseInventoryVo> inventoryMap = new HashMap<>();
            currentWarehouseGroupTotalInventoryDtoMap.put(warehouseId, inventoryMap);
            map.forEach((skuCode, inventoryVoList) -> {
                //新增对象
                WarehouseInventoryVo warehouseInventoryVo = new WarehouseInventoryVo();
                if (CollectionUtils.isNotEmpty(inventoryVoList)) {
                    //赋值默认值
                    CubeBeanUtils.copyProperties(warehouseInventoryVo, inventoryVoList.get(0));
                    //可用 剩余库存进行全量合计
                    warehouseInventoryVo.setSurplusStock(inventoryVoList.stream().map(WarehouseInventoryVo::getSurplusStock).reduce(BigDecimal::add).orElse(BigDecimal.ZERO));
                    warehouseInventoryVo.setZtSaleable(inventoryVoList.stream().filter(dto -> Objects.nonNull(dto.getZtSaleable())).map(WarehouseInventoryVo::getZtSaleable).reduce(BigDecimal::add).orElse(BigDecimal.ZERO));
                    inventoryMap.put(skuCode, warehouseInventoryVo);
                }
            });
        });
        return currentWarehouseGroupTotalInventoryDtoMap;
    }

    /**
     * 组装初始化结果参数
     *
     * @param orderDetailRespDto
     * @return
     */
    private SourceOrderResultRespDto buildSourceResultByOrderDetailRespDto(OrderDetailRespDto orderDetailRespDto) {
        // calculationSourceGroupRule replaces this status with SOURCE_SUCCESS only when every line
        // is covered.
        SourceOrderResultRespDto sourceOrderResultRespDto = new SourceOrderResultRespDto();
        CubeBeanUtils.copyProperties(sourceOrderResultRespDto, orderDetailRespDto);
        sourceOrderResultRespDto.setSgStatus(SourceStatusEnum.SOURCING.getCode());
        return sourceOrderResultRespDto;
    }

    /**
     * 如果是测试，按照仓库进行匹配
     *
     * @param csLogicWarehousePageRespDto
     * @param sourceOrderResultRespDto
     */
    private void testResultByOneWarehouse(DgLogicWarehouseDto csLogicWarehousePageRespDto, SourceOrderResultRespDto sourceOrderResultRespDto) {
        //如果匹配到某一个仓库存在数据，则将订单商品与当前仓库进行相应生成结果集
        sourceOrderResultRespDto.setSgStatus(SourceStatusEnum.SOURCE_SUCCESS.getCode());
        // Every order line ships in full from the given warehouse under its own batch number,
        // whatever the stock.
        sourceOrderResultRespDto.setOrderItemResultRespDtoList(sourceOrderResultRespDto.getOrderItemRespDtoList().stream().map(dto -> {
            OrderItemResultRespDto orderItemResultRespDto = new OrderItemResultRespDto();
            CubeBeanUtils.copyProperties(orderItemResultRespDto, dto);
            orderItemResultRespDto.setId(null);
            orderItemResultRespDto.setDeliveryItemNum(dto.getItemNum());
            orderItemResultRespDto.setDeliveryLogicWarehouseId(csLogicWarehousePageRespDto.getId());
            orderItemResultRespDto.setDeliveryLogicWarehouseCode(csLogicWarehousePageRespDto.getWarehouseCode());
            orderItemResultRespDto.setDeliveryLogicWarehouseName(csLogicWarehousePageRespDto.getWarehouseName());
            orderItemResultRespDto.setDeliveryItemBatchNo(dto.getItemBatchNo());
            orderItemResultRespDto.setLinkItemSkuCode(dto.getItemSkuCode());
            return orderItemResultRespDto;
        }).collect(Collectors.toList()));
    }

    /**
     * 销售单在指定逻辑仓按旧批次优先匹配在途可售库存
     */
    @Override
    public List<OrderItemResultRespDto> saleOrderOldBatchMatch(SaleOrderOldBatchMatchReqDto reqDto) {
        // Builds a minimal context for one sales order and one logical warehouse and runs the
        // old-batch matcher on it. The order number, item lines and warehouse id are required.
        // When the in-transit switch in COMMON_CONFIG is not 1, an empty list is returned without
        // querying stock. The channel's shared warehouse must exist and list logical warehouses;
        // their in-transit-classified codes feed the supply-relationship in-transit query.
        logger.info("销售单匹配旧批次在途可售库存入参={}", JSON.toJSON(reqDto));
        AssertUtils.notEmpty(reqDto.getLinkOrderNo(), "订单编号不能为空");
        AssertUtils.notEmpty(reqDto.getOrderItemReqDtoList(), "商品明细不能为空");
        AssertUtils.notEmpty(reqDto.getLogicWarehouseId(), "发货逻辑仓不能为空");
        // Duplicate dictionary codes keep the first entry.
        List<DictDto> dictDtoList = RestResponseHelper.extractData(pcpDictApi.queryByGroupCode("COMMON_CONFIG"));
        //数据字典转化
        Map<String, DictDto> dictDtoMap = dictDtoList.stream().collect(Collectors.toMap(DictDto::getCode, v1 -> v1, (v1, v2) -> v1));
        //最终用来判断是否需要查询在途数据
        boolean transitSwitchFlag = false;
        if (dictDtoMap.containsKey(SgDictEnum.IN_TRANSIT_INVENTORY_SWITCH.getCode())) {
            String transitSwitchValue =dictDtoMap.get(SgDictEnum.IN_TRANSIT_INVENTORY_SWITCH.getCode()).getValue();
            transitSwitchFlag = Objects.equals(transitSwitchValue, "1");
        }
        logger.info("通用配置是否开启在途可售={}",transitSwitchFlag);
        List<OrderItemResultRespDto> orderItemResultRespDtoList = new ArrayList<>();
        CubeBeanUtils.copyCollection(orderItemResultRespDtoList, reqDto.getOrderItemReqDtoList(), OrderItemResultRespDto.class);

        if (!transitSwitchFlag) {
            return Lists.newArrayList();
        }
        SourceExecuteContextVo sourceExecuteContextVo = buildSourceExecuteContextVo(reqDto);
        // 赋值数据字典的key,value
        sourceExecuteContextVo.setDictDtoMap(dictDtoMap);
        // Always true at this point, because the method has already returned otherwise, so
        // sortOldBatchByClue applies the in-transit split on this path.
        sourceExecuteContextVo.setZtStatusFlag(transitSwitchFlag);

        List<ChannelWarehouseRespDto> channelWarehouseRespDtos = warehouseDataQuery.queryChannelWarehouseByChannelCode(reqDto.getLinkOrderChannelWarehouseCode());
        if (CollectionUtils.isEmpty(channelWarehouseRespDtos)) {
            throw SourceExceptionCode.SOURCE_EXECUTE_DATA_QUERY_ERROR.buildBizException("共享中心渠道仓");
        }
        // Only the first channel warehouse returned is used.
        ChannelWarehouseRespDto shareChannelWarehouseRespDto = channelWarehouseRespDtos.get(0);
        sourceExecuteContextVo.setShareChannelWarehouseRespDto(shareChannelWarehouseRespDto);
        List<CsLogicWarehouseRespDto> logicWarehouseList = shareChannelWarehouseRespDto.getLogicWarehouseList();


        if (CollectionUtils.isEmpty(logicWarehouseList)) {
            throw SourceExceptionCode.SOURCE_EXECUTE_DATA_QUERY_ERROR.buildBizException("共享中心渠道仓关联的逻辑仓信息");
        }
        List<String> warehouseCodes = Lists.newArrayList(reqDto.getLogicWarehouseCode());
         List<String> skuCodes =
            reqDto.getOrderItemReqDtoList().stream().map(OrderItemReqDto::getItemSkuCode).distinct().collect(Collectors.toList());

        Set<String> ztCodeSet = logicWarehouseList.stream()
                .filter(dto -> Objects.equals(dto.getWarehouseClassify(), CsWarehouseClassifyEnum.IN_TRANSIT.getCode()))
                .map(CsLogicWarehouseRespDto::getWarehouseCode).collect(Collectors.toSet());
        sourceExecuteContextVo.setCurrentChannelZtLogicCodeSet(ztCodeSet);
        logger.info("在途仓类型逻辑仓集合:{}", JSON.toJSONString(ztCodeSet));

        //读取在途可用天数配置
        Integer day = 0;
        day = getIntransitDay(dictDtoMap, day);

        List<String> logicWarehouseCodes = Lists.newArrayList(reqDto.getLogicWarehouseCode());
        List<String> ztWarehouseCodes = Lists.newArrayList();

        setSourceIntransitStock(sourceExecuteContextVo, skuCodes, dictDtoMap, day, logicWarehouseCodes, ztWarehouseCodes);

        // Stock is queried for the request's single logical warehouse; unlike the group flow, no
        // blacklist filter is applied.
        List<WarehouseInventoryVo> warehouseInventoryVoList = warehouseDataQuery.queryCsLogicInventoryBalanceByRuleVo(warehouseCodes, skuCodes, sourceExecuteContextVo);
        if (transitSwitchFlag) {
            //是否结果库存展开
            warehouseInventoryVoList = warehouseDataQuery.queryCsLogicInventoryGroupZt(warehouseInventoryVoList, sourceExecuteContextVo);
        }
        //仓库分组
        Map<Long, List<WarehouseInventoryVo>> tempInventoryMap = warehouseInventoryVoList.stream().collect(Collectors.groupingBy(CsInventoryBasicsQueryRespDto::getWarehouseId));
        //仓库:商品:商品批次库存明细
        Map<Long, Map<String, List<WarehouseInventoryVo>>> currentWarehouseGroupInventoryDtoMap = new HashMap<>();
        tempInventoryMap.forEach((k, v) -> {
            //商品分组
            currentWarehouseGroupInventoryDtoMap.put(k, v.stream().collect(Collectors.groupingBy(CsInventoryBasicsQueryRespDto::getLongCode)));
        });
        sourceExecuteContextVo.setCurrentWarehouseGroupInventoryDtoMap(currentWarehouseGroupInventoryDtoMap);

        // An empty clue turns single-warehouse delivery off and leaves the old-batch settings
        // unset, so the month count comes from the dictionary alone and the not-old window is
        // zero.
        sourceExecuteContextVo.setCurrentClueActRespDto(new ClueActRespDto());
        List<SourceGroupRuleScoreResultGroupVo> afterScoreVoList = new ArrayList<>();

        // One unscored entry holding only the requested warehouse id is enough, because the
        // old-batch matcher reads just the id to find that warehouse's inventory.
        SourceGroupRuleScoreResultGroupVo scoreResultGroupVo = new SourceGroupRuleScoreResultGroupVo();
        DgLogicWarehouseDto dgLogicWarehouseDto = new DgLogicWarehouseDto();
        dgLogicWarehouseDto.setId(reqDto.getLogicWarehouseId());
        scoreResultGroupVo.setCsLogicWarehousePageRespDto(dgLogicWarehouseDto);
        afterScoreVoList.add(scoreResultGroupVo);

        List<OrderItemResultRespDto> orderItemResultRespDtos =
            this.itemOldBatchWarehouseMatch(afterScoreVoList, sourceExecuteContextVo, null);
        logger.info("销售订单寻源匹配库存返回结果={}", JSON.toJSON(orderItemResultRespDtos));
        return orderItemResultRespDtos;
    }

    /**
     * Copies each request line into an order line and records its original quantity, because
     * matching reduces itemNum in place; these lines become the surplus list the matcher works
     * through.
     */
    private SourceExecuteContextVo buildSourceExecuteContextVo(SaleOrderOldBatchMatchReqDto saleOrderOldBatchMatchReqDto) {

        SourceExecuteContextVo contextVo = new SourceExecuteContextVo();
        List<OrderItemRespDto> surplusOrderItemRespDtoList = saleOrderOldBatchMatchReqDto.getOrderItemReqDtoList().stream().map(saleOrderItemExtRespDto -> {
            OrderItemRespDto orderItemRespDto = new OrderItemRespDto();
            CubeBeanUtils.copyProperties(orderItemRespDto, saleOrderItemExtRespDto);
            //记录原始商品数量
            orderItemRespDto.setOrigItemNum(orderItemRespDto.getItemNum());
            return orderItemRespDto;
        }).collect(Collectors.toList());
        contextVo.setSurplusOrderItemRespDtoList(surplusOrderItemRespDtoList);
        return contextVo;
    }

    /**
     * Reads the in-transit day count from a JSON dictionary value with status and day keys; day is
     * used only when status is 1, otherwise the passed default is returned. Example: status 1 and
     * day 3 return 3, and status 0 returns the default. Both keys must be present when the entry
     * exists, since their values are converted through toString.
     */
    private Integer getIntransitDay(Map<String, DictDto> dictDtoMap, Integer day) {
        if (dictDtoMap.containsKey(SgDictEnum.INVENTORY_AVAILABLE_IN_TRANSIT_DAY.getCode())) {
            DictDto dictDto = dictDtoMap.get(SgDictEnum.INVENTORY_AVAILABLE_IN_TRANSIT_DAY.getCode());
            String value = dictDto.getValue();
            Map map = JSON.parseObject(value, Map.class);
            Integer status = Integer.valueOf(map.get("status").toString());
            boolean flag = Objects.equals(status, 1);
            if (flag) {
                day = Integer.valueOf(map.get("day").toString());
            }
        }
        return day;
    }

}
