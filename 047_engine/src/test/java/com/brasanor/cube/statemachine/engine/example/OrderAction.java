/*
 * Example action definitions whose code is the constant's name and whose description is the label
 * given beside it.
 */
package com.brasanor.cube.statemachine.engine.example;

import com.brasanor.cube.statemachine.engine.action.CisActionDefine;

/**
 * 示例订单动作定义
 */
public enum OrderAction implements CisActionDefine {

    SUBMIT("提交"), PAY("支付"), LEDGER("记账"), PICK("拣货"), LABEL("贴面单"), COMPENSATE("补偿"),
    FINISH_LABEL("面单收尾"), PACK("打包"), EXPRESS("加急"), DELIVER("签收"), FINISH("完成");

    private final String desc;

    OrderAction(String desc) {
        this.desc = desc;
    }

    @Override
    public String getCode() {
        // The code comes from name(), so SUBMIT's code is "SUBMIT" and renaming a constant changes
        // its code.
        return name();
    }

    @Override
    public String getDesc() {
        return desc;
    }
}
