/*
 * Checks the sourcing rules through the dry-run endpoint and a few order operations against the
 * example data. The tests cover which strategy an order hits, which warehouses stay candidates,
 * how groups and rules rank them, the oldest-first booking of batches, when a split is refused,
 * and which status transitions are allowed. Helpers post a strategy and return "clueCode#id", and
 * they collect log text by step type. Some tests change shared state (the warehouse disable list,
 * the oldBatchNoFlag field) and set it back in finally blocks. A last test walks the REST
 * controllers by reflection and checks that each injected field resolves to an ApiImpl class.
 */
package com.brasanor.cube.center.source.svr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brasanor.cube.center.source.biz.service.calculator.impl.SourceOrderGroupRuleCalculatorImpl;
import com.brasanor.cube.center.source.biz.utils.SourceExecuteUtils;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;
import org.springframework.aop.framework.AopProxyUtils;
import org.springframework.aop.support.AopUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.web.bind.annotation.RestController;

import standin.centers.StandinData;

/**
 * The rules sourcing rests on, seen through the dry run (/v1/source/order/opt/check) on the example data:
 * which strategy an order hits, which warehouses stay candidates and in which group, how rules score them,
 * how batches are booked, when a split is refused, and which status changes are allowed; and that every
 * controller hands on to the ApiImpl beans.
 */
class SourcingRulesTest extends SourceCenterTestBase {

    /**
     * The calculator bean is injected so its private oldBatchNoFlag field can be switched for one
     * test.
     */
    @Autowired
    private SourceOrderGroupRuleCalculatorImpl calculator;

    /** the dry run of an order (example data: sale order SO-1001 has one live sibling, SO-1002) */
    private JSONObject run(JSONObject check) {
        // Posts the dry run and returns its data object, which holds status, bookings, failure
        // reason and log steps.
        return ok(post("/v1/source/order/opt/check", check)).getJSONObject("data");
    }

    /**
     * Joins, in step order, the sgFindOptResult of every step whose sgFindOptType equals step. It
     * returns an empty string when no step matches, so contains checks on it simply fail.
     */
    private static String log(JSONObject result, String step) {
        StringBuilder text = new StringBuilder();
        JSONArray steps = result.getJSONArray("sourceLogDetailRespDtoList");
        for (int i = 0; i < steps.size(); i++) {
            if (step.equals(steps.getJSONObject(i).getString("sgFindOptType"))) {
                text.append(steps.getJSONObject(i).getString("sgFindOptResult"));
            }
        }
        return text.toString();
    }

    private String addStrategy(JSONObject clue) {
        // The returned id is used to read back the stored strategy, because the clue code is
        // assigned by the server.
        Long id = id(post("/v1/source/clue/opt/add", clue));
        // The result has the form "code#id": tests split on '#' and use the code to match log text
        // and the id for the enable switch.
        return ok(get("/v1/source/clue/" + id)).getJSONObject("data").getString("clueCode") + "#" + id;
    }

    @Test
    void theEnabledStrategyOfHighestPriorityMatchingAllDimensionsIsHit() {
        // Five strategies on one channel: OTHER at priority 2, TOTAL at priority 1, and three at
        // priority 0 that are each ruled out for some reason. TOTAL is hit, so a smaller number
        // wins among the valid ones, and the priority-0 strategies lose despite their value.
        long channel = nextChannel();
        String other = addStrategy(strategy("全仓", 2, channel, list(group("OTHER", 1, rule("LAT_NEAR", 100)))));
        String total = addStrategy(strategy("总仓", 1, channel, list(group("TOTAL", 1, rule("LAT_NEAR", 100)))));
        JSONObject expired = strategy("过期", 0, channel, list(group("OTHER", 1, rule("LAT_NEAR", 100))));
        // This priority-0 strategy drops out on its enable end time.
        expired.put("clueEnableEndTime", "2024-06-01");
        addStrategy(expired);
        JSONObject otherCustomer = strategy("他客", 0, channel, list(group("OTHER", 1, rule("LAT_NEAR", 100))));
        // This one only suits customer key 9999, which the order does not carry.
        otherCustomer.put("suitCustomerList", list(obj("sgSuitType", "HIT_CUSTOMER", "sgSuitSelectType", "SELECT", "sgSuitKey", "9999")));
        addStrategy(otherCustomer);
        JSONObject missingDimension = strategy("缺维度", 0, channel, list(group("OTHER", 1, rule("LAT_NEAR", 100))));
        // This one lacks the virtual-warehouse suit list, so not every dimension of the order is
        // matched.
        missingDimension.remove("suitVirtualWarehouseList");
        addStrategy(missingDimension);

        JSONObject result = run(check(channel, "SO-M" + channel, item("SKU-A", 5)));
        assertTrue(log(result, "HIT_CLUE").contains(total.split("#")[0]), log(result, "HIT_CLUE"));
        // The TOTAL group holds only the total warehouse, so the 5 units come from L-GZ.
        assertEquals(Integer.valueOf(5), booked(result).get("L-GZ SKU-A 20250401"));

        // Once TOTAL is disabled, the priority-2 strategy is the best valid one and is hit on the
        // next run.
        ok(post("/v1/source/clue/opt/open/DISABLE/" + total.split("#")[1] + "/", null));
        result = run(check(channel, "SO-M" + channel, item("SKU-A", 5)));
        assertTrue(log(result, "HIT_CLUE").contains(other.split("#")[0]), log(result, "HIT_CLUE"));
    }

