/*
 * Reads and writes strategy ("clue") records through ClueDas and assembles them into nested
 * response trees. The trees are built from several injected child services. queryClueDetailById
 * builds one strategy's full detail: its suit attributes grouped by suit type, its warehouse
 * groups with their rules and each rule's delivery rows, and two blacklists. The two
 * queryOrderByClueIdList overloads take many ids at once and keep only strategies that are enabled
 * and inside their time window. They return those strategies in priority order, each with its
 * groups and their rules nested beneath. No state is shared between calls beyond the injected
 * services.
 */
package com.brasanor.cube.center.source.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.brasanor.cube.center.source.api.constant.ClueSuitTypeEnum;
import com.brasanor.cube.center.source.api.constant.EnableEnum;
import com.brasanor.cube.center.source.api.dto.request.ClueReqDto;
import com.brasanor.cube.center.source.api.dto.request.ClueSuitAttributeReqDto;
import com.brasanor.cube.center.source.api.dto.request.ClueWarehouseGroupReqDto;
import com.brasanor.cube.center.source.api.dto.request.ClueWarehouseGroupRuleDeliveryReqDto;
import com.brasanor.cube.center.source.api.dto.request.ClueWarehouseGroupRuleReqDto;
import com.brasanor.cube.center.source.api.dto.response.ClueActRespDto;
import com.brasanor.cube.center.source.api.dto.response.ClueDeliveryWarehouseBlackRespDto;
import com.brasanor.cube.center.source.api.dto.response.ClueRespDto;
import com.brasanor.cube.center.source.api.dto.response.ClueSuitAttributeRespDto;
import com.brasanor.cube.center.source.api.dto.response.ClueWarehouseGroupActRespDto;
import com.brasanor.cube.center.source.api.dto.response.ClueWarehouseGroupRespDto;
import com.brasanor.cube.center.source.api.dto.response.ClueWarehouseGroupRuleDeliveryRespDto;
import com.brasanor.cube.center.source.api.dto.response.ClueWarehouseGroupRuleRespDto;
import com.brasanor.cube.center.source.api.dto.response.ClueWarehouseItemBlackListRespDto;
import com.brasanor.cube.center.source.api.exception.SourceAssert;
import com.brasanor.cube.center.source.api.exception.SourceExceptionCode;
import com.brasanor.cube.center.source.biz.service.IClueDeliveryWarehouseBlackService;
import com.brasanor.cube.center.source.biz.service.IClueService;
import com.brasanor.cube.center.source.biz.service.IClueSuitAttributeService;
import com.brasanor.cube.center.source.biz.service.IClueWarehouseGroupRuleDeliveryService;
import com.brasanor.cube.center.source.biz.service.IClueWarehouseGroupRuleService;
import com.brasanor.cube.center.source.biz.service.IClueWarehouseGroupService;
import com.brasanor.cube.center.source.biz.service.IClueWarehouseItemBlackListService;
import com.brasanor.cube.center.source.dao.das.ClueDas;
import com.brasanor.cube.center.source.dao.eo.ClueEo;
import com.brasanor.cube.commons.dto.DtoHelper;
import com.brasanor.cube.utils.DateUtil;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.brasanor.eo.BaseEo;
import com.github.pagehelper.PageInfo;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 策略主信息
 * </p>
 *
 */
@Service
public class ClueServiceImpl implements IClueService {

    /**
     * Data access for ClueEo rows. The CRUD methods use its insert, update, delete and select
     * calls, and the batch queries use its filter builder.
     */
    @Resource
    private ClueDas clueDas;
    /**
     * Child services keyed by strategy id. Each supplies one layer of the detail tree: suit
     * attributes, warehouse groups, group rules, rule deliveries and the two blacklists.
     */
    @Resource
    private IClueSuitAttributeService clueSuitAttributeService;
    @Resource
    private IClueWarehouseGroupService clueWarehouseGroupService;
    @Resource
    private IClueWarehouseGroupRuleService clueWarehouseGroupRuleService;
    @Resource
    private IClueWarehouseGroupRuleDeliveryService clueWarehouseGroupRuleDeliveryService;
    @Resource
    private IClueDeliveryWarehouseBlackService clueDeliveryWarehouseBlackService;
    @Resource
    private IClueWarehouseItemBlackListService clueWarehouseItemBlackListService;

