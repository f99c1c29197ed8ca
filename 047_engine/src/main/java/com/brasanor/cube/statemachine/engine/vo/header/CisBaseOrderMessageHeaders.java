/*
 * Event header for order-style state machines: it wraps the request in CisBaseRequest, holds the
 * through DTO, and adds readers over the action and guard result lists kept by the parent header.
 * chooseResult picks the single result that represents a run. checkResponse turns that result into
 * an exception when it is ERROR or FAIL. exchangeRestResponse maps it to a RestResponse instead,
 * throwing only for errors it cannot express as one. The add methods delegate to the parent, which
 * owns the result lists.
 */
package com.brasanor.cube.statemachine.engine.vo.header;

import com.brasanor.cube.commons.exceptions.BizException;
import com.brasanor.cube.statemachine.engine.action.CisActionDefine;
import com.brasanor.cube.statemachine.engine.enums.CisActionResultType;
import com.brasanor.cube.statemachine.engine.vo.ThroughDtoDefine;
import com.brasanor.cube.statemachine.engine.vo.result.CisActionResult;
import com.brasanor.cube.statemachine.engine.vo.result.CisGuardResult;
import com.brasanor.rest.RestResponse;

import java.util.Objects;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;

/**
 * <p>
 * CisBaseOrderMessageHeaders
 *
 */
public class CisBaseOrderMessageHeaders<AC extends CisActionDefine, S, E, RQ, DTO extends ThroughDtoDefine> extends CisEventMessageHeaderVo<CisBaseRequest<RQ>, AC, E> {

    /**
     * Final and set only in the constructor.
     */
    private final DTO throughDto;

    public CisBaseOrderMessageHeaders(DTO throughDto, RQ request, E events) {
        // The raw request is wrapped before reaching the parent, which is why the parent's request
        // type is CisBaseRequest<RQ>.
        super(new CisBaseRequest<>(request), events);
        this.throughDto = throughDto;
    }

    public DTO getThroughDto() {
        return throughDto;
    }

    /**
     * 添加正常结果时间快照
     */
    @Override
    public <RS> CisActionResult<AC, RS> addSuccessResult(String bizCode, AC action, RS result) {
        // Re-declared only to delegate unchanged to the parent.
        return super.addSuccessResult(bizCode, action, result);
    }

    /**
     * 添加守卫结果时间快照
     *
     * @param action
     * @param result
     * @return
     */
    public CisActionResult<AC, CisGuardResult> addGuardResult(String bizCode, AC action, CisGuardResult result) {
        // Shortcut for a guard result with no throwable.
        return super.addGuardResult(bizCode, action, result, null);
    }

    /**
     * 添加守卫结果时间快照
     *
     * @param bizCode
     * @param action
     * @param result
     * @param throwable
     * @return
     */
    @Override
    public CisActionResult<AC, CisGuardResult> addGuardResult(String bizCode, AC action, CisGuardResult result, Throwable throwable) {
        return super.addGuardResult(bizCode, action, result, throwable);
    }

    /**
     * 添加守卫结果时间快照
     *
     * @param bizCode
     * @param action
     * @param result
     * @param throwable
     * @return
     */
    @Override
    public CisActionResult<AC, CisGuardResult> addGuardResult2ExeResult(String bizCode, AC action, CisGuardResult result, Throwable throwable) {
        return super.addGuardResult2ExeResult(bizCode, action, result, throwable);
    }

    /**
     * 添加业务失败结果快照
     *
     * @param action
     * @param result
     * @return
     */
    @Override
    public <RS> CisActionResult<AC, RS> addFailResult(String bizCode, AC action, RS result) {
        return super.addFailResult(bizCode, action, result);
    }

    /**
     * 添加异常结果快照
     *
     * @param action
     * @param throwable
     * @return
     */
    public CisActionResult<AC, ?> addErrorResultSub(String bizCode, AC action, Throwable throwable) {
        // Delegates to the parent's addErrorResult under a different name.
        return super.addErrorResult(bizCode, action, throwable);
    }

    /**
     * 获取最后正常业务结果数据数据
     *
     * @return
     */
    public <RS> RS getLastActionResultSub(Class<RS> rsClass) {
        // rsClass only fixes the return type; the result data is cast unchecked, and null comes
        // back when there is no last action result.
        return (RS) Optional.ofNullable(super.getLastActionResult()).map(CisActionResult::getResultData)
                .orElseGet(() -> null);
    }

