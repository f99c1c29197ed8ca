/*
 * Setting with a Boolean value; me() returns this so setters chain.
 */
package com.brasanor.cube.starter.extension.dto;

public class BizBooleanConfig extends AbstractBizConfig<Boolean, BizBooleanConfig> {

    @Override
    protected BizBooleanConfig me() {
        return this;
    }

}
