/*
 * Sends one refresh call to every discovered instance of a receiving service, each through its own
 * Feign client, and hands failed calls off for retry. Callers pass a CallBack to process, which
 * puts it on a producer–consumer dispatcher that the constructor builds and starts. This object is
 * the dispatcher's ConsumerWorker, and doWork takes each queued callback. For each instance,
 * doWork builds a Hystrix Feign client with JSON codecs and with timeouts and retry settings from
 * RestRibbonConfig, then runs the callback asynchronously. Any instance whose result code is not
 * "0", or whose call throws, gets a RetryRefreshEvent on the application context, so
 * setApplicationContext must run before work arrives.
 */
package com.brasanor.cube.notifier.starter.refresher.rest;

import com.brasanor.cube.notifier.starter.publisher.rest.RestRibbonConfig;
import com.brasanor.cube.notifier.starter.refresher.rest.event.RetryRefreshEvent;
import com.brasanor.cube.utils.threads.CommonThreadPool;
import com.brasanor.cube.utils.threads.pattens.ConsumerWorker;
import com.brasanor.cube.utils.threads.pattens.ProdConsuPatten;
import com.brasanor.cube.utils.threads.pattens.ProductQueueStore;
import com.brasanor.cube.utils.threads.pattens.ProductStore;
import com.brasanor.rest.RestResponse;

import feign.Request;
import feign.Retryer;
import feign.codec.Decoder;
import feign.codec.Encoder;
import feign.hystrix.HystrixFeign;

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
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

/**
 * <p>
 * 名称：对指定的服务通知配置刷新 <br>
 * </p>
 */
public class AbstractRestRulePublisher<FEIGN_API> implements ApplicationContextAware, ConsumerWorker<AbstractRestRulePublisher.CallBack> {
    private static Logger logger = LoggerFactory.getLogger(AbstractRestRulePublisher.class);
    private CommonThreadPool pool;
    private ProdConsuPatten dispatcher;
    private ProductStore store;
    private RestRibbonConfig restRibbonConfig;
    private DiscoveryClient discoveryClient;

    private ApplicationContext applicationContext;
    //接收该通知的服务名称
    private String receiverServiceId;

    private Class<FEIGN_API> feignApiClass;

    public AbstractRestRulePublisher(Class<FEIGN_API> feignApiClass, RestRibbonConfig restRibbonConfig, String receiverServer, DiscoveryClient discoveryClient) {
        this.receiverServiceId = receiverServer;
        this.discoveryClient = discoveryClient;
        this.restRibbonConfig = restRibbonConfig;
        // Each publisher owns its own thread pool, store and dispatcher, and the dispatcher starts
        // consuming before the constructor returns.
        this.pool = new CommonThreadPool();
        this.store = new ProductQueueStore(5000);
        this.dispatcher = new ProdConsuPatten(pool, this.store, this, null);
        dispatcher.start();
        this.feignApiClass=feignApiClass;
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }

    /**
     * 定制序列化为JSON
     */
    public Decoder feignDecoder() {
        // A new Jackson converter is made on every call. ResponseEntityDecoder unwraps
        // ResponseEntity return types and hands other types to the SpringDecoder.
        HttpMessageConverters jacksonMessageConverter = new HttpMessageConverters(new MappingJackson2HttpMessageConverter());

        return new ResponseEntityDecoder(new SpringDecoder(() -> jacksonMessageConverter));
    }

    /**
     * 定制序列化为JSON
     */
    public Encoder feignEncoder() {
        final HttpMessageConverters jacksonMessageConverter = new HttpMessageConverters(new MappingJackson2HttpMessageConverter());
        return new SpringEncoder(() -> jacksonMessageConverter);
    }


    public FEIGN_API getApiInstance(String uri, Class<FEIGN_API> feignApiClass) {
        return HystrixFeign.<FEIGN_API>builder()
                .decoder(this.feignDecoder())
                .encoder(this.feignEncoder())
                .options(new Request.Options(restRibbonConfig.getRibbonConnectTimeout(), restRibbonConfig.getRibbonReadTimeout()))
                .retryer(new Retryer.Default(restRibbonConfig.getPeriod(), restRibbonConfig.getMaxPeriod(), restRibbonConfig.getMaxAttempts()))
                .target(feignApiClass, restRibbonConfig.getProtocol() + "://" + uri);
    }

