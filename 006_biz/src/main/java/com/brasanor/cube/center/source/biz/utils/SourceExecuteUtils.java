/*
 * Static helpers for a sourcing run. They append numbered step records to the log list held on
 * SourceExecuteContextVo, and they render warehouses, items, scores, blacklist hits and shortages
 * into bracketed text for those records. Every save method and the failure helper build their
 * record through buildAndSetSourceLogRespDto, add it to the context's list, and attach a new list
 * when the context had none, so records pile up on one context in call order. The public string
 * builders only read their arguments and the context. distance is a standalone scaled planar
 * distance between two coordinate pairs.
 */
package com.brasanor.cube.center.source.biz.utils;

import com.brasanor.cube.center.source.api.constant.ClueWarehouseGroupTypeEnum;
import com.brasanor.cube.center.source.api.constant.EnableEnum;
import com.brasanor.cube.center.source.api.constant.SourceFindOptTypeEnum;
import com.brasanor.cube.center.source.api.constant.SourceStatusEnum;
import com.brasanor.cube.center.source.api.dto.response.ClueWarehouseItemBlackListRespDto;
import com.brasanor.cube.center.source.api.dto.response.OrderItemRespDto;
import com.brasanor.cube.center.source.api.dto.response.OrderItemResultRespDto;
import com.brasanor.cube.center.source.api.dto.response.SourceLogDetailRespDto;
import com.brasanor.cube.center.source.api.dto.response.SourceOrderResultRespDto;
import com.brasanor.cube.center.source.api.exception.SourceExceptionCode;
import com.brasanor.cube.center.source.biz.service.calculator.impl.SourceOrderGroupCalculatorImpl;
import com.brasanor.cube.center.source.biz.vo.ClueWarehouseGroupTypeGroupVo;
import com.brasanor.cube.center.source.biz.vo.SourceExecuteContextVo;
import com.brasanor.cube.center.source.biz.vo.SourceGroupRuleScoreResultGroupVo;
import com.brasanor.cube.center.source.biz.vo.WarehouseInventoryVo;
import com.brasanor.yundt.cube.center.inventory.dto.response.cs.basics.CsInventoryBasicsQueryRespDto;
import com.google.common.collect.Lists;
import com.yunxi.dg.base.center.report.dto.inventory.DgLogicWarehouseDto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Description 寻源执行帮助类
 */
public class SourceExecuteUtils {

    /**
     * Shared static logger; in this class only completionSourceOrderResultRespDtoByFailMsg writes
     * to it.
     */
    private static final Logger logger = LoggerFactory.getLogger(SourceOrderGroupCalculatorImpl.class);

    /**
     * 构建寻源日志明细对象
     * @param sourceFindOptTypeEnum
     * @param sourceExecuteContextVo
     * @return
     */
    private static SourceLogDetailRespDto buildAndSetSourceLogRespDto(SourceFindOptTypeEnum sourceFindOptTypeEnum, SourceExecuteContextVo sourceExecuteContextVo, String resultMsg) {
        // The new record's link id is filled only when the context has a current clue; otherwise
        // it stays unset.
        SourceLogDetailRespDto sourceLogDetailRespDto = new SourceLogDetailRespDto();
        if (sourceExecuteContextVo.getCurrentClueActRespDto() != null) {
            sourceLogDetailRespDto.setLinkClueId(sourceExecuteContextVo.getCurrentClueActRespDto().getId());
        }
        Optional<List<SourceLogDetailRespDto>> optional = Optional.ofNullable(sourceExecuteContextVo.getSourceLogDetailRespDtoList());
        // Sort number is the current list size plus one, so a context with no list yet gives 1.
        // Callers call this inside add(...), so the size is read before the record is appended:
        // with 3 existing records the new one gets 4.
        sourceLogDetailRespDto.setSgFindOptSort(optional.map(List::size).orElse(0) + 1);
        sourceLogDetailRespDto.setSgFindOptTime(new Date());
        sourceLogDetailRespDto.setSgFindOptType(sourceFindOptTypeEnum.getCode());
        sourceLogDetailRespDto.setSgFindOptResult(resultMsg);
        return sourceLogDetailRespDto;
    }

