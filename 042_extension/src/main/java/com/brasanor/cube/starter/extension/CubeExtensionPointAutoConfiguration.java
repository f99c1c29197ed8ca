/*
 * Spring auto-configuration that imports four configuration classes and declares the beans behind
 * configuration reading: a cache proxy over the query API, an API proxy built on that cache proxy,
 * local properties, and a ConfReader built on the API proxy and those properties. It also declares
 * a deprecated Feign QueryMapEncoder, a bounded thread pool of daemon threads, a bean
 * post-processor and a servlet filter on every path. The QueryMapEncoder flattens objects into
 * dotted keys by reading their fields with reflection. Every bean is keyed by name, so an
 * application bean with the same name replaces it.
 */
package com.brasanor.cube.starter.extension;

import com.brasanor.cube.starter.extension.config.ConfBeanPostProcessor;
import com.brasanor.cube.starter.extension.config.ConfKeyGenerationConfig;
import com.brasanor.cube.starter.extension.config.EnhanceRequestInterceptor;
import com.brasanor.cube.starter.extension.config.LocalConfValueProperties;
import com.brasanor.cube.starter.extension.reader.BizConfQueryApiProxy;
import com.brasanor.cube.starter.extension.reader.BizConfQueryCacheProxy;
import com.brasanor.cube.starter.extension.reader.ConfReader;
import com.brasanor.cube.starter.extension.reader.ThreadCacheCleanInterceptor;
import com.brasanor.cube.starter.extension.rest.ExtensionScanRest;
import com.brasanor.cube.starter.extension.updater.BizConfUpdaterService;
import com.brasanor.yundt.cube.center.data.api.query.IBizConfQueryApi;

import feign.QueryMapEncoder;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URL;
import java.time.temporal.Temporal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.util.ClassUtils;
import org.springframework.util.CollectionUtils;

@Configuration
@Import({ConfKeyGenerationConfig.class, EnhanceRequestInterceptor.class, BizConfUpdaterService.class, ExtensionScanRest.class})
@EnableConfigurationProperties
public class CubeExtensionPointAutoConfiguration {






    // Lists the classes that handle keeps as leaf values: primitives and wrappers, temporals,
    // enums, char sequences, numbers and dates by assignability, and URI, URL, Locale and Class
    // only by exact match.
    private static boolean isSimpleValueType(Class<?> clazz) {
        return ClassUtils.isPrimitiveOrWrapper(clazz) || Temporal.class.isAssignableFrom(clazz)
                || (Enum.class.isAssignableFrom(clazz))
                || (CharSequence.class.isAssignableFrom(clazz)) || (Number.class.isAssignableFrom(clazz))
                || (Date.class.isAssignableFrom(clazz)) || (URI.class == clazz) || (URL.class == clazz)
                || (Locale.class == clazz) || (Class.class == clazz);
    }


    // Walks from the class up through each superclass, so subclass fields come first and Object
    // adds none; interface constants are never reached because getSuperclass skips interfaces.
    public static List<Field> getDeclaredFields(Class<?> clazz) {
        List<Field> fieldList = new ArrayList<>();

        while (clazz != null) {

            fieldList.addAll(Arrays.asList(clazz.getDeclaredFields()));

            clazz = clazz.getSuperclass();
        }

        return fieldList;
    }

    // Flattens an object into a map of dotted field paths, e.g. {page: {size: 10}, name: "a"}
    // gives "page.size" -> 10 and "name" -> "a".
    private static Map<String, Object> handle(String parentName, Object obj) throws IllegalAccessException {

        Map<String, Object> params = new HashMap<>();
        List<Field> declaredFields = getDeclaredFields(obj.getClass());

        for (Field field : declaredFields) {
            // final没办法给值，忽略该属性
            if (Modifier.isFinal(field.getModifiers())) {
                continue;
            }
            field.setAccessible(true);
           //获取字段的value
            Object fieldVal = field.get(obj);
            // Null fields produce no key at all.
            if (fieldVal == null) {
                continue;
            }
            //获取字段的type
            Class<?> fieldClazz = fieldVal.getClass();
            // A null or empty parent yields the bare field name; otherwise the name is appended,
            // e.g. "page" + "size" gives "page.size".
            String fieldName = parentName != null && !parentName.isEmpty()
                    ? parentName + "." + field.getName() : field.getName();

            if (isSimpleValueType(fieldClazz)) {
                params.put(fieldName, fieldVal);
                continue;
            }

            // Simple-typed arrays, including primitive ones, are kept whole and empty ones are
            // dropped; arrays of other types fall through to recursion, where an array class has
            // no fields, so they add nothing.
            if (fieldClazz.isArray() && isSimpleValueType(fieldClazz.getComponentType())) {
                if (Array.getLength(fieldVal) > 0) {
                    params.put(fieldName, fieldVal);
                }
                continue;
            }

            if (Collection.class.isAssignableFrom(fieldClazz)) {
                Collection<?> collection = (Collection<?>) fieldVal;
                // findCommonElementType gives null when the elements differ in class, e.g. a list
                // holding an Integer and a Long, so such a collection is skipped.
                Class<?> elementType = CollectionUtils.findCommonElementType(collection);
                if (collection.size() > 0 && elementType != null && isSimpleValueType(elementType)) {
                    params.put(fieldName, fieldVal);
                }
                continue;
            }
            // Maps are left out entirely, whatever they contain.
            if (Map.class.isAssignableFrom(fieldClazz)) {
                continue;
            }

            // Any other object is recursed into with this key as prefix; a nested key that repeats
            // an existing one overwrites it.
            params.putAll(handle(fieldName, fieldVal));
        }

        return params;
    }

