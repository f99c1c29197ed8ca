/*
 * Maps one row of tt_transaction_retry_log onto a Java object through JPA @Table and @Column
 * annotations, one field per column with a plain setter and getter. The class holds no logic.
 * Status changes, timestamps and the node, node record and transaction ids are all set by callers,
 * and none of them is checked here. TransactionRetryLogMapper is the mapper typed to it.
 */
package com.brasanor.cube.center.track.dao.eo;

import com.brasanor.cube.framework.eo.CubeBaseEo;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Table;

@Table(name = "tt_transaction_retry_log")
public class TransactionRetryLogEo extends CubeBaseEo {

	/**
	 * 环境
	 */
	@Column(name = "env")
	private String env;

	/**
	 * 重试类型(1:单个重试,2：批量重试)
	 */
	@Column(name = "retry_type")
	private Integer retryType;

	/**
	 * 重试人员
	 */
	@Column(name = "retry_person")
	private String retryPerson;

	/**
	 * 重试申请时间
	 */
	@Column(name = "retry_apply_time")
	private Date retryApplyTime;

	/**
	 * 重试执行时间
	 */
	@Column(name = "retry_execute_time")
	private Date retryExecuteTime;

	/**
	 * 重试结束时间
	 */
	@Column(name = "retry_finnish_time")
	private Date retryFinnishTime;

	/**
	 * 重试状态(1:申请重试;2：正在重试；3：暂停重试;4：重试失败；5：重试成功)
	 */
	@Column(name = "retry_status")
	private Integer retryStatus;

	/**
	 * 服务节点所属应用级
	 */
	@Column(name = "node_api_application")
	private String nodeApiApplication;

	/**
	 * 节点ID
	 */
	@Column(name = "node_id")
	private Long nodeId;

	/**
	 * 节点记录id
	 */
	@Column(name = "node_record_id")
	private Long nodeRecordId;

	/**
	 * 事务id
	 */
	@Column(name = "transaction_id")
	private Long transactionId;

	public void setEnv(String env) {
		this.env = env;
	}

	public String getEnv() {
		return env;
	}

	/**
	 * Accepts any Integer or null. The two codes listed on the field are not enforced.
	 */
	public void setRetryType(Integer retryType) {
		this.retryType = retryType;
	}

	public Integer getRetryType() {
		return retryType;
	}

	public void setRetryPerson(String retryPerson) {
		this.retryPerson = retryPerson;
	}

	public String getRetryPerson() {
		return retryPerson;
	}

	/**
	 * The Date object is stored by reference, not copied, so changing it later also changes this
	 * entity. The same holds for the execute and finish times.
	 */
	public void setRetryApplyTime(Date retryApplyTime) {
		this.retryApplyTime = retryApplyTime;
	}

	public Date getRetryApplyTime() {
		return retryApplyTime;
	}

	public void setRetryExecuteTime(Date retryExecuteTime) {
		this.retryExecuteTime = retryExecuteTime;
	}

	public Date getRetryExecuteTime() {
		return retryExecuteTime;
	}

	/**
	 * No order among the apply, execute and finish times is checked here.
	 */
	public void setRetryFinnishTime(Date retryFinnishTime) {
		this.retryFinnishTime = retryFinnishTime;
	}

	public Date getRetryFinnishTime() {
		return retryFinnishTime;
	}

	/**
	 * Any status may be set at any time. No transition order between the listed codes is enforced
	 * in this class.
	 */
	public void setRetryStatus(Integer retryStatus) {
		this.retryStatus = retryStatus;
	}

	public Integer getRetryStatus() {
		return retryStatus;
	}

	public void setNodeApiApplication(String nodeApiApplication) {
		this.nodeApiApplication = nodeApiApplication;
	}

	public String getNodeApiApplication() {
		return nodeApiApplication;
	}

	public void setNodeId(Long nodeId) {
		this.nodeId = nodeId;
	}

	public Long getNodeId() {
		return nodeId;
	}

	public void setNodeRecordId(Long nodeRecordId) {
		this.nodeRecordId = nodeRecordId;
	}

	public Long getNodeRecordId() {
		return nodeRecordId;
	}

	public void setTransactionId(Long transactionId) {
		this.transactionId = transactionId;
	}

	public Long getTransactionId() {
		return transactionId;
	}

}