    /**
     * 补充结果返回
     * @param sourceExecuteContextVo 寻源数据操作
     * @param result 结果行
     * @param failMsg 错误提示
     */
    public static SourceOrderResultRespDto completionSourceOrderResultRespDtoByFailMsg(SourceFindOptTypeEnum sourceFindOptTypeEnum, SourceExecuteContextVo sourceExecuteContextVo, SourceOrderResultRespDto result, String failMsg) {
        // Mutates and returns the same result object, marking it as failed with the given message
        // before the log record is added.
        result.setSgStatus(SourceStatusEnum.SOURCE_FAIL.getCode());
        result.setSgFailResultDesc(failMsg);
        // When the context already has a list, this is that very list, so the add below changes
        // the context directly.
        List<SourceLogDetailRespDto> sourceLogDetailRespDtoList = Optional.ofNullable(sourceExecuteContextVo.getSourceLogDetailRespDtoList()).orElse(new ArrayList<>());
        // 构建寻源日志对象
        sourceLogDetailRespDtoList.add(buildAndSetSourceLogRespDto(sourceFindOptTypeEnum, sourceExecuteContextVo, failMsg));
        // 赋值寻源日志集合
        if (sourceExecuteContextVo.getSourceLogDetailRespDtoList() == null) {
            // Only a freshly created list has to be stored back; an existing list already received
            // the record.
            sourceExecuteContextVo.setSourceLogDetailRespDtoList(sourceLogDetailRespDtoList);
        }
        // 构建业务异常并记录错误日志
        Exception exception = SourceExceptionCode.SOURCE_EXECUTE_FAIL_EXCEPTION.buildBizException(new String[]{
                sourceExecuteContextVo.getOrderDetailRespDto().getSgOrderNo() + "寻源失败:" + failMsg});
        // The business exception is only built to carry the order number and message into the
        // error log with a stack trace; it is never thrown, so the caller keeps control and gets
        // the failed result back. getOrderDetailRespDto must be non-null here.
        logger.error(exception.getMessage(), exception);
        return result;
    }

    /**
     * 保存寻源日志
     * @param sourceFindOptTypeEnum
     * @param sourceExecuteContextVo
     * @param msg
     */
    public static void saveOrderResourceLog(SourceFindOptTypeEnum sourceFindOptTypeEnum, SourceExecuteContextVo sourceExecuteContextVo, String msg) {
        // Same append-or-create pattern as the failure helper, with the caller's text as the
        // record result and no status change.
        List<SourceLogDetailRespDto> sourceLogDetailRespDtoList = Optional.ofNullable(sourceExecuteContextVo.getSourceLogDetailRespDtoList()).orElse(new ArrayList<>());
        sourceLogDetailRespDtoList.add(buildAndSetSourceLogRespDto(sourceFindOptTypeEnum, sourceExecuteContextVo, msg));
        // 赋值寻源日志集合
        if (sourceExecuteContextVo.getSourceLogDetailRespDtoList() == null) {
            // Reached only when the context had no list, so later calls reuse this one and keep
            // numbering in sequence.
            sourceExecuteContextVo.setSourceLogDetailRespDtoList(sourceLogDetailRespDtoList);
        }
    }

    /**
     * 保存仓组规则总分计算结果挂单逻辑日志
     * @param sourceFindOptTypeEnum
     * @param sourceExecuteContextVo
     * @param clueWarehouseGroupTypeGroupVo
     * @param sourceGroupRuleScoreResultGroupVoList
     */
    public static void saveOrderResourceGroupRuleScoreResultLog(SourceFindOptTypeEnum sourceFindOptTypeEnum, SourceExecuteContextVo sourceExecuteContextVo, ClueWarehouseGroupTypeGroupVo clueWarehouseGroupTypeGroupVo, List<SourceGroupRuleScoreResultGroupVo> sourceGroupRuleScoreResultGroupVoList) {
        List<SourceLogDetailRespDto> sourceLogDetailRespDtoList = Optional.ofNullable(sourceExecuteContextVo.getSourceLogDetailRespDtoList()).orElse(new ArrayList<>());
        // The record text is the group's type plus every warehouse's score, as formatted by
        // buildGroupRuleScoreResultListString.
        sourceLogDetailRespDtoList.add(buildAndSetSourceLogRespDto(sourceFindOptTypeEnum, sourceExecuteContextVo, buildGroupRuleScoreResultListString(clueWarehouseGroupTypeGroupVo, sourceGroupRuleScoreResultGroupVoList)));
        // 赋值寻源日志集合
        if (sourceExecuteContextVo.getSourceLogDetailRespDtoList() == null) {
            // Attach the new list only when the context had none, as in the other save methods.
            sourceExecuteContextVo.setSourceLogDetailRespDtoList(sourceLogDetailRespDtoList);
        }
    }

