/*
 * Holds one step of a source-log trail for API responses: the parent log id, a step type code, a
 * display result, the raw step data as a JSON string, a timestamp, a sort position and an optional
 * linked clue id. The accessors are written by hand with no checks or conversion. Each getter
 * returns exactly what its setter last stored, or null if the setter was never called.
 */
package com.brasanor.cube.center.source.api.dto.response;

import com.brasanor.dto.BaseRespDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

/**
 * <p>
 * 寻源日志详情Eo对象
 * </p>
 */
@ApiModel(value="SourceLogDetailRespDto", description="寻源日志详情Eo对象")
public class SourceLogDetailRespDto extends BaseRespDto {

    @ApiModelProperty(name = "id", value = "")
    private Long id;

    @ApiModelProperty(name = "sgFindLogId", value = "寻源日志id")
    private Long sgFindLogId;

    /**
     * sgFindOptType is a plain String, so the codes listed in the annotation only document the
     * field. Swagger annotations do not validate, and any string, including null, is accepted.
     */
    @ApiModelProperty(name = "sgFindOptType", value = "寻源操作类型，HIT_CLUE:命中寻源策略、CAL_WAREHOUSE_GROUP:计算仓库分组、CAL_WAREHOUSE_GROUP_SON_RULE:计算组内仓库得分、MATCH_ITEM_GROUP:按分组匹配商品、MATCH_WAREHOUSE:匹配仓库、SOURCE_END:寻源结束")
    private String sgFindOptType;

    @ApiModelProperty(name = "sgFindOptResult", value = "寻源操作结果展示")
    private String sgFindOptResult;

    @ApiModelProperty(name = "sgFindOptTime", value = "寻源操作时间")
    private Date sgFindOptTime;

    /**
     * sgFindOptData keeps the JSON as text, and nothing here parses or checks it, so callers
     * decode it themselves.
     */
    @ApiModelProperty(name = "sgFindOptData", value = "寻源操作源数据json串")
    private String sgFindOptData;

    @ApiModelProperty(name = "sgFindOptSort", value = "寻源操作排序")
    private Integer sgFindOptSort;

    @ApiModelProperty(name = "linkClueId", value = "关联寻源策略id")
    private Long linkClueId;

    public void setId(Long id) {
         this.id=id;
    }
         
    public Long getId() {
         return id;
    }
    
    public void setSgFindLogId(Long sgFindLogId) {
         this.sgFindLogId=sgFindLogId;
    }
         
    public Long getSgFindLogId() {
         return sgFindLogId;
    }
    
    public void setSgFindOptType(String sgFindOptType) {
         this.sgFindOptType=sgFindOptType;
    }
         
    public String getSgFindOptType() {
         return sgFindOptType;
    }
    
    public void setSgFindOptResult(String sgFindOptResult) {
         this.sgFindOptResult=sgFindOptResult;
    }
         
    public String getSgFindOptResult() {
         return sgFindOptResult;
    }
    
    /**
     * The Date passed in is stored as that same object, and the getter hands back that same
     * instance. Changing the Date elsewhere therefore changes this record.
     */
    public void setSgFindOptTime(Date sgFindOptTime) {
         this.sgFindOptTime=sgFindOptTime;
    }
         
    public Date getSgFindOptTime() {
         return sgFindOptTime;
    }
    
    public void setSgFindOptData(String sgFindOptData) {
         this.sgFindOptData=sgFindOptData;
    }
         
    public String getSgFindOptData() {
         return sgFindOptData;
    }
    
    public void setSgFindOptSort(Integer sgFindOptSort) {
         this.sgFindOptSort=sgFindOptSort;
    }
         
    public Integer getSgFindOptSort() {
         return sgFindOptSort;
    }
    
    public void setLinkClueId(Long linkClueId) {
         this.linkClueId=linkClueId;
    }
         
    public Long getLinkClueId() {
         return linkClueId;
    }
    

}
