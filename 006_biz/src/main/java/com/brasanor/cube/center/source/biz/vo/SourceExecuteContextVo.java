/*
 * Holds the shared state of one sourcing-order execution as a mutable Lombok @Data bean: the
 * original order, the items still to be sourced, the matched strategies, lookups for the strategy
 * being computed (warehouses, freight, thresholds, inventory), in-transit stock, blacklist hits
 * and the operation log. Lombok generates a getter and setter for every field, plus equals,
 * hashCode and toString. Code that shares one instance therefore reads whatever was set on it
 * earlier. Reference fields stay null until set, except the four string sets, which start empty.
 */
package com.brasanor.cube.center.source.biz.vo;

import com.brasanor.cube.center.source.api.dto.response.ClueActRespDto;
import com.brasanor.cube.center.source.api.dto.response.ClueWarehouseItemBlackListRespDto;
import com.brasanor.cube.center.source.api.dto.response.DismantleWhiteRespDto;
import com.brasanor.cube.center.source.api.dto.response.FreightCostRespDto;
import com.brasanor.cube.center.source.api.dto.response.OrderDetailRespDto;
import com.brasanor.cube.center.source.api.dto.response.OrderItemRespDto;
import com.brasanor.cube.center.source.api.dto.response.PhysicsWarehouseDisableRespDto;
import com.brasanor.cube.center.source.api.dto.response.SourceLogDetailRespDto;
import com.brasanor.cube.center.source.api.dto.response.WarehouseProvideGoodsRangeRespDto;
import com.brasanor.tcbj.api.dto.response.IntransitCargoRespDto;
import com.brasanor.vo.BaseVo;
import com.brasanor.yundt.cube.center.data.api.dto.DictDto;
import com.brasanor.yundt.cube.center.data.api.dto.response.PcpRegionRespDto;
import com.brasanor.yundt.cube.center.inventory.dto.response.cs.basics.CsInventoryBasicsQueryRespDto;
import com.brasanor.yundt.cube.center.inventory.dto.response.cs.warehouse.CsChannelWarehouseRespDto;
import com.brasanor.yundt.cube.center.inventory.dto.response.cs.warehouse.CsLogicWarehouseRespDto;
import com.brasanor.yundt.cube.center.inventory.share.api.dto.response.ChannelWarehouseRespDto;
import com.brasanor.yundt.cube.center.trade.api.dto.response.BizSaleOrderRespDto;
import com.yunxi.dg.base.center.report.dto.inventory.DgLogicInventoryDto;
import com.yunxi.dg.base.center.report.dto.inventory.DgLogicWarehouseDto;
import com.yunxi.dg.base.center.report.dto.inventory.DgPhysicsWarehouseDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>寻源单执行操作上下文vo</p>
 *
 */
@ApiModel(value = "SourceExecuteContextVo", description = "寻源单执行操作上下文vo")
@Data
public class SourceExecuteContextVo extends BaseVo {

    /**
     * Detail of the original sourcing order this context was built for.
     */
    @ApiModelProperty(name = "orderDetailRespDto", value = "原寻源单详情信息")
    private OrderDetailRespDto orderDetailRespDto;

    @ApiModelProperty(name = "dictDtoMap", value = "通用配置集合")
    private Map<String, DictDto> dictDtoMap;

    /**
     * Swagger documents this field under the name orderItemRespDtoList, but the Lombok accessors
     * follow the field name, getSurplusOrderItemRespDtoList and setSurplusOrderItemRespDtoList.
     */
    @ApiModelProperty(name = "orderItemRespDtoList", value = "剩余需要寻源的商品集合")
    private List<OrderItemRespDto> surplusOrderItemRespDtoList;

    @ApiModelProperty(name = "orderAddressPcpRegionRespDto", value = "订单收货地址区域信息")
    private Map<String, PcpRegionRespDto> orderAddressPcpRegionRespDtoMap;

    /**
     * A Set, so each strategy id appears once however many times it is added.
     */
    @ApiModelProperty(name = "matchClueIdSet", value = "匹配到的寻源策略id集合")
    private Set<Long> matchClueIdSet;

    @ApiModelProperty(name = "physicsWarehouseDisableRespDtoList", value = "全局禁用物理仓库集合")
    private List<PhysicsWarehouseDisableRespDto> physicsWarehouseDisableRespDtoList;

