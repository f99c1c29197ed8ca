/*
 * Exercises the source center's settings endpoints over HTTP against the running application, with
 * one test per kind of record: the dismantle white list, disabled physical warehouses, delivery
 * thresholds and goods ranges, freight costs, order priority rules with their customers, and the
 * sale-order in-transit and split-stock records. Each test draws its keys from nextChannel so that
 * its rows do not meet those of other tests. It then adds, modifies, reads, pages and removes
 * through the helpers of SourceCenterTestBase, where ok asserts a resultCode of "0" and refused
 * asserts HTTP 500 with the given words in the message.
 */
package com.brasanor.cube.center.source.svr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

/**
 * Jobs 5 and 6: the settings sourcing reads (dismantle white list, disabled warehouses, delivery thresholds,
 * goods ranges, freight costs, order priority rules) and the sale-order in-transit and split-stock records.
 */
class SettingsJobsTest extends SourceCenterTestBase {

    @Test
    void dismantleWhiteListKeepsOneRowPerCustomer() {
        // customer and the two ids after it come from the shared counter, so the three-row counts
        // below can only see this test's rows.
        long customer = nextChannel();
        Long id = id(post("/v1/source/dismantle/white/add", obj("customerId", customer, "operator", "tester")));
        // The batch save adds two more customers, giving three rows for the list and page queries
        // that follow.
        ok(post("/v1/source/dismantle/white/batch/save", list(obj("customerId", customer + 1), obj("customerId", customer + 2))));
        JSONArray listed = ok(post("/v1/source/dismantle/white/list", obj("customerIds", list(customer, customer + 1, customer + 2)))).getJSONArray("data");
        assertEquals(3, listed.size());
        assertEquals(customer, ok(get("/v1/source/dismantle/white/" + id)).getJSONObject("data").getLongValue("customerId"));
        // The page query filters by the same three ids, so its total matches the list size of 3.
        assertEquals(3, ok(post("/v1/source/dismantle/white/query/page", obj("customerIds", list(customer, customer + 1, customer + 2), "pageNum", 1, "pageSize", 10)))
                .getJSONObject("data").getIntValue("total"));
        // 客户已在白名单中
        refused(post("/v1/source/dismantle/white/add", obj("customerId", customer)), "");
        // Once the first row is deleted, the list over the same three ids drops to 2.
        ok(delete("/v1/source/dismantle/white/" + id));
        assertEquals(2, ok(post("/v1/source/dismantle/white/list", obj("customerIds", list(customer, customer + 1, customer + 2)))).getJSONArray("data").size());
    }

    @Test
    void disabledWarehousesAreReplacedAsAWhole() {
        Long id = id(post("/v1/source/physics/warehouse/disable/", obj("warehouseId", 901)));
        ok(put("/v1/source/physics/warehouse/disable/", obj("id", id, "warehouseId", 902)));
        assertEquals(902, ok(get("/v1/source/physics/warehouse/disable/" + id)).getJSONObject("data").getIntValue("warehouseId"));
        // This batch save replaces the whole set: 902 is gone afterwards, so the list holds only
        // 903 and 904, 2 rows.
        ok(post("/v1/source/physics/warehouse/disable/batch/save", list(obj("warehouseId", 903), obj("warehouseId", 904))));
        JSONArray listed = ok(get("/v1/source/physics/warehouse/disable/list")).getJSONArray("data");
        assertEquals(2, listed.size());
        // The page filtered by warehouseId 903 counts exactly its one row.
        assertEquals(1, total("/v1/source/physics/warehouse/disable/", obj("warehouseId", 903)));
        // An empty batch save clears every disabled warehouse, so the list comes back with 0 rows.
        ok(post("/v1/source/physics/warehouse/disable/batch/save", list()));
        assertEquals(0, ok(get("/v1/source/physics/warehouse/disable/list")).getJSONArray("data").size());
    }

