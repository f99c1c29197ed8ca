/* Stand-in for the maker's business exception (com.brasanor.exceptions.BizException): unchecked, with a code. */
package com.brasanor.exceptions;

public class BizException extends RuntimeException {

    private String code;

    public BizException(String message) {
        super(message);
    }

    public BizException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
