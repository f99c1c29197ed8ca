/*
 * Scores a set of candidate logical warehouses against one sourcing sub-rule and returns one
 * result per warehouse that pairs the warehouse, the rule and its score.
 * calculationWarehouseListScore picks a per-rule scorer from the rule type code. Each scorer reads
 * precomputed data from the shared SourceExecuteContextVo, such as inventory, addresses, freight
 * costs, thresholds and dictionary settings. Each scorer first works out a base value between 0
 * and 100 and then scales it by the rule's score proportion in
 * calculationScoreByRuleScoreProportion. The ranking rules (distance, freight, custom physical
 * priority) give the best rank the full base and deduct a dictionary-configured step for each
 * later rank. The customer-batch rule is the only one that writes to the context: it caches the
 * customer's previous order there.
 */
package com.brasanor.cube.center.source.biz.service.calculator.impl;

import com.alibaba.fastjson.JSON;
import com.brasanor.cube.center.source.api.constant.ClueWarehouseGroupRuleTypeEnum;
import com.brasanor.cube.center.source.api.constant.SgDictEnum;
import com.brasanor.cube.center.source.api.dto.response.ClueWarehouseGroupRuleDeliveryRespDto;
import com.brasanor.cube.center.source.api.dto.response.ClueWarehouseGroupRuleRespDto;
import com.brasanor.cube.center.source.api.dto.response.FreightCostRespDto;
import com.brasanor.cube.center.source.api.dto.response.OrderItemRespDto;
import com.brasanor.cube.center.source.api.dto.response.WarehouseProvideGoodsRangeRespDto;
import com.brasanor.cube.center.source.api.exception.SourceAssert;
import com.brasanor.cube.center.source.api.exception.SourceExceptionCode;
import com.brasanor.cube.center.source.biz.service.calculator.SourceOrderGroupRuleTypeCalculator;
import com.brasanor.cube.center.source.biz.utils.SourceExecuteUtils;
import com.brasanor.cube.center.source.biz.vo.SourceExecuteContextVo;
import com.brasanor.cube.center.source.biz.vo.SourceGroupRuleScoreResultGroupVo;
import com.brasanor.cube.center.source.biz.vo.WarehouseAddressVo;
import com.brasanor.cube.center.source.biz.vo.WarehouseDeliveryThresholdVo;
import com.brasanor.cube.center.source.biz.vo.WarehouseInventoryVo;
import com.brasanor.cube.center.source.biz.vo.WarehouseOutboundOrderVo;
import com.brasanor.cube.utils.DateUtil;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.brasanor.icommerce.utils.RestResponseHelper;
import com.brasanor.yundt.cube.center.data.api.dto.DictDto;
import com.brasanor.yundt.cube.center.data.api.dto.response.PcpRegionRespDto;
import com.brasanor.yundt.cube.center.inventory.dto.response.cs.basics.CsInventoryBasicsQueryRespDto;
import com.brasanor.yundt.cube.center.inventory.dto.response.cs.warehouse.CsLogicWarehouseRespDto;
import com.brasanor.yundt.cube.center.trade.api.dto.response.BizSaleOrderRespDto;
import com.brasanor.yundt.cube.center.trade.api.dto.response.SaleOrderItemExtRespDto;
import com.brasanor.yundt.cube.center.trade.api.query.ISaleOrderQueryApi;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.yunxi.dg.base.center.report.dto.inventory.DgLogicWarehouseDto;
import com.yunxi.dg.base.center.report.dto.inventory.DgPhysicsWarehouseDto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service without mutable instance state. The sale order query API is its only injected
 * collaborator, and only the customer-batch-reverse scorer uses it.
 */
@Service
public class SourceOrderGroupRuleTypeCalculatorImpl implements SourceOrderGroupRuleTypeCalculator {

    private static final Logger logger = LoggerFactory.getLogger(SourceOrderGroupRuleTypeCalculatorImpl.class);

    /**
     * Queried only when the context has no previous order cached yet. The result is stored back
     * into the context, so later calls in the same sourcing run do not repeat the remote query.
     */
    @Autowired
    private ISaleOrderQueryApi saleOrderQueryApi;

    /**
     * Dispatches on the enum resolved from the rule's type code. Each listed case delegates to
     * exactly one scorer, and the method returns that scorer's list unchanged. Result order
     * depends on the scorer: the stock-sufficiency scorer sorts by score descending, the ranking
     * scorers keep their ascending metric order, and the others keep the input order of the
     * warehouse list.
     */
    @Override
    public List<SourceGroupRuleScoreResultGroupVo> calculationWarehouseListScore(ClueWarehouseGroupRuleRespDto clueWarehouseGroupRuleRespDto, List<DgLogicWarehouseDto> csLogicWarehousePageRespDtoList, SourceExecuteContextVo sourceExecuteContextVo) {
        // Each listed case assigns this variable before the switch ends. The default case throws
        // instead, so the value is not logged for unknown types.
        List<SourceGroupRuleScoreResultGroupVo> sourceGroupRuleScoreResultGroupVoList = null;

        ClueWarehouseGroupRuleTypeEnum clueWarehouseGroupRuleTypeEnum = ClueWarehouseGroupRuleTypeEnum.forCode(clueWarehouseGroupRuleRespDto.getRuleTypeCode());
        switch (clueWarehouseGroupRuleTypeEnum) {
            case WAREHOUSE_ENOUGH: {
                sourceGroupRuleScoreResultGroupVoList = calculationWarehouseListScoreByWarehouseEnough(clueWarehouseGroupRuleRespDto,
                        csLogicWarehousePageRespDtoList,
                        sourceExecuteContextVo);
                break;
            }
            case LAT_NEAR: {
                sourceGroupRuleScoreResultGroupVoList = calculationWarehouseListScoreLatNear(clueWarehouseGroupRuleRespDto,
                        csLogicWarehousePageRespDtoList,
                        sourceExecuteContextVo);
                break;
            }
            case FREIGHT_CHEAP: {
                sourceGroupRuleScoreResultGroupVoList = calculationWarehouseListScoreFreightCheap(clueWarehouseGroupRuleRespDto,
                        csLogicWarehousePageRespDtoList,
                        sourceExecuteContextVo);
                break;
            }
            case WAREHOUSE_DELIVERY_THRESHOLD: {
                sourceGroupRuleScoreResultGroupVoList = calculationWarehouseListScoreWarehouseDeliveryThreshold(clueWarehouseGroupRuleRespDto,
                        csLogicWarehousePageRespDtoList,
                        sourceExecuteContextVo);
                break;
            }
            case WAREHOUSE_DELIVERY_RANGE: {
                sourceGroupRuleScoreResultGroupVoList = calculationWarehouseListScoreLatWarehouseDeliveryRange(clueWarehouseGroupRuleRespDto,
                        csLogicWarehousePageRespDtoList,
                        sourceExecuteContextVo);
                break;
            }
            case CUSTOMER_BATCH_REVERSE: {
                sourceGroupRuleScoreResultGroupVoList = calculationWarehouseListScoreCustomerBatchReverse(clueWarehouseGroupRuleRespDto,
                        csLogicWarehousePageRespDtoList,
                        sourceExecuteContextVo);
                break;
            }
            case WAREHOUSE_PRIORITY: {
                sourceGroupRuleScoreResultGroupVoList = calculationWarehouseListScoreWarehousePriority(clueWarehouseGroupRuleRespDto,
                        csLogicWarehousePageRespDtoList,
                        sourceExecuteContextVo);
                break;
            }
            case SPECIFY_SHIPMENT: {
                sourceGroupRuleScoreResultGroupVoList = calculationWarehouseListScoreSpecifyShipment(clueWarehouseGroupRuleRespDto,
                        csLogicWarehousePageRespDtoList,
                        sourceExecuteContextVo);
                break;
            }
            case TARGET_WAREHOUSE: {
                sourceGroupRuleScoreResultGroupVoList = calculationWarehouseListScoreLatTargetWarehouse(clueWarehouseGroupRuleRespDto,
                        csLogicWarehousePageRespDtoList,
                        sourceExecuteContextVo);
                break;
            }
            case TOTAL_WAREHOUSE: {
                sourceGroupRuleScoreResultGroupVoList = calculationWarehouseListScoreLatTotalWarehouse(clueWarehouseGroupRuleRespDto,
                        csLogicWarehousePageRespDtoList,
                        sourceExecuteContextVo);
                break;
            }
            case TARGET_PHYSICS_WAREHOUSE: {
                sourceGroupRuleScoreResultGroupVoList = calculationWarehouseListScoreLatTargetPhysicsWarehouse(clueWarehouseGroupRuleRespDto,
                        csLogicWarehousePageRespDtoList,
                        sourceExecuteContextVo);
                break;
            }
            case TOTAL_PHYSICS_WAREHOUSE: {
                sourceGroupRuleScoreResultGroupVoList = calculationWarehouseListScoreLatTotalPhysicsWarehouse(clueWarehouseGroupRuleRespDto,
                        csLogicWarehousePageRespDtoList,
                        sourceExecuteContextVo);
                break;
            }
            case DIY_PHYSICS_WAREHOUSE: {
                sourceGroupRuleScoreResultGroupVoList = calculationWarehouseListScoreDiyPhysicsWarehouse(clueWarehouseGroupRuleRespDto,
                        csLogicWarehousePageRespDtoList,
                        sourceExecuteContextVo);
                break;
            }
            default: {
                // Reached for any enum constant that has no case above. Such a rule type aborts
                // scoring with a business exception rather than giving zeros.
                throw SourceExceptionCode.SOURCE_EXECUTE_GROUP_RULE_TYPE_FOR_ERROR.buildBizException();
            }
        }

        // The whole result list is serialized to JSON on every call, so a large warehouse list
        // makes this log line proportionally long.
        logger.info("【寻源子规则计算分值】ruleId={},ruleName={},scores={}",
                clueWarehouseGroupRuleRespDto.getId(),
                clueWarehouseGroupRuleRespDto.getRuleTypeName(),
                JSON.toJSONString(sourceGroupRuleScoreResultGroupVoList));

        return sourceGroupRuleScoreResultGroupVoList;
    }

