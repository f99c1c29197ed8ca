package com.brasanor.cube.center.source.biz.vo;

import com.brasanor.yundt.cube.center.data.api.dto.response.PcpRegionRespDto;
import com.brasanor.yundt.cube.center.inventory.dto.response.cs.warehouse.CsWarehouseAddressRespDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 仓库收货地址辅助vo
 */
@Data
@ApiModel(value = "WarehouseAddressVo", description = "仓库收货地址辅助vo")
public class WarehouseAddressVo extends CsWarehouseAddressRespDto {

    /**
     * 地区经纬度信息
     */
    @ApiModelProperty(name = "pcpRegionRespDto", value = "地区经纬度信息")
    private PcpRegionRespDto pcpRegionRespDto;


}
