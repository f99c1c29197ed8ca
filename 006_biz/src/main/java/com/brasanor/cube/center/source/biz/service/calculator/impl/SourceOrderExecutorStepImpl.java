/*
 * Implements the order-sourcing steps that a caller runs in sequence. buildContextStep gathers the
 * order's warehouse, channel and dictionary data into a SourceExecuteContextVo.
 * matchSourceClueListStep picks the strategies (clues) whose match attributes cover the order, and
 * calculationSourceResultStep hands the first loaded clue to SourceOrderGroupCalculator.
 * matchNotSplitOrderWhiteListStep rejects results that would split the order against channel,
 * count or white-list rules, and saveSourceZtNumStep flags successful results for in-transit
 * preemption. The context object is the shared state: steps read fields that earlier steps stored
 * there, such as the matched clue ids and the current clue. A result that splits across warehouses
 * also starts a per-SKU stock analysis on a background thread, which never changes the result.
 */
package com.brasanor.cube.center.source.biz.service.calculator.impl;

import com.alibaba.fastjson.JSON;
import com.aliyun.openservices.shade.com.google.common.collect.Lists;
import com.brasanor.app.ServiceContext;
import com.brasanor.cube.center.source.api.constant.ClueSuitSelectTypeEnum;
import com.brasanor.cube.center.source.api.constant.ClueSuitTypeEnum;
import com.brasanor.cube.center.source.api.constant.EnableEnum;
import com.brasanor.cube.center.source.api.constant.SourceFindOptTypeEnum;
import com.brasanor.cube.center.source.api.constant.SourceSplitLogicFlagEnum;
import com.brasanor.cube.center.source.api.constant.SourceStatusEnum;
import com.brasanor.cube.center.source.api.constant.SourceTypeEnum;
import com.brasanor.cube.center.source.api.dto.request.DismantleWhiteReqDto;
import com.brasanor.cube.center.source.api.dto.response.ClueActRespDto;
import com.brasanor.cube.center.source.api.dto.response.ClueSuitAttributeRespDto;
import com.brasanor.cube.center.source.api.dto.response.DismantleWhiteRespDto;
import com.brasanor.cube.center.source.api.dto.response.OrderDetailRespDto;
import com.brasanor.cube.center.source.api.dto.response.OrderItemRespDto;
import com.brasanor.cube.center.source.api.dto.response.OrderItemResultRespDto;
import com.brasanor.cube.center.source.api.dto.response.SourceOrderResultRespDto;
import com.brasanor.cube.center.source.api.exception.SourceAssert;
import com.brasanor.cube.center.source.api.exception.SourceExceptionCode;
import com.brasanor.cube.center.source.biz.service.IClueService;
import com.brasanor.cube.center.source.biz.service.IClueSuitAttributeService;
import com.brasanor.cube.center.source.biz.service.IClueWarehouseGroupRuleDeliveryService;
import com.brasanor.cube.center.source.biz.service.IDismantleWhiteService;
import com.brasanor.cube.center.source.biz.service.IPhysicsWarehouseDisableService;
import com.brasanor.cube.center.source.biz.service.ISaleOrderZtService;
import com.brasanor.cube.center.source.biz.service.ISplitStockRecordService;
import com.brasanor.cube.center.source.biz.service.calculator.SourceOrderExecutorStep;
import com.brasanor.cube.center.source.biz.service.calculator.SourceOrderGroupCalculator;
import com.brasanor.cube.center.source.biz.service.impl.WarehouseDataQuery;
import com.brasanor.cube.center.source.biz.utils.SourceExecuteUtils;
import com.brasanor.cube.center.source.biz.vo.SourceExecuteContextVo;
import com.brasanor.cube.center.source.biz.vo.SourceOrderExecuteResultVo;
import com.brasanor.cube.center.source.dao.eo.SaleOrderZtEo;
import com.brasanor.cube.center.source.dao.eo.SplitStockRecordEo;
import com.brasanor.cube.commons.exceptions.BizException;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.brasanor.icommerce.utils.RestResponseHelper;
import com.brasanor.tcbj.api.dto.response.IntransitCargoRespDto;
import com.brasanor.tcbj.api.dto.response.LogicWarehouseRespDto;
import com.brasanor.yundt.cube.center.data.api.IPcpDictApi;
import com.brasanor.yundt.cube.center.data.api.dto.DictDto;
import com.brasanor.yundt.cube.center.inventory.dto.response.cs.warehouse.CsChannelWarehouseRespDto;
import com.brasanor.yundt.cube.center.inventory.dto.response.cs.warehouse.CsLogicWarehousePageRespDto;
import com.brasanor.yundt.cube.center.inventory.dto.response.cs.warehouse.CsLogicWarehouseRespDto;
import com.brasanor.yundt.cube.center.inventory.enums.CsLogicWarehouseQualityEnum;
import com.brasanor.yundt.cube.center.inventory.enums.CsWarehouseClassifyEnum;
import com.brasanor.yundt.cube.center.inventory.enums.CsWarehouseTypeEnum;
import com.brasanor.yundt.cube.center.inventory.share.api.dto.response.ChannelWarehouseRespDto;
import com.brasanor.yundt.cube.center.trade.api.constant.SaleOrderStatusEnum;
import com.brasanor.yundt.cube.center.trade.api.dto.request.SaleOrderQueryReqDto;
import com.brasanor.yundt.cube.center.trade.api.dto.response.BizSaleOrderRespDto;
import com.brasanor.yundt.cube.center.trade.api.dto.response.SaleOrderRespDto;
import com.brasanor.yundt.cube.center.trade.api.query.ISaleOrderQueryApi;
import com.yunxi.dg.base.center.report.dto.inventory.DgLogicInventoryDto;
import com.yunxi.dg.base.center.report.dto.inventory.DgLogicInventoryTotalDto;
import com.yunxi.dg.base.center.report.dto.inventory.DgLogicWarehouseDto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 订单执行器每个环节实现
 */
@Service
public class SourceOrderExecutorStepImpl implements SourceOrderExecutorStep {

    private static final Logger logger = LoggerFactory.getLogger(SourceOrderExecutorStepImpl.class);
    /**
     * Holds the keys for match-everything attribute rows, one per suit type and seven in all, each
     * the ALL select code and a suit type joined by underscores. The set is filled once in the
     * static block, and matchSourceClueListStep copies it on each call before adding
     * order-specific keys.
     */
    private static final Set<String> ALL_MATCH_CODE_SET = new HashSet<>();

    /**
     * Cargo escheatage id that wait-inspection warehouses must carry to count as same-physical
     * inspection stock in getLogicWarehouseRespDtos. The Spring property overrides it, and the
     * field initializer keeps the same default when the bean is built without property injection.
     */
    @Value("${center.source.execute.cargoEscheatage:0102}")
    private String cargoEscheatage = "0102";

    /**
     * Source of the warehouse and inventory lookups in this class: logic and channel warehouses,
     * share-center channel warehouses, in-transit warehouses and inventory balances.
     */
    @Resource
    private WarehouseDataQuery warehouseDataQuery;
    @Resource
    private IClueSuitAttributeService clueSuitAttributeService;
    @Resource
    private IPhysicsWarehouseDisableService physicsWarehouseDisableService;
    @Resource
    private IDismantleWhiteService dismantleWhiteService;
    @Resource
    private IPcpDictApi pcpDictApi;
    @Resource
    private IClueService clueService;
    /**
     * Runs the warehouse-group calculation for the clue stored as current in the context. It
     * receives only the context, so that clue must be set before the call.
     */
    @Resource
    private SourceOrderGroupCalculator sourceOrderGroupCalculator;
    @Resource
    private IClueWarehouseGroupRuleDeliveryService clueWarehouseGroupRuleDeliveryService;

    /**
     * Trade-center query used by the split-count check to find the sourced order's main order and
     * the other valid child orders under it.
     */
    @Resource
    private ISaleOrderQueryApi saleOrderQueryApi;

    /**
     * Receives the split stock analysis records built on the background task in
     * saveSplitStockInfo, as one batch per order.
     */
    @Resource
    private ISplitStockRecordService splitStockRecordService;

    @Resource
    private ISaleOrderZtService saleOrderZtService;