    /**
     * Copies the request into a new entity and inserts it. The returned id is whatever the entity
     * carries after clueDas.insert.
     */
    @Override
    public Long addClue(ClueReqDto addReqDto) {
        ClueEo clueEo = new ClueEo();
        DtoHelper.dto2Eo(addReqDto, clueEo);
        clueDas.insert(clueEo);
        return clueEo.getId();
    }

    /**
     * Builds a fresh entity from the request and passes it to updateSelective. The row that
     * changes is the one matching the id in the request.
     */
    @Override
    public void modifyClue(ClueReqDto modifyReqDto) {
        ClueEo clueEo = new ClueEo();
        DtoHelper.dto2Eo(modifyReqDto, clueEo);
        clueDas.updateSelective(clueEo);
    }

    /**
     * Soft-deletes each id in a comma-separated list inside one transaction. Because rollbackFor
     * is Exception, one bad token undoes the deletes already made. For example "3,,5" splits into
     * "3", "" and "5", and Long.valueOf("") throws after id 3 was deleted, so that delete rolls
     * back too. Trailing commas are harmless because split drops trailing empty tokens. Tokens
     * with spaces, such as " 5", fail the same way.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void removeClue(String ids, Long instanceId) {
        String[] removeIds = ids.split(",");
        for (String id : removeIds) {
            clueDas.logicDeleteById(Long.valueOf(id));
        }
    }

    /**
     * Returns null, not an exception, when no row has this id.
     */
    @Override
    public ClueRespDto queryById(Long id) {
        ClueEo clueEo = clueDas.selectByPrimaryKey(id);
        if (clueEo == null) {
            return null;
        }
        ClueRespDto clueRespDto = new ClueRespDto();
        DtoHelper.eo2Dto(clueEo, clueRespDto);
        return clueRespDto;
    }

