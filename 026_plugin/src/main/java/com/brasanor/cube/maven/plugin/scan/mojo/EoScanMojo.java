/*
 * Writes a JSON description of the module's JPA entity classes, those annotated with @Table, into
 * the build output directory under Constants.RESOURCE_EO_LOCATION. execute loads classes from the
 * compile classpath through ClassUtil, keeps the @Table ones and passes them to getEoVoInfo, which
 * stamps group, artifact and version and collects one Eo per class from getEoInfo. getEoInfo reads
 * the table name, sharding and logic columns, and builds attributes from getEoAttributeInfo, which
 * turns each @Column field into a column entry.
 */
package com.brasanor.cube.maven.plugin.scan.mojo;

import com.brasanor.annotation.LogicColumn;
import com.brasanor.annotation.ShardingColumn;
import com.brasanor.cube.maven.plugin.scan.constant.Constants;
import com.brasanor.cube.maven.plugin.scan.dto.EoVo;
import com.brasanor.cube.maven.plugin.scan.util.ClassUtil;
import com.brasanor.cube.utils.ReflectUtil;
import com.brasanor.eo.CamelToUnderline;
import com.brasanor.util.JacksonUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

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
import org.springframework.util.FileCopyUtils;

/**
 * 生成该模块下的eo类json资源
 */
@Mojo(name = "gen-eo-json", requiresDependencyResolution = ResolutionScope.COMPILE, defaultPhase = LifecyclePhase.COMPILE)
public class EoScanMojo extends AbstractMojo {
    /**
     * 编译classpath路径
     */
    @Parameter(defaultValue = "${project.compileClasspathElements}", readonly = true, required = true)
    private List<String> classpathElements;
    /**
     * groupId
     */
    @Parameter(defaultValue = "${project.groupId}", readonly = true)
    private String groupId;
    /**
     * artifactId
     */
    @Parameter(defaultValue = "${project.parent.artifactId}", readonly = true)
    private String artifactId;
    /**
     * project的name
     */
    @Parameter(defaultValue = "${project.name}", readonly = true)
    private String name;
    /**
     * 版本号
     */
    @Parameter(defaultValue = "${project.version}", readonly = true)
    private String version;
    /**
     * 编译输出目录
     */
    @Parameter(defaultValue = "${project.build.outputDirectory}", readonly = true)
    private String outputDirectory;

    /**
     * Set only by the MavenProject constructor.
     */
    private MavenProject mavenProject;

    /**
     * Set only by the MavenProject constructor; execute logs through getLog() instead.
     */
    private Log log;

    public EoScanMojo() {
    }

    /**
     * Here artifactId is the project's own, whereas the injected default is the parent's
     * artifactId.
     */
    public EoScanMojo(MavenProject mavenProject, Log log) {
        if (null == classpathElements) {
            try {
                classpathElements = mavenProject.getCompileClasspathElements();
            } catch (DependencyResolutionRequiredException e) {
                throw new RuntimeException("获取CompileClasspathElements异常", e);
            }
        }
        this.outputDirectory = mavenProject.getBuild().getOutputDirectory();
        this.groupId = mavenProject.getGroupId();
        this.artifactId = mavenProject.getArtifactId();
        this.name = mavenProject.getName();
        this.version = mavenProject.getVersion();
        this.log = log;
        this.mavenProject = mavenProject;
    }

    @Override
    public void execute() {
        // 加载类
        List<Class> classList = ClassUtil.getAllClasses(classpathElements);
        List<Class> eoClassList = new ArrayList<>();
        for (Class clz : classList) {
            // 过滤带@Table注解的类
            Table table = (Table) clz.getAnnotation(Table.class);
            if (table != null) {
                eoClassList.add(clz);
            }
        }
        EoVo eoVo = getEoVoInfo(eoClassList);
        this.getLog().info("扫描EO数量：" + eoVo.getEos().size());
        File file = new File(outputDirectory + File.separator + Constants.RESOURCE_EO_LOCATION);
        File parentFile = file.getParentFile();
        // If the target directory is missing and cannot be created, the goal returns without
        // writing or logging anything.
        if (!parentFile.exists() && !parentFile.mkdirs()) {
            return;
        }
        try {
            // A null JSON string from JacksonUtil fails here with NullPointerException; the bytes
            // are written as UTF-8, replacing any existing file, and an I/O failure becomes an
            // unchecked exception.
            FileCopyUtils.copy(Objects.requireNonNull(JacksonUtil.toJson(eoVo)).getBytes(StandardCharsets.UTF_8), file);
        } catch (IOException e) {
            throw new RuntimeException("生成" + Constants.RESOURCE_EO_LOCATION + "文件异常", e);
        }
        // Logged only when the write above succeeded.
        this.getLog().info("生成" + Constants.RESOURCE_EO_LOCATION + "文件成功");
    }

