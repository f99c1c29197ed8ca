/*
 * Response payload carrying the scalar settings of one sourcing strategy: identity, priority,
 * validity window, enable status and the rules for order splitting, batch age, single-warehouse
 * delivery, in-transit stock and blacklists. ClueActRespDto extends it with the lists the strategy
 * applies to. Most on/off switches are strings holding ENABLE or DISABLE, while
 * intransitStockStatus and itemBlackType are integer codes.
 */
package com.brasanor.cube.center.source.api.dto.response;

import com.brasanor.dto.BaseRespDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;

/**
 * com.brasanor.cube.center.source.api.dto.response.ClueRespDto
 * 寻源策略Eo对象
 */
@Getter
@Setter
@ApiModel(value="ClueRespDto", description="寻源策略Eo对象")
public class ClueRespDto extends BaseRespDto {

	@ApiModelProperty(name = "id", value = "")
    private Long id;

	/**
	 * Name, code and type are plain strings; no format or allowed values are fixed here.
	 */
	@ApiModelProperty(name = "clueName", value = "策略名")
	private String clueName;

	@ApiModelProperty(name = "clueCode", value = "策略编码")
	private String clueCode;

	@ApiModelProperty(name = "clueType", value = "策略类型")
	private String clueType;

	@ApiModelProperty(name = "cluePriorityLevel", value = "策略优先级")
	private Integer cluePriorityLevel;

	/**
	 * Together with clueEnableEndTime, this bounds the period in which the strategy is in effect.
	 */
	@ApiModelProperty(name = "clueEnableStartTime", value = "策略生效开始时间")
	private Date clueEnableStartTime;

	@ApiModelProperty(name = "clueEnableEndTime", value = "策略生效结束时间")
	private Date clueEnableEndTime;

	@ApiModelProperty(name = "clueEnableStatus", value = "策略启用状态")
	private String clueEnableStatus;

	/**
	 * Maximum number of split orders; read it together with clueDismantleEnable, which switches
	 * splitting on or off.
	 */
	@ApiModelProperty(name = "clueDismantleCount", value = "策略拆单最大数量")
	private Integer clueDismantleCount;

	@ApiModelProperty(name = "clueDismantleEnable", value = "策略拆单启用状态，ENABLE:启用、DISABLE:禁用")
	private String clueDismantleEnable;

	/**
	 * 是否开启旧批次
	 */
	@ApiModelProperty(name = "clueOldBatch", value = "是否开启旧批次 ENABLE:启用、DISABLE:禁用")
	private String clueOldBatch;

	/**
	 * 旧批次判定月份
	 */
	@ApiModelProperty(name = "clueOldBatchMonth", value = "旧批次月份")
	private Integer clueOldBatchMonth;

	/**
	 * 是否开启非旧批次
	 */
	@ApiModelProperty(name = "clueNotOldBatch", value = "是否开启非旧批次 ENABLE:启用、DISABLE:禁用")
	private String clueNotOldBatch;

	/**
	 * 非旧批次判定月份
	 */
	@ApiModelProperty(name = "clueNotOldBatchMonth", value = "非旧批次月份")
	private Integer clueNotOldBatchMonth;

	/**
	 * SKU单仓发货
	 */
	@ApiModelProperty(name = "singleWarehouseDelivery", value = "SKU单仓发货，ENABLE:启用、DISABLE:禁用")
	private String singleWarehouseDelivery;

	/**
	 * 在途可售数 0-关闭；1-开启
	 */
	@ApiModelProperty(name = "intransitStockStatus", value = "在途可售数 0-禁用；1-启用")
	private Integer intransitStockStatus;

	/**
	 * 商品黑名单类型 0未启用，1按批次尾号，2按指定批次
	 */
	@ApiModelProperty(name = "itemBlackType", value = "商品黑名单类型 0未启用，1按批次尾号，2按指定批次")
	private Integer itemBlackType;

	/**
	 * 仓库黑名单，ENABLE:启用、DISABLE:禁用
	 */
	@ApiModelProperty(name = "warehouseBlackList", value = "仓库黑名单，ENABLE:启用、DISABLE:禁用")
	private String warehouseBlackList;


}
