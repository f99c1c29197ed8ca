/*
 * Entity bean mapped to tt_transaction_node, one row per node of a transaction. A node row carries
 * the transaction id and final transaction id it belongs to, its own sort and its parent's sort,
 * status and type codes, the interface it targets by application, name, type, version, class and
 * method, and the process template and template detail ids. Fields bind to columns through @Column
 * and pass through plain accessors unchanged.
 */
package com.brasanor.cube.center.track.dao.eo;

import com.brasanor.cube.framework.eo.CubeBaseEo;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Table;

@Table(name = "tt_transaction_node")
public class TransactionNodeEo extends CubeBaseEo {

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
     * 事务id
     */
    @Column(name = "transaction_id")
    private Long transactionId;

    /**
     * 父节点sort
     */
    @Column(name = "node_parent_sort")
    private Long nodeParentSort;

    /**
     * 节点sort
     */
    @Column(name = "node_sort")
    private Long nodeSort;

    /**
     * 节点状态
     */
    @Column(name = "node_status")
    private Integer nodeStatus;

    /**
     * 节点类型
     */
    @Column(name = "node_type")
    private Integer nodeType;

    /**
     * 节点编码
     */
    @Column(name = "node_code")
    private String nodeCode;

    /**
     * 节点接口名称
     */
    @Column(name = "node_api_name")
    private String nodeApiName;

    /**
     * 节点接口应用
     */
    @Column(name = "node_api_application")
    private String nodeApiApplication;

    /**
     * 节点接口类型
     */
    @Column(name = "node_api_type")
    private Integer nodeApiType;

    /**
     * 接口版本
     */
    @Column(name = "node_api_version")
    private String nodeApiVersion;

    /**
     * 节点接口类名称
     */
    @Column(name = "node_api_class")
    private String nodeApiClass;

    /**
     * 节点接口方法名称
     */
    @Column(name = "node_api_method")
    private String nodeApiMethod;

    /**
     * 流程模板id
     */
    @Column(name = "process_template_id")
    private Long processTemplateId;

    /**
     * 流程模板详情id
     */
    @Column(name = "process_template_detail_id")
    private Long processTemplateDetailId;


    /**
     * 接入时间
     */
    @Column(name = "access_time")
    private Date accessTime;

    /**
     * Returns the held Date instance itself, so mutating the result also changes this node.
     */
    public Date getAccessTime() {
        return accessTime;
    }

    /**
     * Keeps the passed Date reference rather than a copy.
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

    public void setOverTransactionId(Long overTransactionId) {
        this.overTransactionId = overTransactionId;
    }

    public Long getOverTransactionId() {
        return overTransactionId;
    }

    /**
     * Long wrapper, so an absent transaction id stays null rather than turning into 0.
     */
    public void setTransactionId(Long transactionId) {
        this.transactionId = transactionId;
    }

    public Long getTransactionId() {
        return transactionId;
    }

    /**
     * Holds the parent node's sort value, not its row id; for example 2 here pairs with a node
     * whose nodeSort is 2.
     */
    public void setNodeParentSort(Long nodeParentSort) {
        this.nodeParentSort = nodeParentSort;
    }

    public Long getNodeParentSort() {
        return nodeParentSort;
    }

    /**
     * Sort value is a Long; uniqueness within a transaction is not enforced in this class.
     */
    public void setNodeSort(Long nodeSort) {
        this.nodeSort = nodeSort;
    }

    public Long getNodeSort() {
        return nodeSort;
    }

    /**
     * Raw Integer status code; no allowed values or transitions are checked here.
     */
    public void setNodeStatus(Integer nodeStatus) {
        this.nodeStatus = nodeStatus;
    }

    public Integer getNodeStatus() {
        return nodeStatus;
    }

    /**
     * Node type is kept as an Integer code whose meaning is not defined in this class.
     */
    public void setNodeType(Integer nodeType) {
        this.nodeType = nodeType;
    }

    public Integer getNodeType() {
        return nodeType;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeApiName(String nodeApiName) {
        this.nodeApiName = nodeApiName;
    }

    public String getNodeApiName() {
        return nodeApiName;
    }

    /**
     * Free text with no format check, stored exactly as given.
     */
    public void setNodeApiApplication(String nodeApiApplication) {
        this.nodeApiApplication = nodeApiApplication;
    }

    public String getNodeApiApplication() {
        return nodeApiApplication;
    }

    /**
     * Integer wrapper, so an unknown interface type stays null rather than 0.
     */
    public void setNodeApiType(Integer nodeApiType) {
        this.nodeApiType = nodeApiType;
    }

    public Integer getNodeApiType() {
        return nodeApiType;
    }

    public void setNodeApiVersion(String nodeApiVersion) {
        this.nodeApiVersion = nodeApiVersion;
    }

    public String getNodeApiVersion() {
        return nodeApiVersion;
    }

    /**
     * Stores a class name as plain text; nothing here loads the class or checks that it exists.
     */
    public void setNodeApiClass(String nodeApiClass) {
        this.nodeApiClass = nodeApiClass;
    }

    public String getNodeApiClass() {
        return nodeApiClass;
    }

    /**
     * Method name is kept as text alongside nodeApiClass; it is not resolved or validated here.
     */
    public void setNodeApiMethod(String nodeApiMethod) {
        this.nodeApiMethod = nodeApiMethod;
    }

    public String getNodeApiMethod() {
        return nodeApiMethod;
    }

    public void setProcessTemplateId(Long processTemplateId) {
        this.processTemplateId = processTemplateId;
    }

    public Long getProcessTemplateId() {
        return processTemplateId;
    }

    /**
     * Long wrapper for the template detail id; null is stored as is.
     */
    public void setProcessTemplateDetailId(Long processTemplateDetailId) {
        this.processTemplateDetailId = processTemplateDetailId;
    }

    public Long getProcessTemplateDetailId() {
        return processTemplateDetailId;
    }
}
