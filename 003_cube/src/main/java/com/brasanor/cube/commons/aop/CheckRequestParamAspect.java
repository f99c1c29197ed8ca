/*
 * Wraps API methods chosen by a subclass's pointcut. Before the call it runs CheckParameterUtil
 * over the arguments, and if a check throws, it returns a ResponseDto instead of calling the
 * method. Otherwise it proceeds, and any Exception from the method is logged and likewise turned
 * into a ResponseDto, so callers receive a status result in place of the exception. Subclasses
 * must supply checkParamAop as the pointcut.
 */
package com.brasanor.cube.commons.aop;

import com.brasanor.annotation.CheckParameter;
import com.brasanor.constant.RpcExceptionCode;
import com.brasanor.cube.commons.CheckParameterUtil;
import com.brasanor.cube.commons.exceptions.CommonBusinessRuntimeException;
import com.brasanor.dto.ResponseDto;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Api请求参数校验
 */
public abstract class CheckRequestParamAspect {
    private static Logger logger = LoggerFactory.getLogger(CheckRequestParamAspect.class);

    /**
     * 校验Api参数切点.
     */
    public abstract void checkParamAop();

    /**
     * The pointcut is the abstract method, so each subclass decides which methods this advice
     * wraps.
     */
    @Around(value = "checkParamAop()")
    public Object executeApiRequest(ProceedingJoinPoint point) throws Throwable {
        try {
            // args, paramTypes, annotations and paramNames are all read with the same index i,
            // which relies on each listing the parameters in declaration order.
            Object[] args = point.getArgs();
            CheckParameterUtil checker = new CheckParameterUtil();
            MethodSignature methodSignature = (MethodSignature) point.getSignature();
            String[] paramNames = methodSignature.getParameterNames();
            Method method = methodSignature.getMethod();
            Annotation[][] annotations = method.getParameterAnnotations();
            Class<?>[] paramTypes = method.getParameterTypes();
            for (int i = 0; i < args.length; i++) {
                Object arg = args[i];
                // Example: for (int age, UserDto dto) with @CheckParameter on age, index 0 goes to
                // check4PrimitiveObject with the name "age", and index 1 goes to check4Object when
                // dto is non-null. Primitive parameters without annotations are skipped.
                if (paramTypes[i].isPrimitive()) {
                    if (annotations[i] == null || annotations[i].length <= 0) {
                        continue;
                    }

                    for (Annotation annotation : annotations[i]) {
                        if (annotation instanceof CheckParameter) {
                            checker.check4PrimitiveObject(arg, (CheckParameter) annotation, paramNames[i]);
                            // Only the first CheckParameter found on a parameter is applied.
                            break;
                        }
                    }
                } else {
                    // Null object arguments are not checked at all.
                    if (arg != null)
                        checker.check4Object(arg);
                }

            }
        } catch (Exception ex) {
            ResponseDto<Object> dto = null;
            // An IllegalArgumentException counts as a failed check, and its message is passed back
            // to the caller; any other exception becomes a generic system error without the
            // message.
            if (ex instanceof IllegalArgumentException) {
                logger.error("Api参数校验失败", ex);
                dto = new ResponseDto<Object>("FAIL", null, RpcExceptionCode.CODE_INVALID_PARAM, ex.getMessage());
            } else {
                logger.error("Api参数校验系统错误", ex);
                dto = new ResponseDto<Object>("ERROR", null, RpcExceptionCode.CODE_SYS_ERROR);
            }

            return dto;
        }

        // Only Exception subclasses are caught, so an Error thrown by the method still propagates.
        try {
            return point.proceed();
        } catch (Exception e) {
            logger.error("接口执行异常", e);
            ResponseDto<Object> dto = null;
            // A business exception carries its own error code into the FAIL response.
            if (e instanceof CommonBusinessRuntimeException) {
                dto = new ResponseDto<Object>("FAIL", null, ((CommonBusinessRuntimeException) e).getErrorCode());
            } else {
                dto = new ResponseDto<Object>("ERROR", null, RpcExceptionCode.CODE_SYS_ERROR);
            }

            return dto;
        }
    }


}
