/*
 * Exercises sourcing strategies and distribution strategies through their HTTP endpoints, all
 * inherited from the shared test base. One test sends a whole strategy with its children, then
 * reads, copies, modifies, toggles and deletes it. Another keeps each strategy part through its
 * own add, modify, read, page and remove endpoints. The third checks that a distribution strategy
 * is matched to an order by priority and enable state. Deletes are checked in the database through
 * the dr column, which the deleted rows set to 1 instead of being removed.
 */
package com.brasanor.cube.center.source.svr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

/**
 * Jobs 1 and 2: sourcing strategies (a whole strategy and its parts) and distribution strategies, over HTTP.
 */
class StrategyJobsTest extends SourceCenterTestBase {

    /**
     * Runs the full lifecycle of one strategy built from two warehouse groups, one with a single
     * rule and one with two rules.
     */
    @Test
    void wholeStrategyIsAddedCopiedModifiedEnabledAndDeleted() {
        long channel = nextChannel();
        // The channel suit is keyed by this run's channel, so the stored match code can be
        // predicted.
        JSONObject add = strategy("电商策略", 1, channel, list(group("TARGET", 1, rule("WAREHOUSE_ENOUGH", 100)),
                group("OTHER", 2, rule("WAREHOUSE_ENOUGH", 60), rule("LAT_NEAR", 40))));
        // Adds one warehouse blacklist row and one item blacklist row, and the detail must show
        // exactly one of each.
        add.put("clueDeliveryWarehouseBlackReqDtoList", list(obj("warehouseId", 13, "warehouseCode", "L-GZ")));
        add.put("clueItemBlacklist", list(obj("skuCode", "SKU-C", "batchNo", "20240101", "receiveCityCodeList", list(obj("code", "320500")))));
        ((JSONObject) add.getJSONArray("clueWarehouseGroupActReqDtoList").get(1)).getJSONArray("clueWarehouseGroupRuleReqDtoList").getJSONObject(1)
                .put("clueWarehouseGroupRuleDeliveryReqDtoList", list(obj("warehouseId", 11, "warehouseCode", "L-SH", "deliveryWarehousePriorityLevel", 1)));
        // Before posting, a delivery warehouse list was attached to the second rule of the second
        // group.
        Long id = id(post("/v1/source/clue/opt/add", add));

        JSONObject detail = ok(get("/v1/source/clue/detail/" + id)).getJSONObject("data");
        // The match code joins select type, suit type and key; channel 7 gives
        // SELECT_HIT_CHANNEL_7, and a customer suit of type ALL gives ALL_HIT_CUSTOMER_ALL.
        assertEquals("SELECT_HIT_CHANNEL_" + channel, detail.getJSONArray("suitChannelList").getJSONObject(0).getString("sgSuitMatchCode"));
        assertEquals("ALL_HIT_CUSTOMER_ALL", detail.getJSONArray("suitCustomerList").getJSONObject(0).getString("sgSuitMatchCode"));
        assertEquals(2, detail.getJSONArray("clueWarehouseGroupActRespDtoList").size());
        assertEquals(1, detail.getJSONArray("clueDeliveryWarehouseBlackRespDto").size());
        assertEquals(1, detail.getJSONArray("clueItemBlacklist").size());
        // Paging with both name and id must find exactly the one strategy just added.
        assertEquals(1, total("/v1/source/clue/", obj("clueName", "电商策略", "id", id)));

        // The copy gets a new id but keeps the strategy name.
        Long copy = id(post("/v1/source/clue/opt/copy/" + id, null));
        assertNotEquals(id, copy);
        assertEquals("电商策略", ok(get("/v1/source/clue/" + copy)).getJSONObject("data").getString("clueName"));

        // Child lists are sent wrapped as add lists. After the modify the channel key is 9
        // followed by the channel, and only one group remains, so the existing children are not
        // kept alongside the new ones.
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

        // Toggles the strategy through disable and then enable, reading the stored status after
        // each step.
        ok(post("/v1/source/clue/opt/open/DISABLE/" + id + "/", null));
        assertEquals("DISABLE", ok(get("/v1/source/clue/" + id)).getJSONObject("data").getString("clueEnableStatus"));
        ok(post("/v1/source/clue/opt/open/ENABLE/" + id + "/", null));
        assertEquals("ENABLE", ok(get("/v1/source/clue/" + id)).getJSONObject("data").getString("clueEnableStatus"));

        ok(post("/v1/source/clue/opt/delete/", list(id, copy)));
        // The sum of 2 over both ids shows that the original and the copy were each marked deleted
        // once.
        assertEquals(Integer.valueOf(2), jdbc.queryForObject("select sum(dr) from sg_clue where id in (?, ?)", Integer.class, id, copy));

        // 策略优先级必填
        add.remove("cluePriorityLevel");
        // The body already created a strategy earlier, so the only thing that differs now is the
        // missing field.
        refused(post("/v1/source/clue/opt/add", add), "策略优先级");
    }

