/*
 * Serializable name and code pair with plain accessors; both strings start null, and no check ties
 * a name to its code.
 */
package com.brasanor.cube.enhance.flow;

import java.io.Serializable;

/**
 * 状态值的名称与编码
 */
public class NameCodePair implements Serializable {

    private String name;

    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
