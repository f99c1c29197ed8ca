/*
 * Servlet filter that clears ConfReader's per-thread cache before and after passing each request
 * down the chain, so entries left on a pooled thread do not reach the next request, even one
 * following a chain that threw.
 */
package com.brasanor.cube.starter.extension.reader;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public class ThreadCacheCleanInterceptor implements Filter {
  @Override
  public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
      throws IOException, ServletException {
    // 每次访问开始时，清空缓存
    ConfReader.cleanLocalCache();
    // 执行后续Filter，按照设置顺序触发拦截器执行
    chain.doFilter(request, response);
    // 每次访问完成后，清空缓存
    ConfReader.cleanLocalCache();
  }
}
