/*
 * Fetches warehouse and inventory data from remote services and turns stock answers into
 * WarehouseInventoryVo rows for sourcing. Most query methods build a request DTO, unwrap the
 * response with RestResponseHelper.extractData, and turn any exception into a
 * SOURCE_EXECUTE_DATA_QUERY_ERROR BizException labelled with the data being fetched.
 * queryZtInventoryBalanceByRuleVo, queryZtWarehouseBylogicCode and queryZtCargoBatchNum only log a
 * BizException and return what they hold. queryCsLogicInventoryBalanceByRuleVo merges logic
 * warehouse batch rows with the in-transit cargo already stored on the SourceExecuteContextVo,
 * using toWarehouseInventoryVo and getNewBatchStockList, and nets negative stock.
 * queryCsLogicInventoryGroupZt and matchFilterItemBlackList then fold and filter those rows. All
 * three stages write their side results onto the same context object.
 */
package com.brasanor.cube.center.source.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.brasanor.cube.center.source.api.constant.SourceItemBlackTypeEnum;
import com.brasanor.cube.center.source.api.dto.response.ClueItemBlackListCityDto;
import com.brasanor.cube.center.source.api.dto.response.ClueWarehouseItemBlackListRespDto;
import com.brasanor.cube.center.source.api.dto.response.OrderAddrRespDto;
import com.brasanor.cube.center.source.api.exception.SourceExceptionCode;
import com.brasanor.cube.center.source.biz.vo.SourceExecuteContextVo;
import com.brasanor.cube.center.source.biz.vo.WarehouseInventoryVo;
import com.brasanor.cube.commons.exceptions.BizException;
import com.brasanor.cube.utils.DateUtil;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.brasanor.icommerce.utils.RestResponseHelper;
import com.brasanor.tcbj.api.dto.request.IntransitCargoQueryDto;
import com.brasanor.tcbj.api.dto.request.WarehouseThresholReqDto;
import com.brasanor.tcbj.api.dto.response.IntransitCargoRespDto;
import com.brasanor.tcbj.api.dto.response.LogicWarehouseRespDto;
import com.brasanor.tcbj.api.dto.response.WarehouseThresholdRespDto;
import com.brasanor.tcbj.api.query.ILogicWarehouseQueryApi;
import com.brasanor.tcbj.api.query.IOutResultOrderQueryApi;
import com.brasanor.yundt.cube.center.inventory.api.cs.inventory.ICsInventoryExposedQueryApi;
import com.brasanor.yundt.cube.center.inventory.api.cs.warehouse.ICsWarehouseAddressQueryApi;
import com.brasanor.yundt.cube.center.inventory.dto.request.cs.basics.CsInventoryBasicsQueryReqDto;
import com.brasanor.yundt.cube.center.inventory.dto.response.cs.basics.CsInventoryBasicsQueryRespDto;
import com.brasanor.yundt.cube.center.inventory.dto.response.cs.warehouse.CsChannelWarehouseRespDto;
import com.brasanor.yundt.cube.center.inventory.dto.response.cs.warehouse.CsLogicWarehouseDetailRespDto;
import com.brasanor.yundt.cube.center.inventory.dto.response.cs.warehouse.CsLogicWarehouseRespDto;
import com.brasanor.yundt.cube.center.inventory.enums.CsInventoryStrategyEnum;
import com.brasanor.yundt.cube.center.inventory.enums.CsWarehouseClassifyEnum;
import com.brasanor.yundt.cube.center.inventory.share.api.IChannelWarehouseApi;
import com.brasanor.yundt.cube.center.inventory.share.api.IVirtualWarehouseApi;
import com.brasanor.yundt.cube.center.inventory.share.api.dto.response.ChannelWarehouseRespDto;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.yunxi.dg.base.center.report.api.inventory.IDgLogicInventoryApi;
import com.yunxi.dg.base.center.report.api.inventory.IDgLogicInventoryTotalApi;
import com.yunxi.dg.base.center.report.api.inventory.IDgLogicWarehouseApi;
import com.yunxi.dg.base.center.report.api.inventory.IDgPhysicsWarehouseApi;
import com.yunxi.dg.base.center.report.api.inventory.IDgWarehouseAddressApi;
import com.yunxi.dg.base.center.report.dto.inventory.DgLogicInventoryDto;
import com.yunxi.dg.base.center.report.dto.inventory.DgLogicInventoryListReqDto;
import com.yunxi.dg.base.center.report.dto.inventory.DgLogicInventoryTotalDto;
import com.yunxi.dg.base.center.report.dto.inventory.DgLogicInventoryTotalPageReqDto;
import com.yunxi.dg.base.center.report.dto.inventory.DgLogicWarehouseDto;
import com.yunxi.dg.base.center.report.dto.inventory.DgLogicWarehousePageReqDto;
import com.yunxi.dg.base.center.report.dto.inventory.DgPhysicsWarehouseDto;
import com.yunxi.dg.base.center.report.dto.inventory.DgWarehouseAddressDto;
import com.yunxi.dg.base.center.report.dto.inventory.DgWarehouseAddressPageReqDto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Holds only injected clients and constants in fields; all per-request results are passed in or
 * written to the SourceExecuteContextVo supplied by the caller.
 */
@Service
public class WarehouseDataQuery {


    private static final Logger logger = LoggerFactory.getLogger(WarehouseDataQuery.class);



    @Resource
    private IDgLogicWarehouseApi dgLogicWarehouseApi;

    @Resource
    private IDgLogicInventoryApi dgLogicInventoryApi;

    @Resource
    private IDgPhysicsWarehouseApi dgPhysicsWarehouseApi;


    @Resource
    private ICsInventoryExposedQueryApi csInventoryExposedQueryApi;


    @Resource
    private ICsWarehouseAddressQueryApi csWarehouseAddressQueryApi;

    @Resource
    private IDgWarehouseAddressApi dgWarehouseAddressApi;

    /**
     * Serves both the outbound threshold query and the in-transit warehouse lookup by logic
     * warehouse code.
     */
    @Resource
    private ILogicWarehouseQueryApi logicWarehouseQueryApi;

    /**
     * Channel warehouse client shared by the lookup by primary key and the lookup by code set.
     */
    @Autowired
    private IChannelWarehouseApi channelWarehouseQueryApi;

    @Autowired
    private IVirtualWarehouseApi virtualWarehouseQueryApi;

    @Autowired
    private IDgLogicInventoryTotalApi dgLogicInventoryTotalApi;

    /**
     * Source of the in-transit cargo quantities returned by queryZtCargoBatchNum.
     */
    @Autowired
    private IOutResultOrderQueryApi outResultOrderQueryApi;


    /**
     * Regular expression for String.split on blacklist batch numbers; an ASCII or full-width
     * semicolon and an ASCII or full-width comma all separate entries, so "A1;B2" and "A1，B2" both
     * yield [A1, B2].
     */
    private static final String regex_split_str = ";|；|，|,";




