package com.brasanor.cube.commons.channel;

import java.util.Map;

/**
 * 渠道接口。
 *
 *
 */
@Deprecated
public interface IChannel extends IThirdChannel{
    /**
     * 渠道名称。
     * @return .
     */
    String name();

    /**
     * 渠道数量。比如短信条数，邮箱发货数等等.
     * @return 渠道名称，数量 .
     */
    default Map<String, Object> capacity() {
        // Null means the channel reports no capacity, so callers must check for null.
        return null;
    }

    /**
     * 渠道价格。
     * @return 渠道名称，价格 .
     */
    default Map<String, Object> price() {
        return null;
    }

    /**
     * 渠道回执。
     * @return 回执处理结果 .
     */
    default Map<String, Object> notify(Map<String, Object> notifyData) {
        // Returns null unless an implementation handles callbacks.
        return null;
    }
}
