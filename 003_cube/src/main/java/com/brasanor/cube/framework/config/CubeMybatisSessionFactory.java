/*
 * Builds a MyBatis-Plus SqlSessionFactory for a given DataSource and adds three behaviours. First,
 * entities annotated only with javax.persistence @Table, @Column and @Id are read as if they
 * carried @TableName, @TableField and @TableId, through the handler set on the GlobalConfig.
 * Second, an Executor plugin fills a missing BaseEo id just before an INSERT runs. Third,
 * PageHelper's interceptor adds paging to queries. Mapper XML files found on the classpath are
 * loaded as well. Neither nested class has fields, so each build call only wires new instances
 * together.
 */
package com.brasanor.cube.framework.config;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.core.config.GlobalConfig;
import com.baomidou.mybatisplus.core.handlers.AnnotationHandler;
import com.baomidou.mybatisplus.extension.spring.MybatisSqlSessionFactoryBean;
import com.brasanor.app.ServiceContext;
import com.brasanor.eo.BaseEo;
import com.brasanor.util.IdGenrator;
import com.github.pagehelper.PageInterceptor;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Properties;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.sql.DataSource;

import org.apache.ibatis.executor.Executor;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.SqlCommandType;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Signature;
import org.apache.ibatis.session.SqlSessionFactory;
import org.springframework.core.annotation.AnnotationUtils;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;

/**
 * 中心服务共用的 MyBatis-Plus 会话工厂（各服务的 sqlSessionFactoryBean 由此构建）：
 * 1、实体的表名、列名取自 javax.persistence 的 @Table/@Column/@Id；
 * 2、分页插件（PageHelper）；
 * 3、新增时实体没有 id 则用 IdGenrator 生成；
 * 4、加载 classpath*:mapper/**&#47;*.xml 中的自定义 SQL。
 */
public final class CubeMybatisSessionFactory {

    private CubeMybatisSessionFactory() {
    }

    /**
     * Each call creates a fresh factory bean and configuration. getObject at the end does the
     * actual build, so configuration and mapper XML errors propagate from here as the declared
     * Exception.
     */
    public static SqlSessionFactory build(DataSource dataSource) throws Exception {
        MybatisSqlSessionFactoryBean factoryBean = new MybatisSqlSessionFactoryBean();
        factoryBean.setDataSource(dataSource);
        GlobalConfig globalConfig = new GlobalConfig();
        globalConfig.setBanner(false);
        globalConfig.setAnnotationHandler(new PersistenceAnnotationHandler());
        factoryBean.setGlobalConfig(globalConfig);
        PageInterceptor pageInterceptor = new PageInterceptor();
        // Calling setProperties, even with no entries, lets PageHelper set itself up with its
        // default settings.
        pageInterceptor.setProperties(new Properties());
        factoryBean.setPlugins(new EoIdInterceptor(), pageInterceptor);
        // classpath* searches every classpath root, jars included, at any folder depth under
        // mapper; no match gives an empty array.
        factoryBean.setMapperLocations(new PathMatchingResourcePatternResolver().getResources("classpath*:mapper/**/*.xml"));
        return factoryBean.getObject();
    }

    /**
     * 把 javax.persistence 的注解读成 MyBatis-Plus 的注解
     */
    static class PersistenceAnnotationHandler implements AnnotationHandler {

        @Override
        public <T extends Annotation> T getAnnotation(Class<?> beanClass, Class<T> annotationClass) {
            T annotation = AnnotationUtils.findAnnotation(beanClass, annotationClass);
            Table table = AnnotationUtils.findAnnotation(beanClass, Table.class);
            // Only @TableName is ever synthesized at class level, and a real @TableName always
            // wins. Example: a class with @Table(name = "t_item") and no @TableName, asked for
            // TableName, gets one whose value is "t_item".
            if (annotation == null && annotationClass == TableName.class && table != null) {
                return synthesize(annotationClass, table.name());
            }
            return annotation;
        }

        @Override
        public <T extends Annotation> boolean isAnnotationPresent(Class<?> beanClass, Class<T> annotationClass) {
            // Presence is derived from getAnnotation, so synthesized annotations also count as
            // present to MyBatis-Plus.
            return getAnnotation(beanClass, annotationClass) != null;
        }

        @Override
        public <T extends Annotation> T getAnnotation(Field field, Class<T> annotationClass) {
            T annotation = field.getAnnotation(annotationClass);
            Column column = field.getAnnotation(Column.class);
            // A field's own annotation always wins. Without @Column, or with an empty column name,
            // the result is just that annotation, possibly null.
            if (annotation != null || column == null || column.name().isEmpty()) {
                return annotation;
            }
            boolean id = field.isAnnotationPresent(Id.class);
            // @Id decides which single MyBatis-Plus annotation the column becomes. Example: @Id
            // @Column(name = "id") yields TableId("id") but null for TableField, while
            // @Column(name = "item_code") alone yields TableField("item_code"). Any other
            // requested type gets null.
            if (annotationClass == TableId.class && id || annotationClass == TableField.class && !id) {
                return synthesize(annotationClass, column.name());
            }
            return null;
        }

        @Override
        public <T extends Annotation> boolean isAnnotationPresent(Field field, Class<T> annotationClass) {
            return getAnnotation(field, annotationClass) != null;
        }

        /**
         * Only value is given; Spring fills every other attribute with its declared default, and
         * the null source ties the result to no annotated element.
         */
        private static <T extends Annotation> T synthesize(Class<T> annotationClass, String value) {
            return AnnotationUtils.synthesizeAnnotation(Collections.singletonMap("value", value), annotationClass, null);
        }
    }

    /**
     * 新增实体时若没有 id，按本节点 worker id 与请求租户生成
     */
    @Intercepts(@Signature(type = Executor.class, method = "update", args = {MappedStatement.class, Object.class}))
    static class EoIdInterceptor implements Interceptor {

        @Override
        public Object intercept(Invocation invocation) throws Throwable {
            // Argument positions follow the @Intercepts signature: the MappedStatement first, then
            // the parameter object. Executor.update carries inserts, updates and deletes alike,
            // hence the command-type check.
            MappedStatement statement = (MappedStatement) invocation.getArgs()[0];
            Object parameter = invocation.getArgs()[1];
            // Only a single BaseEo parameter with a null id is given an id; ids set by the caller
            // are kept, and other parameter types such as maps pass unchanged. The tenant code is
            // read from ServiceContext.getContext() at the moment of the insert.
            if (statement.getSqlCommandType() == SqlCommandType.INSERT && parameter instanceof BaseEo
                    && ((BaseEo) parameter).getId() == null) {
                ((BaseEo) parameter).setId(IdGenrator.nextId(IdGenrator.getWorkerId(), ServiceContext.getContext().getRequestTenantCode()));
            }
            // proceed runs after the id is set, so the generated id is part of the parameter the
            // INSERT binds.
            return invocation.proceed();
        }
    }
}