    @Test
    void candidatesAreFilteredByQualityBlackListsAndCargoOwner() {
        long channel = nextChannel();
        // With the black list switched on, warehouse 11 (L-SH) is removed before grouping.
        JSONObject clue = strategy("黑名单", 1, channel, list(group("OTHER", 1, rule("LAT_NEAR", 100))));
        clue.put("warehouseBlackList", "ENABLE");
        clue.put("clueDeliveryWarehouseBlackReqDtoList", list(obj("warehouseId", 11, "warehouseCode", "L-SH")));
        addStrategy(clue);
        JSONObject result = run(check(channel, "SO-Q" + channel, item("SKU-B", 2)));
        String groups = log(result, "CAL_WAREHOUSE_GROUP");
        // Neither L-SH nor L-HZ may appear in the group log, so SKU-B is booked from L-BJ instead.
        assertFalse(groups.contains("L-SH") || groups.contains("L-HZ"), groups);
        assertEquals(Integer.valueOf(2), booked(result).get("L-BJ SKU-B 20250201"));

        // a black list the strategy does not switch on is not applied; the disabled-warehouse list always is
        long open = nextChannel();
        clue = strategy("黑名单未启用", 1, open, list(group("OTHER", 1, rule("LAT_NEAR", 100))));
        // The same list without warehouseBlackList set to ENABLE leaves L-SH eligible, and L-SH is
        // the one chosen.
        clue.put("clueDeliveryWarehouseBlackReqDtoList", list(obj("warehouseId", 11, "warehouseCode", "L-SH")));
        addStrategy(clue);
        assertEquals(Integer.valueOf(2), booked(run(check(open, "SO-Q" + open, item("SKU-B", 2)))).get("L-SH SKU-B 20250301"));
        try {
            // Warehouse 11 is disabled globally, so even the strategy without a black list must
            // book from L-BJ.
            ok(post("/v1/source/physics/warehouse/disable/batch/save", list(obj("warehouseId", 11))));
            assertEquals(Integer.valueOf(2), booked(run(check(open, "SO-Q" + open, item("SKU-B", 2)))).get("L-BJ SKU-B 20250201"));
        } finally {
            // Saving an empty list undoes the disable, so later tests see warehouse 11 again even
            // if the assertion fails.
            ok(post("/v1/source/physics/warehouse/disable/batch/save", list()));
        }

        JSONObject owned = check(open, "SO-Q" + open, item("SKU-A", 5));
        // With cargo owner ORG2 the order is filled from L-GZ. ORG9 leaves no candidate, and the
        // failure reason names that owner.
        owned.put("cargoEscheatageCode", "ORG2");
        assertEquals(Integer.valueOf(5), booked(run(owned)).get("L-GZ SKU-A 20250401"));
        owned.put("cargoEscheatageCode", "ORG9");
        JSONObject none = run(owned);
        assertEquals("SOURCE_FAIL", none.getString("sgStatus"));
        assertTrue(none.getString("sgFailResultDesc").contains("ORG9"), none.getString("sgFailResultDesc"));
    }

