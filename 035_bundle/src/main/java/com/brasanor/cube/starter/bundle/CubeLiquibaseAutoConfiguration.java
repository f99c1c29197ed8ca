/*
 * Registers the beans that run this bundle's Liquibase migration; both are on unless
 * bundle.liquibase.enable is set to something other than true. The first bean builds a
 * SpringLiquibaseConfiguration, and the second turns it into the SpringLiquibase that runs the
 * migration. An application may supply its own configuration bean, which then replaces the first.
 */
package com.brasanor.cube.starter.bundle;

import com.brasanor.cube.starter.bundle.config.SpringLiquibaseConfiguration;
import com.brasanor.huieryun.vo.DataSourceVo;

import javax.sql.DataSource;

import liquibase.integration.spring.SpringLiquibase;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class CubeLiquibaseAutoConfiguration {
    @Bean
    @ConditionalOnMissingBean
    @ConditionalOnProperty(value = "bundle.liquibase.enable", havingValue = "true", matchIfMissing = true)
    public SpringLiquibaseConfiguration springLiquibaseConfiguration(
            @Autowired(required = false) ObjectProvider<DataSourceVo> dataSourceVoObjectProvider,
            ObjectProvider<DataSource> dataSource) {
        // A DataSourceVo bean, when present, wins over the application DataSource; otherwise the
        // DataSource, or null if there is none, is passed on.
        DataSourceVo dataSourceVo = dataSourceVoObjectProvider.getIfAvailable();
        if (dataSourceVo != null) {
            return new SpringLiquibaseConfiguration(dataSourceVo);
        }
        return new SpringLiquibaseConfiguration(dataSource.getIfAvailable());
    }

    @Bean
    @ConditionalOnProperty(value = "bundle.liquibase.enable", havingValue = "true", matchIfMissing = true)
    public SpringLiquibase liquibase(SpringLiquibaseConfiguration springLiquibaseConfiguration) {
        return springLiquibaseConfiguration.createSpringLiquibase();
    }
}
