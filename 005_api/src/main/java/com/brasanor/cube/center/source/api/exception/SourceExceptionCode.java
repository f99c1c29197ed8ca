/*
 * Enumerates the business error codes of the sourcing service, each pairing a numeric string code
 * with a message template. Callers such as SourceAssert pass arguments to buildBizException, and
 * String.format substitutes them into the template's %s slots in order. The resulting BizException
 * carries the code and the formatted message.
 */
package com.brasanor.cube.center.source.api.exception;

import com.brasanor.cube.commons.exceptions.BizException;

/**
 * @Title: SourceExceptionCode
 * @Description: 业务异常编码迷行
 */
public enum SourceExceptionCode {

    /**
     * The template is only a placeholder, so the first argument becomes the whole message; 50014
     * works the same way.
     */
    NORMAL_EXCEPTION("50000", "%s"),
    CHECK_PARAM_CAN_NOT_NULL("50001", "入参'%s'不允许为空"),
    CHECK_PARAM_CAN_NOT_EMPTY("50002", "入参'%s'集合不允许为空"),

    DATA_EXISTENCE("50003", "客户已为白名单用户，无需重复添加"),
    THRESHOLD_GT_ZERO("50004", "阈值必须大于0"),
    ID_FALL("50005", "id不正确"),

    LOCK_OPT("50006", "操作频繁，稍后再试"),
    SOURCE_EXECUTE_RESULT_EMPTY("50007", "寻源结果为空"),
    CHECK_ORDER_STATUS_NOT_ALLOW("50008", "寻源当前状态：%s，不允许当前操作"),
    SOURCE_EXECUTE_REPEAT_INSERT("50009", "寻源单重复插入"),
    /**
     * Takes two arguments in order: what could not be fetched, then the key. For example, args
     * ("warehouse", "W1") fill both slots.
     */
    SOURCE_EXECUTE_DATA_QUERY_EMPTY("50010", "获取不到'%s'：%s"),
    SOURCE_EXECUTE_WAREHOUSE_STATUS_WRONG("50011", "'%s'状态不正常：%s"),
    SOURCE_EXECUTE_CLUE_EXECUTE_RESULT_ERROR("50012", "编号%s寻源策略执行异常：%s"),
    SOURCE_EXECUTE_GROUP_TYPE_FOR_ERROR("50013", "寻源策略分组类型暂不支持：%s"),
    SOURCE_EXECUTE_FAIL_EXCEPTION("50014", "%s"),
    SOURCE_EXECUTE_DATA_QUERY_ERROR("50015", "获取'%s'失败"),
    SOURCE_EXECUTE_GROUP_RULE_TYPE_FOR_ERROR("50016", "寻源策略分组子规则类型异常");



    private final String code;

    private final String msg;

    SourceExceptionCode(String val, String info) {
        this.code = val;
        this.msg = info;
    }

    public String getCode() {
        return this.code;
    }

    public String getMsg() {
        return this.msg;
    }

    /**
     * Formats the same way as buildBizException(String...) but returns only the text.
     */
    public String getMsg(String... args) {
        return String.format(this.msg, args);
    }

    /**
     * Uses the raw template, so any %s stays unformatted in the message.
     */
    public BizException buildBizException() {
        return new BizException(this.code, this.msg);
    }

    /**
     * Relies on String.format, so fewer args than %s slots throws MissingFormatArgumentException,
     * while extra args are ignored. For example, CHECK_PARAM_CAN_NOT_NULL with "id" yields a
     * message quoting id.
     */
    public BizException buildBizException(String... args) {
        String msg = String.format(this.getMsg(), args);
        return new BizException(this.code, msg);
    }


}
