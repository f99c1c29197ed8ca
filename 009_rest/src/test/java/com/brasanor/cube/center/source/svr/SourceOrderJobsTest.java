/*
 * Drives order sourcing end to end over HTTP and checks the replies, the stored rows (read with
 * direct SQL) and the sourcing logs. Each test gets a new channel from nextChannel, and
 * channelWithStrategy puts a strategy on that channel so its orders can match one. The tests cover
 * a successful sourcing and every way of reading its log, a stock shortfall and its retry,
 * removing an item before a retry, and the abolish, re-add and cancel transitions. They also cover
 * the lock around an add, the dry run and the old-batch match, and plain create, update, page and
 * soft delete of order records.
 */
package com.brasanor.cube.center.source.svr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brasanor.huieryun.lock.api.ILockService;
import com.brasanor.huieryun.lock.api.Mutex;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Jobs 3 and 4: an order is sourced from the stand-in's stock under the strategy of its channel, with its
 * logs; retry, abolish, cancel, the dry run, the old-batch match and the order records, over HTTP.
 */
class SourceOrderJobsTest extends SourceCenterTestBase {

    /**
     * The test holds the same lock the add endpoint is expected to take, with the key
     * "SOURCE_ORDER_ADD_LOCK:" plus the link order number, so it can show that an add blocks.
     */
    @Autowired
    private ILockService lockService;

    /** a strategy for a new channel: one group of all warehouses (Guangzhou black-listed), scored by stock and distance */
    private long channelWithStrategy() {
        // The channel number is new, so only the strategy added here can match orders posted on
        // it; the unmatched case in the failure test shows that an order on a channel without a
        // strategy fails.
        long channel = nextChannel();
        // There is one group, "OTHER", at priority 1, and its rule weights add up to 100: stock
        // sufficiency 60 and nearness 40.
        JSONObject clue = strategy("寻源策略" + channel, 1, channel, list(group("OTHER", 1, rule("WAREHOUSE_ENOUGH", 60), rule("LAT_NEAR", 40))));
        // The black list below only takes effect when this switch is on; SourcingRulesTest shows a
        // list without it being ignored.
        clue.put("warehouseBlackList", "ENABLE");
        clue.put("clueDeliveryWarehouseBlackReqDtoList", list(obj("warehouseId", 13, "warehouseCode", "L-GZ")));
        // id is called so a refused strategy fails the test here; the strategy id it returns is
        // not needed.
        id(post("/v1/source/clue/opt/add", clue));
        return channel;
    }

    @Test
    void orderIsStoredSourcedFromTheStandinStockAndLogged() {
        long channel = channelWithStrategy();
        // 10 units of SKU-A and 2 of SKU-B, a request the example stock can fill.
        JSONObject answer = ok(post("/v1/source/order/opt/add", order("SO-A" + channel, channel, item("SKU-A", 10), item("SKU-B", 2)))).getJSONObject("data");
        assertEquals("SOURCE_SUCCESS", answer.getString("sgStatus"));
        Long orderId = answer.getLong("id");
        // Each key is "warehouse SKU batch". The 10 units of SKU-A come from two L-SH batches, 6
        // from the older and 4 from the newer, and SKU-B comes from one L-SH batch. Map equality
        // ignores key order; the TreeMap only keeps a failure message sorted.
        Map<String, Integer> expected = new TreeMap<>();
        expected.put("L-SH SKU-A 20250101", 6);
        expected.put("L-SH SKU-A 20250601", 4);
        expected.put("L-SH SKU-B 20250301", 2);
        assertEquals(expected, booked(answer));

        // The detail endpoint must return the same bookings as the add reply, together with both
        // items and the stored address.
        JSONObject detail = ok(get("/v1/source/order/detail/" + orderId)).getJSONObject("data");
        assertEquals(2, detail.getJSONArray("orderItemRespDtoList").size());
        assertEquals("320505", detail.getJSONObject("orderAddrRespDto").getString("countyCode"));
        assertEquals(expected, booked(detail));
        // One result row is stored per booked warehouse, SKU and batch, so three rows match the
        // three map entries.
        assertEquals(Integer.valueOf(3), jdbc.queryForObject("select count(*) from sg_order_item_result where sg_order_id = ?", Integer.class, orderId));

        // job 4: the log of the run and its steps
        JSONObject log = ok(get("/v1/source/log/specific/sgOrderId/" + orderId)).getJSONObject("data");
        // The log records the same final status as the order.
        assertEquals("SOURCE_SUCCESS", log.getString("sgStatus"));
        JSONArray steps = log.getJSONArray("sourceLogDetailRespDtoList");
        // The steps must include both the strategy hit and the end of sourcing. The whole step
        // array is the failure message, so a failing run shows what was logged.
        assertTrue(steps.toJSONString().contains("HIT_CLUE") && steps.toJSONString().contains("SOURCE_END"), steps.toJSONString());
        Long logId = log.getLong("id");
        // The same log is reached by its own id, by its id with its steps, by a list filtered on
        // the order (exactly one entry), and step by step through the detail page filtered on the
        // log id.
        assertEquals(orderId, ok(get("/v1/source/log/" + logId)).getJSONObject("data").getLong("sgOrderId"));
        assertEquals(steps.size(), ok(get("/v1/source/log/specific/" + logId)).getJSONObject("data").getJSONArray("sourceLogDetailRespDtoList").size());
        assertEquals(1, total("/v1/source/log/", obj("sgOrderId", orderId)));
        // pageSize 50 puts all steps on the first page; total is compared with the step count
        // either way.
        JSONObject detailPage = ok(get("/v1/source/log/detail/page?filter=" + filter(obj("sgFindLogId", logId)) + "&pageNum=1&pageSize=50")).getJSONObject("data");
        assertEquals(steps.size(), detailPage.getIntValue("total"));
        Long stepId = detailPage.getJSONArray("list").getJSONObject(0).getLong("id");
        assertEquals(logId, ok(get("/v1/source/log/detail/" + stepId)).getJSONObject("data").getLong("sgFindLogId"));

        // an order without a log
        refused(get("/v1/source/log/specific/sgOrderId/1"), "关联寻源日志");
        // 商品sku必填
        refused(post("/v1/source/order/opt/add", order("SO-B" + channel, channel, obj("itemNum", 1))), "商品sku");
    }

