/*
 * Starts the whole program on a fixed port against a local broker, Redis and MariaDB, then checks
 * what the consumer has written through JdbcTemplate. The end-to-end test polls until the start-up
 * report has been consumed. The other tests call the two message processors and the dto update
 * service directly with messages built by hand, so those tests do not depend on the broker. Each
 * run gets its own service id and profile from RUN. The static cleanup clears the rows that these
 * ids and bundle codes left before the context starts, so counts such as two dtos or one bundle
 * row are exact.
 */
package com.brasanor.cube.starter.bundle.materiel.consumer;

import com.brasanor.cube.framework.config.CubeMybatisSessionFactory;
import com.brasanor.cube.starter.bundle.dto.BundleDescDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleApisRespDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleBaseRespDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleBaseSettingRespDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleDtoRespDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleDtosRespDto;
import com.brasanor.cube.starter.bundle.enums.BundleDataTypeEnum;
import com.brasanor.cube.starter.bundle.materiel.consumer.mq.BundleBootApisProcess;
import com.brasanor.cube.starter.bundle.materiel.consumer.mq.BundleBootBaseSettingProcess;
import com.brasanor.cube.starter.bundle.materiel.consumer.service.IDtoUpdateService;
import com.brasanor.huieryun.mq.vo.MessageResponse;
import com.brasanor.cube.starter.bundle.materiel.consumer.service.IApiUpdateService;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import javax.sql.DataSource;

import org.apache.ibatis.session.SqlSessionFactory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Bean;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The bundle starter (035) reports this module's bundle materials (test META-INF/bundle-*.json) at start over
 * RabbitMQ; the consumer starter (038), loaded through its spring.factories in the same program, takes the base
 * and settings from the message (mode MQ) and calls the reporter back over HTTP for the apis and dtos (mode
 * MQ_REST), then upserts fn_bundle, fn_dto and fn_dto_attribute and marks the start record done.
 */
@SpringBootTest(classes = BundleReportConsumeTest.App.class, webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT,
        properties = {
                "server.port=18765",
                "spring.application.name=bundle-consumer-test",
                "brasanor.cube.mq.registryvo.type=RABBIT",
                "brasanor.cube.mq.registryvo.host=127.0.0.1",
                "brasanor.cube.mq.registryvo.user-name=guest",
                "brasanor.cube.mq.registryvo.password=guest",
                "huieryun.cacheregistryvo.host=127.0.0.1",
                "huieryun.cacheregistryvo.port=6379",
                "huieryun.service.lock.lockregistryvo.host=127.0.0.1",
                "huieryun.service.lock.lockregistryvo.port=6379",
                "yundt.cube.center.datasource.jdbc-url=" + BundleReportConsumeTest.URL,
                "yundt.cube.center.datasource.jdbc-user-name=root",
                "yundt.cube.center.datasource.jdbc-user-password=",
                "bundle.report.mode.basic=1",
                "brasanor.yundt.cube.bundle.reportApiInfoAtStartup=false"})
class BundleReportConsumeTest {

    /** Queues and locks of this run only: a run that stopped midway leaves messages and held locks behind. */
    static final String RUN = Long.toString(System.currentTimeMillis(), 36);

    // Reported as the service id and stored as fn_app_started_record.code. A start record left by
    // an earlier run therefore never satisfies this run's DONE count.
    static final String SERVICE = "bundle-consumer-" + RUN;

    // Adds the run-dependent values as properties, because the annotation's property strings must
    // be constants and cannot include RUN.
    @DynamicPropertySource
    static void perRun(DynamicPropertyRegistry registry) {
        registry.add("brasanor.env.module", () -> SERVICE);
        registry.add("cube.global.profile", () -> "bt" + RUN);
    }

    // The static cleanup also uses this with plain DriverManager, because cleanup runs before
    // Spring has built a DataSource.
    static final String URL = "jdbc:mariadb://127.0.0.1:3306/cube_test";

    // The code under which the bundle reported from this module's test resources is stored.
    static final String BUNDLE_CODE = "com.brasanor.cube_038_consumer";

    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class App {
        /**
         * Builds the MyBatis factory with the framework's own builder over the auto-configured
         * DataSource.
         */
        @Bean(name = "sqlSessionFactoryBean")
        SqlSessionFactory sqlSessionFactoryBean(DataSource dataSource) throws Exception {
            return CubeMybatisSessionFactory.build(dataSource);
        }

        /**
         * Registered as the program's IApiUpdateService, so synced apis end up in this recorder
         * where the test can read them.
         */
        @Bean
        ApiRecorder apiRecorder() {
            return new ApiRecorder();
        }
    }

    /** Where the program keeps the apis is its own: this one keeps them in memory. */
    static class ApiRecorder implements IApiUpdateService {
        /**
         * A concurrent map, because the consumer fills it while the test thread polls it.
         */
        final Map<String, BundleApisRespDto> apis = new ConcurrentHashMap<>();

