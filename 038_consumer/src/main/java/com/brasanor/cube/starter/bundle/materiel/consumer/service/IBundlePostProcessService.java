/*
 * after() must be implemented; do4Service does nothing by default.
 */
package com.brasanor.cube.starter.bundle.materiel.consumer.service;

/**
 * <strong>Discription: 功能包解析后置处理<strong>
 */
public interface IBundlePostProcessService {

    void after();

    default void do4Service(String serviceId){}
}
