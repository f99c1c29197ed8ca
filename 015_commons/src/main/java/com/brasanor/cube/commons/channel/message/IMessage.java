package com.brasanor.cube.commons.channel.message;

import java.util.Map;

/**
 * 消息接口
 *
 */
public interface IMessage {
	/**
	 * 消息唯一标识。
	 * @return .
	 */
	default Long id(){return null;};
    /**
     * 消息类型。
     * @return .
     */
    default Integer msgType(){return null;};
    /**
     * 目标用户。支持消息群发。
     * @return .
     */
    String targets();

    /**
     * 消息内容。默认支持文字消息。
     * @return
     */
    String content();

    /**
     * 消息标题。
     * @return .
     */
    default String title(){return null;};
    /**
     * 消息发送者。一般为app名称。
     * @return .
     */
    default String sender(){return null;};

    /**
     * 短信签名。
     * @return .
     */
    default String signName(){return null;};

    /**
     * 短信模板CODE。
     * @return .
     */
    default String templateCode(){return null;};

    /**
     * 短信模板参数，map类型
     * @return .
     */
    default Map<String, Object> templateParam(){return null;};

    /**
     * 短信发送参数,其中template包含templateCode和param两个key
     * @return .
     */
    default Map<String, Object> aviatorParam(){ return null; };

    /**
     * 渠道配置
     * @return
     */
    default String channelConfig(){
    	// Null unless overridden. The matching setter below does nothing by default, so a value
    	// set through it is not returned here.
    	return null;
	}

	/**
	 * A no-op by default, so only implementations that store the value keep it.
	 */
	default void setChannelConfig(String config){}

	/**
	 * 用于表示发送表述，可用于店铺、SAAS、DIAAS。<br/>
	 *
	 * 库存消息使用。
	 * @return
	 */
	default Long instanceId(){ return null;}

	/**
	 * 用于表示经营者。
	 * @return
	 */
	default Long tenantId(){ return null;}
}
