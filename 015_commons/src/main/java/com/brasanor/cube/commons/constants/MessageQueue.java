/*
 * Holds the base names of the message topics and queues, grouped by business area: orders,
 * refunds, after-sales returns, inventory, shops, members, settlement and file imports. Each
 * constant is a bare string with no environment part. The two static helpers turn any base name
 * into a per-environment name. They append an underscore and the active profile from SystemConfig,
 * then upper-case the whole result. The profile is read on every call, so the same base name gives
 * a different name in each environment.
 */
package com.brasanor.cube.commons.constants;

import com.brasanor.cube.commons.config.SystemConfig;

/**
 * 容器的MQ队列名称
 */
public class MessageQueue {

    /**
     * Topic base name with no environment suffix; getMsgTopicName adds one, so with profile test
     * this becomes XL_SINGLE_MQ_TOPIC_TEST.
     */
    public static final String SINGLE_TOPIC = "XL_SINGLE_MQ_TOPIC";
    /**
     * Kept distinct from SINGLE_TOPIC, so the two stay separate topics after the same suffix is
     * appended to both.
     */
    public static final String PUBLISH_TOPIC = "XL_PUBLISH_MQ_TOPIC";
    /**
     * 容器 缓存队列
     */
    public static final String XL_PLUGIN_CACHE_QUEUE = "XL_PLUGIN_CACHE_QUEUE";

    /**
     * 领域内优惠券已发放队列
     */
    public static final String XL_PR_COUPON_DISTED_QUEUE = "XL_PR_COUPON_DISTED_QUEUE";

    /**
     * 操作日志
     */
    public static final String XL_OPERATE_LOGGING_QUEUE = "XL_OPERATE_LOGGING";
    /**
     * 领域内优惠券已冻结队列
     */
    public static final String XL_PR_COUPON_FREEZED_QUEUE = "XL_PR_COUPON_FREEZED_QUEUE";

    /**
     * 会员商品收藏  XL_MC_ITEM_BOOKMARKED
     */
    public static final String XL_MEMBER_ITEMCOLLETION = "XL_MC_ITEM_BOOKMARKED";

    /**
     * 会员发表商品评论内容,首评 XL_EV_ITEM_EVAL_REVIEWED
     */
    public static final String XL_EV_ITEM_EVAL_REVIEWED = "XL_EV_ITEM_EVAL_REVIEWED";

    /**
     * 会员删除发货信息 XL_MC_MEMBER_DELETE_DELIVERY
     */
    public static final String XL_MEMBER_DELETE_DELIVERY = "XL_MC_MEMBER_DELETE_DELIVERY";

    /**
     * 会员注册成功,开户成功发送
     */
    public static final String XL_MC_MEMBER_REGISTERED = "XL_MC_MEMBER_REGISTERED";

    /**
     * 用户登录成功发送
     */
    public static final String XL_MC_MEMBER_LOGINED = "XL_MC_MEMBER_LOGINED";

    /**
     * 更新用户收货地址
     */
    public static final String XL_MC_DELIVERY_UPDATE = "XL_MC_DELIVERY_UPDATE";

    /**
     * 商品分享,收藏
     */
    public static final String XL_IT_ITEM_SHARE = "XL_IT_ITEM_SHARE";

    /**
     * 店铺分享
     */
    public static final String XL_SC_SHOP_SHARE = "XL_SC_SHOP_SHARE";

    /**
     * 交易单取消通知
     */
    public static final String XL_ORDER_MASS_CANCEL_QUEUE = "XL_TR_ORDER_CANCELED";

    /**
     * 支付完成通知
     */
    public static final String XL_ORDER_MASS_PAY_QUEUE = "XL_TR_ORDER_PAYED";

    /**
     * 订单发货通知
     */
    public static final String XL_ORDER_MASS_SEND_OUT_QUEUE = "XL_TR_ORDER_SENTOUT";

