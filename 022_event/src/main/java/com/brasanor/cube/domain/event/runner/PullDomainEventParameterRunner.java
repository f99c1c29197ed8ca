/*
 * Fills LocalCache with domain-event parameters at application startup, as a Spring
 * CommandLineRunner. It first reads the bundle descriptor settings and indexes every domain-event
 * setting by code, by parameter key and by DTO code. It then queries the remote domain-event API
 * for those codes and replaces the parameter of each known code with the remote version,
 * placeholders resolved. It sets the init flag last, so MQRegisterExtRunner, which polls
 * LocalCache, starts building subscriptions only after both passes are done.
 */
package com.brasanor.cube.domain.event.runner;

import com.alibaba.fastjson.JSON;
import com.brasanor.cube.domain.event.cache.LocalCache;
import com.brasanor.cube.domain.event.constant.Constant;
import com.brasanor.cube.starter.bundle.dto.response.BundleBaseSettingRespDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleSettingRespDto;
import com.brasanor.cube.starter.bundle.service.BundleDescService;
import com.brasanor.rest.RestResponse;
import com.brasanor.yundt.cube.center.data.api.dto.request.DEParameterChangedDto;
import com.brasanor.yundt.cube.center.data.api.dto.request.DomainEventQueryReqDto;
import com.brasanor.yundt.cube.center.data.api.dto.response.DomainEventRespDto;
import com.brasanor.yundt.cube.center.data.api.query.IDomainEventQueryApi;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.CommandLineRunner;
import org.springframework.context.EnvironmentAware;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * @Description: 本地缓存，装载领域事件参数
 */
@Component
public class PullDomainEventParameterRunner implements EnvironmentAware, CommandLineRunner {

    private static final Logger logger = LoggerFactory.getLogger(PullDomainEventParameterRunner.class);

    @Resource
    private IDomainEventQueryApi domainEventQueryApi;

    private Environment environment;

    @Override
    public void run(String... args) throws Exception {

        Map<String, BundleBaseSettingRespDto> artifactMap = Maps.newHashMap();
        try {
            //读取盒子包描述文件
            BundleDescService.convertSettings(artifactMap,true);
        } catch (Exception e) {
            logger.warn("读取领域事件描述文件异常：", e);
        }
        // With no bundle settings, both cache passes are skipped, but the init flag below is still
        // set.
        if(artifactMap.size() > 0){
            Collection<BundleBaseSettingRespDto> bundleBaseSettingRespDtoList =artifactMap.values();
            //获取盒子包中领域事件类型的配置
            List<List<BundleSettingRespDto.Setting>> collect = bundleBaseSettingRespDtoList.stream().map(BundleBaseSettingRespDto::getSettings).collect(Collectors.toList());
            if(CollectionUtils.isEmpty(collect))return;
            List<BundleSettingRespDto.Setting> settings = new ArrayList<>();
            for (List<BundleSettingRespDto.Setting> settingList : collect) {
                settings.addAll(settingList);
            }
            for (BundleSettingRespDto.Setting setting : settings) {
                // Only settings whose value type equals Constant.DOMAINEVENT_EXTPT are treated as
                // domain events.
                if(!setting.getValueType().equals(Constant.DOMAINEVENT_EXTPT))continue;
                DEParameterChangedDto.DomainEventParameter parameter = JSON.parseObject(setting.getParameter(),DEParameterChangedDto.DomainEventParameter.class);
                // Each setting fills three maps: code to parameter, parameter key to code, and DTO
                // code to code; a repeated code or key overwrites the earlier entry.
                LocalCache.getDomainEventParameterMap().put(setting.getCode(), parameter);
                LocalCache.getTopic2DomainEvent().put(parameter.getParameterKey(),setting.getCode());
                LocalCache.getDtoCode2DomainEvent().put(parameter.getDtoCode(), setting.getCode());
            }
            // Collects the codes of the same domain-event settings in the same order, as the query
            // input.
            List<String> domainCodes = settings.stream()
                .filter(setting -> setting.getValueType().equals(Constant.DOMAINEVENT_EXTPT))
                .map(BundleSettingRespDto.Setting::getCode)
                .collect(Collectors.toList());
            //查询领域事件配置
            List<DomainEventRespDto.Setting> settingRespDtoList = queryDomainEvent(domainCodes);
            if(!CollectionUtils.isEmpty(settingRespDtoList)){
                for (DomainEventRespDto.Setting settingRespDto : settingRespDtoList) {
                    // Remote settings for codes missing from the bundle pass are ignored, so the
                    // remote side can change existing events but cannot add new ones.
                    if(!LocalCache.getDomainEventParameterMap().containsKey(settingRespDto.getCode()))continue;
                    // The remote parameter replaces the bundle one whole rather than merging with
                    // it; only the code map entry changes, and the key and DTO-code indexes keep
                    // the bundle values.
                    DEParameterChangedDto.DomainEventParameter domainEventParameter = JSON.parseObject(settingRespDto.getParameter(), DEParameterChangedDto.DomainEventParameter.class);
                    String topic = resolvePlaceholders(domainEventParameter.getTopic());
                    String tag = resolvePlaceholders(domainEventParameter.getTag());
                    domainEventParameter.setTopic(topic);
                    domainEventParameter.setTag(tag);
                    LocalCache.getDomainEventParameterMap().put(settingRespDto.getCode(), domainEventParameter);
                    logger.info("领域事件的MQ推送设定,domainEventCode:{} --> topic:{}, tag:{}",settingRespDto.getCode(),topic,tag);
                }
            }
        }
        // Marks init complete after both passes, whether or not the remote query returned
        // anything.
        LocalCache.DOMAIN_EVENT_INIT_FLAG = 1;
    }

    /**
     * 解析表达式占位符
     */
    private String resolvePlaceholders(String placeHolder){
        // Null or empty input is returned unchanged, so Environment.resolvePlaceholders, which
        // rejects null, is never called with it.
        if(StringUtils.isEmpty(placeHolder))return placeHolder;
        return environment.resolvePlaceholders(placeHolder);
    }

    private List<DomainEventRespDto.Setting> queryDomainEvent(List<String> domainCodes){
        List<DomainEventRespDto.Setting> settings  = new ArrayList<>();
        // No codes means no remote call and an empty result.
        if(CollectionUtils.isEmpty(domainCodes))return settings;
        DomainEventQueryReqDto settingQueryDto = new DomainEventQueryReqDto();
        settingQueryDto.setDomainCodeList(domainCodes);
        try {
            RestResponse<DomainEventRespDto> restResponse = domainEventQueryApi.queryDomainEvent(settingQueryDto);
            // Only result code "0" counts as success. A null response, any other code, or an
            // exception such as a null data body leaves the empty list from above, so the bundle
            // parameters stay in effect.
            if(null != restResponse && "0".equals(restResponse.getResultCode())){
                settings = restResponse.getData().getSettings();
            }
        }catch (Exception e){
            logger.error("查询领域事件参数失败：",e);
        }
        return settings;
    }




    @Override
    public void setEnvironment(Environment environment) {
        this.environment = environment;
    }
}
