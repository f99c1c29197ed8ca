/*
 * Static helpers that read and write the event header object stored in a state machine's message
 * headers under the key EVENT_MESSAGE_HEADER_VO_KEY. Actions and guards use them to share ad-hoc
 * values through the header's extension map. They also gather ERROR results from the recorded
 * action and guard result lists, and turn a recorded guard result into an exception.
 */
package com.brasanor.cube.statemachine.engine.utils;

import com.brasanor.cube.statemachine.engine.enums.CisActionResultType;
import com.brasanor.cube.statemachine.engine.exception.CisStatemachineExceptionCode;
import com.brasanor.cube.statemachine.engine.vo.header.CisBaseOrderMessageHeaders;
import com.brasanor.cube.statemachine.engine.vo.header.CisEventMessageHeaderVo;
import com.brasanor.cube.statemachine.engine.vo.result.CisActionResult;
import com.brasanor.cube.statemachine.engine.vo.result.CisGuardResult;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.messaging.MessageHeaders;
import org.springframework.statemachine.StateContext;

/**
 * <p>
 * contextMessage 工具类
 *
 */
public class CisActionContextUtils {
    private static final Logger logger = LoggerFactory.getLogger(CisActionContextUtils.class);

    /**
     * 获取属性从状态机上下文
     * 初始化registerEvent时，传入
     *
     * @param context StateContext
     * @return CisBaseOrderMessageHeaders
     */
    public static <T extends CisEventMessageHeaderVo> T getMessageHeaderVoByContext(StateContext context, Class<T> clazz) {
        // Spring's typed get rejects a header value that is not an instance of clazz with an
        // IllegalArgumentException; an absent entry gives null.
        return (T) context.getMessageHeaders().get("EVENT_MESSAGE_HEADER_VO_KEY", clazz);
    }

    /**
     * 获取属性从状态机上下文
     * 初始化registerEvent时，传入
     *
     * @param context StateContext
     * @return CisBaseOrderMessageHeaders
     */
    public static <T extends CisEventMessageHeaderVo> T getMessageHeaderVoByContext(StateContext context) {
        // Untyped read: the result is an unchecked cast, so a type mismatch surfaces only where
        // the caller uses it as T.
        return (T) context.getMessageHeaders().get("EVENT_MESSAGE_HEADER_VO_KEY");
    }

    /**
     * 获取属性从状态机上下文
     * 初始化registerEvent时，传入
     *
     * @param messageHeaders MessageHeaders
     * @return CisBaseOrderMessageHeaders
     */
    public static <T extends CisEventMessageHeaderVo> T getMessageHeaderVoByMessageHeaders(MessageHeaders messageHeaders, Class<T> clazz) {
        return (T) messageHeaders.get("EVENT_MESSAGE_HEADER_VO_KEY", clazz);
    }

    /**
     * 获取属性从状态机上下文
     * 初始化registerEvent时，传入
     *
     * @param messageHeaders MessageHeaders
     * @return CisBaseOrderMessageHeaders
     */
    public static <T extends CisEventMessageHeaderVo> T getMessageHeaderVoByMessageHeaders(MessageHeaders messageHeaders) {
        // Reads with CisEventMessageHeaderVo as the checked type, so only the base type is
        // verified and T is an unchecked cast.
        return (T) messageHeaders.get("EVENT_MESSAGE_HEADER_VO_KEY", CisEventMessageHeaderVo.class);
    }

    /**
     * 获取属性从状态机上下文
     * 初始化registerEvent时，传入
     *
     * @param messageHeadersMap Map
     * @return CisBaseOrderMessageHeaders
     */
    public static <T extends CisEventMessageHeaderVo> T getMessageHeaderVoByMessageHeadersMap(Map<String, Object> messageHeadersMap, Class<T> clazz) {
        // clazz is not consulted here; the map value is returned through an unchecked cast, and
        // null comes back when the key is absent.
        return (T) messageHeadersMap.get("EVENT_MESSAGE_HEADER_VO_KEY");
    }

    public static void setValue2MessageContext(String key, Object value, StateContext context) {
        // Requires the header entry to be present; writes go into the header's extension map, so
        // later reads from the same context see them and an existing key is overwritten.
        CisEventMessageHeaderVo headerVo = (CisEventMessageHeaderVo) context.getMessageHeaders().get("EVENT_MESSAGE_HEADER_VO_KEY");
        headerVo.getExtFields().put(key, value);
    }

