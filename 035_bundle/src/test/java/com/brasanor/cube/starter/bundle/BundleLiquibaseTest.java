/*
 * Checks that the bundle starter runs the SQL scripts of two module folders in dependency order,
 * against a live MariaDB. The test builds the folders in a temp directory, each with a SQL script
 * and a META-INF/bundle-base.json. It puts them on the thread's context class loader and starts a
 * non-web application. It then counts the created tables through plain JDBC. The sql and count
 * helpers reset and inspect the database around the run.
 */
package com.brasanor.cube.starter.bundle;

import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The liquibase job of the bundle starter, loaded through its spring.factories against the local MariaDB: the
 * scripts of two bundles (module folders on the classpath) run at start, the dependent bundle's after the bundle
 * it depends on, although its folder sorts first, and a folder's scripts in path order.
 */
class BundleLiquibaseTest {

    /**
     * Every connection, the application's and the helpers', goes to this database as root with an
     * empty password, so the test needs that server to be up.
     */
    static final String URL = "jdbc:mariadb://127.0.0.1:3306/cube_test";

    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class App {
    }

    @TempDir
    Path modules;

    @Test
    void aBundlesScriptsRunAfterThoseOfTheBundlesItDependsOn() throws Exception {
        // Dropped child tables first, since bt_order and bt_base_line hold foreign keys to
        // bt_base.
        sql("DROP TABLE IF EXISTS bt_order", "DROP TABLE IF EXISTS bt_base_line", "DROP TABLE IF EXISTS bt_base");
        // an earlier run's change sets would keep the scripts from running again; a fresh database has no log yet
        if (count("SELECT COUNT(*) FROM information_schema.tables WHERE table_schema = 'cube_test' AND table_name = 'DATABASECHANGELOG'") > 0) {
            sql("DELETE FROM DATABASECHANGELOG WHERE filename IN ('db/changelog/db.changelog-order.yaml', 'db/changelog/db.changelog-base.yaml')");
        }
        // aa-order sorts first, and its table refers to zz-base's
        Path order = module("aa-order", "order/1_order.sql",
                "CREATE TABLE bt_order (id BIGINT PRIMARY KEY, base_id BIGINT, FOREIGN KEY (base_id) REFERENCES bt_base (id));",
                "{\"groupId\":\"g\",\"artifactId\":\"aa-order-service\",\"version\":\"1\",\"dependencies\":[{\"groupId\":\"g\",\"artifactId\":\"zz-base\",\"version\":\"1\"}]}");
        Path base = module("zz-base", "base/1_base.sql", "CREATE TABLE bt_base (id BIGINT PRIMARY KEY);",
                "{\"groupId\":\"g\",\"artifactId\":\"zz-base-service\",\"version\":\"1\"}");
        // the folder's second script refers to the first one's table (a file system lists files in no set order)
        Files.write(base.resolve("db/changelog/sql/base/2_base_line.sql"),
                "CREATE TABLE bt_base_line (id BIGINT PRIMARY KEY, base_id BIGINT, FOREIGN KEY (base_id) REFERENCES bt_base (id));".getBytes(StandardCharsets.UTF_8));

        // The starter finds the scripts through the context class loader, so the two folders are
        // added on top of the original loader. The test classes and the driver stay visible, and
        // the original loader is restored in finally.
        ClassLoader original = Thread.currentThread().getContextClassLoader();
        try (URLClassLoader bundles = new URLClassLoader(new URL[] {order.toUri().toURL(), base.toUri().toURL()}, original)) {
            Thread.currentThread().setContextClassLoader(bundles);
            try (ConfigurableApplicationContext context = new SpringApplicationBuilder(App.class).web(WebApplicationType.NONE)
                    .properties("spring.datasource.url=" + URL, "spring.datasource.username=root", "spring.datasource.password=",
                            "bundle.boot.notity=false", "brasanor.yundt.cube.bundle.reportApiInfoAtStartup=false",
                            "brasanor.cube.mq.registryvo.type=RABBIT", "brasanor.cube.mq.registryvo.host=127.0.0.1",
                            "brasanor.cube.mq.registryvo.user-name=guest", "brasanor.cube.mq.registryvo.password=guest")
                    .run()) {
                assertTrue(context.containsBean("liquibase"));
            }
        } finally {
            Thread.currentThread().setContextClassLoader(original);
        }

        // All three tables exist only if bt_base was created before the two tables whose foreign
        // keys point at it. With any other order, MariaDB would reject a CREATE during start and
        // run() would throw.
        assertEquals(3, count("SELECT COUNT(*) FROM information_schema.tables WHERE table_schema = 'cube_test' AND table_name IN ('bt_base', 'bt_base_line', 'bt_order')"));
        sql("DROP TABLE bt_order", "DROP TABLE bt_base_line", "DROP TABLE bt_base");
    }

    /**
     * Lays out a classes root as name/target/classes, with the script under
     * db/changelog/sql/<script> and the bundle-base.json under META-INF. It returns that root for
     * use as a classpath entry.
     */
    private Path module(String name, String script, String sql, String bundleBase) throws IOException {
        Path classes = modules.resolve(name).resolve("target/classes");
        Path file = classes.resolve("db/changelog/sql").resolve(script);
        Files.createDirectories(file.getParent());
        Files.write(file, sql.getBytes(StandardCharsets.UTF_8));
        Files.createDirectories(classes.resolve("META-INF"));
        Files.write(classes.resolve("META-INF/bundle-base.json"), bundleBase.getBytes(StandardCharsets.UTF_8));
        return classes;
    }

    /**
     * Opens a fresh connection per call and runs the statements in the given order; the first
     * failing statement throws and skips the rest.
     */
    private static void sql(String... statements) throws Exception {
        try (Connection connection = DriverManager.getConnection(URL, "root", ""); Statement statement = connection.createStatement()) {
            for (String sql : statements) {
                statement.execute(sql);
            }
        }
    }

    /**
     * Reads the first column of the first row, so the query must return at least one row, as a
     * COUNT(*) always does.
     */
    private static int count(String query) throws Exception {
        try (Connection connection = DriverManager.getConnection(URL, "root", ""); Statement statement = connection.createStatement();
             ResultSet resultSet = statement.executeQuery(query)) {
            resultSet.next();
            return resultSet.getInt(1);
        }
    }
}
