/*
 * Enumerates fourteen rule kinds for ranking or filtering warehouse groups, such as full stock,
 * distance, freight cost, threshold, supply range, batch, carrier and warehouse priority. Each
 * constant holds a code and a Chinese description. Static maps built from values() turn a stored
 * code back into a constant or its description.
 */
package com.brasanor.cube.center.source.api.constant;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

/*
 * 寻源线索组规则类型枚举
 */
public enum ClueWarehouseGroupRuleTypeEnum {
    /**
     * 仓库全足够的
     */
    WAREHOUSE_ENOUGH("WAREHOUSE_ENOUGH","仓库全足够的"),
    /**
     * 经纬度近的
     */
    LAT_NEAR("LAT_NEAR","经纬度近的"),
    /**
     * 运费成本低的
     */
    FREIGHT_CHEAP("FREIGHT_CHEAP","运费成本低的"),
    /**
     * 仓库阈值超的
     */
    WAREHOUSE_DELIVERY_THRESHOLD("WAREHOUSE_DELIVERY_THRESHOLD","仓库阈值超的"),
    /**
     * 仓库供货范围内的
     */
    WAREHOUSE_DELIVERY_RANGE("WAREHOUSE_DELIVERY_RANGE","仓库供货范围内的"),
    /**
     * 客户批次倒挂的
     */
    CUSTOMER_BATCH_REVERSE("CUSTOMER_BATCH_REVERSE","客户批次倒挂的"),
    /**
     * 指定发货仓优先
     */
    SPECIFY_DELIVERY_PRIORITY("SPECIFY_DELIVERY_PRIORITY","指定发货仓优先"),
    /**
     * 按仓库优先级排序
     */
    WAREHOUSE_PRIORITY("WAREHOUSE_PRIORITY","按仓库优先级排序"),
    /**
     * 满足指定承运商优先出
     */
    SPECIFY_SHIPMENT("SPECIFY_SHIPMENT","满足指定承运商优先出"),
    /**
     * 目标仓优先
     */
    TARGET_WAREHOUSE("TARGET_WAREHOUSE","目标仓优先"),
    /**
     * 总仓优先
     */
    TOTAL_WAREHOUSE("TOTAL_WAREHOUSE","总仓优先"),
    /**
     * 与目标仓同物理仓的逻辑仓优先出
     */
    TARGET_PHYSICS_WAREHOUSE("TARGET_PHYSICS_WAREHOUSE","与目标仓同物理仓的逻辑仓优先出"),
    /**
     * 与总仓同物理仓的逻辑仓优先出
     */
    TOTAL_PHYSICS_WAREHOUSE("TOTAL_PHYSICS_WAREHOUSE","与总仓同物理仓的逻辑仓优先出"),
    /**
     * 自定义物理仓优先级
     */
    DIY_PHYSICS_WAREHOUSE("DIY_PHYSICS_WAREHOUSE","自定义物理仓优先级"),
     /**
      * The trailing comma after the last constant is legal; this semicolon closes the constant
      * list.
      */
     ;

    /**
     * Each code equals its constant's name, which keeps it readable and unique.
     */
    public final String code;

    public final String desc;


    ClueWarehouseGroupRuleTypeEnum(String code ,String desc) {
        this.code = code;
        this.desc = desc;

    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * The maps are initialized after all constants exist. Collectors.toMap throws on a repeated
     * code, so adding a constant with a duplicate code breaks class loading.
     */
    public static final Map<String, ClueWarehouseGroupRuleTypeEnum> CODE_LOOKUP = Arrays.stream(ClueWarehouseGroupRuleTypeEnum.values()).collect(Collectors.toMap(thisEnum -> thisEnum.code,
            thisEnum -> thisEnum));

    /**
     * Lookup is by exact, case-sensitive code; "lat_near" or null returns null, not LAT_NEAR.
     */
    public static ClueWarehouseGroupRuleTypeEnum forCode(final String code)
    {
        return CODE_LOOKUP.get(code);
    }

    /**
     * This HashMap-backed map does not keep declaration order, so iterating it does not follow the
     * order the rules are declared in.
     */
    public static final Map<String, String> CODE_DESC_MAP = Arrays.stream(ClueWarehouseGroupRuleTypeEnum.values()).collect(Collectors.toMap(thisEnum -> thisEnum.code,
        thisEnum -> thisEnum.desc));

    /**
     * Gives every constant the same static map, not an entry for the receiver alone.
     */
    public Map<String, String> getCodeAndDesc() {
        return CODE_DESC_MAP;
    }
}