    @Test
    void deliveryThresholdsAndGoodsRangesAreKeptPerWarehouse() {
        // The warehouse code is unique to this test, so the threshold and range counts below see
        // only its rows.
        String warehouse = "P-T" + nextChannel();
        Long threshold = id(post("/v1/warehouse/delivery/threshold", obj("physicsWarehouseCode", warehouse, "threshold", 100)));
        ok(put("/v1/warehouse/delivery/threshold", obj("id", threshold, "physicsWarehouseCode", warehouse, "threshold", 150)));
        assertEquals(150, ok(get("/v1/warehouse/delivery/threshold/" + threshold)).getJSONObject("data").getIntValue("threshold"));
        // 该仓库发货阈值已存在
        refused(post("/v1/warehouse/delivery/threshold", obj("physicsWarehouseCode", warehouse, "threshold", 10)), "已存在");
        // The batch save updates by physicsWarehouseCode: the existing row keeps its id and goes
        // from 150 to 200, while warehouse + "B" gets a new row.
        ok(post("/v1/warehouse/delivery/threshold/batch/save", list(obj("physicsWarehouseCode", warehouse, "threshold", 200),
                obj("physicsWarehouseCode", warehouse + "B", "threshold", 50))));
        assertEquals(200, ok(get("/v1/warehouse/delivery/threshold/" + threshold)).getJSONObject("data").getIntValue("threshold"));
        // A total of 1 for the "B" warehouse shows the batch created exactly one new row for it.
        assertEquals(1, total("/v1/warehouse/delivery/threshold/", obj("physicsWarehouseCode", warehouse + "B")));
        // a page without a filter says that another page follows, and counts live rows only
        String unfiltered = "/v1/warehouse/delivery/threshold/page?filter=&pageNum=1&pageSize=1";
        // With pageSize 1 and at least this test's two live threshold rows, the first unfiltered
        // page must report hasNextPage.
        assertTrue(ok(get(unfiltered)).getJSONObject("data").getBooleanValue("hasNextPage"));
        ok(delete("/v1/warehouse/delivery/threshold/" + threshold));
        // The page total must equal the dr = 0 count read straight from the table, so the row just
        // deleted must not be counted.
        assertEquals(jdbc.queryForObject("select count(*) from sg_warehouse_delivery_threshold where dr = 0", Integer.class),
                ok(get(unfiltered)).getJSONObject("data").getInteger("total"));

        // The load code is the warehouse code plus "-310000", unique to this test; it is the key
        // that getUniqueKey returns for this range.
        Long range = id(post("/v1/warehouse/provide/goods/range", obj("physicsWarehouseCode", warehouse, "provideLoadCode", warehouse + "-310000",
                "provinceCode", "310000", "cityCode", "310100")));
        // The put adds areaCode 310115, which the next read returns.
        ok(put("/v1/warehouse/provide/goods/range", obj("id", range, "physicsWarehouseCode", warehouse, "provideLoadCode", warehouse + "-310000",
                "provinceCode", "310000", "cityCode", "310100", "areaCode", "310115")));
        assertEquals("310115", ok(get("/v1/warehouse/provide/goods/range/" + range)).getJSONObject("data").getString("areaCode"));
        // A new load code (-320000) in the batch adds a second row, so the count filtered by this
        // warehouse becomes 2.
        ok(post("/v1/warehouse/provide/goods/range/batch/save", list(obj("physicsWarehouseCode", warehouse, "provideLoadCode", warehouse + "-320000",
                "provinceCode", "320000", "cityCode", "320500"))));
        assertEquals(2, ok(get("/v1/warehouse/provide/goods/range/count?filter=" + filter(obj("physicsWarehouseCode", warehouse)))).getIntValue("data"));
        // Two rows with pageSize 1 leave a second page, so hasNextPage is true.
        assertTrue(ok(get("/v1/warehouse/provide/goods/range/page?filter=" + filter(obj("physicsWarehouseCode", warehouse)) + "&pageNum=1&pageSize=1"))
                .getJSONObject("data").getBooleanValue("hasNextPage"));
        // 该仓库供货区域已存在
        refused(post("/v1/warehouse/provide/goods/range", obj("physicsWarehouseCode", warehouse, "provideLoadCode", warehouse + "-310000",
                "provinceCode", "310000", "cityCode", "310100")), "已存在");
        // Deleting the first range leaves only the -320000 row, count 1.
        ok(delete("/v1/warehouse/provide/goods/range/" + range));
        assertEquals(1, ok(get("/v1/warehouse/provide/goods/range/count?filter=" + filter(obj("physicsWarehouseCode", warehouse)))).getIntValue("data"));
    }

