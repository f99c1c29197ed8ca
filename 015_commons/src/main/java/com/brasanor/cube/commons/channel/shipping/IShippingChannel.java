/*
 * Defines what a shipping channel offers on top of IChannel: tracking queries and subscriptions,
 * turning subscription pushes into ShippingInfo lists, submitting orders, estimating freight, and
 * handling order push results, order queries and cancellation through OrderNotifyInfo.
 * AbstractShippingChannelImpl gives every method a default that throws, so a channel overrides
 * only what its carrier supports.
 */
package com.brasanor.cube.commons.channel.shipping;

import com.brasanor.cube.commons.channel.IChannel;
import com.brasanor.cube.commons.channel.shipping.beans.CancelOrderInfo;
import com.brasanor.cube.commons.channel.shipping.beans.OrderNotifyInfo;
import com.brasanor.cube.commons.channel.shipping.beans.ShippingInfo;
import com.brasanor.cube.commons.channel.shipping.beans.ShippingOrder;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * 物流渠道接口。提供像快递公司一样的功能和行为
 *
 */
public interface IShippingChannel extends IChannel {

    /**
     * 查询快递
     * @param shippingNo
     * @throws Exception 
     */
	ShippingInfo queryShipping(String shippingNo,String postComCode) throws Exception;

    /**
     * 订阅快递
     * @param shippingNo .
     */
    void subscribe(String shippingNo,String shippingCode,String redirectUrl);

    /**
     * 订阅快递-接收订阅推送消息响应
     * @param params .
     */
    List<ShippingInfo> subscribeNotify(Map params);

    /**
     * 提交物流单
     */
    String addOrder(ShippingOrder order);
    
    /**
     * 物流费用测算
     *
     */
    BigDecimal countFreight(ShippingOrder shippingOrder);

    /**
     * 提交物流单响应
     * 用于处理物流推送结果
     */
    OrderNotifyInfo OrderNotify(Map params);

    /**
     * Looks up an order by number and carrier code and returns the same OrderNotifyInfo shape used
     * for push results.
     */
    OrderNotifyInfo queryOrder(String shippingNo,String postComCode);

    void cancelOrder(CancelOrderInfo cancelOrderInfo);
}
