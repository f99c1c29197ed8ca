/*
 * Runs a task on the CompletableFuture default async executor while carrying the caller's request
 * id and ServiceContext attachments across. Both are read on the calling thread and re-applied
 * inside the task before the consumer runs. They are removed in finally, so the worker thread
 * keeps no request state afterwards.
 */
package com.brasanor.cube.statemachine.engine.utils;

import com.brasanor.app.ServiceContext;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

/**
 * <p>
 * 异步任务工具
 *
 */
public class CompletableFutureUtils {

    private final static Logger logger = LoggerFactory.getLogger(CompletableFutureUtils.class);

    public static CompletableFuture<Void> runAsync(Consumer consumer) {
        String reqId = ServiceContext.getContext().getRequestId();
        Map<String, String> objs = ServiceContext.getContext().getAttachments();
        return CompletableFuture.runAsync(() -> {
            try {
                MDC.put("yes.req.requestId", reqId);
                // The request id is set before the copied attachments, so an attachment under the
                // same key overrides it.
                ServiceContext.getContext().setAttachment("yes.req.requestId", reqId);
                if (objs != null) {
                    objs.forEach((key, value) -> {
                        ServiceContext.getContext().setAttachment(key, value);
                    });
                }
                // The consumer is always called with null and receives no input.
                consumer.accept(null);
            } finally {
                MDC.remove("yes.req.requestId");
                ServiceContext.getContext().removeAttachment("yes.req.requestId");
                ServiceContext.getContext().removeAttachmentContext();
            }
        });
    }
}
