/*
 * Checked exception for rule execution failures, carrying only a message.
 */
package com.brasanor.cube.utils.rules;

/**
 * 规则执行异常
 */
public class RuleExecException extends Exception {

    public RuleExecException(String message) {
        super(message);
    }
}
