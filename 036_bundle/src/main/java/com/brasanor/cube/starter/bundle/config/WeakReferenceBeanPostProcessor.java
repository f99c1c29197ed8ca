/*
 * Indexes weak-dependency fields as each bean finishes initializing. For every field marked
 * @CubeWeakDependency, it resolves a bean of the field's type from the BeanFactory and records it
 * in a per-bean WeakReferenceDto. It also records the bean's class under the field type's
 * canonical name. The indexes are static and shared through static getters, and
 * getWeakReferenceFieldDto reads them back. bundle2Api is only exposed here, never written.
 */
package com.brasanor.cube.starter.bundle.config;

import com.brasanor.cube.starter.bundle.annotate.CubeWeakDependency;
import com.brasanor.cube.starter.bundle.dto.WeakReferenceDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nonnull;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.framework.AopProxyUtils;
import org.springframework.aop.support.AopUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.core.Ordered;
import org.springframework.core.PriorityOrdered;
import org.springframework.util.ReflectionUtils;

/**
 * @description 弱引用beanPostProcessor
 **/

public class WeakReferenceBeanPostProcessor implements BeanPostProcessor, BeanFactoryAware, PriorityOrdered {

    private static final Logger logger = LoggerFactory.getLogger(WeakReferenceBeanPostProcessor.class);
    /**
     * bean对应处理的api
     */
    private static final Map<Class<?>, WeakReferenceDto> bean2Api = new ConcurrentHashMap<>();
    /**
     * api对应的bean
     */
    private static final Map<String, List<Class<?>>> api2Bean = new ConcurrentHashMap<>();

    /**
     * Exposed through getBundle2Api so that other code can fill and read it.
     */
    private static final Map<String, List<String>> bundle2Api = new ConcurrentHashMap<>();

    /**
     * Set through the BeanFactoryAware callback before any bean is post-processed; used to resolve
     * field types.
     */
    private BeanFactory beanFactory;

    @Override
    public Object postProcessAfterInitialization(@Nonnull Object bean, String beanName) throws BeansException {
        //基于接口实现的动态代理类的AnnoationPresent(CubeWeakDependency.class)为false,不能使用该方式
        Class<?> beanClass = AopProxyUtils.ultimateTargetClass(bean);
        // For a proxy, getSingletonTarget returns the wrapped object only when the proxy has a
        // singleton target source, otherwise null.
        Object target = bean;
        if (AopUtils.isAopProxy(bean)) {
            target = AopProxyUtils.getSingletonTarget(bean);
        }
        List<WeakReferenceDto.WeakReferenceFieldDto> weakReferenceFieldDtos = new ArrayList<>();
        // doWithFields walks the class and its superclasses, private fields included, and runs the
        // callback only for fields passing the annotation filter.
        ReflectionUtils.doWithFields(beanClass, field -> {
            WeakReferenceDto.WeakReferenceFieldDto weakField = new WeakReferenceDto.WeakReferenceFieldDto();
            Class<?> fieldClazz = field.getType();
            weakField.setField(field);
            weakField.setFieldClazz(fieldClazz);
            // getBean by type fails when no bean or more than one bean of that type exists,
            // aborting this bean's creation; the result is stored in the DTO, not assigned to the
            // field.
            weakField.setFieldSystemProxy(beanFactory.getBean(fieldClazz));
            weakReferenceFieldDtos.add(weakField);

            // Example: BeanA and BeanB each with a weak IFooApi field give api2Bean an entry
            // mapping the canonical name of IFooApi to [BeanA, BeanB]; two such fields in one
            // class add that class twice.
            List<Class<?>> beanClassList = api2Bean.get(fieldClazz.getCanonicalName());
            if (null == beanClassList) {
                beanClassList = new ArrayList<>();
                beanClassList.add(beanClass);
                api2Bean.put(fieldClazz.getCanonicalName(), beanClassList);
            } else {
                beanClassList.add(beanClass);
            }

        }, field -> field.isAnnotationPresent(CubeWeakDependency.class));
        // Only beans with at least one weak field enter bean2Api; a later bean with the same
        // ultimate class replaces the earlier entry.
        if (weakReferenceFieldDtos.size() > 0) {
            WeakReferenceDto weakReferenceDto = new WeakReferenceDto();
            weakReferenceDto.setBeanClass(beanClass);
            weakReferenceDto.setBeanName(beanName);
            weakReferenceDto.setTarget(target);
            weakReferenceDto.setWeakReferenceFieldDtos(weakReferenceFieldDtos);
            bean2Api.put(beanClass, weakReferenceDto);
        }
        // The bean, proxy included, is returned unchanged.
        return bean;
    }

    @Override
    public int getOrder() {
        // Lowest precedence only within the PriorityOrdered group, which still runs before Ordered
        // and unordered post-processors.
        return Ordered.LOWEST_PRECEDENCE;
    }

    /**
     * Returns the live map, so changes made by callers alter the index itself.
     */
    public static Map<Class<?>, WeakReferenceDto> getBean2Api() {
        return bean2Api;
    }

    public static Map<String, List<Class<?>>> getApi2Bean() {
        return api2Bean;
    }

    public static Map<String, List<String>> getBundle2Api() {
        return bundle2Api;
    }

    /**
     * Returns null for a blank name, a null class, a class without weak fields, or no matching
     * field type; lookup uses the ultimate target class, so passing a proxy class misses, and the
     * first field of a repeated type wins.
     */
    public static WeakReferenceDto.WeakReferenceFieldDto getWeakReferenceFieldDto(String apiName, Class<?> beanClazz) {
        if (StringUtils.isBlank(apiName) || null == beanClazz) {
            return null;
        }
        WeakReferenceDto weakReferenceDto = bean2Api.get(beanClazz);
        if(null == weakReferenceDto){
            return null;
        }
        return weakReferenceDto.getWeakReferenceFieldDtos().stream()
                .filter(fieldDto -> fieldDto.getFieldClazz().getCanonicalName().equals(apiName))
                .findFirst().orElse(null);
    }

    public BeanFactory getBeanFactory() {
        return beanFactory;
    }

    @Override
    public void setBeanFactory(BeanFactory beanFactory) {
        this.beanFactory = beanFactory;
    }
}
