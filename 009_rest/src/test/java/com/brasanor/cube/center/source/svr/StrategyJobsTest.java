package com.brasanor.cube.center.source.svr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

/**
 * Jobs 1 and 2: sourcing strategies (a whole strategy and its parts) and distribution strategies, over HTTP.
 */
class StrategyJobsTest extends SourceCenterTestBase {

    @Test
    void wholeStrategyIsAddedCopiedModifiedEnabledAndDeleted() {
        long channel = nextChannel();
        JSONObject add = strategy("电商策略", 1, channel, list(group("TARGET", 1, rule("WAREHOUSE_ENOUGH", 100)),
                group("OTHER", 2, rule("WAREHOUSE_ENOUGH", 60), rule("LAT_NEAR", 40))));
        add.put("clueDeliveryWarehouseBlackReqDtoList", list(obj("warehouseId", 13, "warehouseCode", "L-GZ")));
        add.put("clueItemBlacklist", list(obj("skuCode", "SKU-C", "batchNo", "20240101", "receiveCityCodeList", list(obj("code", "320500")))));
        ((JSONObject) add.getJSONArray("clueWarehouseGroupActReqDtoList").get(1)).getJSONArray("clueWarehouseGroupRuleReqDtoList").getJSONObject(1)
                .put("clueWarehouseGroupRuleDeliveryReqDtoList", list(obj("warehouseId", 11, "warehouseCode", "L-SH", "deliveryWarehousePriorityLevel", 1)));
        Long id = id(post("/v1/source/clue/opt/add", add));

        JSONObject detail = ok(get("/v1/source/clue/detail/" + id)).getJSONObject("data");
        assertEquals("SELECT_HIT_CHANNEL_" + channel, detail.getJSONArray("suitChannelList").getJSONObject(0).getString("sgSuitMatchCode"));
        assertEquals("ALL_HIT_CUSTOMER_ALL", detail.getJSONArray("suitCustomerList").getJSONObject(0).getString("sgSuitMatchCode"));
        assertEquals(2, detail.getJSONArray("clueWarehouseGroupActRespDtoList").size());
        assertEquals(1, detail.getJSONArray("clueDeliveryWarehouseBlackRespDto").size());
        assertEquals(1, detail.getJSONArray("clueItemBlacklist").size());
        assertEquals(1, ok(get("/v1/source/clue/page?filter=" + filter(obj("clueName", "电商策略", "id", id)) + "&pageNum=1&pageSize=10"))
                .getJSONObject("data").getIntValue("total"));

        Long copy = id(post("/v1/source/clue/opt/copy/" + id, null));
        assertNotEquals(id, copy);
        assertEquals("电商策略", ok(get("/v1/source/clue/" + copy)).getJSONObject("data").getString("clueName"));

        JSONObject modify = obj("id", id, "clueName", "电商策略-改", "cluePriorityLevel", 2,
                "suitChannelList", obj("add", list(obj("sgSuitType", "HIT_CHANNEL", "sgSuitSelectType", "SELECT", "sgSuitKey", "9" + channel))),
                "clueWarehouseGroupActReqDtoList", obj("add", list(obj("warehouseGroupName", "全仓", "warehouseGroupType", "OTHER",
                        "warehouseGroupPriorityLevel", 1, "enableStatus", "ENABLE",
                        "clueWarehouseGroupRuleReqDtoList", obj("add", list(rule("WAREHOUSE_ENOUGH", 100)))))));
        ok(post("/v1/source/clue/opt/modify", modify));
        detail = ok(get("/v1/source/clue/detail/" + id)).getJSONObject("data");
        assertEquals("电商策略-改", detail.getString("clueName"));
        assertEquals("SELECT_HIT_CHANNEL_9" + channel, detail.getJSONArray("suitChannelList").getJSONObject(0).getString("sgSuitMatchCode"));
        assertEquals(1, detail.getJSONArray("clueWarehouseGroupActRespDtoList").size());

        ok(post("/v1/source/clue/opt/open/DISABLE/" + id + "/", null));
        assertEquals("DISABLE", ok(get("/v1/source/clue/" + id)).getJSONObject("data").getString("clueEnableStatus"));
        ok(post("/v1/source/clue/opt/open/ENABLE/" + id + "/", null));
        assertEquals("ENABLE", ok(get("/v1/source/clue/" + id)).getJSONObject("data").getString("clueEnableStatus"));

        ok(post("/v1/source/clue/opt/delete/", list(id, copy)));
        assertEquals(Integer.valueOf(2), jdbc.queryForObject("select sum(dr) from sg_clue where id in (?, ?)", Integer.class, id, copy));

        // 策略优先级必填
        add.remove("cluePriorityLevel");
        refused(post("/v1/source/clue/opt/add", add), "策略优先级");
    }
}
