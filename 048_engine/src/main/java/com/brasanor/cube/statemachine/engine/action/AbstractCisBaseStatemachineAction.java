/*
 * Runs one business step of a state machine transition and records its outcome in the message
 * headers carried by the StateContext. executeSub pulls the header object and its through DTO,
 * repeats the guard-error check and optionally runs a transaction step. It then builds the typed
 * request through the exchangeRequest chain, calls the subclass hook, and stores the result keyed
 * by the DTO id and the action enum. On any Throwable it rolls back, records an error result and
 * rethrows a business exception. Subclasses supply executeSub(DTO, RQ) and may override the
 * request conversion steps.
 */
package com.brasanor.cube.statemachine.engine.action;

import com.brasanor.cube.statemachine.engine.exception.CisStatemachineExceptionCode;
import com.brasanor.cube.statemachine.engine.transaction.CisTransactionManagerUtils;
import com.brasanor.cube.statemachine.engine.utils.CisActionContextUtils;
import com.brasanor.cube.statemachine.engine.vo.ThroughDtoDefine;
import com.brasanor.cube.statemachine.engine.vo.header.CisBaseOrderMessageHeaders;
import com.brasanor.cube.statemachine.engine.vo.header.CisBaseRequest;
import com.brasanor.cube.statemachine.engine.vo.result.CisActionResult;
import com.brasanor.rest.RestResponse;
import com.brasanor.util.ParamConverter;

import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.statemachine.StateContext;

public abstract class AbstractCisBaseStatemachineAction<AC extends CisActionDefine, S, E, RQ, RS, DTO extends ThroughDtoDefine> extends AbstractCisStatemachineAction<S, E, CisBaseOrderMessageHeaders<AC, S, E, RQ, DTO>> {
    private static final Logger logger = LoggerFactory.getLogger(AbstractCisBaseStatemachineAction.class);


    /**
     * Identifies this action in logs, in the success and error results, and in conversion error
     * messages.
     */
    private final AC actionDefineEnum;
    /**
     * Set only by the constructor. When true, a transaction step runs before the request is built,
     * and the same flag is handed to the rollback on failure.
     */
    private final boolean needTransactionBefore;

    public AbstractCisBaseStatemachineAction(AC actionDefineEnum) {
        this.actionDefineEnum = actionDefineEnum;
        this.needTransactionBefore = false;
    }

    public AbstractCisBaseStatemachineAction(AC actionDefineEnum, boolean needTransaction) {
        this.actionDefineEnum = actionDefineEnum;
        this.needTransactionBefore = needTransaction;
    }

    public AC getActionDefineEnum() {
        return actionDefineEnum;
    }

    @Override
    public void executeSub(StateContext<S, E> context) {
        logger.info("StatemachineLogTrack cisStatemachineAction pre execute " + actionDefineEnum);
        Throwable throwable = null;
        try {
            CisBaseOrderMessageHeaders<AC, S, E, ?, DTO> cisBaseOrderMessageHeaders = CisActionContextUtils
                    .getMessageHeaderVoByContext(context, CisBaseOrderMessageHeaders.class);
            DTO throughDto = cisBaseOrderMessageHeaders.getThroughDto();
            logger.info("StatemachineLogTrack cisStatemachineAction execute {} {}", throughDto.getId(), actionDefineEnum);
            // Checked again on the header object, so a recorded guard error stops the step before
            // any transaction step or business code runs.
            CisActionContextUtils.checkGuardError(cisBaseOrderMessageHeaders);

            if (needTransactionBefore) {
                CisTransactionManagerUtils.actionTransactionBefore();
            }

            // The request is converted first; a conversion failure lands in the catch below like
            // any business failure.
            RS result = executeSubByHeaderMessages(throughDto, exchangeRequestException(cisBaseOrderMessageHeaders), cisBaseOrderMessageHeaders);

            // The result is stored under the DTO id turned into a string plus this action's enum,
            // which is where later actions find it as the last action result.
            cisBaseOrderMessageHeaders.addSuccessResult(ParamConverter.convertToString(throughDto.getId()), actionDefineEnum, result);
            logger.info("StatemachineLogTrack cisStatemachineAction execute {} {} end", throughDto.getId(), actionDefineEnum);
        } catch (Throwable e) {
            throwable = e;
            logger.error("StatemachineLogTrack cisStatemachineAction error execute " + actionDefineEnum + " : " + e.getMessage(), e);
            // Rollback receives the flag so it can match whether the transaction step ran before.
            CisTransactionManagerUtils.actionTransactionRollback(needTransactionBefore);
            // The headers are fetched again because the try-block variable is out of scope here.
            CisBaseOrderMessageHeaders<AC, S, E, ?, DTO> cisBaseOrderMessageHeaders = CisActionContextUtils
                    .getMessageHeaderVoByContext(context, CisBaseOrderMessageHeaders.class);

            DTO throughDto = cisBaseOrderMessageHeaders.getThroughDto();
            // The DTO may be missing at this point. With a null DTO or id, String.valueOf on the
            // null Object gives the text "null" as the key.
            cisBaseOrderMessageHeaders.addErrorResultSub(String.valueOf(Optional.ofNullable(throughDto).map(ThroughDtoDefine::getId).orElse(null)), actionDefineEnum, e);
            // Callers see a business exception carrying only the cause's message behind a fixed
            // label, after the error result has been stored.
            throw CisStatemachineExceptionCode.NORMAL_EXCEPTION.buildBizException(new Object[]{"执行异常:" + e.getMessage()});
        } finally {
            // The end line is logged only on success; on failure the error log above stands alone.
            if (throwable == null) {
                logger.info("StatemachineLogTrack cisStatemachineAction end execute " + actionDefineEnum);
            }
        }
    }

