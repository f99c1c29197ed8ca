/*
 * Builds a Feign filter and an MVC interceptor over one default config. It then passes a trace
 * that has only its overall transaction through each direction. The checks are that no header goes
 * out and no context entry comes in.
 */
package com.brasanor.cube.component.track.client.feign;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brasanor.cube.component.track.client.config.TransactionTrackClientConfigVo;
import com.brasanor.cube.component.track.client.feign.filter.TransactionTrackFeignFilter;
import com.brasanor.cube.component.track.client.feign.interceptor.TransactionTrackHandlerInterceptor;
import com.brasanor.cube.component.track.commons.utils.ServerContextUtils;
import com.brasanor.cube.component.track.commons.vo.TransactionVo;

import feign.RequestTemplate;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/** Half a trace context neither leaves by the Feign filter's headers nor comes back in by the MVC interceptor. */
class TrackHeaderRoundTripTest {

    private final TransactionTrackClientConfigVo config = new TransactionTrackClientConfigVo();

    /**
     * Runs after every test, so entries left on this thread by a failing assertion don't reach the
     * next test.
     */
    @AfterEach
    void clearContext() {
        ServerContextUtils.remove("transaction.overall");
        ServerContextUtils.remove("transaction.process");
    }

    @Test
    void halfATraceIsNeitherSentNorTaken() throws Exception {
        TransactionVo overall = new TransactionVo();
        overall.setId(7L);
        // Only the overall entry is set, with no process entry, so the filter sees half a context.
        ServerContextUtils.set("transaction.overall", overall);
        RequestTemplate template = new RequestTemplate();
        new TransactionTrackFeignFilter(config).apply(template);
        assertTrue(template.headers().isEmpty());
        // Clears the thread's context before the inbound half, so the final null check sees only
        // what the interceptor sets.
        clearContext();

        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/v1/track/1");
        // Sends only the overall header, with no process header, so the interceptor is also given
        // half a context.
        request.addHeader("x_transaction_track_header_over", "%7B%22id%22%3A7%7D");
        // The handler argument is null; afterwards the test only reads the thread's context.
        new TransactionTrackHandlerInterceptor(config).preHandle(request, new MockHttpServletResponse(), null);
        assertNull(ServerContextUtils.get("transaction.overall"));
    }
}
