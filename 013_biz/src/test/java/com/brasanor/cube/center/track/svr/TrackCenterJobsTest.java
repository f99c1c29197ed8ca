/*
 * Drives the running track center end to end over HTTP, covering transaction traces, process
 * templates, open-api definitions and logs, manual retry, and routing of finished node records.
 * Each test builds its rows with the base class helpers. It reads results back through the REST
 * lookup and paging endpoints, or straight from the tables with JdbcTemplate, where it also checks
 * that removal only marks rows with dr. Asynchronous effects are awaited by polling, captured
 * console output or the alert receiver's messages.
 */
package com.brasanor.cube.center.track.svr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;

import java.util.Optional;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.http.HttpMethod;

/** One test per job of the track center, run over HTTP against the started program. */
@ExtendWith(OutputCaptureExtension.class)
class TrackCenterJobsTest extends TrackCenterTestBase {

    /**
     * This is System.nanoTime in base 36, appended to codes and names so that filters only find
     * this test's rows. Earlier runs' rows remain in cube_test because removal only sets dr. JUnit
     * creates one instance per test method, so each test gets its own value.
     */
    private final String run = Long.toString(System.nanoTime(), 36);

    @Test
    void tracesAreAddedModifiedPagedAndLogicallyDeleted() {
        // The indexes 0, 1 and 2 below are the transaction, node and record ids.
        long[] trace = trace("trace-" + run);
        JSONObject root = call(HttpMethod.GET, "/v1/track/" + trace[0], null).getJSONObject("data");
        assertEquals(trace[0], root.getLongValue("overTransactionId"), "a transaction without parent is its own root");
        JSONObject child = new JSONObject();
        child.put("overTransactionId", trace[0]);
        child.put("parentTransactionId", trace[0]);
        child.put("transactionCode", "SALE_SYNC_CHILD");
        Long childId = add("/v1/track", child);
        assertNotNull(childId);
        // The root, whose overTransactionId is its own id, and the child both carry trace[0], so
        // the page holds 2.
        assertEquals(2, page("/v1/track/page", JSONObject.parseObject("{\"overTransactionId\":" + trace[0] + "}")).getIntValue("total"));

        JSONObject node = new JSONObject();
        node.put("id", trace[1]);
        node.put("nodeStatus", 3);
        call(HttpMethod.PUT, "/v1/track/node", node);
        assertEquals(3, call(HttpMethod.GET, "/v1/track/node/" + trace[1], null).getJSONObject("data").getIntValue("nodeStatus"));
        JSONObject nodes = page("/v1/track/node/page", JSONObject.parseObject("{\"transactionId\":" + trace[0] + "}"));
        // The trace helper builds the node code as the trace name plus "_SaleApi_push_1".
        assertEquals("trace-" + run + "_SaleApi_push_1", nodes.getJSONArray("list").getJSONObject(0).getString("nodeCode"));
        assertEquals(1, page("/v1/track/node/record/page", JSONObject.parseObject("{\"nodeId\":" + trace[1] + "}")).getIntValue("total"));

        // An update without id is refused inside the envelope as status 500 with the service's
        // message. TestRestTemplate returns error bodies instead of throwing.
        JSONObject withoutId = call(HttpMethod.PUT, "/v1/track/node/record", JSONObject.parseObject("{\"nodeStatus\":4}"));
        assertEquals(500, withoutId.getIntValue("status"));
        assertEquals("缺少必要参数id", withoutId.getString("message"));

        // Removal is logical: the rows stay and dr turns to 1, so the sum over root and child is 2
        // and both pages then count 0.
        call(HttpMethod.DELETE, "/v1/track/node/record/" + trace[2] + "?instanceId=1", null);
        call(HttpMethod.DELETE, "/v1/track/" + trace[0] + "," + childId + "?instanceId=1", null);
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("select dr from tt_transaction_node_record where id = ?", Integer.class, trace[2]));
        assertEquals(Integer.valueOf(2), jdbc.queryForObject("select sum(dr) from tt_transaction where id in (?, ?)", Integer.class, trace[0], childId));
        assertEquals(0, page("/v1/track/page", JSONObject.parseObject("{\"overTransactionId\":" + trace[0] + "}")).getIntValue("total"));
        assertEquals(0, page("/v1/track/node/record/page", JSONObject.parseObject("{\"nodeId\":" + trace[1] + "}")).getIntValue("total"));
    }

    @Test
    void processTemplatesAndDetailsAreKeptAndABadIdRollsTheRemovalBack() {
        JSONObject template = new JSONObject();
        template.put("processTemplateName", "销售同步流程");
        template.put("transactionGroup", "SALE");
        template.put("transactionCode", "SALE_SYNC_" + run);
        // The run suffix makes the code unique, so the page by transactionCode below finds exactly
        // this one template.
        long templateId = add("/v1/track/process/template", template);
        long[] details = new long[2];
        for (int i = 0; i < 2; i++) {
            JSONObject detail = new JSONObject();
            detail.put("processTemplateId", templateId);
            detail.put("nodeSort", i + 1);
            detail.put("nodeCode", "step" + (i + 1));
            details[i] = add("/v1/track/process/template/detail", detail);
        }
        JSONObject rename = new JSONObject();
        rename.put("id", templateId);
        rename.put("processTemplateName", "销售同步流程V2");
        call(HttpMethod.PUT, "/v1/track/process/template", rename);
        assertEquals("销售同步流程V2", call(HttpMethod.GET, "/v1/track/process/template/" + templateId, null).getJSONObject("data").getString("processTemplateName"));
        assertEquals(1, page("/v1/track/process/template/page", JSONObject.parseObject("{\"transactionCode\":\"SALE_SYNC_" + run + "\"}")).getIntValue("total"));
        assertEquals(2, page("/v1/track/process/template/detail/page", JSONObject.parseObject("{\"processTemplateId\":" + templateId + "}")).getIntValue("total"));
        assertEquals("step2", call(HttpMethod.GET, "/v1/track/process/template/detail/" + details[1], null).getJSONObject("data").getString("nodeCode"));

        // The request removes "details[0],x", where details[0] is valid but x is not. The call
        // fails with status 500 and details[0] keeps dr 0, which shows the removal is rolled back
        // as a whole.
        JSONObject refused = call(HttpMethod.DELETE, "/v1/track/process/template/detail/" + details[0] + ",x?instanceId=1", null);
        assertEquals(500, refused.getIntValue("status"));
        String drSql = "select sum(dr) from tt_transaction_process_template_detail where process_template_id = ?";
        assertEquals(Integer.valueOf(0), jdbc.queryForObject(drSql, Integer.class, templateId), "the removal before the bad id is rolled back");
        // With both ids valid, dr sums to 2 over the template's two details.
        call(HttpMethod.DELETE, "/v1/track/process/template/detail/" + details[0] + "," + details[1] + "?instanceId=1", null);
        assertEquals(Integer.valueOf(2), jdbc.queryForObject(drSql, Integer.class, templateId));
    }

    @Test
    void openapiDefinitionsLogsSystemLogPageAndDataDetail() {
        String apiCode = "API" + run;
        JSONObject define = new JSONObject();
        define.put("apiCode", apiCode);
        define.put("apiSystemCode", "RQ_WMS");
        define.put("apiSystemName", "WMS");
        define.put("apiNoType", "OUTBOUNDORDER");
        long defineId = add("/v1/track/openapi/", define);
        // The same object goes back with its new id, so the update resends every field and adds
        // apiBizTypeName.
        define.put("id", defineId);
        define.put("apiBizTypeName", "出库单");
        call(HttpMethod.PUT, "/v1/track/openapi/", define);
        assertEquals("出库单", call(HttpMethod.GET, "/v1/track/openapi/" + defineId, null).getJSONObject("data").getString("apiBizTypeName"));
        assertEquals(1, page("/v1/track/openapi/page", JSONObject.parseObject("{\"apiCode\":\"" + apiCode + "\"}")).getIntValue("total"));

        long[] trace = trace("openapi-" + run);
        // The record is finished with a response, with bizParams holding the requestUrl that the
        // data detail reads, and with bizResult holding the HTTP code. BIZ_OPERATION_LOG is the
        // router code that the routing test shows writes no open-api log row.
        JSONObject record = new JSONObject();
        record.put("id", trace[2]);
        record.put("nodeStatus", 4);
        record.put("nodeApiResponse", "{\"ok\":true}");
        record.put("bizParams", "{\"transaction.track.node.biz.code\":\"BIZ_OPERATION_LOG\",\"requestUrl\":\"http://127.0.0.1/out\",\"requestData\":{\"no\":\"OUT-1\"}}");
        record.put("bizResult", "{\"responseCode\":\"200\",\"responseData\":{\"code\":0}}");
        call(HttpMethod.PUT, "/v1/track/node/record", record);
        Long logId = null;
        // logId ends as the log for OUT-1, which the lookup below checks.
        for (String bizNo : new String[]{"OUT-2", "OUT-1"}) {
            logId = addOpenapiLog(apiCode, bizNo, trace, "2026-03-01T10:00:00.000+00:00");
        }
        assertEquals("OUT-1", call(HttpMethod.GET, "/v1/track/openapi/log/" + logId, null).getJSONObject("data").getString("apiBizNo"));
        assertEquals(2, page("/v1/track/openapi/log/page", JSONObject.parseObject("{\"apiCode\":\"" + apiCode + "\"}")).getIntValue("total"));

        // The system-log page filters by eqApiCode and adds to each row the definition found by
        // api code and the node record's response.
        JSONObject systemLogs = page("/v1/track/openapi/log/systemLog/page", JSONObject.parseObject("{\"eqApiCode\":\"" + apiCode + "\"}"));
        assertEquals(2, systemLogs.getIntValue("total"));
        JSONObject first = systemLogs.getJSONArray("list").getJSONObject(0);
        assertEquals("WMS", first.getJSONObject("pcpOpenapiRespDto").getString("apiSystemName"), "the definition is joined by api code");
        assertEquals("{\"ok\":true}", first.getString("nodeApiResponse"), "the response comes from the node record");
        // only one bound of the access time range: the range is not applied
        assertEquals(2, page("/v1/track/openapi/log/systemLog/page",
                JSONObject.parseObject("{\"eqApiCode\":\"" + apiCode + "\",\"apiAccessTimeStart\":\"2030-01-01T00:00:00.000+00:00\"}")).getIntValue("total"));

        // The data detail gathers apiBizNo from the log, requestUrl from bizParams and httpCode
        // from bizResult's responseCode. responseData comes from nodeApiResponse, and requestData
        // equals the method params the trace helper stored, not the requestData inside bizParams.
        JSONObject detail = call(HttpMethod.GET, "/v1/track/openapi/log/data/detail/" + logId, null).getJSONObject("data");
        assertEquals("OUT-1", detail.getString("apiBizNo"));
        assertEquals("http://127.0.0.1/out", detail.getString("requestUrl"));
        assertEquals("200", detail.getString("httpCode"));
        assertEquals("{\"ok\":true}", detail.getString("responseData"));
        assertEquals("[\"SO-1\"]", detail.getString("requestData"));

        // Removing one of the two logs leaves 1 on the system-log page, and removing the
        // definition sets its dr to 1.
        call(HttpMethod.DELETE, "/v1/track/openapi/log/" + logId + "?instanceId=1", null);
        assertEquals(1, page("/v1/track/openapi/log/systemLog/page", JSONObject.parseObject("{\"eqApiCode\":\"" + apiCode + "\"}")).getIntValue("total"));
        call(HttpMethod.DELETE, "/v1/track/openapi/" + defineId + "?instanceId=1", null);
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("select dr from tt_pcp_openapi where id = ?", Integer.class, defineId));
    }

    @Test
    void manualRetryWritesOneOpenRetryLogPerRecord() {
        String application = "retry-" + run;
        Long firstLog = null;
        for (int i = 0; i < 2; i++) {
            // Each log gets its own trace under the same application, and the test expects
            // resultCode "0" from each first retry.
            Long logId = addOpenapiLog("PCP004", "SO-" + i, trace(application), null);
            firstLog = firstLog == null ? logId : firstLog;
            assertEquals("0", call(HttpMethod.POST, "/v1/track/openapi/log/retry/" + logId, null).getString("resultCode"));
        }
        // A second retry of the same log is refused with status 500 while its retry record exists.
        JSONObject twice = call(HttpMethod.POST, "/v1/track/openapi/log/retry/" + firstLog, null);
        assertEquals(500, twice.getIntValue("status"));
        assertEquals("重复插入，已经存在重试中的记录", twice.getString("message"));
        // Id 1 is taken to be absent, and the message includes the id that was asked for.
        JSONObject missing = call(HttpMethod.POST, "/v1/track/openapi/log/retry/1", null);
        assertEquals("查找不到1日志记录", missing.getString("message"));

        JSONObject open = call(HttpMethod.GET, "/v1/track/retry/log/logs/" + application, null);
        assertEquals(2, open.getJSONArray("data").size());
        JSONObject retry = open.getJSONArray("data").getJSONObject(0);
        assertEquals(1, retry.getIntValue("retryStatus"));
        assertEquals(1, retry.getIntValue("retryType"));
        assertEquals(application, retry.getString("nodeApiApplication"));
        assertNotNull(retry.getLong("transactionId"));
    }

    @Test
    void nodeRecordBizLogsAreRoutedByTheirBizCode(CapturedOutput output) throws InterruptedException {
        String apiCode = "API" + run;
        long[] failed = trace("route-" + run);
        // A failed finish (status 3) naming API_BIZ_LOG returns at once, but its open-api log is
        // written asynchronously, so routedLogId polls for it.
        assertEquals("0", finishRecord(failed[2], 3, "API_BIZ_LOG", apiCode, "SO-F-" + run).getString("resultCode"));
        assertNotNull(routedLogId(failed[2]));
        // The routed log takes its number from bizParams, status 2 from the failed node, and its
        // node id from the record's node.
        JSONObject log = jdbc.queryForList("select api_code, api_biz_no, api_status, node_id from tt_pcp_openapi_log where node_record_id = ?", failed[2])
                .stream().map(JSONObject::new).findFirst().get();
        assertEquals("SO-F-" + run, log.getString("api_biz_no"));
        assertEquals(2, log.getIntValue("api_status"), "a failed node is logged as a failed call");
        assertEquals(failed[1], log.getLongValue("node_id"));
        String defines = "select count(*) from tt_pcp_openapi where api_code = ?";
        // The definition for an unseen api code also appears asynchronously. await polls until the
        // count is above zero, and the count must then be exactly 1.
        assertEquals(Integer.valueOf(1), await(() -> Optional.of(jdbc.queryForObject(defines, Integer.class, apiCode)).filter(count -> count > 0).orElse(null)),
                "registered on first sight");
        // Under the pcpprod profile the failure reaches the robot receiver as a text message that
        // names system CSP and the record's "timeout" response.
        String alert = await(() -> ROBOT_MESSAGES.stream().filter(m -> m.contains("SO-F-" + run)).findFirst().orElse(null));
        assertTrue(alert.contains("\"msgtype\":\"text\"") && alert.contains("CSP") && alert.contains("timeout"), alert);

        // A second failure for the same api code must not add a definition, and the 500 ms pause
        // gives any late registration time to show up before counting.
        long[] again = trace("route-" + run);
        finishRecord(again[2], 3, "API_BIZ_LOG", apiCode, "SO-G-" + run);
        assertNotNull(routedLogId(again[2]));
        Thread.sleep(500);
        assertEquals(Integer.valueOf(1), jdbc.queryForObject(defines, Integer.class, apiCode), "the definition is registered once");

        // A successful record routed to BIZ_OPERATION_LOG only appears in the console output and
        // writes no open-api log row.
        long[] operation = trace("route-" + run);
        finishRecord(operation[2], 4, "BIZ_OPERATION_LOG", apiCode, "OP-" + run);
        await(() -> Optional.of(output.getOut()).filter(out -> out.contains("OP-" + run)).orElse(null));
        assertTrue(output.getOut().contains("【OperationLogDataRouter】数据路由="));
        assertTrue(output.getOut().contains("OP-" + run));
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("select count(*) from tt_pcp_openapi_log where node_record_id = ?", Integer.class, operation[2]));
    }
}
