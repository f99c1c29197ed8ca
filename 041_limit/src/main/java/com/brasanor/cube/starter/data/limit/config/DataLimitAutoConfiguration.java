/*
 * Switches on data-permission enforcement when brasanor.cube.starter.data.limit.enable is "true".
 * Rule lookups flow from the lazily created rule-query service, which calls the remote rule API,
 * into DataLimitRuleHandler together with FunctionHandler and a RuleResolver. DataLimitAspect then
 * pairs that handler with the metadata query service backed by MetaDataHolder. After injection,
 * one SQL interceptor is attached to every MyBatis SqlSessionFactory and a web MVC interceptor is
 * registered. When Feign is on the classpath, a Feign interceptor also forwards the tables to skip
 * to downstream calls.
 */
package com.brasanor.cube.starter.data.limit.config;

import com.brasanor.cube.starter.data.limit.feign.FeignClientContextDataLimitFilter;
import com.brasanor.cube.starter.data.limit.feign.IDataLimitRuleQueryApi;
import com.brasanor.cube.starter.data.limit.intercept.DataLimitInterceptor;
import com.brasanor.cube.starter.data.limit.service.impl.DataLimitRuleQueryServiceImpl;
import com.brasanor.cube.starter.data.limit.service.impl.MetaDataQueryServiceImpl;
import com.brasanor.cube.starter.data.limit.util.MetaDataHolder;
import com.brasanor.huieryun.cache.api.ICacheService;
import com.brasanor.huieryun.datalimit.aop.DataLimitAspect;
import com.brasanor.huieryun.datalimit.intercept.DataLimitIntercept;
import com.brasanor.huieryun.datalimit.service.IDataLimitRuleQueryService;
import com.brasanor.huieryun.datalimit.service.IMetaDataQueryService;
import com.brasanor.huieryun.datalimit.utils.DataLimitRuleHandler;
import com.brasanor.huieryun.datalimit.utils.FunctionHandler;
import com.brasanor.huieryun.datalimit.utils.RuleResolver;
import com.brasanor.yundt.cube.meta.service.IMetaService;

import feign.RequestInterceptor;

import java.util.List;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import org.apache.ibatis.session.SqlSessionFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Lazy;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * 数据权限starter配置
 */
@ConditionalOnProperty(value = "brasanor.cube.starter.data.limit.enable", havingValue = "true")
@Configuration
@ComponentScan(value = "com.brasanor.huieryun.datalimit")
public class DataLimitAutoConfiguration implements WebMvcConfigurer {

    private final Logger logger = LoggerFactory.getLogger(DataLimitAutoConfiguration.class);

    /**
     * Every SqlSessionFactory in the context; addMySqlInterceptor gives each one the same
     * interceptor instance.
     */
    @Autowired
    private List<SqlSessionFactory> sqlSessionFactoryList;

    /**
     * <p>Description:元数据查询实现</p>
     */
    @Autowired(required = false)
    private IMetaDataQueryService metaDataQueryService;

    /**
     * Optional injections: if no matching bean resolves, the field stays null.
     * dataLimitRuleHandler and dataLimitAspect pass these fields, together with
     * metaDataQueryService, straight into the handler and aspect rather than calling their own
     * bean methods, so a null here reaches those objects as null.
     */
    @Autowired(required = false)
    private IDataLimitRuleQueryService dataLimitRuleQueryService;

    @Autowired(required = false)
    private DataLimitRuleHandler dataLimitRuleHandler;

    @Lazy
    @Resource
    private IDataLimitRuleQueryApi userInfoApi;

    /**
     * Shared cache, handed to FunctionHandler and DataLimitRuleHandler only when their own cache
     * flags are true; otherwise they receive null.
     */
    @Resource
    private ICacheService cacheService;

    @Bean
    public FunctionHandler functionHandler(@Value("${brasanor.cube.starter.data.limit.func.cache.enabled:false}") Boolean funcCalCacheEnable,
                                           @Value("${brasanor.cube.starter.data.limit.func.cache.timeout:10}") Integer funcCalCacheTime) {
        // Stays null unless the flag is on: with the property unset, the default false keeps
        // caching off, and FunctionHandler gets a null cache plus the default timeout 10.
        ICacheService cacheService = null;
        if (funcCalCacheEnable) {
            logger.info("func cache is open, cache timeout:{}", funcCalCacheTime);
            cacheService = this.cacheService;
        }
        return new FunctionHandler(cacheService, funcCalCacheTime);
    }

    @Bean
    @Lazy
    public IDataLimitRuleQueryService dataLimitRuleQueryService() {
        // Built on first use because of @Lazy; wraps the lazily resolved rule API client.
        return new DataLimitRuleQueryServiceImpl(userInfoApi);
    }

    @Bean
    public DataLimitRuleHandler dataLimitRuleHandler(FunctionHandler functionHandler,
                                                     @Value("${brasanor.cube.starter.data.limit.rule.cache.enable:false}") Boolean ruleCacheEnable,
                                                     @Value("${brasanor.cube.starter.data.limit.rule.cache.timeout:5}") Integer ruleCacheTime) {
        // Same switch as for functions, but the key ends in "enable" here and "enabled" for the
        // function cache; by default caching is off, giving a null cache and timeout 5.
        ICacheService cacheService = null;
        if (ruleCacheEnable) {
            logger.info("rule cache is open, cache timeout:{}", ruleCacheTime);
            cacheService = this.cacheService;
        }
        // Each rule handler gets its own new RuleResolver.
        RuleResolver ruleResolver = new RuleResolver();
        return new DataLimitRuleHandler(dataLimitRuleQueryService, functionHandler, ruleResolver, cacheService, ruleCacheTime);
    }

    /**
     * @see DataLimitIntercept
     */
    @PostConstruct
    public void addMySqlInterceptor() {
        DataLimitIntercept interceptor = new DataLimitIntercept();
        // Runs in @PostConstruct, after field injection, so the factory list is already filled
        // when the loop starts.
        for (SqlSessionFactory sqlSessionFactory : sqlSessionFactoryList) {
            sqlSessionFactory.getConfiguration().addInterceptor(interceptor);
        }
        logger.info("数据权限组件SQL拦截器初始化完成");
    }

    @Bean
    public DataLimitAspect dataLimitAspect() {
        return new DataLimitAspect(dataLimitRuleHandler, metaDataQueryService);
    }

    @Bean
    public IMetaDataQueryService metaDataQueryService(MetaDataHolder metaDataHolder) {
        return new MetaDataQueryServiceImpl(metaDataHolder);
    }

    @Bean
    public MetaDataHolder metaDataHolder(IMetaService metaService) {
        return new MetaDataHolder(metaService);
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // No path patterns are given, so the interceptor applies to every request Spring MVC
        // handles.
        registry.addInterceptor(new DataLimitInterceptor());
    }

    /**
     * 微服务调用时传递数据权限忽略表.
     */
    @Bean
    @ConditionalOnClass(RequestInterceptor.class)
    public FeignClientContextDataLimitFilter feignClientContextDataLimitFilter() {
        // Created only when Feign's RequestInterceptor class is present, so applications without
        // Feign skip this bean.
        logger.info("初始化 跨服务关闭数据权限 拦截器");
        return new FeignClientContextDataLimitFilter();
    }

}
