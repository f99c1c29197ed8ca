/*
 * Describes one pcp interface definition as a request object: its log id, interface code,
 * business-type and type names, the external system's code and name, the document type and its
 * display name, and whether this side is the requester or the receiver. Values go in through
 * setters and come out through getters with no checks or defaults, so any field may be null.
 * equals, hashCode and toString read all nine fields through the getters, giving value equality
 * over them. Inherited RequestDto state is left out.
 */
package com.brasanor.cube.center.track.api.dto.request;

import com.brasanor.dto.RequestDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * <p>
 * pcp接口对接Eo对象
 * </p>
 *
 */
@ApiModel(value = "PcpOpenapiReqDto", description = "pcp接口对接Eo对象")
public class PcpOpenapiReqDto extends RequestDto {
    /**
     * 接口调用日志id
     */
    @ApiModelProperty(name = "id", value = "接口调用日志id")
    private Long id;
    /**
     *     接口编码
     */
    @ApiModelProperty(name = "apiCode", value = "接口编码")
    private String apiCode;
    /**
     *     接口业务类型
     */
    @ApiModelProperty(name = "apiBizTypeName", value = "接口业务类型名称")
    private String apiBizTypeName;
    /**
     * 接口类型
     */
    @ApiModelProperty(name = "apiTypeName", value = "接口类型名称")
    private String apiTypeName;
    /**
     * 外部系统编码
     */
    @ApiModelProperty(name = "apiSystemCode", value = "外部系统编码")
    private String apiSystemCode;
    /**
     * 外部系统名称
     */
    @ApiModelProperty(name = "apiSystemName", value = "外部系统名称")
    private String apiSystemName;

    /**
     * 接口单据类型名称
     */
    @ApiModelProperty(name = "apiNoTypeName", value = "接口单据类型名称")
    private String apiNoTypeName;
    /**
     * 接口单据类型
     */
    @ApiModelProperty(name = "apiNoType", value = "接口单据类型")
    private String apiNoType;
    /**
     *  接口调用类型（REQUESTER：请求方、RECEIVER：接收方）
     */
    @ApiModelProperty(name = "apiOptType", value = "接口调用类型（REQUESTER：请求方、RECEIVER：接收方）")
    private String apiOptType;

    /**
     * Accepts null; id takes part in equality and hashing like every other field, so changing it
     * after the object is placed in a hash-based collection changes its hash code.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setApiCode(String apiCode) {
        this.apiCode = apiCode;
    }

    public String getApiCode() {
        return apiCode;
    }

    public void setApiBizTypeName(String apiBizTypeName) {
        this.apiBizTypeName = apiBizTypeName;
    }

    public String getApiBizTypeName() {
        return apiBizTypeName;
    }

    public void setApiTypeName(String apiTypeName) {
        this.apiTypeName = apiTypeName;
    }

    public String getApiTypeName() {
        return apiTypeName;
    }

    public void setApiSystemCode(String apiSystemCode) {
        this.apiSystemCode = apiSystemCode;
    }

    public String getApiSystemCode() {
        return apiSystemCode;
    }

    public void setApiSystemName(String apiSystemName) {
        this.apiSystemName = apiSystemName;
    }

    public String getApiSystemName() {
        return apiSystemName;
    }

    /**
     * The document type code and its display name are stored separately; setting one leaves the
     * other untouched, so keeping them consistent is up to the caller.
     */
    public void setApiNoTypeName(String apiNoTypeName) {
        this.apiNoTypeName = apiNoTypeName;
    }

    public String getApiNoTypeName() {
        return apiNoTypeName;
    }

    public void setApiNoType(String apiNoType) {
        this.apiNoType = apiNoType;
    }

    public String getApiNoType() {
        return apiNoType;
    }

    /**
     * Takes any string; the REQUESTER and RECEIVER values named on the field are not enforced, and
     * the comparison in equals is case-sensitive.
     */
    public void setApiOptType(String apiOptType) {
        this.apiOptType = apiOptType;
    }

    public String getApiOptType() {
        return apiOptType;
    }