    private <RS> boolean checkRsSuccess(RS result) {
        if (result == null) {
            return true;
        }
        if (result instanceof RestResponse) {
            return RestResponse.TRUE.getResultCode().equals(((RestResponse<?>) result).getResultCode());
        }
        return false;
    }

    /**
     * Logs which action failed to convert its request, then rethrows the same exception. Errors
     * are not caught and pass through unlogged.
     */
    public RQ exchangeRequestException(CisBaseOrderMessageHeaders<AC, S, E, ?, DTO> cisBaseOrderMessageHeaders) {
        RQ rq;
        try {
            rq = exchangeRequest(cisBaseOrderMessageHeaders);
        } catch (Exception e) {
            logger.error(getActionDefineEnum() + "-action request未转换成功：" + e.getMessage());
            throw e;
        }
        return rq;
    }

    /**
     * Both branches end in the two-argument overload, passing the last action result or null. If
     * that overload returns null for a present result, Optional.map yields empty and the overload
     * is called a second time with null.
     */
    public RQ exchangeRequest(CisBaseOrderMessageHeaders<AC, S, E, ?, DTO> cisBaseOrderMessageHeaders) {
        return Optional.ofNullable(cisBaseOrderMessageHeaders.getLastActionResultSub())
                .map(rs -> exchangeRequest(cisBaseOrderMessageHeaders, rs))
                .orElseGet(() -> exchangeRequest(cisBaseOrderMessageHeaders, null));
    }

    /**
     * Plain delegate to the two-argument exchangeRequest, so it follows any subclass override of
     * that method.
     */
    public RQ exchangeRequestDefault(CisBaseOrderMessageHeaders<AC, S, E, ?, DTO> cisBaseOrderMessageHeaders, CisActionResult<AC, ?> lastCisActionResult) {
        return exchangeRequest(cisBaseOrderMessageHeaders, lastCisActionResult);
    }

    /**
     * Override point for building the request from the previous action's result; by default that
     * result is ignored.
     */
    public RQ exchangeRequest(CisBaseOrderMessageHeaders<AC, S, E, ?, DTO> cisBaseOrderMessageHeaders, CisActionResult<AC, ?> lastCisActionResult) {
        return defaultExchange(cisBaseOrderMessageHeaders, lastCisActionResult);
    }

    /**
     * Reads the raw request data from the CisBaseRequest held in the headers. The cast to RQ is
     * unchecked, so a wrong RQ type only fails where the request is used. A request that is not a
     * CisBaseRequest, or is null, is caught and turned into a business exception naming this
     * action and the previous action (null when there is none).
     */
    protected RQ defaultExchange(CisBaseOrderMessageHeaders<AC, S, E, ?, DTO> cisBaseOrderMessageHeaders, CisActionResult<AC, ?> lastCisActionResult) {
        try {
            return (RQ) ((CisBaseRequest) cisBaseOrderMessageHeaders.getRequest()).getRequestData();
        } catch (Exception e) {
            logger.error("类型转换失败：" + e.getMessage());
            throw CisStatemachineExceptionCode.NORMAL_EXCEPTION.buildBizException(new Object[]{getActionDefineEnum() + "未配置request转换到"
                    + (lastCisActionResult == null ? null : lastCisActionResult.getAction())});
        }
    }

    /**
     * Business hook run with the through DTO and converted request; its return value becomes the
     * stored success result.
     */
    public abstract RS executeSub(DTO throughDtoDefine, RQ request);

    /**
     * The default ignores the headers; AbstractCisBaseHeaderStatemachineAction overrides this to
     * pass the header map instead.
     */
    public RS executeSubByHeaderMessages(DTO throughDtoDefine, RQ request, CisBaseOrderMessageHeaders<AC, S, E, ?, DTO> cisBaseOrderMessageHeaders) {
        return executeSub(throughDtoDefine, request);
    }


}
