/*
 * Runs each scan goal on the fixture module's compiled classes and checks the JSON it writes, read
 * back with Jackson. project() builds a MavenProject whose compile classpath is a single classes
 * directory and whose output directory is the per-test temp dir. The artifact ids it is given
 * select what some goals do. Each test installs a fresh URLClassLoader as the context class loader
 * before running and restores the old one afterwards. Goals that take no project in their
 * constructor get their injected fields set by reflection, as Maven would set them. find() picks
 * JSON entries by a field's text and fails with the whole array when nothing matches.
 */
package com.brasanor.cube.maven.plugin;

import com.brasanor.cube.domain.event.constant.Constant;
import com.brasanor.cube.maven.plugin.scan.ApiScanMojo;
import com.brasanor.cube.maven.plugin.scan.ConfigScanMojo;
import com.brasanor.cube.maven.plugin.scan.constant.Constants;
import com.brasanor.cube.maven.plugin.scan.mojo.BundleScanMojo;
import com.brasanor.cube.maven.plugin.scan.mojo.ColumnSourceScanMojo;
import com.brasanor.cube.maven.plugin.scan.mojo.DtoScanMojo;
import com.brasanor.cube.maven.plugin.scan.mojo.EoScanMojo;
import com.brasanor.cube.maven.plugin.scan.mojo.ErrorCodeScanMojo;
import com.brasanor.cube.maven.plugin.scan.mojo.EventScanMojo;
import com.brasanor.cube.maven.plugin.scan.util.ParamUtil;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.apache.maven.model.Resource;
import org.apache.maven.plugin.logging.SystemStreamLog;
import org.apache.maven.project.MavenProject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.test.util.ReflectionTestUtils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The scan goals run on the fixture module's classes (compiled into target/test-classes), as Maven runs them: with a
 * URLClassLoader as the thread's class loader, into which the goal adds the module's classpath.
 */
class ScanGoalsTest {

    /**
     * Resolved against the working directory once, so every goal gets an absolute path whatever
     * directory it later works from.
     */
    static final File CLASSES = new File("target/test-classes").getAbsoluteFile();
    static final String FIXTURE = "com.brasanor.cube.maven.plugin.fixture.";
    static final ObjectMapper JSON = new ObjectMapper();

    @TempDir
    File out;

    /**
     * The thread's class loader from before the test, put back in restoreClassLoader so later
     * tests don't see classpath entries a goal added.
     */
    private ClassLoader saved;