    public static Object getValueInMessageContext(String key, StateContext context) {
        CisEventMessageHeaderVo headerVo = (CisEventMessageHeaderVo) context.getMessageHeaders().get("EVENT_MESSAGE_HEADER_VO_KEY");
        return headerVo.getExtFields().get(key);
    }

    /**
     * 获取属性从状态机上下文
     *
     * @param context
     * @return List<CisActionResult>
     */
    public static <T extends CisActionResult> List<T> getAllErrorActionResult(StateContext context) {
        // Action results come first and guard results after, each in list order; only ERROR
        // entries are kept, so FAIL results are left out.
        List<T> acList = ((CisEventMessageHeaderVo) context.getMessageHeaders().get("EVENT_MESSAGE_HEADER_VO_KEY")).getAllActionResultList();
        List<T> gdList = ((CisEventMessageHeaderVo) context.getMessageHeaders().get("EVENT_MESSAGE_HEADER_VO_KEY")).getAllGuardResultList();
        List<T> rsList = acList.stream().filter(cisAcRs -> CisActionResultType.ERROR.equals(cisAcRs.getActionResultType())).collect(Collectors.toList());
        rsList.addAll(gdList.stream().filter(cisAcRs -> CisActionResultType.ERROR.equals(cisAcRs.getActionResultType())).collect(Collectors.toList()));
        return rsList;
    }

    /**
     * 获取属性从状态机上下文
     *
     * @param headerMessage
     * @return List<CisActionResult>
     */
    public static <T extends CisActionResult> List<T> getAllErrorActionResult(CisEventMessageHeaderVo headerMessage) {
        // Same filtering as the context overload, for a header already in hand.
        List<T> acList = headerMessage.getAllActionResultList();
        List<T> gdList = headerMessage.getAllGuardResultList();
        List<T> rsList = acList.stream().filter(cisAcRs -> CisActionResultType.ERROR.equals(cisAcRs.getActionResultType())).collect(Collectors.toList());
        rsList.addAll(gdList.stream().filter(cisAcRs -> CisActionResultType.ERROR.equals(cisAcRs.getActionResultType())).collect(Collectors.toList()));
        return rsList;
    }

    public static <S, E> void checkGuardError(StateContext<S, E> context) {
        // The typed read means a header that is not a CisBaseOrderMessageHeaders fails here rather
        // than being checked.
        CisBaseOrderMessageHeaders cisBaseOrderMessageHeaders = getMessageHeaderVoByContext(context, CisBaseOrderMessageHeaders.class);
        CisActionContextUtils.checkGuardError(cisBaseOrderMessageHeaders);
    }

    public static <S, E> void checkGuardError(CisBaseOrderMessageHeaders cisBaseOrderMessageHeaders) {
        // A missing header is reported as the machine still initialising, with a plain
        // RuntimeException.
        if (cisBaseOrderMessageHeaders != null) {
            // A null or empty guard list returns normally; otherwise the first entry alone
            // decides, since both branches below throw.
            Optional.ofNullable(cisBaseOrderMessageHeaders.getAllGuardResultList()).ifPresent(resultList -> {
                resultList.forEach(row -> {
                    CisActionResult<?, ? extends CisGuardResult> cisActionResult = (CisActionResult) row;
                    // When a throwable is present, it is logged and rethrown as a BizException
                    // prefixed 守卫执行异常; when absent, the guard's false message becomes the
                    // BizException text.
                    Throwable throwable = cisActionResult.getResultData().getGuardThrowable();
                    if (throwable != null) {
                        logger.error(throwable.getMessage(), throwable);
                        throw CisStatemachineExceptionCode.NORMAL_EXCEPTION.buildBizException("守卫执行异常：" + throwable.getMessage());
                    } else {
                        throw CisStatemachineExceptionCode.NORMAL_EXCEPTION.buildBizException(cisActionResult.getResultData().getGuardFalseMessage());
                    }
                });
            });
        } else {
            throw new RuntimeException("状态机初始化中");
        }
    }
}