    /**
     * Fetches a single logic inventory record by id through get, not a page or list.
     */
    public DgLogicInventoryDto queryCsLogicWarehousePageRespDtoByWarehouseId(Long warehouseId) {

        DgLogicInventoryDto logicWarehouseDetailRespDto = null;

        try {
            logicWarehouseDetailRespDto = RestResponseHelper.extractData(dgLogicInventoryApi.get(warehouseId));
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            // Any failure, including one raised inside extractData, is logged and replaced by
            // SOURCE_EXECUTE_DATA_QUERY_ERROR with a label naming the data set, so callers see one
            // error code for every lookup of this kind.
            throw SourceExceptionCode.SOURCE_EXECUTE_DATA_QUERY_ERROR.buildBizException(new String[]{"逻辑仓数据"});

        }

        return logicWarehouseDetailRespDto;
    }


    /**
     * Loads the share-center channel warehouse by primary key and copies matching properties onto
     * a fresh CsChannelWarehouseRespDto, so callers receive the Cs type rather than the
     * share-center type.
     */
    public CsChannelWarehouseRespDto queryChannelWarehouseRespDtoByWarehouseId(Long warehouseId) {

        CsChannelWarehouseRespDto csChannelWarehouseRespDto = new CsChannelWarehouseRespDto();

        try {

            ChannelWarehouseRespDto data = RestResponseHelper.extractData(channelWarehouseQueryApi.queryByPrimaryKey(warehouseId));

            CubeBeanUtils.copyProperties(csChannelWarehouseRespDto,data);

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw SourceExceptionCode.SOURCE_EXECUTE_DATA_QUERY_ERROR.buildBizException(new String[]{"渠道仓数据"});

        }

        return csChannelWarehouseRespDto;
    }


    public List<DgLogicInventoryDto> queryCsLogicWarehousePageRespDtoListByOrganizationId(String organizationCode) {

        List<DgLogicInventoryDto> csLogicWarehousePageRespDtoList = null;
        try {
            DgLogicInventoryListReqDto csLogicWarehousePageQueryDto = new DgLogicInventoryListReqDto();
            // The single organization code is wrapped in a one-element list because the request
            // only carries a list of codes.
            csLogicWarehousePageQueryDto.setOrganizationCodeList(Lists.newArrayList(organizationCode));
            csLogicWarehousePageRespDtoList =RestResponseHelper.extractData(dgLogicInventoryApi.queryList(csLogicWarehousePageQueryDto));

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw SourceExceptionCode.SOURCE_EXECUTE_DATA_QUERY_ERROR.buildBizException(new String[]{"逻辑仓库列表"});
        }
        return csLogicWarehousePageRespDtoList;
    }


    /**
     * Loads every physical warehouse and filters locally by warehouse code, so the call cost
     * follows the total warehouse count rather than the number of codes asked for; an empty code
     * list filters everything out.
     */
    public List<DgPhysicsWarehouseDto> queryPhysicsWarehouseByIds(List<String> physicsWarehouseCodes) {

        List<DgPhysicsWarehouseDto> csRelWarehouseRespDtoList = null;
        try {
            csRelWarehouseRespDtoList =RestResponseHelper.extractData(dgPhysicsWarehouseApi.queryAll());
            // The filter runs only on a non-empty answer; a null answer is returned as null.
            if(CollectionUtils.isNotEmpty(csRelWarehouseRespDtoList))
                csRelWarehouseRespDtoList = csRelWarehouseRespDtoList.stream().
                        filter(dto -> physicsWarehouseCodes.contains(dto.getWarehouseCode())).collect(Collectors.toList());
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw SourceExceptionCode.SOURCE_EXECUTE_DATA_QUERY_ERROR.buildBizException(new String[]{"仓库关系集合（id）"});
        }
        return csRelWarehouseRespDtoList;
    }


    public List<CsInventoryBasicsQueryRespDto> queryCsLogicInventoryBalance(List<String> warehouseCodes, List<String> skuCodes) {

        List<CsInventoryBasicsQueryRespDto> csInventoryBasicsQueryRespDtoList = null;

        try {

            CsInventoryBasicsQueryReqDto queryDto = new CsInventoryBasicsQueryReqDto();
            // Sku codes go into longCodeList, and the LOGIC strategy restricts the answer to logic
            // warehouse balances.
            queryDto.setWarehouseCodeList(warehouseCodes);
            queryDto.setLongCodeList(skuCodes);
            queryDto.setInventoryStrategy(CsInventoryStrategyEnum.LOGIC.getCode());

            csInventoryBasicsQueryRespDtoList =RestResponseHelper.extractData(csInventoryExposedQueryApi.queryCommonInventory(queryDto));
            logger.info("获取逻辑仓库存==>{}",JSON.toJSONString(csInventoryBasicsQueryRespDtoList));
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw SourceExceptionCode.SOURCE_EXECUTE_DATA_QUERY_ERROR.buildBizException(new String[]{"逻辑仓库存"});
        }

        return csInventoryBasicsQueryRespDtoList;
    }


