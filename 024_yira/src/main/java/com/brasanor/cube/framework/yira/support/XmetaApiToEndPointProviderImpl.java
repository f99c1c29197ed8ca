/*
 * Generates at runtime, with Javassist, a subclass of an API implementation class that also
 * implements the API interface and carries @RestController and @RequestMapping. It then registers
 * that subclass as a lazy bean, so the implementation is served as an HTTP controller.
 * createEndPointProvider stops early when a @Controller bean already implements the API (unless
 * that check is skipped) or when the derived bean name is taken. It reuses a frozen class left in
 * the static pool by an earlier context. The properties and resolver arrive through setters and
 * must be set before createEndPointProvider runs, because it reads both.
 */
package com.brasanor.cube.framework.yira.support;

import java.io.IOException;
import java.util.Objects;

import javassist.CannotCompileException;
import javassist.ClassClassPath;
import javassist.ClassPool;
import javassist.CtClass;
import javassist.NotFoundException;
import javassist.bytecode.AnnotationsAttribute;
import javassist.bytecode.ClassFile;
import javassist.bytecode.ConstPool;
import javassist.bytecode.annotation.Annotation;
import javassist.bytecode.annotation.ArrayMemberValue;
import javassist.bytecode.annotation.StringMemberValue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * The bean exists only when the property equals "true"; checkEnable then also requires the
 * restController switch.
 */
@ConditionalOnProperty(name = "cube.xmeta.enhance.enabled", havingValue = "true")
@Component("xmetaApiToEndPointProvider")
public class XmetaApiToEndPointProviderImpl implements IXmetaApiToEndPointProvider {
	protected static final Logger LOG = LoggerFactory.getLogger(XmetaApiToEndPointProviderImpl.class);
	private Environment environment;

	/**
	 * Shared, static pool: generated classes live for the JVM lifetime, so a second makeClass with
	 * the same name in this pool fails; a class already generated there is reused instead.
	 */
	private static ClassPool classPool = ClassPool.getDefault();
	static{
		// Adds this class's loader as a lookup path, so classPool.get can find application API and
		// implementation classes beyond the system class path.
		ClassClassPath path = new ClassClassPath(XmetaApiToEndPointProviderImpl.class);
		classPool.insertClassPath(path);
	}
	
	protected ClassLoader classLoader;
	private XmetaApiEnhanceProperties enhanceProperties;

	private XmetaApiEnhancePropertiesResoler xmetaApiEnhancePropertiesResoler;

	private boolean implementedWithController(Class<?> xMetaApiClass, BeanDefinitionRegistry registry){
		DefaultListableBeanFactory beanFactory = registry instanceof DefaultListableBeanFactory ? (DefaultListableBeanFactory)registry : null;
		if(beanFactory==null){
			return false;
		}
		// Matching is by type, so the implementation bean itself is among the results; it only
		// counts when its class carries @Controller.
		String[] beanNamesForTypes = beanFactory.getBeanNamesForType(xMetaApiClass);
		for (String beanName : beanNamesForTypes) {
			BeanDefinition beanDefinition = beanFactory.getBeanDefinition(beanName);
			String beanClassName = beanDefinition.getBeanClassName();
			if (beanClassName == null) {
				continue;
			}
			try {
				// Uses this class's loader, not the bean class loader; a definition with a null
				// class name, such as a factory-method bean, is skipped above.
				Class<?> beanClass = Class.forName(beanClassName);
				Controller controller = AnnotatedElementUtils.findMergedAnnotation(beanClass, Controller.class);
				if(controller == null){
					continue;
				}
				return true;
			} catch (ClassNotFoundException e) {
				LOG.info("加载bean【{}】异常", beanClassName);
				continue;
			}
		}
		return false;
	}

