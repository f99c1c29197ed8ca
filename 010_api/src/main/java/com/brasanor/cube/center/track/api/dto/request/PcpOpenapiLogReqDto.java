/*
 * Holds the fields of one pcp interface call log entry as a request object, plus a pair of
 * access-time bounds, apiAccessTimeStart and apiAccessTimeEnd, kept alongside the single
 * apiAccessTime value. Callers fill it through the setters and read it back through the getters.
 * No field is required, checked or defaulted, so any of them may be null. equals, hashCode and
 * toString all read the twelve fields through the getters, so two instances with the same field
 * values compare equal, hash alike and print alike. Anything held in RequestDto plays no part in
 * them.
 */
package com.brasanor.cube.center.track.api.dto.request;

import com.brasanor.dto.RequestDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

/**
 * Extends RequestDto but adds only plain fields and accessors. The equality, hashing and string
 * methods below do not consult superclass state, so two objects that differ only in inherited
 * fields still compare equal.
 */
@ApiModel(value = "PcpOpenapiLogReqDto", description = "pcp接口对接调用日志表Eo对象")
public class PcpOpenapiLogReqDto extends RequestDto {
    /**
     * 接口调用日志id
     */
    @ApiModelProperty(name = "id", value = "接口调用日志id")
    private Long id;
    /**
     *     事务节点记录id
     */
    @ApiModelProperty(name = "nodeId", value = "事务节点记录id")
    private Long nodeId;
    /**
     *     事务节点调用记录id
     */
    @ApiModelProperty(name = "nodeRecordId", value = "事务节点调用记录id")
    private Long nodeRecordId;
    /**
     *     接口业务编号
     */
    @ApiModelProperty(name = "apiBizNo", value = "接口业务编号")
    private String apiBizNo;
    /**
     *     外部接口业务编号
     */
    @ApiModelProperty(name = "apiThirdBizNo", value = "外部接口业务编号")
    private String apiThirdBizNo;
    /**
     *     接口编码
     */
    @ApiModelProperty(name = "apiCode", value = "接口编码")
    private String apiCode;
    /**
     *     节点调用状态（1：N_ACCEPT、2：N_ERROR、3：N_FAIL、4：N_SUCCESS）
     */
    @ApiModelProperty(name = "apiStatus", value = "节点调用状态（1：N_ACCEPT、2：N_ERROR、3：N_FAIL、4：N_SUCCESS）")
    private Integer apiStatus;
    /**
     *     接口接收/发送时间
     */
    @ApiModelProperty(name = "apiAccessTime", value = "接口接收/发送时间")
    private Date apiAccessTime;
    /**
     *     接口返回/响应时间
     */
    @ApiModelProperty(name = "apiResponseTime", value = "接口返回/响应时间")
    private Date apiResponseTime;
    /**
     *     业务参数
     */
    @ApiModelProperty(name = "bizParams", value = "业务参数")
    private String bizParams;
    /**
     * 接口接收/发送时间-开始
     */
    @ApiModelProperty(name = "apiAccessTimeStart", value = "接口接收/发送时间-开始")
    private Date apiAccessTimeStart;
    /**
     * 接口接收/发送时间-结束
     */
    @ApiModelProperty(name = "apiAccessTimeEnd", value = "接口接收/发送时间-结束")
    private Date apiAccessTimeEnd;


    public Long getId() {
        return this.id;
    }

    public Long getNodeId() {
        return this.nodeId;
    }

    public Long getNodeRecordId() {
        return this.nodeRecordId;
    }

    public String getApiBizNo() {
        return this.apiBizNo;
    }

    public String getApiThirdBizNo() {
        return this.apiThirdBizNo;
    }

    public String getApiCode() {
        return this.apiCode;
    }

    public Integer getApiStatus() {
        return this.apiStatus;
    }

    /**
     * Getters return the stored references directly, so a Date obtained here is the same object
     * the DTO holds.
     */
    public Date getApiAccessTime() {
        return this.apiAccessTime;
    }

    public Date getApiResponseTime() {
        return this.apiResponseTime;
    }

    public String getBizParams() {
        return this.bizParams;
    }

    public Date getApiAccessTimeStart() {
        return this.apiAccessTimeStart;
    }

