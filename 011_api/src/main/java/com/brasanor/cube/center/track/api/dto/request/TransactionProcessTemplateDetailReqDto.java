/*
 * Request payload for one row of a process template. It holds the template it belongs to, the
 * node's parent sort and sort, and its type, code and called interface. It carries only the static
 * definition, with no status, transaction ids or time. Its field names and types match the
 * node-definition fields of TransactionNodeReqDto. Each property is a plain getter and setter pair
 * that stores values unchecked, so unset properties are null.
 */
package com.brasanor.cube.center.track.api.dto.request;

import com.brasanor.dto.RequestDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 事务流程模板明细表Dto对象
 *
 */
@ApiModel(value="TransactionProcessTemplateDetailReqDto", description="事务流程模板明细表Eo对象")
public class TransactionProcessTemplateDetailReqDto extends RequestDto {
	/**
     * 事务流程模板明细id
     */
    @ApiModelProperty(name = "id", value = "事务流程模板明细id")
    private Long id;
    public void setId(Long id){
        this.id = id;
    }
    public Long getId (){
        return this.id;
    }
    /**
     * 运行环境
     */
    @ApiModelProperty(name = "env", value = "运行环境")
    private String env;
    public void setEnv(String env){
        this.env = env;
    }
    public String getEnv(){
        return this.env;
    }
    /**
     * 流程模板id
     */
    @ApiModelProperty(name = "processTemplateId", value = "流程模板id")
    private Long processTemplateId;
    /**
     * Links the detail to its template by id only. Nothing here checks that the template exists or
     * that env agrees with it.
     */
    public void setProcessTemplateId(Long processTemplateId){
        this.processTemplateId = processTemplateId;
    }
    public Long getProcessTemplateId(){
        return this.processTemplateId;
    }
    /**
     * 节点父级排序
     */
    @ApiModelProperty(name = "nodeParentSort", value = "节点父级排序")
    private Long nodeParentSort;
    /**
     * Both sort values are stored as given and never compared, so a detail's parent link and its
     * order among siblings rely on callers keeping them consistent.
     */
    public void setNodeParentSort(Long nodeParentSort){
        this.nodeParentSort = nodeParentSort;
    }
    public Long getNodeParentSort(){
        return this.nodeParentSort;
    }
    /**
     * 节点排序
     */
    @ApiModelProperty(name = "nodeSort", value = "节点排序")
    private Long nodeSort;
    public void setNodeSort(Long nodeSort){
        this.nodeSort = nodeSort;
    }
    public Long getNodeSort(){
        return this.nodeSort;
    }
    /**
     * 节点类型（1：N_GATE、2：N_POINT）
     */
    @ApiModelProperty(name = "nodeType", value = "节点类型（1：N_GATE、2：N_POINT）")
    private Integer nodeType;
    /**
     * Any Integer, null included, is stored, although only 1 and 2 are listed as node types.
     */
    public void setNodeType(Integer nodeType){
        this.nodeType = nodeType;
    }
    public Integer getNodeType(){
        return this.nodeType;
    }
    /**
     * 节点编码（格式：应用名_接口类_方法名_接口版本号）
     */
    @ApiModelProperty(name = "nodeCode", value = "节点编码（格式：应用名_接口类_方法名_接口版本号）")
    private String nodeCode;
    /**
     * Kept apart from the application, class, method and version fields and never derived from
     * them, so editing one of those leaves nodeCode as it was.
     */
    public void setNodeCode(String nodeCode){
        this.nodeCode = nodeCode;
    }
    public String getNodeCode(){
        return this.nodeCode;
    }
    /**
     * 节点接口名称
     */
    @ApiModelProperty(name = "nodeApiName", value = "节点接口名称")
    private String nodeApiName;
    public void setNodeApiName(String nodeApiName){
        this.nodeApiName = nodeApiName;
    }
    public String getNodeApiName(){
        return this.nodeApiName;
    }
    /**
     * 节点接口应用名
     */
    @ApiModelProperty(name = "nodeApiApplication", value = "节点接口应用名")
    private String nodeApiApplication;
    /**
     * The application name is the first segment of the stated nodeCode format, but setting it here
     * does not update nodeCode.
     */
    public void setNodeApiApplication(String nodeApiApplication){
        this.nodeApiApplication = nodeApiApplication;
    }
    public String getNodeApiApplication(){
        return this.nodeApiApplication;
    }
    /**
     * 节点接口类型（1：REST、2：MQ、3：SCHEDULE、4：HTTP、5：SQL、6：REDIS等）
     */
    @ApiModelProperty(name = "nodeApiType", value = "节点接口类型（1：REST、2：MQ、3：SCHEDULE、4：HTTP、5：SQL、6：REDIS等）")
    private Integer nodeApiType;
    /**
     * Stores any Integer. The listed codes end in an open list, so values past 6 are not rejected.
     */
    public void setNodeApiType(Integer nodeApiType){
        this.nodeApiType = nodeApiType;
    }
    public Integer getNodeApiType(){
        return this.nodeApiType;
    }
    /**
     * 节点接口版本号
     */
    @ApiModelProperty(name = "nodeApiVersion", value = "节点接口版本号")
    private String nodeApiVersion;
    public void setNodeApiVersion(String nodeApiVersion){
        this.nodeApiVersion = nodeApiVersion;
    }
    public String getNodeApiVersion(){
        return this.nodeApiVersion;
    }
    /**
     * 节点接口类
     */
    @ApiModelProperty(name = "nodeApiClass", value = "节点接口类")
    private String nodeApiClass;
    public void setNodeApiClass(String nodeApiClass){
        this.nodeApiClass = nodeApiClass;
    }
    public String getNodeApiClass(){
        return this.nodeApiClass;
    }
    /**
     * 节点接口方法
     */
    @ApiModelProperty(name = "nodeApiMethod", value = "节点接口方法")
    private String nodeApiMethod;
    public void setNodeApiMethod(String nodeApiMethod){
        this.nodeApiMethod = nodeApiMethod;
    }
    public String getNodeApiMethod(){
        return this.nodeApiMethod;
    }
}
