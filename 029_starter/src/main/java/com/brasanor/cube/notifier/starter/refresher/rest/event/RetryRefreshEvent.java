/*
 * Holds one failed delivery for the retry listener: the client of the instance that failed, the
 * callback to run again, and the attempt number. The publisher creates it with attempt 1, and the
 * listener copies its fields into a new event with the count raised by one.
 */
package com.brasanor.cube.notifier.starter.refresher.rest.event;

import com.brasanor.cube.notifier.starter.refresher.rest.AbstractRestRulePublisher;

import org.springframework.context.ApplicationEvent;

/**
 * <p>
 * 描述：通知刷新失败
 */
public class RetryRefreshEvent<FEIGN_API> extends ApplicationEvent {

    private static final long serialVersionUID = 1L;

    private FEIGN_API feignApi;

    /**
     * Raw type, so the listener can call onEvent with the stored client without a generic check.
     */
    private AbstractRestRulePublisher.CallBack callBack;

    //尝试次数
    private int times;

    /**
     * times counts from 1. The listener's delay and its limit check both use this value directly.
     */
    public RetryRefreshEvent(Object source,FEIGN_API feignApi, AbstractRestRulePublisher.CallBack callBack, int times) {
        super(source);

        this.feignApi = feignApi;

        this.callBack = callBack;

        this.times = times;
    }

    public FEIGN_API getFeignApi() {
        return feignApi;
    }

    public void setFeignApi(FEIGN_API feignApi) {
        this.feignApi = feignApi;
    }

    public AbstractRestRulePublisher.CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(AbstractRestRulePublisher.CallBack callBack) {
        this.callBack = callBack;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

}