    @ApiModelProperty(name = "dismantleWhiteRespDtoList", value = "全局不拆单白名单集合")
    private List<DismantleWhiteRespDto> dismantleWhiteRespDtoList;

    /**
     * Typed as DgLogicInventoryDto even though the field and its description speak of a logic
     * warehouse detail; callers get this type from the accessor.
     */
    @ApiModelProperty(name = "defaultCsLogicWarehouseDetailRespDto", value = "关联单据的默认发货逻辑仓信息")
    private DgLogicInventoryDto defaultCsLogicWarehouseDetailRespDto;

    @ApiModelProperty(name = "csChannelWarehouseRespDto", value = "关联单据的渠道仓信息")
    private CsChannelWarehouseRespDto csChannelWarehouseRespDto;

    @ApiModelProperty(name = "clueActRespDtoList", value = "寻源流程匹配到的寻源策略集合")
    private List<ClueActRespDto> clueActRespDtoList;

    /**
     * Fields from here through currentWarehouseOutboundOrderVoMap each hold one value rather than
     * one per strategy. They can describe only one strategy at a time, the current or the last one
     * computed.
     */
    @ApiModelProperty(name = "currentClueActRespDto", value = "当前/最后执行计算的寻源策略")
    private ClueActRespDto currentClueActRespDto;

    @ApiModelProperty(name = "currentBeforeClueGroupTypePhysicsRespDtoList", value = "当前/最后执行寻源策略-寻源策略仓库分组分类前所有物理仓集合")
    private List<DgPhysicsWarehouseDto> currentBeforeClueGroupTypePhysicsRespDtoList;

    @ApiModelProperty(name = "currentFreightCostRespDtoList", value = "当前/最后执行寻源策略-运费成本配置集合")
    private List<FreightCostRespDto> currentFreightCostRespDtoList;

    @ApiModelProperty(name = "currentWarehouseProvideGoodsRangeRespDtoList", value = "当前/最后执行寻源策略-供货范围配置集合")
    private List<WarehouseProvideGoodsRangeRespDto> currentWarehouseProvideGoodsRangeRespDtoList;

    @ApiModelProperty(name = "currentCsWarehouseDeliveryThresholdVoMap", value = "当前/最后执行寻源策略-仓库发货阈值信息")
    private Map<String, WarehouseDeliveryThresholdVo> currentCsWarehouseDeliveryThresholdVoMap;

    @ApiModelProperty(name = "currentClueFilterCsRelWarehouseRespDtoList", value = "当前/最后执行寻源策略-禁用过滤后的逻辑仓集合")
    private List<DgLogicWarehouseDto> currentClueFilterCsRelWarehouseRespDtoList;

    /**
     * The annotation repeats the name on the preceding field. The generated accessors come from
     * the field name: getCsLogicWarehouseShipments and setCsLogicWarehouseShipments.
     */
    @ApiModelProperty(name = "currentClueFilterCsRelWarehouseRespDtoList", value = "当前/最后执行寻源策略-仓库物流商信息")
    private List<DgLogicWarehouseDto> csLogicWarehouseShipments;

    /**
     * Two-level lookup: map.get(warehouseId).get(sku) yields the list of inventory entries for
     * that SKU in that warehouse group; either level returns null when the key is absent.
     */
    @ApiModelProperty(name = "currentWarehouseGroupInventoryDtoMap", value = "当前/最后执行寻源策略-仓库分组剩余需匹配商品的库存信息，仓库id->商品sku->库存集合")
    private Map<Long, Map<String, List<WarehouseInventoryVo>>> currentWarehouseGroupInventoryDtoMap;

    /**
     * Same keys as currentWarehouseGroupInventoryDtoMap, but each SKU maps to a single
     * WarehouseInventoryVo that the annotation describes as the total quantity.
     */
    @ApiModelProperty(name = "currentWarehouseGroupTotalInventoryDtoMap", value = "当前/最后执行寻源策略-仓库分组剩余需匹配商品总库存信息，仓库id->商品sku->库存总数")
    private Map<Long, Map<String, WarehouseInventoryVo>> currentWarehouseGroupTotalInventoryDtoMap;

    @ApiModelProperty(name = "currentCsWarehouseAddressRespDtoMap", value = "当前/最后执行寻源策略-仓库分组物理仓库地址信息")
    private Map<String, WarehouseAddressVo> currentCsPhysicsWarehouseAddressVoMap;

