/*
 * Carries one bundle's full description as returned by the description list endpoint: a base
 * record, plus lists of settings, option values, dependent settings, apis, eos, dtos, flow
 * documents, flow nodes and conversion nodes. The artifact id inherited from BundleBaseDto and the
 * dependencies under getBase are what BundleLiquibase reads to order SQL scripts across bundles.
 * It is a plain mutable bean with no defaults, so every field starts null rather than empty.
 */
package com.brasanor.cube.starter.bundle.dto.response;

import com.brasanor.cube.starter.bundle.dto.BundleBaseDto;

import java.util.List;

/**
 * bundle描述信息
 */
public class BundleDescRespDto extends BundleBaseDto {

    /**
     * 基础信息
     */
    private BundleBaseRespDto base;
    /**
     * 配置列表
     */
    private List<BundleSettingRespDto.Setting> settings;
    /**
     * 每个配置的枚举值
     */
    private List<BundleSettingRespDto.Option> options;

    /**
     * Same pattern as its neighbours: null until set, and the given list is stored as is.
     */
    private List<BundleSettingRespDto.DepdSetting> depdSettings;

    /**
     * api 列表
     */
    private List<BundleApiRespDto> apis;
    /**
     * eo列表
     */
    private List<BundleEoRespDto> eos;
    /**
     *  dto列表
     */
    private List<BundleDtoRespDto> dtos;
    /**
     * 服务流程定义信息
     */
    private List<BundleFlowDto.FlowDoc> flowDocs;
    /**
     * 服务流程节点
     */
    private List<BundleFlowDto.FlowNode> flowNodes;
    /**
     * 对象转换节点实现
     */
    private List<BundleFlowDto.ConvertNode> convertNodes;


    /**
     * Returns null until setBase is called, which is why BundleLiquibase checks it before reading
     * the dependencies.
     */
    public BundleBaseRespDto getBase() {
        return base;
    }

    public void setBase(BundleBaseRespDto base) {
        this.base = base;
    }

    /**
     * Getters return the stored list itself, so a caller that modifies it changes this object's
     * state too.
     */
    public List<BundleSettingRespDto.Setting> getSettings() {
        return settings;
    }

    public void setSettings(List<BundleSettingRespDto.Setting> settings) {
        this.settings = settings;
    }

    public void setOptions(List<BundleSettingRespDto.Option> options) {
        this.options = options;
    }

    public List<BundleSettingRespDto.Option> getOptions() {
        return options;
    }

    public List<BundleSettingRespDto.DepdSetting> getDepdSettings() {
        return depdSettings;
    }

    public void setDepdSettings(List<BundleSettingRespDto.DepdSetting> depdSettings) {
        this.depdSettings = depdSettings;
    }

    public List<BundleApiRespDto> getApis() {
        return apis;
    }

    public void setApis(List<BundleApiRespDto> apis) {
        this.apis = apis;
    }

    public List<BundleEoRespDto> getEos() {
        return eos;
    }

    public void setEos(List<BundleEoRespDto> eos) {
        this.eos = eos;
    }

    public List<BundleDtoRespDto> getDtos() {
        return dtos;
    }

    public void setDtos(List<BundleDtoRespDto> dtos) {
        this.dtos = dtos;
    }

    public List<BundleFlowDto.FlowDoc> getFlowDocs() {
        return flowDocs;
    }

    public void setFlowDocs(List<BundleFlowDto.FlowDoc> flowDocs) {
        this.flowDocs = flowDocs;
    }

    public List<BundleFlowDto.FlowNode> getFlowNodes() {
        return flowNodes;
    }

    public void setFlowNodes(List<BundleFlowDto.FlowNode> flowNodes) {
        this.flowNodes = flowNodes;
    }

    public List<BundleFlowDto.ConvertNode> getConvertNodes() {
        return convertNodes;
    }

    public void setConvertNodes(List<BundleFlowDto.ConvertNode> convertNodes) {
        this.convertNodes = convertNodes;
    }
}