    @Test
    void orderNothingCanShipFailsWithItsReasonAndIsRetried() {
        long channel = channelWithStrategy();
        JSONObject answer = ok(post("/v1/source/order/opt/add", order("SO-F" + channel, channel, item("SKU-A", 500)))).getJSONObject("data");
        assertEquals("SOURCE_FAIL", answer.getString("sgStatus"));
        Long orderId = answer.getLong("id");
        JSONObject stored = ok(get("/v1/source/order/" + orderId)).getJSONObject("data");
        // The failure reason must name the short SKU and the insufficient-stock wording.
        assertTrue(stored.getString("sgFailResultDesc").contains("SKU-A") && stored.getString("sgFailResultDesc").contains("库存不足"), stored.toJSONString());

        // A retry reruns sourcing on the stored order. Stock has not changed, so it fails again.
        ok(post("/v1/source/order/opt/retry/" + orderId, null));
        assertEquals("SOURCE_FAIL", ok(get("/v1/source/order/" + orderId)).getJSONObject("data").getString("sgStatus"));
        // Each run writes its own log row, so after one add and one retry the order has two.
        assertEquals(Integer.valueOf(2), jdbc.queryForObject("select count(*) from sg_source_log where sg_order_id = ?", Integer.class, orderId));
        // The log looked up by order reports the failed status as well.
        assertEquals("SOURCE_FAIL", ok(get("/v1/source/log/specific/sgOrderId/" + orderId)).getJSONObject("data").getString("sgStatus"));

        // an order no strategy matches (a channel without one) fails too
        JSONObject unmatched = ok(post("/v1/source/order/opt/add", order("SO-N" + channel, nextChannel(), item("SKU-A", 1)))).getJSONObject("data");
        assertEquals("SOURCE_FAIL", unmatched.getString("sgStatus"));
        assertEquals("匹配不到寻源策略", unmatched.getString("sgFailResultDesc"));
    }