    /**
     * 签收或者不再处于已签收状态时触发
     */
    public static final String XL_ORDER_MASS_RECEIVE_QUEUE = "XL_TR_ORDER_RECEIVED";

    /**
     * 订单删除通知(已不再使用)
     */
    @Deprecated
    public static final String XL_ORDER_MASS_DELETE_QUEUE = "XL_ORDER_MASS_DELETE";

    /**
     * 订单完成消息通知
     */
    public static final String XL_ORDER_MASS_FINISH_QUEUE = "XL_TR_ORDER_FINISHED";

    /**
     * 订单打款通知
     */
    public static final String XL_ORDER_SETTLEMENT_QUEUE = "XL_TR_ORDER_SETTLEMENT";

    /**
     * 订单退货信息审核通知
     */
    public static final String XL_ORDER_MASS_VISIT_EXAMINE_QUEUE = "XL_TR_ORDER_VISIT_EXAMINED";

    /**
     * 订单售后退款审核通知
     */
    public static final String XL_ORDER_MASS_FINANCE_EXAMINE_QUEUE = "XL_TR_ORDER_FIN_EXAMINED";

    /**
     * 交易单businessType=1订单取消(关闭)通知
     */
    public static final String XL_ORDER_MASS_END_QUEUE = "XL_TR_ORDER_ABORTED";

    /**
     * 交易单输入拿货物通知(已不再使用)
     */
    @Deprecated
    public static final String XL_ORDER_MASS_FETCH_QUEUE = "XL_ORDER_MASS_FETCH";

    /**
     * 修改收货地址通知
     */
    public static final String XL_ORDER_MASS_SEND_UPD_QUEUE = "XL_TR_ORDER_ADDR_UPDATED";

    /**
     * 订单修改发票信息完成通知
     */
    public static final String XL_ORDER_MASS_INVOICE_UPD_QUEUE = "XL_TR_ORDER_INVOICE_UPDATED";

    /**
     * 分享订单的分配通知
     */
    public static final String XL_ORDER_MASS_ASSIGN_QUEUE = "XL_TR_ORDER_ASSIGNED";

    /**
     * 创建订单失败通知
     */
    public static final String XL_ORDER_MASS_CREATE_ORDER_QUEUE = "XL_TR_ORDER_CREATE_FAILED";

    /**
     * 退款单新增通知
     */
    public static final String XL_ORDER_MASS_REFUND_ADD_QUEUE = "XL_TR_REFUND_ADDED";

    /**
     * 退款单退款审核消息通知
     */
    public static final String XL_ORDER_MASS_REFUND_EXAMINE_QUEUE = "XL_TR_REFUND_APPROVED";

    /**
     * 更新退款信息(已不再使用)
     */
    @Deprecated
    public static final String XL_ORDER_MASS_REFUND_UPD_QUEUE = "XL_TR_REFUND_UPDATED";

    /**
     * 退款单关闭通知
     */
    public static final String XL_ORDER_MASS_REFUND_CLOSE_QUEUE = "XL_TR_REFUND_REJECTED";

    /**
     * 退款打款完成通知
     */
    public static final String XL_ORDER_MASS_REFUND_PAYMENT_QUEUE = "XL_TR_REFUND_PAYED";

    /**
     * 新增售后通知
     */
    public static final String XL_ORDER_MASS_AFTERSALE_ADD_QUEUE = "XL_TR_RETURN_ADDED";

    /**
     * 售后单更新
     */
    public static final String XL_ORDER_MASS_AFTERSALE_UPD_QUEUE = "XL_TR_RETURN_UPDATED";

    /**
     * 售后单审核通知
     */
    public static final String XL_ORDER_MASS_AFTERSALE_EXAMINE_QUEUE = "XL_TR_RETURN_APPROVED";

    /**
     * 退货寄回通知
     */
    public static final String XL_ORDER_MASS_AFTERSALE_SENOUT_QUEUE = "XL_TR_RETURN_SENTOUT";