    /**
     * Stores the score exactly as passed. Callers have already applied the proportion scaling, or
     * pass a plain zero.
     */
    private SourceGroupRuleScoreResultGroupVo buildSourceGroupRuleScoreResultGroupVo(BigDecimal score, DgLogicWarehouseDto csLogicWarehousePageRespDto, ClueWarehouseGroupRuleRespDto clueWarehouseGroupRuleRespDto) {
        SourceGroupRuleScoreResultGroupVo sourceGroupRuleScoreResultGroupVo = new SourceGroupRuleScoreResultGroupVo();
        sourceGroupRuleScoreResultGroupVo.setWarehouseResultScore(score);
        sourceGroupRuleScoreResultGroupVo.setCsLogicWarehousePageRespDto(csLogicWarehousePageRespDto);
        sourceGroupRuleScoreResultGroupVo.setClueWarehouseGroupRuleRespDto(clueWarehouseGroupRuleRespDto);
        return sourceGroupRuleScoreResultGroupVo;
    }

    /**
     * 判断该规则下逻辑仓库存是否充足
     * @param clueWarehouseGroupRuleRespDto
     * @param csLogicWarehousePageRespDtoList
     * @param sourceExecuteContextVo
     * @return
     */
    private List<SourceGroupRuleScoreResultGroupVo> calculationWarehouseListScoreByWarehouseEnough(ClueWarehouseGroupRuleRespDto clueWarehouseGroupRuleRespDto, List<DgLogicWarehouseDto> csLogicWarehousePageRespDtoList, SourceExecuteContextVo sourceExecuteContextVo) {
        // A warehouse qualifies only when every SKU still to be sourced has enough summed
        // available stock. Qualifying warehouses get 100 scaled by the proportion; all others get
        // 0.
        List<SourceGroupRuleScoreResultGroupVo> sourceGroupRuleScoreResultGroupVoList = new ArrayList<>();
        csLogicWarehousePageRespDtoList.forEach(csLogicWarehousePageRespDto -> {
            // Outer key is the logical warehouse id and the inner key is the SKU code. A warehouse
            // with no entry here fails outright.
            Map<String, List<WarehouseInventoryVo>> warehouseInventoryVoMap = sourceExecuteContextVo.getCurrentWarehouseGroupInventoryDtoMap().get(csLogicWarehousePageRespDto.getId());

            // Counts failed checks for this warehouse. AtomicInteger is used because the lambdas
            // below can only capture effectively final variables.
            AtomicInteger zeroFlag = new AtomicInteger(0);
            if (Objects.isNull(warehouseInventoryVoMap)) {
                // 表示不合格
                zeroFlag.incrementAndGet();
            } else {
                // Merges the remaining order lines by SKU and adds up duplicate lines: two lines
                // of the same SKU with 3 and 2 units become one entry needing 5. Each line is
                // copied first, so the merge only changes copies and never the items held in the
                // context. The map is rebuilt for every warehouse.
                Map<String, OrderItemRespDto> surplusOrderItemRespDtoMap = sourceExecuteContextVo.getSurplusOrderItemRespDtoList()
                        .stream()
                        .collect(Collectors.toMap(OrderItemRespDto::getItemSkuCode,
                                v1 -> {
                                    OrderItemRespDto orderItemRespDto = new OrderItemRespDto();
                                    CubeBeanUtils.copyProperties(orderItemRespDto, v1);
                                    return orderItemRespDto;
                                },
                                (v1, v2) -> {
                                    v1.setItemNum(v1.getItemNum().add(v2.getItemNum()));
                                    return v1;
                                }));

                // Total available quantity per SKU, summed across all stock batches of this
                // warehouse.
                Map<String, BigDecimal> inventoryBalanceMap = new HashMap<>();
                warehouseInventoryVoMap.forEach((k, v) -> {
                    // A SKU whose batch list is empty counts as zero available, because reduce
                    // yields an empty Optional.
                    inventoryBalanceMap.put(k, v.stream().map(CsInventoryBasicsQueryRespDto::getAvailable).reduce(BigDecimal::add).orElse(BigDecimal.ZERO));
                });
                // Available must be at least the needed amount; equality passes. Needing 5 with 5
                // available passes, and needing 5 with 4 available fails. A SKU absent from the
                // warehouse's inventory also fails.
                surplusOrderItemRespDtoMap.forEach((k, v) -> {
                    BigDecimal avl = inventoryBalanceMap.get(k);
                    if (Objects.isNull(avl)) {
                        // 表示不合格
                        zeroFlag.incrementAndGet();
                    } else if (avl.compareTo(v.getItemNum()) < 0) {
                        // 表示不合格
                        zeroFlag.incrementAndGet();
                    }
                });
            }

            // With a proportion of 30, a qualifying warehouse scores 100 × 30 / 100 = 30.
            if (zeroFlag.get() <= 0) {
                // 表示合格
                BigDecimal score = calculationScoreByRuleScoreProportion(new BigDecimal(100), new BigDecimal(clueWarehouseGroupRuleRespDto.getRuleScoreProportion().intValue()));
                sourceGroupRuleScoreResultGroupVoList.add(buildSourceGroupRuleScoreResultGroupVo(score, csLogicWarehousePageRespDto, clueWarehouseGroupRuleRespDto));
            } else {
                sourceGroupRuleScoreResultGroupVoList.add(buildSourceGroupRuleScoreResultGroupVo(BigDecimal.ZERO, csLogicWarehousePageRespDto, clueWarehouseGroupRuleRespDto));
            }
        });

        // Descending by score, so qualifying warehouses come first. List.sort is stable, so
        // warehouses with equal scores keep their input order.
        sourceGroupRuleScoreResultGroupVoList.sort((o1, o2) -> o2.getWarehouseResultScore().compareTo(o1.getWarehouseResultScore()));
        return sourceGroupRuleScoreResultGroupVoList;
    }

