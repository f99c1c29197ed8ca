/*
 * Stand-in for the maker's filling of its per-request context in a Spring MVC program, written
 * from the project's callers: the starters (034, 041, 042) read the caller from ServiceContext's
 * attachments under the names a call carries them as headers (yes.req.userId, sceneCode,
 * yes-data-limit-skip-tables, ...). Each request header becomes an attachment of its name, and the
 * thread's context is cleared when the request ends.
 */
package com.brasanor.app;

import java.io.IOException;
import java.util.Collections;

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

    @Bean
    public OncePerRequestFilter serviceContextFilter() {
        return new OncePerRequestFilter() {
            @Override
            protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
                    throws ServletException, IOException {
                ServiceContext context = ServiceContext.getContext();
                for (String name : Collections.list(request.getHeaderNames())) {
                    context.setAttachment(name, request.getHeader(name));
                }
                try {
                    chain.doFilter(request, response);
                } finally {
                    ServiceContext.getContext().removeAttachmentContext();
                }
            }
        };
    }
}