        @Override
        public void addOrUpdateBundleApi(BundleApisRespDto bundleApi, String bundleCode, String dbVersion, String domain) {
            // Keeps only the latest report for each bundle code; dbVersion and domain are not
            // kept.
            apis.put(bundleCode, bundleApi);
        }
    }

    // Runs before the Spring context exists, so it opens its own connection with the same URL,
    // user and empty password that the properties give the program.
    @BeforeAll
    static void clean() throws Exception {
        try (Connection connection = DriverManager.getConnection(URL, "root", "")) {
            // Attributes are deleted before their dtos because the subqueries find attributes
            // through fn_dto ids. Rows of the helper bundles g_rule-dto and g_too-long from
            // earlier runs go too. Removing the changelog row lets Liquibase treat this module's
            // changelog as not yet applied.
            for (String sql : new String[] {"delete from fn_dto_attribute where dto_id in (select id from fn_dto where bundle_code = ?)",
                    "delete from fn_dto_attribute where dto_id in (select id from fn_dto where bundle_code = 'g_rule-dto')",
                    "delete from fn_dto where bundle_code in (?, 'g_rule-dto')", "delete from fn_bundle where code = 'g_too-long'", "delete from fn_bundle where code = ?",
                    "delete from fn_app_started_data_type", "delete from fn_app_started_record",
                    "delete from DATABASECHANGELOG where filename = 'db/changelog/db.changelog-bundle-materiel-consumer.yaml'"}) {
                try (PreparedStatement statement = connection.prepareStatement(sql)) {
                    // Only statements with a placeholder take BUNDLE_CODE, and none of them has
                    // more than one.
                    if (sql.contains("?")) {
                        statement.setString(1, BUNDLE_CODE);
                    }
                    statement.execute();
                } catch (java.sql.SQLException tableNotYetMigrated) {
                    // the first run creates the tables at start
                }
            }
        }
    }

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private ApiRecorder apiRecorder;

    @Test
    void reportedMaterialsAreConsumedIntoTheTables() throws Exception {
        // Waits for all four effects together, because the base, dtos and apis are synced
        // separately: the recorded apis, exactly two dtos, one bundle row and a DONE start record
        // under this run's service id.
        await(() -> apiRecorder.apis.containsKey(BUNDLE_CODE) && count("select count(*) from fn_dto where bundle_code = ?", BUNDLE_CODE) == 2
                && count("select count(*) from fn_bundle where code = ?", BUNDLE_CODE) == 1
                && count("select count(*) from fn_app_started_record where code = ? and status = 'DONE'", SERVICE) == 1);

        // The expected values come from the bundle resource that the reporter reads, so they
        // change when that resource changes.
        Map<String, Object> bundle = jdbcTemplate.queryForMap("select * from fn_bundle where code = ?", BUNDLE_CODE);
        assertEquals("bundle consumer", bundle.get("name"));
        assertEquals("1.0.0-SNAPSHOT", bundle.get("version"));
        assertEquals("cube-starter", bundle.get("parent_code"));
        assertEquals(0, ((Number) bundle.get("frontend_flag")).intValue());
        assertEquals(1, ((Number) bundle.get("backend_flag")).intValue());
        assertEquals(1, ((Number) bundle.get("center_flag")).intValue());

        // The reported OrderReqDto is expected to carry exactly two attributes.
        assertEquals(2, count("select count(*) from fn_dto_attribute a join fn_dto d on a.dto_id = d.id where d.bundle_code = ? and d.code = 'com.example.OrderReqDto'", BUNDLE_CODE));
        assertEquals("a dto whose name ...", jdbcTemplate.queryForObject("select name from fn_dto where code = 'com.example.LongNameDto' and bundle_code = ?", String.class, BUNDLE_CODE));

        BundleApisRespDto apis = apiRecorder.apis.get(BUNDLE_CODE);
        // The service id on the recorded apis is the per-run module name, not
        // spring.application.name.
        assertEquals(SERVICE, apis.getServiceId());
        // The first api entry is expected to list two paths.
        assertEquals(2, apis.getApis().get(0).getPaths().size());
        // Three data types of this start are expected to be done, each with its own row in
        // fn_app_started_data_type joined to the start record.
        assertEquals(3, count("select count(*) from fn_app_started_data_type t join fn_app_started_record r on t.app_started_record_id = r.id where r.code = ? and t.status = 'DONE'", SERVICE));
    }

    @Autowired
    private BundleBootApisProcess apisProcess;

    @Autowired
    private BundleBootBaseSettingProcess baseSettingProcess;

    @Autowired
    private IDtoUpdateService dtoUpdateService;

