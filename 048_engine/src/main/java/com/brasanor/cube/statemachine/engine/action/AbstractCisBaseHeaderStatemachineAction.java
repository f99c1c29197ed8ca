/*
 * Adapts the base action so subclasses receive the message's header map instead of the header
 * object. The inherited executeSub flow calls executeSubByHeaderMessages, and this class routes
 * that call to executeSubByHeaders with getHeaderMap(). Its only constructor passes just the
 * action enum, so the before-transaction flag stays false.
 */
package com.brasanor.cube.statemachine.engine.action;

import com.brasanor.cube.statemachine.engine.vo.ThroughDtoDefine;
import com.brasanor.cube.statemachine.engine.vo.header.CisBaseOrderMessageHeaders;

import java.util.Map;

public abstract class AbstractCisBaseHeaderStatemachineAction<AC extends CisActionDefine, S, E, RQ, RS, DTO extends ThroughDtoDefine> extends AbstractCisBaseStatemachineAction<AC, S, E, RQ, RS, DTO> {

    public AbstractCisBaseHeaderStatemachineAction(AC actionDefineEnum) {
        super(actionDefineEnum);
    }

    @Override
    public RS executeSubByHeaderMessages(DTO throughDtoDefine, RQ request, CisBaseOrderMessageHeaders<AC, S, E, ?, DTO> cisBaseOrderMessageHeaders) {
        return executeSubByHeaders(throughDtoDefine, request, cisBaseOrderMessageHeaders.getHeaderMap());
    }

    public abstract RS executeSubByHeaders(DTO throughDtoDefine, RQ request, Map<String, Object> headerMap);
}