    /**
     * Ranks warehouses by the distance from their physical warehouse's region coordinates to the
     * order's region, then scores them by rank through the shared ranking method.
     */
    private List<SourceGroupRuleScoreResultGroupVo> calculationWarehouseListScoreLatNear(ClueWarehouseGroupRuleRespDto clueWarehouseGroupRuleRespDto, List<DgLogicWarehouseDto> csLogicWarehousePageRespDtoList, SourceExecuteContextVo sourceExecuteContextVo) {
        Map<String, PcpRegionRespDto> pcpRegionRespDtoMap = sourceExecuteContextVo.getOrderAddressPcpRegionRespDtoMap();
        // The county-level region of the order address is preferred; the city-level region is the
        // fallback. The scorer aborts if neither is in the region map.
        PcpRegionRespDto matchRegionRespDto = Optional.ofNullable(pcpRegionRespDtoMap.get(sourceExecuteContextVo.getOrderDetailRespDto().getOrderAddrRespDto().getCountyCode()))
                .orElse(pcpRegionRespDtoMap.get(sourceExecuteContextVo.getOrderDetailRespDto().getOrderAddrRespDto().getCityCode()));
        SourceAssert.notNull(matchRegionRespDto, SourceExceptionCode.NORMAL_EXCEPTION, "当前订单区域/市区的经纬度为空");
        logger.info("当前订单区域/市区的经纬度={}", JSON.toJSON(matchRegionRespDto));

        Map<String, WarehouseAddressVo> currentCsPhysicsWarehouseAddressVoMap = sourceExecuteContextVo.getCurrentCsPhysicsWarehouseAddressVoMap();
        // Coordinates are looked up by physical warehouse code, because logical warehouses carry
        // no location of their own.
        SourceAssert.notNull(currentCsPhysicsWarehouseAddressVoMap, SourceExceptionCode.NORMAL_EXCEPTION, "物理仓的收货地址经纬度信息为空");
        logger.info("当前分组物理仓的收货地址经纬度={}", JSON.toJSON(currentCsPhysicsWarehouseAddressVoMap));

        List<Map<String, Object>> warehouseRegionScoreList = new ArrayList<>();

        // 计算各逻辑仓所属物理仓与订单区域的经纬度距离
        csLogicWarehousePageRespDtoList.forEach(csLogicWarehousePageRespDto -> {
            // A single logical warehouse whose physical warehouse has no address entry aborts
            // scoring for the whole rule.
            WarehouseAddressVo warehouseAddressVo = currentCsPhysicsWarehouseAddressVoMap.get(csLogicWarehousePageRespDto.getPhysicsWarehouseCode());
            SourceAssert.notNull(warehouseAddressVo, SourceExceptionCode.NORMAL_EXCEPTION, "匹配不到逻辑仓的物理仓经纬度信息");

            // A missing coordinate is replaced by "1" before it is parsed. A non-numeric
            // coordinate string makes the BigDecimal constructor throw NumberFormatException.
            BigDecimal centerX = new BigDecimal(Optional.ofNullable(warehouseAddressVo.getPcpRegionRespDto().getLocationX()).orElse("1"));
            BigDecimal centerY = new BigDecimal(Optional.ofNullable(warehouseAddressVo.getPcpRegionRespDto().getLocationY()).orElse("1"));


            // The order's coordinates are the same for every warehouse; they are only re-parsed on
            // each pass.
            BigDecimal targetX = new BigDecimal(Optional.ofNullable(matchRegionRespDto.getLocationX()).orElse("1"));
            BigDecimal targetY = new BigDecimal(Optional.ofNullable(matchRegionRespDto.getLocationY()).orElse("1"));

            // The "dto" and "middleScore" keys form the contract read by
            // buildSourceGroupRuleScoreResultGroupVosAndCalculation, so both must be kept in step.
            Map<String, Object> warehouseDistanceMap = new HashMap<>();
            warehouseDistanceMap.put("dto", csLogicWarehousePageRespDto);
            // The middle score is whatever SourceExecuteUtils.distance returns for the two
            // coordinate pairs. Ranking only relies on how these values compare.
            warehouseDistanceMap.put("middleScore", SourceExecuteUtils.distance(centerX, centerY, targetX, targetY));
            warehouseRegionScoreList.add(warehouseDistanceMap);
        });

        logger.info("物理仓经纬度距离排序前={}", JSON.toJSON(warehouseRegionScoreList));
        // Ascending, so the nearest warehouse gets rank 0 and the full base score.
        warehouseRegionScoreList.sort(Comparator.comparing(o -> (BigDecimal) o.get("middleScore")));
        logger.info("物理仓经纬度距离排序后={}", JSON.toJSON(warehouseRegionScoreList));

        // The dictionary value is the number of points deducted for each rank step. The scorer
        // aborts if this setting is missing.
        DictDto dictDto = sourceExecuteContextVo.getDictDtoMap().get(SgDictEnum.SOURCE_SETTING_LAT_LNG.getCode());
        SourceAssert.notNull(dictDto, SourceExceptionCode.SOURCE_EXECUTE_DATA_QUERY_EMPTY, "寻源设置-经纬度", "");

        return buildSourceGroupRuleScoreResultGroupVosAndCalculation(clueWarehouseGroupRuleRespDto, warehouseRegionScoreList, dictDto);
    }

    /**
     * Ranks warehouses by the volume unit price of freight from their physical warehouse, cheapest
     * first. A warehouse without a freight record scores 0.
     */
    private List<SourceGroupRuleScoreResultGroupVo> calculationWarehouseListScoreFreightCheap(ClueWarehouseGroupRuleRespDto clueWarehouseGroupRuleRespDto, List<DgLogicWarehouseDto> csLogicWarehousePageRespDtoList, SourceExecuteContextVo sourceExecuteContextVo) {
        List<FreightCostRespDto> freightCostRespDtoList = sourceExecuteContextVo.getCurrentFreightCostRespDtoList();
        // Collectors.toMap without a merge function throws IllegalStateException if two freight
        // records share a warehouse code.
        Map<String, FreightCostRespDto> freightCostRespDtoMap = freightCostRespDtoList.stream()
                .collect(Collectors.toMap(FreightCostRespDto::getLogisticsWarehouseCode, v1 -> v1));

        List<DgPhysicsWarehouseDto> csPhysicsWarehousePageRespDtoList = sourceExecuteContextVo.getCurrentBeforeClueGroupTypePhysicsRespDtoList();
        // Also throws on duplicate physical warehouse codes. The map is used to confirm that each
        // logical warehouse's physical warehouse is known.
        Map<String, DgPhysicsWarehouseDto> csPhysicsWarehousePageRespDtoMap = csPhysicsWarehousePageRespDtoList.stream()
                .collect(Collectors.toMap(DgPhysicsWarehouseDto::getWarehouseCode, v1 -> v1));

        List<Map<String, Object>> warehouseFreightScoreList = new ArrayList<>();
        csLogicWarehousePageRespDtoList.forEach(csLogicWarehousePageRespDto -> {
            DgPhysicsWarehouseDto csPhysicsWarehousePageRespDto = csPhysicsWarehousePageRespDtoMap.get(csLogicWarehousePageRespDto.getPhysicsWarehouseCode());
            SourceAssert.notNull(csPhysicsWarehousePageRespDto, SourceExceptionCode.NORMAL_EXCEPTION, "匹配不到逻辑仓的物理仓信息");

            // The freight record's logistics warehouse code is matched against the physical
            // warehouse code.
            FreightCostRespDto freightCostRespDto = freightCostRespDtoMap.get(csPhysicsWarehousePageRespDto.getWarehouseCode());

            Map<String, Object> warehouseDistanceMap = new HashMap<>();
            warehouseDistanceMap.put("dto", csLogicWarehousePageRespDto);
            // -1 marks a missing freight price. The shared ranking method gives any negative
            // middle score a zero base and does not use up a rank for it.
            warehouseDistanceMap.put("middleScore", Optional.ofNullable(freightCostRespDto).map(FreightCostRespDto::getVolumeUnitPrice).orElse(new BigDecimal(-1)));
            warehouseFreightScoreList.add(warehouseDistanceMap);
        });

        logger.info("运费成本排序前={}", JSON.toJSON(warehouseFreightScoreList));
        // Ascending: the -1 entries come first, then the cheapest real price gets rank 0.
        warehouseFreightScoreList.sort(Comparator.comparing(o -> (BigDecimal) o.get("middleScore")));
        logger.info("运费成本排序后={}", JSON.toJSON(warehouseFreightScoreList));

        // Step per rank for freight ranking. The scorer aborts if the setting is missing.
        DictDto dictDto = sourceExecuteContextVo.getDictDtoMap().get(SgDictEnum.SOURCE_SETTING_FREIGHT_COST.getCode());
        SourceAssert.notNull(dictDto, SourceExceptionCode.SOURCE_EXECUTE_DATA_QUERY_EMPTY, "寻源设置-运费成本", "");

        return buildSourceGroupRuleScoreResultGroupVosAndCalculation(clueWarehouseGroupRuleRespDto, warehouseFreightScoreList, dictDto);
    }