    @Test
    void groupsAreTriedInPriorityOrderAndRulesScoreTheirWarehouses() {
        long channel = nextChannel();
        // TOTAL is tried first (priority 1) and OTHER next (priority 2), both ranked by nearness
        // alone.
        addStrategy(strategy("总仓优先", 1, channel, list(group("TOTAL", 1, rule("LAT_NEAR", 100)), group("OTHER", 2, rule("LAT_NEAR", 100)))));
        // the total warehouse (rdcFlag 0: Guangzhou) ships what it holds, the rest goes to the other group's nearest
        JSONObject result = run(check(channel, "SO-1001", item("SKU-A", 5), item("SKU-B", 2)));
        assertEquals(Integer.valueOf(5), booked(result).get("L-GZ SKU-A 20250401"));
        assertEquals(Integer.valueOf(2), booked(result).get("L-SH SKU-B 20250301"));
        assertTrue(log(result, "CAL_WAREHOUSE_GROUP").contains("总仓"), log(result, "CAL_WAREHOUSE_GROUP"));

        long near = nextChannel();
        addStrategy(strategy("就近", 1, near, list(group("OTHER", 1, rule("LAT_NEAR", 100)))));
        // With nearness weighted 100, the nearer L-SH scores the full 100 and L-BJ scores 0, as
        // the son-rule step of the log shows.
        String scores = log(run(check(near, "SO-G" + near, item("SKU-B", 2))), "CAL_WAREHOUSE_GROUP_SON_RULE");
        assertTrue(scores.contains("L-SH上海逻辑仓，100") && scores.contains("L-BJ北京逻辑仓，0"), scores);

        long enough = nextChannel();
        addStrategy(strategy("库存足", 1, enough, list(group("OTHER", 1, rule("WAREHOUSE_ENOUGH", 100)))));
        // Ranked by stock sufficiency alone, the 30 units of SKU-B go to L-BJ.
        assertEquals(Integer.valueOf(30), booked(run(check(enough, "SO-G" + enough, item("SKU-B", 30)))).get("L-BJ SKU-B 20250201"));

        // one degree of latitude is about 111.7 km, one of longitude (at the factor's latitude) about 102.8 km
        BigDecimal north = SourceExecuteUtils.distance(new BigDecimal("120"), new BigDecimal("31"), new BigDecimal("120"), new BigDecimal("32"));
        BigDecimal east = SourceExecuteUtils.distance(new BigDecimal("120"), new BigDecimal("31"), new BigDecimal("121"), new BigDecimal("31"));
        // The arguments run longitude then latitude, and the result is in metres and truncated by
        // intValue: one degree north gives 111712, one degree east at latitude 31 gives 102834.
        assertEquals(111712, north.intValue());
        assertEquals(102834, east.intValue());
    }

    @Test
    void batchesAreBookedOldestFirstWithInTransitStockOn() {
        // with in-transit stock on (the strategy's switch; the example's dict has it on) batches stay oldest first:
        // SKU-C, added to the stand-in's stock here, has four batches in one warehouse, which a hash map reorders
        Map<String, List<Map<String, Object>>> data = new LinkedHashMap<>(STANDIN.getBean(StandinData.class).current());
        List<Map<String, Object>> inventory = new ArrayList<>(data.get("inventory"));
        // Each row holds a batch code, a produce time and an available quantity. For 6 units, the
        // three oldest batches (1 + 1 + 4) fill the order exactly and the newest (10 available) is
        // left untouched.
        String[][] batches = {{"20240301", "2024-03-01", "1"}, {"20240601", "2024-06-01", "1"}, {"20240915", "2024-09-15", "4"}, {"20251001", "2025-10-01", "10"}};
        for (String[] batch : batches) {
            inventory.add(obj("warehouseId", 11, "warehouseCode", "L-SH", "warehouseName", "上海逻辑仓", "longCode", "SKU-C", "cargoCode", "SKU-C",
                    "batch", batch[0], "produceTime", batch[1], "available", Integer.valueOf(batch[2])));
        }
        data.put("inventory", inventory);
        STANDIN.getBean(StandinData.class).replace(data);
        long transit = nextChannel();
        JSONObject clue = strategy("在途", 1, transit, list(group("OTHER", 1, rule("WAREHOUSE_ENOUGH", 100))));
        // A value of 1 switches in-transit stock on for this strategy.
        clue.put("intransitStockStatus", 1);
        addStrategy(clue);
        Map<String, Integer> expected = new TreeMap<>();
        expected.put("L-SH SKU-C 20240301", 1);
        expected.put("L-SH SKU-C 20240601", 1);
        expected.put("L-SH SKU-C 20240915", 4);
        assertEquals(expected, booked(run(check(transit, "SO-B" + transit, item("SKU-C", 6)))));
    }

