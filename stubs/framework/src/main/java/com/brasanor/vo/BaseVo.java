/*
 * Stand-in for the maker's value-object base (com.brasanor.vo.BaseVo), written from the
 * project's callers: a bag of extension fields.
 */
package com.brasanor.vo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BaseVo implements Serializable {

    // non-null on a new object: the state machine engine puts into it directly
    private Map<String, Object> extFields = new HashMap<>();

    public Map<String, Object> getExtFields() {
        return extFields;
    }

    public void setExtFields(Map<String, Object> extFields) {
        this.extFields = extFields;
    }
}
