/*
 * Entity bean mapped to the tt_pcp_openapi table, describing one open API by its code, its
 * business and type names, its owning system, and the document types and operations it covers.
 * Each field is a private String bound to a column by @Column and reached through a plain getter
 * and setter pair, so values move in and out unchanged.
 */
package com.brasanor.cube.center.track.dao.eo;

import com.brasanor.cube.framework.eo.CubeBaseEo;

import javax.persistence.Column;
import javax.persistence.Table;

@Table(name = "tt_pcp_openapi")
public class PcpOpenapiEo extends CubeBaseEo {

    /**
     * Api编码
     */
    @Column(name = "api_code")
    private String apiCode;

    /**
     * Api业务类型名称
     */
    @Column(name = "api_biz_type_name")
    private String apiBizTypeName;

    /**
     * Api类型名称
     */
    @Column(name = "api_type_name")
    private String apiTypeName;

    /**
     * Api接口系统编码
     */
    @Column(name = "api_system_code")
    private String apiSystemCode;

    /**
     * Api接口系统名称
     */
    @Column(name = "api_system_name")
    private String apiSystemName;

    /**
     * Api接口业务单据类型名称， 例如：销售出库单、销售退货单， 多个名称之间用 “/” 分隔存储
     */
    @Column(name = "api_no_type_name")
    private String apiNoTypeName;

    /**
     * Api业务单据类型， 例如：450、451， 多个类型之间用 “/” 分隔存储
     */
    @Column(name = "api_no_type")
    private String apiNoType;

    /**
     * Api接口操作类型行为， 例如：创建、更新、回调、反馈..., 多个操作之间用 “/” 分隔存储
     */
    @Column(name = "api_opt_type")
    private String apiOptType;

    /**
     * Stored as given; nothing here enforces uniqueness or trims the code.
     */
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

    /**
     * Kept independently of apiSystemName; setting one never updates the other.
     */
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
     * Stored verbatim, like apiNoType.
     */
    public void setApiNoTypeName(String apiNoTypeName) {
        this.apiNoTypeName = apiNoTypeName;
    }

    public String getApiNoTypeName() {
        return apiNoTypeName;
    }

    /**
     * Takes the joined text as one value; no splitting or separator check happens here, so callers
     * join and split it themselves.
     */
    public void setApiNoType(String apiNoType) {
        this.apiNoType = apiNoType;
    }

    public String getApiNoType() {
        return apiNoType;
    }

    /**
     * Same joined form as apiNoType, stored verbatim.
     */
    public void setApiOptType(String apiOptType) {
        this.apiOptType = apiOptType;
    }

    public String getApiOptType() {
        return apiOptType;
    }
}