    @Test
    void removedOrderItemIsNeitherListedNorSourcedOnRetry() {
        long channel = channelWithStrategy();
        // SKU-A (500) cannot be filled while SKU-B (2) can, and the shortfall of one item fails
        // the whole order.
        JSONObject answer = ok(post("/v1/source/order/opt/add", order("SO-M" + channel, channel, item("SKU-A", 500), item("SKU-B", 2)))).getJSONObject("data");
        assertEquals("SOURCE_FAIL", answer.getString("sgStatus"));
        Long orderId = answer.getLong("id");
        // The id of the short item is read from the table because the add reply is not parsed for
        // item ids here.
        Long shortItem = jdbc.queryForObject("select id from sg_order_item where sg_order_id = ? and item_sku_code = 'SKU-A'", Long.class, orderId);
        // Only the SKU-A item is deleted; the order stays in SOURCE_FAIL and can be retried.
        ok(delete("/v1/source/order/item/" + shortItem + "?instanceId=1"));
        // Item listing for the order now shows only the SKU-B item.
        assertEquals(1, total("/v1/source/order/item/", obj("sgOrderId", orderId)));

        // The retry sources only the remaining item, and with SKU-A gone the order succeeds.
        ok(post("/v1/source/order/opt/retry/" + orderId, null));
        JSONObject detail = ok(get("/v1/source/order/detail/" + orderId)).getJSONObject("data");
        assertEquals("SOURCE_SUCCESS", detail.getString("sgStatus"));
        assertEquals(1, detail.getJSONArray("orderItemRespDtoList").size());
        // Field 1 of each "warehouse SKU batch" key is the SKU, so every booking must be for
        // SKU-B.
        assertEquals(list("SKU-B"), booked(detail).keySet().stream().map(key -> key.split(" ")[1]).distinct().collect(java.util.stream.Collectors.toList()));
    }

    @Test
    void orderIsAbolishedAddedAgainAndCancelled() {
        long channel = channelWithStrategy();
        // The same request object is posted twice, so both adds carry the same link order number.
        JSONObject order = order("SO-C" + channel, channel, item("SKU-B", 30));
        Long first = ok(post("/v1/source/order/opt/add", order)).getJSONObject("data").getLong("id");
        // Abolishing a freshly sourced order moves it to ABOLISH.
        ok(post("/v1/source/order/opt/abolish/" + first, null));
        assertEquals("ABOLISH", ok(get("/v1/source/order/" + first)).getJSONObject("data").getString("sgStatus"));
        // An abolished order cannot be cancelled.
        refused(post("/v1/source/order/opt/cancel/" + first, null), "不允许当前操作");

        // After an abolish, the same link order number can be added again; it gets a new record
        // and is sourced afresh.
        JSONObject again = ok(post("/v1/source/order/opt/add", order)).getJSONObject("data");
        assertNotEquals(first, again.getLong("id"));
        assertEquals("SOURCE_SUCCESS", again.getString("sgStatus"));
        Map<String, Integer> expected = new TreeMap<>();
        // All 30 units come from one L-BJ batch, whereas the 2-unit SKU-B order in the first test
        // was filled from L-SH.
        expected.put("L-BJ SKU-B 20250201", 30);
        assertEquals(expected, booked(again));

        // The plain create endpoint stores an order in WAIT_SOURCE without sourcing it, which
        // gives a state that cancel accepts.
        Long waiting = id(post("/v1/source/order/", obj("linkOrderNo", "SO-W" + channel, "linkOrderType", "SALE", "sgStatus", "WAIT_SOURCE")));
        ok(post("/v1/source/order/opt/cancel/" + waiting, null));
        assertEquals("CANCEL", ok(get("/v1/source/order/" + waiting)).getJSONObject("data").getString("sgStatus"));
        Long other = id(post("/v1/source/order/", obj("linkOrderNo", "SO-X" + channel, "linkOrderType", "SALE", "sgStatus", "WAIT_SOURCE")));
        // The body form of cancel also stores the remark, which is then read back as the failure
        // description.
        ok(post("/v1/source/order/opt/cancel", obj("sgOrderId", other, "cancelRemark", "客户取消")));
        JSONObject cancelled = ok(get("/v1/source/order/" + other)).getJSONObject("data");
        assertEquals("CANCEL", cancelled.getString("sgStatus"));
        assertEquals("客户取消", cancelled.getString("sgFailResultDesc"));
    }

    @Test
    void anAddWaitsWhileTheLinkOrderIsLocked() throws Exception {
        long channel = channelWithStrategy();
        JSONObject order = order("SO-L" + channel, channel, item("SKU-B", 1));
        // The lock is taken under the key of this order's link number before the add starts. The
        // meaning of the numeric arguments belongs to ILockService.
        Mutex held = lockService.lock("SOURCE_ORDER_ADD_LOCK:SO-L" + channel, "test", 0, 30, TimeUnit.SECONDS);
        // The add runs on another thread so this thread can watch it wait and then release the
        // lock.
        CompletableFuture<JSONObject> added = CompletableFuture.supplyAsync(() -> post("/v1/source/order/opt/add", order));
        Thread.sleep(1500);
        // After 1.5 s the add must still be pending, which shows it is blocked on the held lock;
        // this check depends on timing.
        assertFalse(added.isDone());
        lockService.unlock(held);
        // Once the lock is released, the add has 30 s to finish and must succeed.
        assertEquals("SOURCE_SUCCESS", ok(added.get(30, TimeUnit.SECONDS)).getJSONObject("data").getString("sgStatus"));
    }

