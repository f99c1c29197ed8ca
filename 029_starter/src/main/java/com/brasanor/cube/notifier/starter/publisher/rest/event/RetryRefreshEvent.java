/*
 * Spring application event that carries one REST refresh notification between retries: the API
 * object to call, the callback that performs the call, and the attempt number that sets the
 * listener's delay and limit.
 */
package com.brasanor.cube.notifier.starter.publisher.rest.event;

import com.brasanor.cube.notifier.starter.publisher.rest.AbstractRestRulePublishProcessor;

import org.springframework.context.ApplicationEvent;

public class RetryRefreshEvent<FEIGN_API> extends ApplicationEvent {
    private static final long serialVersionUID = 1L;

    private FEIGN_API feignApi;

    private AbstractRestRulePublishProcessor.CallBack callBack;

    /**
     * Attempt count compared against the listener's limit; each retry publishes a new event with
     * this value plus one rather than changing this one.
     */
    private int times;

    public RetryRefreshEvent(Object source, FEIGN_API feignApi, AbstractRestRulePublishProcessor.CallBack callBack, int times) {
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

    public AbstractRestRulePublishProcessor.CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(AbstractRestRulePublishProcessor.CallBack callBack) {
        this.callBack = callBack;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
