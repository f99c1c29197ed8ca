/*
 * Holds Nacos connection settings injected from Spring properties and turns the address and
 * namespace into the Properties object passed to the Nacos client factory.
 */
package com.brasanor.cube.notifier.starter.refresher.nacos;

import java.util.Properties;

import org.springframework.beans.factory.annotation.Value;

public class NacosConfig{

    @Value("${spring.cloud.nacos.config.server-addr}")
    private String remoteAddress;
    @Value("${spring.cloud.nacos.config.namespace}")
    private String nacosNamespaceId;

    @Value("${gateway.application.name:yundt-cube-center-gateway}")
    private String gatewayApplicationName;
    @Value("${nacos.config.boot.accept:false}")
    private boolean bootAccept;

    /**
     * Single shared instance; every getProperties call rewrites its two keys and returns this same
     * object, so earlier callers see later changes.
     */
    Properties properties = new Properties();

    public String getRemoteAddress() {
        return remoteAddress;
    }

    public void setRemoteAddress(String remoteAddress) {
        this.remoteAddress = remoteAddress;
    }

    public String getNacosNamespaceId() {
        return nacosNamespaceId;
    }

    public void setNacosNamespaceId(String nacosNamespaceId) {
        this.nacosNamespaceId = nacosNamespaceId;
    }

    public Properties getProperties() {
        // Properties is a Hashtable and rejects null values, so the address and namespace must
        // both be set before this is called.
        properties.put("serverAddr", remoteAddress);
        properties.put("namespace", nacosNamespaceId);
        return properties;
    }

    public String getGatewayApplicationName() {
        return gatewayApplicationName;
    }

    public void setGatewayApplicationName(String gatewayApplicationName) {
        this.gatewayApplicationName = gatewayApplicationName;
    }

    public boolean isBootAccept() {
        return bootAccept;
    }

    public void setBootAccept(boolean bootAccept) {
        this.bootAccept = bootAccept;
    }
}