    /**
     * 已不再使用
     */
    @Deprecated
    public static final String XL_ORDER_MASS_AFTERSALE_RECEIVE_QUEUE = "XL_ORDER_MASS_AFTERSALE_RECEIVE";

    /**
     * 售后单关闭通知
     */
    public static final String XL_ORDER_MASS_AFTERSALE_CLOSE_QUEUE = "XL_TR_RETURN_REJECTED";

    /**
     * 发送售后单验货完成后的消息给库存模块
     */
    public static final String XL_ORDER_MASS_AFTERSALE_EXAMINE_CARGO_QUEUE = "XL_TR_RETURN_INSPECTED";

    /**
     * 商品限购，从购物车中删除
     */
    public static final String XL_SINGLE_PURCHASE_LIMIT_QUEUE = "XL_TR_ITEM_LIMITED";

    /**
     * 交易单发货交付发送物流单商品ID，库存id，创建类型
     */
    public static final String XL_SINGLE_ORDER_SENDOUT_SYNC_QUEUE = "XL_TR_ORDER_SENDOUT_SYNC";

    /**
     * 店铺新增
     */
    public static final String XL_SC_SHOP_ADDED_QUEUE = "XL_SC_SHOP_ADDED";

    /**
     * 店铺更新
     */
    public static final String XL_SC_SHOP_UPDATED_QUEUE = "XL_SC_SHOP_UPDATED";

    //---------------------进销通消息queue--------------------------------------------------------------------------------------------

    public static final String XL_JST_ORDER_PLACED_NOTICE = "XL_JST_ORDER_PLACED";

    //----------------------订单导入消息queue------------------------------------------------------------------

    public static final String XL_OS_FILE_UPLOADED_NOTICE = "XL_OS_FILE_UPLOADED";

    /**
     * Failure and success of file verification use two separate names, so each outcome can be
     * handled by its own consumer.
     */
    public static final String XL_OS_FILE_VERIFIED_FAILURE_NOTICE = "XL_OS_FILE_VERIFIED_FAILURE";

    /**
     * Success counterpart of the failure name above; the two share the XL_OS_FILE_VERIFIED prefix
     * and differ only in the last word.
     */
    public static final String XL_OS_FILE_VERIFIED_SUCCESS_NOTICE = "XL_OS_FILE_VERIFIED_SUCCESS";

    //----------------------导入数据消息queue------------------------------------------------------------------
    public static final String XL_OS_DATA_IMPORTED_NOTICE = "XL_OS_DATA_IMPORTED";

    /**
     * A separate name from XL_OS_DATA_IMPORTED_NOTICE, so the two imports are addressed as
     * distinct queues even after suffixing.
     */
    public static final String XL_OS_3RD_DATA_IMPORTED_NOTICE = "XL_OS_3RD_DATA_IMPORTED";

    //----------------------第三方订单推送消息queue------------------------------------------------------------------
    public static final String XL_OS_3RD_ORDER_NOTICE = "XL_OS_3RD_ORDER";

    //-----------------------------物流db------------------------------------------------------------------
    public static final String XL_OS_LOGISTICS_3RD_SYNCED_NOTICE = "XL_OS_LOGISTICS_3RD_SYNCED";

    //-------------------------------------库存消息--------------------------------------------------------------------------------
    /**
     * 订单发货通知
     */
    public static final String XL_INVENTORY_SENDOUT_QUEUE = "XL_IN_ORDER_STOCKOUTED";

    /**
     * 订单取消通知
     */
    public static final String HL_ORDER_CANCEL_NOTICE="HL_ORDER_CANCEL_RESULT_FINISH";
    /**
     * 虚拟商品订单状态推送
     */
    public static final String XL_ORDER_CHANGE_STATUS_NOTICE = "XL_IN_ORDER_STATUS_CHANGED";

