/*
 * Builds a Druid connection pool from bound properties, then a MyBatis session factory and a
 * transaction manager that both work on that pool. Spring passes the one DataSource bean into both
 * factory methods. The factory and the manager are created only when no bean of the same name
 * exists. Each public bean method delegates to a protected builder.
 */
package com.brasanor.cube.starter.mybatis;

import com.alibaba.druid.pool.DruidDataSource;
import com.brasanor.cube.starter.mybatis.interceptor.QueryLimitInterceptor;
import com.brasanor.huieryun.transaction.DrdsTransactionManager;
import com.github.pagehelper.PageInterceptor;

import java.sql.SQLException;
import java.util.Properties;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.logging.slf4j.Slf4jImpl;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.SqlSessionFactory;
import org.mybatis.spring.SqlSessionFactoryBean;
import org.mybatis.spring.boot.autoconfigure.MybatisProperties;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * Turns on annotation-driven transactions and registers both property classes so they can be
 * injected into the fields below.
 */
@EnableTransactionManagement
@EnableConfigurationProperties({MyDataSourceProperties.class, MybatisProperties.class})
public class DataSourceConfig {

    private static final Logger logger = LoggerFactory.getLogger(DataSourceConfig.class);

    // Public so other code can refer to this transaction manager by name.
    public static final String TRANSACTION_MANAGER = "dataSourceTransactionManager";

    @Resource
    private MybatisProperties mybatisVo;

    @Resource
    private MyDataSourceProperties dataSourceVo;

    @Value("${druid.stat.mergeSql:true}")
    private boolean mergeSql;

    @Bean(destroyMethod = "close")
    public DataSource dataSource() throws SQLException {
        return getDataSource();
    }

    // Protected so a subclass can supply its own pool while keeping the bean definition.
    protected DataSource getDataSource() throws SQLException {
        //系统配置数据源
        logger.debug("Set data source as {}", getDataSourceVo());
        DruidDataSource dataSource = new DruidDataSource();
        dataSource.setUrl(getDataSourceVo().getJdbcUrl());
        dataSource.setUsername(getDataSourceVo().getJdbcUserName());
        dataSource.setPassword(getDataSourceVo().getJdbcUserPassword());
        dataSource.setInitialSize(getDataSourceVo().getInitialSize());
        dataSource.setMaxActive(getDataSourceVo().getMaxActive());
        dataSource.setMinIdle(getDataSourceVo().getMinIdle());
        dataSource.setMaxWait(getDataSourceVo().getMaxWait());

        dataSource.setValidationQuery(getDataSourceVo().getValidationQuery());
        // Connections are validated only by the idle test with the validation query, not on every
        // borrow or return.
        dataSource.setTestOnBorrow(false);
        dataSource.setTestOnReturn(false);
        dataSource.setTestWhileIdle(true);
        // Eviction runs every 60000 ms (one minute), and a connection becomes evictable after
        // 25200000 ms (seven hours) idle.
        dataSource.setTimeBetweenEvictionRunsMillis(60000);
        dataSource.setMinEvictableIdleTimeMillis(25200000);
        //关闭abanded连接时输出错误日志
        dataSource.setRemoveAbandoned(true);
        // Connections held longer than 1800 seconds (30 minutes) are reclaimed and logged.
        dataSource.setRemoveAbandonedTimeout(1800);
        dataSource.setLogAbandoned(true);
        dataSource.setFilters("mergeStat");
        // The connect property is set only to turn merging off; when mergeSql is true, no property
        // is passed.
        if(!mergeSql){
            Properties p = new Properties();
            p.setProperty("druid.stat.mergeSql",mergeSql+"");
            dataSource.setConnectProperties(p);
        }
        // Initializing here means configuration errors show up when the bean is created rather
        // than on first use.
        dataSource.init();
        return dataSource;
    }

    @Bean(name = "sqlSessionFactoryBean")
    @ConditionalOnMissingBean(name = "sqlSessionFactoryBean")
    public SqlSessionFactory sqlSessionFactoryBean(DataSource dataSource) throws Exception {
        return getSqlSessionFactory(dataSource);
    }

    protected SqlSessionFactory getSqlSessionFactory(DataSource dataSource) throws Exception {
        org.apache.ibatis.session.Configuration config = new org.apache.ibatis.session.Configuration();
        // A column such as user_name maps to property userName.
        config.setMapUnderscoreToCamelCase(true); // 开启驼峰命名
        config.setLogImpl(Slf4jImpl.class); // default is No logging

        //系统配置数据源
        SqlSessionFactoryBean sqlSessionFactoryBean = new SqlSessionFactoryBean();
        sqlSessionFactoryBean.setDataSource(dataSource);

        sqlSessionFactoryBean.setConfiguration(config);

        // PageHelper gets empty properties, so no options are set for it here.
        PageInterceptor pageInterceptor = new PageInterceptor();
        Properties properties = new Properties();
        pageInterceptor.setProperties(properties);
        QueryLimitInterceptor queryLimitInterceptor = new QueryLimitInterceptor();
        sqlSessionFactoryBean.setPlugins(new Interceptor[]{pageInterceptor,queryLimitInterceptor});

        sqlSessionFactoryBean.setMapperLocations(getMybatisVo().resolveMapperLocations());
        // Aliases are registered only when a package is configured.
        if(StringUtils.isNotBlank(getMybatisVo().getTypeAliasesPackage())){
            sqlSessionFactoryBean.setTypeAliasesPackage(getMybatisVo().getTypeAliasesPackage());
        }
        // getObject builds the factory now, so mapper parsing errors surface when this bean is
        // created.
        return sqlSessionFactoryBean.getObject();
    }

    @Bean(name = TRANSACTION_MANAGER)
    @ConditionalOnMissingBean(name = TRANSACTION_MANAGER)
    public PlatformTransactionManager dataSourceTransactionManager(DataSource dataSource) {
        // The drds flag comes from the bound properties.
        return new DrdsTransactionManager(dataSource,getDataSourceVo().isDrds());
    }

    public MybatisProperties getMybatisVo() {
        return mybatisVo;
    }

    public void setMybatisVo(MybatisProperties mybatisVo) {
        this.mybatisVo = mybatisVo;
    }

    public MyDataSourceProperties getDataSourceVo() {
        return dataSourceVo;
    }

    public void setDataSourceVo(MyDataSourceProperties dataSourceVo) {
        this.dataSourceVo = dataSourceVo;
    }
}