    /**
     * The filter is a JSON form of ClueReqDto, parsed and copied onto an entity that serves as the
     * query template for selectPage.
     */
    @Override
    public PageInfo<ClueRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        ClueReqDto clueReqDto = JSON.parseObject(filter, ClueReqDto.class);
        ClueEo clueEo = new ClueEo();
        DtoHelper.dto2Eo(clueReqDto, clueEo);
        PageInfo<ClueEo> eoPageInfo = clueDas.selectPage(clueEo, pageNum, pageSize);
        PageInfo<ClueRespDto> dtoPageInfo = new PageInfo<ClueRespDto>();
        // Copies the page counters and flags from the entity page. "list" is skipped because it
        // holds ClueEo; it is replaced below with converted DTOs. "navigatepageNums" is not copied
        // either.
        CubeBeanUtils.copyProperties(dtoPageInfo, eoPageInfo,
                "list", "navigatepageNums");
        List<ClueRespDto> dtoList = new ArrayList<ClueRespDto>();
        DtoHelper.eoList2DtoList(eoPageInfo.getList(), dtoList, ClueRespDto.class);
        dtoPageInfo.setList(dtoList);
        return dtoPageInfo;
    }

    /**
     * Assembles one strategy's full tree. Every child query filters on the same sgClueId, sent as
     * a JSON filter with only that field set.
     */
    @Override
    public ClueActRespDto queryClueDetailById(Long id) {
        SourceAssert.notNull(id, SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, new String[]{"策略id"});
        ClueActRespDto clueActRespDto = new ClueActRespDto();
        ClueRespDto clueRespDto = queryById(id);
        CubeBeanUtils.copyProperties(clueActRespDto, clueRespDto);
        //查询策略包适配属性
        ClueSuitAttributeReqDto clueSuitAttributeReqDto = new ClueSuitAttributeReqDto();
        clueSuitAttributeReqDto.setSgClueId(id);
        // Reads the suit attributes as a single page of up to 10000 rows. Rows past that limit are
        // not included.
        PageInfo<ClueSuitAttributeRespDto> clueSuitAttributeRespDtoPageInfo = clueSuitAttributeService.queryByPage(
                JSON.toJSONString(clueSuitAttributeReqDto), 1, 10000);
        // Groups attributes by sgSuitType so each suit list below is one map lookup. A type with
        // no rows yields null, not an empty list. For example, two channel rows and one warehouse
        // row give a channel list of 2, a warehouse list of 1, and null for the other five lists.
        Map<String, List<ClueSuitAttributeRespDto>> clueSuitAttributeMap = clueSuitAttributeRespDtoPageInfo.getList()
                .stream().collect(Collectors.groupingBy(ClueSuitAttributeRespDto::getSgSuitType));
        clueActRespDto.setSuitChannelList(clueSuitAttributeMap.get(ClueSuitTypeEnum.HIT_CHANNEL.getCode()));
        clueActRespDto.setSuitCustomerList(clueSuitAttributeMap.get(ClueSuitTypeEnum.HIT_CUSTOMER.getCode()));
        clueActRespDto.setSuitOrderTypeList(clueSuitAttributeMap.get(ClueSuitTypeEnum.HIT_ORDER_TYPE.getCode()));
        clueActRespDto.setSuitWarehouseList(clueSuitAttributeMap.get(ClueSuitTypeEnum.HIT_WAREHOUSE.getCode()));
        clueActRespDto.setSuitOrganizationList(clueSuitAttributeMap.get(ClueSuitTypeEnum.HIT_ORGANIZATION.getCode()));
        clueActRespDto.setSuitChannelWarehouseList(clueSuitAttributeMap.get(ClueSuitTypeEnum.HIT_CHANNEL_WAREHOUSE.getCode()));
        clueActRespDto.setSuitVirtualWarehouseList(clueSuitAttributeMap.get(ClueSuitTypeEnum.HIT_VIRTUAL_WAREHOUSE.getCode()));
        //查询仓库分组信息
        ClueWarehouseGroupReqDto queryClueWarehouseGroupReqDto = new ClueWarehouseGroupReqDto();
        queryClueWarehouseGroupReqDto.setSgClueId(id);
        // Groups, rules and deliveries are each read as page 1 of size 1000, so rows past 1000 per
        // strategy are not seen.
        PageInfo<ClueWarehouseGroupRespDto> clueRespDtoPageInfo = clueWarehouseGroupService.queryByPage(JSON.toJSONString(queryClueWarehouseGroupReqDto), 1, 1000);
        //查询仓库分组规则信息
        ClueWarehouseGroupRuleReqDto clueWarehouseGroupRuleReqDto = new ClueWarehouseGroupRuleReqDto();
        clueWarehouseGroupRuleReqDto.setSgClueId(id);
        PageInfo<ClueWarehouseGroupRuleRespDto> clueWarehouseGroupRuleRespDtoPageInfo = clueWarehouseGroupRuleService.queryByPage(JSON.toJSONString(clueWarehouseGroupRuleReqDto), 1, 1000);
        //查询仓库分组规则详情信息
        ClueWarehouseGroupRuleDeliveryReqDto clueWarehouseGroupRuleDeliveryReqDto = new ClueWarehouseGroupRuleDeliveryReqDto();
        clueWarehouseGroupRuleDeliveryReqDto.setSgClueId(id);
        PageInfo<ClueWarehouseGroupRuleDeliveryRespDto> clueWarehouseGroupRuleDeliveryRespDtoPageInfo =
                clueWarehouseGroupRuleDeliveryService.queryByPage(JSON.toJSONString(clueWarehouseGroupRuleDeliveryReqDto), 1, 1000);
        // Groups the deliveries by the rule they belong to; a null list is treated as empty. Each
        // rule then gets its deliveries by its own id. A rule with no deliveries gets null.
        Map<Long, List<ClueWarehouseGroupRuleDeliveryRespDto>> clueGroupRuleDeliveryMap =
                Optional.ofNullable(clueWarehouseGroupRuleDeliveryRespDtoPageInfo.getList()).orElse(Lists.newArrayList())
                        .stream().collect(Collectors.groupingBy(ClueWarehouseGroupRuleDeliveryRespDto::getWarehouseGroupRuleId));
        clueWarehouseGroupRuleRespDtoPageInfo.getList().forEach(clueGroupRuleRespDto ->
                clueGroupRuleRespDto.setClueWarehouseGroupRuleDeliveryRespDtos(clueGroupRuleDeliveryMap.get(clueGroupRuleRespDto.getId())));

        // Groups the rules by warehouse group id. The map holds the same rule objects that were
        // just given their deliveries.
        Map<Long, List<ClueWarehouseGroupRuleRespDto>> clueGroupRuleMap = clueWarehouseGroupRuleRespDtoPageInfo.getList()
                .stream().collect(Collectors.groupingBy(ClueWarehouseGroupRuleRespDto::getWarehouseGroupId));

        List<ClueWarehouseGroupActRespDto> clueWarehouseGroupActRespDto = new ArrayList<>();
        // Converts the group DTOs into act DTOs, which can hold a rule list. Each group then takes
        // its rules by id, or null if it has none. Groups keep the order the group service
        // returned; unlike the batch query, they are not sorted by priority here.
        CubeBeanUtils.copyCollection(clueWarehouseGroupActRespDto, clueRespDtoPageInfo.getList(), ClueWarehouseGroupActRespDto.class);

        clueWarehouseGroupActRespDto.forEach(clueGroupActRespDto ->
                clueGroupActRespDto.setClueWarehouseGroupRuleRespDtoList(clueGroupRuleMap.get(clueGroupActRespDto.getId())));

        clueActRespDto.setClueWarehouseGroupActRespDtoList(clueWarehouseGroupActRespDto);

        // The warehouse blacklist is looked up directly by strategy id.
        List<ClueDeliveryWarehouseBlackRespDto> blackRespDtos = clueDeliveryWarehouseBlackService.queryByClueId(id);
        clueActRespDto.setClueDeliveryWarehouseBlackRespDto(blackRespDtos);

        // The item blacklist service takes a set of ids, so the single id is wrapped in a
        // one-element set.
        Set<Long> idSet = new HashSet<>();
        idSet.add(id);
        List<ClueWarehouseItemBlackListRespDto> clueWarehouseItemBlackListRespDtos = clueWarehouseItemBlackListService.queryByClueIdList(idSet);
        clueActRespDto.setClueItemBlacklist(clueWarehouseItemBlackListRespDtos);
        return clueActRespDto;
    }

    /**
     * Batch query. It matches only strategies with enabled status whose start time is at or before
     * now and whose end time is at or after now, with now formatted by DateUtil. Results are
     * ordered by ascending priority level, ties going to the most recently updated, and capped at
     * 1000.
     */
    @Override
    public List<ClueActRespDto> queryOrderByClueIdList(Set<Long> clueList) {
        SourceAssert.notEmpty(clueList, SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, new String[]{"策略id集合"});
        String now = DateUtil.getDateToString(new Date());
        List<ClueEo> clueEoList = clueDas.filter().in("id", clueList)
                .eq("clue_enable_status", EnableEnum.ENABLE.getCode())
                .le("clue_enable_start_time", now)
                .ge("clue_enable_end_time", now)
                .orderByAsc("clue_priority_level")
                .orderByDesc("update_time")
                .list(1000);

        // Returns null rather than an empty list when nothing matches, so callers must check for
        // null.
        if (CollectionUtils.isEmpty(clueEoList)) {
            return null;
        }

        // Children are loaded only for strategies that passed the filter. Rows under disabled or
        // expired strategies are never fetched.
        Set<Long> afterClueIds = clueEoList.stream().map(BaseEo::getId).collect(Collectors.toSet());

        List<ClueWarehouseGroupRespDto> clueWarehouseGroupRespDtoList = clueWarehouseGroupService.queryByClueIdList(afterClueIds);
        // All matched strategies together must have at least one warehouse group and one group
        // rule, or the assertion throws. Deliveries may be missing entirely.
        SourceAssert.notEmpty(clueWarehouseGroupRespDtoList, SourceExceptionCode.SOURCE_EXECUTE_DATA_QUERY_EMPTY, new String[]{"策略仓库分组列表", ""});

        List<ClueWarehouseGroupRuleRespDto> clueWarehouseGroupRuleRespDtoList = clueWarehouseGroupRuleService.queryByClueIdList(afterClueIds);
        SourceAssert.notEmpty(clueWarehouseGroupRuleRespDtoList, SourceExceptionCode.SOURCE_EXECUTE_DATA_QUERY_EMPTY, new String[]{"策略仓库分组子规则列表", ""});

        List<ClueWarehouseGroupRuleDeliveryRespDto> clueWarehouseGroupRuleDeliveryRespDtoList =
                clueWarehouseGroupRuleDeliveryService.queryByClueIdList(afterClueIds);
        Map<Long, List<ClueWarehouseGroupRuleDeliveryRespDto>> clueWarehouseGroupRuleDeliveryRespDtoMap =
                Optional.ofNullable(clueWarehouseGroupRuleDeliveryRespDtoList).orElse(Lists.newArrayList())
                        .stream().collect(Collectors.groupingBy(ClueWarehouseGroupRuleDeliveryRespDto::getWarehouseGroupRuleId));

        List<ClueActRespDto> clueActRespDtoList = new ArrayList<>();
        // Builds the result list and an id-keyed map in one pass. The list is filled as a side
        // effect of map, and because the stream is sequential it keeps clueEoList's priority
        // order. Collectors.toMap throws IllegalStateException if two rows share an id.
        Map<Long, ClueActRespDto> clueActRespDtoMap = clueEoList.stream().map(eo -> {
            ClueActRespDto clueActRespDto = new ClueActRespDto();
            CubeBeanUtils.copyProperties(clueActRespDto, eo);
            clueActRespDtoList.add(clueActRespDto);
            return clueActRespDto;
        }).collect(Collectors.toMap(ClueRespDto::getId, v -> v));

        Map<Long, ClueWarehouseGroupActRespDto> groupActRespDtoMap = new HashMap<>();
        // 仓库分组按优先级升序排列
        clueWarehouseGroupRespDtoList.sort(Comparator.comparingInt(ClueWarehouseGroupRespDto::getWarehouseGroupPriorityLevel));
        clueWarehouseGroupRespDtoList.forEach(dto -> {
            // A group whose strategy is not among the matched rows makes the assertion fail, and
            // the message includes that strategy id.
            ClueActRespDto clueActRespDto = clueActRespDtoMap.get(dto.getSgClueId());
            SourceAssert.notNull(clueActRespDto, SourceExceptionCode.SOURCE_EXECUTE_DATA_QUERY_EMPTY, new String[]{"对应策略信息", dto.getSgClueId().toString()});
            // The group list is created on first use and stored on the strategy, and later groups
            // reuse the stored list. For example, strategy 7 with groups of priority 2 and 1
            // becomes [p1, p2]: p1 creates the list and p2 is appended.
            List<ClueWarehouseGroupActRespDto> clueWarehouseGroupActRespDtoList = Optional.ofNullable(clueActRespDto.getClueWarehouseGroupActRespDtoList())
                    .orElse(new ArrayList<>());
            if (clueActRespDto.getClueWarehouseGroupActRespDtoList() == null) {
                clueActRespDto.setClueWarehouseGroupActRespDtoList(clueWarehouseGroupActRespDtoList);
            }
            ClueWarehouseGroupActRespDto warehouseGroupActRespDto = new ClueWarehouseGroupActRespDto();
            CubeBeanUtils.copyProperties(warehouseGroupActRespDto, dto);
            clueWarehouseGroupActRespDtoList.add(warehouseGroupActRespDto);
            // Indexes the new group act DTOs by group id so each rule below can find its parent.
            groupActRespDtoMap.put(warehouseGroupActRespDto.getId(), warehouseGroupActRespDto);
        });

        // Rules are attached in the order the rule service returned them; they are not sorted. A
        // rule whose group was not loaded fails the assertion.
        clueWarehouseGroupRuleRespDtoList.forEach(dto -> {
            ClueWarehouseGroupActRespDto warehouseGroupActRespDto = groupActRespDtoMap.get(dto.getWarehouseGroupId());
            SourceAssert.notNull(warehouseGroupActRespDto, SourceExceptionCode.SOURCE_EXECUTE_DATA_QUERY_EMPTY, new String[]{"对应策略仓库分组信息", ""});
            List<ClueWarehouseGroupRuleRespDto> ruleRespDtoList = Optional.ofNullable(warehouseGroupActRespDto.getClueWarehouseGroupRuleRespDtoList())
                    .orElse(new ArrayList<>());
            if (warehouseGroupActRespDto.getClueWarehouseGroupRuleRespDtoList() == null) {
                warehouseGroupActRespDto.setClueWarehouseGroupRuleRespDtoList(ruleRespDtoList);
            }
            // Each rule gets its delivery rows by its own id, or null if it has none, and is then
            // appended to its group's lazily created rule list.
            dto.setClueWarehouseGroupRuleDeliveryRespDtos(Optional.ofNullable(clueWarehouseGroupRuleDeliveryRespDtoMap.get(dto.getId()))
                    .orElse(null));
            ruleRespDtoList.add(dto);
        });

        // Strategies that had no groups keep a null group list, and groups with no rules keep a
        // null rule list.
        return clueActRespDtoList;
    }

    /**
     * Same assembly as the single-argument overload, with one more condition: clue_type must equal
     * the given type.
     */
    @Override
    public List<ClueActRespDto> queryOrderByClueIdList(Set<Long> clueList, String clueType) {
        SourceAssert.notEmpty(clueList, SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, new String[]{"策略id集合"});
        String now = DateUtil.getDateToString(new Date());
        List<ClueEo> clueEoList = clueDas.filter().in("id", clueList)
                .eq("clue_enable_status", EnableEnum.ENABLE.getCode())
                .eq("clue_type", clueType)
                .le("clue_enable_start_time", now)
                .ge("clue_enable_end_time", now)
                .orderByAsc("clue_priority_level")
                .orderByDesc("update_time")
                .list(1000);

        // As in the other overload, returns null when no strategy matches.
        if (CollectionUtils.isEmpty(clueEoList)) {
            return null;
        }

        Set<Long> afterClueIds = clueEoList.stream().map(BaseEo::getId).collect(Collectors.toSet());

        // The same non-empty assertions on groups and rules apply to the type-filtered set of
        // strategies.
        List<ClueWarehouseGroupRespDto> clueWarehouseGroupRespDtoList = clueWarehouseGroupService.queryByClueIdList(afterClueIds);
        SourceAssert.notEmpty(clueWarehouseGroupRespDtoList, SourceExceptionCode.SOURCE_EXECUTE_DATA_QUERY_EMPTY, new String[]{"策略仓库分组列表", ""});

        List<ClueWarehouseGroupRuleRespDto> clueWarehouseGroupRuleRespDtoList = clueWarehouseGroupRuleService.queryByClueIdList(afterClueIds);
        SourceAssert.notEmpty(clueWarehouseGroupRuleRespDtoList, SourceExceptionCode.SOURCE_EXECUTE_DATA_QUERY_EMPTY, new String[]{"策略仓库分组子规则列表", ""});

        List<ClueWarehouseGroupRuleDeliveryRespDto> clueWarehouseGroupRuleDeliveryRespDtoList =
                clueWarehouseGroupRuleDeliveryService.queryByClueIdList(afterClueIds);
        Map<Long, List<ClueWarehouseGroupRuleDeliveryRespDto>> clueWarehouseGroupRuleDeliveryRespDtoMap =
                Optional.ofNullable(clueWarehouseGroupRuleDeliveryRespDtoList).orElse(Lists.newArrayList())
                        .stream().collect(Collectors.groupingBy(ClueWarehouseGroupRuleDeliveryRespDto::getWarehouseGroupRuleId));

        List<ClueActRespDto> clueActRespDtoList = new ArrayList<>();
        // Same single pass as above: it fills the ordered list and builds the id map.
        Map<Long, ClueActRespDto> clueActRespDtoMap = clueEoList.stream().map(eo -> {
            ClueActRespDto clueActRespDto = new ClueActRespDto();
            CubeBeanUtils.copyProperties(clueActRespDto, eo);
            clueActRespDtoList.add(clueActRespDto);
            return clueActRespDto;
        }).collect(Collectors.toMap(ClueRespDto::getId, v -> v));

        Map<Long, ClueWarehouseGroupActRespDto> groupActRespDtoMap = new HashMap<>();
        // 仓库分组按优先级升序排列
        clueWarehouseGroupRespDtoList.sort(Comparator.comparingInt(ClueWarehouseGroupRespDto::getWarehouseGroupPriorityLevel));
        clueWarehouseGroupRespDtoList.forEach(dto -> {
            ClueActRespDto clueActRespDto = clueActRespDtoMap.get(dto.getSgClueId());
            SourceAssert.notNull(clueActRespDto, SourceExceptionCode.SOURCE_EXECUTE_DATA_QUERY_EMPTY, new String[]{"对应策略信息", dto.getSgClueId().toString()});
            List<ClueWarehouseGroupActRespDto> clueWarehouseGroupActRespDtoList = Optional.ofNullable(clueActRespDto.getClueWarehouseGroupActRespDtoList())
                    .orElse(new ArrayList<>());
            if (clueActRespDto.getClueWarehouseGroupActRespDtoList() == null) {
                clueActRespDto.setClueWarehouseGroupActRespDtoList(clueWarehouseGroupActRespDtoList);
            }
            ClueWarehouseGroupActRespDto warehouseGroupActRespDto = new ClueWarehouseGroupActRespDto();
            CubeBeanUtils.copyProperties(warehouseGroupActRespDto, dto);
            clueWarehouseGroupActRespDtoList.add(warehouseGroupActRespDto);
            groupActRespDtoMap.put(warehouseGroupActRespDto.getId(), warehouseGroupActRespDto);
        });

        // Rules are attached under their groups, each carrying its deliveries or null.
        clueWarehouseGroupRuleRespDtoList.forEach(dto -> {
            ClueWarehouseGroupActRespDto warehouseGroupActRespDto = groupActRespDtoMap.get(dto.getWarehouseGroupId());
            SourceAssert.notNull(warehouseGroupActRespDto, SourceExceptionCode.SOURCE_EXECUTE_DATA_QUERY_EMPTY, new String[]{"对应策略仓库分组信息", ""});
            List<ClueWarehouseGroupRuleRespDto> ruleRespDtoList = Optional.ofNullable(warehouseGroupActRespDto.getClueWarehouseGroupRuleRespDtoList())
                    .orElse(new ArrayList<>());
            if (warehouseGroupActRespDto.getClueWarehouseGroupRuleRespDtoList() == null) {
                warehouseGroupActRespDto.setClueWarehouseGroupRuleRespDtoList(ruleRespDtoList);
            }
            dto.setClueWarehouseGroupRuleDeliveryRespDtos(Optional.ofNullable(clueWarehouseGroupRuleDeliveryRespDtoMap.get(dto.getId()))
                    .orElse(null));
            ruleRespDtoList.add(dto);
        });

        // Returns strategies in priority order with groups and rules nested.
        return clueActRespDtoList;
    }


}
