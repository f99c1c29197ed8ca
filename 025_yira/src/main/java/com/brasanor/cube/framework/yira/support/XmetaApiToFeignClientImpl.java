/*
 * Builds a Feign client bean at runtime for each API class passed to createEndPointClient, and
 * registers it in the bean registry so it can be injected like an annotated Feign client. The
 * name, url, path, fallbacks and configuration classes all come from the resolver. The client
 * itself is built lazily by a FeignClientFactoryBean held in an instance supplier. The environment
 * and resolver setters must run before createEndPointClient, because both are read there. A
 * refresh-scoped Options bean is also added per client when feign.client.refresh-enabled is true.
 */
package com.brasanor.cube.framework.yira.support;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.brasanor.app.DeployEnv;

import feign.Request;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.scope.ScopedProxyUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanDefinitionHolder;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.beans.factory.support.AbstractBeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.support.BeanDefinitionReaderUtils;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.cloud.openfeign.FeignClientFactoryBean;
import org.springframework.cloud.openfeign.OptionsFactoryBean;
import org.springframework.context.ApplicationContext;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * 生成feign rpc客户端（函数类）
 */
@ConditionalOnProperty(prefix = "cube.xmeta.enhance",name = "enabled",havingValue = "true")
@Component("xmetaApiToFeignClient")
public class XmetaApiToFeignClientImpl implements IXmetaApiToEndPointClient {
    protected final static Logger LOG = LoggerFactory.getLogger(XmetaApiToFeignClientImpl.class);

    /**
     * Read only for feign.client.refresh-enabled.
     */
    private Environment environment;

    private ApplicationContext context;

    private XmetaApiEnhancePropertiesResoler xmetaApiEnhancePropertiesResoler;
    /**
     * Stays null until its setter runs, and while it is null checkEnable returns false.
     */
    private XmetaApiEnhanceProperties enhanceProperties;


    @Override
    public void setEnvironment(Environment environment) {
        this.environment = environment;
    }

    @Override
    public void setApplicationContext(ApplicationContext context) throws BeansException {
        this.context = context;
    }

    @Override
    public void createEndPointClient(Class xMetaApiClass, BeanDefinitionRegistry registry) {
        LOG.info("create FeignClient EndPointClient,ApiClass={}",xMetaApiClass.getName());

        String className = xMetaApiClass.getName();
        // When the registry is not a ConfigurableBeanFactory, the factory bean and the path lookup
        // receive null.
        ConfigurableBeanFactory beanFactory = (registry instanceof ConfigurableBeanFactory
            ? (ConfigurableBeanFactory) registry
            : null);

        // For example, com.example.FooApi becomes com-example-FooApi. This value keys the client's
        // own Feign child context, its qualifier and its Options bean.
        String contextId = className.replace('.', '-');

        FeignClientFactoryBean factoryBean =
            new FeignClientFactoryBean();
        factoryBean.setBeanFactory(beanFactory);

        String feignApiName = xmetaApiEnhancePropertiesResoler.getFeignApiName(xMetaApiClass);
        factoryBean.setName(feignApiName);

        factoryBean.setContextId(contextId);
        factoryBean.setType(xMetaApiClass);
        factoryBean.setRefreshableClient(isClientRefreshEnabled());

        //取服务url
        String feignApiUrl=xmetaApiEnhancePropertiesResoler.getFeignApiUrl(xMetaApiClass);
        factoryBean.setUrl(feignApiUrl);
        //取服务上path
        String feignApiPath=xmetaApiEnhancePropertiesResoler.getFeignApiPath(beanFactory,xMetaApiClass);
        factoryBean.setPath(feignApiPath);

        //这个异常处理的行为
        factoryBean.setDecode404(true);
        //客户端降级处理；
        Class fallbackClass = (Class)xmetaApiEnhancePropertiesResoler.getFeignClientFallback(xMetaApiClass);
        if (fallbackClass != null) {
            factoryBean.setFallback(fallbackClass);
        }

        //客户端降级处理；
        Class fallbackFactoryClass = (Class)xmetaApiEnhancePropertiesResoler.getFeignClientFallbackFactory(xMetaApiClass);
        if (fallbackFactoryClass != null) {
            factoryBean.setFallbackFactory(fallbackFactoryClass);
        }


        //为了注入spring bean的，类似FeignClientsRegistrar
        BeanDefinitionBuilder definition =
            BeanDefinitionBuilder.genericBeanDefinition(xMetaApiClass, () -> {
                // Runs only when the bean is first requested, because the definition is lazy, so
                // the factory bean builds the proxy then.
                return factoryBean.getObject();
            });
        // 2 is AbstractBeanDefinition.AUTOWIRE_BY_TYPE.
        definition.setAutowireMode(2);
        definition.setLazyInit(true);
        AbstractBeanDefinition beanDefinition = definition.getBeanDefinition();
        // These attributes let code that inspects the definition read the target type and reach
        // the factory bean before the lazy client exists.
        beanDefinition.setAttribute("factoryBeanObjectType", className);
        beanDefinition.setAttribute("feignClientsRegistrarFactoryBean", factoryBean);

        // Primary makes this client win autowiring by type when other beans implement the same API
        // class.
        beanDefinition.setPrimary(true);

        String[] qualifier = {contextId + "FeignClient"};
        // The bean name is the full class name, which is the name callers of getDynamicApiClient
        // must pass. The qualifier, e.g. com-example-FooApiFeignClient, gives a second way to look
        // it up.
        BeanDefinitionHolder holder = new BeanDefinitionHolder(beanDefinition, className, qualifier);
        BeanDefinitionReaderUtils.registerBeanDefinition(holder, registry);

        LOG.info("register FeignClient bean: {}, targetClass: {}",holder.getBeanName(),xMetaApiClass.getName());

        //将configuration注册到spring容器中
        Class<?>[] configurationClasses = xmetaApiEnhancePropertiesResoler.getFeignClientConfiguration(xMetaApiClass);
        if(ObjectUtil.isNotEmpty(configurationClasses)){
            // The specification is stored under contextId so the client's child context picks up
            // these configuration classes. feignApiName is used only when contextId is blank.
            if (StrUtil.isNotBlank(contextId)) {
                registerClientConfiguration(registry, contextId, configurationClasses);
            } else {
                registerClientConfiguration(registry, feignApiName, configurationClasses);
            }
        }


        registerOptionsBeanDefinition(registry,contextId);

    }

