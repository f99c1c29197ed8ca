/*
 * Provides the Liquibase runner bean unless bundle.liquibase.enable is set to something other than
 * true. The url, user and password fields bind from spring.liquibase.*. When url and user are both
 * unset, the data source is built from the injected DataSourceVo JDBC settings instead. The
 * changelog comes from LiquibaseProperties when given, else from a fixed classpath master YAML.
 * The autowired constructor passes null properties, so the container-built instance always uses
 * that default.
 */
package com.brasanor.cube.starter.bundle.config;

import com.brasanor.cube.starter.bundle.liquibase.BundleSpringLiquibase;
import com.brasanor.huieryun.vo.DataSourceVo;

import liquibase.integration.spring.SpringLiquibase;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.autoconfigure.liquibase.LiquibaseProperties;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.jdbc.DataSourceBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.DefaultResourceLoader;

@Configuration
@ConditionalOnProperty(value = "bundle.liquibase.enable", havingValue = "true", matchIfMissing = true)
@ConfigurationProperties(prefix = "spring.liquibase")
public class SpringLiquibaseConfiguration {

    private String url;

    private String user;

    private String password;

    private DataSourceVo dataSourceVo;

    private final LiquibaseProperties properties;

    @Autowired
    public SpringLiquibaseConfiguration(DataSourceVo dataSourceVo) {
        this(dataSourceVo, null);
    }

    /**
     * Lets a caller supply LiquibaseProperties so its changelog location replaces the default;
     * properties is final and set only here.
     */
    public SpringLiquibaseConfiguration(DataSourceVo dataSourceVo, LiquibaseProperties properties) {
        this.dataSourceVo = dataSourceVo;
        this.properties = properties;
    }

    public BundleSpringLiquibase createSpringLiquibase() {
        return createSpringLiquibase(properties == null ? "classpath:/db/changelog/db.changelog-master.yaml" : properties.getChangeLog());
    }

    public BundleSpringLiquibase createSpringLiquibase(String changeLog) {
        BundleSpringLiquibase springLiquibase = new BundleSpringLiquibase();
        // Both must be null to use DataSourceVo. If only one is set, the explicit branch runs with
        // the other value null.
        if (url == null && user == null)
            springLiquibase.setDataSource(DataSourceBuilder.create().url(dataSourceVo.getJdbcUrl()).username(dataSourceVo.getJdbcUserName()).password(dataSourceVo.getJdbcUserPassword()).build());
        else
            springLiquibase.setDataSource(DataSourceBuilder.create().url(url).username(user).password(password).build());

        // DefaultResourceLoader resolves classpath: locations such as the default changelog path.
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

    @Bean
    public SpringLiquibase liquibase() {
        return createSpringLiquibase();
    }
}
