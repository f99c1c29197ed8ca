/*
 * Chooses where the Liquibase migration connects and which master changelog it reads, then builds
 * a BundleSpringLiquibase from that choice. An explicit url, user and password set through the
 * setters take precedence. Otherwise an existing DataSource is reused, and failing that a new one
 * is built from the DataSourceVo's JDBC settings.
 */
package com.brasanor.cube.starter.bundle.config;

import com.brasanor.cube.starter.bundle.liquibase.BundleSpringLiquibase;
import com.brasanor.huieryun.vo.DataSourceVo;

import javax.sql.DataSource;

import org.springframework.boot.autoconfigure.liquibase.LiquibaseProperties;
import org.springframework.boot.jdbc.DataSourceBuilder;
import org.springframework.core.io.DefaultResourceLoader;

public class SpringLiquibaseConfiguration {
    private String url;

    private String user;

    private String password;

    private DataSource dataSource;

    private DataSourceVo dataSourceVo;

    private final LiquibaseProperties properties;

    public SpringLiquibaseConfiguration(DataSourceVo dataSourceVo) {
        this(dataSourceVo, null);
    }

    public SpringLiquibaseConfiguration(DataSource dataSource) {
        this(dataSource, null);
    }
    public SpringLiquibaseConfiguration(DataSource dataSource, LiquibaseProperties properties) {
        this.dataSource = dataSource;
        this.properties = properties;
    }

    public SpringLiquibaseConfiguration(DataSourceVo dataSourceVo, LiquibaseProperties properties) {
        this.dataSourceVo = dataSourceVo;
        this.properties = properties;
    }

    public BundleSpringLiquibase createSpringLiquibase() {
        // The one-argument constructors pass null properties, which selects the default classpath
        // master changelog; otherwise the changelog location comes from the given
        // LiquibaseProperties.
        return this.createSpringLiquibase(this.properties == null ? "classpath:/db/changelog/db.changelog-master.yaml" : this.properties.getChangeLog());
    }

    public BundleSpringLiquibase createSpringLiquibase(String changeLog) {
        BundleSpringLiquibase springLiquibase = new BundleSpringLiquibase();
        // Explicit credentials count as given when either url or user is non-null; no constructor
        // sets them, only the setters do.
        if (this.url == null && this.user == null) {
            if (this.dataSource == null) {
                springLiquibase.setDataSource(DataSourceBuilder.create().url(dataSourceVo.getJdbcUrl())
                        .username(dataSourceVo.getJdbcUserName())
                        .password(dataSourceVo.getJdbcUserPassword()).build());
            } else {
                // The reused DataSource belongs to the application, so it must stay open after the
                // migration finishes; only this branch sets that flag.
                springLiquibase.setCloseDataSourceOnceMigrated(false);
                springLiquibase.setDataSource(this.dataSource);
            }
        } else {
            springLiquibase.setDataSource(DataSourceBuilder.create().url(this.url).username(this.user).password(this.password).build());
        }

        // A plain DefaultResourceLoader resolves classpath: locations such as the default
        // changelog path.
        springLiquibase.setResourceLoader(new DefaultResourceLoader());
        springLiquibase.setChangeLog(changeLog);

        return springLiquibase;
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }


}
