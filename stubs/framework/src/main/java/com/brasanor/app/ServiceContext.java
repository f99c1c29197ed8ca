/*
 * Stand-in for the maker's per-request context (com.brasanor.app.ServiceContext), written from
 * the project's callers: a thread-bound map of values and of string attachments (the headers a
 * call carries on), with the request fields read from the attachments.
 */
package com.brasanor.app;

import java.util.HashMap;
import java.util.Map;

public class ServiceContext {

    public static final String REQUEST_ID = "yes.req.requestId";
    public static final String TENANT_ID = "yes.req.tenantId";
    public static final String TENANT_CODE = "yes.req.tenantCode";
    public static final String INSTANCE_ID = "yes.req.instanceId";
    public static final String BIZ_SPACE_ID = "yes.req.bizSpaceId";
    public static final String USER_ID = "yes.req.userId";
    public static final String USER_CODE = "yes.req.userCode";
    public static final String APPLICATION_ID = "yes.req.applicationId";

    private static final ThreadLocal<ServiceContext> CONTEXT = ThreadLocal.withInitial(ServiceContext::new);

    private final Map<String, Object> values = new HashMap<>();
    private final Map<String, String> attachments = new HashMap<>();

    public static ServiceContext getContext() {
        return CONTEXT.get();
    }

    public Object get(String key) {
        return values.get(key);
    }

    public void set(String key, Object value) {
        values.put(key, value);
    }

    public void remove(String key) {
        values.remove(key);
    }

    public Map<String, Object> getKeys() {
        return values;
    }

    public String getAttachment(String key) {
        return attachments.get(key);
    }

    public void setAttachment(String key, String value) {
        attachments.put(key, value);
    }

    public void removeAttachment(String key) {
        attachments.remove(key);
    }

    public Map<String, String> getAttachments() {
        return attachments;
    }

    public void removeAttachmentContext() {
        attachments.clear();
        CONTEXT.remove();
    }

    public String getRequestId() {
        return attachments.get(REQUEST_ID);
    }

    public Long getRequestTenantId() {
        return toLong(attachments.get(TENANT_ID));
    }

    public Long getRequestTenantCode() {
        return toLong(attachments.get(TENANT_CODE));
    }

    public Long getRequestInstanceId() {
        return toLong(attachments.get(INSTANCE_ID));
    }

    public Long getRequestBizSpaceId() {
        return toLong(attachments.get(BIZ_SPACE_ID));
    }

    public Long getRequestUserId() {
        return toLong(attachments.get(USER_ID));
    }

    public String getRequestUserCode() {
        return attachments.get(USER_CODE);
    }

    public Long getRequestApplicationId() {
        return toLong(attachments.get(APPLICATION_ID));
    }

    private static Long toLong(String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        try {
            return Long.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
