/*
 * Guard helpers for business validation. Each method checks one value, and when the check fails it
 * throws the BizException built by the given SourceExceptionCode, with args filling that code's %s
 * slots.
 */
package com.brasanor.cube.center.source.api.exception;

import java.math.BigDecimal;
import java.util.Collection;

import org.apache.commons.lang3.StringUtils;

/**
 * @Title: SourceAssert
 * @Description: 寻源业务校验类
 */
public class SourceAssert {

    /**
     * Only null fails here; empty strings and empty collections pass.
     */
    public static void notNull(Object val, SourceExceptionCode code, String... args){
        if(val != null){
            return;
        }
        throw code.buildBizException(args);
    }

    /**
     * Null, empty and whitespace-only strings all fail, as StringUtils.isBlank decides.
     */
    public static void notBlank(String val,SourceExceptionCode code,String... args){
        if(StringUtils.isBlank(val)){
            throw code.buildBizException(args);
        }
    }



    /**
     * A null collection fails before isEmpty is reached, so it throws the business exception
     * rather than a NullPointerException.
     */
    public static void notEmpty(Collection collect,SourceExceptionCode code,String... args){
        if(collect == null || collect.isEmpty()){
            throw code.buildBizException(args);
        }
    }

    /**
     * Zero passes this check and also lessThanZero. A null val throws NullPointerException from
     * compareTo.
     */
    public static void moreThanZero(BigDecimal val,SourceExceptionCode code,String... args){
        if(val.compareTo(BigDecimal.ZERO) > 0){
            throw code.buildBizException(args);
        }
    }

    public static void lessThanZero(BigDecimal val,SourceExceptionCode code,String... args){
        if(val.compareTo(BigDecimal.ZERO) < 0){
            throw code.buildBizException(args);
        }
    }
}
