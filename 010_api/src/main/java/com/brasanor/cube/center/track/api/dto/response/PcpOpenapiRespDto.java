/*
 * Describes one PCP interface definition as returned to callers: its code, business-type and type
 * names, the external system's code and name, the document type with its display name, and whether
 * this side is requester or receiver. Every field is a plain value with a matching setter and
 * getter and no validation. PcpSystemApiLogRespDto nests an instance of it so that a log entry
 * carries the definition of the interface it called.
 */
package com.brasanor.cube.center.track.api.dto.response;

import com.brasanor.dto.BaseRespDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * <p>
 *  pcp接口对接Eo对象
 */
@ApiModel(value = "PcpOpenapiRespDto", description = "pcp接口对接Eo对象")
public class PcpOpenapiRespDto extends BaseRespDto {

	@ApiModelProperty(name = "id", value = "接口调用日志id")
	private Long id;

    @ApiModelProperty(name = "apiCode", value = "接口编码")
    private String apiCode;

    @ApiModelProperty(name = "apiBizTypeName", value = "接口业务类型名称")
    private String apiBizTypeName;

    @ApiModelProperty(name = "apiTypeName", value = "接口类型名称")
    private String apiTypeName;

    /**
     * External system code; apiSystemName below holds its readable name, and the two are set
     * independently.
     */
    @ApiModelProperty(name = "apiSystemCode", value = "外部系统编码")
    private String apiSystemCode;

    @ApiModelProperty(name = "apiSystemName", value = "外部系统名称")
    private String apiSystemName;

    @ApiModelProperty(name = "apiNoTypeName", value = "接口单据类型名称")
    private String apiNoTypeName;

    /**
     * Raw document-type code paired with apiNoTypeName above, which holds its display name;
     * nothing here keeps the two in step.
     */
    @ApiModelProperty(name = "apiNoType", value = "接口单据类型")
    private String apiNoType;

    /**
     * Plain String rather than an enum, so besides REQUESTER and RECEIVER from the annotation any
     * text, or null, is accepted.
     */
    @ApiModelProperty(name = "apiOptType", value = "接口调用类型（REQUESTER：请求方、RECEIVER：接收方）")
    private String apiOptType;

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setApiCode(String apiCode) {
        this.apiCode = apiCode;
    }

    public String getApiCode() {
        return this.apiCode;
    }

    public void setApiBizTypeName(String apiBizTypeName) {
        this.apiBizTypeName = apiBizTypeName;
    }

    public String getApiBizTypeName() {
        return this.apiBizTypeName;
    }

    public void setApiTypeName(String apiTypeName) {
        this.apiTypeName = apiTypeName;
    }

    public String getApiTypeName() {
        return this.apiTypeName;
    }

    public void setApiSystemCode(String apiSystemCode) {
        this.apiSystemCode = apiSystemCode;
    }

    public String getApiSystemCode() {
        return this.apiSystemCode;
    }

    public void setApiSystemName(String apiSystemName) {
        this.apiSystemName = apiSystemName;
    }

    public String getApiSystemName() {
        return this.apiSystemName;
    }

    public void setApiNoTypeName(String apiNoTypeName) {
        this.apiNoTypeName = apiNoTypeName;
    }

    public String getApiNoTypeName() {
        return this.apiNoTypeName;
    }

    public void setApiNoType(String apiNoType) {
        this.apiNoType = apiNoType;
    }

    public String getApiNoType() {
        return this.apiNoType;
    }

    public void setApiOptType(String apiOptType) {
        this.apiOptType = apiOptType;
    }

    public String getApiOptType() {
        return this.apiOptType;
    }

}
