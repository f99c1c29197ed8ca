/*
 * Consumes bundle DTO description messages on a topic and tag read from properties, with defaults
 * when unset. It supplies the DTO item type, the REST call that pulls the DTO list and the
 * switches for enabling and report mode to AbstractBundleBootMqProcess. It adds no preProcess step
 * of its own.
 */
package com.brasanor.cube.starter.bundle.materiel.consumer.mq;

import com.brasanor.cube.plugin.mq.annotation.MQDesc;
import com.brasanor.cube.starter.bundle.api.PullBundleDescriptionApi;
import com.brasanor.cube.starter.bundle.dto.request.BundleDescReqDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleDtosRespDto;
import com.brasanor.cube.starter.bundle.enums.BundleDataTypeEnum;
import com.brasanor.cube.starter.bundle.materiel.consumer.service.IBundleSyncService;
import com.brasanor.rest.RestResponse;

import java.util.List;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.DependsOn;
import org.springframework.stereotype.Component;

/**
 * <strong>Discription: 功能包Dtos 之 消费处理<strong> <br>
 */
@Component
@DependsOn("bundleReportModeConfig")
@MQDesc(
    topic = "${brasanor.bundle.mq.bundle_dto.topic:PUBLISH_TOPIC}",
    tag = "${brasanor.bundle.mq.bundle_dto.tag:BUNDLE_DTO_TAG}",
    msgType = "publish"
)
public class BundleBootDtosProcess extends AbstractBundleBootMqProcess<BundleDtosRespDto> {

    public BundleBootDtosProcess(@Qualifier("bundleDtosSyncService") IBundleSyncService bundleSyncService) {
        // Binds this consumer to the bundleDtosSyncService bean and marks its data as the DTO
        // type.
        super(bundleSyncService, BundleDataTypeEnum.DTO);
    }

    @Override
    public BundleDtosRespDto newBeanInstance() {
        return new BundleDtosRespDto();
    }

    @Override
    public boolean ignoreConsumer() {
        // Negated: this returns true, meaning ignore, when the DTO switch in the consumer config
        // is false.
        return !this.bundleBootMqConsumerConfig.isDto();
    }

    @Override
    public int reportMode() {
        // The DTO report mode is read from the dto value of the report-mode config.
        return this.bundleReportModeConfig.getDto();
    }

    @Override
    public RestResponse<List<BundleDtosRespDto>> restCall(PullBundleDescriptionApi pullBundleDescriptionApi,
                                                          BundleDescReqDto param) {
        return pullBundleDescriptionApi.dtoList(param);
    }

}
