/*
 * Maps one row of tt_transaction_process_template onto a Java object through JPA @Table and
 * @Column annotations. There is a plain setter and getter per column and no validation, so every
 * value, null included, is stored and returned as given.
 */
package com.brasanor.cube.center.track.dao.eo;

import com.brasanor.cube.framework.eo.CubeBaseEo;

import javax.persistence.Column;
import javax.persistence.Table;

@Table(name = "tt_transaction_process_template")
public class TransactionProcessTemplateEo extends CubeBaseEo {

	/**
	 * 环境
	 */
	@Column(name = "env")
	private String env;

	/**
	 * 处理模板名称
	 */
	@Column(name = "process_template_name")
	private String processTemplateName;

	/**
	 * 类型组
	 */
	@Column(name = "transaction_group")
	private String transactionGroup;

	/**
	 * 类型code
	 */
	@Column(name = "transaction_code")
	private String transactionCode;

	/**
	 * 类型名称
	 */
	@Column(name = "transaction_name")
	private String transactionName;

	public void setEnv(String env) {
		this.env = env;
	}

	public String getEnv() {
		return env;
	}

	public void setProcessTemplateName(String processTemplateName) {
		this.processTemplateName = processTemplateName;
	}

	public String getProcessTemplateName() {
		return processTemplateName;
	}

	/**
	 * Group and code are separate fields, and setting one never changes the other.
	 */
	public void setTransactionGroup(String transactionGroup) {
		this.transactionGroup = transactionGroup;
	}

	public String getTransactionGroup() {
		return transactionGroup;
	}

	/**
	 * No format or uniqueness rule on the code is checked in this class.
	 */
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

}