    /**
     * 退货验货通知
     */
    public static final String HL_SALES_RETURN_NOTICE = "XL_IN_RETURN_INSPECTED";

    /**
     * 退货收货通知
     */
    public static final String HL_SALES_RETURN_RECIVE_NOTICE = "XL_IN_RETURN_RECEIVED";

    //=========================针对会员服务使用消息体================================================================================
    /**
     * 会员通知
     */
    public static final String XL_MEMBER_MESSAGE = "XL_MEMBER_MESSAGE";

    //==========================针对支付服务使用消息体================================================================================
    /**
     * 支付通知
     */
    public static final String XL_PAYMENT_PAY_MESSAGE = "XL_PAYMENT_PAY_MESSAGE";

    /**
     * 订单完成消息通知
     */
    public static final String XL_TRADE_ORDER_FINISH = "XL_TRADE_ORDER_FINISH";

    //==========================商品下架,上架================================================================================

    /**
     * 商品上架,下架
     */
    public static final String XL_ITEM_PENGDING_SHELF = "XL_ITEM_PENDING_SHELF";


    //===========================更新库存========================================================================

    /**
     * 供应商发货,更新库存
     */
    public static final String XL_ITEM_UPDATE_STOCK = "XL_ITEM_UPDATE_STOCK";


    /**
     * 结算-订单结算通知
     */
    public static final String XL_SINGLE_ST_ORDER_SETTLEMENT_QUEUE = "XL_ST_ORDER_SETTLEMENT";

    /**
     * 商户中心-入驻成功通知
     */
    public static final String XL_SINGLE_SHOP_BASIC_UPDATE_QUEUE = "XL_SHOP_SETTLEMENT_UPDATE";

    /**
     * 商户中心-初审通过通知
     */
    public static final String XL_SINGLE_SHOP_FIRST_AUDIT_APPROVED_QUEUE = "XL_SHOP_FIRST_AUDIT_APPROVED";


    /**
     * 在名称后拼接当前环境标识,生成大写的MQ Topic名称,例如：XL_CUBE_MSG_DEV
     */
    public static String getMsgTopicName(String msgTopic) {
        // The StringBuilder constructor throws NullPointerException for a null msgTopic, so
        // callers must pass a non-null base name.
        StringBuilder sb = new StringBuilder(msgTopic);
        // The underscore separates the base name from the environment; for example
        // XL_SINGLE_MQ_TOPIC with profile dev gives XL_SINGLE_MQ_TOPIC_DEV.
        sb.append("_");
        // The profile is looked up in SystemConfig on each call and is not cached here. If the
        // profile is a null reference of an object type, String.valueOf turns it into the text
        // null instead of throwing. The name would then end in _NULL.
        sb.append(String.valueOf(SystemConfig.getActiveProfile()).toUpperCase());
        // The final upper-casing covers the whole string, including the caller's base name. So a
        // lower-case name such as order_paid with profile prod comes out as ORDER_PAID_PROD.
        return sb.toString().toUpperCase();
    }

    /**
     * 在名称后拼接当前环境标识,生成大写的MQ队列名称,例如：XL_CUBE_MSG_DEV
     */
    public static String getMsgQueue(String msgQueue) {
        // Builds the name by exactly the same steps as getMsgTopicName, so a null msgQueue also
        // throws NullPointerException here.
        StringBuilder sb = new StringBuilder(msgQueue);
        // For example, XL_PLUGIN_CACHE_QUEUE with profile dev yields XL_PLUGIN_CACHE_QUEUE_DEV.
        sb.append("_");
        // Because the profile is read on each call, names built before and after a profile change
        // would differ.
        sb.append(String.valueOf(SystemConfig.getActiveProfile()).toUpperCase());
        // Upper-casing the whole result makes the output independent of the letter case of both
        // the base name and the profile.
        return sb.toString().toUpperCase();
    }

}
