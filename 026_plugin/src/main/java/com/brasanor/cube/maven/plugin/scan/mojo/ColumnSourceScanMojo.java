/*
 * Maven goal, bound to the compile phase, that scans the project's compiled classes for @Table
 * entities whose fields carry the project's TableRefInfo annotation. It writes, for each such
 * column, where that column's values come from into a JSON file in the build output. execute loads
 * every class on the compile classpath, picks the entity classes and finds the TableRefInfo
 * annotation type by its name. getSourceDto then walks each entity's fields into a table-to-column
 * map, and getRefInfo reads each annotation reflectively. The parameter fields must be filled, by
 * Maven injection or by the MavenProject constructor, before execute runs.
 */
package com.brasanor.cube.maven.plugin.scan.mojo;

import com.brasanor.cube.maven.plugin.scan.constant.Constants;
import com.brasanor.cube.maven.plugin.scan.dto.ColumnSourceDto;
import com.brasanor.cube.maven.plugin.scan.util.ClassUtil;
import com.brasanor.cube.maven.plugin.scan.util.FileUtil;
import com.brasanor.cube.utils.ReflectUtil;
import com.brasanor.eo.CamelToUnderline;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

import org.apache.commons.lang3.StringUtils;
import org.apache.maven.artifact.DependencyResolutionRequiredException;
import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.logging.Log;
import org.apache.maven.plugins.annotations.LifecyclePhase;
import org.apache.maven.plugins.annotations.Mojo;
import org.apache.maven.plugins.annotations.Parameter;
import org.apache.maven.plugins.annotations.ResolutionScope;
import org.apache.maven.project.MavenProject;
import org.springframework.util.ClassUtils;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;

/**
 * 抽取数据表字段的信息并生成json文件
 * 在编译阶段执行
 */
@Mojo(
        name = "gen-col-source-json",
        requiresDependencyResolution = ResolutionScope.COMPILE,
        defaultPhase = LifecyclePhase.COMPILE
)
public class ColumnSourceScanMojo extends AbstractMojo {

    /**
     * Classpath entries whose classes are loaded and scanned; without them no entity or annotation
     * type can be found.
     */
    @Parameter(
            defaultValue = "${project.compileClasspathElements}",
            readonly = true,
            required = true
    )
    private List<String> compileClasspathElements;

    /**
     * Build output directory; the JSON file is written beneath it at
     * Constants.RESOURCE_EO_REF_TABLE_LOCATION.
     */
    @Parameter(
            defaultValue = "${project.build.outputDirectory}",
            readonly = true
    )
    private String outputDirectory;

    /**
     * This field, parentArtifactId and version are copied into the DTO as its coordinates, so they
     * come from the parent project, not this module.
     */
    @Parameter(
            defaultValue = "${project.parent.groupId}",
            readonly = true
    )
    private String parentGroupId;

    @Parameter(
            defaultValue = "${project.parent.artifactId}",
            readonly = true
    )
    private String parentArtifactId;

    @Parameter(
            defaultValue = "${project.version}",
            readonly = true
    )
    private String version;

    /**
     * Set when the object is built; construction fails with a NullPointerException if there is no
     * default class loader, and the cast fails if that loader is not a URLClassLoader.
     */
    private URLClassLoader classLoader = Objects.requireNonNull((URLClassLoader) ClassUtils.getDefaultClassLoader(), "类加载器为空");

    private Log log;


    public ColumnSourceScanMojo() {
        log = this.getLog();
    }

    /**
     * Constructor for running the scan without Maven injection: it reads the same values from the
     * given project, including its parent's coordinates, so the project must have a parent. A
     * classpath resolution failure is rethrown unchecked.
     */
    public ColumnSourceScanMojo(MavenProject mavenProject, Log log) {
        log.info("ColumnSourceScanMojo init");
        if (null == compileClasspathElements) {
            try {
                compileClasspathElements = mavenProject.getCompileClasspathElements();
            } catch (DependencyResolutionRequiredException e) {
                throw new RuntimeException("获取CompileClasspathElements异常", e);
            }
        }
        this.outputDirectory = mavenProject.getBuild().getOutputDirectory();
        this.parentGroupId = mavenProject.getParent().getGroupId();
        this.parentArtifactId = mavenProject.getParent().getArtifactId();
        this.version = mavenProject.getVersion();
        this.log = log;
    }

