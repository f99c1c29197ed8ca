/*
 * Rewrites beans after Spring initializes them: every field marked with CubeResource whose type is
 * a param interface or an extension interface gets a JDK dynamic proxy, and every bean that is
 * itself a Converter is registered in a static map by its source class. Param proxies turn each
 * getValue call into a ConfReader.read lookup for the field's interface. Extension proxies ask
 * ConfReader for the current implementations on every call and dispatch to one of them, to all in
 * sequence, or to all on a thread pool, as the interface's CubeExt annotation chooses. Both proxy
 * kinds resolve their collaborators from the stored BeanFactory at call time, so setBeanFactory
 * must have run before any proxied method is used.
 */
package com.brasanor.cube.starter.extension.config;

import com.brasanor.cube.commons.exceptions.BizException;
import com.brasanor.cube.enhance.CubeResource;
import com.brasanor.cube.enhance.extension.CubeExt;
import com.brasanor.cube.enhance.extension.ICubeExtension;
import com.brasanor.cube.enhance.param.ICubeParam;
import com.brasanor.cube.starter.extension.BizIdContext;
import com.brasanor.cube.starter.extension.bid.Converter;
import com.brasanor.cube.starter.extension.reader.ConfReader;
import com.brasanor.cube.starter.extension.reader.IConfReader;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.framework.AopProxyUtils;
import org.springframework.aop.support.AopUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.core.NestedExceptionUtils;
import org.springframework.core.PriorityOrdered;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ReflectionUtils;

public class ConfBeanPostProcessor implements BeanPostProcessor, BeanFactoryAware, PriorityOrdered {

    /**
     * Shared across all instances and filled during bean post-processing; keyed by the canonical
     * name of a converter's source class, each list holds converters in the order their beans were
     * processed.
     */
    public static final Map<String, List<Converter<?, ?>>> CONVERTER_MAP = new HashMap<>();
    private static final Logger logger = LoggerFactory.getLogger(ConfBeanPostProcessor.class);
    private BeanFactory beanFactory;

    @Override
    public Object postProcessAfterInitialization(@Nonnull Object bean, String beanName) throws BeansException {
        // The ultimate target class is scanned so that annotated fields declared on a proxied
        // bean's real class are found, and the injection is written into the unwrapped singleton
        // target rather than into the AOP proxy, which has no such fields.
        Class<?> beanClass = AopProxyUtils.ultimateTargetClass(bean);
        Object target = AopUtils.isAopProxy(bean) ? AopProxyUtils.getSingletonTarget(bean) : bean;
        // 为带CubeResource注解的参数、扩展字段注入代理
        ReflectionUtils.doWithFields(beanClass, field -> {
                    // 获取字段类型
                    final Class<?> cubeFieldClazz = field.getType();
                    // A field type that implements both interfaces is treated as a param only,
                    // because this branch is tested first.
                    if (ICubeParam.class.isAssignableFrom(cubeFieldClazz)) {
                        injectParam(beanClass, target, field, cubeFieldClazz);
                    } else if (ICubeExtension.class.isAssignableFrom(cubeFieldClazz)) {
                        injectExtension(beanClass, target, field, cubeFieldClazz);
                    }
                },
                field -> field.isAnnotationPresent(CubeResource.class));

        // 按源类型登记转换器
        if (bean instanceof Converter) {

            Converter<?, ?> converter = (Converter<?, ?>) bean;

            // Two converters with the same source type both end up in the same list, e.g.
            // converters A and B from Order produce one key with list [A, B].
            CONVERTER_MAP.computeIfAbsent(converter.getSourceClazz().getCanonicalName(), k -> new ArrayList<>()).add(converter);
        }

        return bean;
    }

    private void injectParam(Class<?> beanClass, Object target, Field field, Class<?> cubeFieldClazz) {
        Method readMethod;
        try {
            // The read method is looked up once per injected field, outside the proxy, so a
            // missing method fails bean creation instead of the first getValue call.
            readMethod = ConfReader.class.getDeclaredMethod("read", Class.class, BizIdContext.class, String.class);
        } catch (NoSuchMethodException e) {
            throw new BizException("找不到read(Class.class, BizIdContext.class, String.class)方法");
        }
        Object proxy = Proxy.newProxyInstance(cubeFieldClazz.getClassLoader(), new Class[]{cubeFieldClazz}, new InvocationHandler() {
            @Override
            public Object invoke(final Object proxy, final Method method, final Object[] args)
                    throws Throwable {
                // 目标方法属于Object，执行本对象方法
                if (Object.class.equals(method.getDeclaringClass())) {
                    // Methods such as toString, equals and hashCode run against the handler object
                    // itself, not against any configuration value.
                    return method.invoke(this, args);
                }
                //目标方法名是getValue
                Object value = null;
                if ("getValue".equals(method.getName())) {
                    // The first argument, if present, becomes the biz code via String.valueOf, so
                    // a null argument becomes the text "null"; with no arguments the code is null.
                    String bizCode = null != args && args.length > 0 ? String.valueOf(args[0]) : null;
                    try {
                        // The reader bean is fetched through the IConfReader interface on each
                        // call, and a fresh BizIdContext is created per call; any method other
                        // than getValue returns null.
                        value = readMethod.invoke(beanFactory.getBean(IConfReader.class), cubeFieldClazz, new BizIdContext(), bizCode);
                    } catch (InvocationTargetException ex) {
                        // 获得原异常
                        throw NestedExceptionUtils.getMostSpecificCause(ex);
                    }

                }
                return value;
            }
        });
        // Private fields must be made accessible before Field.set can write them.
        ReflectionUtils.makeAccessible(field);

        try {
            field.set(target, proxy);
        } catch (IllegalAccessException e) {
            // A failed param injection only logs a warning and leaves the field unchanged, while a
            // failed extension injection below aborts with an exception.
            logger.warn("注入{}的{}字段失败:{}", beanClass.getCanonicalName(), field.getName(), e.getMessage());
        }
    }