    @Test
    void freightCostsAreUpsertedByWarehouseAndArea() {
        // The warehouse code is unique to this test; a route is this code together with
        // routeLoadCode 320505.
        String warehouse = "P-F" + nextChannel();
        JSONObject route = obj("logisticsMerchantCode", "SF", "logisticsMerchantName", "顺丰", "logisticsWarehouseCode", warehouse,
                "routeLoadCode", "320505", "provinceCode", "320000", "cityCode", "320500", "areaCode", "320505", "volumeUnitPrice", 12.5);
        Long id = id(post("/v1/freight/cost", route));
        // routeCode reads back as the warehouse code followed directly by routeLoadCode, "P-F…" +
        // "320505".
        assertEquals(warehouse + "320505", ok(get("/v1/freight/cost/" + id)).getJSONObject("data").getString("routeCode"));
        // 路线不唯一
        refused(post("/v1/freight/cost", route), "路线不唯一");
        // Only the price changes on the same route, so the batch save updates row id to 20 instead
        // of adding one; its second entry, route 310115, is new.
        route.put("volumeUnitPrice", 20);
        ok(post("/v1/freight/cost/batch/save", list(route, obj("logisticsMerchantCode", "SF", "logisticsWarehouseCode", warehouse,
                "routeLoadCode", "310115", "provinceCode", "310000", "cityCode", "310100", "volumeUnitPrice", 8))));
        assertEquals(20, ok(get("/v1/freight/cost/" + id)).getJSONObject("data").getIntValue("volumeUnitPrice"));
        // The two routes of this warehouse give a count of 2, so the repeated route did not add a
        // row.
        assertEquals(2, ok(get("/v1/freight/cost/count?filter=" + filter(obj("logisticsWarehouseCode", warehouse)))).getIntValue("data"));
        // A put by id sets the price to 30, and the page total staying at 2 shows that modify
        // added no row.
        ok(put("/v1/freight/cost", obj("id", id, "logisticsMerchantCode", "SF", "logisticsWarehouseCode", warehouse, "routeLoadCode", "320505",
                "provinceCode", "320000", "cityCode", "320500", "volumeUnitPrice", 30)));
        assertEquals(30, ok(get("/v1/freight/cost/" + id)).getJSONObject("data").getIntValue("volumeUnitPrice"));
        assertEquals(2, total("/v1/freight/cost/", obj("logisticsWarehouseCode", warehouse)));
        // Deleting this route leaves the 310115 route, count 1.
        ok(delete("/v1/freight/cost/" + id));
        assertEquals(1, ok(get("/v1/freight/cost/count?filter=" + filter(obj("logisticsWarehouseCode", warehouse)))).getIntValue("data"));
    }

