/*
 * Tests rules of the track center through its HTTP endpoints and direct SQL. They check which
 * finished node records are routed into openapi logs and which are alerted, that a retry of a
 * record is refused while another unfinished retry of it exists (including one not yet committed),
 * and how the system-log page filters, orders and hides removed rows. trace and addOpenapiLog
 * build the records, with element 2 of a trace being the node record id. A per-instance suffix
 * keeps each run's codes and application names apart.
 */
package com.brasanor.cube.center.track.svr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/** The rules the jobs rest on: which records are routed and alerted, the duplicate retry check, the page filters. */
class TrackCenterRulesTest extends TrackCenterTestBase {

    /**
     * A base-36 rendering of the current nanoTime tags codes, application names and messages so
     * assertions only see this run's rows.
     */
    private final String run = Long.toString(System.nanoTime(), 36);

    @Test
    void onlyFailedApiLogsAreAlertedAndOnlyKnownBizCodesAreRouted() throws InterruptedException {
        long[] success = trace("choice-" + run);
        finishRecord(success[2], 4, "API_BIZ_LOG", "API" + run, "OK-" + run);
        // The finished record with a known business code is routed, and its openapi log stores
        // api_status 1.
        assertNotNull(routedLogId(success[2]));
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("select api_status from tt_pcp_openapi_log where node_record_id = ?", Integer.class, success[2]));

        long[] unknown = trace("choice-" + run);
        // An unknown business code is still accepted (resultCode "0"), but no openapi log is
        // written for it, as the count check further on shows.
        assertEquals("0", finishRecord(unknown[2], 3, "NO_SUCH_ROUTER", "API" + run, "NO-" + run).getString("resultCode"));
        // The routed record is updated with empty business parameters, which must not produce a
        // second openapi log.
        JSONObject emptyParams = new JSONObject();
        emptyParams.put("id", success[2]);
        emptyParams.put("bizParams", "{}");
        call(HttpMethod.PUT, "/v1/track/node/record", emptyParams);

