/*
 * Names the channel over which a rule is published, as a plain string.
 */
package com.brasanor.cube.notifier.starter.rule;

public interface IRulePublisherChannel {

    String channel();
}