    /**
     * Builds the sourceable stock rows for the given warehouses and skus from two inventory
     * queries: a total query decides which warehouse and sku pairs exist, and a detail query
     * supplies their batch rows. In-transit rows from the context are merged batch by batch with
     * the detail rows, negative quantities are netted against positive ones, and the result lists,
     * per warehouse and sku, the batches with stock left, oldest production time first.
     */
    public List<WarehouseInventoryVo> queryCsLogicInventoryBalanceByRuleVo(List<String> warehouseCodes, List<String> skuCodes , SourceExecuteContextVo sourceExecuteContextVo) {

        List<WarehouseInventoryVo> warehouseInventoryVoList = null;
        try {

            // In-transit cargo is read from the context, so it must have been stored there
            // beforehand; null is handled like an empty list by the checks below.
            List<IntransitCargoRespDto> intransitCargoRespDtoList = sourceExecuteContextVo.getIntransitCargoRespDtoList();

            CsInventoryBasicsQueryReqDto queryDto = new CsInventoryBasicsQueryReqDto();
            queryDto.setWarehouseCodeList(warehouseCodes);
            queryDto.setLongCodeList(skuCodes);
            // This first query sets totalQueryFlag TRUE, and its rows act as the gate for the
            // detail rows fetched later with FALSE.
            queryDto.setTotalQueryFlag(Boolean.TRUE);
            queryDto.setInventoryStrategy(CsInventoryStrategyEnum.LOGIC.getCode());
            List<CsInventoryBasicsQueryRespDto>  totalLogicInventoryList =RestResponseHelper.extractData(csInventoryExposedQueryApi.queryCommonInventory(queryDto));
            // A null answer becomes an empty list so the stream calls below need no null checks.
            if (totalLogicInventoryList == null) {
                totalLogicInventoryList = Lists.newArrayList();
            }

            logger.info("获取逻辑仓总可用库存==>{}",JSON.toJSONString(totalLogicInventoryList));

            logger.info("获取逻辑仓对应在途可售库存==>{}",JSON.toJSONString(intransitCargoRespDtoList));


            // With neither logic totals nor in-transit cargo there is nothing to source, and the
            // context maps are left untouched.
            if(CollectionUtils.isEmpty(totalLogicInventoryList) &&  CollectionUtils.isEmpty(intransitCargoRespDtoList)){
                return Lists.newArrayList();
            }

            Map<String, List<CsInventoryBasicsQueryRespDto>> logicWarehouseStockMap = new HashMap<>();

            if(CollectionUtils.isNotEmpty(totalLogicInventoryList)){
                 // Totals are grouped by longCode so later steps can look up total stock per sku
                 // without another call.
                 logicWarehouseStockMap = totalLogicInventoryList.stream().collect(Collectors.groupingBy(CsInventoryBasicsQueryRespDto::getLongCode));
            }

            // Stored on the context before the detail query, as an empty map when there are no
            // totals, so it is set even when a later step returns early.
            sourceExecuteContextVo.setLogicWarehouseStockMap(logicWarehouseStockMap);

            // The detail query is narrowed to the warehouses and skus that appeared in the totals,
            // not the caller's original lists.
            List<String>  warehouseCodeList = totalLogicInventoryList.stream().map(CsInventoryBasicsQueryRespDto::getWarehouseCode).distinct().collect(Collectors.toList());
            List<String>  longCodeList = totalLogicInventoryList.stream().map(CsInventoryBasicsQueryRespDto::getLongCode).distinct().collect(Collectors.toList());

            queryDto = new CsInventoryBasicsQueryReqDto();
            queryDto.setWarehouseCodeList(warehouseCodeList);
            queryDto.setLongCodeList(longCodeList);
            queryDto.setTotalQueryFlag(Boolean.FALSE);
            queryDto.setInventoryStrategy(CsInventoryStrategyEnum.LOGIC.getCode());
            warehouseInventoryVoList = new ArrayList<>();


            Map<String, List<WarehouseInventoryVo>> ztWarehouseStockMap = new HashMap<>();
            // In-transit rows enter the result first and are also grouped onto the context; when
            // there are none the context's zt map is not set here.
            List<WarehouseInventoryVo> ztInventoryVoList = toWarehouseInventoryVo(intransitCargoRespDtoList);
            if(CollectionUtils.isNotEmpty(ztInventoryVoList)){
                warehouseInventoryVoList.addAll(ztInventoryVoList);
                List<WarehouseInventoryVo> ztInventoryVoListNew = new ArrayList<>();
                ztInventoryVoListNew = ztInventoryVoList;
                // Keyed by cargoCode only, so one entry spans all warehouses and batches of that
                // cargo.
                ztWarehouseStockMap = ztInventoryVoListNew.stream().collect(Collectors.groupingBy(CsInventoryBasicsQueryRespDto::getCargoCode));
                sourceExecuteContextVo.setZtWarehouseStockMap(ztWarehouseStockMap);
            }

            logger.info("获取逻辑仓可用库存入参==>{}",JSON.toJSONString(queryDto));

            List<CsInventoryBasicsQueryRespDto> csInventoryBasicsQueryRespDtoList =RestResponseHelper.extractData(csInventoryExposedQueryApi.queryCommonInventory(queryDto));

            logger.info("获取逻辑仓可用库存==>{}",JSON.toJSONString(csInventoryBasicsQueryRespDtoList));

            // Detail rows are indexed by warehouse code concatenated with longCode, the same key
            // built from each total row below.
            Map<String, List<CsInventoryBasicsQueryRespDto>> logicInventoryBaseMap = csInventoryBasicsQueryRespDtoList.stream()
                    .collect(Collectors.groupingBy(dto -> dto.getWarehouseCode() + dto.getLongCode()));

            for (CsInventoryBasicsQueryRespDto totalLogicInventory : totalLogicInventoryList) {

                String  key =totalLogicInventory.getWarehouseCode() + totalLogicInventory.getLongCode();

                // A total row without detail rows contributes nothing; the loop only logs it.
                if (!logicInventoryBaseMap.containsKey(key)) {
                    logger.info("逻辑总仓可用库存未在明细表存在");
                    continue;
                }

                List<CsInventoryBasicsQueryRespDto> csInventoryBasicsQueryRespDtos = logicInventoryBaseMap.get(key);

                List<WarehouseInventoryVo> logicWarehouseInventoryList = Lists.newArrayList();

                // Copies each detail row into a WarehouseInventoryVo so it can carry the LOGIC
                // classify set next, which lets getNewBatchStockList tell it apart from the
                // IN_TRANSIT rows added earlier.
                CubeBeanUtils.copyCollection(logicWarehouseInventoryList,csInventoryBasicsQueryRespDtos,WarehouseInventoryVo.class);

                logicWarehouseInventoryList.forEach(e -> e.setWarehouseClassify(CsWarehouseClassifyEnum.LOGIC.getCode()));

                warehouseInventoryVoList.addAll( logicWarehouseInventoryList);

            }

            // Reached when the totals had no detail rows and there was no in-transit cargo.
            if(CollectionUtils.isEmpty(warehouseInventoryVoList)){
                logger.info("逻辑仓可用库存未匹配到总仓库存");
                return Lists.newArrayList();
            }


            // Merges logic and in-transit rows of the same warehouse, cargo code and batch;
            // getNewBatchStockList decides how sums of different sign combine.
            List<WarehouseInventoryVo> newAvailableStockList = getNewBatchStockList(warehouseInventoryVoList);
            logger.info("同批次匹配库存={}", JSON.toJSON(newAvailableStockList));
            // The grouping key function also fills defaults in place: a missing production time
            // becomes today and a missing quantity becomes zero, so the comparisons and the date
            // sort below never meet null.
            Map<String, List<WarehouseInventoryVo>> logicDetailGroupMap = newAvailableStockList.stream().collect(Collectors.groupingBy(dto -> {
                        if(Objects.isNull(dto.getProduceTime())){
                             dto.setProduceTime(DateUtil.getToday());
                        }
                        if(Objects.isNull(dto.getAvailable())){
                            dto.setAvailable(BigDecimal.ZERO);
                        }
                        return  dto.getWarehouseCode() + dto.getLongCode();
                    }
             ));


            // Reused as the output list; the merged rows are now reached only through
            // logicDetailGroupMap.
            warehouseInventoryVoList = new ArrayList<>();


            for (String key: logicDetailGroupMap.keySet()) {

                List<WarehouseInventoryVo> warehouseInventoryVos = logicDetailGroupMap.get(key);

                // Total shortfall of the group as a positive number: rows of -5 and -2 give 7, and
                // a group without negative rows gives 0.
                BigDecimal negativeInventoryNum = warehouseInventoryVos.stream().filter(vo -> vo.getAvailable()
                                .compareTo(BigDecimal.ZERO) < 0).map(CsInventoryBasicsQueryRespDto::getAvailable)
                        .reduce(BigDecimal::add).orElse(BigDecimal.ZERO).negate();


                // Only positive rows can absorb the shortfall; zero and negative rows are dropped
                // here, and rows with the newest production time are consumed first.
                List<WarehouseInventoryVo> inventoryVos = warehouseInventoryVos.stream()
                        .filter(vo -> vo.getAvailable().compareTo(BigDecimal.ZERO) > 0)
                        .sorted(Comparator.comparing(CsInventoryBasicsQueryRespDto::getProduceTime).reversed())
                        .collect(Collectors.toList());

                List<WarehouseInventoryVo> availableStockList = Lists.newArrayList();

                for (WarehouseInventoryVo inventoryVo : inventoryVos) {
                    // Worked example: shortfall 5 with positive rows 3 (newest) then 4; the 3 row
                    // is used up and skipped, leaving 2, then the 4 row is cut to 2 and kept with
                    // the shortfall at zero. When the shortfall is at least all positive stock,
                    // the group yields no rows.
                    if(negativeInventoryNum.compareTo(BigDecimal.ZERO) != 0){

                        if(negativeInventoryNum.compareTo(inventoryVo.getAvailable()) >= 0){
                            negativeInventoryNum = negativeInventoryNum.subtract(inventoryVo.getAvailable());
                            continue;
                        }else {
                            inventoryVo.setAvailable(inventoryVo.getAvailable().subtract(negativeInventoryNum));
                            negativeInventoryNum = BigDecimal.ZERO;
                        }
                    }

                    // 减完负数后，还有可用的库存
                    if (Objects.isNull(inventoryVo.getZtSaleable())) {
                        // 说明没有在途可售，设置成0
                        inventoryVo.setZtSaleable(BigDecimal.ZERO);
                    }else {
                        // A row with an in-transit quantity gets ztSaleable overwritten with its
                        // netted available, so that figure matches what is left in this row.
                        inventoryVo.setZtSaleable(inventoryVo.getAvailable());
                    }
                    // Each kept row starts unallocated: used is zero and surplus equals the netted
                    // available.
                    inventoryVo.setUsedStock(BigDecimal.ZERO);
                    inventoryVo.setSurplusStock(inventoryVo.getAvailable());
                    availableStockList.add(inventoryVo);
                }

                if(CollectionUtils.isNotEmpty(availableStockList)) {
                    availableStockList = availableStockList.stream()
                            .sorted(Comparator.comparing(CsInventoryBasicsQueryRespDto::getProduceTime)) // 按
                            // 生产日期从小到大排序
                            .collect(Collectors.toList());
                    // Groups are appended in HashMap key order, so only the order inside one
                    // warehouse and sku group is defined.
                    warehouseInventoryVoList.addAll(availableStockList);
                }

            }
        } catch (BizException  e) {
            // Only BizException is caught here, and it is rethrown as NORMAL_EXCEPTION carrying
            // its message; other runtime exceptions pass through unchanged.
            logger.error(e.getMessage(),e);
            throw SourceExceptionCode.NORMAL_EXCEPTION.buildBizException(new String[]{"获取逻辑仓库存异常:"+e.getMessage()});
        }
        return warehouseInventoryVoList;
    }