    /**
     * Expects the list already sorted ascending by "middleScore". Each non-negative entry gets the
     * next rank r, starting at 0, and a base of 100 − r × step, floored at 0. With step 10 and
     * proportion 50, ranks 0, 1 and 2 score 50, 45 and 40, and rank 12 gives −20, floored to 0.
     * Equal middle scores still get different ranks, and the output keeps the input order.
     */
    private List<SourceGroupRuleScoreResultGroupVo> buildSourceGroupRuleScoreResultGroupVosAndCalculation(ClueWarehouseGroupRuleRespDto clueWarehouseGroupRuleRespDto, List<Map<String, Object>> warehouseScoreList, DictDto spaceDto) {
        // The dictionary value is parsed as a decimal; a non-numeric value throws
        // NumberFormatException.
        BigDecimal freightCostSpace = new BigDecimal(spaceDto.getValue());
        // Starts at −1 so that the first increment gives rank 0. The stream is sequential, so
        // ranks follow list order.
        AtomicInteger atomicInteger = new AtomicInteger(-1);
        return warehouseScoreList.stream().map(map -> {
            // Negative middle scores score zero and return before the counter is incremented, so
            // the next real entry still gets the rank it would otherwise have.
            if (((BigDecimal) map.get("middleScore")).compareTo(BigDecimal.ZERO) < 0) {
                return buildSourceGroupRuleScoreResultGroupVo(calculationScoreByRuleScoreProportion(BigDecimal.ZERO, new BigDecimal(clueWarehouseGroupRuleRespDto.getRuleScoreProportion().intValue())), (DgLogicWarehouseDto) map.get("dto"), clueWarehouseGroupRuleRespDto);
            }

            BigDecimal score = new BigDecimal(100).subtract(new BigDecimal(atomicInteger.incrementAndGet()).multiply(freightCostSpace));
            return buildSourceGroupRuleScoreResultGroupVo(calculationScoreByRuleScoreProportion(score.compareTo(BigDecimal.ZERO) < 0 ? BigDecimal.ZERO : score, new BigDecimal(clueWarehouseGroupRuleRespDto.getRuleScoreProportion().intValue())), (DgLogicWarehouseDto) map.get("dto"), clueWarehouseGroupRuleRespDto);
        }).collect(Collectors.toList());
    }


    /**
     * 控制发货量不超过发货阈值
     * @param clueWarehouseGroupRuleRespDto
     * @param csLogicWarehousePageRespDtoList
     * @param sourceExecuteContextVo
     * @return
     */
    private List<SourceGroupRuleScoreResultGroupVo> calculationWarehouseListScoreWarehouseDeliveryThreshold(ClueWarehouseGroupRuleRespDto clueWarehouseGroupRuleRespDto, List<DgLogicWarehouseDto> csLogicWarehousePageRespDtoList, SourceExecuteContextVo sourceExecuteContextVo) {
        // Both maps are keyed by physical warehouse code. With no thresholds at all, every
        // warehouse gets the full scaled score.
        Map<String, WarehouseDeliveryThresholdVo> warehouseDisableRespDtoMap = sourceExecuteContextVo.getCurrentCsWarehouseDeliveryThresholdVoMap();
        Map<String, WarehouseOutboundOrderVo> currentWarehouseOutboundOrderVoMap = sourceExecuteContextVo.getCurrentWarehouseOutboundOrderVoMap();

        List<SourceGroupRuleScoreResultGroupVo> sourceGroupRuleScoreResultGroupVoList = new ArrayList<>();
        if (Objects.nonNull(warehouseDisableRespDtoMap) && warehouseDisableRespDtoMap.size() > 0) {
            csLogicWarehousePageRespDtoList.forEach(dto -> {
                WarehouseDeliveryThresholdVo warehouseDeliveryThresholdVo = warehouseDisableRespDtoMap.get(dto.getPhysicsWarehouseCode());
                // A warehouse is only restricted when it has both a threshold and an outbound
                // record. If either is missing, it keeps the full score.
                if (Objects.nonNull(warehouseDeliveryThresholdVo) && currentWarehouseOutboundOrderVoMap.containsKey(dto.getPhysicsWarehouseCode())) {

                    WarehouseOutboundOrderVo warehouseOutboundOrderVo = currentWarehouseOutboundOrderVoMap.get(dto.getPhysicsWarehouseCode());

                    // The outbound count must be strictly below the threshold. With a threshold of
                    // 200, a count of 199 gives base 100 and a count of 200 gives 0.
                    BigDecimal score = calculationScoreByRuleScoreProportion(warehouseOutboundOrderVo.getOutboundCount().compareTo(warehouseDeliveryThresholdVo.getThreshold()) < 0 ? new BigDecimal(100) : BigDecimal.ZERO, new BigDecimal(clueWarehouseGroupRuleRespDto.getRuleScoreProportion().intValue()));
                    sourceGroupRuleScoreResultGroupVoList.add(buildSourceGroupRuleScoreResultGroupVo(score, dto, clueWarehouseGroupRuleRespDto));
                } else {
                    BigDecimal score = calculationScoreByRuleScoreProportion(new BigDecimal(100), new BigDecimal(clueWarehouseGroupRuleRespDto.getRuleScoreProportion().intValue()));
                    sourceGroupRuleScoreResultGroupVoList.add(buildSourceGroupRuleScoreResultGroupVo(score, dto, clueWarehouseGroupRuleRespDto));
                }
            });
        } else {
            // No thresholds configured, so every warehouse passes.
            csLogicWarehousePageRespDtoList.forEach(dto -> {
                BigDecimal score = calculationScoreByRuleScoreProportion(new BigDecimal(100), new BigDecimal(clueWarehouseGroupRuleRespDto.getRuleScoreProportion().intValue()));
                sourceGroupRuleScoreResultGroupVoList.add(buildSourceGroupRuleScoreResultGroupVo(score, dto, clueWarehouseGroupRuleRespDto));
            });
        }

        return sourceGroupRuleScoreResultGroupVoList;
    }


