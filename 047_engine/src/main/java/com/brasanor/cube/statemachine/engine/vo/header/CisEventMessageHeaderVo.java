/*
 * Collects everything produced while one event request is being processed: the request and event,
 * a map of business headers, and the results of actions and guards. Action results from the
 * success, fail and error adders are appended to an ordered list, to the execution list, and to a
 * nested index by business code and then by action, which pushActionResult builds as results
 * arrive. Guard results go to their own list or to the execution list only, depending on the adder
 * used, so they never reach the index. Each instance gets its message ID at construction, and the
 * getters hand out the live collections.
 */
package com.brasanor.cube.statemachine.engine.vo.header;

import com.brasanor.cube.statemachine.engine.enums.CisActionResultType;
import com.brasanor.cube.statemachine.engine.vo.result.CisActionResult;
import com.brasanor.cube.statemachine.engine.vo.result.CisGuardResult;
import com.brasanor.cube.statemachine.engine.vo.result.CisRegisterEvent;
import com.brasanor.util.IdGenrator;
import com.brasanor.vo.BaseVo;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.validation.constraints.NotNull;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 扭转过程的消息处理头
 */
public class CisEventMessageHeaderVo<RQ, AC, E> extends BaseVo {

    /**
     * 待处理的事件请求
     */
    private final E event;

    /**
     * 处理事件请求的请求对象
     */
    private final RQ request;

    /**
     * 整体请求头
     */
    private final Map<String, Object> bizHeaders;

    /**
     * 触发的事件和消息体(显然,多个消息可以注册的事件是可以产生交集的)
     */
    private final List<CisRegisterEvent> registerEventList = new LinkedList<>();

    /**
     * 当前请求的所有处理结果
     */
    private final List<CisActionResult<AC, ?>> allActionResultList = new LinkedList<>();

    /**
     * 当前请求的所有守卫结果
     */
    private final List<CisActionResult<AC, CisGuardResult>> allGuardResultList = new LinkedList<>();

    /**
     * 当前请求的所有事件回调返回的处理结果
     */
    private final Map<String, Map<AC, List<CisActionResult<AC, ?>>>> allResultMap = new TreeMap<>();

    /**
     * 最终调用的事件处理的返回结果
     */
    private final List<Object> allExeResultList = new LinkedList<>();

    /**
     * 当前正在处理的消息ID
     */
    private final String messageId;

    /**
     * Bucket used when a caller passes a null or blank business code, so every indexed result has
     * a key; getDefaultActionResult reads this bucket.
     */
    private static final String DEFAULT_BIZ_CODE = "DEFAULT_BIZ_CODE";

    public CisEventMessageHeaderVo(RQ request, E event) {
        this.request = request;
        this.event = event;
        this.messageId = String.valueOf(IdGenrator.nextId(0L, 0L));
        this.bizHeaders = new HashMap<>();
    }

    /**
     * The success, fail and error adders all record the result in three places, so the ordered
     * list, the execution list and the index stay in step; only the result type differs.
     */
    protected <RS> CisActionResult<AC, RS> addSuccessResult(String bizCode, @NotNull AC action, RS result) {
        CisActionResult<AC, RS> actionResult = new CisActionResult<AC, RS>(action, StringUtils.isNotBlank(bizCode) ? bizCode : DEFAULT_BIZ_CODE, result, CisActionResultType.SUCCESS);
        this.allActionResultList.add(actionResult);
        this.allExeResultList.add(actionResult);
        pushActionResult(actionResult);
        return actionResult;
    }

    protected <RS> CisActionResult<AC, RS> addFailResult(String bizCode, @NotNull AC action, RS result) {
        CisActionResult<AC, RS> actionResult = new CisActionResult<AC, RS>(action, StringUtils.isNotBlank(bizCode) ? bizCode : DEFAULT_BIZ_CODE, result, CisActionResultType.FAIL);
        this.allActionResultList.add(actionResult);
        this.allExeResultList.add(actionResult);
        pushActionResult(actionResult);
        return actionResult;
    }

    /**
     * The throwable takes the place of the result payload, so an error entry holds the exception
     * rather than a value.
     */
    protected <RS> CisActionResult<AC, RS> addErrorResult(String bizCode, @NotNull AC action, Throwable throwable) {
        CisActionResult<AC, RS> actionResult = new CisActionResult<AC, RS>(action, StringUtils.isNotBlank(bizCode) ? bizCode : DEFAULT_BIZ_CODE, throwable, CisActionResultType.ERROR);
        this.allActionResultList.add(actionResult);
        this.allExeResultList.add(actionResult);
        pushActionResult(actionResult);
        return actionResult;
    }

    /**
     * A null throwable marks the guard result as FAIL and a non-null one as ERROR; a guard never
     * gets SUCCESS. The result must not be null because its guard ID is read first.
     */
    protected CisActionResult<AC, CisGuardResult> addGuardResult(String bizCode, @NotNull AC action, CisGuardResult result, Throwable throwable) {
        CisActionResult<AC, CisGuardResult> actionResult = new CisActionResult<AC, CisGuardResult>(action, result.getGuardId(), StringUtils.isNotBlank(bizCode) ? bizCode : DEFAULT_BIZ_CODE, result, throwable, throwable == null ? CisActionResultType.FAIL : CisActionResultType.ERROR);
        this.allGuardResultList.add(actionResult);
        return actionResult;
    }

