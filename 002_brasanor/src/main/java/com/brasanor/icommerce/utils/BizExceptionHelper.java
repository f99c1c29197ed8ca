/*
 * Static helpers that throw a BizException built from a code and message, given directly or taken
 * from an IExceptionCode; overloads taking a Throwable first log it at warn level and do not pass
 * it on to the new exception.
 */
package com.brasanor.icommerce.utils;

import com.brasanor.cube.commons.exceptions.BizException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BizExceptionHelper {
    
  
   final static Logger  logger = LoggerFactory.getLogger(BizExceptionHelper.class);

   public static void  throwBizException(String code,String msg){
        throw new BizException(code,msg);
    }
   
    public static void  throwBizException(String code,String msg,Throwable exp){
        // A null exp makes getMessage throw NullPointerException instead of BizException.
        logger.warn(exp.getMessage(), exp);
        throw new BizException(code,msg);
    }

    public static void  throwBizException(IExceptionCode exp){
        throw new BizException(exp.getCode(),exp.getMsg());
    }
    public static void  throwBizException(IExceptionCode exp,Throwable throwexp){
        
        logger.warn(throwexp.getMessage(),throwexp);
        throw new BizException(exp.getCode(),exp.getMsg());
    }
}
