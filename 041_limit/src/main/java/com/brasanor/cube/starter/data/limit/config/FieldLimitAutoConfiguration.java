/*
 * Sets up field-level permission handling when brasanor.cube.starter.data.limit.field.enable is
 * "true". Four masking services are declared as IFieldMixService beans. Spring collects them,
 * along with any other beans of that type, into the list held by MixServiceHolder, which
 * FieldTransferService uses. The response advice combines that transfer service with
 * EncryptService and the remote field-rule API. The request advice needs only EncryptService, so
 * both sides share one encryption key.
 */
package com.brasanor.cube.starter.data.limit.config;

import com.brasanor.cube.starter.data.limit.feign.IFieldLimitRuleQueryApi;
import com.brasanor.cube.starter.data.limit.intercept.FieldLimitRequestBodyAdvice;
import com.brasanor.cube.starter.data.limit.intercept.FieldLimitResponseBodyAdvice;
import com.brasanor.cube.starter.data.limit.service.IFieldMixService;
import com.brasanor.cube.starter.data.limit.service.impl.FieldTransferService;
import com.brasanor.cube.starter.data.limit.service.impl.IDFieldMixServiceImpl;
import com.brasanor.cube.starter.data.limit.service.impl.MailFieldMixServiceImpl;
import com.brasanor.cube.starter.data.limit.service.impl.NameFieldMixServiceImpl;
import com.brasanor.cube.starter.data.limit.service.impl.PhoneFieldMixServiceImpl;
import com.brasanor.cube.starter.data.limit.util.EncryptService;
import com.brasanor.cube.starter.data.limit.util.MixServiceHolder;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 * <p>Description:字段权限自动配置类</p>
 */
@Configuration
@ConditionalOnProperty(value = "brasanor.cube.starter.data.limit.field.enable", havingValue = "true")
@ComponentScan(value = "com.brasanor.huieryun.datalimit")

public class FieldLimitAutoConfiguration {

    private static final Logger logger = LoggerFactory.getLogger(FieldLimitAutoConfiguration.class);

    /**
     * Injection after construction overwrites the initializer; the placeholder default applies
     * when the property is absent.
     */
    @Value("${brasanor.cube.starter.data.limit.field.secretkey:1234567890123456}")
    private String secretKey = "1234567890123456";

    /**
     * 初始化加密服务
     */
    @Bean
    public EncryptService initEncryptService() {
        // Bean methods run after this configuration's fields are injected, so the key passed in is
        // already the resolved property value.
        return new EncryptService(secretKey);
    }

    @Bean
    public IFieldMixService idFieldMixService(){
        return new IDFieldMixServiceImpl();
    }

    @Bean
    public IFieldMixService mailFieldMixService(){
        return new MailFieldMixServiceImpl();
    }

    @Bean
    public IFieldMixService nameFieldMixService(){
        return new NameFieldMixServiceImpl();
    }

    @Bean
    public IFieldMixService phoneFieldMixService(){
        return new PhoneFieldMixServiceImpl();
    }

    /**
     * Receives every IFieldMixService bean in the context, including the four declared above.
     */
    @Bean
    public MixServiceHolder mixServiceHolder(List<IFieldMixService> mixServiceList){
        return new MixServiceHolder(mixServiceList);
    }

    @Bean
    public FieldTransferService fieldTransferService(MixServiceHolder mixServiceHolder){
        return new FieldTransferService(mixServiceHolder);
    }

    @Bean
    @ConditionalOnMissingBean
    public FieldLimitResponseBodyAdvice fieldLimitResponseBodyAdvice(EncryptService encryptService,
                                                              IFieldLimitRuleQueryApi fieldLimitRuleQueryApi,
                                                              FieldTransferService fieldTransferService
    ) {
        return new FieldLimitResponseBodyAdvice(encryptService,fieldLimitRuleQueryApi,fieldTransferService);
    }

    /**
     * Skipped when the application already defines a FieldLimitRequestBodyAdvice.
     */
    @Bean
    @ConditionalOnMissingBean
    public FieldLimitRequestBodyAdvice fieldLimitRequestBodyAdvice(EncryptService encryptService) {
        return new FieldLimitRequestBodyAdvice(encryptService);
    }

}
