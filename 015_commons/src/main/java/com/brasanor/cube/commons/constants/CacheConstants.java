/*
 * Holds the cache key name used for the settlement grace period.
 */
package com.brasanor.cube.commons.constants;

public class CacheConstants {

    /** 结算宽限期*/
    public static final String SETTLEMENT_LAG_TIME = "SETTLEMENT_LAG_TIME";
}
