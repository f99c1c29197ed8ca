/*
 * Consumes bundle API description messages on a topic and tag read from properties, with
 * PUBLISH_TOPIC and BUNDLE_API_TAG as defaults. It fills the API-specific hooks of
 * AbstractBundleBootMqProcess: the item type, the REST call that pulls the API list, a step that
 * stamps each item with the message's serviceId, and the switches for enabling and report mode.
 */
package com.brasanor.cube.starter.bundle.materiel.consumer.mq;

import com.brasanor.cube.plugin.mq.annotation.MQDesc;
import com.brasanor.cube.starter.bundle.api.PullBundleDescriptionApi;
import com.brasanor.cube.starter.bundle.dto.BundleDescDto;
import com.brasanor.cube.starter.bundle.dto.request.BundleDescReqDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleApisRespDto;
import com.brasanor.cube.starter.bundle.enums.BundleDataTypeEnum;
import com.brasanor.cube.starter.bundle.materiel.consumer.service.IBundleSyncService;
import com.brasanor.rest.RestResponse;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * <strong>Discription: 功能包API 之 消费处理<strong> <br>
 *
 */
@Component
@MQDesc(
    topic = "${brasanor.bundle.mq.bundle_api.topic:PUBLISH_TOPIC}",
    tag = "${brasanor.bundle.mq.bundle_api.tag:BUNDLE_API_TAG}",
    msgType = "publish"
)
public class BundleBootApisProcess extends AbstractBundleBootMqProcess<BundleApisRespDto> {


    public BundleBootApisProcess(@Qualifier("bundleApisSyncService") IBundleSyncService bundleSyncService) {
        // Binds this consumer to the bundleApisSyncService bean and marks its data as the API
        // type.
        super(bundleSyncService, BundleDataTypeEnum.API);
    }


    @Override
    public BundleApisRespDto newBeanInstance() {
        return new BundleApisRespDto();
    }

    @Override
    public RestResponse<List<BundleApisRespDto>> restCall(PullBundleDescriptionApi pullBundleDescriptionApi,
                                                          BundleDescReqDto param) {
        return pullBundleDescriptionApi.apiList(param);
    }

    @Override
    public void preProcess(BundleDescDto<Map<String, BundleApisRespDto>> message, List<BundleApisRespDto> dataList) {
        for (BundleApisRespDto bundleApisRespDto : dataList) {
            // The items are changed in place, so the caller's list carries the serviceId
            // afterwards; an empty list changes nothing.
            bundleApisRespDto.setServiceId(message.getServiceId());
        }
    }


    @Override
    public boolean ignoreConsumer() {
        // Negated: this returns true, meaning ignore, when the API switch in the consumer config
        // is false.
        return !this.bundleBootMqConsumerConfig.isApi();
    }


    @Override
    public int reportMode() {
        // The API report mode is read from the api value of the report-mode config.
        return this.bundleReportModeConfig.getApi();
    }


}
