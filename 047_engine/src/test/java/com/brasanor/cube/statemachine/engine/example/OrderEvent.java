/*
 * Example order events; the record listener restores them from a stored code with valueOf.
 */
package com.brasanor.cube.statemachine.engine.example;

/**
 * 示例订单事件
 */
public enum OrderEvent {
    SUBMIT, PAY, SHIP, DELIVER, FINISH
}
