/*
 * Starts the track center with the commit collector on and the default collector off, then adds a
 * process template and reads it back. It then checks in the database the trace rows that the read
 * produced, and the application name track-client-commit marks this context's rows.
 */
package com.brasanor.cube.center.track.svr.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brasanor.cube.center.track.svr.TrackCenterTestBase;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * The track center with the commit collector in place of the asynchronous one: outside a database
 * transaction the trace is shipped when the traced method ends, node by node.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "spring.datasource.url=jdbc:mariadb://127.0.0.1:3306/cube_test",
        "spring.application.name=track-client-commit",
        "transaction.track.collector.default.enable=false",
        "transaction.track.collector.commit.enable=true"})
class TrackClientCommitCollectorTest extends TrackCenterTestBase {

    @Test
    void theCommitCollectorShipsEachNodeWhenTheTracedCallEnds() {
        // A raw JSON string, which call sends unchanged.
        long templateId = add("/v1/track/process/template", "{\"processTemplateName\":\"commit\"}");
        // No await follows, because the rows must already be stored when this read returns.
        rest.getForObject("/v1/track/process/template/" + templateId, String.class);

        // Records are matched by method params equal to "[id]", the read's only argument, and
        // ordered by node_type so that indexes 0 and 1 are stable.
        List<Map<String, Object>> nodes = jdbc.queryForList("select n.node_type, n.node_status, n.transaction_id, r.biz_params, r.biz_result"
                + " from tt_transaction_node n join tt_transaction_node_record r on r.node_id = n.id"
                + " where n.node_api_application = 'track-client-commit' and r.node_api_method_params = ? order by n.node_type", "[" + templateId + "]");
        // Two nodes share one stored transaction. The first node's biz_result holds the response
        // body with the template id, and the second ends with status 4 and the id as apiBizNo.
        assertEquals(2, nodes.size());
        assertEquals(nodes.get(0).get("transaction_id"), nodes.get(1).get("transaction_id"));
        assertEquals(1, jdbc.queryForObject("select count(*) from tt_transaction where id = ?", Integer.class, nodes.get(0).get("transaction_id")));
        JSONObject gateResult = JSON.parseObject((String) nodes.get(0).get("biz_result"));
        assertEquals(templateId, gateResult.getJSONObject("responseBody").getLongValue("id"));
        assertEquals(4, ((Number) nodes.get(1).get("node_status")).intValue());
        assertEquals(Long.toString(templateId), JSON.parseObject((String) nodes.get(1).get("biz_params")).getString("apiBizNo"));
    }
}
