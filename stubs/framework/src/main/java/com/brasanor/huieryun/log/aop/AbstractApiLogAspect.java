/* Stand-in for the maker's API log aspect base (com.brasanor.huieryun.log.aop.AbstractApiLogAspect). */
package com.brasanor.huieryun.log.aop;

public abstract class AbstractApiLogAspect {

    public String getLogRespLevel() {
        return "INFO";
    }
}