    /**
     * 获取最后正常业务结果
     *
     * @return
     */
    public CisActionResult<AC, ?> getLastActionResultSub() {
        return (CisActionResult) Optional.ofNullable(super.getLastActionResult())
                .orElseGet(() -> null);
    }

    /**
     * 获取最后守卫结果
     *
     * @return
     */
    @SuppressWarnings("unchecked")
    public CisActionResult<AC, CisGuardResult> getLastGuardResultSub() {
        // Returns the most recently added guard result, or null when the list is empty or null.
        return CollectionUtils.isEmpty(this.getAllGuardResultList()) ? null : (CisActionResult<AC, CisGuardResult>) this.getAllGuardResultList().get(this.getAllGuardResultList().size() - 1);
    }

    /**
     * 获取最后正常业务结果数据数据
     *
     * @return
     */
    public <RS> RestResponse<RS> getLastActionResultSubRestResponse(Class<RS> rsClass) {
        // A null last result yields null; otherwise exchangeRestResponse may still throw for
        // errors it cannot map.
        return (RestResponse) Optional.ofNullable(super.getLastActionResult()).map(rs -> this.exchangeRestResponse(rs, rsClass))
                .orElseGet(() -> null);
    }

    /**
     * 获取第一个正常业务结果数据数据
     *
     * @return
     */
    public <RS> RS getFirstActionResultSub(Class<RS> rsClass) {
        return (RS) Optional.ofNullable(super.getFirstActionResult()).map(CisActionResult::getResultData)
                .orElseGet(() -> null);
    }

    /**
     * 获取第一个正常业务结果
     *
     * @return
     */
    public CisActionResult<AC, ?> getFirstActionResultSub() {
        return (CisActionResult) Optional.ofNullable(super.getFirstActionResult())
                .orElseGet(() -> null);
    }

    /**
     * 获取第一个正常业务结果数据数据
     *
     * @return
     */
    public <RS> RestResponse<RS> getFirstActionResultSubRestResponse(Class<RS> rsClass) {
        return (RestResponse) Optional.ofNullable(super.getFirstActionResult()).map(rs -> this.exchangeRestResponse(rs, rsClass))
                .orElseGet(() -> null);
    }

    /**
     * 获取指定类型响应结果
     *
     * @return
     */
    public <RS> RestResponse<RS> getActionResultSubRestResponse(Class<RS> rsClass) {
        // Uses chooseResult, so a recorded failure wins over the first normal result when building
        // the response.
        return (RestResponse) Optional.ofNullable(this.chooseResult()).map(rs -> this.exchangeRestResponse(rs, rsClass))
                .orElseGet(() -> null);
    }

    /**
     * 校验状态机执行结果
     */
    public void checkStatemachineExecuteResult() {
        // Returns normally when chooseResult finds nothing or the chosen result is neither ERROR
        // nor FAIL.
        Optional.ofNullable(this.chooseResult()).ifPresent(this::checkResponse);
    }

    @SuppressWarnings("Duplicates")
    public CisActionResult<AC, ?> chooseResult() {
        // Action failures take precedence over guard failures, and within each list the earliest
        // ERROR or FAIL entry wins. For example, actions [normal, FAIL, ERROR] plus guards [ERROR]
        // yield the action FAIL.
        for (CisActionResult<AC, ?> cisActionResult : super.getAllActionResultList()) {
            if (Objects.equals(cisActionResult.getActionResultType(), CisActionResultType.ERROR) || Objects.equals(cisActionResult.getActionResultType(), CisActionResultType.FAIL)) {
                return cisActionResult;
            }
        }

        for (CisActionResult<AC, ?> cisActionResult : super.getAllGuardResultList()) {
            if (Objects.equals(cisActionResult.getActionResultType(), CisActionResultType.ERROR) || Objects.equals(cisActionResult.getActionResultType(), CisActionResultType.FAIL)) {
                return cisActionResult;
            }
        }

        // With no failure anywhere, the first action result stands for the run; callers in this
        // class wrap it in Optional.ofNullable before use.
        return getFirstActionResult();
    }