	/**
	 * xMetaApi 生成 Controller 配置类
	 */
	@Override
	public void createEndPointProvider(Class xMetaApiClass, Class<?> xMetaApiImplClass, BeanDefinitionRegistry registry) {
		LOG.info("create EndPoint Provider,ApiClass={},ImplClass={}", xMetaApiClass.getName(), xMetaApiImplClass.getName());

		// 如果该 Api 已有带 Controller 注解的实现，则无需再动态生成
		if(!enhanceProperties.isSkipRestCheck() && implementedWithController(xMetaApiClass, registry)){
			LOG.warn("当前API[{}]接口已有controller实现，无需动态生成controller bean", xMetaApiClass.getCanonicalName());
			return;
		}

		// Example: "orderApiImpl" becomes "orderRest", "orderApi" becomes "orderRest" and
		// "orderService" becomes "orderServiceRest"; replace changes every occurrence, not just
		// the suffix.
		String targetBeanName = getTargetBeanName(xMetaApiImplClass);
		if (targetBeanName.contains("ApiImpl")) {
			targetBeanName = targetBeanName.replace("ApiImpl", "Rest");
		} else if (targetBeanName.contains("Api")) {
			targetBeanName = targetBeanName.replace("Api", "Rest");
		} else {
			targetBeanName +="Rest";
		}
		String apiClassName = xMetaApiClass.getName();
		String apiImplClassName = xMetaApiImplClass.getName();
		// An existing definition is never overwritten; the call logs and returns without
		// generating anything.
		if (registry.containsBeanDefinition(targetBeanName)) {
			LOG.error("BeanDefinition with the same beanName already existed, please check your config!  beanName: {}, apiClass:{}, targetClass: {}", targetBeanName, apiClassName, apiImplClassName);
			return;
		}
		// Removes every ".query" and turns every "api" substring into "rest", for example
		// com.brasanor.order.api.query gives com.brasanor.order.rest.
		String packageName = xMetaApiClass.getPackage().getName().replace(".query", "").replace("api", "rest");

		// Generated for an earlier application context in this JVM: frozen in the pool and already
		// loaded by the loader toClass uses, so its bean definition is registered again.
		CtClass generatedCtClass = classPool.getOrNull(packageName + "." + targetBeanName);
		// toClass freezes a CtClass, so a frozen entry means this exact class was already
		// generated and loaded.
		if (generatedCtClass != null && generatedCtClass.isFrozen()) {
			try {
				// initialize=false loads the class through the pool's loader without running
				// static initializers; the definition mirrors the one built for a fresh class.
				registry.registerBeanDefinition(targetBeanName, BeanDefinitionBuilder.genericBeanDefinition(Class.forName(generatedCtClass.getName(), false, classPool.getClassLoader())).setLazyInit(true).setPrimary(false).getBeanDefinition());
			} catch (ClassNotFoundException e) {
				throw new RuntimeException("create Rest EndPoint Provider:"+generatedCtClass.getName()+" failed.", e);
			}
			LOG.info("register Rest provider bean: {}, apiClass:{}, targetClass: {}", targetBeanName, apiClassName, apiImplClassName);
			return;
		}

		// Stays null for registries that are not a ConfigurableBeanFactory; it is only forwarded
		// to the resolver for path lookup.
		ConfigurableBeanFactory beanFactory = registry instanceof ConfigurableBeanFactory ? (ConfigurableBeanFactory) registry : null;

		CtClass parentCtClass;
		try {
			// The implementation becomes the superclass, so the generated controller declares no
			// methods of its own and inherits all behavior.
			parentCtClass = classPool.get(xMetaApiImplClass.getName()); // 父类
		} catch (NotFoundException e) {
			LOG.error("类查找异常！类名：{}", xMetaApiImplClass.getName());
			return;
		}

		CtClass interfaceCtClass;
		try {
			interfaceCtClass = classPool.get(xMetaApiClass.getName());
		} catch (NotFoundException e) {
			LOG.error("类查找异常！类名：{}", xMetaApiClass.getName());
			return;
		}

		CtClass endPointProviderClass = classPool.makeClass(packageName + "." + targetBeanName, parentCtClass);// 子类
		if (Objects.nonNull(interfaceCtClass)) {
			endPointProviderClass.addInterface(interfaceCtClass);
		}

		ClassFile endPointProviderFile = endPointProviderClass.getClassFile();
		ConstPool constpool = endPointProviderFile.getConstPool();
		// 添加类级别的注解
		AnnotationsAttribute classAttr = new AnnotationsAttribute(constpool, AnnotationsAttribute.visibleTag);
		createAnnotations(targetBeanName, xMetaApiClass, beanFactory, constpool, classAttr);
		endPointProviderFile.addAttribute(classAttr);

		try {
			if(enhanceProperties != null && enhanceProperties.isWriteClassFile()){
				// Writes the class file to Javassist's default output directory, the current
				// working directory.
				endPointProviderClass.writeFile();
			}
			Class<?> targetClazz = endPointProviderClass.toClass();
			if(targetClazz == null){
				return;
			}

			// Lazy, so the controller is created only on first request, and not marked primary
			// among beans of the API or implementation type.
			BeanDefinition beanDefinition = BeanDefinitionBuilder.genericBeanDefinition(targetClazz).setLazyInit(true).setPrimary(false).getBeanDefinition();
			registry.registerBeanDefinition(targetBeanName, beanDefinition);
			LOG.info("register Rest provider bean: {}, apiClass:{}, targetClass: {}", targetBeanName, apiClassName, apiImplClassName);
		} catch (CannotCompileException | NotFoundException | IOException e) {
			String providerClassName = endPointProviderClass.getName();
			LOG.error("create Rest EndPoint Provider:[{}] failed", providerClassName, e);
			throw new RuntimeException("create Rest EndPoint Provider:"+providerClassName+" failed.", e);
		}
	}

	private void createAnnotations(String targetBeanName, Class xMetaApiClass, ConfigurableBeanFactory beanFactory, ConstPool constpool, AnnotationsAttribute classAttr) {

		Annotation controller = new Annotation(RestController.class.getName(), constpool);
		controller.addMemberValue("value", new StringMemberValue(targetBeanName, constpool));
		classAttr.addAnnotation(controller);

		Annotation requestMapping = new Annotation(RequestMapping.class.getName(), constpool);
		ArrayMemberValue memberValue = new ArrayMemberValue(constpool);
		// Needs xmetaApiEnhancePropertiesResoler to have been injected first.
		String path = xmetaApiEnhancePropertiesResoler.getRestControllerPath(beanFactory, xMetaApiClass);
		memberValue.setValue(new StringMemberValue[]{new StringMemberValue(path,constpool)});
		requestMapping.addMemberValue("path", memberValue);
		classAttr.addAnnotation(requestMapping);
	}

	public void setBeanClassLoader(ClassLoader classLoader) {
		this.classLoader = classLoader;
	}

	public void setEnvironment(Environment environment) {
		this.environment = environment;
	}

	@Override
	public void setXmetaApiEnhanceProperties(XmetaApiEnhanceProperties enhanceProperties) {
		this.enhanceProperties = enhanceProperties;
	}

	@Override
	public void setXmetaApiEnhancePropertiesResoler(XmetaApiEnhancePropertiesResoler xmetaApiEnhancePropertiesResoler) {
		this.xmetaApiEnhancePropertiesResoler = xmetaApiEnhancePropertiesResoler;
	}

	@Override
	public boolean checkEnable() {
		// False when no properties were injected, so a caller checking this before
		// createEndPointProvider avoids using unset properties.
		return enhanceProperties!=null && enhanceProperties.isRestController();
	}
}