    /**
     * 保存寻源日志，带对象列表
     * @param sourceFindOptTypeEnum
     * @param sourceExecuteContextVo
     * @param clueWarehouseGroupTypeGroupVos
     */
    public static void saveOrderResourceLog(SourceFindOptTypeEnum sourceFindOptTypeEnum, SourceExecuteContextVo sourceExecuteContextVo, List<ClueWarehouseGroupTypeGroupVo> clueWarehouseGroupTypeGroupVos) {
        List<SourceLogDetailRespDto> sourceLogDetailRespDtoList = Optional.ofNullable(sourceExecuteContextVo.getSourceLogDetailRespDtoList()).orElse(new ArrayList<>());
        // Prefixes the operation type's description to the per-group warehouse text, separated by
        // one space.
        sourceLogDetailRespDtoList.add(buildAndSetSourceLogRespDto(sourceFindOptTypeEnum, sourceExecuteContextVo, sourceFindOptTypeEnum.getDesc() + " " + buildWarehouseGroupListString(clueWarehouseGroupTypeGroupVos)));
        // 赋值寻源日志集合
        if (sourceExecuteContextVo.getSourceLogDetailRespDtoList() == null) {
            // Attach the new list only when the context had none, as in the other save methods.
            sourceExecuteContextVo.setSourceLogDetailRespDtoList(sourceLogDetailRespDtoList);
        }
    }

    /**
     * 构建仓组列表集合字符串
     * @param clueWarehouseGroupTypeGroupVos
     */
    private static String buildWarehouseGroupListString(List<ClueWarehouseGroupTypeGroupVo> clueWarehouseGroupTypeGroupVos){
        // Produces one bracket per group in list order; a null list throws, an empty one yields an
        // empty string.
        StringBuilder stringBuilder = new StringBuilder();
        clueWarehouseGroupTypeGroupVos.forEach(vo -> {
            // The count is the number of warehouses in the group, 0 when that list is null. A
            // group with no warehouses renders as "【desc，0】" with no names.
            stringBuilder.append("【").append(vo.getClueWarehouseGroupTypeEnum().getDesc()).append("，").append(Optional.ofNullable(vo.getCsLogicWarehousePageRespDtoList()).map(List::size).orElse(0));
            if(CollectionUtils.isNotEmpty(vo.getCsLogicWarehousePageRespDtoList())){
                // Each warehouse is code and name run together. Example: two warehouses A01/East
                // and B02/West give "【desc，2，A01East，B02West】".
                stringBuilder.append("，").append(String.join("，", vo.getCsLogicWarehousePageRespDtoList().stream().map(dto -> dto.getWarehouseCode() + dto.getWarehouseName()).collect(Collectors.toList()).toArray(new String[vo.getCsLogicWarehousePageRespDtoList().size()])));
            }
            stringBuilder.append("】");
        });
        return stringBuilder.toString();
    }

    /**
     * 构建仓组总分计算列表集合字符串
     * @param clueWarehouseGroupTypeGroupVo
     * @param sourceGroupRuleScoreResultGroupVoList
     */
    public static String buildGroupRuleScoreResultListString(ClueWarehouseGroupTypeGroupVo clueWarehouseGroupTypeGroupVo, List<SourceGroupRuleScoreResultGroupVo> sourceGroupRuleScoreResultGroupVoList){
        // Output looks like "【type】计算得分【A01East，85；B02West，70】", with entries in list order. An
        // empty score list leaves the second bracket empty.
        StringBuilder stringBuilder = new StringBuilder();
        // The type description comes from the group's act record through
        // ClueWarehouseGroupTypeEnum.forCode, so that record must be present on the group.
        stringBuilder.append("【").append(ClueWarehouseGroupTypeEnum.forCode(clueWarehouseGroupTypeGroupVo.getClueWarehouseGroupActRespDto().getWarehouseGroupType()).desc).append("】");
        stringBuilder.append("计算得分").append("【");
        // Each score entry needs its warehouse DTO; the score is appended with its default string
        // form.
        stringBuilder.append(String.join("；", sourceGroupRuleScoreResultGroupVoList.stream().map(vo -> vo.getCsLogicWarehousePageRespDto().getWarehouseCode() + vo.getCsLogicWarehousePageRespDto().getWarehouseName() + "，" + vo.getWarehouseResultScore()).collect(Collectors.toList()).toArray(new String[sourceGroupRuleScoreResultGroupVoList.size()])));
        stringBuilder.append("】");
        return stringBuilder.toString();
    }

