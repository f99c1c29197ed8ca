/*
 * Holds one region definition and an ordered list of configurers, and applies them all to the
 * state and transition configurers passed in. Other code filters models by the region definition
 * as a key. doConfig is the step that actually writes into the machine configuration, and it
 * returns the model itself.
 */
package com.brasanor.cube.statemachine.engine.config.model;

import com.brasanor.cube.statemachine.engine.config.StatemachineSATConfigurer;
import com.brasanor.cube.statemachine.engine.config.StatemachineSATRegionDefine;

import java.util.ArrayList;
import java.util.List;

import org.springframework.statemachine.config.builders.StateMachineStateConfigurer;
import org.springframework.statemachine.config.builders.StateMachineTransitionConfigurer;

/**
 * <p>
 * 每个区域里都有一个状态配置器
 * 这里是可对一个区域内的状态和状态转移的赋值
 * 用来方便配置时分段配置，对应数据库中的每个节点定义
 * </p>
 *
 */
public class StatemachineSATRegionConfigurerModel<S, E> {


    private StatemachineSATRegionDefine<S, E> statemachineSATRegionDefine;


    private List<StatemachineSATConfigurer<S, E>> statemachineSATConfigurers;


    public StatemachineSATRegionConfigurerModel(StatemachineSATRegionDefine<S, E> statemachineSATRegionDefine,
                                                StatemachineSATConfigurer<S, E> statemachineSATConfigurers){
        this.statemachineSATRegionDefine = statemachineSATRegionDefine;
        this.statemachineSATConfigurers = new ArrayList<>();
        this.statemachineSATConfigurers.add(statemachineSATConfigurers);
    };

    public StatemachineSATRegionConfigurerModel(StatemachineSATRegionDefine<S, E> statemachineSATRegionDefine,
                                                List<StatemachineSATConfigurer<S, E>> statemachineSATConfigurers){
        this.statemachineSATRegionDefine = statemachineSATRegionDefine;
        this.statemachineSATConfigurers = new ArrayList<>();
        // Copies into a new ArrayList, so later changes to the caller's list do not reach this
        // model.
        this.statemachineSATConfigurers.addAll(statemachineSATConfigurers);
    }


    public StatemachineSATRegionConfigurerModel<S, E> doConfig(StateMachineStateConfigurer<S, E> seStateConfigurer,
                                                               StateMachineTransitionConfigurer<S, E> transitionConfigurer){
        // Configurers run in list order; the first failure, checked or unchecked, is rethrown as a
        // RuntimeException and the rest are skipped, while changes already made by earlier
        // configurers remain.
        statemachineSATConfigurers.forEach(config -> {
            try {
                config.configSAT(seStateConfigurer, transitionConfigurer);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        return this;
    }

    public StatemachineSATRegionDefine<S, E> getStatemachineSATRegionDefine() {
        return statemachineSATRegionDefine;
    }

    public List<StatemachineSATConfigurer<S, E>> getStatemachineSATConfigurers() {
        // Returns the internal list itself, so additions made through it change what doConfig
        // runs.
        return statemachineSATConfigurers;
    }
}
