package com.brasanor.cube.statemachine.engine.example;

/**
 * 示例订单状态
 */
public enum OrderState {
    NEW, SUBMITTED, PAID, SHIPPED, DELIVERED, DONE
}
