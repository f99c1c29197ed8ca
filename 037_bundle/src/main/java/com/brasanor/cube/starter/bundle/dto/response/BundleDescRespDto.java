/*
 * Combines in one response, per bundle, everything the separate list endpoints return: base info,
 * settings, options, dependency settings, APIs, DTOs, flow docs, flow nodes, convert nodes and
 * EOs. It adds these to the fields inherited from BundleBaseDto. It is a plain mutable bean, and
 * any list that was never set stays null.
 */
package com.brasanor.cube.starter.bundle.dto.response;

import com.brasanor.cube.starter.bundle.dto.BundleBaseDto;

import java.util.List;

/**
 * 返回的bundle 描述信息dto
 */
public class BundleDescRespDto extends BundleBaseDto {

	private BundleBaseRespDto base;

	/**
	 * Settings, options and dependency settings use the nested types of BundleSettingRespDto, so
	 * they travel as three flat lists rather than one settings object.
	 */
	private List<BundleSettingRespDto.Setting> settings;

	private List<BundleSettingRespDto.Option> options;

	private List<BundleSettingRespDto.DepdSetting> depdSettings;

	private List<BundleApiRespDto> apis;

	private List<BundleDtoRespDto> dtos;

	/**
	 * These three flow lists have the same types as the fields of BundleFlowsRespDto, so a flow
	 * response maps onto them field by field.
	 */
	private List<BundleFlowDto.FlowDoc> flowDocs;

	private List<BundleFlowDto.FlowNode> flowNodes;

	private List<BundleFlowDto.ConvertNode> convertNodes;

	private List<BundleEoRespDto> eos;

	/**
	 * Every setter stores the caller's list reference as is, so later changes the caller makes to
	 * that list show up through this object.
	 */
	public List<BundleEoRespDto> getEos() {
		return eos;
	}

	public void setEos(List<BundleEoRespDto> eos) {
		this.eos = eos;
	}

	public BundleBaseRespDto getBase() {
		return base;
	}

	public void setBase(BundleBaseRespDto base) {
		this.base = base;
	}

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