    /**
     * 根据批次进行匹新匹配在途和逻辑仓库存
      * @param warehouseInventoryVoList
     * @return
     */
    private List<WarehouseInventoryVo> getNewBatchStockList(List<WarehouseInventoryVo> warehouseInventoryVoList) {

        // Rows are grouped by warehouse code, cargo code and batch joined with underscores. A
        // group with only logic rows or only in-transit rows passes through unchanged, and a mixed
        // group is combined by comparing the summed quantity of each side.
        List<WarehouseInventoryVo> newAvailableStockList = Lists.newArrayList();

        // Logic rows take cargoCode from the inventory response, while in-transit rows copy it
        // from the cargo code, so both sides of one batch share a group only when those values
        // agree.
        Map<String,  List<WarehouseInventoryVo>> batchItemGroupMap = warehouseInventoryVoList.stream().collect(Collectors.groupingBy(
                dto -> dto.getWarehouseCode() + "_" + dto.getCargoCode() + "_" + dto.getBatch()
        ));

        for (List<WarehouseInventoryVo> warehouseInventoryVos : batchItemGroupMap.values()) {
            List<WarehouseInventoryVo> ztInventoryVos = warehouseInventoryVos.stream().filter(vo -> Objects.equals(
                    vo.getWarehouseClassify(),
                    CsWarehouseClassifyEnum.IN_TRANSIT.getCode())).collect(Collectors.toList());


            List<WarehouseInventoryVo> logicInventoryVos = warehouseInventoryVos.stream().filter(vo -> Objects.equals(
                    vo.getWarehouseClassify(),
                    CsWarehouseClassifyEnum.LOGIC.getCode())).collect(Collectors.toList());


            if (CollectionUtils.isEmpty(ztInventoryVos) && CollectionUtils.isNotEmpty(logicInventoryVos)) {
                newAvailableStockList.addAll(logicInventoryVos);
                continue;
            }else if(CollectionUtils.isNotEmpty(ztInventoryVos) && CollectionUtils.isEmpty(logicInventoryVos)){
                newAvailableStockList.addAll(ztInventoryVos);
                continue;
            }else {
                // 将所有的数据一个批次里面的数据整合成一条
                BigDecimal ztStockNum = ztInventoryVos.stream().map(CsInventoryBasicsQueryRespDto::getAvailable).reduce(BigDecimal::add).orElse(BigDecimal.ZERO);
                // Mixed group cases, with in-transit sum Z and logic sum L: when both are zero or
                // more every row is kept. Z=10, L=-4 gives one row copied from the first
                // in-transit row with available and ztSaleable 6. Z=-3, L=5 gives one row copied
                // from the first logic row with available 2. Both negative gives one logic-based
                // row holding their sum. A zero on one side with a negative sum on the other
                // matches no case, and the group adds no row.
                BigDecimal logicStockNum = logicInventoryVos.stream().map(CsInventoryBasicsQueryRespDto::getAvailable).reduce(BigDecimal::add).orElse(BigDecimal.ZERO);
                // 逻辑仓在途同批次 可用库存都大于等于0
                if (ztStockNum.compareTo(BigDecimal.ZERO) >= 0 && logicStockNum.compareTo(BigDecimal.ZERO) >= 0) {
                    newAvailableStockList.addAll(logicInventoryVos);
                    newAvailableStockList.addAll(ztInventoryVos);
                }else if(ztStockNum.compareTo(BigDecimal.ZERO) > 0 && logicStockNum.compareTo(BigDecimal.ZERO) < 0){
                    // Netted rows are new objects filled by copying, so the rows in the input list
                    // keep their own quantities.
                    WarehouseInventoryVo vo = new WarehouseInventoryVo();
                    CubeBeanUtils.copyProperties(vo, ztInventoryVos.get(0));
                    vo.setAvailable( ztStockNum.add(logicStockNum));
                    // ztSaleable is reset only in this case, where the netted row stands for
                    // in-transit stock.
                    vo.setZtSaleable(vo.getAvailable());
                    newAvailableStockList.add(vo);
                }else if(ztStockNum.compareTo(BigDecimal.ZERO) < 0 && logicStockNum.compareTo(BigDecimal.ZERO) > 0){
                    WarehouseInventoryVo vo = new WarehouseInventoryVo();
                    CubeBeanUtils.copyProperties(vo, logicInventoryVos.get(0));
                    vo.setAvailable( ztStockNum.add(logicStockNum));
                    newAvailableStockList.add(vo);
                }else if(ztStockNum.compareTo(BigDecimal.ZERO) < 0 && logicStockNum.compareTo(BigDecimal.ZERO) < 0) {
                    WarehouseInventoryVo vo = new WarehouseInventoryVo();
                    CubeBeanUtils.copyProperties(vo, logicInventoryVos.get(0));
                    vo.setAvailable( ztStockNum.add(logicStockNum));
                    newAvailableStockList.add(vo);
                }
            }

        }
        return newAvailableStockList;
    }


