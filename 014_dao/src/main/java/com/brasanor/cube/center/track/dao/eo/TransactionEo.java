/*
 * Entity bean mapped to tt_transaction, one row per transaction with its environment, group, code,
 * name, control type, status, sort order, process template and request details. The
 * overTransactionId and parentTransactionId fields hold Long ids of other transactions, so a row
 * can point to a parent and to a final transaction. Every field is a private column-bound value
 * with a plain getter and setter that store and return it unchanged.
 */
package com.brasanor.cube.center.track.dao.eo;

import com.brasanor.cube.framework.eo.CubeBaseEo;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Table;

@Table(name = "tt_transaction")
public class TransactionEo extends CubeBaseEo {

    /**
     * 环境类型
     */
    @Column(name = "env")
    private String env;

    /**
     * 最终事务id
     */
    @Column(name = "over_transaction_id")
    private Long overTransactionId;

    /**
     * 父事务id
     */
    @Column(name = "parent_transaction_id")
    private Long parentTransactionId;

    /**
     * 事务分组
     */
    @Column(name = "transaction_group")
    private String transactionGroup;

    /**
     * 事务编码
     */
    @Column(name = "transaction_code")
    private String transactionCode;

    /**
     * 事务名称
     */
    @Column(name = "transaction_name")
    private String transactionName;

    /**
     * 事务控制类型
     */
    @Column(name = "transaction_control_type")
    private Integer transactionControlType;

    /**
     * 关联的业务
     */
    @Column(name = "transaction_biz_code")
    private String transactionBizCode;

    /**
     * 事务状态
     */
    @Column(name = "transaction_status")
    private Integer transactionStatus;

    /**
     * 事务顺序
     */
    @Column(name = "transaction_sort")
    private Long transactionSort;

    /**
     * 流程模板id
     */
    @Column(name = "process_template_id")
    private Long processTemplateId;

    /**
     * 请求id
     */
    @Column(name = "request_id")
    private String requestId;

    /**
     * hashCode
     */
    @Column(name = "hash_code")
    private String hashCode;

    /**
     * 接入时间
     */
    @Column(name = "access_time")
    private Date accessTime;

    /**
     * Returns the stored Date object itself, not a copy, so callers that mutate it change this
     * entity.
     */
    public Date getAccessTime() {
        return accessTime;
    }

    /**
     * Stores the caller's Date reference unchanged; null leaves the field null.
     */
    public void setAccessTime(Date accessTime) {
        this.accessTime = accessTime;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public String getEnv() {
        return env;
    }

    /**
     * Long wrapper, so a transaction without a final transaction can keep null rather than 0.
     */
    public void setOverTransactionId(Long overTransactionId) {
        this.overTransactionId = overTransactionId;
    }

    public Long getOverTransactionId() {
        return overTransactionId;
    }

    /**
     * Null is allowed through the Long wrapper, which keeps a missing parent distinct from id 0.
     */
    public void setParentTransactionId(Long parentTransactionId) {
        this.parentTransactionId = parentTransactionId;
    }

    public Long getParentTransactionId() {
        return parentTransactionId;
    }

    public void setTransactionGroup(String transactionGroup) {
        this.transactionGroup = transactionGroup;
    }

    public String getTransactionGroup() {
        return transactionGroup;
    }

    public void setTransactionCode(String transactionCode) {
        this.transactionCode = transactionCode;
    }

    public String getTransactionCode() {
        return transactionCode;
    }

    public void setTransactionName(String transactionName) {
        this.transactionName = transactionName;
    }

    public String getTransactionName() {
        return transactionName;
    }

    /**
     * Integer wrapper: null means not set; the codes themselves are not interpreted in this class.
     */
    public void setTransactionControlType(Integer transactionControlType) {
        this.transactionControlType = transactionControlType;
    }

    public Integer getTransactionControlType() {
        return transactionControlType;
    }

    public void setTransactionBizCode(String transactionBizCode) {
        this.transactionBizCode = transactionBizCode;
    }

    public String getTransactionBizCode() {
        return transactionBizCode;
    }

    /**
     * Status is stored as a raw Integer; no transition rules between values are checked here.
     */
    public void setTransactionStatus(Integer transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public Integer getTransactionStatus() {
        return transactionStatus;
    }

    /**
     * Sort order is held as a Long; nothing here keeps the values unique or ordered.
     */
    public void setTransactionSort(Long transactionSort) {
        this.transactionSort = transactionSort;
    }

    public Long getTransactionSort() {
        return transactionSort;
    }

    public void setProcessTemplateId(Long processTemplateId) {
        this.processTemplateId = processTemplateId;
    }

    public Long getProcessTemplateId() {
        return processTemplateId;
    }

    /**
     * Request id is kept as text; the setter does no format or length check.
     */
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * This accessor pair only reads and writes the hash_code column text; it does not override
     * Object.hashCode, which takes no part in it.
     */
    public void setHashCode(String hashCode) {
        this.hashCode = hashCode;
    }

    public String getHashCode() {
        return hashCode;
    }
}
