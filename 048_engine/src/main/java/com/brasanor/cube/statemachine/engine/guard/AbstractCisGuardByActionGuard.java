/*
 * Adapts the guard base so subclasses judge a typed through DTO and a request object instead of
 * the raw state context. evaluateSub reads the headers, takes the through DTO and gets the request
 * through exchangeRequestException and exchangeRequest, which looks at the last action result.
 * Unless a subclass overrides the conversion, defaultExchange casts the header's request data to
 * RQ. Conversion errors are logged and rethrown, so AbstractCisGuard's evaluate turns them into a
 * false result and a recorded failure.
 */
package com.brasanor.cube.statemachine.engine.guard;

import com.brasanor.cube.statemachine.engine.action.CisActionDefine;
import com.brasanor.cube.statemachine.engine.exception.CisStatemachineExceptionCode;
import com.brasanor.cube.statemachine.engine.utils.CisActionContextUtils;
import com.brasanor.cube.statemachine.engine.vo.ThroughDtoDefine;
import com.brasanor.cube.statemachine.engine.vo.header.CisBaseOrderMessageHeaders;
import com.brasanor.cube.statemachine.engine.vo.header.CisBaseRequest;
import com.brasanor.cube.statemachine.engine.vo.result.CisActionResult;
import com.brasanor.cube.statemachine.engine.vo.result.CisGuardResult;

import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.statemachine.StateContext;

/**
 * Common handling for guards that call actionGuard with a converted request
 */
public abstract class AbstractCisGuardByActionGuard<AC extends CisActionDefine, S, E, DTO extends ThroughDtoDefine, RQ> extends AbstractCisGuard<S, E, AC> {

    private static Logger logger = LoggerFactory.getLogger(AbstractCisGuardByActionGuard.class);

    public AbstractCisGuardByActionGuard(AC actionDefine, String guardMessage, boolean needThrough) {
        super(actionDefine, guardMessage, needThrough);
    }

    public AbstractCisGuardByActionGuard(AC actionDefine, String guardFailCode, String guardMessage, boolean needThrough) {
        super(actionDefine, guardFailCode, guardMessage, needThrough);
    }

    @Override
    public CisGuardResult evaluateSub(StateContext<S, E> context) {
        // The headers are read without a null check, relying on evaluate having already returned
        // false when they are missing.
        CisBaseOrderMessageHeaders<AC, S, E, ?, DTO> cisBaseOrderMessageHeaders = CisActionContextUtils.getMessageHeaderVoByContext(context, CisBaseOrderMessageHeaders.class);
        DTO throughDto = cisBaseOrderMessageHeaders.getThroughDto();
        return actionGuard(throughDto, exchangeRequestException(cisBaseOrderMessageHeaders));
    }

    /**
     * Converts the request for use in the guard, logging conversion failures
     *
     * @return
     */
    public RQ exchangeRequestException(CisBaseOrderMessageHeaders<AC, S, E, ?, DTO> cisBaseOrderMessageHeaders) {
        try {
            return exchangeRequest(cisBaseOrderMessageHeaders);
        } catch (Exception e) {
            logger.error(getGuardMessage() + "-guard request\u672a\u8f6c\u6362\u6210\u529f\uff1a" + e.getMessage());
            // Rethrown unchanged after logging, so the base guard records the original exception,
            // including a BizException from defaultExchange with its message.
            throw e;
        }
    }

    public RQ exchangeRequest(CisBaseOrderMessageHeaders<AC, S, E, ?, DTO> cisBaseOrderMessageHeaders) {
        // Both branches call the two-argument overload, with the previous action result when
        // present and null otherwise, so overrides must accept null. If the overload returns null
        // for a present result, map yields empty and orElseGet calls it a second time with null.
        return Optional.ofNullable(cisBaseOrderMessageHeaders.getLastActionResultSub())
                .map(rs -> exchangeRequest(cisBaseOrderMessageHeaders, rs))
                .orElseGet(() -> exchangeRequest(cisBaseOrderMessageHeaders, null));
    }

    /**
     * Default conversion, delegates to exchangeRequest
     *
     * @return
     */
    public RQ exchangeRequestDefault(CisBaseOrderMessageHeaders<AC, S, E, ?, DTO> cisBaseOrderMessageHeaders, CisActionResult<AC, ?> lastCisActionResult) {
        // Calls the two-argument exchangeRequest, so any override of that method is used here too.
        return exchangeRequest(cisBaseOrderMessageHeaders, lastCisActionResult);
    }

    /**
     * Conversion that subclasses may override
     *
     * @return
     */
    public RQ exchangeRequest(CisBaseOrderMessageHeaders<AC, S, E, ?, DTO> cisBaseOrderMessageHeaders, CisActionResult<AC, ?> lastCisActionResult) {
        return defaultExchange(cisBaseOrderMessageHeaders, lastCisActionResult);
    }

    /**
     * Uses the request data of the header as RQ
     *
     * @return
     */
    protected RQ defaultExchange(CisBaseOrderMessageHeaders<AC, S, E, ?, DTO> cisBaseOrderMessageHeaders, CisActionResult<AC, ?> lastCisActionResult) {
        try {
            // A request that is not a CisBaseRequest, or is null, throws inside the try. The cast
            // to RQ is unchecked because of erasure, so a wrong data type only fails later where
            // the request is used.
            return (RQ) ((CisBaseRequest) (cisBaseOrderMessageHeaders.getRequest())).getRequestData();
        } catch (Exception e) {
            logger.error("\u7c7b\u578b\u8f6c\u6362\u5931\u8d25\uff1a" + e.getMessage());
            // The failure becomes a BizException naming guardMessage and the last action, or null,
            // so the base guard shows this message as the failure text.
            throw CisStatemachineExceptionCode.NORMAL_EXCEPTION.buildBizException(getGuardMessage() + "\u672a\u914d\u7f6erequest\u8f6c\u6362\u5230"
                    + (lastCisActionResult == null ? null : lastCisActionResult.getAction()));
        }
    }

    /**
     * Core business guard, called with the through DTO and the converted request
     */
    public abstract CisGuardResult actionGuard(DTO dto, RQ request);
}
