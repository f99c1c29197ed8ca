/*
 * Stand-in for the maker's filling of its per-request context in a Spring MVC program, written
 * from the project's callers: the starters (034, 041, 042) read the caller from ServiceContext's
 * attachments. The request headers of the names the code reads (the yes.req.* keys, and those that
 * 041's and 042's Feign interceptors send on) become attachments of those names; 041 takes sceneCode
 * from its header itself. The thread's context is cleared when each dispatch of the request ends,
 * the error-page and async dispatches included (041's interceptor fills it again on those).
 */
package com.brasanor.app;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.boot.autoconfigure.condition.ConditionalOnWebApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.filter.OncePerRequestFilter;

@Configuration
@ConditionalOnWebApplication(type = ConditionalOnWebApplication.Type.SERVLET)
public class ServiceContextAutoConfiguration {

    private static final String[] HEADERS = {ServiceContext.REQUEST_ID, ServiceContext.TENANT_ID, ServiceContext.TENANT_CODE,
            ServiceContext.INSTANCE_ID, ServiceContext.BIZ_SPACE_ID, ServiceContext.USER_ID, ServiceContext.USER_CODE,
            ServiceContext.APPLICATION_ID, "yes-data-limit-skip-tables", "ACTUAL_BID_ID_CODE", "FIRST_REQUEST_RANDOM_VALUE"};

    @Bean
    public OncePerRequestFilter serviceContextFilter() {
        return new OncePerRequestFilter() {
            @Override
            protected boolean shouldNotFilterAsyncDispatch() {
                return false;
            }

            @Override
            protected boolean shouldNotFilterErrorDispatch() {
                return false;
            }

            @Override
            protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
                    throws ServletException, IOException {
                ServiceContext context = ServiceContext.getContext();
                for (String name : HEADERS) {
                    String value = request.getHeader(name);
                    if (value != null) {
                        context.setAttachment(name, value);
                    }
                }
                try {
                    chain.doFilter(request, response);
                } finally {
                    context.removeAttachmentContext();
                }
            }
        };
    }
}