    /**
     * 开始扫描表的字段来源信息
     */
    public void execute(){

        // Classes are loaded from the project's own classpath, so annotations are matched against
        // the types loaded there.
        List<Class> classList = ClassUtil.getAllClasses(compileClasspathElements);

        // eo
        List<Class> eoClassList = classList.stream().filter(c -> null != c.getAnnotation(Table.class)).collect(Collectors.toList());

        // TableRefInfo注解
        Optional<Class> tableRefInfoAnnotation = classList.stream().filter(c -> "com.brasanor.annotation.TableRefInfo".equals(c.getCanonicalName())).findAny();
        // 没找到直接返回
        if (!tableRefInfoAnnotation.isPresent()) {
            // Without the annotation type on the classpath no field can match, so nothing is
            // written.
            return;
        }

        // getSourceDto always returns a DTO; the file is written only when at least one table has
        // an annotated column, so a project with no references gets no JSON file.
        ColumnSourceDto columnSourceDto = this.getSourceDto(eoClassList, tableRefInfoAnnotation.get());
        if (null != columnSourceDto && !CollectionUtils.isEmpty(columnSourceDto.getRefTableMap())) {
            // 生成文件
            log.debug("找到有关联关系的Eo，开始写入json文件...");
            FileUtil.writeFile(columnSourceDto, outputDirectory, Constants.RESOURCE_EO_REF_TABLE_LOCATION);
        }
    }

