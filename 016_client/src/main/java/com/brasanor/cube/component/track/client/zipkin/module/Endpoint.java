package com.brasanor.cube.component.track.client.zipkin.module;

/**
 * An endpoint of the Zipkin v2 api: the service name, IPv4 address and port of one side of a call.
 */
public class Endpoint {

    private String serviceName;
    private String ipv4;
    private Integer port;

    /**
     * Each setter returns this so an endpoint can be built in one chain. Any field left unset
     * stays null.
     */
    public Endpoint serviceName(String serviceName) {
        this.serviceName = serviceName;
        return this;
    }

    public Endpoint ipv4(String ipv4) {
        this.ipv4 = ipv4;
        return this;
    }

    /**
     * Integer rather than int, so an endpoint without a port keeps null instead of 0.
     */
    public Endpoint port(Integer port) {
        this.port = port;
        return this;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getIpv4() {
        return ipv4;
    }

    public Integer getPort() {
        return port;
    }
}
