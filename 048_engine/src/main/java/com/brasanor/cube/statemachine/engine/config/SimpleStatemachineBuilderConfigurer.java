/*
 * Builds a Spring State Machine configuration from a list of region models and hands the
 * configured builder to a wrapper class chosen by the caller. It registers a new listener and
 * turns on auto-startup, then declares the initial state. Each model, in list order, then adds
 * states and transitions to the one shared state configurer and to the builder's transition
 * configurer.
 */
package com.brasanor.cube.statemachine.engine.config;

import com.brasanor.cube.statemachine.engine.config.builder.CisStatemachineBuilder;
import com.brasanor.cube.statemachine.engine.config.model.StatemachineSATRegionConfigurerModel;
import com.brasanor.cube.statemachine.engine.listener.SimpleStateMachineListener;

import java.util.List;

import org.springframework.statemachine.config.StateMachineBuilder;
import org.springframework.statemachine.config.configurers.StateConfigurer;

/**
 * <p>
 *  简单的状态机构建器
 * </p>
 *
 * @ClassName SimpleStatemachineBuilderConfigurer
 */
public class SimpleStatemachineBuilderConfigurer<S, E> {

   public SimpleStateMachineListener<S, E>  simpleStateMachineListener() {
      return new SimpleStateMachineListener<>();
   }

   public <T extends CisStatemachineBuilder<S, E>> T  instanceBuilder(List<StatemachineSATRegionConfigurerModel<S, E>> satRegionConfigurerModels,
                                                                      Class<T> cls,
                                                                      S initState)
           throws Exception{
	  // A null initial state fails here, before any builder configuration runs.
	  if (initState == null) {
		  throw new RuntimeException("initState can not null");
	  }
      StateMachineBuilder.Builder<S, E> builder = StateMachineBuilder.builder();
      builder.configureConfiguration()
              .withConfiguration()
              .listener(simpleStateMachineListener())
              .autoStartup(true);
      // 定义初始态
      StateConfigurer<S, E> stateConfigurer = builder.configureStates()
             .withStates()
             .initial(initState);

      //根据配置表依次执行赋值状态：各配置共用带初始态的同一个状态配置器，状态机只有一个区域
      satRegionConfigurerModels.forEach(model ->
         model.doConfig(() -> stateConfigurer, builder.configureTransitions())
      );
      builder.build();
      // The wrapper class needs a public constructor taking exactly StateMachineBuilder.Builder;
      // otherwise reflection throws and the exception propagates to the caller.
      return (T)cls.getConstructor(StateMachineBuilder.Builder.class).newInstance(builder);
   }
}
