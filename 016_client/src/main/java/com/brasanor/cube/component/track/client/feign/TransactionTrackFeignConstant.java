/*
 * Holds two public string constants whose values share the same header-name prefix.
 */
package com.brasanor.cube.component.track.client.feign;

public class TransactionTrackFeignConstant {
    public final static String TRANSACTION_TRACK_HEADER_OVER = "x_transaction_track_header_over";
    /**
     * This value is the one above with a "_process" suffix added.
     */
    public final static String TRANSACTION_TRACK_HEADER_PROCESS = "x_transaction_track_header_over_process";
}