    /**
     * 匹配仓库设置的发货范围
     * @param clueWarehouseGroupRuleRespDto
     * @param csLogicWarehousePageRespDtoList
     * @param sourceExecuteContextVo
     * @return
     */
    private List<SourceGroupRuleScoreResultGroupVo> calculationWarehouseListScoreLatWarehouseDeliveryRange(ClueWarehouseGroupRuleRespDto clueWarehouseGroupRuleRespDto, List<DgLogicWarehouseDto> csLogicWarehousePageRespDtoList, SourceExecuteContextVo sourceExecuteContextVo) {
        // Full score for a warehouse whose physical warehouse has a delivery range record, zero
        // otherwise. Only the presence of the record is checked; its contents are not read here.
        List<WarehouseProvideGoodsRangeRespDto> warehouseProvideGoodsRangeRespDtoList = sourceExecuteContextVo.getCurrentWarehouseProvideGoodsRangeRespDtoList();
        // Throws IllegalStateException if two range records name the same physical warehouse.
        Map<String, WarehouseProvideGoodsRangeRespDto> warehouseProvideGoodsRangeRespDtoMap = warehouseProvideGoodsRangeRespDtoList.stream()
                .collect(Collectors.toMap(WarehouseProvideGoodsRangeRespDto::getPhysicsWarehouseCode, v1 -> v1));

        List<DgPhysicsWarehouseDto> csPhysicsWarehousePageRespDtoList = sourceExecuteContextVo.getCurrentBeforeClueGroupTypePhysicsRespDtoList();
        Map<String, DgPhysicsWarehouseDto> csPhysicsWarehousePageRespDtoMap = csPhysicsWarehousePageRespDtoList.stream()
                .collect(Collectors.toMap(DgPhysicsWarehouseDto::getWarehouseCode, v1 -> v1));


        List<SourceGroupRuleScoreResultGroupVo> sourceGroupRuleScoreResultGroupVoList = new ArrayList<>();
        csLogicWarehousePageRespDtoList.forEach(csLogicWarehousePageRespDto -> {
            DgPhysicsWarehouseDto csPhysicsWarehousePageRespDto = csPhysicsWarehousePageRespDtoMap.get(csLogicWarehousePageRespDto.getPhysicsWarehouseCode());
            // A logical warehouse whose physical warehouse is not among the pre-filtered physical
            // warehouses aborts the whole rule.
            SourceAssert.notNull(csPhysicsWarehousePageRespDto, SourceExceptionCode.NORMAL_EXCEPTION, "匹配不到逻辑仓的物理仓信息");

            WarehouseProvideGoodsRangeRespDto warehouseProvideGoodsRangeRespDto = warehouseProvideGoodsRangeRespDtoMap.get(csPhysicsWarehousePageRespDto.getWarehouseCode());
            if (Objects.isNull(warehouseProvideGoodsRangeRespDto)) {
                sourceGroupRuleScoreResultGroupVoList.add(buildSourceGroupRuleScoreResultGroupVo(BigDecimal.ZERO, csLogicWarehousePageRespDto, clueWarehouseGroupRuleRespDto));
            } else {
                BigDecimal score = calculationScoreByRuleScoreProportion(new BigDecimal(100), new BigDecimal(clueWarehouseGroupRuleRespDto.getRuleScoreProportion().intValue()));
                sourceGroupRuleScoreResultGroupVoList.add(buildSourceGroupRuleScoreResultGroupVo(score, csLogicWarehousePageRespDto, clueWarehouseGroupRuleRespDto));
            }
        });

        return sourceGroupRuleScoreResultGroupVoList;
    }


    /**
     * 客户批次倒置
     * @param clueWarehouseGroupRuleRespDto
     * @param csLogicWarehousePageRespDtoList
     * @param sourceExecuteContextVo
     * @return
     */
    private List<SourceGroupRuleScoreResultGroupVo> calculationWarehouseListScoreCustomerBatchReverse(ClueWarehouseGroupRuleRespDto clueWarehouseGroupRuleRespDto, List<DgLogicWarehouseDto> csLogicWarehousePageRespDtoList, SourceExecuteContextVo sourceExecuteContextVo) {
        // Both settings are read once here and passed into every batch comparison. spaceValue is
        // the month spacing and spaceType must be "month".
        Map<String, DictDto> dictDtoMap = sourceExecuteContextVo.getDictDtoMap();
        DictDto spaceValue = dictDtoMap.get(SgDictEnum.SOURCE_SETTING_OLD_BATCH_INVERSION.getCode());
        DictDto spaceType = dictDtoMap.get(SgDictEnum.SOURCE_SETTING_OLD_BATCH_INVERSIONTYPE.getCode());
        // The customer's newest order is fetched lazily and cached in the context. When none
        // exists, an empty order is cached so later calls neither query again nor find any items.
        if (sourceExecuteContextVo.getPreBizSaleOrderRespDto() == null) {
            BizSaleOrderRespDto preBizSaleOrderRespDto = RestResponseHelper.extractData(saleOrderQueryApi.queryNewestOrderByCustomerId(sourceExecuteContextVo.getOrderDetailRespDto().getLinkOrderCustomerId()));
            sourceExecuteContextVo.setPreBizSaleOrderRespDto(preBizSaleOrderRespDto != null ? preBizSaleOrderRespDto : new BizSaleOrderRespDto());
        }

        List<SourceGroupRuleScoreResultGroupVo> sourceGroupRuleScoreResultGroupVoList = new ArrayList<>();
        // Same per-warehouse, per-SKU batch inventory map that the stock-sufficiency rule uses.
        Map<Long, Map<String, List<WarehouseInventoryVo>>> currentWarehouseGroupInventoryDtoMap = sourceExecuteContextVo.getCurrentWarehouseGroupInventoryDtoMap();
        csLogicWarehousePageRespDtoList.forEach(csLogicWarehousePageRespDto -> {
            // The score is 100 scaled by the rule's score proportion, or 0 as soon as any
            // previous-order SKU has a stock batch older than the allowed window.
            BigDecimal score = calculationScoreByRuleScoreProportion(new BigDecimal("100"), new BigDecimal(clueWarehouseGroupRuleRespDto.getRuleScoreProportion().intValue()));
            Map<String, List<WarehouseInventoryVo>> warehouseInventoryBatch = currentWarehouseGroupInventoryDtoMap.get(csLogicWarehousePageRespDto.getId());
            // With no previous-order items, or no inventory for this warehouse, the warehouse
            // keeps the full score.
            if (CollectionUtils.isNotEmpty(sourceExecuteContextVo.getPreBizSaleOrderRespDto().getItemList()) && warehouseInventoryBatch != null) {
                // The loop does not stop after the score drops to zero. Later items can no longer
                // raise it, but their batch checks still run and can still throw.
                for (SaleOrderItemExtRespDto oldItem : sourceExecuteContextVo.getPreBizSaleOrderRespDto().getItemList()) {
                    List<WarehouseInventoryVo> warehouseInventoryVos = warehouseInventoryBatch.get(oldItem.getSkuCode());
                    if (CollectionUtils.isNotEmpty(warehouseInventoryVos)) {
                        String preOrderItemBatchNo = oldItem.getDeliveryItemBatchNo();
                        // anyMatch stops at the first batch found to be older than the allowed
                        // window for this SKU.
                        if (warehouseInventoryVos.stream().anyMatch(warehouseInventoryVo -> identifyPreOrderItemBatchNo(warehouseInventoryVo, preOrderItemBatchNo, spaceValue, spaceType))) {
                            score = BigDecimal.ZERO;
                        }
                    }

                }
            }
            sourceGroupRuleScoreResultGroupVoList.add(buildSourceGroupRuleScoreResultGroupVo(score, csLogicWarehousePageRespDto, clueWarehouseGroupRuleRespDto));
        });
        return sourceGroupRuleScoreResultGroupVoList;
    }