    @Test
    void withOldBatchesFirstAWarehouseCountsEachInTransitBatchOnceForASingleWarehouseDelivery() {
        // center.source.execute.oldBatchNoFlag on: L-SH's two old SKU-D batches of 1 do not make the 3 that one
        // warehouse must hold, L-BJ's 3 do
        Map<String, List<Map<String, Object>>> data = new LinkedHashMap<>(STANDIN.getBean(StandinData.class).current());
        List<Map<String, Object>> inventory = new ArrayList<>(data.get("inventory"));
        // Each row holds warehouse id, warehouse code, batch code and quantity. L-SH holds 1 + 1 =
        // 2 in two old batches and L-BJ holds 3 in one.
        Object[][] batches = {{11, "L-SH", "20240301", 1}, {11, "L-SH", "20240601", 1}, {12, "L-BJ", "20250101", 3}};
        for (Object[] batch : batches) {
            String day = batch[2].toString();
            // The produce time is built from the batch code as year-month-01, using its first six
            // digits.
            inventory.add(obj("warehouseId", batch[0], "warehouseCode", batch[1], "longCode", "SKU-D", "cargoCode", "SKU-D", "batch", day,
                    "produceTime", day.substring(0, 4) + "-" + day.substring(4, 6) + "-01", "available", batch[3]));
        }
        data.put("inventory", inventory);
        STANDIN.getBean(StandinData.class).replace(data);
        long transit = nextChannel();
        JSONObject clue = strategy("旧批次单仓", 1, transit, list(group("OTHER", 1, rule("WAREHOUSE_ENOUGH", 100))));
        clue.put("intransitStockStatus", 1);
        // Single-warehouse delivery means one warehouse must hold all 3 units, and only L-BJ does.
        clue.put("singleWarehouseDelivery", "ENABLE");
        addStrategy(clue);
        // The flag is set on the bean itself and put back to false in finally, so other tests run
        // with it off.
        ReflectionTestUtils.setField(calculator, "oldBatchNoFlag", true);
        try {
            assertEquals(Collections.singletonMap("L-BJ SKU-D 20250101", 3), booked(run(check(transit, "SO-D" + transit, item("SKU-D", 3)))));
        } finally {
            ReflectionTestUtils.setField(calculator, "oldBatchNoFlag", false);
        }
    }

    @Test
    void aSplitIsRefusedWhenTheOrderForbidsItExceedsTheLimitOrTheCustomerIsWhiteListed() {
        long channel = nextChannel();
        JSONObject clue = strategy("拆单", 1, channel, list(group("OTHER", 1, rule("LAT_NEAR", 100))));
        // The strategy allows at most 3 sub-orders, counting the live sibling.
        clue.put("clueDismantleCount", 3);
        addStrategy(clue);
        // SKU-A from Shanghai, most of SKU-B from Beijing: two sub-orders, plus the live sibling SO-1002 = 3
        JSONObject split = check(channel, "SO-1001", item("SKU-A", 10), item("SKU-B", 30));
        JSONObject result = run(split);
        assertEquals("SOURCE_SUCCESS", result.getString("sgStatus"));
        // The first field of each key is the warehouse, so exactly two warehouses ship.
        assertEquals(2, booked(result).keySet().stream().map(k -> k.split(" ")[0]).distinct().count());

        // When the order itself forbids splitting, the run fails; the flag is then set back to 1
        // so the next cases test only the strategy limit and the white list.
        split.put("sgSourceCanSplit", 0);
        assertEquals("原单不允许拆单", run(split).getString("sgFailResultDesc"));
        split.put("sgSourceCanSplit", 1);

        long limited = nextChannel();
        clue = strategy("拆单限二", 1, limited, list(group("OTHER", 1, rule("LAT_NEAR", 100))));
        clue.put("clueDismantleCount", 2);
        addStrategy(clue);
        // Moving the order to a channel whose limit is 2 makes the 3 sub-orders too many.
        split.put("linkOrderChannelId", limited);
        assertEquals("拆单数量超过策略配置", run(split).getString("sgFailResultDesc"));

        split.put("linkOrderChannelId", channel);
        // A new channel number is used only as a customer id that no other test has white-listed.
        long customer = nextChannel();
        split.put("linkOrderCustomerId", customer);
        id(post("/v1/source/dismantle/white/add", obj("customerId", customer)));
        assertEquals("匹配到不拆单白名单，不允许拆单", run(split).getString("sgFailResultDesc"));
    }

