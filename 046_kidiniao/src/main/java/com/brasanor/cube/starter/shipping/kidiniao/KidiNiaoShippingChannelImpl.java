/*
 * Queries a remote tracking service for one parcel and converts the reply into the shared
 * ShippingInfo shape. queryShipping sends a signed form post through getOrderTracesByJson, parses
 * the JSON reply with fastjson into the bean classes, then copies the state and each trace across.
 * The settings must be set, through the constructor or config, before any query.
 */
package com.brasanor.cube.starter.shipping.kidiniao;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brasanor.cube.commons.channel.IChannelConfig;
import com.brasanor.cube.commons.channel.shipping.beans.ShippingInfo;
import com.brasanor.cube.commons.channel.shipping.beans.Trace;
import com.brasanor.cube.commons.channel.shipping.impl.AbstractShippingChannelImpl;
import com.brasanor.cube.starter.shipping.kidiniao.bean.KuaiDiNiaoShippingInfo;
import com.brasanor.cube.utils.codec.Coder;
import com.brasanor.cube.utils.net.HttpUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class KidiNiaoShippingChannelImpl extends AbstractShippingChannelImpl {

    private KdNiaoChannelConfig kdNiaoChannelConfig;

    public KidiNiaoShippingChannelImpl(KdNiaoChannelConfig kdNiaoChannelConfig) {
        this.kdNiaoChannelConfig = kdNiaoChannelConfig;
        this.config(kdNiaoChannelConfig);
    }

    @Override
    public void config(IChannelConfig config) {
        // Replaces the settings used by later queries; the cast throws ClassCastException for any
        // other IChannelConfig type.
        this.kdNiaoChannelConfig = (KdNiaoChannelConfig)config;
    }

    @Override
    public ShippingInfo queryShipping(String shippingNo, String shippingCode) throws Exception {
        // The carrier code goes first and the tracking number second, the reverse of this method's
        // own parameter order.
        String result = getOrderTracesByJson(kdNiaoChannelConfig, shippingCode, shippingNo);
        JSONObject kuaiDiNiaoJson = JSON.parseObject(String.valueOf(result));
        KuaiDiNiaoShippingInfo kuaiDiNiaoShippingInfo = JSONObject.toJavaObject(kuaiDiNiaoJson, KuaiDiNiaoShippingInfo.class);
        ShippingInfo shippingInfo = new ShippingInfo();
        shippingInfo.setShippingCode(shippingCode);
        shippingInfo.setShippingNo(shippingNo);
        shippingInfo.setState(kuaiDiNiaoShippingInfo.getState());
        // Each reply trace becomes one Trace in list order: station text goes to detail, accept
        // time to time, and remark to remark.
        List<Trace> traceList = kuaiDiNiaoShippingInfo.getTraces().stream().map(traceRespDto -> {
            Trace trace = new Trace();
            trace.setDetail(traceRespDto.getAcceptStation());
            trace.setTime(traceRespDto.getAcceptTime());
            trace.setRemark(traceRespDto.getRemark());
            return trace;
        }).collect(Collectors.toList());
        shippingInfo.setTraces(traceList);
        return shippingInfo;
    }

    /**
     * Json方式 查询订单物流轨迹
     */
    private static String getOrderTracesByJson(KdNiaoChannelConfig kdniaoConfig, String expCode, String expNo) throws Exception {
        // Values sit inside single quotes and pass through escapeJsonValue, so a quote inside them
        // is escaped and does not close the string.
        String requestData = "{'OrderCode':'','ShipperCode':'" + escapeJsonValue(expCode) + "','LogisticCode':'" + escapeJsonValue(expNo) + "'}";
        Map<String, String> params = new HashMap<>();
        params.put("RequestData", URLEncoder.encode(requestData, "UTF-8"));
        params.put("EBusinessID", kdniaoConfig.geteBusinessID());
        params.put("RequestType", "1002");
        // The signature covers the raw request text, before URL encoding, with the app key
        // appended: first MD5 hex, then Base64, and only then URL encoding for the form.
        String dataSign = Coder.base64Encode(Coder.md5Hex(requestData+kdniaoConfig.getAppKey()));
        params.put("DataSign", URLEncoder.encode(dataSign, "UTF-8"));
        params.put("DataType", "2");

        String result = HttpUtil.postForm(kdniaoConfig.getReqURL(), params);
        return result;
    }

    /**
     * Escapes a value for use inside a single-quoted JSON string; null stays "null".
     */
    private static String escapeJsonValue(String value) {
        if (value == null) {
            return "null";
        }
        // Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
        // not doubled again; for example, O'Neil becomes O\'Neil.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    public String name() {
        return this.getClass().getSimpleName();
    }
}
