/* Stand-in for the maker's checked framework exception (com.brasanor.exceptions.CubeException). */
package com.brasanor.exceptions;

public class CubeException extends Exception {

    private String code;

    public CubeException() {
    }

    public CubeException(String message) {
        super(message);
    }

    public CubeException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
