/*
 * Stand-in for the maker's SQL dialect enum (com.brasanor.huieryun.type.SqlEnum), written from the
 * project's callers: they name only MySQL.
 */
package com.brasanor.huieryun.type;

public enum SqlEnum {
    mySql
}