    /**
     * 解析字段的注解，返回对象的dto
     */
    private ColumnSourceDto getSourceDto(List<Class> eoClassList, Class<? extends Annotation> tableRefInfoAnnotation) {
        ColumnSourceDto columnSourceDto = new ColumnSourceDto();
        columnSourceDto.setGroupId(this.parentGroupId);
        columnSourceDto.setArtifactId(this.parentArtifactId);
        columnSourceDto.setVersion(this.version);

        // < tableName,  < columnName,  refInfo > >
        Map<String, Map<String, ColumnSourceDto.ColumnSource>> refTableMap = new HashMap<>(128);

        for(Class<?> eoClass : eoClassList) {

            Map<String, ColumnSourceDto.ColumnSource> refInfoMap = new HashMap<>(16);

            List<Field> fieldList = ReflectUtil.getAllFields(eoClass);
            for(Field field : fieldList) {
                // Matches the annotation type found on the project classpath, not one bundled with
                // the plugin.
                if(!field.isAnnotationPresent(tableRefInfoAnnotation)) {
                    // 字段没有TableRefInfo注解
                    continue;
                }

                // 检查字段是否在数据表中存在
                if (!field.isAnnotationPresent(Column.class) && !field.isAnnotationPresent(Id.class)) {
                    // Annotated fields with neither @Column nor @Id are not table columns, so they
                    // are ignored.
                    continue;
                }

                Column column = field.getAnnotation(Column.class);
                // A field that has only @Id is mapped to the column name "id". A @Column with no
                // name is keyed as EoScanMojo names the column: the field name, e.g. userName as user_name.
                String columnName = "id";
                if (null != column) {
                    columnName = StringUtils.isNotBlank(column.name()) ? column.name() : CamelToUnderline.camelToUnderline(field.getName());
                }
                try {
                    log.debug(eoClass.getName() + " 中 " + field.getName() + " 字段有RefTable注解");
                    // A reflective failure is logged and only this field is skipped. An
                    // IllegalArgumentException from getRefInfo is not caught here, so it aborts
                    // the whole scan.
                    refInfoMap.put(columnName, this.getRefInfo(field.getAnnotation(tableRefInfoAnnotation)));
                } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException | InstantiationException e) {
                    log.error(e.getMessage(), e);
                }
            }

            // Tables with no referenced column get no entry in the output.
            if(CollectionUtils.isEmpty(refInfoMap)) {
                continue;
            }

            // The key is the table name written in @Table, so two classes mapped to one table
            // share an entry.
            String entityCode = eoClass.getAnnotation(Table.class).name();

            // 同一个表已有关联信息时合并，而不是覆盖之前的值
            Map<String, ColumnSourceDto.ColumnSource> existsRefInfoMap = refTableMap.get(entityCode);
            // Only non-empty maps are ever stored, so an existing entry is merged into; a column
            // found in both classes keeps the value from the class iterated later.
            if(!CollectionUtils.isEmpty(existsRefInfoMap)) {
                existsRefInfoMap.putAll(refInfoMap);
                continue;
            }

            refTableMap.put(entityCode, refInfoMap);

        }
        columnSourceDto.setRefTableMap(refTableMap);
        return columnSourceDto;
    }

    /**
     * 根据 RefTable 注解解析表的字段数据查询来源
     */
    private ColumnSourceDto.ColumnSource getRefInfo(Object tableRefAnnotationObject)
            throws NoSuchMethodException, InvocationTargetException, IllegalAccessException, InstantiationException {

        // The annotation type is known only by name, so its members are read through reflection on
        // the instance's runtime class. A member that is not there gives NoSuchMethodException.
        Class tableAnnotationClass = tableRefAnnotationObject.getClass();

        Method tableNameMethod = tableAnnotationClass.getDeclaredMethod("tableName");
        Method columnNameMethod = tableAnnotationClass.getDeclaredMethod("columnName");
        Method displayColNameMethod = tableAnnotationClass.getDeclaredMethod("displayColName");
        Method dictCategoryNameMethod = tableAnnotationClass.getDeclaredMethod("dictCatalogName");

        // Lets invoke call these methods whatever the access of the runtime class.
        tableNameMethod.setAccessible(true);
        columnNameMethod.setAccessible(true);
        displayColNameMethod.setAccessible(true);
        dictCategoryNameMethod.setAccessible(true);

        Object sourceEntityObject = tableNameMethod.invoke(tableRefAnnotationObject);
        Object sourceAttrObject = columnNameMethod.invoke(tableRefAnnotationObject);
        Object sourceDictObject = dictCategoryNameMethod.invoke(tableRefAnnotationObject);
        Object displayColObject = displayColNameMethod.invoke(tableRefAnnotationObject);

        // Only one kind of source gets filled: either the table triple or the dictionary name. The
        // other fields stay null.
        String sourceEntity = null;
        String sourceAttr = null;
        String sourceDict = null;
        String sourceDisplayAttr = null;

        // The table reference takes priority: all three of tableName, columnName and
        // displayColName must be non-null for it to be used, and dictCatalogName is used instead
        // when tableName is empty and dictCatalogName is not.
        if(null != sourceEntityObject && null != sourceAttrObject && null != displayColObject
                && (!ObjectUtils.isEmpty(sourceEntityObject) || ObjectUtils.isEmpty(sourceDictObject))) {
            // Example: tableName "sys_user", columnName "id", displayColName "name" and
            // dictCatalogName "gender" take this branch, and the dictionary is dropped. With
            // tableName "" and dictCatalogName "gender", the else-if branch is taken instead. If
            // both are empty, this branch is taken and stores the empty strings.
            sourceEntity = (String) sourceEntityObject;
            sourceAttr = (String) sourceAttrObject;
            sourceDisplayAttr = (String) displayColObject;
        } else if(null != sourceDictObject) {
            sourceDict = (String) sourceDictObject;
        } else {
            // Reached only when a table value is null and dictCatalogName is null too.
            throw new IllegalArgumentException("TableRefInfo注解参数有误!");
        }

        // The first constructor argument is always left null.
        return new ColumnSourceDto.ColumnSource(null, sourceEntity, sourceAttr, sourceDisplayAttr, sourceDict);
    }

}