    /**
     *
     * @param inventoryVos  总仓库存
     * @param sourceExecuteContextVo
     * @return
     */
    public List<WarehouseInventoryVo> queryCsLogicInventoryGroupZt(List<WarehouseInventoryVo> inventoryVos,SourceExecuteContextVo sourceExecuteContextVo) {
        // Folds the rows of each warehouse, longCode and batch into one summary row. available is
        // the sum of the rows that are not in transit, ztSaleable and ztSurplusStock hold the
        // in-transit sum, and surplusStock holds both together. The raw in-transit rows are also
        // collected, sorted oldest production time first, and stored on the context as
        // ztCargoRespDtoList.
        List<WarehouseInventoryVo> warehouseInventoryVos = Lists.newArrayList();

        logger.info("逻辑仓库存信息={}",JSON.toJSONString(inventoryVos));

        // Groups keep the order of the rows (oldest production date first per warehouse and sku).
        Map<String,  List<WarehouseInventoryVo>> inventoryMap  = inventoryVos.stream().collect(Collectors.groupingBy(
                dto ->dto.getWarehouseCode() + "-" + dto.getLongCode() + "-" + dto.getBatch(), LinkedHashMap::new, Collectors.toList()
        ));

        List<WarehouseInventoryVo> ztCargoRespDtoList = Lists.newArrayList();

        for(List<WarehouseInventoryVo> vos : inventoryMap.values()){

            // Everything that is not IN_TRANSIT counts as logic stock, including rows with no
            // classify set.
            List<WarehouseInventoryVo> logicWarehoouseInventoryList = vos.stream().filter(v->
                    !Objects.equals(v.getWarehouseClassify(), CsWarehouseClassifyEnum.IN_TRANSIT.getCode())
                    ).collect(Collectors.toList());

            WarehouseInventoryVo logicStock = new WarehouseInventoryVo();

            // The group's first row, whichever side it comes from, supplies every other field of
            // the summary, such as warehouse, sku, batch and production time.
            CubeBeanUtils.copyProperties(logicStock,vos.get(0));

            BigDecimal available = logicWarehoouseInventoryList.stream().map(CsInventoryBasicsQueryRespDto::getAvailable).reduce(BigDecimal::add).orElse(BigDecimal.ZERO);

            logicStock.setAvailable(available);
            logicStock.setSurplusStock(available);

            // 没有在途库存,设置在途可用库存为0
            if(logicWarehoouseInventoryList.size() == vos.size()){

                logicStock.setZtSaleable(BigDecimal.ZERO);
                logicStock.setZtSurplusStock(BigDecimal.ZERO);

            }else {

                List<WarehouseInventoryVo> ztWarehoouseInventoryList = vos.stream().filter(v-> Objects.equals(v
                        .getWarehouseClassify(), CsWarehouseClassifyEnum.IN_TRANSIT.getCode())).collect(Collectors.toList());

                // In-transit rows are kept one by one, not summed, for the context list.
                ztCargoRespDtoList.addAll(ztWarehoouseInventoryList);

                BigDecimal ztAvailable  = ztWarehoouseInventoryList.stream().map(CsInventoryBasicsQueryRespDto::getAvailable).reduce(BigDecimal::add).orElse(BigDecimal.ZERO);

                logicStock.setZtSaleable(ztAvailable);
                logicStock.setZtSurplusStock(ztAvailable);

            }

            // Example: logic rows 5 and 2 with one in-transit row of 3 give available 7,
            // ztSaleable 3 and surplusStock 10; a group of only in-transit rows 3 gets available 0
            // and surplusStock 3.
            logicStock.setSurplusStock(available.add( logicStock.getZtSaleable()));

            warehouseInventoryVos.add(logicStock);
        }

        if(CollectionUtils.isNotEmpty(ztCargoRespDtoList)){
            ztCargoRespDtoList = ztCargoRespDtoList.stream()
                    .sorted(Comparator.comparing(CsInventoryBasicsQueryRespDto::getProduceTime)) // 按生产日期从小到大排序
                    .collect(Collectors.toList());
        }

        // Set on every call, as an empty list when no group had in-transit rows, replacing any
        // earlier value on the context.
        sourceExecuteContextVo.setZtCargoRespDtoList(ztCargoRespDtoList);
        logger.info("获取逻辑仓对应的在途仓库存数据:{}",JSON.toJSONString(ztCargoRespDtoList));

        return warehouseInventoryVos;
    }

    /**
     * 匹配库存数据是否包含在商品黑名单中
     * @param inventoryVos
     * @param sourceExecuteContextVo
     * @return
     */