    @ApiModelProperty(name = "currentWarehouseOutboundOrderVoMap", value = "当前/最后执行寻源策略-逻辑仓对应物理仓发货单量")
    private Map<String, WarehouseOutboundOrderVo> currentWarehouseOutboundOrderVoMap;

    @ApiModelProperty(name = "sourceLogDetailRespDtoList", value = "寻源操作日志集合")
    private List<SourceLogDetailRespDto> sourceLogDetailRespDtoList;

    @ApiModelProperty(name = "preBizSaleOrderRespDto", value = "当前寻源订单关联的客户上一个已发货内部销售订单信息")
    private BizSaleOrderRespDto preBizSaleOrderRespDto;

    @ApiModelProperty(name = "rdcLogicWarehousePageRespDtoList", value = "指定RDC下的逻辑仓集合")
    private List<CsLogicWarehouseRespDto> rdcLogicWarehousePageRespDtoList;

    @ApiModelProperty(name = "shareChannelWarehouseRespDto", value = "关联单据的渠道仓信息")
    private ChannelWarehouseRespDto shareChannelWarehouseRespDto;

    /**
     * This set and the three below start as empty HashSets, so the getter returns a usable set
     * unless a setter replaced it with null. Elements can be added without a null check, and
     * duplicate codes collapse.
     */
    @ApiModelProperty(name = "currentTargePhysicsRespDtoSet", value = "目标物理仓集合")
    private Set<String> currentTargePhysicsRespDtoSet = new HashSet<>();

    @ApiModelProperty(name = "currentTotalPhysicsRespDtoSet", value = "总仓物理仓集合")
    private Set<String> currentTotalPhysicsRespDtoSet = new HashSet<>();

    @ApiModelProperty(name = "currentZtLogicCodeSet", value = "在途类型逻辑仓集合")
    private Set<String> currentZtLogicCodeSet = new HashSet<>();

    @ApiModelProperty(name = "currentChannelZtLogicCodeSet", value = "渠道仓下关联的在途类型逻辑仓集合")
    private Set<String> currentChannelZtLogicCodeSet = new HashSet<>();

    /**
     * Annotated as in-transit sellable stock before negative logic-warehouse quantities are
     * deducted; ztCargoRespDtoList below holds the figures after that deduction, in a different
     * element type.
     */
    @ApiModelProperty(name = "intransitCargoRespDtoList", value = "逻辑仓对应的在途可售库存(逻辑仓负数未扣减)")
    private List<IntransitCargoRespDto> intransitCargoRespDtoList;

    @ApiModelProperty(name = "ztCargoRespDtoList", value = "逻辑仓对应的在途可售库存(逻辑仓负数扣减后)")
    private List<WarehouseInventoryVo> ztCargoRespDtoList;

    /**
     * Primitive boolean, so it is false until set. Lombok names the getter isZtStatusFlag rather
     * than getZtStatusFlag.
     */
    @ApiModelProperty(name = "ztStatusFlag", value = "在途可售状态 false 禁用，true启用")
    private boolean ztStatusFlag = false;

    /**
     * Keyed by a string and mapping to a list of inventory query results, which the annotation
     * describes as available stock per logic-warehouse SKU.
     */
    @ApiModelProperty(name = "logicWarehouseStockMap", value = "逻辑仓sku的可用库存")
    private Map<String, List<CsInventoryBasicsQueryRespDto>> logicWarehouseStockMap;

    @ApiModelProperty(name = "ztWarehouseStockMap", value = "在途仓sku的可用库存")
    private Map<String, List<WarehouseInventoryVo>> ztWarehouseStockMap;

    /**
     * Primitive boolean defaulting to false, with the getter isHitItemBlackFlag. It is separate
     * from hitClueItemBlacklist, so the flag and the list are set on their own and either can
     * change without the other.
     */
    @ApiModelProperty(name = "hitItemBlackFlag", value = "是否命中商品黑名单 false 否，true是")
    private boolean hitItemBlackFlag = false;

    @ApiModelProperty(name = "hitClueItemBlacklist", value = "命中的商品黑名单信息")
    private List<ClueWarehouseItemBlackListRespDto> hitClueItemBlacklist;

}
