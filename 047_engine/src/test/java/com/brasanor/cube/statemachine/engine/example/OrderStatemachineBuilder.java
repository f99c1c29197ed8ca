package com.brasanor.cube.statemachine.engine.example;

import com.brasanor.cube.statemachine.engine.config.builder.CisStatemachineBuilder;

import org.springframework.statemachine.config.StateMachineBuilder;

/**
 * 示例构造器：持有 Spring 状态机构造器
 */
public class OrderStatemachineBuilder implements CisStatemachineBuilder<OrderState, OrderEvent> {

    private final StateMachineBuilder.Builder<OrderState, OrderEvent> builder;

    public OrderStatemachineBuilder(StateMachineBuilder.Builder<OrderState, OrderEvent> builder) {
        this.builder = builder;
    }

    @Override
    public StateMachineBuilder.Builder<OrderState, OrderEvent> builder() {
        return builder;
    }
}
