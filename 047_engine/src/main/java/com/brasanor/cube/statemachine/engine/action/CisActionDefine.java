package com.brasanor.cube.statemachine.engine.action;

/**
 * <p>
 * 动作定义：状态机中每个 action/guard 结果登记所用的动作编码与描述
 * 实现类需可比较（Comparable），结果按动作存放在 TreeMap 中
 * </p>
 */
public interface CisActionDefine {

    /**
     * 动作编码
     */
    String getCode();

    /**
     * 动作描述，用于失败信息前缀
     */
    String getDesc();
}
