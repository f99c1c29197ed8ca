/*
 * A checked exception that can only be built without a message or cause.
 */
package com.brasanor.cube.commons.exceptions;

/**
 * 框架受检异常
 */
public class CubeException extends Exception {

    private static final long serialVersionUID = 1L;

    public CubeException() {
    }
}
