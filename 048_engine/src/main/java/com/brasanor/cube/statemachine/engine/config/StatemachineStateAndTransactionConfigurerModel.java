/*
 * Produces the full list of region models through drawConfigModel, and offers two defaults that
 * narrow that list by comparing each model's region code with the codes of the supplied
 * definitions. notMatchConfigModel keeps the models whose code no definition shares, and
 * matchConfigModel keeps those whose code some definition shares. For a non-empty definition list
 * the two results therefore split the drawn list between them. Both defaults redraw the list on
 * every call.
 */
package com.brasanor.cube.statemachine.engine.config;

import com.brasanor.cube.statemachine.engine.config.model.StatemachineSATRegionConfigurerModel;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * 定义一个模型，包含定义的区域+对该区域内的状态机赋值
 * </p>
 *
 */
public interface StatemachineStateAndTransactionConfigurerModel<S, E> {


    /**
     * <p>
     * 绘制配置模型【这边会根据不同条条件绘制完整的模型】
     * </p>
     *
     */
    List<StatemachineSATRegionConfigurerModel<S, E>> drawConfigModel() throws Exception;


    /**
     * <p>
     * 通过注册表的区域，过滤出配置表里没有的模型【会按照绘制的模型过滤掉传入的模型】
     * </p>
     * @param statemachineSATRegionDefines 接入点
     * @return
     */
    default List<StatemachineSATRegionConfigurerModel<S, E>> notMatchConfigModel(List<StatemachineSATRegionDefine<S, E>> statemachineSATRegionDefines)throws Exception{
        List<StatemachineSATRegionConfigurerModel<S, E>> statemachineSATRegionConfigurerModelList = drawConfigModel();
        // A null or empty definition list skips both the filtering and the code check, so the
        // drawn list comes back unchanged, including models without a region code.
        if (CollectionUtils.isNotEmpty(statemachineSATRegionDefines)){
            // Example: drawn codes A, B, C with definitions of code B give A and C here; models
            // that share a code are all kept or all dropped together.
            statemachineSATRegionConfigurerModelList = statemachineSATRegionConfigurerModelList.stream()
                    .peek(model->{
                        // This check runs for every drawn model as the stream is collected; a
                        // model with no region definition or a blank code aborts the whole call
                        // with a RuntimeException.
                        if (   model.getStatemachineSATRegionDefine() == null
                                || StringUtils.isBlank(model.getStatemachineSATRegionDefine().defineCode())){
                            throw new RuntimeException("statemachineSATRegionDefine or statemachineSATRegionDefine.defineCode can not null");
                        }
                    })
                    .filter(model ->
                            statemachineSATRegionDefines.stream()
                                    .noneMatch(defind ->model.getStatemachineSATRegionDefine().defineCode().equals(defind.defineCode()))
                    ).collect(Collectors.toList());
        }

        return statemachineSATRegionConfigurerModelList;
    }

    /**
     * <p>
     * 通过注册表的区域，过滤出配置表里还有的模型【会按照绘制的模型过滤掉不传入的模型】
     * </p>
     *
     * @param statemachineSATRegionDefines 接入点
     * @return
     */
    default List<StatemachineSATRegionConfigurerModel<S, E>> matchConfigModel(List<StatemachineSATRegionDefine<S, E>> statemachineSATRegionDefines)throws Exception{
        List<StatemachineSATRegionConfigurerModel<S, E>> statemachineSATRegionConfigurerModelList = drawConfigModel();
        if (CollectionUtils.isNotEmpty(statemachineSATRegionDefines)){
            // With the same input, drawn A, B, C and definitions B, this keeps only B; a
            // definition whose code is null matches nothing.
            statemachineSATRegionConfigurerModelList = statemachineSATRegionConfigurerModelList.stream()
                    .peek(model->{
                        if (   model.getStatemachineSATRegionDefine() == null
                                || StringUtils.isBlank(model.getStatemachineSATRegionDefine().defineCode())){
                            throw new RuntimeException("statemachineSATRegionDefine or statemachineSATRegionDefine.defineCode can not null");
                        }
                    })
                    .filter(model ->
                            statemachineSATRegionDefines.stream()
                                    .anyMatch(defind ->model.getStatemachineSATRegionDefine().defineCode().equals(defind.defineCode()))
                    ).collect(Collectors.toList());
        }

        return statemachineSATRegionConfigurerModelList;
    }

}
