package com.brasanor.cube.statemachine.engine.action;

import java.util.function.Consumer;

import org.springframework.statemachine.action.Action;

/**
 * <p>
 * Action 环绕处理：通过消息头 MESSAGE_HEADER_ACTION_AROUND_KEY 传入，
 * 由实现决定是否以及何时调用 actionConsumer 执行动作本身
 * </p>
 */
@FunctionalInterface
public interface ActionAround {

    /**
     * @param action         当前执行的动作
     * @param actionConsumer 执行动作本身
     */
    void aroundAction(Action<?, ?> action, Consumer<Void> actionConsumer);
}