    /**
     * If the thread is interrupted while putting, the callback is dropped and only logged, so no
     * instance is contacted and no retry event is sent.
     */
    public void process(AbstractRestRulePublisher.CallBack<FEIGN_API> callBack) {
        try {
            this.dispatcher.put(callBack);
        } catch (InterruptedException e) {
            logger.info("rest通知刷新放入消费队列异常：", receiverServiceId, e);
        }
    }


    /**
     * <p>
     * 向接收服务的每个实例发送刷新请求，失败时发布重试事件<br>
     */
    @Override
    public void doWork(AbstractRestRulePublisher.CallBack callBack) {

        //利用刷新接口
        try {
            // Instances are looked up again for each callback, so a newly registered instance is
            // reached. An empty list makes zero-length arrays, which means no call and no event.
            List<ServiceInstance> serviceInstances = discoveryClient.getInstances(receiverServiceId);
            // The array is raw because Java cannot create an array of a generic type.
            CompletableFuture<RestResponse<Void>>[] results = new CompletableFuture[serviceInstances.size()];

            //反射接口
            final List<FEIGN_API> gatewayConfigRefreshApis = new ArrayList<>(serviceInstances.size());

            for (int pos = 0; pos < serviceInstances.size(); pos++) {
                ServiceInstance instance = serviceInstances.get(pos);

                // The index in this list matches the index in results, and the second loop depends
                // on that to pick the client for a retry event.
                gatewayConfigRefreshApis.add(this.getApiInstance(instance.getHost() + ":" + instance.getPort(), feignApiClass));

                // A copy is needed because the lambda can only capture an effectively final local.
                final int finalPos = pos;

                // supplyAsync without an executor runs on the common ForkJoinPool, not on this
                // publisher's pool.
                results[pos] = CompletableFuture.supplyAsync(() -> callBack.onEvent(gatewayConfigRefreshApis.get(finalPos)));
            }

            // Every call has already started, so waiting in order takes about as long as the
            // slowest call.
            for (int pos = 0; pos < results.length; pos++) {
                CompletableFuture<RestResponse<Void>> result = results[pos];
                try {
                    RestResponse<Void> restResponse = result.get();
                    // "0" is the only success code. A retry reuses the same instance's client
                    // instead of running discovery again, and it starts at attempt 1.
                    if (!"0".equals(restResponse.getResultCode())) {
                        applicationContext.publishEvent(new RetryRefreshEvent<>(this, gatewayConfigRefreshApis.get(pos), callBack, 1));
                    }
                } catch (InterruptedException e) {
                    logger.info("收集配置刷新通知结果进程中断异常：", e);
                    // An interrupted wait is also treated as a failed delivery and goes to retry.
                    applicationContext.publishEvent(new RetryRefreshEvent<>(this, gatewayConfigRefreshApis.get(pos), callBack, 1));
                } catch (ExecutionException e) {
                    logger.info("收集配置刷新通知结果执行异常：", e);
                    // An exception thrown inside the callback, such as a Feign error after its own
                    // retries, arrives here wrapped.
                    applicationContext.publishEvent(new RetryRefreshEvent<>(this, gatewayConfigRefreshApis.get(pos), callBack, 1));
                }
            }

        } catch (Exception e) {
            // This catches failures from discovery, from building clients or from publishing
            // events. From the point of failure, the rest of the batch gets no call or retry
            // event.
            logger.info("获取服务{}的实例异常：", receiverServiceId, e);
        }
    }

    /**
     * <p>
     * 描述：异步执行刷新动作 <br>
     */
    public interface CallBack<FEIGN_API> {
        /**
         * Takes one instance's client and makes the actual request. The caller counts a result
         * code of "0" as success.
         */
        RestResponse<Void> onEvent(FEIGN_API featApi);
    }
}