    static {
        //扫描所有没有配置满足组的条件编码
        ALL_MATCH_CODE_SET.add(ClueSuitSelectTypeEnum.ALL.getCode() + "_" + ClueSuitTypeEnum.HIT_WAREHOUSE + "_" + ClueSuitSelectTypeEnum.ALL.getCode());
        ALL_MATCH_CODE_SET.add(ClueSuitSelectTypeEnum.ALL.getCode() + "_" + ClueSuitTypeEnum.HIT_ORDER_TYPE + "_" + ClueSuitSelectTypeEnum.ALL.getCode());
        ALL_MATCH_CODE_SET.add(ClueSuitSelectTypeEnum.ALL.getCode() + "_" + ClueSuitTypeEnum.HIT_CUSTOMER + "_" + ClueSuitSelectTypeEnum.ALL.getCode());
        ALL_MATCH_CODE_SET.add(ClueSuitSelectTypeEnum.ALL.getCode() + "_" + ClueSuitTypeEnum.HIT_CHANNEL + "_" + ClueSuitSelectTypeEnum.ALL.getCode());
        ALL_MATCH_CODE_SET.add(ClueSuitSelectTypeEnum.ALL.getCode() + "_" + ClueSuitTypeEnum.HIT_ORGANIZATION + "_" + ClueSuitSelectTypeEnum.ALL.getCode());
        ALL_MATCH_CODE_SET.add(ClueSuitSelectTypeEnum.ALL.getCode() + "_" + ClueSuitTypeEnum.HIT_CHANNEL_WAREHOUSE + "_" + ClueSuitSelectTypeEnum.ALL.getCode());
        ALL_MATCH_CODE_SET.add(ClueSuitSelectTypeEnum.ALL.getCode() + "_" + ClueSuitTypeEnum.HIT_VIRTUAL_WAREHOUSE + "_" + ClueSuitSelectTypeEnum.ALL.getCode());
    }

    @Override
    public SourceExecuteContextVo buildContextStep(OrderDetailRespDto orderDetailRespDto) {
        // The context starts with the order and a working copy of its items. Everything below only
        // adds lookup data to it, and any failure abandons the half-built context.
        SourceExecuteContextVo sourceExecuteContextVo = buildSourceExecuteContextVo(orderDetailRespDto);
        try {
            DgLogicInventoryDto csLogicWarehouseDetailRespDto = null;
            //有逻辑仓id
            if (Objects.nonNull(sourceExecuteContextVo.getOrderDetailRespDto().getLinkOrderLogicWarehouseId())) {
                // Optional lookup: when the order carries a logic warehouse id, its detail becomes
                // the context default. Without an id the default stays unset.
                csLogicWarehouseDetailRespDto =  warehouseDataQuery.queryCsLogicWarehousePageRespDtoByWarehouseId(sourceExecuteContextVo.
                        getOrderDetailRespDto().getLinkOrderLogicWarehouseId());
                sourceExecuteContextVo.setDefaultCsLogicWarehouseDetailRespDto(csLogicWarehouseDetailRespDto);
            }
            sourceExecuteContextVo.getOrderDetailRespDto().getOrganizationCode();
            //订单逻辑仓参与指定RDC寻源
            if (StringUtils.isNotEmpty(orderDetailRespDto.getStoragePlace())) {
                // A storage place restricts sourcing to the logic warehouses linked to that code.
                // An empty result aborts the whole build through SourceAssert with the data-empty
                // code and the storage place as detail.
                List<CsLogicWarehouseRespDto> csLogicWarehouseRespDtos =
                        warehouseDataQuery.queryLogicWarehouseRefByvirtualWarehouseCode(orderDetailRespDto.getStoragePlace());
                //为空则直接退出
                SourceAssert.notEmpty(csLogicWarehouseRespDtos, SourceExceptionCode.SOURCE_EXECUTE_DATA_QUERY_EMPTY,
                        "供货仓对应逻辑仓", orderDetailRespDto.getStoragePlace());
                sourceExecuteContextVo.setRdcLogicWarehousePageRespDtoList(csLogicWarehouseRespDtos);
                logger.info("指定RDC下的逻辑仓集合={}", JSON.toJSON(csLogicWarehouseRespDtos));
                // When the order forbids splitting (flag 0), the in-transit set comes from these
                // RDC warehouses. Flag 1 lets the share-center set overwrite it further down. Any
                // other flag value combined with a storage place leaves the set unset by this
                // method.
                if (Objects.equals(orderDetailRespDto.getSgSourceCanSplit(), Integer.valueOf(0))) {
                    //在途仓编码
                    Set<String> ztCodeSet = csLogicWarehouseRespDtos.stream().
                            filter(dto -> Objects.equals(dto.getWarehouseClassify(), CsWarehouseClassifyEnum.IN_TRANSIT.getCode())).
                            map(CsLogicWarehouseRespDto::getWarehouseCode).collect(Collectors.toSet());
                    sourceExecuteContextVo.setCurrentZtLogicCodeSet(ztCodeSet);
                }
            }
            //查询渠道仓
            CsChannelWarehouseRespDto channelWarehouseRespDto =
                    warehouseDataQuery.queryChannelWarehouseRespDtoByWarehouseId(sourceExecuteContextVo.getOrderDetailRespDto().getLinkOrderChannelWarehouseId());
            logger.info("[渠道仓信息]：{}", JSON.toJSONString(channelWarehouseRespDto));
            sourceExecuteContextVo.setCsChannelWarehouseRespDto(channelWarehouseRespDto);
            //拿到对应的共享中心渠道仓
            List<ChannelWarehouseRespDto> channelWarehouseRespDtos = warehouseDataQuery.queryChannelWarehouseByChannelCode(
                    sourceExecuteContextVo.getOrderDetailRespDto().getLinkOrderChannelWarehouseCode());
            // The share-center lookup is by channel warehouse code and must return at least one
            // entry. Only the first entry is used, so extra entries for the same code are ignored.
            if (CollectionUtils.isEmpty(channelWarehouseRespDtos)) {
                throw SourceExceptionCode.SOURCE_EXECUTE_DATA_QUERY_ERROR.buildBizException("共享中心渠道仓");
            }
            ChannelWarehouseRespDto shareChannelWarehouseRespDto = channelWarehouseRespDtos.get(0);
            sourceExecuteContextVo.setShareChannelWarehouseRespDto(shareChannelWarehouseRespDto);
            //拿到共享中心渠道仓的关联的逻辑仓
            List<CsLogicWarehouseRespDto> logicWarehouseList = shareChannelWarehouseRespDto.getLogicWarehouseList();
            // Without logic warehouses linked to the share-center channel warehouse there is
            // nothing to source from, so this is a hard error rather than an empty context.
            if (CollectionUtils.isEmpty(logicWarehouseList)) {
                throw SourceExceptionCode.SOURCE_EXECUTE_DATA_QUERY_ERROR.buildBizException("共享中心渠道仓关联的逻辑仓信息");
            }
            // In-transit codes from the share-center logic warehouses are stored as the channel
            // set unconditionally, whatever the storage place or split flag.
            Set<String> ztCodeSet = logicWarehouseList.stream().
                    filter(dto -> Objects.equals(dto.getWarehouseClassify(), CsWarehouseClassifyEnum.IN_TRANSIT.getCode())).
                    map(CsLogicWarehouseRespDto::getWarehouseCode).collect(Collectors.toSet());
            sourceExecuteContextVo.setCurrentChannelZtLogicCodeSet(ztCodeSet);
            logger.info("在途仓类型逻辑仓集合:{}", JSON.toJSONString(ztCodeSet));

            //未指定供货仓或允许拆单时 使用共享中心的在途仓
            if (StringUtils.isEmpty(orderDetailRespDto.getStoragePlace()) ||
                    Objects.equals(orderDetailRespDto.getSgSourceCanSplit(), Integer.valueOf(1))) {
                // Example: with no storage place, the current set becomes the share-center set.
                // With a storage place and flag 1, it also becomes the share-center set. With a
                // storage place and flag 0, the RDC-derived set from above is kept.
                sourceExecuteContextVo.setCurrentZtLogicCodeSet(ztCodeSet);
            }

            //查询物理仓禁用在途仓库存集合
            sourceExecuteContextVo.setPhysicsWarehouseDisableRespDtoList(physicsWarehouseDisableService.queryList());

            //查询通用配置
            List<DictDto> dictDtoList =
                    RestResponseHelper.extractData(pcpDictApi.queryByGroupCode("COMMON_CONFIG"));
            // Dictionary entries are keyed by code. If the group returns the same code twice, the
            // first entry wins instead of toMap throwing a duplicate-key error.
            sourceExecuteContextVo.setDictDtoMap(dictDtoList.stream().collect(Collectors.toMap(DictDto::getCode, dictDto -> dictDto, (c1, c2) -> c1)));

        } catch (BizException bizException) {
            // Business exceptions pass through unchanged so their codes reach the caller. Any
            // other exception is logged with its stack and rewrapped as a general business
            // exception carrying its message.
            throw bizException;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw SourceExceptionCode.NORMAL_EXCEPTION.buildBizException("构建寻源基础数据失败" + e.getMessage());
        }
        return sourceExecuteContextVo;
    }

