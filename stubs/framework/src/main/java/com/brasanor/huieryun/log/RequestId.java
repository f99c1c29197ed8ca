/* Stand-in for the maker's request id factory (com.brasanor.huieryun.log.RequestId), written from the project's callers. */
package com.brasanor.huieryun.log;

import java.util.UUID;

public final class RequestId {

    private RequestId() {
    }

    /**
     * A new request id: 32 hex digits, unique per call.
     */
    public static String createReqId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
