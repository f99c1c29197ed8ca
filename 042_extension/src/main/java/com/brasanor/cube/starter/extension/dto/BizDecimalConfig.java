/*
 * Setting with a BigDecimal value; me() returns this so setters chain as BizDecimalConfig.
 */
package com.brasanor.cube.starter.extension.dto;

import java.math.BigDecimal;

public class BizDecimalConfig extends AbstractBizConfig<BigDecimal, BizDecimalConfig> {

    @Override
    protected BizDecimalConfig me() {
        return this;
    }

}
