/* Stand-in for the maker's business runtime exception (com.brasanor.lang.BusinessRuntimeException). */
package com.brasanor.lang;

public class BusinessRuntimeException extends RuntimeException {

    private String code;

    public BusinessRuntimeException(String message) {
        super(message);
    }

    public BusinessRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public BusinessRuntimeException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
