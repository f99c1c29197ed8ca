package com.brasanor.cube.statemachine.engine.example;

import com.brasanor.cube.statemachine.engine.action.AbstractCisBaseStatemachineAction;
import com.brasanor.cube.statemachine.engine.action.builder.SimpleActionBuilder;
import com.brasanor.cube.statemachine.engine.config.SimpleStatemachineBuilderConfigurer;
import com.brasanor.cube.statemachine.engine.config.builder.SATRegionModelBuilder;
import com.brasanor.cube.statemachine.engine.execute.AbstractCisStatemachineExecutor;
import com.brasanor.cube.statemachine.engine.guard.builder.CisBaseGuardBuilder;
import com.brasanor.cube.statemachine.engine.vo.ThroughDtoDefine;
import com.brasanor.cube.statemachine.engine.vo.header.CisBaseOrderMessageHeaders;
import com.brasanor.rest.RestResponse;

import java.util.Collections;
import java.util.EnumSet;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.statemachine.StateMachine;
import org.springframework.statemachine.config.StateMachineBuilder;
import org.springframework.statemachine.config.builders.StateMachineStateConfigurer;
import org.springframework.statemachine.config.builders.StateMachineTransitionConfigurer;
import org.springframework.stereotype.Component;

/**
 * 示例执行器：订单状态机
 * <pre>
 * NEW --SUBMIT(金额守卫)--> SUBMITTED --PAY(支付+记账，同一事务)--> PAID
 *     --SHIP(拣货、贴面单/补偿/收尾、打包、加急)--> SHIPPED --DELIVER(签收，注册 FINISH)--> DELIVERED --FINISH--> DONE
 * </pre>
 */
@Component
public class OrderStatemachineExecutor extends AbstractCisStatemachineExecutor<OrderState, OrderEvent, ThroughDtoDefine> {

    private final SimpleActionBuilder<OrderState, OrderEvent, OrderAction, ThroughDtoDefine> actions = new SimpleActionBuilder<>();

    private final OrderStateInterceptor interceptor;

    private final JdbcTemplate jdbcTemplate;

    public OrderStatemachineExecutor(OrderEventRecordListener listener, OrderStateInterceptor interceptor, JdbcTemplate jdbcTemplate) {
        super(listener, listener);
        this.interceptor = interceptor;
        this.jdbcTemplate = jdbcTemplate;
    }

    @Override
    public <RQ> StateMachineBuilder.Builder<OrderState, OrderEvent> assemblyStatemachineBuilder(String bizModel, Long throughDtoId, RQ request, OrderEvent event) {
        try {
            return new SimpleStatemachineBuilderConfigurer<OrderState, OrderEvent>()
                    .instanceBuilder(Collections.singletonList(SATRegionModelBuilder.<OrderState, OrderEvent>build(() -> "ORDER", this::configSAT)),
                            OrderStatemachineBuilder.class, OrderState.NEW)
                    .builder();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 从 example_order 表恢复状态，并挂上持久化拦截器
     */
    @Override
    public void restoreStatemachine(Long throughDtoId, StateMachine<OrderState, OrderEvent> nowStateMachine, CisBaseOrderMessageHeaders<?, OrderState, OrderEvent, ?, ThroughDtoDefine> headers) {
        nowStateMachine.getStateMachineAccessor().doWithAllRegions(access -> access.addStateMachineInterceptor(interceptor));
        try {
            interceptor.restore(nowStateMachine, headers);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void configSAT(StateMachineStateConfigurer<OrderState, OrderEvent> states, StateMachineTransitionConfigurer<OrderState, OrderEvent> transitions) throws Exception {
        states.withStates().states(EnumSet.allOf(OrderState.class));
        transitions
                .withExternal().source(OrderState.NEW).target(OrderState.SUBMITTED).event(OrderEvent.SUBMIT)
                .guard(new AmountGuard())
                .action(actions.<OrderRequest, RestResponse<String>>build(OrderAction.SUBMIT, (dto, request) -> new RestResponse<>("订单" + dto.getId() + "已提交")))
                .and()
                .withExternal().source(OrderState.SUBMITTED).target(OrderState.PAID).event(OrderEvent.PAY)
                .action(actions.<OrderRequest, Integer>build(true, OrderAction.PAY, (dto, request) -> jdbcTemplate.update("insert into example_payment(order_id, amount) values (?, ?)", dto.getId(), request.getAmount()))
                        .next(actions.<OrderRequest, Integer>build(true, OrderAction.LEDGER, (dto, request) -> {
                            if (request.isFailLedger()) {
                                throw new IllegalStateException("记账失败");
                            }
                            return jdbcTemplate.update("insert into example_ledger(order_id, amount) values (?, ?)", dto.getId(), request.getAmount());
                        })))
                .and()
                .withExternal().source(OrderState.PAID).target(OrderState.SHIPPED).event(OrderEvent.SHIP)
                .action(step(OrderAction.PICK)
                        .errorCatchFinally(step(OrderAction.LABEL), step(OrderAction.COMPENSATE), step(OrderAction.FINISH_LABEL))
                        .next(step(OrderAction.PACK))
                        .ifNext(CisBaseGuardBuilder.<OrderState, OrderEvent, OrderAction, OrderRequest, ThroughDtoDefine>build(OrderAction.EXPRESS, "-3002", "加急", false, (dto, request) -> request.isExpress()),
                                step(OrderAction.EXPRESS)))
                .and()
                .withExternal().source(OrderState.SHIPPED).target(OrderState.DELIVERED).event(OrderEvent.DELIVER)
                .action(step(OrderAction.DELIVER).next(actions.buildEventRegister(OrderEvent.FINISH, (dto, headers, last) -> headers.getRequest().getRequestData())))
                .and()
                .withExternal().source(OrderState.DELIVERED).target(OrderState.DONE).event(OrderEvent.FINISH)
                .action(step(OrderAction.FINISH));
    }

    /**
     * 记下动作编码的动作；贴面单在请求要求时失败
     */
    private AbstractCisBaseStatemachineAction<OrderAction, OrderState, OrderEvent, OrderRequest, String, ThroughDtoDefine> step(OrderAction action) {
        return actions.build(action, (dto, request) -> {
            request.getSteps().add(action.getCode());
            if (action == OrderAction.LABEL && request.isFailLabel()) {
                throw new IllegalStateException("面单打印失败");
            }
            return action.getCode();
        });
    }
}