    public  List<WarehouseInventoryVo> matchFilterItemBlackList(List<WarehouseInventoryVo> inventoryVos,SourceExecuteContextVo sourceExecuteContextVo){

        // Reads the blacklist mode from the current activity. NO skips filtering, while
        // BY_BATCH_END and BY_BATCH_NO decide how an entry's batch numbers are compared. The
        // context must carry the current activity and, past the early returns, the order address.
        Integer itemBlackType = sourceExecuteContextVo.getCurrentClueActRespDto().getItemBlackType();

        if(Objects.equals(itemBlackType, SourceItemBlackTypeEnum.NO.getCode())){
            logger.info("寻源策略未配置商品黑名单");
            return inventoryVos;
        }

        if(CollectionUtils.isEmpty(inventoryVos)){
            logger.info("寻源商品黑名单匹配库存信息不存在");
            return inventoryVos;
        }

        List<ClueWarehouseItemBlackListRespDto> clueItemBlacklist = sourceExecuteContextVo.getCurrentClueActRespDto().getClueItemBlacklist();

        logger.info("寻源商品黑名单信息={}", JSON.toJSON(clueItemBlacklist));

        if(CollectionUtils.isEmpty(clueItemBlacklist)){
            logger.info("寻源商品黑名单信息不存在");
            return inventoryVos;
        }

        // Only the distinct skus present in the stock rows are checked, so blacklist entries for
        // other skus are ignored.
        List<String> skuCodeList = inventoryVos.stream().map(CsInventoryBasicsQueryRespDto::getLongCode).distinct().collect(Collectors.toList());


        // The delivery province and city decide which entries apply; an entry applies when any of
        // its receive city codes equals either one.
        OrderAddrRespDto orderAddrRespDto = sourceExecuteContextVo.getOrderDetailRespDto().getOrderAddrRespDto();

        String provinceCode = orderAddrRespDto.getProvinceCode();
        String cityCode = orderAddrRespDto.getCityCode();

        logger.info("寻源商品黑名单订单收货地址信息provinceCode={},cityCode={}",provinceCode,cityCode);

        List<ClueWarehouseItemBlackListRespDto> filterItemBlackList  = Lists.newArrayList();

        for(ClueWarehouseItemBlackListRespDto itemBlack : clueItemBlacklist){
            // Entries without a receive-city list never apply, whatever their sku.
            if(StringUtils.isEmpty(itemBlack.getReceiveCity())){
                continue;
            }
            // receiveCity holds a JSON array of city objects. It is parsed and stored back on the
            // entry before the sku check, so every entry with cities gets its parsed list even
            // when its sku is not in stock.
            List<ClueItemBlackListCityDto> receiveCityCodeList = JSON.parseArray(itemBlack.getReceiveCity(), ClueItemBlackListCityDto.class);
            itemBlack.setReceiveCityCodeList(receiveCityCodeList);
            if(!skuCodeList.contains(itemBlack.getSkuCode())){
                continue;
            }
            for (ClueItemBlackListCityDto receiveCity:itemBlack.getReceiveCityCodeList()) {
                // The city loop has no break, so an entry whose list holds both the province code
                // and the city code is added twice.
                if(Objects.equals(receiveCity.getCode(),provinceCode) || Objects.equals(receiveCity.getCode(),cityCode)){
                    filterItemBlackList.add(itemBlack);
                }
            }
        }

        if(CollectionUtils.isEmpty(filterItemBlackList)){
            logger.info("寻源商品黑名单过滤后不存在商品信息");
            return inventoryVos;
        }

        // Grouped by sku so each stock row only scans the entries for its own longCode.
        Map<String,  List<ClueWarehouseItemBlackListRespDto>> itemSkuBlackMap  = filterItemBlackList.stream()
                .collect(Collectors.groupingBy(ClueWarehouseItemBlackListRespDto::getSkuCode));

        Set<ClueWarehouseItemBlackListRespDto> hitItemBlackList = new HashSet<>();

        List<WarehouseInventoryVo> warehouseInventoryVos = Lists.newArrayList();

        for (WarehouseInventoryVo inventoryVo:inventoryVos) {

            // Rows whose sku has no applicable entry are kept without touching the hit flag.
            if(!itemSkuBlackMap.containsKey(inventoryVo.getLongCode())){
                warehouseInventoryVos.add(inventoryVo);
                continue;
            }

            boolean hitItemBlackFlag = false;

            List<ClueWarehouseItemBlackListRespDto> itemBlackListRespDtos =  itemSkuBlackMap.get(inventoryVo.getLongCode());


            for (ClueWarehouseItemBlackListRespDto itemBlackListRespDto : itemBlackListRespDtos ) {

                // An entry without a batch number blacklists every batch of that sku in the
                // matched area.
                if(StringUtils.isEmpty(itemBlackListRespDto.getBatchNo())) {
                    hitItemBlackList.add(itemBlackListRespDto);
                    hitItemBlackFlag = true;
                }else {
                    // 根据批次后
                    if(Objects.equals(itemBlackType, SourceItemBlackTypeEnum.BY_BATCH_END.code)){

                        // Suffix mode: batch "X9A1" is hit by an entry listing "B2;A1" because it
                        // ends with A1.
                        String[] batchArry =  itemBlackListRespDto.getBatchNo().split(regex_split_str);
                        for (String batchEnd:batchArry) {
                            if(inventoryVo.getBatch().endsWith(batchEnd)){
                                hitItemBlackList.add(itemBlackListRespDto);
                                hitItemBlackFlag = true;
                            }
                        }
                    }else if(Objects.equals(itemBlackType, SourceItemBlackTypeEnum.BY_BATCH_NO.code)){

                        // Exact mode: the stock batch must equal one listed number, so "A1" is hit
                        // by "A1，B2" but "XA1" is not.
                        String[] batchArry =  itemBlackListRespDto.getBatchNo().split(regex_split_str);

                        for (String batchNo:batchArry) {
                            if(Objects.equals(inventoryVo.getBatch(),batchNo)){
                                hitItemBlackList.add(itemBlackListRespDto);
                                hitItemBlackFlag = true;
                            }
                        }
                    }
                }
            }

            // The flag is rewritten for each row whose sku has entries, so after the loop it holds
            // the outcome of the last such row.
            sourceExecuteContextVo.setHitItemBlackFlag(hitItemBlackFlag);

            // A row is dropped when any entry hits it, and every hitting entry is recorded in the
            // set.
            if(!hitItemBlackFlag){
                warehouseInventoryVos.add(inventoryVo);
            }
        }

        // The hit entries are stored on the context as a list, empty when nothing was hit.
        sourceExecuteContextVo.setHitClueItemBlacklist(Lists.newArrayList(hitItemBlackList));

        logger.info("获取逻辑仓过滤商品黑名单后的数据:{}",JSON.toJSON(warehouseInventoryVos));
        return warehouseInventoryVos;
    }





    public List<DgWarehouseAddressDto> queryCsWarehouseAddressList(List<String> warehouseCodes) {


        List<DgWarehouseAddressDto> warehouseAddressRespDtoList = null;
        try {
            DgWarehouseAddressPageReqDto queryDto = new DgWarehouseAddressPageReqDto();
            // Warehouse codes are de-duplicated before the address query; a null answer is
            // returned as null.
            queryDto.setWarehouseCodes(warehouseCodes.stream().distinct().collect(Collectors.toList()));

            warehouseAddressRespDtoList = RestResponseHelper.extractData(dgWarehouseAddressApi.queryList(queryDto));

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw SourceExceptionCode.SOURCE_EXECUTE_DATA_QUERY_ERROR.buildBizException(new String[]{"仓库地址"});
        }

        return warehouseAddressRespDtoList;
    }


    public void queryCsVirtualWarehouseByLogicAndChannelWarehouse(CsLogicWarehouseDetailRespDto csLogicWarehouseDetailRespDto, CsChannelWarehouseRespDto channelWarehouseRespDto) {


    }

