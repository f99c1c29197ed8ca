/* Stand-in for the maker's lock settings (com.brasanor.huieryun.lock.vo.LockRegistryVo), written from the project's callers. */
package com.brasanor.huieryun.lock.vo;

/**
 * Where the Redis server that holds the locks is.
 */
public class LockRegistryVo {

    private String host;

    private int port = 6379;

    private String password;

    private int database;

    private int timeout = 2000;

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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getDatabase() {
        return database;
    }

    public void setDatabase(int database) {
        this.database = database;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