    /**
     * 获取信息
     */
    private EoVo getEoVoInfo(List<Class> classes) {
        // Every Eo shares the module-level groupId, artifactId and version set here; classes for
        // which getEoInfo returns null are left out.
        EoVo eoVo = new EoVo();
        eoVo.setGroupId(this.groupId);
        eoVo.setArtifactId(this.artifactId);
        eoVo.setVersion(this.version);
        List<EoVo.Eo> eoList = new ArrayList<>();
        for (Class eoClass : classes) {
            EoVo.Eo eo = getEoInfo(eoClass);
            if (null != eo) {
                eoList.add(eo);
            }
        }
        eoVo.setEos(eoList);
        return eoVo;
    }

    /**
     * 获取eo信息
     */
    private EoVo.Eo getEoInfo(Class eoClass) {
        Table table = (Table) eoClass.getAnnotation(Table.class);
        if (null == table) {
            this.getLog().info(eoClass.getCanonicalName() + "缺少@Table注解");
            return null;
        }
        EoVo.Eo eo = new EoVo.Eo();
        eo.setCode(eoClass.getCanonicalName());
        // The table name is lowercased, e.g. "T_ORDER" becomes "t_order"; descr is always null.
        eo.setName(table.name().toLowerCase());
        eo.setDescr(null);
        ShardingColumn shardingColumn = null;
        // @ShardingColumn on the class itself wins; otherwise only the direct superclass is
        // checked, and only when its simple name contains both "Std" and "Eo", e.g. "StdBaseEo".
        if (eoClass.isAnnotationPresent(ShardingColumn.class)) {
            shardingColumn = (ShardingColumn) eoClass.getAnnotation(ShardingColumn.class);
            eo.setShardingColumnName(shardingColumn.name());
        } else {
            Class<?> superClass = eoClass.getSuperclass();
            if (superClass.getSimpleName().contains("Std") && superClass.getSimpleName().contains("Eo")) {
                shardingColumn = superClass.getAnnotation(ShardingColumn.class);
                if (null != shardingColumn) {
                    eo.setShardingColumnName(shardingColumn.name());
                }
            }
        }
        Set<String> columnSet = new HashSet<>();
        List<Field> fields = ReflectUtil.getAllFields(eoClass);
        List<EoVo.Eo.EoAttribute> eoAttributeList = new ArrayList<>();
        // Columns are deduplicated by code, so when two fields map to the same column the one that
        // ReflectUtil.getAllFields lists first is kept.
        for (Field field : fields) {
            EoVo.Eo.EoAttribute column = getEoAttributeInfo(field);
            if (null != column && !columnSet.contains(column.getCode())) {
                eoAttributeList.add(column);
                columnSet.add(column.getCode());
                // The logic column is taken from the first kept field with @LogicColumn; its name
                // comes from the annotation, or the Java field name when that is blank, not the
                // column code.
                if (StringUtils.isBlank(eo.getLogicColumnName()) && field.isAnnotationPresent(LogicColumn.class)) {
                    LogicColumn logicColumn = field.getAnnotation(LogicColumn.class);
                    if (StringUtils.isNotBlank(logicColumn.name())) {
                        eo.setLogicColumnName(logicColumn.name());
                    } else {
                        eo.setLogicColumnName(field.getName());
                    }
                }
            }
        }
        eo.setAttributes(eoAttributeList);
        return eo;
    }

    /**
     * 获取eo属性信息
     */
    private EoVo.Eo.EoAttribute getEoAttributeInfo(Field field) {
        if (null == field) {
            return null;
        }
        EoVo.Eo.EoAttribute eoAttribute = new EoVo.Eo.EoAttribute();
        Column column = field.getAnnotation(Column.class);
        // Fields without @Column yield null and are left out by getEoInfo.
        if (null == column) {
            return null;
        }
        if (StringUtils.isNotBlank(column.name())) {
            // An explicit column name is used as is; otherwise the field name goes through
            // CamelToUnderline.
            eoAttribute.setCode(column.name());
        } else {
            eoAttribute.setCode(CamelToUnderline.camelToUnderline(field.getName()));
        }
        eoAttribute.setName(null);
        eoAttribute.setDataType(field.getType().getSimpleName());
        if (String.class.equals(field.getType())) {
            // Length is recorded only for String fields and stays unset for others; without an
            // explicit length, @Column reports JPA's default of 255.
            eoAttribute.setLength(column.length());
        }
        // Flags are 1 or 0: nullable from @Column.nullable, primary key from @Id.
        eoAttribute.setIsNullable(column.nullable() ? 1 : 0);
        if (field.isAnnotationPresent(Id.class)) {
            eoAttribute.setIsPk(1);
        } else {
            eoAttribute.setIsPk(0);
        }
        return eoAttribute;
    }
}