    @Override
    public Set<Long> matchSourceClueListStep(SourceExecuteContextVo sourceExecuteContextVo) {
        // Copied so the per-order keys added below stay local to this call and never accumulate in
        // the shared static set.
        Set<String> matchCodeList = new HashSet<>(ALL_MATCH_CODE_SET);
        // Each SELECT key encodes one order attribute, for example the SELECT code, the order-type
        // suit code and the order's type joined by underscores. A null attribute is concatenated
        // as the text null.
        matchCodeList.add(buildSuitMatchCode(ClueSuitSelectTypeEnum.SELECT.getCode(), ClueSuitTypeEnum.HIT_ORDER_TYPE.getCode(), sourceExecuteContextVo.getOrderDetailRespDto().getLinkOrderType()));
        matchCodeList.add(buildSuitMatchCode(ClueSuitSelectTypeEnum.SELECT.getCode(), ClueSuitTypeEnum.HIT_CUSTOMER.getCode(), sourceExecuteContextVo.getOrderDetailRespDto().getLinkOrderCustomerId()));
        matchCodeList.add(buildSuitMatchCode(ClueSuitSelectTypeEnum.SELECT.getCode(), ClueSuitTypeEnum.HIT_CHANNEL.getCode(), sourceExecuteContextVo.getOrderDetailRespDto().getLinkOrderChannelId()));
        matchCodeList.add(buildSuitMatchCode(ClueSuitSelectTypeEnum.SELECT.getCode(), ClueSuitTypeEnum.HIT_WAREHOUSE.getCode(), sourceExecuteContextVo.getOrderDetailRespDto().getLinkOrderLogicWarehouseId()));
        matchCodeList.add(buildSuitMatchCode(ClueSuitSelectTypeEnum.SELECT.getCode(), ClueSuitTypeEnum.HIT_ORGANIZATION.getCode(), sourceExecuteContextVo.getOrderDetailRespDto().getOrganizationId()));
        matchCodeList.add(buildSuitMatchCode(ClueSuitSelectTypeEnum.SELECT.getCode(), ClueSuitTypeEnum.HIT_CHANNEL_WAREHOUSE.getCode(), sourceExecuteContextVo.getOrderDetailRespDto().getLinkOrderChannelWarehouseId()));
        matchCodeList.add(buildSuitMatchCode(ClueSuitSelectTypeEnum.SELECT.getCode(), ClueSuitTypeEnum.HIT_VIRTUAL_WAREHOUSE.getCode(), sourceExecuteContextVo.getOrderDetailRespDto().getStoragePlace()));
        // Returns the attribute rows, across all clues, whose match code is in the set. Finding
        // none aborts with the data-empty error naming the order number.
        List<ClueSuitAttributeRespDto> matchClueIdList = clueSuitAttributeService.queryListByMatchSuitCodeList(matchCodeList);
        //为空则直接退出
        SourceAssert.notEmpty(matchClueIdList, SourceExceptionCode.SOURCE_EXECUTE_DATA_QUERY_EMPTY,
                "寻源策略", sourceExecuteContextVo.getOrderDetailRespDto().getLinkOrderNo());
        // Rows are grouped per clue id so each clue is judged only on the suit types its own rows
        // hit.
        Map<Long, List<ClueSuitAttributeRespDto>> clueSuitMap =
                matchClueIdList.stream().collect(Collectors.groupingBy(ClueSuitAttributeRespDto::getSgClueId));
        Set<Long> matchClueIdSet = new HashSet<>();
        clueSuitMap.forEach((clueId, suitList) -> {
            // A clue is kept only when its rows cover every suit type. For example, a clue
            // matching on channel, customer, warehouse, order type, organization and channel
            // warehouse, but not on virtual warehouse, is dropped.
            if (matchAllSuitCode(suitList)) {
                matchClueIdSet.add(clueId);
            }
        });
        // Stored in the context because calculationSourceResultStep reads the set from there, not
        // from this return value.
        sourceExecuteContextVo.setMatchClueIdSet(matchClueIdSet);
        return matchClueIdSet;
    }

    @Override
    public SourceOrderResultRespDto calculationSourceResultStep(SourceExecuteContextVo sourceExecuteContextVo) {
        // An empty match set is not an exception here. The step returns a failed result whose
        // message is filled in by the completion utility under the warehouse-group calculation
        // type.
        if (CollectionUtils.isEmpty(sourceExecuteContextVo.getMatchClueIdSet())) {
            SourceOrderResultRespDto sourceOrderResultRespDto = buildFailSourceOrderResultRespDto(sourceExecuteContextVo.getOrderDetailRespDto());
            SourceExecuteUtils.completionSourceOrderResultRespDtoByFailMsg(SourceFindOptTypeEnum.CAL_WAREHOUSE_GROUP, sourceExecuteContextVo, sourceOrderResultRespDto, "匹配不到寻源策略");
            return sourceOrderResultRespDto;
        }
        logger.info("【初筛获取到策略集合id】matchClueIdSet={}", JSON.toJSONString(sourceExecuteContextVo.getMatchClueIdSet()));

        // Loads clue details for the matched ids. An empty list produces a failed result with its
        // own message instead of an error.
        List<ClueActRespDto> clueActRespDtoList = clueService.queryOrderByClueIdList(sourceExecuteContextVo.getMatchClueIdSet());
        if(CollectionUtils.isEmpty(clueActRespDtoList)){
            SourceOrderResultRespDto sourceOrderResultRespDto = buildFailSourceOrderResultRespDto(sourceExecuteContextVo.getOrderDetailRespDto());
            SourceExecuteUtils.completionSourceOrderResultRespDtoByFailMsg(SourceFindOptTypeEnum.CAL_WAREHOUSE_GROUP, sourceExecuteContextVo, sourceOrderResultRespDto, "查找不到寻源策略数据");
            return sourceOrderResultRespDto;
        }
        sourceExecuteContextVo.setClueActRespDtoList(clueActRespDtoList);
        SourceOrderResultRespDto sourceOrderResultRespDto = null;
        // Only the first clue in the returned list is calculated: the loop breaks after it
        // whatever the result's status. The order of the list from queryOrderByClueIdList
        // therefore decides which strategy is used.
        for (ClueActRespDto clueActRespDto : clueActRespDtoList) {
            // Set before calculating because the group calculator receives only the context.
            // matchNotSplitOrderWhiteListStep later reads this clue's split settings from it as
            // well.
            sourceExecuteContextVo.setCurrentClueActRespDto(clueActRespDto);
            //记录执行到那一步了
            SourceExecuteUtils.saveOrderResourceLog(SourceFindOptTypeEnum.HIT_CLUE, sourceExecuteContextVo, SourceFindOptTypeEnum.HIT_CLUE.getDesc() + " " + "【" + clueActRespDto.getClueCode() + "】");
            sourceOrderResultRespDto = sourceOrderGroupCalculator.calculationSourceGroup(sourceExecuteContextVo);
            // A null calculator result is turned into the clue-result error, carrying the clue
            // code and a short reason.
            SourceAssert.notNull(sourceOrderResultRespDto, SourceExceptionCode.SOURCE_EXECUTE_CLUE_EXECUTE_RESULT_ERROR,
                    clueActRespDto.getClueCode(), "执行结果为空");
            break;
        }
        return sourceOrderResultRespDto;
    }