    /**
     * 判断库存批次是否早于上一订单批次减去间隔月数-true：是，false：否
     *
     * @param warehouseInventoryVo
     * @param preOrderItemBatchNo
     * @param spaceValue
     * @param spaceType
     * @return
     */
    private boolean identifyPreOrderItemBatchNo(WarehouseInventoryVo warehouseInventoryVo, String preOrderItemBatchNo, DictDto spaceValue, DictDto spaceType) {
        // Both checks run before the date logic. A blank batch number or a spacing type other than
        // "month" throws, even when no date comparison would be needed.
        SourceAssert.notBlank(warehouseInventoryVo.getBatch(), SourceExceptionCode.NORMAL_EXCEPTION, warehouseInventoryVo.getLongCode() + "库存批次号异常");
        if (!"month".equals(spaceType.getValue())) {
            throw SourceExceptionCode.NORMAL_EXCEPTION.buildBizException("通用配置-旧批次-日期类型错误");
        }
        // A batch without a production date is never counted as too old.
        Date produceTime = warehouseInventoryVo.getProduceTime();
        if (produceTime == null) {
            logger.info("批次为:{},生产日期为空", warehouseInventoryVo.getBatch());
            return false;
        }
        // Formatting to yyyyMM and parsing back reduces the production date to the first day of
        // its month, so only year and month take part in the comparison.
        String currBatchDateString = DateUtil.getDateFormat(produceTime, "yyyyMM");
        Date currBatchDate = DateUtil.parseDate(currBatchDateString, "yyyyMM");
        if (preOrderItemBatchNo == null) {
            return false;
        }
        // The first six characters of the previous order's batch number are read as yyyyMM. A
        // batch number shorter than six characters throws StringIndexOutOfBoundsException.
        String preBatchDateString = preOrderItemBatchNo.substring(0, 6);
        Date preBatchDate = DateUtil.parseDate(preBatchDateString, "yyyyMM");
        // The reference month lies spacing + 1 months before the previous batch's month. With a
        // spacing of 2, it is three months earlier. A stock batch counts as too old only when its
        // month falls strictly before that reference month, so the reference month itself still
        // passes.
        Date pre = DateUtil.addMonths(preBatchDate, -Integer.parseInt(spaceValue.getValue()) - 1);
        // The result is true only when the month-begin of the reference date is strictly later
        // than the stock batch month.
        return DateUtil.getMonthBegin(pre).compareTo(currBatchDate) > 0;
    }

    private List<SourceGroupRuleScoreResultGroupVo> calculationWarehouseListScoreWarehousePriority(ClueWarehouseGroupRuleRespDto clueWarehouseGroupRuleRespDto, List<DgLogicWarehouseDto> csLogicWarehousePageRespDtoList, SourceExecuteContextVo sourceExecuteContextVo) {
            return null;
    }

    /**
     * 根据发货仓优先级计算规则得分
     * @param clueWarehouseGroupRuleRespDto
     * @param csLogicWarehousePageRespDtoList
     * @param spaceDto
     * @return
     */
    private List<SourceGroupRuleScoreResultGroupVo> buildSourceGroupRuleScoreResultGroupVosAndCalculationByDelivery(ClueWarehouseGroupRuleRespDto clueWarehouseGroupRuleRespDto
            , List<DgLogicWarehouseDto> csLogicWarehousePageRespDtoList, DictDto spaceDto) {
        // Parses the per-rank deduction from the dictionary; a non-numeric value throws
        // NumberFormatException.
        BigDecimal warehousePrioritySpace = new BigDecimal(spaceDto.getValue());
        AtomicInteger atomicInteger = new AtomicInteger(-1);
        List<ClueWarehouseGroupRuleDeliveryRespDto> deliveryRespDtos = clueWarehouseGroupRuleRespDto.getClueWarehouseGroupRuleDeliveryRespDtos();
        Map<String, Integer> priorityMap= Maps.newHashMap();
        // Sorts the rule's own delivery list in place by ascending priority level, so the change
        // is visible to anything else holding that list.
        deliveryRespDtos.sort(Comparator.comparing(ClueWarehouseGroupRuleDeliveryRespDto::getDeliveryWarehousePriorityLevel));
        // Ranks start at 0 in sorted order. If a warehouse code appears twice, its later and
        // larger rank overwrites the earlier one.
        deliveryRespDtos.forEach(e-> priorityMap.put(e.getWarehouseCode(),atomicInteger.incrementAndGet()));
        logger.info("[按仓库优先级排序]发货仓顺序列表:{}",JSON.toJSONString(priorityMap));

        // Logical warehouses are matched by their own warehouse code. Unlisted warehouses score 0,
        // and listed ones get 100 − rank × step, floored at 0, then scaled by the proportion.
        return csLogicWarehousePageRespDtoList.stream().map(dto -> {
            Integer priority = priorityMap.get(dto.getWarehouseCode());
            if (Objects.isNull(priority)) {
                return buildSourceGroupRuleScoreResultGroupVo(calculationScoreByRuleScoreProportion(BigDecimal.ZERO, new BigDecimal(clueWarehouseGroupRuleRespDto.getRuleScoreProportion().intValue())), dto, clueWarehouseGroupRuleRespDto);
            }
            BigDecimal score = new BigDecimal(100).subtract(new BigDecimal(priority).multiply(warehousePrioritySpace));
           return buildSourceGroupRuleScoreResultGroupVo(calculationScoreByRuleScoreProportion(score.compareTo(BigDecimal.ZERO) < 0 ? BigDecimal.ZERO : score, new BigDecimal(clueWarehouseGroupRuleRespDto.getRuleScoreProportion().intValue())), dto, clueWarehouseGroupRuleRespDto);
        }).collect(Collectors.toList());
    }


    /**
     * 指定承运商优先级
     * @param clueWarehouseGroupRuleRespDto
     * @param csLogicWarehousePageRespDtoList
     * @param sourceExecuteContextVo
     * @return
     */
    private List<SourceGroupRuleScoreResultGroupVo> calculationWarehouseListScoreSpecifyShipment(ClueWarehouseGroupRuleRespDto clueWarehouseGroupRuleRespDto
            , List<DgLogicWarehouseDto> csLogicWarehousePageRespDtoList, SourceExecuteContextVo sourceExecuteContextVo) {
        // Full score for logical warehouses whose code appears among the shipment warehouses in
        // the context, zero otherwise. A null shipment list is treated as empty, so every
        // warehouse scores 0.
        List<DgLogicWarehouseDto> csLogicWarehouseShipments = sourceExecuteContextVo.getCsLogicWarehouseShipments();
        // distinct only removes repeated codes; the list is then searched linearly once per
        // candidate warehouse.
        List<String> warehouseShipmentCodes = Optional.ofNullable(csLogicWarehouseShipments).orElse(Lists.newArrayList()).stream().map(DgLogicWarehouseDto::getWarehouseCode).distinct().collect(Collectors.toList());
        List<SourceGroupRuleScoreResultGroupVo> sourceGroupRuleScoreResultGroupVoList = new ArrayList<>();
        logger.info("[指定承运商优先出]仓库物流商信息:{}",JSON.toJSONString(warehouseShipmentCodes));
        csLogicWarehousePageRespDtoList.forEach(dto->{
            if (warehouseShipmentCodes.contains(dto.getWarehouseCode())){
                BigDecimal score = calculationScoreByRuleScoreProportion(new BigDecimal(100), new BigDecimal(clueWarehouseGroupRuleRespDto.getRuleScoreProportion().intValue()));
                sourceGroupRuleScoreResultGroupVoList.add(buildSourceGroupRuleScoreResultGroupVo(score, dto, clueWarehouseGroupRuleRespDto));
            }else {
                sourceGroupRuleScoreResultGroupVoList.add(buildSourceGroupRuleScoreResultGroupVo(BigDecimal.ZERO, dto, clueWarehouseGroupRuleRespDto));
            }
        });
        logger.info("[指定承运商优先出]寻源结果:{}",JSON.toJSONString(sourceGroupRuleScoreResultGroupVoList));
        return sourceGroupRuleScoreResultGroupVoList;
    }