    /**
     * Uses the plain single-row endpoints rather than the whole-strategy operations.
     */
    @Test
    void strategyPartsAreKeptOneByOne() {
        // The parent strategy is created disabled with priority 5, then changed to 6.
        Long clueId = id(post("/v1/source/clue/", obj("clueName", "手工策略", "cluePriorityLevel", 5, "clueEnableStatus", "DISABLE")));
        ok(put("/v1/source/clue/", obj("id", clueId, "cluePriorityLevel", 6)));
        assertEquals(6, ok(get("/v1/source/clue/" + clueId)).getJSONObject("data").getIntValue("cluePriorityLevel"));

        // Each row gives a part's endpoint, a field to set, and its first value.
        String[][] parts = {
                {"/v1/source/clue/suit/attribute/", "sgSuitType", "HIT_CUSTOMER"},
                {"/v1/source/clue/warehouse/group/", "warehouseGroupType", "TOTAL"},
                {"/v1/source/clue/warehouse/group/rule", "ruleTypeCode", "LAT_NEAR"},
                {"/v1/source/clue/warehouse/group/rule/delivery", "warehouseCode", "L-SH"},
                {"/v1/source/clue/delivery_warehouse/black", "warehouseCode", "L-GZ"}};
        for (String[] part : parts) {
            JSONObject row = obj("sgClueId", clueId, part[1], part[2]);
            // Each part row is tied to the strategy through sgClueId, and the modify step writes
            // the value with -2 appended, for example HIT_CUSTOMER becomes HIT_CUSTOMER-2.
            addModifyReadPageRemove(part[0], obj("sgClueId", clueId), part[1], part[2] + "-2", row, row);
        }
        ok(delete("/v1/source/clue/" + clueId + "?instanceId=1"));
        // A dr of 1 shows the single delete marked the row instead of removing it.
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("select dr from sg_clue where id = ?", Integer.class, clueId));
    }

    /**
     * Checks that the suitable strategy for an order is the enabled one with the lowest priority
     * level that matches.
     */
    @Test
    void distributionStrategyIsKeptAndFoundForAnOrder() {
        // A unique number per run serves as customer id, so only strategies from this run match
        // the order.
        long customer = nextChannel();
        JSONObject add = obj("clueName", "分销策略" + customer, "cluePriorityLevel", 2, "clueEnableStatus", "ENABLE",
                "clueEnableStartTime", "2024-01-01", "clueEnableEndTime", "2099-12-31",
                "suitCustomerList", list(obj("sgSuitType", "HIT_CUSTOMER", "sgSuitSelectType", "SELECT", "sgSuitKey", String.valueOf(customer))),
                "suitOrderTypeList", list(all("HIT_ORDER_TYPE")), "suitOrganizationList", list(all("HIT_ORGANIZATION")));
        Long low = id(post("/v1/source/distributionClue/opt/add", add));
        add.put("clueName", "分销策略高" + customer);
        add.put("cluePriorityLevel", 1);
        // The second strategy reuses the body with priority level 1, and the two must get
        // different codes.
        Long high = id(post("/v1/source/distributionClue/opt/add", add));
        assertNotEquals(ok(get("/v1/source/distributionClue/" + low)).getJSONObject("data").getString("clueCode"),
                ok(get("/v1/source/distributionClue/" + high)).getJSONObject("data").getString("clueCode"));

        JSONObject byOrder = obj("orderType", "SALE", "customerId", customer, "organizationId", 100);
        // Both strategies match the order, and the one with level 1 is returned over the one with
        // level 2.
        assertEquals(high, ok(post("/v1/source/distributionClue/querySuitClueByOrder", byOrder)).getJSONObject("data").getLong("id"));
        JSONObject detail = ok(get("/v1/source/distributionClue/detail/" + low)).getJSONObject("data");
        assertEquals(1, detail.getJSONArray("suitCustomerList").size());
        // The name filter may also return rows from other runs, so only names ending with this
        // run's customer id are counted.
        assertEquals(2, ok(post("/v1/source/distributionClue/page", obj("clueName", "分销策略", "pageNum", 1, "pageSize", 10)))
                .getJSONObject("data").getJSONArray("list").stream().filter(c -> ((JSONObject) c).getString("clueName").endsWith(String.valueOf(customer))).count());

        ok(post("/v1/source/distributionClue/opt/open/DISABLE/" + high + "/", null));
        // Once the level-1 strategy is disabled, the level-2 strategy is the match.
        assertEquals(low, ok(post("/v1/source/distributionClue/querySuitClueByOrder", byOrder)).getJSONObject("data").getLong("id"));

        JSONObject modify = obj("id", low, "clueName", "分销策略改" + customer, "cluePriorityLevel", 3,
                "suitCustomerList", obj("add", list(obj("sgSuitType", "HIT_CUSTOMER", "sgSuitSelectType", "SELECT", "sgSuitKey", "9" + customer))),
                "suitOrderTypeList", obj("add", list(all("HIT_ORDER_TYPE"))), "suitOrganizationList", obj("add", list(all("HIT_ORGANIZATION"))));
        ok(post("/v1/source/distributionClue/opt/modify", modify));
        // After the modify, the customer suit key is 9 followed by the customer id.
        assertEquals("SELECT_HIT_CUSTOMER_9" + customer, ok(get("/v1/source/distributionClue/detail/" + low)).getJSONObject("data")
                .getJSONArray("suitCustomerList").getJSONObject(0).getString("sgSuitMatchCode"));
        Long copy = id(post("/v1/source/distributionClue/opt/copy/" + low, null));
        assertNotEquals(low, copy);
        // 启用状态的策略不能删除
        refused(post("/v1/source/distributionClue/opt/delete/", list(low, high, copy)), "启用状态的策略不能删除");
        // The delete above was refused because two of the three were still enabled; disabling them
        // lets the same delete succeed.
        ok(post("/v1/source/distributionClue/opt/open/DISABLE/" + low + "/", null));
        ok(post("/v1/source/distributionClue/opt/open/DISABLE/" + copy + "/", null));
        ok(post("/v1/source/distributionClue/opt/delete/", list(low, high, copy)));
        // A sum of 3 shows all three rows were marked deleted.
        assertEquals(Integer.valueOf(3), jdbc.queryForObject("select sum(dr) from sg_distribution_clue where id in (?, ?, ?)", Integer.class, low, high, copy));

        // Plain add and modify of a disabled distribution strategy, followed by its suit rows.
        Long plain = id(post("/v1/source/distributionClue/add", obj("clueName", "手工分销", "cluePriorityLevel", 9, "clueEnableStatus", "DISABLE")));
        ok(post("/v1/source/distributionClue/modify", obj("id", plain, "cluePriorityLevel", 8)));
        assertEquals(8, ok(get("/v1/source/distributionClue/" + plain)).getJSONObject("data").getIntValue("cluePriorityLevel"));
        Long suit = id(post("/v1/source/distributionClueSuit/add", obj("sgClueId", plain, "sgSuitType", "HIT_CUSTOMER", "sgSuitSelectType", "ALL")));
        ok(post("/v1/source/distributionClueSuit/modify", obj("id", suit, "sgSuitKey", "ALL")));
        assertEquals(1, total("/v1/source/distributionClueSuit/", obj("sgClueId", plain)));
        // The suit row is deleted before its parent strategy.
        ok(delete("/v1/source/distributionClueSuit/" + suit + "?instanceId=1"));
        ok(delete("/v1/source/distributionClue/" + plain + "?instanceId=1"));

    }
}
