package com.brasanor.cube.center.source.biz.vo;

import com.brasanor.vo.BaseVo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 寻源策略仓库分组配置子规则计算结果对象
 */
@Data
@ApiModel(value = "SourceGroupRuleScoreResultVo", description = "寻源策略仓库分组配置子规则计算结果对象")
public class SourceGroupRuleScoreResultVo extends BaseVo {

    /**
     * 仓库分组dto
     */
    @ApiModelProperty(name = "clueWarehouseGroupTypeGroupVo", value = "仓库分组dto")
    private ClueWarehouseGroupTypeGroupVo clueWarehouseGroupTypeGroupVo;

    /**
     * 寻源策略仓库分组配置子规则计算结果分组对象集合（排序之后的，分值最高在最前）
     */
    @ApiModelProperty(name = "sourceGroupRuleScoreResultGroupVoList", value = "寻源策略仓库分组配置子规则计算结果分组对象集合（排序之后的，分值最高在最前）")
    private List<SourceGroupRuleScoreResultGroupVo> sourceGroupRuleScoreResultGroupVoList;
}
