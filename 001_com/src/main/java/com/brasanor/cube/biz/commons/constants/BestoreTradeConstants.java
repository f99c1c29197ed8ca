package com.brasanor.cube.biz.commons.constants;

/**
 * bestore订单常量
 * 
 *
 */
public interface BestoreTradeConstants {
    /** outOrderNo 订单码标识 ---OMS来源下单 **/
    String SOUREC_OMS = "OMS";
    /** outOrderNo 订单码标识 ---O2O-OMS来源下单 **/
    String SOUREC_O2O_OMS = "O2O-OMS";
    /** 老收银订单各种来源 */
    String SOUREC_POS_SOA = "POS-SOA";
    /** 订单状态：REFUNDED 已退款/has been refunded */
    String ORDER_STATUS_REFUNDED = "REFUNDED";
    /**
     * Kept as a string, not a number, so comparisons must use string equality.
     */
    String POS_SOA_RETURN_NUM = "4";
    /** 退换货改变积分标识T:true */
    String POS_SOA_RETURN_VAL = "T";
}
