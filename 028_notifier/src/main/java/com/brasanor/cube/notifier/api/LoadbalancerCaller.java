/*
 * Resolves a service name to one instance through the load balancer, then calls that instance's
 * host and port with the settings inherited from SimpleCaller, so the custom setters must run
 * before loadbalancerCall.
 */
package com.brasanor.cube.notifier.api;

import com.brasanor.exceptions.BizException;

import org.springframework.cloud.client.ServiceInstance;
import org.springframework.cloud.client.loadbalancer.LoadBalancerClient;

/**
 * 负载均衡调用封装
 * <RESPONSE> - 接口返回封准message返回对象
 * <FEIGN_CLIENT_API> - 客户端接口
 */
public class LoadbalancerCaller <RESPONSE, FEIGN_CLIENT_API> extends SimpleCaller<RESPONSE, FEIGN_CLIENT_API> {

    LoadBalancerClient loadBalancerClient;

    public LoadbalancerCaller(Class<FEIGN_CLIENT_API> apiClass, LoadBalancerClient loadBalancerClient,
                               RawFeignClientCaller.CallBack<RESPONSE, FEIGN_CLIENT_API> callBack) {

        super(apiClass, callBack);
        this.loadBalancerClient = loadBalancerClient;
    }

    public RESPONSE loadbalancerCall(String serviceId) {
        ServiceInstance serviceInstance = loadBalancerClient.choose(serviceId);
        // choose returns null when the service has no available instance; the call then fails fast
        // with a BizException naming the service instead of sending any request.
        if (serviceInstance == null) {
            throw new BizException(serviceId+"无可用服务实例");
        }
        RawFeignClientCaller<RESPONSE, FEIGN_CLIENT_API> rawFeignClientCaller = new RawFeignClientCaller<>();

        return rawFeignClientCaller.processDefault(callBack,serviceInstance.getHost() + ":" + serviceInstance.getPort(), apiClass, feignClientConfig,
                requestInterceptor, fallback);
    }


}
