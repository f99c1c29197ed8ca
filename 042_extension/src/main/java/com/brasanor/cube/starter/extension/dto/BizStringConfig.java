/*
 * Setting with a String value; me() returns this so setters chain.
 */
package com.brasanor.cube.starter.extension.dto;

public class BizStringConfig extends AbstractBizConfig<String, BizStringConfig> {

    @Override
    protected BizStringConfig me() {
        return this;
    }

}