    /**
     * 构建仓库级别的商品匹配，用于记录日志
     * @param resultRespDtoList
     */
    public static List<String> buildWarehouseItemMatchListString(List<OrderItemResultRespDto> resultRespDtoList){
        // Returns null rather than an empty list for null or empty input, so callers must handle
        // null.
        if(CollectionUtils.isEmpty(resultRespDtoList)){
            return null;
        }
        // 按照逻辑仓分组
        Map<Long, String> resultStringMap = new HashMap<>();
        // Groups rows by delivery warehouse id; a row with a null id makes groupingBy throw.
        Map<Long, List<OrderItemResultRespDto>> listMap = resultRespDtoList.stream().collect(Collectors.groupingBy(OrderItemResultRespDto::getDeliveryLogicWarehouseId));
        listMap.forEach((k,v) -> {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("【").append(v.get(0).getDeliveryLogicWarehouseCode() + v.get(0).getDeliveryLogicWarehouseName()).append("】");
            stringBuilder.append("匹配").append("商品");
            // Inside one warehouse, rows with the same SKU merge into one map whose delivery and
            // in-transit quantities are summed. Both quantities must be non-null when a SKU
            // repeats, since the merge casts and adds them.
            Map<String, Map<String, Object>> itemMap = v.stream().collect(Collectors.toMap(OrderItemResultRespDto::getLinkItemSkuCode,v1-> {
                Map<String, Object> dtoMap = new HashMap<>();
                dtoMap.put("skuCode", v1.getLinkItemSkuCode());
                dtoMap.put("deliveryItemNum", v1.getDeliveryItemNum());
                dtoMap.put("ztWarehouseItemNum", v1.getZtDeliveryWarehouseItemNum());
                return dtoMap;
            }, (v1,v2) -> {
                // Example: rows (W1,S1,2,0) and (W1,S1,3,1) merge to S1 with delivery 5 and
                // in-transit 1.
                v1.put("deliveryItemNum", ((BigDecimal) v1.get("deliveryItemNum")).add(((BigDecimal) v2.get("deliveryItemNum"))));
                v1.put("ztWarehouseItemNum", ((BigDecimal) v1.get("ztWarehouseItemNum")).add((BigDecimal) v2.get("ztWarehouseItemNum")));
                return v1;
            }));
            // SKU order inside a warehouse follows HashMap iteration, not input order. intValue
            // drops any fractional part.
            itemMap.forEach((ik,iv) -> {
                stringBuilder.append("【").append(iv.get("skuCode")).append("，").append(((BigDecimal)iv.get("deliveryItemNum")).intValue())
                        .append("，").append("可寻源在途").append(((BigDecimal)iv.get("ztWarehouseItemNum")).intValue()).append("】");
            });
            resultStringMap.put(k, stringBuilder.toString());
        });
        // 按逻辑仓在原始明细中首次出现的顺序输出
        List<String> resultStringList = new ArrayList<>();
        // Warehouse strings come out in the order each id first appears in the input. Rows
        // W1,W2,W1 yield [W1 text, W2 text], whatever order the HashMap holds them in.
        List<Long> sortList = resultRespDtoList.stream().map(OrderItemResultRespDto::getDeliveryLogicWarehouseId).distinct().collect(Collectors.toList());
        sortList.forEach(id -> resultStringList.add(resultStringMap.get(id)));
        return resultStringList;
    }

