/*
 * Example guard for SUBMIT. It passes only when the request and its amount are present and the
 * amount is above 0, for example 1. Otherwise, for example with 0 or null, it refuses and gives a
 * reason.
 */
package com.brasanor.cube.statemachine.engine.example;

import com.brasanor.cube.statemachine.engine.guard.AbstractCisGuardByActionGuard;
import com.brasanor.cube.statemachine.engine.vo.ThroughDtoDefine;
import com.brasanor.cube.statemachine.engine.vo.result.CisGuardResult;

/**
 * 示例守卫：订单金额须大于0，不通过时带原因终止事件
 */
public class AmountGuard extends AbstractCisGuardByActionGuard<OrderAction, OrderState, OrderEvent, ThroughDtoDefine, OrderRequest> {

    public AmountGuard() {
        super(OrderAction.SUBMIT, "-3001", "金额校验", true);
    }

    @Override
    public CisGuardResult actionGuard(ThroughDtoDefine dto, OrderRequest request) {
        // The null checks come first, so a missing request or amount refuses instead of throwing.
        boolean pass = request != null && request.getAmount() != null && request.getAmount() > 0;
        return new CisGuardResult(pass, pass ? null : "订单金额须大于0");
    }
}
