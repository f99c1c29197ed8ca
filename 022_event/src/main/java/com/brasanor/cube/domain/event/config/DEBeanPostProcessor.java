/*
 * Lets domain event sends be switched off at runtime by intercepting MQ publishing in other beans.
 * After each bean initializes, every @Autowired or @Resource field whose type is ICommonsMqService
 * or a subtype is overwritten with a JDK proxy, except in IDomainEventService beans. Each proxied
 * call fetches the real service from the bean factory. Calls to methods whose names start with
 * publish are matched to an event through LocalCache by argument class name, and when that event's
 * send flag is not YES the send is skipped.
 */
package com.brasanor.cube.domain.event.config;

import com.brasanor.cube.domain.event.cache.LocalCache;
import com.brasanor.cube.domain.event.constant.SendFlag;
import com.brasanor.cube.domain.event.service.IDomainEventService;
import com.brasanor.cube.plugin.mq.ICommonsMqService;
import com.brasanor.huieryun.mq.vo.MessageResponse;
import com.brasanor.yundt.cube.center.data.api.dto.request.DEParameterChangedDto;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.annotation.Nonnull;
import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.framework.AopProxyUtils;
import org.springframework.aop.support.AopUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.core.Ordered;
import org.springframework.core.PriorityOrdered;
import org.springframework.util.ReflectionUtils;

public class DEBeanPostProcessor implements BeanPostProcessor, BeanFactoryAware, PriorityOrdered {

    private static final Logger logger = LoggerFactory.getLogger(DEBeanPostProcessor.class);

    /**
     * Used inside the proxies, so the real MQ service is looked up at call time rather than at
     * injection time.
     */
    private BeanFactory beanFactory;

    @Override
    public Object postProcessAfterInitialization(@Nonnull Object bean, String beanName) throws BeansException {
        // Fields are found on the unwrapped class and written on the unwrapped target, so an
        // AOP-proxied bean has its real field replaced.
        final Class<?> beanClass = AopProxyUtils.ultimateTargetClass(bean);
        final Object target = AopUtils.isAopProxy(bean) ? AopProxyUtils.getSingletonTarget(bean) : bean;

        // Only annotated fields are visited, including those declared in superclasses.
        ReflectionUtils.doWithFields(
                beanClass,
                // 字段
                field -> {
                    Class<?> fieldClazz = field.getType();
                    //  注入前，判断当前字段是否是 ICommonsMqService 的实现
                    if (ICommonsMqService.class.isAssignableFrom(fieldClazz)) {

                        // domain-event 正常发送逻辑
                        if (IDomainEventService.class.isAssignableFrom(beanClass)) {
                            return;
                        }

                        logger.info("准备注入，beanClass：" + beanClass.getCanonicalName() + "，beanName：" + beanName + "，fieldName：" + field.getName());
                        // 动态代理
                        injectMqPulibsh(beanClass, target, field, fieldClazz);
                    }
                },
                field -> field.isAnnotationPresent(Autowired.class) || field.isAnnotationPresent(Resource.class));

        return bean;
    }

    /**
     * The proxy implements only the field's declared type, so that type must be an interface for
     * Proxy.newProxyInstance to succeed.
     */
    private void injectMqPulibsh(Class<?> beanClass, Object target, Field field, Class<?> fieldClazz) {
        //创建代理并注入
        Object proxy = Proxy.newProxyInstance(
                fieldClazz.getClassLoader(),
                new Class[]{fieldClazz},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        //不需要处理object的方法
                        if (Object.class.equals(method.getDeclaringClass())) {
                            // Object methods such as toString run on the handler itself, not on
                            // the MQ service.
                            return method.invoke(this, args);
                        }

                        ICommonsMqService commonsMqService = beanFactory.getBean(ICommonsMqService.class);
                        // 不是 publish 方法，则正常调用方法
                        if (!method.getName().startsWith("publish")) {
                            return invokeTarget(method, commonsMqService, args);
                        }

                        // 通过反射找出DTO
                        String domainEventCode = null;
                        // The first argument whose class name is a cached DTO code picks the
                        // event; null arguments are skipped.
                        for (Object arg : args) {
                            if (null == arg) {
                                continue;
                            }
                            // For example, an argument of class a.b.OrderDto matches when
                            // "a.b.OrderDto" is a key in the DTO map.
                            domainEventCode = LocalCache.getDtoCode2DomainEvent().get(arg.getClass().getCanonicalName());
                            if (null != domainEventCode) {
                                break;
                            }
                        }

                        // 如果没在缓存搞份领域事件，则直接发送
                        if (null == domainEventCode) {
                            return invokeTarget(method, commonsMqService, args);
                        }

                        // 获取领域事件参数
                        DEParameterChangedDto.DomainEventParameter parameter = LocalCache.getDomainEventParameterMap().get(domainEventCode);
                        // An event known by DTO but without cached parameters is sent normally.
                        if (null == parameter) {
                            return invokeTarget(method, commonsMqService, args);
                        }

                        // 发送领域事件
                        if (parameter.getSendFlag().equals(SendFlag.YES.getValue())) {
                            return invokeTarget(method, commonsMqService, args);
                        }

                        // A suppressed send never reaches the real service, and the caller gets
                        // MessageResponse.SUCCESS.
                        return MessageResponse.SUCCESS;
                    }
                }
        );

        // 反射注入
        try {
            // Makes private fields writable; a failed write is only logged, and the bean keeps its
            // original service.
            ReflectionUtils.makeAccessible(field);
            field.set(target, proxy);
        } catch (IllegalAccessException e) {
            logger.warn("注入{}的{}字段失败:{}", beanClass.getCanonicalName(), field.getName(), e.getMessage());
        }
    }

    /**
     * Unwraps InvocationTargetException so callers see the exception the MQ service itself threw.
     */
    private static Object invokeTarget(Method method, Object target, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    @Override
    public int getOrder() {
        return Ordered.LOWEST_PRECEDENCE;
    }

    @Override
    public void setBeanFactory(@Nonnull BeanFactory beanFactory) throws BeansException {
        this.beanFactory = beanFactory;
    }
}
