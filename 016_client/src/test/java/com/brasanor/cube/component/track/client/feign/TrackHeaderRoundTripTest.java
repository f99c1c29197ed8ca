package com.brasanor.cube.component.track.client.feign;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brasanor.cube.component.track.client.config.TransactionTrackClientConfigVo;
import com.brasanor.cube.component.track.client.feign.filter.TransactionTrackFeignFilter;
import com.brasanor.cube.component.track.client.feign.interceptor.TransactionTrackHandlerInterceptor;
import com.brasanor.cube.component.track.commons.utils.ServerContextUtils;
import com.brasanor.cube.component.track.commons.vo.TransactionVo;

import feign.RequestTemplate;

import java.util.Collection;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/** The trace context leaves by the Feign filter's headers and comes back in by the MVC interceptor. */
class TrackHeaderRoundTripTest {

    private final TransactionTrackClientConfigVo config = new TransactionTrackClientConfigVo();

    @AfterEach
    void clearContext() {
        ServerContextUtils.remove("transaction.overall");
        ServerContextUtils.remove("transaction.process");
    }

    @Test
    void theContextOfTheCallerIsTheContextOfTheReceiver() throws Exception {
        ServerContextUtils.set("transaction.overall", transaction(7L, 1L, "订单 {同步}: 50%"));
        ServerContextUtils.set("transaction.process", transaction(8L, 2L, "push"));
        RequestTemplate template = new RequestTemplate();
        new TransactionTrackFeignFilter(config).apply(template);
        clearContext();

        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/v1/track/1");
        for (Map.Entry<String, Collection<String>> header : template.headers().entrySet()) {
            request.addHeader(header.getKey(), header.getValue().iterator().next());
        }
        TransactionTrackHandlerInterceptor interceptor = new TransactionTrackHandlerInterceptor(config);
        assertTrue(interceptor.preHandle(request, new MockHttpServletResponse(), null));

        TransactionVo overall = (TransactionVo) ServerContextUtils.get("transaction.overall");
        TransactionVo process = (TransactionVo) ServerContextUtils.get("transaction.process");
        assertEquals(Long.valueOf(7L), overall.getId());
        assertEquals("订单 {同步}: 50%", overall.getTransactionName());
        assertEquals(Long.valueOf(8L), process.getId());
        assertEquals(Long.valueOf(2L), process.getTransactionSort());

        interceptor.afterCompletion(request, new MockHttpServletResponse(), null, null);
        assertNull(ServerContextUtils.get("transaction.overall"));
        assertNull(ServerContextUtils.get("transaction.process"));
    }

    @Test
    void halfATraceIsNeitherSentNorTaken() throws Exception {
        ServerContextUtils.set("transaction.overall", transaction(7L, 1L, "sync"));
        RequestTemplate template = new RequestTemplate();
        new TransactionTrackFeignFilter(config).apply(template);
        assertTrue(template.headers().isEmpty());
        clearContext();

        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/v1/track/1");
        request.addHeader("x_transaction_track_header_over", "%7B%22id%22%3A7%7D");
        new TransactionTrackHandlerInterceptor(config).preHandle(request, new MockHttpServletResponse(), null);
        assertNull(ServerContextUtils.get("transaction.overall"));
    }

    private static TransactionVo transaction(Long id, Long sort, String name) {
        TransactionVo vo = new TransactionVo();
        vo.setId(id);
        vo.setTransactionSort(sort);
        vo.setTransactionName(name);
        return vo;
    }
}