    @Test
    void onlyTheAllowedStatusChangesAreMade() {
        long channel = nextChannel();
        addStrategy(strategy("状态", 1, channel, list(group("OTHER", 1, rule("LAT_NEAR", 100)))));
        // A successfully sourced order can be neither retried nor cancelled.
        Long success = ok(post("/v1/source/order/opt/add", order("SO-S" + channel, channel, item("SKU-B", 1)))).getJSONObject("data").getLong("id");
        refused(post("/v1/source/order/opt/retry/" + success, null), "更新寻源单状态失败");
        refused(post("/v1/source/order/opt/cancel/" + success, null), "不允许当前操作");
        // 999 units cannot be filled, so this order ends in SOURCE_FAIL, which can be neither
        // abolished nor cancelled.
        Long failed = ok(post("/v1/source/order/opt/add", order("SO-S2" + channel, channel, item("SKU-B", 999)))).getJSONObject("data").getLong("id");
        assertEquals("SOURCE_FAIL", ok(get("/v1/source/order/" + failed)).getJSONObject("data").getString("sgStatus"));
        refused(post("/v1/source/order/opt/abolish/" + failed, null), "不允许当前操作");
        refused(post("/v1/source/order/opt/cancel/" + failed, null), "不允许当前操作");
        // The successful order can be abolished once; a second abolish on the ABOLISH status is
        // refused.
        ok(post("/v1/source/order/opt/abolish/" + success, null));
        refused(post("/v1/source/order/opt/abolish/" + success, null), "不允许当前操作");
    }

    @Autowired
    ApplicationContext context;

    @Test
    void everyControllerReachesTheApiImplementationsNeverItselfOrAFeignProxy() throws IllegalAccessException {
        // Only controllers in the svr.rest package are checked, and any beans from elsewhere are
        // skipped.
        Map<String, Object> controllers = context.getBeansWithAnnotation(RestController.class);
        int fields = 0;
        for (Object controller : controllers.values()) {
            Class<?> type = AopUtils.getTargetClass(controller);
            if (!type.getPackage().getName().equals("com.brasanor.cube.center.source.svr.rest")) {
                continue;
            }
            // When the controller is a proxy, its singleton target is read, because the injected
            // fields live on that target and not on the proxy; when there is no such target, the
            // bean itself is used.
            Object bean = AopProxyUtils.getSingletonTarget(controller) == null ? controller : AopProxyUtils.getSingletonTarget(controller);
            for (Field field : type.getDeclaredFields()) {
                if (field.isAnnotationPresent(Resource.class)) {
                    field.setAccessible(true);
                    Class<?> target = AopUtils.getTargetClass(field.get(bean));
                    // Each @Resource field must resolve, behind any proxy, to a class whose simple
                    // name ends with ApiImpl; the message names the controller, the field and what
                    // was found.
                    assertTrue(target.getSimpleName().endsWith("ApiImpl"), type.getSimpleName() + "." + field.getName() + " -> " + target);
                    fields++;
                }
            }
        }
        // There must be exactly 26 controllers whose names end in Rest, with at least one checked
        // field each on average, giving at least 26.
        assertEquals(26, controllers.values().stream().filter(c -> AopUtils.getTargetClass(c).getSimpleName().endsWith("Rest")).count());
        assertTrue(fields >= 26, "fields: " + fields);
    }
}
