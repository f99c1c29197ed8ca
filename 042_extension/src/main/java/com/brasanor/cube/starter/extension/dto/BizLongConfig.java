/*
 * Setting with a Long value; me() returns this so setters chain.
 */
package com.brasanor.cube.starter.extension.dto;

public class BizLongConfig extends AbstractBizConfig<Long, BizLongConfig> {

    @Override
    protected BizLongConfig me() {
        return this;
    }
}