    /**
     * Sends the warehouse codes to queryWarehouseThreshold and returns the threshold records it
     * reports; the request and the answer are both logged as JSON.
     */
    public List<WarehouseThresholdRespDto> queryWarehouseOutboundOrder(List<String> warehouseCodeList) {

        List<WarehouseThresholdRespDto> warehouseThresholdRespDtos = null;

        try {
            WarehouseThresholReqDto warehouseThresholReqDto = new WarehouseThresholReqDto();
            warehouseThresholReqDto.setWarehouseCodeList(warehouseCodeList);

            logger.info("统计获取当应前逻辑仓对物理仓的出库单量入参:{}",JSON.toJSONString(warehouseThresholReqDto));

            warehouseThresholdRespDtos = RestResponseHelper.extractData(logicWarehouseQueryApi.queryWarehouseThreshold(warehouseThresholReqDto));

            logger.info("统计获取当应前逻辑仓对物理仓的出库单量出参:{}",JSON.toJSONString(warehouseThresholdRespDtos));

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw SourceExceptionCode.SOURCE_EXECUTE_DATA_QUERY_ERROR.buildBizException(new String[]{"逻辑仓对应物理仓的出库单量"});
        }

        return warehouseThresholdRespDtos;
    }


    public List<DgLogicWarehouseDto> queryLogicWarehouseByPhysicsCodes(List<String> physicsWarehouseCodes) {


        // An empty or null code list returns an empty list without calling the service.
        if(CollectionUtils.isEmpty(physicsWarehouseCodes)){
            logger.info("查询条件物理仓编码为空");
            return Lists.newArrayList();
        }


        List<DgLogicWarehouseDto> csRelWarehouseRespDtos = Lists.newArrayList();

        try {
            DgLogicWarehousePageReqDto queryLogicReqDto = new DgLogicWarehousePageReqDto();
            queryLogicReqDto.setPhysicsWarehouseCodes(physicsWarehouseCodes);
            logger.info("通过物理仓编号获取关联的逻辑仓信息入参:{}",JSON.toJSONString(queryLogicReqDto));

            csRelWarehouseRespDtos = RestResponseHelper.extractData(dgLogicWarehouseApi.queryList(queryLogicReqDto));

            logger.info("通过物理仓编号获取关联的逻辑仓信息结果:{}",JSON.toJSONString(csRelWarehouseRespDtos));


        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw SourceExceptionCode.SOURCE_EXECUTE_DATA_QUERY_ERROR.buildBizException(new String[]{"物理仓编号关联的逻辑仓"});
        }

        return csRelWarehouseRespDtos;
    }

    /**
     * Returns the logic warehouses that queryLogicWarehouse links to the given virtual warehouse
     * code, which is the value extractData yields.
     */
    public List<CsLogicWarehouseRespDto> queryLogicWarehouseRefByvirtualWarehouseCode(String virtualWarehouseCode) {

        List<CsLogicWarehouseRespDto> csLogicWarehouseRespDtos = Lists.newArrayList();

        try {
            logger.info("通过物理仓编号获取关联的逻辑仓信息入参:{}",JSON.toJSONString(virtualWarehouseCode));
            csLogicWarehouseRespDtos = RestResponseHelper.extractData(virtualWarehouseQueryApi.queryLogicWarehouse(virtualWarehouseCode));
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw SourceExceptionCode.SOURCE_EXECUTE_DATA_QUERY_ERROR.buildBizException(new String[]{"供货仓编号关联的逻辑仓"});
        }

        return csLogicWarehouseRespDtos;
    }


    public List<ChannelWarehouseRespDto> queryChannelWarehouseByChannelCode(String channelWarehouseCode) {


        List<ChannelWarehouseRespDto> channelWarehouseRespDtos = Lists.newArrayList();

        try {
            // The single code is wrapped in a set because queryByCodes takes a collection of
            // codes.
            Set<String> channelWarehouseCodes = Sets.newHashSet(channelWarehouseCode);
            logger.info("查询共享中心渠道仓关联的逻辑仓信息入参:{}",JSON.toJSONString(channelWarehouseCodes));

            channelWarehouseRespDtos = RestResponseHelper.extractData(channelWarehouseQueryApi.queryByCodes(channelWarehouseCodes));

            logger.info("查询共享中心渠道仓关联的逻辑仓信息结果:{}",JSON.toJSONString(channelWarehouseRespDtos));

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw SourceExceptionCode.SOURCE_EXECUTE_DATA_QUERY_ERROR.buildBizException(new String[]{"共享中心渠道仓信息不存在"});
        }

        return channelWarehouseRespDtos;
    }


    public List<DgLogicWarehouseDto> queryCsLogicWarehousePageRespDtoListByCodeList(List<String> codeList) {
        List<DgLogicWarehouseDto> csLogicWarehousePageRespDtoList = null;
        try {

            DgLogicWarehousePageReqDto pageQueryDto = new DgLogicWarehousePageReqDto();
            // Codes are de-duplicated before querying the logic warehouse list.
            pageQueryDto.setWarehouseCodes(codeList.stream().distinct().collect(Collectors.toList()));

            logger.info("根据逻辑仓编码获取逻辑仓库列表入参:{}", JSON.toJSONString(pageQueryDto));

            csLogicWarehousePageRespDtoList = RestResponseHelper.extractData(dgLogicWarehouseApi.queryList(pageQueryDto));

            logger.info("根据逻辑仓编码获取逻辑仓库列表出参:{}", JSON.toJSONString(csLogicWarehousePageRespDtoList));

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw SourceExceptionCode.SOURCE_EXECUTE_DATA_QUERY_ERROR.buildBizException(new String[]{"逻辑仓库列表"});
        }
        return csLogicWarehousePageRespDtoList;
    }



    /**
     * Reads logic inventory totals for the given warehouses and skus and keeps only rows whose
     * available is above zero. A BizException is logged at info and the list is returned as it
     * stood, normally empty; other exceptions propagate.
     */
    public List<DgLogicInventoryTotalDto> queryZtInventoryBalanceByRuleVo(List<String> warehouseCodes, List<String> skuCodes) {

        List<DgLogicInventoryTotalDto> warehouseInventoryVoList = Lists.newArrayList();

        try {

            DgLogicInventoryTotalPageReqDto queryDto = new DgLogicInventoryTotalPageReqDto();
            queryDto.setLogicWarehouseCodeList(warehouseCodes);
            queryDto.setSkuCodeList(skuCodes);

            logger.info("查询逻辑仓商品和可用库存入参:{}", JSON.toJSONString(queryDto));

            List<DgLogicInventoryTotalDto> totalLogicInventoryList =  RestResponseHelper.extractData(dgLogicInventoryTotalApi.queryList(queryDto));

            logger.info("获取逻辑仓总可用库存==>{}",JSON.toJSONString(totalLogicInventoryList));

            if(CollectionUtils.isEmpty(totalLogicInventoryList)){
                return warehouseInventoryVoList;
            }

            // Zero and negative totals are dropped, so a sku with available 0 counts as absent to
            // the caller.
            warehouseInventoryVoList = totalLogicInventoryList.stream().
                    filter(dto -> dto.getAvailable().compareTo(BigDecimal.ZERO) > 0).collect(Collectors.toList());

            if(CollectionUtils.isEmpty(warehouseInventoryVoList)){

                logger.info("逻辑仓总可用库存大于0的不存在");
                return warehouseInventoryVoList;
            }

        } catch (BizException  e) {
            logger.info(e.getMessage(),e);
        }
        return warehouseInventoryVoList;
    }

