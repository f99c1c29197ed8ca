/*
 * Setting with an Integer value; me() returns this so setters chain.
 */
package com.brasanor.cube.starter.extension.dto;

public class BizIntegerConfig extends AbstractBizConfig<Integer, BizIntegerConfig> {

    @Override
    protected BizIntegerConfig me() {
        return this;
    }

}
