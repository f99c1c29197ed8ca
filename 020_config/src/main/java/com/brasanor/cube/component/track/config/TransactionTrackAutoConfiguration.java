/*
 * Wires the transaction-tracking client into a Spring Boot application: it binds
 * TransactionTrackClientConfigVo, registers the imported service and collector classes as beans,
 * scans the track center api package for Feign clients and turns on scheduling for the collector
 * and retry schedulers. The same bound TransactionTrackClientConfigVo is passed to the MVC
 * interceptor configurer for incoming requests and to the Feign filter for outgoing calls.
 * Properties decide which TrackDataDistributeExecutor beans exist and whether retry runs.
 * Executors marked ConditionalOnMissingBean step aside when the application defines its own bean
 * of that type.
 */
package com.brasanor.cube.component.track.config;

import com.brasanor.cube.component.track.client.aspect.TransactionActionAspect;
import com.brasanor.cube.component.track.client.aspect.TransactionNodeActionAspect;
import com.brasanor.cube.component.track.client.collector.TrackDataCollector;
import com.brasanor.cube.component.track.client.collector.executor.AsyncTrackDataDistributeExecutor;
import com.brasanor.cube.component.track.client.collector.executor.CommitTrackDataDistributeExecutor;
import com.brasanor.cube.component.track.client.collector.executor.EmptyTrackDataDistributeExecutor;
import com.brasanor.cube.component.track.client.collector.executor.TrackDataDistributeExecutor;
import com.brasanor.cube.component.track.client.collector.executor.receive.DefaultTrackDataReceiveExecutor;
import com.brasanor.cube.component.track.client.collector.executor.receive.TrackDataReceiveExecutor;
import com.brasanor.cube.component.track.client.config.TransactionTrackClientConfigVo;
import com.brasanor.cube.component.track.client.executor.DefaultTransactionTrackExecutor;
import com.brasanor.cube.component.track.client.executor.DefaultTransactionTrackNodeExecutor;
import com.brasanor.cube.component.track.client.executor.TransactionAsync;
import com.brasanor.cube.component.track.client.executor.TransactionTrackExecutor;
import com.brasanor.cube.component.track.client.executor.TransactionTrackNodeExecutor;
import com.brasanor.cube.component.track.client.feign.filter.TransactionTrackFeignFilter;
import com.brasanor.cube.component.track.client.scheduled.TrackDataCollectorScheduled;
import com.brasanor.cube.component.track.client.zipkin.api.ZipkinApi;
import com.brasanor.cube.component.track.retry.executor.DefaultTrackRetryExecutor;
import com.brasanor.cube.component.track.retry.executor.TrackRetryExecutor;
import com.brasanor.cube.component.track.retry.scheduled.TrackRetrySignalScheduled;
import com.brasanor.cube.module.track.service.impl.TransactionNodeRecordOptServiceImpl;
import com.brasanor.cube.module.track.service.impl.TransactionNodeRegisterServiceImpl;
import com.brasanor.cube.module.track.service.impl.TransactionRegisterServiceImpl;

import feign.RequestInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.scheduling.annotation.EnableScheduling;

/**
 * The client's beans, registered from META-INF/spring.factories; the Feign clients of the track
 * center's api, and the schedulers of the async collector and of retry.
 */
@Configuration
@EnableConfigurationProperties(TransactionTrackClientConfigVo.class)
@EnableFeignClients(basePackages = "com.brasanor.cube.center.track.api")
@EnableScheduling
@Import({TransactionAsync.class, ZipkinApi.class, TrackDataCollector.class, TransactionRegisterServiceImpl.class,
        TransactionNodeRegisterServiceImpl.class, TransactionNodeRecordOptServiceImpl.class})
public class TransactionTrackAutoConfiguration {

