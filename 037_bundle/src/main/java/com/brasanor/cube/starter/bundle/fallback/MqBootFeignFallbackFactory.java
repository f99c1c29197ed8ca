package com.brasanor.cube.starter.bundle.fallback;

import com.brasanor.cube.starter.bundle.api.PullBundleDescriptionApi;
import com.brasanor.cube.starter.bundle.dto.request.BundleDescReqDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleApisRespDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleBaseSettingRespDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleDescRespDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleDtosRespDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleEosRespDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleFlowsRespDto;
import com.brasanor.rest.RestResponse;

import java.util.List;

import org.springframework.cloud.openfeign.FallbackFactory;

public class MqBootFeignFallbackFactory implements FallbackFactory<PullBundleDescriptionApi> {
    @Override
    public PullBundleDescriptionApi create(Throwable throwable) {

        // Each override ignores its request argument, since the fallback result depends only on
        // the captured throwable.
        return new PullBundleDescriptionApi() {

            @Override
            public RestResponse<String> serviceId() {
                // The generic helper infers T as String here and as the matching List type in the
                // other methods, so no cast is needed.
                return FeignCallBackResultUtils.createFallback4Request(throwable);
            }

            @Override
            public RestResponse<List<BundleDescRespDto>> list(BundleDescReqDto bundleDescReqDto) {
                return FeignCallBackResultUtils.createFallback4Request(throwable);
            }

            @Override
            public RestResponse<List<BundleBaseSettingRespDto>> basicList(BundleDescReqDto bundleDescReqDto) {
                return FeignCallBackResultUtils.createFallback4Request(throwable);
            }

            @Override
            public RestResponse<List<BundleApisRespDto>> apiList(BundleDescReqDto bundleDescReqDto) {
                return FeignCallBackResultUtils.createFallback4Request(throwable);
            }

            @Override
            public RestResponse<List<BundleDtosRespDto>> dtoList(BundleDescReqDto bundleDescReqDto) {
                return FeignCallBackResultUtils.createFallback4Request(throwable);
            }

            @Override
            public RestResponse<List<BundleEosRespDto>> eoList(BundleDescReqDto bundleDescReqDto) {
                return FeignCallBackResultUtils.createFallback4Request(throwable);
            }

            @Override
            public RestResponse<List<BundleFlowsRespDto>> flowList(BundleDescReqDto bundleDescReqDto) {
                return FeignCallBackResultUtils.createFallback4Request(throwable);
            }


        };
    }
}