        // Routing and alerting are not waited on directly, so the test sleeps 1.5 s before
        // asserting that nothing more happened; this check depends on timing.
        Thread.sleep(1500);
        assertFalse(ROBOT_MESSAGES.stream().anyMatch(m -> m.contains("OK-" + run)), "a successful call is not alerted");
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("select count(*) from tt_pcp_openapi_log where node_record_id = ?", Integer.class, unknown[2]));
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("select count(*) from tt_pcp_openapi_log where node_record_id = ?", Integer.class, success[2]),
                "a record whose business params are empty is not routed again");
    }

    @Test
    void onlyAFinishedRetryLetsTheSameRecordBeRetriedAgain() {
        String application = "again-" + run;
        long[] trace = trace(application);
        // The first retry creates a retry-log row for the node record.
        String retry = "/v1/track/openapi/log/retry/" + addOpenapiLog("PCP004", null, trace, null);
        call(HttpMethod.POST, retry, null);

        JSONArray open = call(HttpMethod.GET, "/v1/track/retry/log/logs/" + application, null).getJSONArray("data");
        JSONObject mark = new JSONObject();
        mark.put("id", open.getJSONObject(0).getLong("id"));
        // Retry status 3 marks the retry as finished, which removes it from the per-application
        // listing.
        mark.put("retryStatus", 3);
        call(HttpMethod.PUT, "/v1/track/retry/log", mark);
        assertEquals(0, call(HttpMethod.GET, "/v1/track/retry/log/logs/" + application, null).getJSONArray("data").size(),
                "only applied retries are listed");
        // With the earlier retry finished, a new retry is accepted, leaving two retry rows for the
        // record.
        assertEquals("0", call(HttpMethod.POST, retry, null).getString("resultCode"), "a finished retry does not block");
        assertEquals(2, page("/v1/track/retry/log/page", JSONObject.parseObject("{\"nodeRecordId\":" + trace[2] + "}")).getIntValue("total"));
    }

    @Test
    void aRetryWaitsForAnotherRetryOfTheSameRecordThatIsNotCommittedYet() throws Exception {
        long[] trace = trace("race-" + run);
        String retry = "/v1/track/openapi/log/retry/" + addOpenapiLog("PCP004", null, trace, null);
        // A second connection with autocommit off inserts an unfinished retry row (status 1) and
        // holds it uncommitted while the request runs.
        try (Connection other = jdbc.getDataSource().getConnection();
             PreparedStatement insert = other.prepareStatement("insert into tt_transaction_retry_log (id, node_record_id, retry_status) values (?, ?, 1)")) {
            other.setAutoCommit(false);
            insert.setLong(1, System.nanoTime());
            insert.setLong(2, trace[2]);
            insert.executeUpdate();
            CompletableFuture<JSONObject> second = CompletableFuture.supplyAsync(() -> call(HttpMethod.POST, retry, null));
            // The request starts before the commit and, after the 1 s pause, sees the committed
            // row; it must refuse with the duplicate message rather than insert its own.
            Thread.sleep(1000);
            other.commit();
            assertEquals("重复插入，已经存在重试中的记录", second.get(30, TimeUnit.SECONDS).getString("message"));
        }
        // Only the row inserted by the test exists, so the refused request wrote nothing.
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("select count(*) from tt_transaction_retry_log where node_record_id = ?", Integer.class, trace[2]));
    }

    @Test
    void systemLogPageFiltersByBizNoAndAccessTimeRangeAndHidesRemovedLogs() {
        String apiCode = "API" + run;
        long ten = 1772359200000L; // 2026-03-01 10:00 UTC
        long hour = 3600_000L;
        long[] ids = new long[3];
        for (int i = 0; i < 3; i++) {
            // The three logs are accessed two hours apart (ten, ten+2h, ten+4h) and have biz
            // numbers SO-0, SO-1 and SO-2.
            ids[i] = addOpenapiLog(apiCode, "SO-" + i, null, ten + i * 2 * hour);
        }
        String code = "\"eqApiCode\":\"" + apiCode + "\"";
        JSONArray byNo = page("/v1/track/openapi/log/systemLog/page", JSONObject.parseObject("{" + code + ",\"eqApiBizNo\":\"SO-1\"}")).getJSONArray("list");
        assertEquals(1, byNo.size());
        assertEquals(ids[1], byNo.getJSONObject(0).getLongValue("id"));

        JSONObject range = JSONObject.parseObject("{" + code + "}");
        // The range from ten+1h to ten+5h holds the logs at ten+2h and ten+4h, which gives a total
        // of 2.
        range.put("apiAccessTimeStart", ten + hour);
        range.put("apiAccessTimeEnd", ten + 5 * hour);
        JSONObject inRange = page("/v1/track/openapi/log/systemLog/page", range);
        assertEquals(2, inRange.getIntValue("total"));
        assertEquals(ids[2], inRange.getJSONArray("list").getJSONObject(0).getLongValue("id"), "the latest access comes first");

        call(HttpMethod.DELETE, "/v1/track/openapi/log/" + ids[2] + "?instanceId=1", null);
        // The filter JSON is passed as a URI variable so the template encodes its braces and
        // quotes.
        String pageOfOne = "/v1/track/openapi/log/systemLog/page?filter={filter}&pageNum=2&pageSize=1";
        JSONObject second = JSONObject.parseObject(rest.getForObject(pageOfOne, String.class, "{" + code + "}")).getJSONObject("data");
        assertEquals(2, second.getIntValue("total"), "a removed log is not listed");
        // After ids[2] is removed, two logs remain, newest first, so page 2 of size 1 holds
        // ids[0].
        assertEquals(ids[0], second.getJSONArray("list").getJSONObject(0).getLongValue("id"));
    }
}
