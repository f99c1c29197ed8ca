/* Stand-in for the maker's MQ settings (com.brasanor.huieryun.mq.vo.MessageRegistryVo), written from the project's callers. */
package com.brasanor.huieryun.mq.vo;

/**
 * Broker type (RABBIT, ALIYUN, ROCKET, KAFKA) and where the broker is.
 */
public class MessageRegistryVo {

    private String type;

    private String host;

    private int port = 5672;

    private String userName;

    private String password;

    private String virtualHost = "/";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getVirtualHost() {
        return virtualHost;
    }

    public void setVirtualHost(String virtualHost) {
        this.virtualHost = virtualHost;
    }

    @Override
    public String toString() {
        return "MessageRegistryVo{type=" + type + ", host=" + host + ", port=" + port + ", userName=" + userName
                + ", virtualHost=" + virtualHost + "}";
    }
}
