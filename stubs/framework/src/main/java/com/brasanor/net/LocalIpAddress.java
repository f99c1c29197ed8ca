/* Stand-in for the maker's local address helper (com.brasanor.net.LocalIpAddress). */
package com.brasanor.net;

import java.net.InetAddress;
import java.net.UnknownHostException;

public final class LocalIpAddress {

    private LocalIpAddress() {
    }

    public static String resolveLocalIp() {
        try {
            return InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException e) {
            return InetAddress.getLoopbackAddress().getHostAddress();
        }
    }
}
