/*
 * Sends one REST callback to every discovered instance of one service. process puts the callback
 * into a ProductQueueStore created with 5000, which a producer-consumer dispatcher started in the
 * constructor drains through doWork. doWork looks up the instances, builds one Feign client per
 * host and port, runs the callback on each at the same time and then waits for every result. A
 * failed or non-zero result raises a RetryRefreshEvent for that instance through the application
 * context, so the context must be set before work arrives.
 */
package com.brasanor.cube.notifier.starter.publisher.rest;

import com.brasanor.cube.notifier.starter.publisher.rest.event.RetryRefreshEvent;
import com.brasanor.cube.utils.threads.CommonThreadPool;
import com.brasanor.cube.utils.threads.pattens.ConsumerWorker;
import com.brasanor.cube.utils.threads.pattens.ProdConsuPatten;
import com.brasanor.cube.utils.threads.pattens.ProductQueueStore;
import com.brasanor.cube.utils.threads.pattens.ProductStore;
import com.brasanor.rest.RestResponse;

import feign.Feign;
import feign.Request;
import feign.Retryer;
import feign.codec.Decoder;
import feign.codec.Encoder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.boot.autoconfigure.http.HttpMessageConverters;
import org.springframework.cloud.client.ServiceInstance;
import org.springframework.cloud.client.discovery.DiscoveryClient;
import org.springframework.cloud.openfeign.support.ResponseEntityDecoder;
import org.springframework.cloud.openfeign.support.SpringDecoder;
import org.springframework.cloud.openfeign.support.SpringEncoder;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

public abstract class AbstractRestRulePublishProcessor<FEIGN_API> implements ApplicationContextAware, ConsumerWorker<AbstractRestRulePublishProcessor.CallBack>{
    private static Logger logger = LoggerFactory.getLogger(AbstractRestRulePublishProcessor.class);
    private CommonThreadPool pool;
    private ProdConsuPatten dispatcher;
    private ProductStore store;
    private ApplicationContext applicationContext;
    private RestRibbonConfig restRibbonConfig;
    private DiscoveryClient discoveryClient;
    //目标系统的applicationName @ServiceId
    private String receiverServiceId;
    private Class<FEIGN_API> feignApiClass;

    public AbstractRestRulePublishProcessor(Class<FEIGN_API> feignApiClass,RestRibbonConfig restRibbonConfig, String receiverServer, DiscoveryClient discoveryClient) {
        this.receiverServiceId = receiverServer;
        this.discoveryClient = discoveryClient;
        this.restRibbonConfig = restRibbonConfig;
        this.pool = new CommonThreadPool();
        this.store = new ProductQueueStore(5000);
        // This object is passed as the ConsumerWorker, whose doWork receives the queued callbacks;
        // the last argument is null.
        this.dispatcher = new ProdConsuPatten(pool, store,this,null);
        this.dispatcher.start();
        this.feignApiClass = feignApiClass;
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }

    public interface CallBack<FEIGN_API>{
        RestResponse<Void> onEvent(FEIGN_API api);
    }

    /**
     * Builds a new Jackson-backed decoder on each call; ResponseEntityDecoder also lets API
     * methods return ResponseEntity.
     */
    public Decoder feignDecoder(){
        HttpMessageConverters converters = new HttpMessageConverters(new MappingJackson2HttpMessageConverter());
        return new ResponseEntityDecoder(new SpringDecoder(() -> converters));
    }

    public Encoder feignEncoder(){
        HttpMessageConverters converters = new HttpMessageConverters(new MappingJackson2HttpMessageConverter());
        return new SpringEncoder(() -> converters);
    }

    public FEIGN_API getApiInstance(String uri, Class<FEIGN_API> feignApiClass){
        return Feign.builder().decoder(feignDecoder()).encoder(feignEncoder())
                .options(new Request.Options(restRibbonConfig.getRibbonConnectTimeout(),restRibbonConfig.getRibbonReadTimeout()))
                .retryer(new Retryer.Default(restRibbonConfig.getPeriod(), restRibbonConfig.getMaxPeriod(), restRibbonConfig.getMaxAttempts()))
                .target(feignApiClass,restRibbonConfig.getProtocol()+"://"+uri);
    }

    /**
     * This method only enqueues, and the callback runs later on the dispatcher. If the thread is
     * interrupted while putting, the callback is dropped after logging.
     */
    public void process(AbstractRestRulePublishProcessor.CallBack<FEIGN_API> callBack){
        try {
            dispatcher.put(callBack);
        } catch (InterruptedException e) {
            logger.info("rest通知刷新放入消费队列异常：", receiverServiceId, e);
        }
    }

    @Override
    public void doWork(AbstractRestRulePublishProcessor.CallBack callBack) {
        try {
            // An empty instance list yields zero-length arrays, so nothing is called and no event
            // is raised.
            List<ServiceInstance> serviceInstances = discoveryClient.getInstances(receiverServiceId);
            CompletableFuture<RestResponse<Void>>[] results = new CompletableFuture[serviceInstances.size()];
            List<FEIGN_API> gatewayConfigRefreshApis = new ArrayList<>(serviceInstances.size());
            // Clients are built on every call, so instances that appear or disappear in discovery
            // are reflected for the next rule.
            for (int pos = 0; pos < serviceInstances.size(); pos++) {
                ServiceInstance instance = serviceInstances.get(pos);
                gatewayConfigRefreshApis.add(getApiInstance(instance.getHost()+":"+instance.getPort(),feignApiClass));
                // The lambda needs an effectively final copy of pos; by the time the task starts,
                // the list already holds the client at that index.
                int finalPos = pos;
                // supplyAsync without an executor runs on the common ForkJoinPool, so the
                // callbacks for all instances overlap.
                results[pos] = CompletableFuture.supplyAsync(() -> callBack.onEvent(gatewayConfigRefreshApis.get(finalPos)));
            }
            // Results are collected in order; waiting on a slow instance delays checking the later
            // ones but not their execution.
            for (int pos = 0; pos < results.length; pos++) {
                CompletableFuture<RestResponse<Void>> result = results[pos];
                try {
                    RestResponse<Void> restResponse = result.get();
                    // Only result code "0" counts as success. Any other code, for example "500",
                    // raises a retry event that carries the same client and callback, with 1 as
                    // the last argument.
                    if (!"0".equals(restResponse.getResultCode())) {
                        applicationContext.publishEvent(new RetryRefreshEvent<>(this, gatewayConfigRefreshApis.get(pos), callBack, 1));
                    }
                } catch (InterruptedException e) {
                    logger.info("收集配置刷新通知结果进程中断异常：", e);
                    applicationContext.publishEvent(new RetryRefreshEvent<>(this, gatewayConfigRefreshApis.get(pos), callBack, 1));
                } catch (ExecutionException e) {
                    logger.info("收集配置刷新通知结果执行异常：", e);
                    applicationContext.publishEvent(new RetryRefreshEvent<>(this, gatewayConfigRefreshApis.get(pos), callBack, 1));
                }
            }
        } catch (Exception e) {
            // Reached when discovery or client building throws; the whole broadcast for this
            // callback is abandoned after logging.
            logger.info("获取服务{}的实例异常：", receiverServiceId, e);
        }
    }
}