    /**
     * 构建商品批次级别的匹配明细，用于记录日志
     * @param resultRespDtoList
     */
    public static String buildWarehouseItemBatchMatchListString(List<OrderItemResultRespDto> resultRespDtoList){
        // Null or empty input gives null, not an empty header.
        if(CollectionUtils.isEmpty(resultRespDtoList)){
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("分组匹配商品批次明细 ");
        // One line per input row in input order, with no merging: SKU, batch, quantity, in-transit
        // quantity and warehouse name. Both quantities must be non-null.
        for(OrderItemResultRespDto orderItemRespDto:resultRespDtoList){
            stringBuilder.append("\n").append("【").append(orderItemRespDto.getLinkItemSkuCode()).append("，")
                    .append(orderItemRespDto.getDeliveryItemBatchNo()).append("，").append(orderItemRespDto.getDeliveryItemNum().intValue())
                    .append("，").append("可寻源在途").append(orderItemRespDto.getZtDeliveryWarehouseItemNum().intValue())
                    .append("，").append(orderItemRespDto.getDeliveryLogicWarehouseName()).append("】");
        }
        return stringBuilder.toString();
    }

    /**
     * 构建仓库准入集合字符串
     * @param csLogicWarehousePageRespDtoList
     */
    public static String buildWarehouseAccessListString(List<DgLogicWarehouseDto> csLogicWarehousePageRespDtoList){
        // Plain code；name bracket per warehouse in list order; an empty list gives an empty string
        // and a null list throws.
        StringBuilder stringBuilder = new StringBuilder();
        csLogicWarehousePageRespDtoList.forEach(vo -> {
            stringBuilder.append("【").append(vo.getWarehouseCode()).append("；").append(vo.getWarehouseName()).append("】");
        });
        return stringBuilder.toString();
    }

    /**
     * 构建仓库准入集合字符串，按逻辑仓汇总商品数量及在途数量展示
     * @param resultRespDtoList
     */
    public static String buildWarehouseAccessListStringByResultItemList(List<OrderItemResultRespDto> resultRespDtoList){
        // 分组 库存总数累加
        Map<Long, OrderItemResultRespDto> groupMap = resultRespDtoList.stream().collect(Collectors.toMap(OrderItemResultRespDto::getDeliveryLogicWarehouseId, v1 -> v1, (v1, v2) -> v1));
        // Three maps share the warehouse-id key: the first row per id supplies code and name, and
        // the other two sum delivery and in-transit quantities. A null quantity makes toMap throw.
        // Example: W1 rows with 2 and 3 give 5.
        Map<Long, BigDecimal> itemNumMap = resultRespDtoList.stream().collect(Collectors.toMap(OrderItemResultRespDto::getDeliveryLogicWarehouseId, OrderItemResultRespDto::getDeliveryItemNum, (v1, v2) -> v1.add(v2)));
        Map<Long, BigDecimal> itemZtNumMap = resultRespDtoList.stream().collect(Collectors.toMap(OrderItemResultRespDto::getDeliveryLogicWarehouseId, OrderItemResultRespDto::getZtDeliveryWarehouseItemNum, (v1, v2) -> v1.add(v2)));

        StringBuilder stringBuilder = new StringBuilder();
        // Warehouse order follows HashMap iteration. There is no empty check, so empty input gives
        // an empty string and null input throws.
        groupMap.forEach((k,v) -> {
            stringBuilder.append("【").append(v.getDeliveryLogicWarehouseCode()).append("；").append(v.getDeliveryLogicWarehouseName()).append("，")
                    .append(itemNumMap.get(k).intValue()).append("，").append("可寻源在途").append(itemZtNumMap.get(k).intValue()).append("】");
        });
        return stringBuilder.toString();
    }

    /**
     * 计算距离
     * @param centerLon
     * @param centerLat
     * @param targetLon
     * @param targetLat
     * @return
     */
    public static BigDecimal distance(BigDecimal centerLon, BigDecimal centerLat, BigDecimal targetLon, BigDecimal targetLat){
        // Each absolute coordinate difference is multiplied by its own fixed factor, then the two
        // products are combined as a hypotenuse.
        BigDecimal jl_jd = new BigDecimal("102834.74258026089786013677476285");
        BigDecimal jl_wd = new BigDecimal("111712.69150641055729984301412873");
        BigDecimal latDistance = centerLat.subtract(targetLat).abs().multiply(jl_wd);
        BigDecimal lonDistance = centerLon.subtract(targetLon).abs().multiply(jl_jd);
        // The square root is taken in double precision, so the result carries double accuracy
        // only. Example: equal longitudes and a latitude difference of 1 return the latitude
        // factor itself, through a double.
        return new BigDecimal(Math.sqrt(((lonDistance.multiply(lonDistance)).add(latDistance.multiply(latDistance))).doubleValue()));
    }

    /**
     * 构建商品匹配失败异常信息
     * @param sourceExecuteContextVo
     * @return
     */
    public static String buildWarehouseItemMatchErrorListString(List<OrderItemRespDto> resultRespDtoList, List<OrderItemResultRespDto> resultRespList, SourceExecuteContextVo sourceExecuteContextVo){
        // Null or empty order rows give null. getCurrentClueActRespDto must be non-null for any
        // non-empty input, since every SKU reads its single-warehouse flag.
        if(CollectionUtils.isEmpty(resultRespDtoList)){
            return null;
        }
        // Blacklisted SKU codes are collected first, so each SKU's reason can tell a blacklist hit
        // apart from a stock shortage.
        List<String> blackItemCodeList = Lists.newArrayList();
        // 需要考虑黑名单的情况，需要区分是黑名单，还是库存不足；还有一种情况，就是库存真的不足
        // 取出命中黑名单的商品列表
        if(CollectionUtils.isNotEmpty(sourceExecuteContextVo.getHitClueItemBlacklist())) {
            blackItemCodeList = sourceExecuteContextVo.getHitClueItemBlacklist().stream().map(ClueWarehouseItemBlackListRespDto::getSkuCode).collect(Collectors.toList());
        }

        StringBuilder stringBuilder = new StringBuilder();
        // 将订单明细分组
        Map<String, List<OrderItemRespDto>> itemInfoGroupMap = resultRespDtoList.stream().collect(Collectors.groupingBy(OrderItemRespDto::getItemSkuCode));
        for(String skuCode : itemInfoGroupMap.keySet()){
            List<OrderItemRespDto> orderItemRespDtos = itemInfoGroupMap.get(skuCode);
            // 订单明细所需数量
            BigDecimal origItemNum = orderItemRespDtos.stream().map(OrderItemRespDto::getOrigItemNum).reduce(BigDecimal.ZERO, BigDecimal::add);
            // 订单明细缺货数量
            BigDecimal itemNum = orderItemRespDtos.stream().map(OrderItemRespDto::getItemNum).reduce(BigDecimal.ZERO, BigDecimal::add);
            // 逻辑仓可售库存
            BigDecimal availableNum = BigDecimal.ZERO;
            // Available stock is summed across every warehouse listed for the SKU; a missing map
            // or SKU gives 0.
            if(Objects.nonNull(sourceExecuteContextVo.getLogicWarehouseStockMap())){
                availableNum = sourceExecuteContextVo.getLogicWarehouseStockMap().getOrDefault(skuCode, new ArrayList<>()).stream().map(CsInventoryBasicsQueryRespDto::getAvailable).reduce(BigDecimal.ZERO, BigDecimal::add);
            }
            // 逻辑仓在途库存
            BigDecimal ztWarehouseItemNum = BigDecimal.ZERO;
            // In-transit stock is summed the same way from the separate in-transit map.
            if(Objects.nonNull(sourceExecuteContextVo.getZtWarehouseStockMap())){
                ztWarehouseItemNum = sourceExecuteContextVo.getZtWarehouseStockMap().getOrDefault(skuCode, new ArrayList<>()).stream().map(WarehouseInventoryVo::getZtSurplusStock).reduce(BigDecimal.ZERO, BigDecimal::add);
            }
            stringBuilder.append("\n");
            stringBuilder.append("【").append("商品长编码").append(skuCode);
            // When single-warehouse delivery is enabled, the line states that no one warehouse can
            // cover the SKU.
            if(EnableEnum.ENABLE.getCode().equals(sourceExecuteContextVo.getCurrentClueActRespDto().getSingleWarehouseDelivery())) {
                stringBuilder.append("无法单仓满足库存");
            }
            stringBuilder.append("，").append("订单明细所需").append(origItemNum.intValue());

            // Only when the flag is disabled are the summed available, in-transit and shortage
            // figures shown. A flag equal to neither code shows just the required quantity.
            if(EnableEnum.DISABLE.getCode().equals(sourceExecuteContextVo.getCurrentClueActRespDto().getSingleWarehouseDelivery())) {
                stringBuilder.append("，").append("可寻源").append(availableNum.intValue());
                stringBuilder.append("，").append("可寻源在途").append(ztWarehouseItemNum.intValue());
                stringBuilder.append("，").append("缺货").append(itemNum.intValue());
            }
            if(EnableEnum.ENABLE.getCode().equals(sourceExecuteContextVo.getCurrentClueActRespDto().getSingleWarehouseDelivery())) {
                // In single-warehouse mode, each entry of the current group inventory map is
                // checked for this SKU, so getCurrentWarehouseGroupTotalInventoryDtoMap must be
                // non-null here.
                sourceExecuteContextVo.getCurrentWarehouseGroupTotalInventoryDtoMap().forEach((k, v) -> {
                    WarehouseInventoryVo warehouseInventoryVo = v.get(skuCode);
                    if (Objects.nonNull(warehouseInventoryVo)) {
                        // 逻辑仓可售库存
                        BigDecimal surplusStock = BigDecimal.ZERO;
                        if (Objects.nonNull(sourceExecuteContextVo.getLogicWarehouseStockMap())) {
                            // Per-warehouse figures sum only the stock rows whose warehouse code
                            // equals this warehouse's code.
                            surplusStock = sourceExecuteContextVo.getLogicWarehouseStockMap().getOrDefault(skuCode, new ArrayList<>()).stream().filter(dto -> Objects.equals(dto.getWarehouseCode(), warehouseInventoryVo.getWarehouseCode())).map(CsInventoryBasicsQueryRespDto::getAvailable).reduce(BigDecimal.ZERO, BigDecimal::add);
                        }
                        // 逻辑仓在途库存
                        BigDecimal ztSaleable = BigDecimal.ZERO;
                        if (Objects.nonNull(sourceExecuteContextVo.getZtWarehouseStockMap())) {
                            ztSaleable = sourceExecuteContextVo.getZtWarehouseStockMap().getOrDefault(skuCode, new ArrayList<>()).stream().filter(dto -> Objects.equals(dto.getWarehouseCode(), warehouseInventoryVo.getWarehouseCode())).map(WarehouseInventoryVo::getZtSurplusStock).reduce(BigDecimal.ZERO, BigDecimal::add);
                        }

                        stringBuilder.append("；");
                        stringBuilder.append(warehouseInventoryVo.getWarehouseName());
                        stringBuilder.append("[" + warehouseInventoryVo.getWarehouseCode() + "]");
                        stringBuilder.append("可寻源");
                        stringBuilder.append(surplusStock.intValue());
                        stringBuilder.append("，").append("可寻源在途").append(ztSaleable.intValue());
                    }
                });
            }

            // Blacklist wins over shortage. A SKU that is not blacklisted and has a zero shortage
            // gets no reason.
            if(blackItemCodeList.contains(skuCode)){
                stringBuilder.append("，").append("原因").append("：").append("商品黑名单");
            }else if(itemNum.compareTo(BigDecimal.ZERO) > 0 ){
                stringBuilder.append("，").append("原因").append("：").append("库存不足");
            }

            stringBuilder.append("】");

        }
        return stringBuilder.toString();
    }

    /**
     * 构建商品黑名单列表，用于记录日志
     * @param sourceExecuteContextVo
     */
    public static String buildSourceItemBlackByResultItemList(SourceExecuteContextVo sourceExecuteContextVo){
        // Null or empty blacklist hits on the context give null.
        if(CollectionUtils.isEmpty(sourceExecuteContextVo.getHitClueItemBlacklist())){
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("命中商品黑名单明细 ");
        // One line per blacklist hit in list order, each showing item name and SKU.
        for(ClueWarehouseItemBlackListRespDto itemBlackListRespDto:sourceExecuteContextVo.getHitClueItemBlacklist()){
            stringBuilder.append("\n").append("【").append(itemBlackListRespDto.getItemName()).append("，")
                    .append(itemBlackListRespDto.getSkuCode());
            // The batch number is appended only when it is non-empty, so SKU-level entries show no
            // batch.
            if(StringUtils.isNotEmpty(itemBlackListRespDto.getBatchNo())) {
                stringBuilder.append("，").append(itemBlackListRespDto.getBatchNo());
            }
            stringBuilder.append("】");
        }
        return stringBuilder.toString();
    }
}
