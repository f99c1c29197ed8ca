/*
 * Maps one row of table tt_transaction_process_template_detail onto a Java object through JPA
 * annotations. Each private field carries the @Column name it is read from and written to, and
 * each has a plain setter and getter with no checks or side effects.
 * TransactionProcessTemplateDetailMapper is typed to this class. Every field is a boxed type or
 * String, so any getter may return null.
 */
package com.brasanor.cube.center.track.dao.eo;

import com.brasanor.cube.framework.eo.CubeBaseEo;

import javax.persistence.Column;
import javax.persistence.Table;

@Table(name = "tt_transaction_process_template_detail")
public class TransactionProcessTemplateDetailEo extends CubeBaseEo {

	/**
	 * 环境
	 */
	@Column(name = "env")
	private String env;

	/**
	 * 流程模板配置id
	 */
	@Column(name = "process_template_id")
	private Long processTemplateId;

	/**
	 * 节点父级顺序
	 */
	@Column(name = "node_parent_sort")
	private Long nodeParentSort;

	/**
	 * 节点顺序
	 */
	@Column(name = "node_sort")
	private Long nodeSort;

	/**
	 * 节点类型(1：主节点,2:子节点)
	 */
	@Column(name = "node_type")
	private Integer nodeType;

	/**
	 * 节点编码
	 */
	@Column(name = "node_code")
	private String nodeCode;

	/**
	 * 节点服务名称
	 */
	@Column(name = "node_api_name")
	private String nodeApiName;

	/**
	 * 服务节点所属应用级
	 */
	@Column(name = "node_api_application")
	private String nodeApiApplication;

	/**
	 * 服务节点类型dubbo;http等
	 */
	@Column(name = "node_api_type")
	private Integer nodeApiType;

	/**
	 * 服务节点版本
	 */
	@Column(name = "node_api_version")
	private String nodeApiVersion;

	/**
	 * 服务节点所属类
	 */
	@Column(name = "node_api_class")
	private String nodeApiClass;

	/**
	 * 服务节点服务方法
	 */
	@Column(name = "node_api_method")
	private String nodeApiMethod;

	public void setEnv(String env) {
		this.env = env;
	}

	public String getEnv() {
		return env;
	}

	/**
	 * Any Long is kept, including null. Nothing here checks that a template with this id exists.
	 */
	public void setProcessTemplateId(Long processTemplateId) {
		this.processTemplateId = processTemplateId;
	}

	public Long getProcessTemplateId() {
		return processTemplateId;
	}

	/**
	 * The value is stored as given. No check ties it to the nodeSort of another row, so parent and
	 * child ordering stays consistent only if callers keep it so.
	 */
	public void setNodeParentSort(Long nodeParentSort) {
		this.nodeParentSort = nodeParentSort;
	}

	public Long getNodeParentSort() {
		return nodeParentSort;
	}

	public void setNodeSort(Long nodeSort) {
		this.nodeSort = nodeSort;
	}

	public Long getNodeSort() {
		return nodeSort;
	}

	/**
	 * Accepts any Integer or null. The two codes listed on the field are not enforced here.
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

	public void setNodeApiApplication(String nodeApiApplication) {
		this.nodeApiApplication = nodeApiApplication;
	}

	public String getNodeApiApplication() {
		return nodeApiApplication;
	}

	/**
	 * As with nodeType, any Integer is kept unchanged, with no check against the kinds named on
	 * the field.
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

	public void setNodeApiClass(String nodeApiClass) {
		this.nodeApiClass = nodeApiClass;
	}

	public String getNodeApiClass() {
		return nodeApiClass;
	}

	public void setNodeApiMethod(String nodeApiMethod) {
		this.nodeApiMethod = nodeApiMethod;
	}

	public String getNodeApiMethod() {
		return nodeApiMethod;
	}

}