    @Test
    void orderPriorityRuleHoldsItsCustomerRules() {
        // The rule is created enabled (status 1) and then switched off, and the read confirms
        // status 0.
        Long rule = id(post("/v1/orderPriorityRule", obj("status", 1)));
        ok(put("/v1/orderPriorityRule", obj("id", rule, "status", 0)));
        assertEquals(0, ok(get("/v1/orderPriorityRule/" + rule)).getJSONObject("data").getIntValue("status"));
        String customer = "C" + nextChannel();
        Long first = id(post("/v1/orderCustomerPriorityRule/add", obj("ruleId", rule, "customerCode", customer)));
        // 客户已存在，无需重复添加
        refused(post("/v1/orderCustomerPriorityRule/add", obj("ruleId", rule, "customerCode", customer)), "客户已存在");
        // Unlike add, save of a customer already under the rule is not refused and returns the
        // existing row's id, first.
        assertEquals(first, id(post("/v1/orderCustomerPriorityRule/save", obj("ruleId", rule, "customerCode", customer))));
        // A new customer code gives a second row, so the rule's page of customers totals 2.
        Long second = id(post("/v1/orderCustomerPriorityRule/save", obj("ruleId", rule, "customerCode", customer + "B")));
        assertEquals(2, ok(post("/v1/orderCustomerPriorityRule/page", obj("ruleId", rule, "pageNum", 1, "pageSize", 10))).getJSONObject("data").getIntValue("total"));
        // a rule switched off (status 0) is shown without its customers
        assertEquals(null, ok(get("/v1/orderPriorityRule/queryDetail")).getJSONObject("data").getJSONArray("customerPriorityRuleList"));
        // Re-enabling the rule makes queryDetail return this rule's id together with both
        // customers.
        ok(put("/v1/orderPriorityRule", obj("id", rule, "status", 1)));
        JSONObject detail = ok(get("/v1/orderPriorityRule/queryDetail")).getJSONObject("data");
        assertEquals(rule, detail.getLong("id"));
        assertEquals(2, detail.getJSONArray("customerPriorityRuleList").size());
        // remove takes a list of ids; dropping second leaves one customer in the detail.
        ok(post("/v1/orderCustomerPriorityRule/remove", list(second)));
        assertEquals(1, ok(get("/v1/orderPriorityRule/queryDetail")).getJSONObject("data").getJSONArray("customerPriorityRuleList").size());
        ok(delete("/v1/orderPriorityRule/" + rule + "?instanceId=1"));
    }

    @Test
    void saleOrderInTransitAndSplitStockRecordsAreKept() {
        // The sale order number is unique to this test, so the page filter by saleOrderNo sees
        // only these rows.
        String saleOrder = "SO-Z" + nextChannel();
        // The helper adds both rows, sets the first row's ztNum to 4 and reads it back, expects a
        // page total of 2, removes the last row and expects 1; get(0) keeps the first id, which is
        // still live.
        Long zt = addModifyReadPageRemove("/v1/saleOrderZt", obj("saleOrderNo", saleOrder), "ztNum", 4,
                obj("saleOrderNo", saleOrder, "skuCode", "SKU-A", "logicWarehouseCode", "L-SH", "logicNum", 3, "ztNum", 2),
                obj("saleOrderNo", saleOrder, "skuCode", "SKU-B", "logicWarehouseCode", "L-BJ", "logicNum", 1, "ztNum", 0)).get(0);
        // a bad id among the ids rolls the removal back
        refused(delete("/v1/saleOrderZt/" + zt + ",x?instanceId=1"), "x");
        // Reading dr straight from the table confirms that zt still has dr 0 after the refused
        // call.
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("select dr from sg_sale_order_zt where id = ?", Integer.class, zt));
        // A delete of zt alone then succeeds.
        ok(delete("/v1/saleOrderZt/" + zt + "?instanceId=1"));

        // The same steps run for split-stock records, this time setting sgZtStockNum to 5; get(1)
        // keeps the second row's id, the one the helper removed.
        Long split = addModifyReadPageRemove("/v1/splitStockRecord", obj("saleOrderNo", saleOrder), "sgZtStockNum", 5,
                obj("saleOrderNo", saleOrder, "skuCode", "SKU-A", "sgLogicWarehouseCode", "L-SH", "sgLogicStockNum", 16),
                obj("saleOrderNo", saleOrder, "skuCode", "SKU-B", "sgLogicWarehouseCode", "L-BJ", "sgLogicStockNum", 50)).get(1);
        // dr reading 1 for that id shows removal is a soft delete: the row stays in the table with
        // dr set to 1.
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("select dr from sg_split_stock_record where id = ?", Integer.class, split));
    }
}