    /**
     * Walks the nine fields in declaration order and stops at the first mismatch; two nulls count
     * as equal, a null and a non-null value do not, and strings compare by exact content.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        // Also handles null, since null is never an instance of this class.
        if (!(o instanceof PcpOpenapiReqDto)) return false;
        final PcpOpenapiReqDto other = (PcpOpenapiReqDto) o;
        // Delegating to the other side's canEqual lets a subclass that overrides it decline the
        // comparison, keeping a.equals(b) and b.equals(a) in agreement.
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$apiCode = this.getApiCode();
        final Object other$apiCode = other.getApiCode();
        if (this$apiCode == null ? other$apiCode != null : !this$apiCode.equals(other$apiCode)) return false;
        final Object this$apiBizTypeName = this.getApiBizTypeName();
        final Object other$apiBizTypeName = other.getApiBizTypeName();
        if (this$apiBizTypeName == null ? other$apiBizTypeName != null : !this$apiBizTypeName.equals(other$apiBizTypeName))
            return false;
        final Object this$apiTypeName = this.getApiTypeName();
        final Object other$apiTypeName = other.getApiTypeName();
        if (this$apiTypeName == null ? other$apiTypeName != null : !this$apiTypeName.equals(other$apiTypeName))
            return false;
        final Object this$apiSystemCode = this.getApiSystemCode();
        final Object other$apiSystemCode = other.getApiSystemCode();
        if (this$apiSystemCode == null ? other$apiSystemCode != null : !this$apiSystemCode.equals(other$apiSystemCode))
            return false;
        final Object this$apiSystemName = this.getApiSystemName();
        final Object other$apiSystemName = other.getApiSystemName();
        if (this$apiSystemName == null ? other$apiSystemName != null : !this$apiSystemName.equals(other$apiSystemName))
            return false;
        final Object this$apiNoTypeName = this.getApiNoTypeName();
        final Object other$apiNoTypeName = other.getApiNoTypeName();
        if (this$apiNoTypeName == null ? other$apiNoTypeName != null : !this$apiNoTypeName.equals(other$apiNoTypeName))
            return false;
        final Object this$apiNoType = this.getApiNoType();
        final Object other$apiNoType = other.getApiNoType();
        if (this$apiNoType == null ? other$apiNoType != null : !this$apiNoType.equals(other$apiNoType)) return false;
        final Object this$apiOptType = this.getApiOptType();
        final Object other$apiOptType = other.getApiOptType();
        if (this$apiOptType == null ? other$apiOptType != null : !this$apiOptType.equals(other$apiOptType))
            return false;
        // Reached only when all nine fields matched.
        return true;
    }

    /**
     * Accepts this class and its subclasses; a subclass adding its own fields would override this
     * alongside equals.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof PcpOpenapiReqDto;
    }

    /**
     * Mixes the same nine fields as equals, in the same order, so objects that are equal always
     * share a hash code.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        // Each field contributes as result*59 plus its hash, or plus 43 when null; with only
        // apiCode set to "A", whose String hash is 65, the first two steps give 1*59+43=102 and
        // then 102*59+65=6083.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $apiCode = this.getApiCode();
        result = result * PRIME + ($apiCode == null ? 43 : $apiCode.hashCode());
        final Object $apiBizTypeName = this.getApiBizTypeName();
        result = result * PRIME + ($apiBizTypeName == null ? 43 : $apiBizTypeName.hashCode());
        final Object $apiTypeName = this.getApiTypeName();
        result = result * PRIME + ($apiTypeName == null ? 43 : $apiTypeName.hashCode());
        final Object $apiSystemCode = this.getApiSystemCode();
        result = result * PRIME + ($apiSystemCode == null ? 43 : $apiSystemCode.hashCode());
        final Object $apiSystemName = this.getApiSystemName();
        result = result * PRIME + ($apiSystemName == null ? 43 : $apiSystemName.hashCode());
        final Object $apiNoTypeName = this.getApiNoTypeName();
        result = result * PRIME + ($apiNoTypeName == null ? 43 : $apiNoTypeName.hashCode());
        final Object $apiNoType = this.getApiNoType();
        result = result * PRIME + ($apiNoType == null ? 43 : $apiNoType.hashCode());
        final Object $apiOptType = this.getApiOptType();
        result = result * PRIME + ($apiOptType == null ? 43 : $apiOptType.hashCode());
        // Arithmetic wraps on int overflow, so the result can be any int value, including negative
        // ones.
        return result;
    }

    /**
     * Lists every field by name in declaration order, writing null for unset fields.
     */
    public String toString() {
        return "PcpOpenapiReqDto(id=" + this.getId() + ", apiCode=" + this.getApiCode() + ", apiBizTypeName=" + this.getApiBizTypeName() + ", apiTypeName=" + this.getApiTypeName() + ", apiSystemCode=" + this.getApiSystemCode() + ", apiSystemName=" + this.getApiSystemName() + ", apiNoTypeName=" + this.getApiNoTypeName() + ", apiNoType=" + this.getApiNoType() + ", apiOptType=" + this.getApiOptType() + ")";
    }
}