    @Test
    void aMessageOfAnotherDataTypeIsAcknowledgedAndLeftAlone() {
        // A DTO-typed message is handed to the apis processor. It must still return SUCCESS, and
        // the zero count shows that no start record was written for its service id.
        BundleDescDto<Map<String, BundleApisRespDto>> message = message("other-type-" + RUN, BundleDataTypeEnum.DTO);
        assertEquals(MessageResponse.SUCCESS, apisProcess.process(message));
        assertEquals(0, count("select count(*) from fn_app_started_record where code = ?", "other-type-" + RUN));
    }

    @Test
    void aFailedSyncRollsBackItsStartAndAsksForRedelivery() {
        // The 300-character base name is what makes this sync fail.
        BundleBaseSettingRespDto bundle = new BundleBaseSettingRespDto();
        bundle.setGroupId("g");
        bundle.setArtifactId("too-long");
        bundle.setVersion("1");
        BundleBaseRespDto base = new BundleBaseRespDto();
        base.setParentBundle("bundle-parent");
        base.setName(String.join("", Collections.nCopies(300, "n")));
        bundle.setBase(base);
        BundleDescDto<Map<String, BundleBaseSettingRespDto>> message = message("failing-" + RUN, BundleDataTypeEnum.BASE_SETTING);
        // The content key joins group, artifact and version with underscores, here g_too-long_1.
        message.setContent(Collections.singletonMap("g_too-long_1", bundle));

        // ERROR asks for the message to be delivered again. The two zero counts show that the
        // start record and the bundle row were both rolled back rather than half written.
        assertEquals(MessageResponse.ERROR, baseSettingProcess.process(message));
        assertEquals(0, count("select count(*) from fn_app_started_record where code = ?", "failing-" + RUN));
        assertEquals(0, count("select count(*) from fn_bundle where code = 'g_too-long'"));
    }

    @Test
    void aNewBundleVersionReplacesTheDtoAttributes() {
        // The first report has no stored version and carries two attributes. The second passes 1
        // as the stored version and carries only one attribute.
        dtoUpdateService.addOrUpdateBundleDto(dtos("1", "amount", "currency"), "g_rule-dto", null);
        dtoUpdateService.addOrUpdateBundleDto(dtos("2", "total"), "g_rule-dto", "1");

        assertEquals("2", jdbcTemplate.queryForObject("select bundle_version from fn_dto where bundle_code = 'g_rule-dto'", String.class));
        assertEquals(Collections.singletonList("total"), jdbcTemplate.queryForList("select a.code from fn_dto_attribute a join fn_dto d on a.dto_id = d.id "
                + "where d.bundle_code = 'g_rule-dto' and a.dr = 0", String.class));
        // Replaced attributes stay as rows marked dr = 1 instead of being deleted: amount and
        // currency, so the count is 2.
        assertEquals(2, count("select count(*) from fn_dto_attribute a join fn_dto d on a.dto_id = d.id where d.bundle_code = 'g_rule-dto' and a.dr = 1"));
    }

    // Builds a report for group g and artifact rule-dto, which is bundle g_rule-dto. It holds one
    // dto, PaymentDto, with one attribute per given code, using the code as the name too.
    private static BundleDtosRespDto dtos(String version, String... attributeCodes) {
        BundleDtosRespDto dtos = new BundleDtosRespDto();
        dtos.setGroupId("g");
        dtos.setArtifactId("rule-dto");
        dtos.setVersion(version);
        BundleDtoRespDto dto = new BundleDtoRespDto();
        dto.setCode("com.example.PaymentDto");
        dto.setName("payment");
        // The list is created here because the loop below adds to it through the getter.
        dto.setAttributes(new java.util.ArrayList<>());
        for (String code : attributeCodes) {
            BundleDtoRespDto.DtoAttribute attribute = new BundleDtoRespDto.DtoAttribute();
            attribute.setCode(code);
            attribute.setName(code);
            dto.getAttributes().add(attribute);
        }
        dtos.setDtos(Arrays.asList(dto));
        return dtos;
    }

    // Fills only the header fields of a report message and leaves content empty; callers set
    // content when the processor needs it. It is generic so one helper serves both the apis and
    // the base-setting messages.
    private static <T> BundleDescDto<T> message(String serviceId, BundleDataTypeEnum type) {
        BundleDescDto<T> message = new BundleDescDto<>();
        message.setServiceId(serviceId);
        message.setIp("127.0.0.1");
        message.setPort(18765);
        message.setApplicationVersion("1");
        message.setApplicationCreateTime(new Date());
        message.setBootTime(new Date());
        // Stores the enum's key, not the enum itself, as the message type.
        message.setType(type.getKey());
        return message;
    }

    // A count(*) query always returns one row, so an empty match gives 0 rather than null.
    private int count(String sql, Object... args) {
        return jdbcTemplate.queryForObject(sql, Integer.class, args);
    }

    // Checks the condition before each 300 ms sleep, so it returns at once if already done, and
    // fails with the message once 30 seconds have passed.
    private static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < deadline, "the reported materials were not consumed in time");
            Thread.sleep(300);
        }
    }
}
