/*
 * Static factory overloads that wrap a region definition together with one configurer, a list of
 * configurers or any number of configurers into a region model.
 */
package com.brasanor.cube.statemachine.engine.config.builder;

import com.brasanor.cube.statemachine.engine.config.StatemachineSATConfigurer;
import com.brasanor.cube.statemachine.engine.config.StatemachineSATRegionDefine;
import com.brasanor.cube.statemachine.engine.config.model.StatemachineSATRegionConfigurerModel;

import java.util.Arrays;
import java.util.List;

/**
 * <p>
 * 区域模型构造器
 * </p>
 */
public class SATRegionModelBuilder {

   /**
    * With exactly one configurer, Java picks this overload over the varargs one, and the model
    * holds a one-element list.
    */
   public static <S, E> StatemachineSATRegionConfigurerModel<S, E> build(StatemachineSATRegionDefine<S, E> statemachineSATRegionDefine, StatemachineSATConfigurer<S, E> statemachineSATConfigurer){
      return new StatemachineSATRegionConfigurerModel<S, E>(statemachineSATRegionDefine, statemachineSATConfigurer);
   };

   public static <S, E> StatemachineSATRegionConfigurerModel<S, E> build(StatemachineSATRegionDefine<S, E> statemachineSATRegionDefine, List<StatemachineSATConfigurer<S, E>> statemachineSATConfigurers){
      // A null list fails inside the constructor's addAll.
      return new StatemachineSATRegionConfigurerModel<S, E>(statemachineSATRegionDefine, statemachineSATConfigurers);
   }

   public static <S, E> StatemachineSATRegionConfigurerModel<S, E> build(StatemachineSATRegionDefine<S, E> statemachineSATRegionDefine, StatemachineSATConfigurer<S, E>... statemachineSATConfigurers){
      // Zero varargs give an empty list, so the model's doConfig later does nothing; the
      // constructor copies this fixed-size list into its own ArrayList.
      List<StatemachineSATConfigurer<S, E>> stateAndTransactionConfigurerList = Arrays.asList(statemachineSATConfigurers);
      return new StatemachineSATRegionConfigurerModel<S, E>(statemachineSATRegionDefine, stateAndTransactionConfigurerList);
   }

}
