package com.brasanor.cube.statemachine.engine.config;

/**
 * <p>
 * 定义一个区域【这里是为了快速注册】
 * </p>
 *
 */
public interface StatemachineSATRegionDefine<S, E> {

    /**
     * <p>
     * 定义一个区域，可以用单据编码，简单做key
     * </p>
     *
     */
    String defineCode();

}