    @Test
    void dryRunStoresNoOrderAndOldBatchMatchTakesTheOldestBatches() {
        long channel = channelWithStrategy();
        // The check endpoint runs sourcing without storing anything. Its reply carries the
        // bookings and the log steps directly.
        JSONObject result = ok(post("/v1/source/order/opt/check", check(channel, "SO-D" + channel, item("SKU-B", 30)))).getJSONObject("data");
        assertEquals("SOURCE_SUCCESS", result.getString("sgStatus"));
        assertEquals(Integer.valueOf(30), booked(result).get("L-BJ SKU-B 20250201"));
        assertTrue(result.getJSONArray("sourceLogDetailRespDtoList").size() > 0);
        // No order row exists for the dry-run link number.
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("select count(*) from sg_order where link_order_no = ?", Integer.class, "SO-D" + channel));

        // The old-batch match is given the warehouse (11, L-SH) instead of searching for one. For
        // 8 units of SKU-A it takes all 6 of the older batch, then 2 of the newer one.
        JSONArray matched = ok(post("/v1/source/order/opt/saleOrderOldBatchMatch", obj("linkOrderNo", "SO-1001", "linkOrderChannelWarehouseCode", "CW1",
                "logicWarehouseId", 11, "logicWarehouseCode", "L-SH", "orderItemReqDtoList", list(item("SKU-A", 8))))).getJSONArray("data");
        Map<String, Integer> expected = new TreeMap<>();
        expected.put("L-SH SKU-A 20250101", 6);
        expected.put("L-SH SKU-A 20250601", 2);
        assertEquals(expected, booked(matched));
        // The same request without linkOrderNo is refused with the required-order-number message.
        refused(post("/v1/source/order/opt/saleOrderOldBatchMatch", obj("linkOrderChannelWarehouseCode", "CW1", "logicWarehouseId", 11,
                "orderItemReqDtoList", list(item("SKU-A", 8)))), "订单编号不能为空");
    }

    @Test
    void orderRecordsAreKeptPagedAndRemoved() {
        // nextChannel is used only to make the order number unique to this run.
        String no = "SO-R" + nextChannel();
        Long orderId = id(post("/v1/source/order/", obj("linkOrderNo", no, "linkOrderType", "SALE", "sgStatus", "WAIT_SOURCE")));
        // The update sends only id and linkOrderType, and the read-back must show the new type.
        ok(put("/v1/source/order/", obj("id", orderId, "linkOrderType", "GIFT")));
        assertEquals("GIFT", ok(get("/v1/source/order/" + orderId)).getJSONObject("data").getString("linkOrderType"));
        assertEquals(1, total("/v1/source/order/", obj("linkOrderNo", no)));

        JSONObject ofOrder = obj("sgOrderId", orderId);
        // The helper returns a list of ids; element 1, the SKU-B item, is kept for the soft-delete
        // check at the end.
        Long itemId = addModifyReadPageRemove("/v1/source/order/item/", ofOrder, "itemNum", 5,
                obj("sgOrderId", orderId, "itemSkuCode", "SKU-A", "itemNum", 3), obj("sgOrderId", orderId, "itemSkuCode", "SKU-B", "itemNum", 4)).get(1);
        addModifyReadPageRemove("/v1/source/order/item/result/", ofOrder, "deliveryItemBatchNo", "20250101",
                obj("sgOrderId", orderId, "deliveryLogicWarehouseCode", "L-SH", "linkItemSkuCode", "SKU-A", "deliveryItemNum", 5));
        addModifyReadPageRemove("/v1/source/order/addr/", ofOrder, "countyCode", "320505", obj("sgOrderId", orderId, "provinceCode", "320000", "cityCode", "320500"));

        // Deleting the order takes instanceId as a query parameter.
        ok(delete("/v1/source/order/" + orderId + "?instanceId=1"));
        // The rows are not removed; the dr column becomes 1, on the order and on its item alike.
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("select dr from sg_order where id = ?", Integer.class, orderId));
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("select dr from sg_order_item where id = ?", Integer.class, itemId));
    }
}
