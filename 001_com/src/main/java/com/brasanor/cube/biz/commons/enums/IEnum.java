/*
 * Contract for enums exposing an int key and string value, with null-safe key comparison.
 */
package com.brasanor.cube.biz.commons.enums;

public interface IEnum {

    int getKey();

    String getValue();

    default boolean isEqual(Integer key) {
        if(key == null) {
            return false;
        }

        return getKey() == key;
    }

}
