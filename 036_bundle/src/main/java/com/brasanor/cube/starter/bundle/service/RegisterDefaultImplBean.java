/*
 * Runs before any bean is created. It scans the fields of every defined bean type, including
 * fields inherited from superclasses, for @CubeWeakDependency. When the factory has no bean of a
 * field's type, it registers a singleton named cubeWeakDefault# plus the type name. That singleton
 * is an instance of the annotation's class when one is given and fits the field; otherwise it is
 * an interface proxy that returns zero-like values.
 */
package com.brasanor.cube.starter.bundle.service;

import com.brasanor.cube.starter.bundle.annotate.CubeWeakDependency;

import java.lang.reflect.Proxy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.util.ClassUtils;
import org.springframework.util.NumberUtils;
import org.springframework.util.ReflectionUtils;

/**
 * 为弱依赖（@CubeWeakDependency 字段）注册默认对象：应用中没有该类型的 bean（依赖的功能包未安装）时，
 * 注册注解指定的默认实现，未指定时注册一个各方法什么都不做（返回 null、0 或 false）的接口代理。
 */
public class RegisterDefaultImplBean implements BeanFactoryPostProcessor {

    private static final Logger logger = LoggerFactory.getLogger(RegisterDefaultImplBean.class);

    @Override
    public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) throws BeansException {
        for (String beanName : beanFactory.getBeanDefinitionNames()) {
            // 按定义推断类型（含 @Bean 方法的返回类型），不实例化
            Class<?> beanClass = beanFactory.getType(beanName, false);
            // getType returns null when the type cannot be determined without creating the bean;
            // such definitions are skipped.
            if (beanClass == null) {
                continue;
            }
            ReflectionUtils.doWithFields(beanClass, field -> {
                Class<?> fieldClazz = field.getType();
                // Any definition or singleton of the field type counts as installed, including a
                // default registered earlier in this loop. As a result, several fields of one type
                // get a single default, and the name is never registered twice.
                if (beanFactory.getBeanNamesForType(fieldClazz, true, false).length > 0) {
                    return;
                }
                // The filter given to doWithFields guarantees the annotation is present here. A
                // value of Object.class is treated as no default given.
                Class<?> defaultClazz = field.getAnnotation(CubeWeakDependency.class).value();
                // A given class that cannot be assigned to the field type is ignored and the proxy
                // is used instead. instantiateClass needs a no-argument constructor.
                Object defaultImpl = defaultClazz != Object.class && fieldClazz.isAssignableFrom(defaultClazz)
                        ? BeanUtils.instantiateClass(defaultClazz) : noOpProxy(fieldClazz);
                logger.info("弱依赖{}未安装，注册默认对象：{}", fieldClazz.getName(), defaultImpl.getClass().getName());
                beanFactory.registerSingleton("cubeWeakDefault#" + fieldClazz.getName(), defaultImpl);
            }, field -> field.isAnnotationPresent(CubeWeakDependency.class));
        }
    }

    @SuppressWarnings("unchecked")
    private static Object noOpProxy(Class<?> fieldClazz) {
        // A JDK proxy can only implement interfaces. A weak dependency typed as a class, with no
        // usable default, therefore stops startup with this exception.
        if (!fieldClazz.isInterface()) {
            throw new IllegalStateException("弱依赖" + fieldClazz.getName() + "不是接口，须在@CubeWeakDependency中指定默认实现");
        }
        return Proxy.newProxyInstance(fieldClazz.getClassLoader(), new Class<?>[] {fieldClazz}, (proxy, method, args) -> {
            // toString is answered so that logs show the interface name. equals and hashCode fall
            // through to the rules below and return false and 0.
            if ("toString".equals(method.getName()) && method.getParameterCount() == 0) {
                return "CubeWeakDefault(" + fieldClazz.getName() + ")";
            }
            Class<?> type = method.getReturnType();
            if (type == boolean.class) {
                return false;
            }
            if (type == char.class) {
                return (char) 0;
            }
            // The remaining primitives are mapped to their wrapper, and 0 is converted to it; for
            // example, long gives 0L, which the proxy unboxes. void and reference return types get
            // null.
            if (type.isPrimitive() && type != void.class) {
                return NumberUtils.convertNumberToTargetClass(0, (Class<Number>) ClassUtils.resolvePrimitiveIfNecessary(type));
            }
            return null;
        });
    }
}
