/*
 * Publishes rules as Nacos configuration through the injected ConfigService. On context injection
 * it registers twice: first in the generic registry through the superclass, then in the
 * NacosPublisherProxy bean, both under the NACOS channel. Subclasses supply getDataId and key. The
 * final dataId is derived from the gateway application name and getDataId, and the group is
 * DEFAULT_GROUP unless overridden.
 */
package com.brasanor.cube.notifier.starter.publisher.nacos;

import com.alibaba.csp.sentinel.util.AssertUtil;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.nacos.api.config.ConfigService;
import com.brasanor.cube.notifier.starter.publisher.AbstractPublisher;
import com.brasanor.cube.notifier.starter.refresher.nacos.NacosConfig;
import com.brasanor.cube.notifier.starter.rule.IRulePublisherChannel;
import com.brasanor.cube.notifier.starter.rule.RulePublisherChannelEnum;
import com.brasanor.cube.notifier.utils.NacosConfigUtil;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;

/**
 * nacos渠道规则发布器,规则以配置的形式发布到nacos
 */
public abstract class AbstractNacosPublisher<RULE> extends AbstractPublisher<RULE> implements INacosRuleId {

    protected NacosConfig nacosConfig;
    protected ConfigService configService;
    /**
     * This field is separate from the superclass field of the same name, which holds the generic
     * registry; this one holds the Nacos proxy.
     */
    protected NacosPublisherProxy<RULE> publisher;

    public AbstractNacosPublisher(ConfigService configService, NacosConfig nacosConfig) {
        this.configService = configService;
        this.nacosConfig = nacosConfig;
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        super.setApplicationContext(applicationContext);
        this.applicationContext = applicationContext;
        if (publisher==null) {
            publisher = this.applicationContext.getBean(NacosPublisherProxy.class);
        }
        if (publisher != null) {
            LOGGER.info("注册nacos渠道发布器:{}", key());
            publisher.register(this);
        }
    }

    protected void check(RULE rules){
        // Runs before the null check, so even a call with a null rule fails when the gateway
        // application name is empty.
        AssertUtil.notEmpty(nacosConfig.getGatewayApplicationName(), "app name cannot be empty");
        if (rules==null) {
            LOGGER.warn("规则为空，不执行发布动作");
            return;
        }
    }

    @Override
    public void publish(RULE rules) throws Exception {
        check(rules);
        // The return inside check only leaves check, so the null rule must be tested again here to
        // skip publishing.
        if (rules == null) {
            return;
        }
        if (wrapp()) {
            // The rule is serialized to a JSON string and then wrapped, so the published content
            // holds it as an escaped string field: a list [1,2] becomes
            // {"currentTime":0,"rule":"[1,2]"}, and currentTime stays 0 because nothing sets it.
            NacosRule nacosRule = new NacosRule(JSONObject.toJSONString(rules));
            configService.publishConfig(NacosConfigUtil.getFinalDataId(nacosConfig.getGatewayApplicationName(), getDataId()),
                    getGroupId(), JSONObject.toJSONString(nacosRule));
        } else {
            configService.publishConfig(NacosConfigUtil.getFinalDataId(nacosConfig.getGatewayApplicationName(), getDataId()),
                    getGroupId(), JSONObject.toJSONString(rules));
        }
    }


    @Override
    public String getGroupId() {
        return "DEFAULT_GROUP";
    }

    @Override
    public IRulePublisherChannel rulePublisherChannel() {
        return RulePublisherChannelEnum.NACOS;
    }
    
    /**
     * Subclasses return false to publish the plain rule JSON without the NacosRule wrapper.
     */
    public boolean wrapp() {
    	return true;
    }
    
}