    @BeforeEach
    void pluginClassLoader() {
        saved = Thread.currentThread().getContextClassLoader();
        // Starts with no URLs and the test's loader as parent, so fixture classes resolve once a
        // goal adds the classpath, and a new loader per test keeps additions from piling up.
        Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[0], getClass().getClassLoader()));
    }

    @AfterEach
    void restoreClassLoader() {
        Thread.currentThread().setContextClassLoader(saved);
    }

    static MavenProject project(String parentArtifactId, String artifactId, File classes, File output) {
        MavenProject parent = new MavenProject();
        parent.setGroupId("com.brasanor.cube");
        parent.setArtifactId(parentArtifactId);
        // Overridden so the goal's compile classpath is exactly the given directory, e.g. an empty
        // temp dir in the empty-module test.
        MavenProject project = new MavenProject() {
            @Override
            public List<String> getCompileClasspathElements() {
                return Collections.singletonList(classes.getAbsolutePath());
            }
        };
        project.setGroupId("com.brasanor.cube");
        project.setArtifactId(artifactId);
        project.setName(artifactId);
        project.setVersion("1.0.0-SNAPSHOT");
        // The parent's artifact id, e.g. "cube-platform", together with the project's own id, e.g.
        // "cube-platformapi", is what the bundle test relies on.
        project.setParent(parent);
        // Generated files are written beneath this directory, which is why read() resolves
        // locations against out.
        project.getBuild().setOutputDirectory(output.getAbsolutePath());
        return project;
    }

    JsonNode read(String location) throws Exception {
        return JSON.readTree(new File(out, location));
    }

    static JsonNode find(JsonNode array, String field, String value) {
        for (JsonNode node : array) {
            // path() never returns null, and a missing field reads as an empty string, so an entry
            // without the field simply doesn't match.
            if (value.equals(node.path(field).asText())) {
                return node;
            }
        }
        // The message includes the whole array, so a failed lookup shows what the goal actually
        // wrote.
        throw new AssertionError(field + "=" + value + " not in " + array);
    }

    @Test
    void apiJsonDescribesFeignPathsMethodsAndParameters() throws Exception {
        MavenProject project = project("cube-platform", "fixture", CLASSES, out);
        Resource resource = new Resource();
        // Adds the fixture's resources to the project, and the centerName checked below is
        // expected to come from them.
        resource.setDirectory(new File("src/test/fixture/src/main/resources").getAbsolutePath());
        project.addResource(resource);
        new ApiScanMojo(project, new SystemStreamLog()).execute();

        JsonNode api = read(Constants.RESOURCE_API_LOCATION);
        assertEquals("订单夹具", api.path("centerName").asText());
        JsonNode paths = api.path("apiList").get(0).path("paths");
        // Exactly three operations are described: add, get by id and batch.
        assertEquals(3, paths.size());

        JsonNode add = find(paths, "path", "/v1/fixture/order/add");
        assertEquals("POST", add.path("method").asText());
        assertEquals("新增订单", add.path("apiName").asText());
        JsonNode body = add.path("requestParams").get(0);
        assertEquals("body", body.path("paramType").asText());
        assertTrue(body.path("required").asBoolean());
        // Both the body parameter and its orderNo property are marked required.
        assertTrue(find(body.path("properties"), "name", "orderNo").path("required").asBoolean());

        JsonNode get = find(paths, "path", "/v1/fixture/order/{id}");
        assertEquals("GET", get.path("method").asText());
        assertTrue(find(get.path("requestParams"), "name", "id").path("required").asBoolean());
        // withLines is described but not required, unlike the path variable id.
        assertFalse(find(get.path("requestParams"), "name", "withLines").path("required").asBoolean());
        assertEquals(FIXTURE + "OrderFixtureReqDto", get.path("responseParam").path("type").asText());

        // a List parameter is described by its element type, whose DTO is expanded
        JsonNode batch = find(paths, "path", "/v1/fixture/order/batch").path("requestParams").get(0);
        assertEquals("List<" + FIXTURE + "OrderFixtureReqDto>", batch.path("type").asText());
        assertEquals(FIXTURE + "OrderFixtureReqDto", batch.path("properties").get(0).path("type").asText());
    }

    @Test
    void dtoJsonExpandsNestedDtos() throws Exception {
        DtoScanMojo mojo = new DtoScanMojo(project("cube-platform", "fixture", CLASSES, out), new SystemStreamLog());
        mojo.execute();

        JsonNode dto = find(read(Constants.RESOURCE_DTO_LOCATION).path("dtos"), "code", FIXTURE + "OrderFixtureReqDto");
        assertEquals("订单请求", dto.path("name").asText());
        JsonNode orderNo = find(dto.path("attributes"), "code", "orderNo");
        assertEquals("订单号", orderNo.path("name").asText());
        // A nested DTO is expected to be expanded inside its field's entry, not only listed on its
        // own.
        assertEquals(0, orderNo.path("isNullable").asInt(), "@NotNull: not nullable");
        // a single nested DTO is expanded into its attributes
        assertEquals("省编码", find(find(dto.path("attributes"), "code", "addr").path("attributes"), "code", "provinceCode").path("name").asText());
        // so is a DTO that a second field holds too
        for (String field : new String[] {"lines", "linesByWarehouse"}) {
            JsonNode held = find(find(dto.path("attributes"), "code", field).path("attributes"), "code", FIXTURE + "OrderLineDto");
            assertEquals(999, find(held.path("attributes"), "code", "quantity").path("length").asInt(), field);
        }
        JsonNode line = find(read(Constants.RESOURCE_DTO_LOCATION).path("dtos"), "code", FIXTURE + "OrderLineDto");
        assertEquals(999, find(line.path("attributes"), "code", "quantity").path("length").asInt());
    }

    @Test
    void eoJsonDescribesTablesColumnsAndIds() throws Exception {
        // The EO scan runs on a project whose artifact id ends in "-dao", as the column-source
        // scan does too.
        EoScanMojo mojo = new EoScanMojo(project("cube-platform", "fixture-dao", CLASSES, out), new SystemStreamLog());
        mojo.execute();

        JsonNode eo = find(read(Constants.RESOURCE_EO_LOCATION).path("eos"), "code", FIXTURE + "OrderFixtureEo");
        assertEquals("fx_order", eo.path("name").asText());
        assertEquals("orderNo", eo.path("logicColumnName").asText());
        JsonNode columns = eo.path("attributes");
        // Three column entries, and the field without @Column is left out.
        assertEquals(3, columns.size(), "a field without @Column is no column");
        assertEquals(1, find(columns, "code", "id").path("isPk").asInt());
        // Columns are keyed by their column name, so the field orderNo appears as order_no.
        JsonNode orderNo = find(columns, "code", "order_no");
        assertEquals(0, orderNo.path("isPk").asInt());
        assertEquals(64, orderNo.path("length").asInt());
        assertEquals(0, orderNo.path("isNullable").asInt());
    }

    @Test
    void errorCodeJsonListsTheExceptionEnums() throws Exception {
        // This goal has no constructor taking a project, so the fields Maven would inject are set
        // directly.
        ErrorCodeScanMojo mojo = new ErrorCodeScanMojo();
        ReflectionTestUtils.setField(mojo, "compileClasspathElements", Collections.singletonList(CLASSES.getAbsolutePath()));
        ReflectionTestUtils.setField(mojo, "artifactId", "cube-platform");
        ReflectionTestUtils.setField(mojo, "name", "fixture");
        ReflectionTestUtils.setField(mojo, "outputDirectory", out.getAbsolutePath());
        ReflectionTestUtils.setField(mojo, "mavenProject", project("cube-platform", "fixture", CLASSES, out));
        mojo.execute();

        JsonNode codes = read(Constants.RESOURCE_ERROR_CODE_LOCATION);
        assertEquals(2, codes.size());
        JsonNode notFound = find(codes, "code", "10001");
        assertEquals("订单不存在", notFound.path("message").asText());
        // moduleCode is taken from the artifactId field and moduleName from the name field.
        assertEquals("cube-platform", notFound.path("moduleCode").asText());
        assertEquals("fixture", notFound.path("moduleName").asText());
    }

    @Test
    void configJsonListsParametersAndExtensionsAndKeepsThoseOfDependencyJars() throws Exception {
        File dependency = new File(out, "dependency.jar");
        // A dependency jar holding its own config file at the same resource location, so the test
        // can check that its entries survive the merge.
        try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(dependency))) {
            jar.putNextEntry(new ZipEntry(Constants.RESOURCE_LOCATION));
            jar.write(("{\"parameters\":[{\"code\":\"g:other:1:x.Limit\",\"valueType\":\"TEXT\"}],"
                    + "\"extensions\":[{\"code\":\"g:other:1:x.IExt\",\"impls\":[{\"code\":\"g:other:1:x.Impl\"}]}]}").getBytes(StandardCharsets.UTF_8));
        }
        File output = new File(out, "classes");
        ConfigScanMojo mojo = new ConfigScanMojo();
        List<String> classpath = new ArrayList<>();
        classpath.add(CLASSES.getAbsolutePath());
        classpath.add(dependency.getAbsolutePath());
        ReflectionTestUtils.setField(mojo, "compileClasspathElements", classpath);
        // Unlike the other goals, this one writes under out/classes, so the result is read from
        // there.
        ReflectionTestUtils.setField(mojo, "outputDirectory", output.getAbsolutePath());
        ReflectionTestUtils.setField(mojo, "groupId", "g");
        ReflectionTestUtils.setField(mojo, "artifactId", "fixture");
        ReflectionTestUtils.setField(mojo, "version", "1");
        mojo.execute();

        JsonNode config = JSON.readTree(new File(output, Constants.RESOURCE_LOCATION));
        JsonNode parameters = config.path("parameters");
        // Codes are built as group:artifact:version:class, e.g. "g:fixture:1:" plus the fixture
        // class name.
        JsonNode max = find(parameters, "code", "g:fixture:1:" + FIXTURE + "MaxOrderCount");
        assertEquals("INTEGER", max.path("valueType").asText());
        assertEquals("单次最多处理的订单数", max.path("description").asText());
        JsonNode audit = find(parameters, "code", "g:fixture:1:" + FIXTURE + "AutoAudit");
        assertEquals("BOOLEAN", audit.path("valueType").asText());
        assertEquals(1, audit.path("selectType").asInt());
        assertEquals("true", audit.path("availableValues").path("true").asText());
        // A lookup with no assertion: find throws if the dependency's parameter was dropped.
        find(parameters, "code", "g:other:1:x.Limit");

        JsonNode extension = find(config.path("extensions"), "code", "g:fixture:1:" + FIXTURE + "IOrderSplitExt");
        assertEquals("对半拆分", find(extension.path("impls"), "code", "g:fixture:1:" + FIXTURE + "HalfOrderSplitExt").path("name").asText());
        find(config.path("extensions"), "code", "g:other:1:x.IExt");
    }

    @Test
    void colSourceJsonMapsReferencedColumns() throws Exception {
        new ColumnSourceScanMojo(project("cube-platform", "fixture-dao", CLASSES, out), new SystemStreamLog()).execute();

        // warehouseCode's @Column names no column: it is keyed by the field name, underscored
        JsonNode ref = read(Constants.RESOURCE_EO_REF_TABLE_LOCATION).path("refTableMap").path("FX_ORDER").path("warehouse_code");
        assertEquals("fx_warehouse", ref.path("sourceEntity").asText());
        assertEquals("code", ref.path("sourceAttr").asText());
        assertEquals("name", ref.path("sourceDisplayAttr").asText());
    }

    /** The event settings carry the value type that 022's runner takes as a domain event. */
    @Test
    void eventSettingsAreDomainEventsOfTheirDto() throws Exception {
        // The artifact id ends in "event", which is the kind of module this scan is given here.
        new EventScanMojo(project("cube-platform", "cube-platformevent", CLASSES, out), new SystemStreamLog()).execute();
        JsonNode setting = find(read(Constants.DOMAIN_EVENT_LOCATION).path("settings"), "code", "order-paid");
        assertEquals(Constant.DOMAINEVENT_EXTPT.intValue(), setting.path("valueType").asInt());
        // parameter is a JSON string nested inside the JSON, so it is parsed a second time to
        // reach dtoCode.
        assertEquals(FIXTURE + "OrderPaidEvent", JSON.readTree(setting.path("parameter").asText()).path("dtoCode").asText());
    }

    @Test
    void bundleScanDispatchesByModuleSuffix() throws Exception {
        File api = new File(out, "api");
        BundleScanMojo apiScan = new BundleScanMojo();
        ReflectionTestUtils.setField(apiScan, "parentArtifactId", "cube-platform");
        // An artifact id of the parent id plus "api" gets the api and dto files but no setting
        // options.
        ReflectionTestUtils.setField(apiScan, "mavenProject", project("cube-platform", "cube-platformapi", CLASSES, api));
        apiScan.execute();
        assertTrue(new File(api, Constants.RESOURCE_API_LOCATION).isFile());
        assertTrue(new File(api, Constants.RESOURCE_DTO_LOCATION).isFile());
        assertFalse(new File(api, Constants.SETTING_OPTION_LOCATION).exists());

        File biz = new File(out, "biz");
        BundleScanMojo bizScan = new BundleScanMojo();
        ReflectionTestUtils.setField(bizScan, "parentArtifactId", "cube-platform");
        // A module named with a hyphenated suffix gets setting options for the fixture's extension
        // but no api file.
        ReflectionTestUtils.setField(bizScan, "mavenProject", project("cube-platform", "cube-platform-order", CLASSES, biz));
        bizScan.execute();
        assertFalse(new File(biz, Constants.RESOURCE_API_LOCATION).exists());
        JsonNode option = JSON.readTree(new File(biz, Constants.SETTING_OPTION_LOCATION)).path("options").get(0);
        assertEquals(FIXTURE + "IOrderSplitExt", option.path("settingCode").asText());
        assertEquals(FIXTURE + "HalfOrderSplitExt", option.path("code").asText());
        // The only option, HalfOrderSplitExt, comes first, with sort 1.
        assertEquals(1, option.path("sort").asInt());
    }

    @Test
    void scansWriteNothingForAModuleWithoutContent(@TempDir File emptyClasses) throws Exception {
        MavenProject empty = project("cube-platform", "empty", emptyClasses, out);
        // The goals run on a classes directory with nothing in it, and none may leave even an
        // empty file.
        new DtoScanMojo(empty, new SystemStreamLog()).execute();
        new ColumnSourceScanMojo(empty, new SystemStreamLog()).execute();
        BundleScanMojo bizScan = new BundleScanMojo();
        ReflectionTestUtils.setField(bizScan, "parentArtifactId", "cube-platform");
        ReflectionTestUtils.setField(bizScan, "mavenProject", empty);
        bizScan.execute();
        // No output written means no META-INF directory under out.
        assertFalse(new File(out, "META-INF").exists());
    }

    /** Nested type arguments are walked down to the element types, e.g. the values of a Map of Lists. */
    @SuppressWarnings("unused")
    private Map<String, List<Map<Long, Integer>>> nested;

    @Test
    void nestedGenericParameterTypesResolveToTheirElementTypes() throws Exception {
        java.lang.reflect.ParameterizedType type = (java.lang.reflect.ParameterizedType) getClass().getDeclaredField("nested").getGenericType();
        // Only the leaf types remain: String, Long and Integer, without the Map or List types that
        // hold them.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("java.lang.String", "java.lang.Long", "java.lang.Integer")),
                ParamUtil.getRealParamType(type));
    }
}