    private void registerOptionsBeanDefinition(BeanDefinitionRegistry registry, String contextId){
        if (isClientRefreshEnabled()) {
            // With the example above, the name is feign.Request.Options-com-example-FooApi.
            String name = Request.Options.class.getCanonicalName() + "-" + contextId;
            BeanDefinitionBuilder definitionBuilder = BeanDefinitionBuilder.genericBeanDefinition(OptionsFactoryBean.class);

            definitionBuilder.setScope("refresh");
            definitionBuilder.addPropertyValue("contextId", contextId);
            BeanDefinitionHolder holder = new BeanDefinitionHolder(definitionBuilder.getBeanDefinition(), name);
            // The scoped proxy, which proxies the target class, stands in for the refresh-scoped
            // bean, so the timeouts are rebuilt after a refresh while the client keeps its
            // reference.
            holder = ScopedProxyUtils.createScopedProxy(holder, registry, true);
            BeanDefinitionReaderUtils.registerBeanDefinition(holder, registry);
        }
    }



    private void registerClientConfiguration(BeanDefinitionRegistry registry, Object name,
                                             Object configuration) {
        BeanDefinitionBuilder builder = BeanDefinitionBuilder.genericBeanDefinition("org.springframework.cloud.openfeign.FeignClientSpecification");
        builder.addConstructorArgValue(name);
        builder.addConstructorArgValue(configuration);
        // The bean is named, for example, com-example-FooApi.FeignClientSpecification.
        registry.registerBeanDefinition(name + ".FeignClientSpecification", builder.getBeanDefinition());
    }


    private boolean isClientRefreshEnabled() {
        // Returns false when the property is absent.
        return (Boolean)this.environment.getProperty("feign.client.refresh-enabled", Boolean.class, false);
    }

    @Override
    public void setXmetaApiEnhanceProperties(XmetaApiEnhanceProperties xmetaApiEnhanceProperties) {
        this.enhanceProperties = xmetaApiEnhanceProperties;
    }

    @Override
    public void setXmetaApiEnhancePropertiesResoler(XmetaApiEnhancePropertiesResoler xmetaApiEnhancePropertiesResoler) {
        this.xmetaApiEnhancePropertiesResoler = xmetaApiEnhancePropertiesResoler;
    }

    @Override
    public boolean checkEnable() {
        // All three checks must pass: a Spring Cloud deployment, properties that have been set,
        // and the Feign client option switched on.
        return DeployEnv.isSpringCloud() && enhanceProperties != null && enhanceProperties.isFeignClient();
    }

    @Override
    public <T> T getDynamicApiClient(Class<T> clientType, String beanName) {
        // Looks the bean up by name and type, so beanName must match a registered name such as the
        // full class name used above.
        return context.getBean(beanName, clientType);
    }


}
