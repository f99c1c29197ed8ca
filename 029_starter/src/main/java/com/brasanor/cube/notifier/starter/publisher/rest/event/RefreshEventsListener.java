/*
 * Retries a REST refresh notification in the background. Each RetryRefreshEvent carries the API
 * object, the callback that calls it and an attempt number. The handler sleeps in proportion to
 * that number and then runs the callback. A missing or non-"0" result, or a failure while waiting,
 * publishes a new event with the number raised by one, which Spring delivers back to this same
 * listener. The chain stops once the number passes the configured limit.
 */
package com.brasanor.cube.notifier.starter.publisher.rest.event;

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
 * 监听事件，进行重试
 */
@RefreshScope
public class RefreshEventsListener implements ApplicationListener<RetryRefreshEvent>, ApplicationContextAware {
    private static Logger logger = LoggerFactory.getLogger(RefreshEventsListener.class);

    private ApplicationContext applicationContext;

    /**
     * Highest attempt number still tried. With the default 3, attempts 1 to 3 run and an event
     * numbered 4 only logs a warning. Under RefreshScope the value is read again after a context
     * refresh.
     */
    @Value("${notifyAfterRefresh.times.limit:3}")
    private int limits;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }

    @Override
    public void onApplicationEvent(RetryRefreshEvent refreshEvent) {
        // Work moves off the publishing thread to the common ForkJoin pool, so publishEvent
        // returns at once and the sleeps below do not block the caller.
        CompletableFuture.runAsync(() -> {
            logger.info("重试刷新监听收到信息");
            if (refreshEvent.getTimes() <= limits) {
                int INTERVAL = 1000;
                try {
                    // Linear back-off: attempt 1 waits 1000 ms, attempt 3 waits 3000 ms.
                    Thread.sleep(INTERVAL * refreshEvent.getTimes());
                    CompletableFuture<RestResponse<Void>> result = CompletableFuture.supplyAsync(() -> refreshEvent.getCallBack().onEvent(refreshEvent.getFeignApi()));
                    try {
                        // A missing answer or a result code other than "0" publishes another retry event.
                        if (result.get() == null || !"0".equals(result.get().getResultCode())) {
                            applicationContext.publishEvent(new RetryRefreshEvent<>(this, refreshEvent.getFeignApi(), refreshEvent.getCallBack(), refreshEvent.getTimes() + 1));
                        }
                    } catch (InterruptedException e) {
                        logger.warn("收集配置刷新通知结果进程中断异常：", e);
                        applicationContext.publishEvent(new RetryRefreshEvent<>(this, refreshEvent.getFeignApi(), refreshEvent.getCallBack(), refreshEvent.getTimes() + 1));
                    } catch (ExecutionException e) {
                        logger.warn("收集配置刷新通知结果执行异常：", e);
                        applicationContext.publishEvent(new RetryRefreshEvent<>(this, refreshEvent.getFeignApi(), refreshEvent.getCallBack(), refreshEvent.getTimes() + 1));
                    }
                } catch (InterruptedException e) {
                    // An interrupted sleep ends the chain here without publishing another event.
                    logger.warn("rest通知请求重试线程休眠中断异常", e);
                }
            } else {
                logger.warn("重新刷新{}次失败", limits);
            }
        });
    }

}
