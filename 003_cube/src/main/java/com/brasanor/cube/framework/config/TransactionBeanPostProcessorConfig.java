/*
 * Before any bean is instantiated, collects the classes ClassScannerUtil returns for
 * @Transactional in each scanned package, uses Javassist to write the manager name from
 * getTransactionManagerName into each class-level @Transactional, loads the edited bytecode as a
 * renamed class and registers it under the original bean name in place of the old definition.
 * Subclasses supply the manager name and may override the package list.
 */
package com.brasanor.cube.framework.config;

import com.brasanor.util.ClassScannerUtil;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.beans.Introspector;
import java.util.List;
import java.util.Set;

import javassist.ClassClassPath;
import javassist.ClassPool;
import javassist.CtClass;
import javassist.bytecode.AnnotationsAttribute;
import javassist.bytecode.annotation.Annotation;
import javassist.bytecode.annotation.StringMemberValue;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.BeanDefinitionRegistryPostProcessor;
import org.springframework.transaction.annotation.Transactional;

public abstract class TransactionBeanPostProcessorConfig
		implements BeanDefinitionRegistryPostProcessor {

	private static Logger logger = LoggerFactory.getLogger(TransactionBeanPostProcessorConfig.class);

	/**
	 * Bean name of the transaction manager written into every edited annotation.
	 */
	public abstract String getTransactionManagerName();


	/**
	 * Default scan pattern; a subclass may override it, and an empty or null list falls back to
	 * the same pattern.
	 */
	public List<String> getComponentScanPackage(){
		return Lists.newArrayList("com.brasanor.yundt.cmpt.*.service.impl");
	}

	@Override
	public void postProcessBeanDefinitionRegistry(BeanDefinitionRegistry beanDefinitionRegistry)
			throws BeansException {
		// Pool over the system class path plus the path of this class, so the scanned classes can
		// be found as bytecode.
		ClassPool pool = new ClassPool(true);
		ClassClassPath classPath = new ClassClassPath(this.getClass());
		pool.insertClassPath(classPath);
		// A set, so a class matched by more than one pattern is processed once.
		Set<Class<?>> transactionServiceImplClass = Sets.newHashSet();
		if(CollectionUtils.isNotEmpty(getComponentScanPackage())){
			for (String pack : getComponentScanPackage()) {
				transactionServiceImplClass.addAll(ClassScannerUtil.getAnnotationClasses(pack, Transactional.class));
			}
		}else{
			transactionServiceImplClass.addAll(ClassScannerUtil.getAnnotationClasses("com.brasanor.yundt.cmpt.*.service.impl", Transactional.class));
		}

		if (CollectionUtils.isNotEmpty(transactionServiceImplClass)) {
			for (Class tClass : transactionServiceImplClass) {
				processServiceImplClass(beanDefinitionRegistry, pool, tClass);
			}
		}
	}

	/**
	 * 为@Transactional注解设置事务管理器，并用修改后的代理类替换原bean定义
	 *
	 * @param beanDefinitionRegistry
	 * @param pool
	 * @param clazz
	 */
	private void processServiceImplClass(BeanDefinitionRegistry beanDefinitionRegistry, ClassPool pool, @SuppressWarnings("rawtypes") Class clazz) {
		try {
			CtClass beanClass = pool.getCtClass(clazz.getName());
			AnnotationsAttribute classAttribute = (AnnotationsAttribute)beanClass.getClassFile().getAttribute(AnnotationsAttribute.visibleTag);
			String beanName = getBeanName(clazz, classAttribute);
			//修改事务参数的代理类
			Annotation transactionAnnotation = classAttribute.getAnnotation("org.springframework.transaction.annotation.Transactional");
			if(transactionAnnotation != null){
				transactionAnnotation.addMemberValue("transactionManager", new StringMemberValue(getTransactionManagerName(), beanClass.getClassFile().getConstPool()));
				classAttribute.addAnnotation(transactionAnnotation);
				beanClass.getClassFile().addAttribute(classAttribute);
			}
			// The scanned original is already loaded as a Class, so the edited copy needs a
			// different name ("Proxy" suffix) to be defined in the same class loader; it is a full
			// copy, not a subclass.
			beanClass.setName(clazz.getName() + "Proxy");
			//用代理类替换原bean定义
			beanDefinitionRegistry.removeBeanDefinition(beanName);
			// Re-registering under the same bean name keeps lookups and injection by name working,
			// now resolving to the renamed class.
			BeanDefinitionBuilder definitionBuilder = BeanDefinitionBuilder
					.genericBeanDefinition(beanClass.toClass(this.getClass().getClassLoader()));
			beanDefinitionRegistry.registerBeanDefinition(beanName, definitionBuilder.getBeanDefinition());
		} catch (Exception e) {
			// Exceptions are logged per class, so one failing class does not stop processing of
			// the rest.
			logger.error("", e);
		}
	}

	/**
	 * 取@Service注解指定的名称，没有则按Spring默认规则由类名生成
	 *
	 * @param clazz
	 * @param classAttribute
	 */
	private String getBeanName(@SuppressWarnings("rawtypes") Class clazz, AnnotationsAttribute classAttribute) {
		// Default follows Spring's rule: "OrderServiceImpl" becomes "orderServiceImpl", while
		// "URLService" stays as is because its first two letters are capitals.
		String beanName = Introspector.decapitalize(clazz.getSimpleName());
		//获取bean名称
		Annotation serviceAnnotation = classAttribute.getAnnotation("org.springframework.stereotype.Service");
		if(serviceAnnotation != null){
			// Only a non-blank @Service value overrides the default; names given through other
			// annotations are not read.
			StringMemberValue value = (StringMemberValue)serviceAnnotation.getMemberValue("value");
			if(value != null && StringUtils.isNotBlank(value.getValue())){
				beanName = value.getValue();
			}
		}
		return beanName;
	}

	@Override
	public void postProcessBeanFactory(ConfigurableListableBeanFactory configurableListableBeanFactory)
			throws BeansException {


	}
}