    /**
     * Same construction as addGuardResult, but the entry goes only into the execution list, not
     * into the guard list.
     */
    protected CisActionResult<AC, CisGuardResult> addGuardResult2ExeResult(String bizCode, AC action, CisGuardResult result, Throwable throwable) {
        CisActionResult<AC, CisGuardResult> actionResult = new CisActionResult<AC, CisGuardResult>(action, result.getGuardId(), StringUtils.isNotBlank(bizCode) ? bizCode : DEFAULT_BIZ_CODE, result, throwable, throwable == null ? CisActionResultType.FAIL : CisActionResultType.ERROR);
        this.allExeResultList.add(actionResult);
        return actionResult;
    }

    /**
     * Get-or-create on two levels, then append. For example, the first result for action A under a
     * blank code creates the default-code map and A's list, and a second A result is appended to
     * that same list. The inner map is a TreeMap with natural ordering, so actions must be
     * mutually comparable.
     */
    protected <RS> void pushActionResult(CisActionResult<AC, RS> actionResult) {
        Optional.ofNullable((List) Optional.ofNullable(allResultMap.get(actionResult.getBizCode())).orElseGet(() -> {
            Map<AC, List<CisActionResult<AC, ?>>> acListHashMap = new TreeMap<>();
            allResultMap.put(actionResult.getBizCode(), acListHashMap);
            return acListHashMap;
        }).get(actionResult.getAction())).orElseGet(() -> {
            List<CisActionResult<AC, ?>> cisActionResultList = new LinkedList<>();
            allResultMap.get(actionResult.getBizCode()).put(actionResult.getAction(), cisActionResultList);
            return cisActionResultList;
        }).add(actionResult);
    }

    /**
     * Returns null when nothing has been recorded; the cast to the caller's result type is
     * unchecked.
     */
    protected <RS> CisActionResult<AC, RS> getLastActionResult() {
        return CollectionUtils.isEmpty(this.allActionResultList) ? null : (CisActionResult<AC, RS>) this.allActionResultList.get(this.allActionResultList.size() - 1);
    }

    protected <RS> CisActionResult<AC, RS> getFirstActionResult() {
        return CollectionUtils.isEmpty(this.allActionResultList) ? null : (CisActionResult<AC, RS>) this.allActionResultList.get(0);
    }

    /**
     * Scans in insertion order and matches with equals on each result's action, so that action
     * must not be null. Returns null when nothing matches.
     */
    public <RS> CisActionResult<AC, RS> getFirstActionResult(AC action) {
        return (CisActionResult<AC, RS>) Optional.ofNullable(this.allActionResultList).map(list -> (CisActionResult) list.stream().filter(actionResult -> actionResult.getAction().equals(action)).findFirst().orElse(null)).orElse(null);
    }

    public RQ getRequest() {
        return request;
    }

    public Map<String, Map<AC, List<CisActionResult<AC, ?>>>> getAllResultMap() {
        return allResultMap;
    }

    /**
     * Returns null when no default-code result exists at all, or when none exists for this action.
     */
    public List<CisActionResult<AC, ?>> getDefaultActionResult(AC action) {
        return (List<CisActionResult<AC, ?>>) Optional.ofNullable(this.allResultMap.get(DEFAULT_BIZ_CODE)).map(map -> map.get(action)).orElseGet(() -> null);
    }

    public List<CisActionResult<AC, ?>> getAllActionResultList() {
        return allActionResultList;
    }

    public List<Object> getAllExeResultList() {
        return allExeResultList;
    }

    /**
     * Builds a new list, so filtering never changes the recorded results.
     */
    public List<CisActionResult<AC, ?>> chooseActionResultList(Predicate<CisActionResult<AC, ?>> predicate) {
        return this.allActionResultList.stream().filter(predicate).collect(Collectors.toList());
    }

    public List<CisActionResult<AC, CisGuardResult>> getAllGuardResultList() {
        return allGuardResultList;
    }

    public List<CisActionResult<AC, CisGuardResult>> chooseGuardResultList(Predicate<CisActionResult<AC, CisGuardResult>> predicate) {
        return this.allGuardResultList.stream().filter(predicate).collect(Collectors.toList());
    }

    public E getEvent() {
        return event;
    }

    public String getMessageId() {
        return messageId;
    }

    public Object putBizHeader(String key, Object value) {
        return this.bizHeaders.put(key, value);
    }

    public Object getBizHeader(String key) {
        return this.bizHeaders.get(key);
    }

    /**
     * The cast is unchecked, so a type mismatch shows up only where the caller uses the value.
     */
    public <T> T getBizHeaderByClass(String key, Class<T> cls) {
        return (T) this.bizHeaders.get(key);
    }

    public Map<String, Object> getHeaderMap() {
        return this.bizHeaders;
    }

    public List<CisRegisterEvent> getRegisterEventList() {
        return registerEventList;
    }
}