    public Date getApiAccessTimeEnd() {
        return this.apiAccessTimeEnd;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setNodeId(final Long nodeId) {
        this.nodeId = nodeId;
    }

    public void setNodeRecordId(final Long nodeRecordId) {
        this.nodeRecordId = nodeRecordId;
    }

    public void setApiBizNo(final String apiBizNo) {
        this.apiBizNo = apiBizNo;
    }

    public void setApiThirdBizNo(final String apiThirdBizNo) {
        this.apiThirdBizNo = apiThirdBizNo;
    }

    public void setApiCode(final String apiCode) {
        this.apiCode = apiCode;
    }

    /**
     * Stores any Integer, including null or a value outside the 1 to 4 codes listed on the field;
     * nothing here maps or validates it.
     */
    public void setApiStatus(final Integer apiStatus) {
        this.apiStatus = apiStatus;
    }

    public void setApiAccessTime(final Date apiAccessTime) {
        this.apiAccessTime = apiAccessTime;
    }

    public void setApiResponseTime(final Date apiResponseTime) {
        this.apiResponseTime = apiResponseTime;
    }

    public void setBizParams(final String bizParams) {
        this.bizParams = bizParams;
    }

    /**
     * The start and end bounds are set independently: nothing requires start to come before end or
     * both to be present, and neither is tied to apiAccessTime.
     */
    public void setApiAccessTimeStart(final Date apiAccessTimeStart) {
        this.apiAccessTimeStart = apiAccessTimeStart;
    }

    public void setApiAccessTimeEnd(final Date apiAccessTimeEnd) {
        this.apiAccessTimeEnd = apiAccessTimeEnd;
    }

    /**
     * Compares field by field through the getters and returns false at the first difference; a
     * field matches when both sides are null or when equals on the non-null side returns true.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        // The instanceof test also rejects null, so equals(null) returns false without a separate
        // null check.
        if (!(o instanceof PcpOpenapiLogReqDto)) return false;
        final PcpOpenapiLogReqDto other = (PcpOpenapiLogReqDto) o;
        // Asking the other object's canEqual keeps the relation symmetric: a subclass that
        // overrides canEqual to accept only its own type will refuse a plain PcpOpenapiLogReqDto,
        // so neither side reports equality.
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$nodeId = this.getNodeId();
        final Object other$nodeId = other.getNodeId();
        if (this$nodeId == null ? other$nodeId != null : !this$nodeId.equals(other$nodeId)) return false;
        final Object this$nodeRecordId = this.getNodeRecordId();
        final Object other$nodeRecordId = other.getNodeRecordId();
        if (this$nodeRecordId == null ? other$nodeRecordId != null : !this$nodeRecordId.equals(other$nodeRecordId))
            return false;
        // apiStatus is compared before the string fields rather than in declaration order; the
        // order only affects where the comparison stops, not its result, and hashCode follows the
        // same order.
        final Object this$apiStatus = this.getApiStatus();
        final Object other$apiStatus = other.getApiStatus();
        if (this$apiStatus == null ? other$apiStatus != null : !this$apiStatus.equals(other$apiStatus)) return false;
        final Object this$apiBizNo = this.getApiBizNo();
        final Object other$apiBizNo = other.getApiBizNo();
        if (this$apiBizNo == null ? other$apiBizNo != null : !this$apiBizNo.equals(other$apiBizNo)) return false;
        final Object this$apiThirdBizNo = this.getApiThirdBizNo();
        final Object other$apiThirdBizNo = other.getApiThirdBizNo();
        if (this$apiThirdBizNo == null ? other$apiThirdBizNo != null : !this$apiThirdBizNo.equals(other$apiThirdBizNo))
            return false;
        final Object this$apiCode = this.getApiCode();
        final Object other$apiCode = other.getApiCode();
        if (this$apiCode == null ? other$apiCode != null : !this$apiCode.equals(other$apiCode)) return false;
        final Object this$apiAccessTime = this.getApiAccessTime();
        final Object other$apiAccessTime = other.getApiAccessTime();
        // Date fields compare by their millisecond value through Date.equals, so two distinct Date
        // objects for the same instant match.
        if (this$apiAccessTime == null ? other$apiAccessTime != null : !this$apiAccessTime.equals(other$apiAccessTime))
            return false;
        final Object this$apiResponseTime = this.getApiResponseTime();
        final Object other$apiResponseTime = other.getApiResponseTime();
        if (this$apiResponseTime == null ? other$apiResponseTime != null : !this$apiResponseTime.equals(other$apiResponseTime))
            return false;
        final Object this$bizParams = this.getBizParams();
        final Object other$bizParams = other.getBizParams();
        if (this$bizParams == null ? other$bizParams != null : !this$bizParams.equals(other$bizParams)) return false;
        final Object this$apiAccessTimeStart = this.getApiAccessTimeStart();
        final Object other$apiAccessTimeStart = other.getApiAccessTimeStart();
        if (this$apiAccessTimeStart == null ? other$apiAccessTimeStart != null : !this$apiAccessTimeStart.equals(other$apiAccessTimeStart))
            return false;
        final Object this$apiAccessTimeEnd = this.getApiAccessTimeEnd();
        final Object other$apiAccessTimeEnd = other.getApiAccessTimeEnd();
        if (this$apiAccessTimeEnd == null ? other$apiAccessTimeEnd != null : !this$apiAccessTimeEnd.equals(other$apiAccessTimeEnd))
            return false;
        return true;
    }

    /**
     * Returns true for this class and any subclass; a subclass that adds fields to equality
     * overrides it so the check in equals stays symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof PcpOpenapiLogReqDto;
    }

    /**
     * Combines the same twelve fields in the same order as equals, so equal objects always produce
     * equal hash codes.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        // Each step multiplies the running value by 59 and adds the field's hash, or 43 when the
        // field is null; with every field null the first two steps give 1*59+43=102 and
        // 102*59+43=6061.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $nodeId = this.getNodeId();
        result = result * PRIME + ($nodeId == null ? 43 : $nodeId.hashCode());
        final Object $nodeRecordId = this.getNodeRecordId();
        result = result * PRIME + ($nodeRecordId == null ? 43 : $nodeRecordId.hashCode());
        final Object $apiStatus = this.getApiStatus();
        result = result * PRIME + ($apiStatus == null ? 43 : $apiStatus.hashCode());
        final Object $apiBizNo = this.getApiBizNo();
        result = result * PRIME + ($apiBizNo == null ? 43 : $apiBizNo.hashCode());
        final Object $apiThirdBizNo = this.getApiThirdBizNo();
        result = result * PRIME + ($apiThirdBizNo == null ? 43 : $apiThirdBizNo.hashCode());
        final Object $apiCode = this.getApiCode();
        result = result * PRIME + ($apiCode == null ? 43 : $apiCode.hashCode());
        final Object $apiAccessTime = this.getApiAccessTime();
        result = result * PRIME + ($apiAccessTime == null ? 43 : $apiAccessTime.hashCode());
        final Object $apiResponseTime = this.getApiResponseTime();
        result = result * PRIME + ($apiResponseTime == null ? 43 : $apiResponseTime.hashCode());
        final Object $bizParams = this.getBizParams();
        result = result * PRIME + ($bizParams == null ? 43 : $bizParams.hashCode());
        final Object $apiAccessTimeStart = this.getApiAccessTimeStart();
        result = result * PRIME + ($apiAccessTimeStart == null ? 43 : $apiAccessTimeStart.hashCode());
        final Object $apiAccessTimeEnd = this.getApiAccessTimeEnd();
        result = result * PRIME + ($apiAccessTimeEnd == null ? 43 : $apiAccessTimeEnd.hashCode());
        // Intermediate products overflow int and wrap around as Java defines, so large or negative
        // results are normal.
        return result;
    }

    /**
     * Prints every field by name in declaration order, with null fields shown as null and dates in
     * Date.toString form; bizParams is included in full, so long parameter strings make long
     * output.
     */
    public String toString() {
        return "PcpOpenapiLogReqDto(id=" + this.getId() + ", nodeId=" + this.getNodeId() + ", nodeRecordId=" + this.getNodeRecordId() + ", apiBizNo=" + this.getApiBizNo() + ", apiThirdBizNo=" + this.getApiThirdBizNo() + ", apiCode=" + this.getApiCode() + ", apiStatus=" + this.getApiStatus() + ", apiAccessTime=" + this.getApiAccessTime() + ", apiResponseTime=" + this.getApiResponseTime() + ", bizParams=" + this.getBizParams() + ", apiAccessTimeStart=" + this.getApiAccessTimeStart() + ", apiAccessTimeEnd=" + this.getApiAccessTimeEnd() + ")";
    }
}
