/*
 * Boots the mybatis starter through auto-configuration against a local MariaDB schema and checks
 * three behaviours. The data source is a Druid pool whose transaction manager commits and rolls
 * back. The query-limit interceptor trims an unfiltered SELECT to the configured count but leaves
 * statements with a WHERE clause or their own LIMIT untouched. A program's own MyBatis-Plus
 * factory named sqlSessionFactoryBean becomes the SqlSessionFactory. The first two tests share one
 * Spring test context. The third test starts a separate context with the same two properties.
 */
package com.brasanor.cube.starter.mybatis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.druid.pool.DruidDataSource;
import com.baomidou.mybatisplus.core.MybatisConfiguration;
import com.baomidou.mybatisplus.extension.spring.MybatisSqlSessionFactoryBean;
import com.brasanor.cube.starter.mybatis.interceptor.QueryLimitInterceptor;

import java.util.Collections;
import java.util.List;

import javax.sql.DataSource;

import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.session.SqlSessionFactory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * The mybatis starter, loaded through its spring.factories, against the local MariaDB (cube_test).
 */
@SpringBootTest(classes = DataSourceConfigTest.App.class, webEnvironment = SpringBootTest.WebEnvironment.NONE,
        properties = {DataSourceConfigTest.URL, DataSourceConfigTest.USER})
class DataSourceConfigTest {

    // Property assignments in key=value form, given both to the test context and to the context
    // built in the third test, so both point at the same schema.
    static final String URL = "yundt.cube.center.datasource.jdbc-url=jdbc:mariadb://127.0.0.1:3306/cube_test";

    static final String USER = "yundt.cube.center.datasource.jdbc-user-name=root";

    // Declares no beans of its own, so every bean the tests inject comes from auto-configuration.
    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class App {
    }

    // Five probe rows let each result size show whether a limit was applied. all() and locked()
    // have neither a filter nor a LIMIT. The WHERE clauses of byId() and byCode() match every row.
    // limited() carries its own LIMIT 3.
    public interface ProbeMapper {
        @Select("SELECT name FROM limit_probe ORDER BY name")
        List<String> all();

        @Select("SELECT name FROM limit_probe WHERE id > 0 ORDER BY name")
        List<String> byId();

        @Select("SELECT name FROM limit_probe WHERE group_code = 'g' ORDER BY name")
        List<String> byCode();

        @Select("SELECT name FROM limit_probe ORDER BY name LIMIT 3")
        List<String> limited();

        @Select("SELECT name FROM limit_probe ORDER BY name FOR UPDATE")
        List<String> locked();
    }

    // The value 2 is below the five rows inserted, so a capped select shows up as a size of 2. The
    // system property is JVM-wide, so the context of the third test sees it too.
    @BeforeAll
    static void smallLimit() {
        // read once, on the first intercepted statement
        System.setProperty("brasanor.cube.mybatis.query.limit.count", "2");
    }

    @Autowired
    private DataSource dataSource;

    // Injected by type from auto-configuration; the limit test registers its mapper on this
    // factory's configuration.
    @Autowired
    private SqlSessionFactory sqlSessionFactoryBean;

    @Autowired
    private PlatformTransactionManager transactionManager;

    // The first transaction inserts 1 and marks itself rollback-only, so TransactionTemplate rolls
    // it back when the callback returns. The second inserts 2 and commits. Only id 2 remains,
    // which holds only if the JdbcTemplate on the injected pool joins transactions of the injected
    // manager.
    @Test
    void druidPoolAndTransactionManagerServeTheDatabase() {
        assertTrue(dataSource instanceof DruidDataSource);
        assertEquals("jdbc:mariadb://127.0.0.1:3306/cube_test", ((DruidDataSource) dataSource).getUrl());
        JdbcTemplate jdbc = new JdbcTemplate(dataSource);
        // Creating the table if it is missing and then emptying it lets repeated runs on the same
        // schema start from zero rows.
        jdbc.execute("CREATE TABLE IF NOT EXISTS tx_probe (id BIGINT PRIMARY KEY)");
        jdbc.update("DELETE FROM tx_probe");

        TransactionTemplate tx = new TransactionTemplate(transactionManager);
        tx.execute(status -> {
            jdbc.update("INSERT INTO tx_probe (id) VALUES (1)");
            status.setRollbackOnly();
            return null;
        });
        tx.execute(status -> jdbc.update("INSERT INTO tx_probe (id) VALUES (2)"));

        assertEquals(Collections.singletonList(2L), jdbc.queryForList("SELECT id FROM tx_probe", Long.class));
    }

    @Test
    void queryLimitInterceptorLimitsOnlyUnboundedSelects() {
        JdbcTemplate jdbc = new JdbcTemplate(dataSource);
        jdbc.execute("CREATE TABLE IF NOT EXISTS limit_probe (id BIGINT PRIMARY KEY, name VARCHAR(20), group_code VARCHAR(20))");
        jdbc.update("DELETE FROM limit_probe");
        for (int i = 1; i <= 5; i++) {
            jdbc.update("INSERT INTO limit_probe (id, name, group_code) VALUES (?, ?, 'g')", i, "n" + i);
        }
        // ProbeMapper is not picked up by any mapper scan, so it is added to the live
        // configuration before a mapper proxy is requested.
        sqlSessionFactoryBean.getConfiguration().addMapper(ProbeMapper.class);
        ProbeMapper mapper = new SqlSessionTemplate(sqlSessionFactoryBean).getMapper(ProbeMapper.class);
        // With 5 rows and a limit of 2, the unfiltered query returns 2. Both WHERE queries return
        // all 5. The query with its own LIMIT 3 returns 3, so a LIMIT already present is not
        // lowered to 2.
        assertEquals(2, mapper.all().size());
        assertEquals(5, mapper.byId().size());
        assertEquals(5, mapper.byCode().size());
        assertEquals(3, mapper.limited().size());
        // the limit goes before a locking clause
        assertEquals(2, mapper.locked().size());
    }

    // Runs its own context from MybatisPlusApp and closes it through try-with-resources. Looking
    // the factory up by name and by type must yield the same instance, and that instance must
    // carry a MyBatis-Plus configuration.
    @Test
    void aProgramsOwnMybatisPlusSessionFactoryReplacesThePlainOne() {
        try (ConfigurableApplicationContext context = new SpringApplicationBuilder(MybatisPlusApp.class)
                .web(WebApplicationType.NONE).properties(URL, USER).run()) {
            SqlSessionFactory factory = context.getBean("sqlSessionFactoryBean", SqlSessionFactory.class);
            assertTrue(factory.getConfiguration() instanceof MybatisConfiguration);
            assertSame(factory, context.getBean(SqlSessionFactory.class));
        }
    }

    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class MybatisPlusApp {
        /**
         * The bean name matches the name used for the starter's factory, which is what lets this
         * bean take its place.
         */
        @Bean(name = "sqlSessionFactoryBean")
        SqlSessionFactory sqlSessionFactoryBean(DataSource dataSource) throws Exception {
            MybatisSqlSessionFactoryBean factory = new MybatisSqlSessionFactoryBean();
            factory.setDataSource(dataSource);
            // The interceptor is registered on this factory explicitly, through setPlugins.
            factory.setPlugins(new QueryLimitInterceptor());
            // getObject builds the factory at once, so the bean is a SqlSessionFactory rather than
            // the factory bean itself.
            return factory.getObject();
        }
    }
}
