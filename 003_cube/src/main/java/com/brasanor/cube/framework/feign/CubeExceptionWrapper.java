/*
 * Wraps a CubeException in a FeignException so it can pass through Feign, using -1 as the status
 * whenever no status is given.
 */
package com.brasanor.cube.framework.feign;

import com.brasanor.exceptions.CubeException;

import feign.FeignException;

public class CubeExceptionWrapper extends FeignException {

    private static final long serialVersionUID = 8454962953941851483L;

    public CubeExceptionWrapper(final String message, final CubeException cause) {
        super(-1, message, cause);
    }

    protected CubeExceptionWrapper(final String message) {
        super(-1, message);
    }
    
    protected CubeExceptionWrapper(final int status, final String message) {
        super(status, message);
    }
    
    @Override
    public CubeException getCause() {
        // Narrows the cause back to CubeException; it is null when a message-only constructor was
        // used, since those set no cause.
        return (CubeException) super.getCause();
    }
}