    // Static nested configuration, processed as a member of the outer class, so both aspect beans
    // are registered whenever this auto-configuration is active.
    @Configuration
    protected static class TransactionTrackAspectConfiguration {
        @Bean
        public TransactionActionAspect transactionActionAspect() {
            return new TransactionActionAspect();
        }
        @Bean
        public TransactionNodeActionAspect transactionNodeActionAspect() {
            return new TransactionNodeActionAspect();
        }
    }
    // Sets up tracking of every incoming MVC request except the documentation and static paths
    // listed below, which are excluded so that browsing the API docs creates no track data.
    @Bean
    public TransactionTrackInterceptorWebMvcConfigurer transactionTrackInterceptorWebMvcConfigurer(
            TransactionTrackClientConfigVo transactionTrackClientConfigVo){
        List<String> urls = new ArrayList<>();
        urls.add("/swagger-resources/**");
        urls.add("/swagger-resources");
        urls.add("/webjars/springfox-swagger-ui/**");
        urls.add("/webjars/springfox-swagger-ui/*.*");
        urls.add("/swagger-ui.html");
        urls.add("/swagger-ui/*.*");
        urls.add("/v2/api-docs");
        urls.add("/favicon.ico");

        // Extra doc page paths, excluded the same way as the Swagger ones above.
        urls.add("/xapi.html");
        urls.add("/xapi/**");

        // The exclusions must be set here, before Spring MVC calls addInterceptors, because the
        // configurer reads them only at that point.
        return new TransactionTrackInterceptorWebMvcConfigurer(transactionTrackClientConfigVo).setExcludePathPatterns(urls);
    }
    // Created only when Feign's RequestInterceptor is on the classpath, so applications without
    // Feign still start with this configuration.
    @Bean
    @ConditionalOnClass(RequestInterceptor.class)
    public TransactionTrackFeignFilter transactionTrackFeignFilter(TransactionTrackClientConfigVo transactionTrackClientConfigVo){
        return new TransactionTrackFeignFilter(transactionTrackClientConfigVo);
    }
    // Default executor; an application bean of type TransactionTrackExecutor replaces it.
    @Bean
    @ConditionalOnMissingBean(TransactionTrackExecutor.class)
    public TransactionTrackExecutor transactionTrackExecutor() {
        return new DefaultTransactionTrackExecutor();
    }
    // Default node executor; an application bean of type TransactionTrackNodeExecutor replaces it.
    @Bean
    @ConditionalOnMissingBean(TransactionTrackNodeExecutor.class)
    public TransactionTrackNodeExecutor transactionTrackNodeExecutor() {
        return new DefaultTransactionTrackNodeExecutor();
    }
    
    /**
     * 执行异常重试
     * 设置表示开启链路重试，默认不开启
     * transaction.track.client.retry.enable = true
     */
    @Bean
    @ConditionalOnMissingBean(TrackRetryExecutor.class)
    @ConditionalOnProperty(prefix = "transaction.track.client.retry",value = "enable",havingValue = "true")
    public TrackRetryExecutor trackRetryExecutor(BeanFactory beanFactory) {
        return new DefaultTrackRetryExecutor(beanFactory);
    }
    // Gated only on the retry property, so the scheduler is still registered when an application
    // supplies its own TrackRetryExecutor.
    @Bean
    @ConditionalOnProperty(prefix = "transaction.track.client.retry",value = "enable",havingValue = "true")
    public TrackRetrySignalScheduled trackRetrySignalScheduled() {
        return new TrackRetrySignalScheduled();
    }

    /**
     * 同步链路数据信息到分析服务器
     * 设置表示开启默认链路数据收集，默认不开启
     * transaction.track.collector.default.enable = true
     */
    @Bean
    @ConditionalOnProperty(prefix = "transaction.track.collector.default",value = "enable",havingValue = "true")
    public TrackDataDistributeExecutor defaultTrackDataCollectorExecutor(){
        // Async distributor, active with the default collector property; it works together with
        // the scheduled bean below, and both share the same switch.
        return new AsyncTrackDataDistributeExecutor();
    }
    /**
     * 定时同步本地链路信息
     */
    @Bean
    @ConditionalOnProperty(prefix = "transaction.track.collector.default",value = "enable",havingValue = "true")
    public TrackDataCollectorScheduled trackDataCollectorScheduled(){
            // Registered under the same property as the async distributor, so the timed sync and
            // its distributor are always on or off together.
            return new TrackDataCollectorScheduled();
    }
    /**
     * 同步链路数据信息到分析服务器-提交成功时同步
     * 设置表示开启提交时同步链路数据收集，默认不开启
     * transaction.track.collector.commit.enable = true
     */
    @Bean
    @ConditionalOnProperty(prefix = "transaction.track.collector.commit",value = "enable",havingValue = "true")
    public TrackDataDistributeExecutor commitTrackDataCollectorExecutor(){
        // Can be enabled alongside the default collector, since each is gated on its own property.
        return new CommitTrackDataDistributeExecutor();
    }
    /**
     * 空实现
     * 无同步模型调用
     */
    @Bean
    @ConditionalOnMissingBean(TrackDataDistributeExecutor.class)
    public TrackDataDistributeExecutor commitTrackDataCollectorExecutorEmpty(){
        return new EmptyTrackDataDistributeExecutor();
    }
    /**
     * 接收远程调用链路数据信息
     */
    @Bean
    @ConditionalOnMissingBean(TrackDataReceiveExecutor.class)
    public TrackDataReceiveExecutor defaultTrackDataReceiveExecutor(){
        return new DefaultTrackDataReceiveExecutor();
    }
}