    @Override
    public SourceOrderExecuteResultVo matchNotSplitOrderWhiteListStep(SourceExecuteContextVo sourceExecuteContextVo,
                                                                      SourceOrderResultRespDto sourceOrderResultRespDto) {
        // The returned wrapper always carries the same context and result objects. Rule failures
        // are reported by mutating that result through the completion utility, not by a different
        // return value.
        SourceOrderExecuteResultVo sourceOrderExecuteResultVo = new SourceOrderExecuteResultVo();
        sourceOrderExecuteResultVo.setSourceExecuteContextVo(sourceExecuteContextVo);
        sourceOrderExecuteResultVo.setSourceOrderResultRespDto(sourceOrderResultRespDto);
        //寻源结果按发货仓库分组，以便计算拆单数量
        if(sourceOrderResultRespDto.getSgStatus().equals(SourceStatusEnum.SOURCE_SUCCESS.getCode())){
            // Items are grouped by delivery logic warehouse id, and each group would become its
            // own order. For example, items shipped from warehouses 11, 11 and 12 form two groups.
            Map<Long, List<OrderItemResultRespDto>> itemGroupMap = sourceOrderResultRespDto.getOrderItemResultRespDtoList().stream()
                    .collect(Collectors.groupingBy(OrderItemResultRespDto::getDeliveryLogicWarehouseId));
            // The split analysis starts before any rule below runs, so it is recorded even for
            // results those rules then reject.
            if (itemGroupMap.size() > 1) {
                //记录拆单
               doAddSplitStock(sourceExecuteContextVo);
                //判断是否参与拆单
                if (StringUtils.isEmpty(sourceExecuteContextVo.getOrderDetailRespDto().getStoragePlace()) &&
                        !Objects.equals(sourceExecuteContextVo.getOrderDetailRespDto().getSourceType(), SourceTypeEnum.REPLENISHMENT.getCode()) &&
                        Objects.equals(Integer.valueOf(0), sourceExecuteContextVo.getOrderDetailRespDto().getSgSourceCanSplit())) {
                    // Reached when there is no storage place, the order is not a replenishment,
                    // and the split flag is 0. An order with a storage place, a replenishment
                    // order, or a different flag value skips this rule.
                    SourceExecuteUtils.completionSourceOrderResultRespDtoByFailMsg(SourceFindOptTypeEnum.ORDER_SPILT_CHECK, sourceExecuteContextVo, sourceOrderResultRespDto, "原单不允许拆单");
                    return sourceOrderExecuteResultVo;
                }
                //YYJ渠道不允许拆单
                if ("YYJ".equals(sourceExecuteContextVo.getOrderDetailRespDto().getLinkOrderChannelCode())) {
                    // Orders whose channel code is YYJ are refused a split regardless of the
                    // order's own flag.
                    SourceExecuteUtils.completionSourceOrderResultRespDtoByFailMsg(SourceFindOptTypeEnum.ORDER_SPILT_CHECK, sourceExecuteContextVo, sourceOrderResultRespDto, "原单不允许拆单");
                    return sourceOrderExecuteResultVo;
                }
                //拆单数量校验
                int orderNum = itemGroupMap.size();
                String linkOrderNo = sourceExecuteContextVo.getOrderDetailRespDto().getLinkOrderNo();
                logger.info("拆分订单{},商品行数量:{}", linkOrderNo, orderNum);
                //校验已经生成的子单
                BizSaleOrderRespDto bizSaleOrderRespDto = RestResponseHelper.extractData(saleOrderQueryApi.queryByOrderNo(sourceExecuteContextVo.getOrderDetailRespDto().getLinkOrderNo()));
                if(StringUtils.isNotEmpty(bizSaleOrderRespDto.getMainOrderNo())){
                    SaleOrderQueryReqDto saleOrderQueryReqDto =new SaleOrderQueryReqDto();
                    saleOrderQueryReqDto.setMainOrderNo(bizSaleOrderRespDto.getMainOrderNo());
                    // Obsolete and split-status orders are excluded, so only orders still in
                    // effect count toward the limit.
                    saleOrderQueryReqDto.setNotOrderStatusList(Lists.newArrayList(SaleOrderStatusEnum.OBSOLETE.getCode(), SaleOrderStatusEnum.SPLIT.getCode()));
                    List<SaleOrderRespDto>  saleOrderRespDtos=RestResponseHelper.extractData(saleOrderQueryApi.queryByParamList(saleOrderQueryReqDto));
                    logger.info("获取主单下的所有有效子单(除已作废和被拆分状态)size={}",saleOrderRespDtos.size());
                    if(CollectionUtils.isNotEmpty(saleOrderRespDtos)){
                        //排除寻源单号对应的单子
                        List<SaleOrderRespDto>  childOrderList = saleOrderRespDtos.stream().filter(dto ->
                                !Objects.equals(dto.getSaleOrderNo(), linkOrderNo)).collect(Collectors.toList());
                        logger.info("排查寻源单号后剩余数量={}",childOrderList.size());
                        //子单数量
                        int childOrderNum = childOrderList.size();
                        // The sourced order is removed from the sibling list because it is already
                        // represented by the warehouse groups. For example, three groups plus two
                        // other valid children gives five.
                        orderNum += childOrderNum;
                    }
                }
                logger.info("寻源拆单后原单有效总数量={}",orderNum);
                // The limit applies only when the current clue enables it. With a configured count
                // of 4, the total of 5 above fails, while a total of 4 would pass.
                if (Objects.equals(EnableEnum.ENABLE.getCode(), sourceExecuteContextVo.getCurrentClueActRespDto().getClueDismantleEnable())
                        && sourceExecuteContextVo.getCurrentClueActRespDto().getClueDismantleCount() < orderNum) {
                    SourceExecuteUtils.completionSourceOrderResultRespDtoByFailMsg(SourceFindOptTypeEnum.ORDER_SPILT_CHECK, sourceExecuteContextVo, sourceOrderResultRespDto, "拆单数量超过策略配置");
                    return sourceOrderExecuteResultVo;
                }
                //拆单白名单校验
                DismantleWhiteReqDto dismantleWhiteReqDto = new DismantleWhiteReqDto();
                dismantleWhiteReqDto.setCustomerId(sourceExecuteContextVo.getOrderDetailRespDto().getLinkOrderCustomerId());
                List<DismantleWhiteRespDto> dismantleWhiteRespDtoList = dismantleWhiteService.queryList(dismantleWhiteReqDto);
                if (CollectionUtils.isNotEmpty(dismantleWhiteRespDtoList)) {
                    SourceExecuteUtils.completionSourceOrderResultRespDtoByFailMsg(SourceFindOptTypeEnum.ORDER_SPILT_CHECK, sourceExecuteContextVo, sourceOrderResultRespDto, "匹配到不拆单白名单，不允许拆单");
                    return sourceOrderExecuteResultVo;
                }
            }
        }
        // Also reached for single-warehouse results and for splits that pass every rule.
        return sourceOrderExecuteResultVo;
    }

    private SourceExecuteContextVo buildSourceExecuteContextVo(OrderDetailRespDto orderDetailRespDto) {
        SourceExecuteContextVo contextVo = new SourceExecuteContextVo();
        contextVo.setOrderDetailRespDto(orderDetailRespDto);
        List<OrderItemRespDto> surplusOrderItemRespDtoList =  new ArrayList<>();
        // Filled through CubeBeanUtils into a new list rather than by storing the order's own list
        // object.
        CubeBeanUtils.copyCollection(surplusOrderItemRespDtoList, orderDetailRespDto.getOrderItemRespDtoList(), OrderItemRespDto.class);
        // origItemNum starts equal to itemNum for each copied item.
        surplusOrderItemRespDtoList.forEach(e -> e.setOrigItemNum(e.getItemNum()));
        contextVo.setSurplusOrderItemRespDtoList(surplusOrderItemRespDtoList);
        return contextVo;
    }

    /**
     * 构建一个执行失败的返回体
     */
    private SourceOrderResultRespDto buildFailSourceOrderResultRespDto(OrderDetailRespDto orderDetailRespDto){
        SourceOrderResultRespDto sourceOrderResultRespDto = new SourceOrderResultRespDto();
        // The order's matching properties are copied first so the failed result still identifies
        // the order. The fail status is then forced over whatever was copied.
        CubeBeanUtils.copyProperties(sourceOrderResultRespDto, orderDetailRespDto);
        sourceOrderResultRespDto.setSgStatus(SourceStatusEnum.SOURCE_FAIL.getCode());
        return sourceOrderResultRespDto;
    }

    /**
     * 构建匹配组合key
     */
    private String buildSuitMatchCode(String selectType, String suitType, Object key) {
        // Example: select code S, suit type T and key 42 give S_T_42, while a null key gives
        // S_T_null.
        return selectType + "_" + suitType  + "_" + key;
    }

