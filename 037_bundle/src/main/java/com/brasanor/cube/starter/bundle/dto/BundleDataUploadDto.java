/*
 * Serializable switches for which kinds of bundle data get uploaded. DTO, API and base-setting
 * reports are on by default; flow is off.
 */
package com.brasanor.cube.starter.bundle.dto;

import java.io.Serializable;

/**
 * 业务组件数据上报dto
 */
public class BundleDataUploadDto implements Serializable {
	/**
	 * A fixed serialVersionUID keeps the serialized form stable, and changing it breaks
	 * deserializing instances written earlier.
	 */
	private static final long serialVersionUID = 926955078107447289L;
	
	//是否上报dto信息
	private boolean dto = true;

	//是否上报api信息
	private boolean api = true;

	//是否上报bundle基本信息
	private boolean baseSetting = true;

	//是否上报业务节点
	private boolean flow = false;

	public boolean isDto() {
		return dto;
	}

	public void setDto(boolean dto) {
		this.dto = dto;
	}

	public boolean isApi() {
		return api;
	}

	public void setApi(boolean api) {
		this.api = api;
	}

	public boolean isBaseSetting() {
		return baseSetting;
	}

	public void setBaseSetting(boolean baseSetting) {
		this.baseSetting = baseSetting;
	}

	public boolean isFlow() {
		return flow;
	}

	public void setFlow(boolean flow) {
		this.flow = flow;
	}
}