    @SuppressWarnings("Duplicates")
    public void checkResponse(CisActionResult<AC, ?> cisActionResult) {
        if (Objects.equals(cisActionResult.getActionResultType(), CisActionResultType.ERROR)) {
            if (cisActionResult.getThrowable() instanceof BizException) {
                // A BizException keeps its code, and the message becomes the action description,
                // '-失败:' and the cause's message. For example, description X and message timeout
                // give 'X-失败:timeout'; the description is empty when no action is set.
                throw new BizException(((BizException) cisActionResult.getThrowable()).getCode(), Optional.ofNullable(cisActionResult.getAction()).map(CisActionDefine::getDesc).orElseGet(() -> "") + "-" + "失败:" + cisActionResult.getThrowable().getMessage());
            } else if (cisActionResult.getThrowable() != null) {
                // Other throwables are wrapped as the cause so the original stack trace survives.
                throw new RuntimeException(Optional.ofNullable(cisActionResult.getAction()).map(CisActionDefine::getDesc).orElseGet(() -> "") + "-" + "失败:" + cisActionResult.getThrowable().getMessage(), cisActionResult.getThrowable());
            } else {
                throw new RuntimeException(Optional.ofNullable(cisActionResult.getAction()).map(CisActionDefine::getDesc).orElseGet(() -> "") + "-" + "失败");
            }
        } else if (Objects.equals(cisActionResult.getActionResultType(), CisActionResultType.FAIL)) {
            if (cisActionResult.getResultData() instanceof CisGuardResult) {
                // A guard FAIL surfaces the guard's own result code and false message, without the
                // action description.
                throw new BizException(((CisGuardResult) cisActionResult.getResultData()).getGuardResultCode(), ((CisGuardResult) cisActionResult.getResultData()).getGuardFalseMessage());
            } else if (cisActionResult.getThrowable() != null) {
                // A non-guard FAIL goes through the throwable when it carries one.
                throw new RuntimeException(Optional.ofNullable(cisActionResult.getAction()).map(CisActionDefine::getDesc).orElseGet(() -> "") + "-" + "失败:" + cisActionResult.getThrowable().getMessage(), cisActionResult.getThrowable());
            } else {
                // FAIL with neither guard data nor a throwable still throws, with only the
                // description and 失败.
                throw new RuntimeException(Optional.ofNullable(cisActionResult.getAction()).map(CisActionDefine::getDesc).orElseGet(() -> "") + "-" + "失败");
            }
        }
    }

    @SuppressWarnings("Duplicates")
    public <RS> RestResponse<RS> exchangeRestResponse(CisActionResult<AC, ?> cisActionResult, Class<RS> rsClass) {
        if (Objects.equals(cisActionResult.getActionResultType(), CisActionResultType.ERROR)) {
            if (cisActionResult.getThrowable() instanceof BizException) {
                // Unlike checkResponse, a BizException error is returned as a RestResponse
                // carrying its code and message instead of being thrown.
                return new RestResponse(((BizException) cisActionResult.getThrowable()).getCode(), Optional.ofNullable(cisActionResult.getAction()).map(CisActionDefine::getDesc).orElseGet(() -> "") + "-" + "失败:" + cisActionResult.getThrowable().getMessage());
            } else if (cisActionResult.getThrowable() != null) {
                throw new RuntimeException(Optional.ofNullable(cisActionResult.getAction()).map(CisActionDefine::getDesc).orElseGet(() -> "") + "-" + "失败:" + cisActionResult.getThrowable().getMessage(), cisActionResult.getThrowable());
            } else {
                throw new RuntimeException(Optional.ofNullable(cisActionResult.getAction()).map(CisActionDefine::getDesc).orElseGet(() -> "") + "-" + "失败");
            }
        } else if (Objects.equals(cisActionResult.getActionResultType(), CisActionResultType.FAIL)) {
            if (cisActionResult.getResultData() instanceof CisGuardResult) {
                // A guard FAIL likewise becomes a RestResponse with the guard code and false
                // message.
                return new RestResponse(((CisGuardResult) cisActionResult.getResultData()).getGuardResultCode(), ((CisGuardResult) cisActionResult.getResultData()).getGuardFalseMessage());
            } else if (cisActionResult.getThrowable() != null) {
                throw new RuntimeException(Optional.ofNullable(cisActionResult.getAction()).map(CisActionDefine::getDesc).orElseGet(() -> "") + "-" + "失败:" + cisActionResult.getThrowable().getMessage(), cisActionResult.getThrowable());
            } else {
                throw new RuntimeException(Optional.ofNullable(cisActionResult.getAction()).map(CisActionDefine::getDesc).orElseGet(() -> "") + "-" + "失败");
            }
        } else {
            // Any other result type returns its data directly, so such actions must store a
            // RestResponse as result data; anything else fails this cast with a
            // ClassCastException. rsClass is not used.
            return (RestResponse<RS>) cisActionResult.getResultData();
        }
    }
}
