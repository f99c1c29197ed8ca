/*
 * Runs a registered ASYNC event on a Spring async thread. It first restores the caller's captured
 * request id into the logging MDC and the service context. It then picks the registration's
 * executor, falling back to the parent one, runs the child state machine with the passed nesting
 * counter and checks its result. Afterwards the request id is removed, so the reused thread does
 * not carry it into unrelated work.
 */
package com.brasanor.cube.statemachine.engine.execute;

import com.brasanor.app.ServiceContext;
import com.brasanor.cube.statemachine.engine.vo.header.CisBaseOrderMessageHeaders;
import com.brasanor.cube.statemachine.engine.vo.result.CisRegisterEvent;
import com.brasanor.huieryun.log.RequestId;

import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;

@Component
public class AsyncThreadEventRegisterExecutor implements AsyncEventRegisterExecutor{

    private static Logger logger = LoggerFactory.getLogger(AbstractCisStatemachineExecutor.class);

    @Override
    @Async
    public void executeEvent(AbstractCisStatemachineExecutor.StatemachineEventExecuteDto statemachineEventExecuteDto, String nowBizModel, CisStatemachineExecutor nowCisStatemachineExecutor, CisRegisterEvent cisRegisterEvent, Map<String, Object> localParams) {
        try {
            try {
                // When no id was captured, a fresh one is generated.
                String reqId = Optional.ofNullable(localParams.get("yes.req.requestId")).map(Object::toString).orElseGet(RequestId::createReqId);
                MDC.put("yes.req.requestId", reqId);
                ServiceContext.getContext().setAttachment("yes.req.requestId", reqId);
            } catch (Exception e){
                logger.error(e.getMessage(), e);
            }
            CisBaseOrderMessageHeaders childHeaders = null;
            // A blank biz model inherits the parent's, matching the synchronous path in the base
            // executor.
            if (cisRegisterEvent.getCisStatemachineExecutor() == null) {
                childHeaders = ((AbstractCisStatemachineExecutor)nowCisStatemachineExecutor).executeStatemachine(statemachineEventExecuteDto, StringUtils.isBlank(cisRegisterEvent.getBizModel()) ? nowBizModel : cisRegisterEvent.getBizModel(), cisRegisterEvent.getThoughDtoId(), cisRegisterEvent.getRequest(), cisRegisterEvent.getRegisterEvent());
            } else {
                childHeaders = ((AbstractCisStatemachineExecutor)cisRegisterEvent.getCisStatemachineExecutor())
                        .executeStatemachine(statemachineEventExecuteDto, StringUtils.isBlank(cisRegisterEvent.getBizModel()) ? nowBizModel : cisRegisterEvent.getBizModel(), cisRegisterEvent.getThoughDtoId(), cisRegisterEvent.getRequest(), cisRegisterEvent.getRegisterEvent());
            }
            childHeaders.checkStatemachineExecuteResult();
        } catch (Exception e){
            logger.error(e.getMessage(), e);
            throw e;
        } finally {
            MDC.remove("yes.req.requestId");
            ServiceContext.getContext().removeAttachment("yes.req.requestId");
        }
    }
}