    private void injectExtension(Class<?> beanClass, Object target, Field field, Class<?> cubeFieldClazz) {


        Object proxy = Proxy.newProxyInstance(cubeFieldClazz.getClassLoader(), new Class[]{cubeFieldClazz}, new InvocationHandler() {
            @Override
            public Object invoke(final Object proxy, final Method method, final Object[] args)
                    throws Throwable {

                // The start time feeds the debug timing log in the finally block, which runs on
                // every exit path, including early returns and thrown exceptions.
                long bt = System.currentTimeMillis();
                List<?> beans;

                try {
                    // 目标方法属于Object，执行本对象方法
                    if (Object.class.equals(method.getDeclaringClass())) {
                        return method.invoke(this, args);
                    }

                    // Implementations are looked up on every invocation, not cached in the proxy,
                    // so the set can change between calls.
                    beans = beanFactory.getBean(ConfReader.class).readListExtImpl(cubeFieldClazz, new BizIdContext());
                    // With no implementation the call returns null, which fails with a
                    // NullPointerException if the interface method returns a primitive.
                    if (CollectionUtils.isEmpty(beans)) {
                        return null;
                    } else if (beans.size() == 1) {
                        try {
                            // With exactly one implementation the call is delegated directly and
                            // its original exception is rethrown unwrapped, whatever the CubeExt
                            // settings say.
                            return method.invoke(beans.get(0), args);
                        } catch (InvocationTargetException e) {
                            // 获得原异常
                            throw NestedExceptionUtils.getMostSpecificCause(e);
                        }
                    }
                    // 多实例处理
                    CubeExt annotation = cubeFieldClazz.getAnnotation(CubeExt.class);
                    // With two or more implementations and no CubeExt annotation, or an execution
                    // mechanism other than the two handled, nothing is invoked and null is
                    // returned.
                    Object result = null;
                    if (null != annotation) {
                        if (CubeExt.ExecMechanism.SERIAL.equals(annotation.execMechanism())) {
                            // For beans [A, B, C] that all succeed, the returned value is C's
                            // result; a failing bean leaves result at the previous successful
                            // value when the policy lets execution continue.
                            for (Object bean : beans) {
                                try {
                                    result = method.invoke(bean, args);
                                } catch (InvocationTargetException e) {
                                    if (CubeExt.AbortPolicy.BREAK.equals(annotation.abortPolicy())) {
                                        // 获得原异常
                                        throw NestedExceptionUtils.getMostSpecificCause(e);
                                    }
                                    // Under any abort policy other than BREAK the failure is
                                    // logged with its cause and the loop goes on to the next
                                    // implementation.
                                    logger.warn("顺序执行有异常,不处理异常往下执行", (Throwable) e.getCause());
                                }
                            }
                            return result;
                        } else if (CubeExt.ExecMechanism.RUN_IN_POOL.equals(annotation.execMechanism())) {
                            List<Callable<Object>> tasks = new ArrayList<>();
                            for (Object bean : beans) {
                                // Each task swallows the target's own exception after logging it,
                                // so one failing implementation does not cancel the others.
                                tasks.add(() -> {
                                    try {
                                        return method.invoke(bean, args);
                                    } catch (InvocationTargetException e) {
                                        logger.warn("并行执行有异常，不处理异常往下执行", (Throwable) e.getCause());
                                    }
                                    return null;
                                });
                            }
                            // invokeAll blocks the caller until all tasks finish or one minute
                            // passes; tasks still running at the timeout are cancelled, and the
                            // task results are discarded, so this branch always returns null.
                            beanFactory.getBean(ThreadPoolExecutor.class).invokeAll(tasks, 1, TimeUnit.MINUTES);
                            return null;

                        }
                    }
                    return null;
                } finally {
                    logger.debug("injectExtension读取配置项耗时：{}", (System.currentTimeMillis() - bt));
                }
            }
        });

        ReflectionUtils.makeAccessible(field);
        try {
            field.set(target, proxy);
        } catch (IllegalAccessException e) {
            // Unlike param injection, a failed extension injection stops bean creation with a
            // BizException naming the class and field.
            throw new BizException("注入" + beanClass.getCanonicalName() + "的" + field.getName() + "字段失败:" + e.getMessage());
        }

    }


    @Override
    public void setBeanFactory(@Nonnull BeanFactory beanFactory) throws BeansException {
        this.beanFactory = beanFactory;
    }


    @Override
    public int getOrder() {
        // Integer.MAX_VALUE gives this processor the lowest precedence among PriorityOrdered
        // post-processors, so it runs after the others in that group.
        return Integer.MAX_VALUE;
    }
}