    /**
     * 总分 * 比例
     *
     * @param oldScore
     * @param ruleScoreProportion
     * @return
     */
    private BigDecimal calculationScoreByRuleScoreProportion(BigDecimal oldScore, BigDecimal ruleScoreProportion) {
        // Multiplies by the proportion, divides by 100 and rounds half-up to a whole number. 90 ×
        // 35 / 100 = 31.5 becomes 32, and 45 × 33 / 100 = 14.85 becomes 15. A zero score stays 0
        // for any proportion.
        return oldScore
                .multiply(ruleScoreProportion)
                .divide(new BigDecimal(100), 0, BigDecimal.ROUND_HALF_UP);
    }


    /**
     * 目标仓：条件下，当逻辑仓属于目标仓所含逻辑仓时，加100分，否则0
     *
     * @param clueWarehouseGroupRuleRespDto
     * @param csLogicWarehousePageRespDtoList
     * @param sourceExecuteContextVo
     * @return
     */
    private List<SourceGroupRuleScoreResultGroupVo> calculationWarehouseListScoreLatTargetWarehouse(ClueWarehouseGroupRuleRespDto clueWarehouseGroupRuleRespDto
            , List<DgLogicWarehouseDto> csLogicWarehousePageRespDtoList, SourceExecuteContextVo sourceExecuteContextVo) {
        // Only RDC logical warehouses with the same organization code as the order count as
        // targets. Objects.equals also matches when both codes are null.
        String organizationCode = sourceExecuteContextVo.getOrderDetailRespDto().getOrganizationCode();
        List<CsLogicWarehouseRespDto> rdcLogicWarehousePageRespDtoList = sourceExecuteContextVo.getRdcLogicWarehousePageRespDtoList();
        List<String> targeWarehouseCodeList = Optional.ofNullable(rdcLogicWarehousePageRespDtoList).orElse(Lists.newArrayList()).stream()
                .filter(dto-> Objects.equals(dto.getOrganizationCode(),organizationCode))
                .map(CsLogicWarehouseRespDto::getWarehouseCode).distinct().collect(Collectors.toList());
        List<SourceGroupRuleScoreResultGroupVo> sourceGroupRuleScoreResultGroupVoList = new ArrayList<>();
        csLogicWarehousePageRespDtoList.forEach(csLogicWarehousePageRespDto -> {
            // Matching uses the logical warehouse code, not the physical warehouse code.
            if (targeWarehouseCodeList.contains(csLogicWarehousePageRespDto.getWarehouseCode())){
                BigDecimal score = calculationScoreByRuleScoreProportion(new BigDecimal(100), new BigDecimal(clueWarehouseGroupRuleRespDto.getRuleScoreProportion().intValue()));
                sourceGroupRuleScoreResultGroupVoList.add(buildSourceGroupRuleScoreResultGroupVo(score, csLogicWarehousePageRespDto, clueWarehouseGroupRuleRespDto));
            }else {
                sourceGroupRuleScoreResultGroupVoList.add(buildSourceGroupRuleScoreResultGroupVo(BigDecimal.ZERO, csLogicWarehousePageRespDto, clueWarehouseGroupRuleRespDto));
            }
        });
        logger.info("[目标仓优先]寻源结果:{}",JSON.toJSONString(sourceGroupRuleScoreResultGroupVoList));
        return sourceGroupRuleScoreResultGroupVoList;
    }


    /**
     * 汇总仓：条件下，当逻辑仓属于总仓所含逻辑仓时，加100分，否则0
     *
     * @param clueWarehouseGroupRuleRespDto
     * @param csLogicWarehousePageRespDtoList
     * @param sourceExecuteContextVo
     * @return
     */
    private List<SourceGroupRuleScoreResultGroupVo> calculationWarehouseListScoreLatTotalWarehouse(ClueWarehouseGroupRuleRespDto clueWarehouseGroupRuleRespDto
            , List<DgLogicWarehouseDto> csLogicWarehousePageRespDtoList, SourceExecuteContextVo sourceExecuteContextVo) {
            // Throws IllegalStateException on duplicate physical warehouse codes, and later
            // asserts that each candidate's physical warehouse is present.
            List<DgPhysicsWarehouseDto> csPhysicsWarehousePageRespDtoList = sourceExecuteContextVo.getCurrentBeforeClueGroupTypePhysicsRespDtoList();
            Map<String, DgPhysicsWarehouseDto> csPhysicsWarehousePageRespDtoMap = csPhysicsWarehousePageRespDtoList.stream()
                    .collect(Collectors.toMap(DgPhysicsWarehouseDto::getWarehouseCode, v1 -> v1));
        List<SourceGroupRuleScoreResultGroupVo> sourceGroupRuleScoreResultGroupVoList = new ArrayList<>();
        csLogicWarehousePageRespDtoList.forEach(csLogicWarehousePageRespDto -> {
            DgPhysicsWarehouseDto csPhysicsWarehousePageRespDto = csPhysicsWarehousePageRespDtoMap.get(csLogicWarehousePageRespDto.getPhysicsWarehouseCode());
            SourceAssert.notNull(csPhysicsWarehousePageRespDto, SourceExceptionCode.NORMAL_EXCEPTION, "匹配不到逻辑仓的物理仓信息");
            // The flag is compared as text, so a numeric 0 and the string "0" both match. A null
            // flag becomes "null" and scores 0.
            if (Objects.equals(String.valueOf(csPhysicsWarehousePageRespDto.getRdcFlag()),"0")
                    ){
                BigDecimal score = calculationScoreByRuleScoreProportion(new BigDecimal(100), new BigDecimal(clueWarehouseGroupRuleRespDto.getRuleScoreProportion().intValue()));
                sourceGroupRuleScoreResultGroupVoList.add(buildSourceGroupRuleScoreResultGroupVo(score, csLogicWarehousePageRespDto, clueWarehouseGroupRuleRespDto));
            }else {
                sourceGroupRuleScoreResultGroupVoList.add(buildSourceGroupRuleScoreResultGroupVo(BigDecimal.ZERO, csLogicWarehousePageRespDto, clueWarehouseGroupRuleRespDto));
            }
        });
            return sourceGroupRuleScoreResultGroupVoList;
    }


    /**
     * 目标物理仓：
     *     规则下，当逻辑仓属于请求参数中物理仓所含逻辑仓时，加100分，否则0
     * @param clueWarehouseGroupRuleRespDto
     * @param csLogicWarehousePageRespDtoList
     * @param sourceExecuteContextVo
     * @return
     */
    private List<SourceGroupRuleScoreResultGroupVo> calculationWarehouseListScoreLatTargetPhysicsWarehouse(ClueWarehouseGroupRuleRespDto clueWarehouseGroupRuleRespDto
            , List<DgLogicWarehouseDto> csLogicWarehousePageRespDtoList, SourceExecuteContextVo sourceExecuteContextVo) {
        //获取请求参数中的物理仓
        Set<String> currentTargePhysicsRespDtoSet = sourceExecuteContextVo.getCurrentTargePhysicsRespDtoSet();
        List<SourceGroupRuleScoreResultGroupVo> sourceGroupRuleScoreResultGroupVoList = new ArrayList<>();
        csLogicWarehousePageRespDtoList.forEach(csLogicWarehousePageRespDto -> {
            // Set lookup, so the per-warehouse cost does not depend on how many target physical
            // warehouses there are.
            if (currentTargePhysicsRespDtoSet.contains(csLogicWarehousePageRespDto.getPhysicsWarehouseCode())){
                BigDecimal score = calculationScoreByRuleScoreProportion(new BigDecimal(100), new BigDecimal(clueWarehouseGroupRuleRespDto.getRuleScoreProportion().intValue()));
                sourceGroupRuleScoreResultGroupVoList.add(buildSourceGroupRuleScoreResultGroupVo(score, csLogicWarehousePageRespDto, clueWarehouseGroupRuleRespDto));
            }else {
                sourceGroupRuleScoreResultGroupVoList.add(buildSourceGroupRuleScoreResultGroupVo(BigDecimal.ZERO, csLogicWarehousePageRespDto, clueWarehouseGroupRuleRespDto));
            }
        });
        logger.info("[目标仓同物理仓的逻辑仓优先]寻源结果:{}",JSON.toJSONString(sourceGroupRuleScoreResultGroupVoList));
        return sourceGroupRuleScoreResultGroupVoList;
    }


