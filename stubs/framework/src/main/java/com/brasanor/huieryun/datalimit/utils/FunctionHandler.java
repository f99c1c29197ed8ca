/*
 * Stand-in for the maker's rule function handler, written from the project's callers (041_limit
 * DataLimitAutoConfiguration): resolves the functions ${name} of a rule expression from the
 * request context - ${userId} the request user id, any other name the request attachment
 * of that name - as quoted SQL literals. With a cache service, a resolved value is kept per user
 * for the given seconds.
 */
package com.brasanor.huieryun.datalimit.utils;

import com.brasanor.app.ServiceContext;
import com.brasanor.huieryun.cache.api.ICacheService;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FunctionHandler {

    private static final Pattern FUNCTION = Pattern.compile("\\$\\{([A-Za-z0-9_.-]+)}");

    private final ICacheService cacheService;

    private final Integer cacheSeconds;

    public FunctionHandler(ICacheService cacheService, Integer cacheSeconds) {
        this.cacheService = cacheService;
        this.cacheSeconds = cacheSeconds;
    }

    public String resolve(String expression) {
        Matcher matcher = FUNCTION.matcher(expression);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            String value = value(matcher.group(1));
            String literal = value == null ? "NULL" : "'" + value.replace("'", "''") + "'";
            matcher.appendReplacement(result, Matcher.quoteReplacement(literal));
        }
        matcher.appendTail(result);
        return result.toString();
    }

    private String value(String name) {
        ServiceContext context = ServiceContext.getContext();
        String cacheKey = "datalimit:func:" + context.getRequestUserId() + ":" + name;
        if (cacheService != null) {
            String cached = cacheService.getCache(cacheKey, String.class);
            if (cached != null) {
                return cached;
            }
        }
        Object value = "userId".equals(name) ? context.getRequestUserId() : context.getAttachment(name);
        String text = value == null ? null : String.valueOf(value);
        if (cacheService != null && text != null) {
            cacheService.setCache(cacheKey, text, cacheSeconds);
        }
        return text;
    }
}
