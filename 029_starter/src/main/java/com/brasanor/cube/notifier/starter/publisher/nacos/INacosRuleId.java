/*
 * Names the Nacos configuration coordinates, dataId and group, under which a rule is written.
 */
package com.brasanor.cube.notifier.starter.publisher.nacos;

/**
 * 定义nacos规则推送时配置的dataId和groupId
 */
public interface INacosRuleId {

    String getDataId();

    String getGroupId();
}
