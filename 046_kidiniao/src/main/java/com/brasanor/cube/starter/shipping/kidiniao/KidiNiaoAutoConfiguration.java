/*
 * Creates a Spring shipping channel bean: the enabled properties class is bound, injected into the
 * field below, and handed to a new channel instance, which uses those settings for every query.
 */
package com.brasanor.cube.starter.shipping.kidiniao;

import com.brasanor.cube.commons.channel.shipping.IShippingChannel;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;

@EnableConfigurationProperties(KdNiaoChannelConfig.class)
public class KidiNiaoAutoConfiguration {

    @Autowired
    private KdNiaoChannelConfig kdNiaoChannelConfig;

    @Bean
    public IShippingChannel kidiNiaoShippingChannel(){
        KidiNiaoShippingChannelImpl kidiNiaoShippingChannel = new KidiNiaoShippingChannelImpl(kdNiaoChannelConfig);
        return kidiNiaoShippingChannel;
    }

}