    /**
     * 汇总物理仓：
     * 规则下，当逻辑仓属于总仓所含逻辑仓时，加100分，否则0
     * @param clueWarehouseGroupRuleRespDto
     * @param csLogicWarehousePageRespDtoList
     * @param sourceExecuteContextVo
     * @return
     */
    private List<SourceGroupRuleScoreResultGroupVo> calculationWarehouseListScoreLatTotalPhysicsWarehouse(ClueWarehouseGroupRuleRespDto clueWarehouseGroupRuleRespDto
            , List<DgLogicWarehouseDto> csLogicWarehousePageRespDtoList, SourceExecuteContextVo sourceExecuteContextVo) {
        //获取汇总物理仓
        Set<String> currentTotalPhysicsRespDtoSet = sourceExecuteContextVo.getCurrentTotalPhysicsRespDtoSet();
        List<SourceGroupRuleScoreResultGroupVo> sourceGroupRuleScoreResultGroupVoList = new ArrayList<>();
        csLogicWarehousePageRespDtoList.forEach(csLogicWarehousePageRespDto -> {
            if (currentTotalPhysicsRespDtoSet.contains(csLogicWarehousePageRespDto.getPhysicsWarehouseCode())){
                BigDecimal score = calculationScoreByRuleScoreProportion(new BigDecimal(100), new BigDecimal(clueWarehouseGroupRuleRespDto.getRuleScoreProportion().intValue()));
                sourceGroupRuleScoreResultGroupVoList.add(buildSourceGroupRuleScoreResultGroupVo(score, csLogicWarehousePageRespDto, clueWarehouseGroupRuleRespDto));
            }else {
                sourceGroupRuleScoreResultGroupVoList.add(buildSourceGroupRuleScoreResultGroupVo(BigDecimal.ZERO, csLogicWarehousePageRespDto, clueWarehouseGroupRuleRespDto));
            }
        });
        return sourceGroupRuleScoreResultGroupVoList;
    }


    //自定义仓库优先级
    private List<SourceGroupRuleScoreResultGroupVo> calculationWarehouseListScoreDiyPhysicsWarehouse(ClueWarehouseGroupRuleRespDto clueWarehouseGroupRuleRespDto
            , List<DgLogicWarehouseDto> csLogicWarehousePageRespDtoList, SourceExecuteContextVo sourceExecuteContextVo) {
        // When the rule has no delivery list, an empty list is returned: no warehouse gets any
        // result entry, not even a zero.
        List<SourceGroupRuleScoreResultGroupVo> sourceGroupRuleScoreResultGroupVoList = new ArrayList<>();
        if (Objects.nonNull(clueWarehouseGroupRuleRespDto.getClueWarehouseGroupRuleDeliveryRespDtos())){
            // The step per rank for custom physical priority is required; the scorer aborts if the
            // setting is missing.
            DictDto dictDto = sourceExecuteContextVo.getDictDtoMap().get(SgDictEnum.SOURCE_SETTING_DIY_PHYSICS_WAREHOUSE.getCode());
            SourceAssert.notNull(dictDto, SourceExceptionCode.SOURCE_EXECUTE_DATA_QUERY_EMPTY, "寻源设置-自定义物理仓库优先级", "通用配置");
            sourceGroupRuleScoreResultGroupVoList=buildSourceGroupRuleScoreResultGroupVosAndCalculationByDiyPhysics(clueWarehouseGroupRuleRespDto,
                    csLogicWarehousePageRespDtoList, dictDto);
            logger.info("[按物理仓库优先级排序]寻源结果:{}",JSON.toJSONString(sourceGroupRuleScoreResultGroupVoList));
        }
        return sourceGroupRuleScoreResultGroupVoList;
    }

    /**
     * 根据自定义物理仓优先级计算规则得分
     * 注意：配置优先级+ 实际发货仓交集下计算分数
     * @param clueWarehouseGroupRuleRespDto
     * @param csLogicWarehousePageRespDtoList
     * @param spaceDto
     * @return
     */
    private List<SourceGroupRuleScoreResultGroupVo> buildSourceGroupRuleScoreResultGroupVosAndCalculationByDiyPhysics(ClueWarehouseGroupRuleRespDto clueWarehouseGroupRuleRespDto
            , List<DgLogicWarehouseDto> csLogicWarehousePageRespDtoList, DictDto spaceDto) {
        // Ranks only the configured physical warehouses that are among the candidates and have a
        // priority level. Every logical warehouse under the same physical warehouse gets the same
        // score. With step 20 and proportion 50, entries P2 (level 1) and P1 (level 3) get ranks 0
        // and 1, bases 100 and 80, and scores 50 and 40. A warehouse with no entry scores 0.
        BigDecimal warehousePrioritySpace = new BigDecimal(spaceDto.getValue());
        AtomicInteger atomicInteger = new AtomicInteger(-1);
        // May contain repeated codes when several logical warehouses share a physical warehouse;
        // it is only used for membership tests.
        List<String> sourcePhyicsCodeList = csLogicWarehousePageRespDtoList.stream().map(DgLogicWarehouseDto::getPhysicsWarehouseCode).collect(Collectors.toList());
        // collect builds a new list, so the sort below leaves the rule's own delivery list in its
        // original order.
        List<ClueWarehouseGroupRuleDeliveryRespDto> physicsRespDtos = clueWarehouseGroupRuleRespDto.getClueWarehouseGroupRuleDeliveryRespDtos().stream()
                .filter(dto->sourcePhyicsCodeList.contains(dto.getWarehouseCode()) && Objects.nonNull(dto.getDeliveryWarehousePriorityLevel())).collect(Collectors.toList());
        Map<String , Integer> priorityMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(physicsRespDtos)){
            physicsRespDtos.sort(Comparator.comparing(ClueWarehouseGroupRuleDeliveryRespDto::getDeliveryWarehousePriorityLevel));
            // Ranks follow ascending priority level starting at 0. A physical code that appears
            // twice ends with its later, larger rank.
            physicsRespDtos.forEach(e-> priorityMap.put(e.getWarehouseCode(),atomicInteger.incrementAndGet()));
            logger.info("[按仓库优先级排序]自定义物理顺序列表:{}",JSON.toJSONString(priorityMap));
        }else {
            logger.info("[按仓库优先级排序]自定义物理顺序列表不匹配当前寻源范围");
        }


        return csLogicWarehousePageRespDtoList.stream().map(dto -> {
            // Looked up by physical warehouse code, matching the keys of the priority map built
            // above.
            Integer priority = priorityMap.get(dto.getPhysicsWarehouseCode());
            if (Objects.isNull(priority)) {
                return buildSourceGroupRuleScoreResultGroupVo(calculationScoreByRuleScoreProportion(BigDecimal.ZERO, new BigDecimal(clueWarehouseGroupRuleRespDto.getRuleScoreProportion().intValue())), dto, clueWarehouseGroupRuleRespDto);
            }
            // Base is 100 minus rank times step. It is floored at 0 on the next line before
            // scaling, so a rank beyond 100 / step still scores 0 rather than a negative value.
            BigDecimal score = new BigDecimal(100).subtract(new BigDecimal(priority).multiply(warehousePrioritySpace));
            logger.info("物理仓顺序分数={},{}",dto.getPhysicsWarehouseCode(),score);
            return buildSourceGroupRuleScoreResultGroupVo(calculationScoreByRuleScoreProportion(score.compareTo(BigDecimal.ZERO) < 0 ? BigDecimal.ZERO : score, new BigDecimal(clueWarehouseGroupRuleRespDto.getRuleScoreProportion().intValue())), dto, clueWarehouseGroupRuleRespDto);
        }).collect(Collectors.toList());
    }

}