    @Deprecated
    @Bean
    @ConditionalOnMissingBean(name = "queryMapEncoder")
    @ConditionalOnProperty(prefix = "cube.enhance.query-map-encoder", name = "enabled", havingValue = "true", matchIfMissing = true)
    public QueryMapEncoder queryMapEncoder() {
        return object -> {
            if (object == null) {
                throw new RuntimeException("SpringQueryMap参数不能为空");
            }
            Class<?> clazz = object.getClass();
            // The top level must be a plain object because handle reads that object's own fields.
            if (clazz.isArray() || Collection.class.isAssignableFrom(clazz)) {
                throw new RuntimeException("SpringQueryMap参数处理不支持数组或者集合参数");
            }
            try {
                // A null parent leaves top-level keys unprefixed.
                return handle(null, object);
            } catch (IllegalAccessException e) {
                throw new RuntimeException("SpringQueryMap参数处理出错", e);
            }
        };
    }

    @Bean
    @ConditionalOnMissingBean(name = "bizConfQueryApiProxy")
    public BizConfQueryApiProxy bizConfQueryApiProxy(IBizConfQueryApi bizConfQueryApi,
                                                     BizConfQueryCacheProxy bizConfQueryCacheProxy) {

        // Spring resolves the cache proxy bean below before building this API proxy.
        return new BizConfQueryApiProxy(bizConfQueryApi, bizConfQueryCacheProxy);
    }

    @Bean
    @ConditionalOnMissingBean(name = "bizConfQueryCacheProxy")
    public BizConfQueryCacheProxy bizConfQueryCacheProxy(IBizConfQueryApi bizConfQueryApi) {

        return new BizConfQueryCacheProxy(bizConfQueryApi);
    }

    @Bean
    @ConditionalOnMissingBean(name = "localConfValueProperties")
    @ConfigurationProperties(prefix = "brasanor.local.conf")
    public LocalConfValueProperties localConfValueProperties() {

        // Fields are filled from properties under brasanor.local.conf after the object is
        // returned.
        return new LocalConfValueProperties();
    }

    @Bean
    @ConditionalOnMissingBean(name = "confReader")
    @ConditionalOnProperty(prefix = "cube.enhance.conf-reader", name = "enabled", havingValue = "true", matchIfMissing = true)
    public ConfReader confReader(BizConfQueryApiProxy bizConfQueryApiProxy,
                                 LocalConfValueProperties localConfValueProperties,
                                 @Value("${cube.conf.reader.throw.error:false}") boolean confReaderThrowError) {

        // confReaderThrowError is false unless cube.conf.reader.throw.error is set.
        return new ConfReader(bizConfQueryApiProxy, localConfValueProperties, confReaderThrowError);
    }

    @Bean
    @ConditionalOnMissingBean(name = "threadPoolExecutor")
    public ThreadPoolExecutor threadPoolExecutor() {
        // Pool sizes follow the CPU count, e.g. 8 processors give 4 core and 16 max threads, 1
        // processor gives 0 core and 2 max.
        final int availProcessors = Runtime.getRuntime().availableProcessors();
        // With the bounded queue of 5000, threads beyond the core count start only once the queue
        // is full; if the queue is full and all max threads are busy, the default abort policy
        // throws RejectedExecutionException, and a zero keep-alive lets idle non-core threads exit
        // at once.
        return new ThreadPoolExecutor(
                availProcessors / 2,
                availProcessors * 2,
                0,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(5000),
                r -> {
                    Thread t = new Thread(r);
                    // Daemon threads do not keep the JVM alive at shutdown.
                    t.setDaemon(true);
                    return t;
                }
        );
    }

    @Bean
    @ConditionalOnMissingBean(name = "confBeanPostProcessor")
    public ConfBeanPostProcessor confBeanPostProcessor() {
        return new ConfBeanPostProcessor();
    }

    @Bean
    @ConditionalOnMissingBean(name  = "threadCacheCleanInterceptor")
    public FilterRegistrationBean<ThreadCacheCleanInterceptor> threadCacheCleanInterceptor() {
        FilterRegistrationBean<ThreadCacheCleanInterceptor> registrationBean = new FilterRegistrationBean<>();
        registrationBean.setFilter(new ThreadCacheCleanInterceptor());
        registrationBean.setName("threadCacheCleanInterceptor");
        registrationBean.addUrlPatterns("/*");
        return registrationBean;
    }
}
