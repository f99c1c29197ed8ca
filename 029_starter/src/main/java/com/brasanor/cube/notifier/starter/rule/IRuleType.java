/*
 * Exposes a rule's type as a plain string key.
 */
package com.brasanor.cube.notifier.starter.rule;

public interface IRuleType {

    String type();
}
