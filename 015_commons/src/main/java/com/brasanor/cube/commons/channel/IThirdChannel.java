/*
 * Declares two optional channel hooks, account-setting descriptions and configuration, whose
 * defaults throw UnsupportedOperationException until an implementing channel overrides them.
 */
package com.brasanor.cube.commons.channel;

import java.util.List;

/**
 * 新版渠道服务
 */
public interface IThirdChannel {

    /**
     * 第三方账号 设置项说明
     * @return .
     */
    default List<ChannelAccountConfigDesc> getAccountDescList(){
        throw new UnsupportedOperationException();
    }

    /**
     * 根据配置信息 实现对渠道的初始化
     * @param config
     */
    default void config(IChannelConfig config){
        throw new UnsupportedOperationException();
    }
}
