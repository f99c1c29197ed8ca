/*
 * Returns the yes.req.orgId value from ServiceContext, or 0 when it is absent; a present value
 * must be a Long.
 */
package com.brasanor.cube.biz.commons.utils;

import com.brasanor.app.ServiceContext;

/**
 * service context util
 */
public class ServiceContextUtil {

    public static long getOrgId() {
        if (null == ServiceContext.getContext().get("yes.req.orgId")) {
            return 0;
        }
        return (Long) ServiceContext.getContext().get("yes.req.orgId");
    }
}
