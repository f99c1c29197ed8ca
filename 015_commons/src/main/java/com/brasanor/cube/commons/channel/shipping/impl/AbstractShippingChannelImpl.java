/*
 * Provides an abstract base for shipping channels in which each IShippingChannel operation throws
 * BizException with the NOT_SUPPORTED code and message. A concrete channel extends it and
 * overrides only the operations its carrier supports. It must still supply name() from IChannel,
 * which is not implemented here. Callers therefore see an unsupported shipping operation as a
 * BizException rather than the UnsupportedOperationException thrown by the IThirdChannel defaults.
 */
package com.brasanor.cube.commons.channel.shipping.impl;

import com.brasanor.cube.commons.channel.shipping.IShippingChannel;
import com.brasanor.cube.commons.channel.shipping.beans.CancelOrderInfo;
import com.brasanor.cube.commons.channel.shipping.beans.OrderNotifyInfo;
import com.brasanor.cube.commons.channel.shipping.beans.ShippingInfo;
import com.brasanor.cube.commons.channel.shipping.beans.ShippingOrder;
import com.brasanor.cube.commons.exceptions.BizException;
import com.brasanor.cube.commons.exceptions.ExceptionCode;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public abstract class AbstractShippingChannelImpl implements IShippingChannel {

    /**
     * 查询快递
     *
     * @param shippingNo
     * @param shippingCode
     */
    @Override
    public ShippingInfo queryShipping(String shippingNo, String shippingCode) throws Exception {
        // Declares throws Exception only to match the interface; this default throws BizException
        // for any arguments, null included.
        throw new BizException(ExceptionCode.NOT_SUPPORTED.getCode(),ExceptionCode.NOT_SUPPORTED.getMsg());
    }

    /**
     * 订阅快递
     *
     * @param shippingNo .
     */
    @Override
    public void subscribe(String shippingNo, String shippingCode, String redirectUrl) {
        // BizException is thrown here without a throws clause, so it must be an unchecked
        // exception.
        throw new BizException(ExceptionCode.NOT_SUPPORTED.getCode(),ExceptionCode.NOT_SUPPORTED.getMsg());
    }

    /**
     * 订阅快递-接收订阅推送消息响应
     *
     * @param map .
     */
    @Override
    public List<ShippingInfo> subscribeNotify(Map map) {
        throw new BizException(ExceptionCode.NOT_SUPPORTED.getCode(),ExceptionCode.NOT_SUPPORTED.getMsg());
    }

    /**
     * 提交物流单
     *
     * @param shippingOrder
     */
    @Override
    public String addOrder(ShippingOrder shippingOrder) {
        throw new BizException(ExceptionCode.NOT_SUPPORTED.getCode(),ExceptionCode.NOT_SUPPORTED.getMsg());
    }

    /**
     * 物流费用测算
     *
     * @param shippingOrder
     */
    @Override
    public BigDecimal countFreight(ShippingOrder shippingOrder) {
        throw new BizException(ExceptionCode.NOT_SUPPORTED.getCode(),ExceptionCode.NOT_SUPPORTED.getMsg());
    }

    /**
     * 提交物流单响应 用于处理物流推送结果
     *
     * @param map
     */
    @Override
    public OrderNotifyInfo OrderNotify(Map map) {
        throw new BizException(ExceptionCode.NOT_SUPPORTED.getCode(),ExceptionCode.NOT_SUPPORTED.getMsg());
    }

    @Override
    public OrderNotifyInfo queryOrder(String orderNo, String shippingCode) {
        throw new BizException(ExceptionCode.NOT_SUPPORTED.getCode(),ExceptionCode.NOT_SUPPORTED.getMsg());
    }

    @Override
    public void cancelOrder(CancelOrderInfo cancelOrderInfo) {
        // No default cancellation; a channel must override this to cancel with its carrier.
        throw new BizException(ExceptionCode.NOT_SUPPORTED.getCode(),ExceptionCode.NOT_SUPPORTED.getMsg());
    }
}