    /**
     * Returns the in-transit warehouses linked to the given logic warehouse codes; a BizException
     * is only logged, leaving the empty list.
     */
    public List<LogicWarehouseRespDto> queryZtWarehouseBylogicCode(List<String> warehouseCodes) {


        List<LogicWarehouseRespDto> warehouseInventoryVoList = Lists.newArrayList();

        try {


            logger.info("查询在途仓信息入参:{}", JSON.toJSONString(warehouseCodes));

            warehouseInventoryVoList =  RestResponseHelper.extractData(logicWarehouseQueryApi.queryInTransitWarehouseByCode(warehouseCodes));


            logger.info("获取在途仓信息结果==>{}",JSON.toJSONString(warehouseInventoryVoList));

        } catch (BizException  e) {
            logger.info(e.getMessage(),e);
        }

        return warehouseInventoryVoList;
    }

    /**
     * Fetches in-transit cargo quantities by logic warehouse, sku, in-transit warehouse and
     * configDay. The lookup is skipped only when both warehouse lists are empty, so either list
     * alone is enough to query.
     */
    public List<IntransitCargoRespDto> queryZtCargoBatchNum(List<String> warehouseCodes, List<String> skuCodes, Integer configDay,List<String> ztWarehouseCodes) {


        if(CollectionUtils.isEmpty(warehouseCodes) && CollectionUtils.isEmpty(ztWarehouseCodes)){
            logger.info("在途仓编码集合为空");
            return Lists.newArrayList();
        }

        List<IntransitCargoRespDto> warehouseInventoryVoList = Lists.newArrayList();


        IntransitCargoQueryDto queryDto = new IntransitCargoQueryDto();
        queryDto.setLogicWarehouseCodes(warehouseCodes);
        queryDto.setCargoCodes(skuCodes);
        queryDto.setConfigDay(configDay);
        queryDto.setIntransitWarehouseCodes(ztWarehouseCodes);


        try {

            logger.info("查询在途仓库存信息入参:{}", JSON.toJSONString(queryDto));

            warehouseInventoryVoList =  RestResponseHelper.extractData(outResultOrderQueryApi.queryIntransitCargoNum(queryDto));


            logger.info("获取在途仓库存结果==>{}",JSON.toJSONString(warehouseInventoryVoList));

            if(!CollectionUtils.isEmpty(warehouseInventoryVoList)){
                return warehouseInventoryVoList;
            }


        } catch (BizException  e) {
            // A BizException is logged at info and the empty list is returned, so the caller
            // receives no rows rather than an error.
            logger.info(e.getMessage(),e);
        }

        return warehouseInventoryVoList;
    }




    /**
     * 将在途仓sku库存转换满足逻辑仓寻源的数据
     *
     * @param intransitCargoRespDtos
     * @return
     */
    public List<WarehouseInventoryVo> toWarehouseInventoryVo(List<IntransitCargoRespDto> intransitCargoRespDtos) {
        // Empty or null input gives a new empty list, which queryCsLogicInventoryBalanceByRuleVo
        // reads as no in-transit rows.
        if (CollectionUtils.isEmpty(intransitCargoRespDtos)) {
            return Lists.newArrayList();
        }


        // Cargo rows are first merged by logic warehouse, cargo and batch, so each batch becomes
        // one in-transit row; the map is a HashMap, so the output order is not defined.
        Map<String, IntransitCargoRespDto> intransitCargooMap = getStringIntransitCargoRespDtoMap(intransitCargoRespDtos);

        List<WarehouseInventoryVo> warehouseInventoryVoList = Lists.newArrayList();

        for (IntransitCargoRespDto intransitCargoRespDto : intransitCargooMap.values()) {
            WarehouseInventoryVo warehouseInventoryVo = new WarehouseInventoryVo();
            // warehouseId and warehouseCode come from the logic warehouse the cargo belongs to, so
            // in-transit rows group with that warehouse's logic stock.
            warehouseInventoryVo.setWarehouseId(intransitCargoRespDto.getLogicWarehouseId());
            // longCode and cargoCode both take the cargo code, letting the row match logic rows
            // keyed on either field.
            warehouseInventoryVo.setLongCode(intransitCargoRespDto.getCargoCode());
            warehouseInventoryVo.setCargoCode(intransitCargoRespDto.getCargoCode());
            warehouseInventoryVo.setCargoName(intransitCargoRespDto.getCargoName());
            warehouseInventoryVo.setWarehouseCode(intransitCargoRespDto.getLogicWarehouseCode());
            warehouseInventoryVo.setWarehouseName(intransitCargoRespDto.getLogicWarehouseName());
            warehouseInventoryVo.setBatch(intransitCargoRespDto.getBatch());
            warehouseInventoryVo.setWarehouseClassify(CsWarehouseClassifyEnum.IN_TRANSIT.getCode());
            warehouseInventoryVo.setProduceTime(intransitCargoRespDto.getProduceTime());
            warehouseInventoryVo.setExpireTime(intransitCargoRespDto.getExpireTime());
            // The merged num fills available, surplus, ztSaleable and ztSurplusStock alike, with
            // nothing used yet.
            warehouseInventoryVo.setAvailable(intransitCargoRespDto.getNum());
            warehouseInventoryVo.setUsedStock(BigDecimal.ZERO);
            warehouseInventoryVo.setSurplusStock(intransitCargoRespDto.getNum());
            warehouseInventoryVo.setZtSaleable(intransitCargoRespDto.getNum());
            warehouseInventoryVo.setZtSurplusStock(intransitCargoRespDto.getNum());
            warehouseInventoryVoList.add(warehouseInventoryVo);
        }

        return warehouseInventoryVoList;
    }

    private Map<String, IntransitCargoRespDto> getStringIntransitCargoRespDtoMap(List<IntransitCargoRespDto> intransitCargoRespDtoList) {
        // Duplicate keys are merged by summing num: rows of 3 and 4 for the same warehouse, cargo
        // and batch become one row of 7. The sum is written into the first DTO, so that element of
        // the input list is changed in place.
        return intransitCargoRespDtoList.stream().collect(Collectors.toMap(dto -> dto.getLogicWarehouseCode() + "_" + dto.getCargoCode() +
                "_" + dto.getBatch(), v1 -> v1, (v1, v2) -> {
            v1.setNum(v1.getNum().add(v2.getNum()));
            return v1;
        }));
    }

}
