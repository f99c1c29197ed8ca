/*
 * Takes each retry event and runs its stored callback again on the stored client after a delay
 * that grows with the attempt number. On failure it publishes a new event with the count plus one,
 * and stops once the configured limit is passed.
 */
package com.brasanor.cube.notifier.starter.refresher.rest.event;

import com.brasanor.rest.RestResponse;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.ApplicationListener;

/**
 * <p>
 * 描述：监听重试刷新事件，按次数延时重试
 */
@RefreshScope
@SuppressWarnings("rawtypes")
public class RefreshEventsListener implements ApplicationListener<RetryRefreshEvent>, ApplicationContextAware {
    private static Logger logger= LoggerFactory.getLogger(RefreshEventsListener.class);

    private ApplicationContext applicationContext;

    /**
     * Defaults to 3. With a limit of 3, attempts 1, 2 and 3 run, and an event with count 4 is only
     * logged.
     */
    @Value("${notifyAfterRefresh.times.limit:3}")
    private int limits;


    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }

    @Override
    public void onApplicationEvent(RetryRefreshEvent refreshEvent) {
        // Runs on the common pool, so the sleep does not block the thread that called
        // publishEvent.
        CompletableFuture.runAsync(()->{
            logger.info("重试刷新监听收到信息");
            //满足次数
            if(refreshEvent.getTimes()<=limits) {

                // Milliseconds per attempt. The delays are 1000, 2000 and 3000 ms for attempts 1,
                // 2 and 3, which adds up to 6 seconds with the default limit.
                int INTERVAL = 1000;
                try {
                    //休眠，然后执行本次事件
                    Thread.sleep(INTERVAL*refreshEvent.getTimes());

                    // The result is awaited right away, so the call in effect blocks this async
                    // task.
                    CompletableFuture<RestResponse<Void>> result = CompletableFuture.supplyAsync(()->refreshEvent.getCallBack().onEvent(refreshEvent.getFeignApi()));

                    try {
                        RestResponse<Void> restResponse = result.get();
                        // A null response also counts as a failure and triggers the next attempt.
                        if (restResponse == null || !"0".equals(restResponse.getResultCode())) {
                            // The new event's source is this listener, not the publisher.
                            applicationContext.publishEvent(new RetryRefreshEvent<>(this, refreshEvent.getFeignApi(), refreshEvent.getCallBack(), refreshEvent.getTimes()+1));
                        }
                    } catch (InterruptedException e) {
                        logger.warn("收集配置刷新通知结果进程中断异常：", e);
                        applicationContext.publishEvent(new RetryRefreshEvent<>(this, refreshEvent.getFeignApi(), refreshEvent.getCallBack(), refreshEvent.getTimes()+1));
                    } catch (ExecutionException e) {
                        logger.warn("收集配置刷新通知结果执行异常：", e);
                        applicationContext.publishEvent(new RetryRefreshEvent<>(this, refreshEvent.getFeignApi(), refreshEvent.getCallBack(), refreshEvent.getTimes()+1));
                    }
                } catch (InterruptedException e) {
                    // An interrupt during the sleep ends this retry chain without sending another
                    // event.
                    logger.warn("rest通知请求重试线程休眠中断异常", e);
                }
            }else{
                logger.warn("重新刷新{}次失败",limits);
            }
        });

    }
}