    /**
     * 判断是否满足全部的组合条件
     */
    private boolean matchAllSuitCode(List<ClueSuitAttributeRespDto> clueSuitAttributeRespDtoList) {
        // Rows are grouped by suit type. The clue passes only if each of the seven types has at
        // least one row, meaning each order attribute hit either its SELECT key or the ALL key for
        // that type.
        Map<String, List<ClueSuitAttributeRespDto>> clueSuitAttributeRespDtoMap = clueSuitAttributeRespDtoList.stream().collect(Collectors.groupingBy(ClueSuitAttributeRespDto::getSgSuitType));
        List<ClueSuitAttributeRespDto> hisChannel = clueSuitAttributeRespDtoMap.get(ClueSuitTypeEnum.HIT_CHANNEL.getCode());
        List<ClueSuitAttributeRespDto> hisCustomer = clueSuitAttributeRespDtoMap.get(ClueSuitTypeEnum.HIT_CUSTOMER.getCode());
        List<ClueSuitAttributeRespDto> hisWareHouse = clueSuitAttributeRespDtoMap.get(ClueSuitTypeEnum.HIT_WAREHOUSE.getCode());
        List<ClueSuitAttributeRespDto> hisOrderType = clueSuitAttributeRespDtoMap.get(ClueSuitTypeEnum.HIT_ORDER_TYPE.getCode());
        List<ClueSuitAttributeRespDto> hisOrganiztion = clueSuitAttributeRespDtoMap.get(ClueSuitTypeEnum.HIT_ORGANIZATION.getCode());
        List<ClueSuitAttributeRespDto> hisChannelWarehouse = clueSuitAttributeRespDtoMap.get(ClueSuitTypeEnum.HIT_CHANNEL_WAREHOUSE.getCode());
        List<ClueSuitAttributeRespDto> hisVirtualWarehouse =  clueSuitAttributeRespDtoMap.get(ClueSuitTypeEnum.HIT_VIRTUAL_WAREHOUSE.getCode());
        if (CollectionUtils.isEmpty(hisChannel) || CollectionUtils.isEmpty(hisCustomer) || CollectionUtils.isEmpty(hisWareHouse)
                || CollectionUtils.isEmpty(hisOrderType) || CollectionUtils.isEmpty(hisOrganiztion) || CollectionUtils.isEmpty(hisChannelWarehouse)
                || CollectionUtils.isEmpty(hisVirtualWarehouse)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 异步记录拆单库存分析数据
     */
    private void doAddSplitStock(SourceExecuteContextVo sourceExecuteContextVo) {
        logger.info("记录寻源拆单结果分析---------------------");
        // The request id and service context are captured on the calling thread and replayed
        // inside the task, so the task's logs and downstream calls carry the same request data.
        String reqId = ServiceContext.getContext().getAttachment("yes.req.requestId");
        ServiceContext context = ServiceContext.getContext();
        // runAsync without an executor runs on the common fork-join pool. The caller does not
        // wait, so the sourcing result never depends on this task.
        CompletableFuture.runAsync(() -> {
            MDC.put("yes.req.requestId", reqId);
            context.getAttachments().forEach((k, v) -> ServiceContext.getContext().setAttachment(k, v));
            try {
                saveSplitStockInfo(sourceExecuteContextVo);
            } catch (Exception e) {
                logger.info("记录寻源拆单结果分析异常：{}", e);
            }
        });
    }

    private void saveSplitStockInfo(SourceExecuteContextVo sourceExecuteContextVo){
        OrderDetailRespDto orderDetailRespDto = sourceExecuteContextVo.getOrderDetailRespDto();
        List<OrderItemRespDto> orderItemRespDtoList = orderDetailRespDto.getOrderItemRespDtoList();
        // SKU codes of all order lines, used to limit the inventory query to this order's goods.
        Set<String> skuCodeSet = orderItemRespDtoList.stream().map(OrderItemRespDto::getItemSkuCode).collect(Collectors.toSet());
        //目标逻辑仓
        List<CsLogicWarehouseRespDto> rdcLogicWarehousePageRespDtoList = sourceExecuteContextVo.getRdcLogicWarehousePageRespDtoList();
        List<DgLogicWarehouseDto> targeLogicWarehouseList = Lists.newArrayList();
        //待检仓
        List<DgLogicWarehouseDto> djLogicWarehouseList = Lists.newArrayList();
        //中台在途仓
        List<LogicWarehouseRespDto> ztLogicWarehouseList = Lists.newArrayList();
        //同物理仓合格在途仓
        List<DgLogicWarehouseDto> ztHgLogicWarehouseList = Lists.newArrayList();
        //同物理B在途仓逻辑
        List<DgLogicWarehouseDto> ztHgBLogicWarehouseList = Lists.newArrayList();
        //查询在途仓库存时候  把仓库编码拼接
        Set<String> warehouseCodeSet = new HashSet<>();
        // RDC warehouses are in the context only when buildContextStep saw a storage place.
        // Without them no target is found, and every record keeps zero stock and FAIL flags.
        if (CollectionUtils.isNotEmpty(rdcLogicWarehousePageRespDtoList)) {
            List<String> logicWarehouseCodeList = rdcLogicWarehousePageRespDtoList.stream()
                    .map(CsLogicWarehouseRespDto::getWarehouseCode).collect(Collectors.toList());
            targeLogicWarehouseList = warehouseDataQuery.queryCsLogicWarehousePageRespDtoListByCodeList(logicWarehouseCodeList);
            // Targets are RDC warehouses whose cargo escheatage equals the order's organization
            // code, with qualified quality and plain logic classification. Only the first survivor
            // is used as the record's target below.
            targeLogicWarehouseList = targeLogicWarehouseList.stream().
                    filter(dto -> Objects.equals(dto.getCargoEscheatageId(), orderDetailRespDto.getOrganizationCode())
                    && Objects.equals(dto.getWarehouseQuality(), CsLogicWarehouseQualityEnum.QUALIFIED.getCode())
                    && Objects.equals(dto.getWarehouseClassify(), CsWarehouseClassifyEnum.LOGIC.getCode()))
                    .collect(Collectors.toList());
        }
        logger.info("目标仓信息:{}", JSON.toJSONString(targeLogicWarehouseList));
        if (CollectionUtils.isNotEmpty(targeLogicWarehouseList)) {
            // Fills the four category lists and the code set passed in as out-parameters.
            getLogicWarehouseRespDtos(targeLogicWarehouseList, djLogicWarehouseList, warehouseCodeSet,
                    ztLogicWarehouseList, ztHgLogicWarehouseList, ztHgBLogicWarehouseList);
        }
        //逻辑仓和在途仓对应的库存数
        Map<String, List<DgLogicInventoryTotalDto>> stockNumMap = new HashMap<>();
        // One inventory query covers the target, inspection, in-transit and same-physical codes
        // for all SKUs. Results are grouped by SKU, and each record later filters them by
        // warehouse code.
        if (!warehouseCodeSet.isEmpty()) {
            List<DgLogicInventoryTotalDto> csLogicInventoryTotalRespDtos = warehouseDataQuery.queryZtInventoryBalanceByRuleVo(Lists.newArrayList(warehouseCodeSet), Lists.newArrayList(skuCodeSet));
            if (CollectionUtils.isNotEmpty(csLogicInventoryTotalRespDtos)) {
                stockNumMap = csLogicInventoryTotalRespDtos.stream().collect(Collectors.groupingBy(DgLogicInventoryTotalDto::getSkuCode));
            }
        }
        //按商品合并订单商品行
        Map<String, OrderItemRespDto> itemSkuGroupMap = orderItemRespDtoList.stream().collect(Collectors.toMap(OrderItemRespDto::getItemSkuCode, Function.identity(), (dto1, dto2) -> {
            // Merging into a new object leaves the order's own item lines with their original
            // quantities.
            OrderItemRespDto merged = new OrderItemRespDto();
            CubeBeanUtils.copyProperties(merged, dto1);
            merged.setItemNum(dto1.getItemNum().add(dto2.getItemNum()));
            return merged;
        }));
        Collection<OrderItemRespDto> orderItemList = itemSkuGroupMap.values();
        List<SplitStockRecordEo> addEoList = Lists.newArrayList();
        for (OrderItemRespDto orderItemRespDto : orderItemList) {
            //对应仓库的库存
            List<DgLogicInventoryTotalDto> logicStockList = Optional.ofNullable(stockNumMap.get(orderItemRespDto.getItemSkuCode())).orElse(Lists.newArrayList());
            SplitStockRecordEo splitStockRecordEo = getSplitStockRecordEo(orderDetailRespDto, orderItemRespDto);
            if (CollectionUtils.isNotEmpty(targeLogicWarehouseList)) {
                // Every record in the order uses this same first target warehouse.
                DgLogicWarehouseDto csLogicWarehousePageRespDto = targeLogicWarehouseList.get(0);
                splitStockRecordEo.setSgLogicWarehouseId(csLogicWarehousePageRespDto.getId());
                splitStockRecordEo.setSgLogicWarehouseCode(csLogicWarehousePageRespDto.getWarehouseCode());
                splitStockRecordEo.setSgLogicWarehouseName(csLogicWarehousePageRespDto.getWarehouseName());
                //设置库存数量
                setStockNumInfo(djLogicWarehouseList, ztLogicWarehouseList, logicStockList, splitStockRecordEo,
                        csLogicWarehousePageRespDto, ztHgLogicWarehouseList, ztHgBLogicWarehouseList);
                //计算是否满足库存
                calculationStockFlag(splitStockRecordEo);
            }
            // Records are added even without a target, carrying only order and item data with
            // default amounts and flags.
            addEoList.add(splitStockRecordEo);
        }
        // All records for the order are inserted in one batch call.
        splitStockRecordService.addSplitStockRecordBatch(addEoList);
    }


    private void getLogicWarehouseRespDtos(List<DgLogicWarehouseDto> targeLogicWarehouseList,
                                           List<DgLogicWarehouseDto> djLogicWarehouseList, Set<String> warehouseCodeSet,
                                           List<LogicWarehouseRespDto> ztLogicWarehouseList, List<DgLogicWarehouseDto> ztHgLogicWarehouseList,
                                           List<DgLogicWarehouseDto> ztHgBLogicWarehouseList) {
        // Only the first target's code goes into the inventory code set. The same-physical lookups
        // below use the physics warehouses of every target.
        DgLogicWarehouseDto csLogicWarehousePageRespDto = targeLogicWarehouseList.get(0);
        warehouseCodeSet.add(csLogicWarehousePageRespDto.getWarehouseCode());
        //目标物理仓库下的所有逻辑仓
        Set<String> targePhysiceWarehouseCodeSet = targeLogicWarehouseList.stream()
                .map(DgLogicWarehouseDto::getPhysicsWarehouseCode).collect(Collectors.toSet());
        // Loads all logic warehouses under those physics warehouses and groups them by physics
        // code for the loop.
        List<DgLogicWarehouseDto> dgLogicWarehouseDtos =
                warehouseDataQuery.queryLogicWarehouseByPhysicsCodes(Lists.newArrayList(targePhysiceWarehouseCodeSet));
        //物理仓下对应的逻辑仓
        Map<String, List<DgLogicWarehouseDto>> physiceByLogicMap = new HashMap<>();
        if (CollectionUtils.isNotEmpty(dgLogicWarehouseDtos)) {
            physiceByLogicMap = dgLogicWarehouseDtos.stream().collect(Collectors.groupingBy(DgLogicWarehouseDto::getPhysicsWarehouseCode));
        }
        for (String physiceWarehouseCode : targePhysiceWarehouseCodeSet) {
            // A physics code with no logic warehouses is only logged and contributes nothing to
            // any category.
            if (!physiceByLogicMap.isEmpty() && physiceByLogicMap.containsKey(physiceWarehouseCode)) {
                List<DgLogicWarehouseDto> csLogicWarehousePageRespDtos = physiceByLogicMap.get(physiceWarehouseCode);
                //同物理待检仓
                List<DgLogicWarehouseDto> djLogicWarehouseDtoList = csLogicWarehousePageRespDtos.stream().
                        filter(dto -> Objects.equals(dto.getCargoEscheatageId(), cargoEscheatage) &&
                                Objects.equals(dto.getWarehouseQuality(), CsLogicWarehouseQualityEnum.WAIT_INSPECTION.getCode())).collect(Collectors.toList());
                // Inspection stock comes from wait-inspection warehouses whose cargo escheatage
                // equals the configured cargoEscheatage value. Their codes join the inventory
                // query set.
                djLogicWarehouseList.addAll(djLogicWarehouseDtoList);
                warehouseCodeSet.addAll(djLogicWarehouseDtoList.stream().map(DgLogicWarehouseDto::getWarehouseCode).collect(Collectors.toSet()));
                //中台同物理合格在途仓
                List<DgLogicWarehouseDto> ztHgLogicWarehouseDtos = csLogicWarehousePageRespDtos.stream().
                        filter(dto -> Objects.equals(dto.getWarehouseQuality(), CsLogicWarehouseQualityEnum.QUALIFIED.getCode())).
                        filter(dto -> Objects.equals(dto.getWarehouseType(), CsWarehouseTypeEnum.TCBJ_B.getCode())
                                || Objects.equals(dto.getWarehouseType(), CsWarehouseTypeEnum.TCBJ_C.getCode())).
                        filter(dto -> Objects.equals(dto.getWarehouseClassify(), CsWarehouseClassifyEnum.LOGIC.getCode()) ||
                                Objects.equals(dto.getWarehouseClassify(), CsWarehouseClassifyEnum.IN_TRANSIT.getCode())).
                        collect(Collectors.toList());
                // Same-physical qualified stock covers types TCBJ_B and TCBJ_C with logic or
                // in-transit classification. It therefore includes the B-only list built next, and
                // can include the target warehouse itself.
                ztHgLogicWarehouseList.addAll(ztHgLogicWarehouseDtos);
                warehouseCodeSet.addAll(ztHgLogicWarehouseDtos.stream().map(DgLogicWarehouseDto::getWarehouseCode).collect(Collectors.toSet()));

                //中台同物理B在途仓
                List<DgLogicWarehouseDto> ztHgBLogicWarehouseDtos = csLogicWarehousePageRespDtos.stream().
                        filter(dto -> Objects.equals(dto.getWarehouseQuality(), CsLogicWarehouseQualityEnum.QUALIFIED.getCode())).
                        filter(dto -> Objects.equals(dto.getWarehouseType(), CsWarehouseTypeEnum.TCBJ_B.getCode())).
                        filter(dto -> Objects.equals(dto.getWarehouseClassify(), CsWarehouseClassifyEnum.LOGIC.getCode()) ||
                                Objects.equals(dto.getWarehouseClassify(), CsWarehouseClassifyEnum.IN_TRANSIT.getCode())
                        ).collect(Collectors.toList());
                // The B list applies the same filters limited to TCBJ_B, which makes it a subset
                // of the list above.
                ztHgBLogicWarehouseList.addAll(ztHgBLogicWarehouseDtos);
                warehouseCodeSet.addAll(ztHgBLogicWarehouseDtos.stream().map(DgLogicWarehouseDto::getWarehouseCode).collect(Collectors.toSet()));
            } else {
                logger.info("物理仓:{}下的逻辑仓信息不存在", physiceWarehouseCode);
            }
        }
        // Middle-platform in-transit warehouses are looked up from the first target's code only,
        // and their codes also join the inventory query set.
        if (StringUtils.isNotEmpty(csLogicWarehousePageRespDto.getWarehouseCode())) {
            ztLogicWarehouseList.addAll(warehouseDataQuery.queryZtWarehouseBylogicCode(Lists.newArrayList(csLogicWarehousePageRespDto.getWarehouseCode())));
            Set<String> ztCodeSet = ztLogicWarehouseList.stream().map(LogicWarehouseRespDto::getWarehouseCode).collect(Collectors.toSet());
            warehouseCodeSet.addAll(ztCodeSet);
            logger.info("根据目标仓查询在途仓:{},{}", csLogicWarehousePageRespDto.getWarehouseCode(), JSON.toJSON(ztCodeSet));
        }
    }

    private void setStockNumInfo(List<DgLogicWarehouseDto> djLogicWarehouseList, List<LogicWarehouseRespDto> ztLogicWarehouseList,
                                 List<DgLogicInventoryTotalDto> logicStockList, SplitStockRecordEo splitStockRecordEo,
                                 DgLogicWarehouseDto csLogicWarehousePageRespDto, List<DgLogicWarehouseDto> ztHgLogicWarehouseList, List<DgLogicWarehouseDto> ztHgBLogicWarehouseList) {
        //获取库存
        List<DgLogicInventoryTotalDto> sgLogicStockList = logicStockList.stream().filter(dto -> dto.getWarehouseCode()
                .equals(csLogicWarehousePageRespDto.getWarehouseCode())).collect(Collectors.toList());
        logger.info("目标逻辑仓可用库存信息=={}", JSON.toJSONString(sgLogicStockList));
        // Sums the available quantity of rows whose warehouse code equals the target's. Each
        // category below sums the rows whose code appears in its own list, so a code in several
        // lists counts toward each sum. A category with no rows keeps the zero set in
        // getSplitStockRecordEo.
        if (CollectionUtils.isNotEmpty(sgLogicStockList)) {
            BigDecimal sgLogicStockNum = sgLogicStockList.stream().
                    map(DgLogicInventoryTotalDto::getAvailable).reduce(BigDecimal.ZERO, BigDecimal::add);
            splitStockRecordEo.setSgLogicStockNum(sgLogicStockNum);
        }
        if (CollectionUtils.isNotEmpty(djLogicWarehouseList)) {
            List<String> djLogicWarehouseCodeList = djLogicWarehouseList.stream().map(DgLogicWarehouseDto::getWarehouseCode).collect(Collectors.toList());
            logger.info("待检仓编码=={}", JSON.toJSONString(djLogicWarehouseCodeList));
            List<DgLogicInventoryTotalDto> djLogicStockList =
                    logicStockList.stream().filter(dto -> djLogicWarehouseCodeList.contains(dto.getWarehouseCode())).collect(Collectors.toList());
            logger.info("待检仓可用库存信息=={}", JSON.toJSONString(djLogicStockList));
            if (CollectionUtils.isNotEmpty(djLogicStockList)) {
                BigDecimal djLogicStockNum = djLogicStockList.stream().
                        map(DgLogicInventoryTotalDto::getAvailable).reduce(BigDecimal.ZERO, BigDecimal::add);
                splitStockRecordEo.setSgDjStockNum(djLogicStockNum);
            }
        }

        if (CollectionUtils.isNotEmpty(ztLogicWarehouseList)) {
            List<String> ztLogicWarehouseCodeList = ztLogicWarehouseList.stream().map(LogicWarehouseRespDto::getWarehouseCode).collect(Collectors.toList());
            logger.info("在途仓编码=={}", JSON.toJSONString(ztLogicWarehouseCodeList));
            List<DgLogicInventoryTotalDto> ztLogicStockList =
                    logicStockList.stream().filter(dto -> ztLogicWarehouseCodeList.contains(dto.getWarehouseCode())).collect(Collectors.toList());
            logger.info("在途仓可用库存信息=={}", JSON.toJSONString(ztLogicStockList));
            if (CollectionUtils.isNotEmpty(ztLogicStockList)) {
                BigDecimal ztLogicStockNum = ztLogicStockList.stream().
                        map(DgLogicInventoryTotalDto::getAvailable).reduce(BigDecimal.ZERO, BigDecimal::add);
                splitStockRecordEo.setSgZtStockNum(ztLogicStockNum);
            }
        }

        if (CollectionUtils.isNotEmpty(ztHgLogicWarehouseList)) {
            List<String> ztHgLogicWarehouseCodeList = ztHgLogicWarehouseList.stream().map(DgLogicWarehouseDto::getWarehouseCode).collect(Collectors.toList());
            logger.info("同物理仓下逻辑仓在途合格仓编码=={}", JSON.toJSONString(ztHgLogicWarehouseCodeList));
            List<DgLogicInventoryTotalDto> ztHgLogicStockList =
                    logicStockList.stream().filter(dto -> ztHgLogicWarehouseCodeList.contains(dto.getWarehouseCode())).collect(Collectors.toList());
            logger.info("同物理仓下逻辑仓在途合格仓可用库存信息=={}", JSON.toJSONString(ztHgLogicStockList));
            if (CollectionUtils.isNotEmpty(ztHgLogicStockList)) {
                BigDecimal ztHgLogicStockNum = ztHgLogicStockList.stream().
                        map(DgLogicInventoryTotalDto::getAvailable).reduce(BigDecimal.ZERO, BigDecimal::add);
                splitStockRecordEo.setLogicZtHgStockNum(ztHgLogicStockNum);
            }
        }
        if (CollectionUtils.isNotEmpty(ztHgBLogicWarehouseList)) {
            List<String> ztHgBLogicWarehouseCodeList = ztHgBLogicWarehouseList.stream().map(DgLogicWarehouseDto::getWarehouseCode).collect(Collectors.toList());
            logger.info("同物理仓下逻辑仓在途合格B仓编码=={}", JSON.toJSONString(ztHgBLogicWarehouseCodeList));
            List<DgLogicInventoryTotalDto> ztHgBLogicStockList =
                    logicStockList.stream().filter(dto -> ztHgBLogicWarehouseCodeList.contains(dto.getWarehouseCode())).collect(Collectors.toList());
            logger.info("同物理仓下逻辑仓在途合格B仓可用库存信息=={}", JSON.toJSONString(ztHgBLogicStockList));
            if (CollectionUtils.isNotEmpty(ztHgBLogicStockList)) {
                BigDecimal ztHgBLogicStockNum = ztHgBLogicStockList.stream().
                        map(DgLogicInventoryTotalDto::getAvailable).reduce(BigDecimal.ZERO, BigDecimal::add);
                splitStockRecordEo.setLogicZtHgBStockNum(ztHgBLogicStockNum);
            }
        }
    }

    private void calculationStockFlag(SplitStockRecordEo splitStockRecordEo) {
        // Null amounts count as zero. getSplitStockRecordEo already sets zero, so this only
        // matters if a setter stored null in between.
        BigDecimal sgLogicStockNum = splitStockRecordEo.getSgLogicStockNum() == null ? BigDecimal.ZERO : splitStockRecordEo.getSgLogicStockNum();
        BigDecimal sgDjStockNum = splitStockRecordEo.getSgDjStockNum() == null ? BigDecimal.ZERO : splitStockRecordEo.getSgDjStockNum();
        BigDecimal sgZtStockNum = splitStockRecordEo.getSgZtStockNum() == null ? BigDecimal.ZERO : splitStockRecordEo.getSgZtStockNum();
        BigDecimal logicZtHgStockNum = splitStockRecordEo.getLogicZtHgStockNum() == null ? BigDecimal.ZERO : splitStockRecordEo.getLogicZtHgStockNum();
        BigDecimal logicZtHgBStockNum = splitStockRecordEo.getLogicZtHgBStockNum() == null ? BigDecimal.ZERO : splitStockRecordEo.getLogicZtHgBStockNum();
        // Each flag is YES when its stock sum covers the record's itemNum, equality included, and
        // NO otherwise. With target 3, in-transit 2, inspection 0 and itemNum 5, target plus
        // in-transit is YES, target plus inspection is NO, and all three together is YES.
        BigDecimal logicZtNum = sgLogicStockNum.add(sgZtStockNum);
        //目标逻辑仓+中台在途仓库存对应是或否
        Integer logicZtStockFlag = logicZtNum.compareTo(splitStockRecordEo.getItemNum()) >= 0 ? SourceSplitLogicFlagEnum.YES.code : SourceSplitLogicFlagEnum.NO.code;
        splitStockRecordEo.setLogicZtStockFlag(logicZtStockFlag);
        BigDecimal logicDjNum = sgLogicStockNum.add(sgDjStockNum);
        //目标逻辑仓+待检仓库存对应是或否
        Integer logicDjStockFlag = logicDjNum.compareTo(splitStockRecordEo.getItemNum()) >= 0 ? SourceSplitLogicFlagEnum.YES.code : SourceSplitLogicFlagEnum.NO.code;
        splitStockRecordEo.setLogicDjStockFlag(logicDjStockFlag);
        BigDecimal logicZtDjNum = sgLogicStockNum.add(sgDjStockNum).add(sgZtStockNum);
        //目标逻辑仓+待检仓+中台在途仓库存对应是或否
        Integer logicZtDjStockFlag = logicZtDjNum.compareTo(splitStockRecordEo.getItemNum()) >= 0 ? SourceSplitLogicFlagEnum.YES.code : SourceSplitLogicFlagEnum.NO.code;
        splitStockRecordEo.setLogicZtDjStockFlag(logicZtDjStockFlag);

        //目标物理仓同物理仓库存对应是或否
        Integer logicZtHgStockFlag = logicZtHgStockNum.compareTo(splitStockRecordEo.getItemNum()) >= 0 ? SourceSplitLogicFlagEnum.YES.code : SourceSplitLogicFlagEnum.NO.code;
        splitStockRecordEo.setLogicZtHgStockFlag(logicZtHgStockFlag);
        Integer logicZtHgBStockFlag = logicZtHgBStockNum.compareTo(splitStockRecordEo.getItemNum()) >= 0 ? SourceSplitLogicFlagEnum.YES.code : SourceSplitLogicFlagEnum.NO.code;
        splitStockRecordEo.setLogicZtHgBStockFlag(logicZtHgBStockFlag);
    }

    private SplitStockRecordEo getSplitStockRecordEo(OrderDetailRespDto orderDetailRespDto, OrderItemRespDto orderItemRespDto) {
        SplitStockRecordEo splitStockRecordEo = new SplitStockRecordEo();
        // Base record with order and item identity, zero stock amounts and FAIL for every flag.
        // FAIL remains when no target warehouse exists, since calculationStockFlag then never
        // runs.
        splitStockRecordEo.setSgOrderNo(orderDetailRespDto.getSgOrderNo());
        splitStockRecordEo.setOrganizationId(orderDetailRespDto.getOrganizationId());
        splitStockRecordEo.setOrganizationCode(orderDetailRespDto.getOrganizationCode());
        splitStockRecordEo.setOrganizationName(orderDetailRespDto.getOrganizationName());
        splitStockRecordEo.setSaleOrderNo(orderDetailRespDto.getLinkOrderNo());
        splitStockRecordEo.setPlatformOrderNo(orderDetailRespDto.getLinkPlatformOrderNo());
        splitStockRecordEo.setOrderType(orderDetailRespDto.getLinkOrderType());
        splitStockRecordEo.setSkuCode(orderItemRespDto.getItemSkuCode());
        splitStockRecordEo.setItemName(orderItemRespDto.getItemName());
        splitStockRecordEo.setItemNum(orderItemRespDto.getItemNum());
        splitStockRecordEo.setSgLogicStockNum(BigDecimal.ZERO);
        splitStockRecordEo.setSgDjStockNum(BigDecimal.ZERO);
        splitStockRecordEo.setSgZtStockNum(BigDecimal.ZERO);
        splitStockRecordEo.setLogicZtHgStockNum(BigDecimal.ZERO);
        splitStockRecordEo.setLogicZtHgBStockNum(BigDecimal.ZERO);
        splitStockRecordEo.setLogicDjStockFlag(SourceSplitLogicFlagEnum.FAIL.code);
        splitStockRecordEo.setLogicZtStockFlag(SourceSplitLogicFlagEnum.FAIL.code);
        splitStockRecordEo.setLogicZtDjStockFlag(SourceSplitLogicFlagEnum.FAIL.code);
        splitStockRecordEo.setLogicZtHgStockFlag(SourceSplitLogicFlagEnum.FAIL.code);
        splitStockRecordEo.setLogicZtHgBStockFlag(SourceSplitLogicFlagEnum.FAIL.code);
        splitStockRecordEo.setIsOnline(orderDetailRespDto.getIsOnline());
        return splitStockRecordEo;
    }


    @Override
    public void saveSourceZtNumStep(SourceExecuteContextVo sourceExecuteContextVo, SourceOrderResultRespDto sourceOrderResultRespDto) {
        //未开启在途可售寻源则直接返回
        if (!sourceExecuteContextVo.isZtStatusFlag()) {
            logger.info("未开启在途可售数寻源{}", sourceExecuteContextVo.getOrderDetailRespDto().getLinkOrderNo());
            return;
        }
        if (!sourceOrderResultRespDto.getSgStatus().equals(SourceStatusEnum.SOURCE_SUCCESS.getCode())) {
            logger.info("寻源失败不记录在途数{}", sourceExecuteContextVo.getOrderDetailRespDto().getLinkOrderNo());
            return;
        }
        sourceOrderResultRespDto.setIntransitPreemptFlag(Boolean.TRUE);
    }

    private SaleOrderZtEo getSaleOrderZtEo(SourceOrderResultRespDto sourceOrderResultRespDto, Map<String, CsLogicWarehousePageRespDto> logicMap,
                                           OrderItemResultRespDto orderItemResultRespDto) {
        // Builds one in-transit record per result item. logicMap must hold an entry for the item's
        // delivery logic warehouse code, because the physics warehouse fields are read from that
        // entry.
        SaleOrderZtEo addEo = new SaleOrderZtEo();
        addEo.setOrganizationId(sourceOrderResultRespDto.getOrganizationId());
        addEo.setOrganizationCode(sourceOrderResultRespDto.getOrganizationCode());
        addEo.setOrganizationName(sourceOrderResultRespDto.getOrganizationName());
        addEo.setSaleOrderNo(sourceOrderResultRespDto.getLinkOrderNo());
        addEo.setPlatformOrderNo(sourceOrderResultRespDto.getLinkPlatformOrderNo());
        addEo.setIsOnline(sourceOrderResultRespDto.getIsOnline());
        addEo.setOrderItemId(orderItemResultRespDto.getLinkOrderItemId());
        addEo.setLogicWarehouseCode(orderItemResultRespDto.getDeliveryLogicWarehouseCode());
        addEo.setLogicWarehouseName(orderItemResultRespDto.getDeliveryLogicWarehouseName());
        addEo.setPhysicsWarehouseCode(logicMap.get(orderItemResultRespDto.getDeliveryLogicWarehouseCode()).getSubordinatePhysicsWarehouseCode());
        addEo.setLogicWarehouseName(logicMap.get(orderItemResultRespDto.getDeliveryLogicWarehouseCode()).getSubordinatePhysicsWarehouseName());
        addEo.setItemName(orderItemResultRespDto.getItemName());
        addEo.setSkuCode(orderItemResultRespDto.getLinkItemSkuCode());
        addEo.setLogicNum(orderItemResultRespDto.getDeliveryItemNum());
        return addEo;
    }

    private  Map<String, IntransitCargoRespDto> getStringIntransitCargoRespDtoMap(SourceExecuteContextVo sourceExecuteContextVo) {
        //组装map<逻辑仓_货品code，货品信息>， 合并相同逻辑仓下的相同货品信息
        List<IntransitCargoRespDto> intransitCargoRespDtoList = sourceExecuteContextVo.getIntransitCargoRespDtoList();
        // Rows are keyed by logic warehouse code and cargo code joined by an underscore. Rows
        // sharing a key merge into the first row object, which is mutated in place.
        Map<String, IntransitCargoRespDto> intransitCargoRespDtoMap = intransitCargoRespDtoList.stream()
                .collect(Collectors.toMap(dto -> dto.getLogicWarehouseCode() + "_" + dto.getCargoCode(), Function.identity(), (intransitCargo1, intransitCargo2) -> {
                    // Quantities add up, and the plan arrive times of both rows are compared
                    // directly, so both must be present.
                    intransitCargo1.setNum(intransitCargo1.getNum().add(intransitCargo2.getNum()));
                    //取较晚的预计到达时间
                    if (intransitCargo1.getPlanArriveTime().compareTo(intransitCargo2.getPlanArriveTime()) < 0) {
                        intransitCargo1.setPlanArriveTime(intransitCargo2.getPlanArriveTime());
                    }
                    // License numbers are joined with commas. An empty first value takes the
                    // second, and a second value is appended only if not already contained as
                    // text. For example, A1 then B2 gives A1,B2, and a later A1 leaves it
                    // unchanged.
                    String carLicenseNo = intransitCargo1.getCarLicenseNo();
                    if (StringUtils.isEmpty(carLicenseNo) && StringUtils.isNotEmpty(intransitCargo2.getCarLicenseNo())) {
                        carLicenseNo = intransitCargo2.getCarLicenseNo();
                    }
                    if (StringUtils.isNotEmpty(intransitCargo2.getCarLicenseNo()) && !carLicenseNo.contains(intransitCargo2.getCarLicenseNo())
                            && StringUtils.isNotEmpty(carLicenseNo)) {
                        carLicenseNo += "," + intransitCargo2.getCarLicenseNo();
                    }
                    intransitCargo1.setCarLicenseNo(carLicenseNo);

                    // Transfer order numbers follow the same joining rule as the license numbers
                    // above.
                    String transferOrderNo = intransitCargo1.getTransferOrderNo();
                    if (StringUtils.isEmpty(transferOrderNo) && StringUtils.isNotEmpty(intransitCargo2.getTransferOrderNo())) {
                        transferOrderNo = intransitCargo2.getTransferOrderNo();
                    }
                    if (StringUtils.isNotEmpty(intransitCargo2.getTransferOrderNo()) && !transferOrderNo.contains(intransitCargo2.getTransferOrderNo())
                            && StringUtils.isNotEmpty(transferOrderNo)) {
                        transferOrderNo += "," + intransitCargo2.getTransferOrderNo();
                    }
                    intransitCargo1.setTransferOrderNo(transferOrderNo);
                    return intransitCargo1;
                }));
        // One merged row per warehouse and cargo pair.
        return intransitCargoRespDtoMap;
    }
}
