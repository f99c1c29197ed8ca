/* Stand-in for the maker's datasource settings (com.brasanor.huieryun.vo.DataSourceVo), written from the project's callers. */
package com.brasanor.huieryun.vo;

/**
 * JDBC connection and pool settings.
 */
public class DataSourceVo {

    private String jdbcUrl;

    private String jdbcUserName;

    private String jdbcUserPassword;

    private int initialSize = 1;

    private int maxActive = 20;

    private int minIdle = 1;

    private long maxWait = 60000L;

    private String validationQuery = "SELECT 1";

    private boolean drds;

    public String getJdbcUrl() {
        return jdbcUrl;
    }

    public void setJdbcUrl(String jdbcUrl) {
        this.jdbcUrl = jdbcUrl;
    }

    public String getJdbcUserName() {
        return jdbcUserName;
    }

    public void setJdbcUserName(String jdbcUserName) {
        this.jdbcUserName = jdbcUserName;
    }

    public String getJdbcUserPassword() {
        return jdbcUserPassword;
    }

    public void setJdbcUserPassword(String jdbcUserPassword) {
        this.jdbcUserPassword = jdbcUserPassword;
    }

    public int getInitialSize() {
        return initialSize;
    }

    public void setInitialSize(int initialSize) {
        this.initialSize = initialSize;
    }

    public int getMaxActive() {
        return maxActive;
    }

    public void setMaxActive(int maxActive) {
        this.maxActive = maxActive;
    }

    public int getMinIdle() {
        return minIdle;
    }

    public void setMinIdle(int minIdle) {
        this.minIdle = minIdle;
    }

    public long getMaxWait() {
        return maxWait;
    }

    public void setMaxWait(long maxWait) {
        this.maxWait = maxWait;
    }

    public String getValidationQuery() {
        return validationQuery;
    }

    public void setValidationQuery(String validationQuery) {
        this.validationQuery = validationQuery;
    }

    public boolean isDrds() {
        return drds;
    }

    public void setDrds(boolean drds) {
        this.drds = drds;
    }

    @Override
    public String toString() {
        return "DataSourceVo{jdbcUrl=" + jdbcUrl + ", jdbcUserName=" + jdbcUserName + ", initialSize=" + initialSize
                + ", maxActive=" + maxActive + ", minIdle=" + minIdle + ", maxWait=" + maxWait + ", drds=" + drds + "}";
    }
}
