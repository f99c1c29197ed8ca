/*
 * Provides the notify contract by queuing a callback on a publisher built lazily, instead of
 * sending a request itself. The callback calls notify with the same content on each instance's
 * client.
 */
package com.brasanor.cube.notifier.starter.refresher.rest;

import com.brasanor.cube.notifier.starter.publisher.rest.RestRibbonConfig;
import com.brasanor.rest.RestResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.client.discovery.DiscoveryClient;
import org.springframework.context.ApplicationContext;

/**
 * rest方式通知刷新服务
 */
public class RestNotifyServiceImpl implements INotifyApi {
    public final static String BEAN_NAME = "restNotifyServiceImpl";
    @Autowired
    private RestRibbonConfig restRibbonConfig;

    @Autowired
    private DiscoveryClient discoveryClient;

    @Autowired
    private ApplicationContext applicationContext;

    private AbstractRestRulePublisher<INotifyApi> publisher;

    /**
     * Synchronized so that concurrent first calls build only one publisher, with one pool and
     * dispatcher. The autowired fields must already be injected.
     */
    private synchronized AbstractRestRulePublisher<INotifyApi> getPublisher() {
        if (publisher == null) {
            publisher = new AbstractRestRulePublisher<INotifyApi>(INotifyApi.class, restRibbonConfig, "", discoveryClient);
            publisher.setApplicationContext(applicationContext);
        }
        return publisher;
    }

    @Override
    public RestResponse<Void> notify(String content) {
        // An empty receiver id is passed to discovery. The publisher, with its pool and dispatcher,
        // is built once and reused across calls.
        getPublisher().process(notifyApi -> notifyApi.notify(content));

        // Returns at once, before any instance is contacted. Delivery failures only show up as
        // retry events and logs, not in this result.
        return RestResponse.VOID;
    }

}
