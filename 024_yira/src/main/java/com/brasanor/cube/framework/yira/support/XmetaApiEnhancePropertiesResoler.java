/*
 * Answers per-API questions about annotation values by asking ClientMetaResolverSelector for a
 * resolver that matches the given API class and delegating to it. These values include HSF group
 * and version, Feign name, URL, fallback and configuration, and the Feign or REST path. The
 * selector is built once from the shared properties and environment, but selection happens again
 * on every call, so different API classes can be served by different resolvers. Calls that need a
 * bean factory pass it through unchanged. Only the package abbreviation is computed locally.
 */
package com.brasanor.cube.framework.yira.support;

import com.brasanor.cube.framework.yira.support.client.resolver.ClientMetaResolverSelector;

import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.core.env.Environment;

class XmetaApiEnhancePropertiesResoler {
	/**
	 * Built in the constructor and not replaced afterwards; every public lookup goes through it.
	 */
	private ClientMetaResolverSelector clientMetaResolverSelector;
	private final XmetaApiEnhanceProperties enhanceProperties;
	private final Environment environment;

	public XmetaApiEnhancePropertiesResoler(XmetaApiEnhanceProperties enhanceProperties, Environment environment) {
		this.environment = environment;
		this.enhanceProperties = enhanceProperties;
		// The selector receives the same properties and environment objects this resolver keeps,
		// so both see the same settings.
		clientMetaResolverSelector = new ClientMetaResolverSelector(this.enhanceProperties, this.environment);
	}

	/**
	 * 生成 @HSFProvider 中的 group 字段值
	 */
	String getHsfProviderGroupName(Class<?> xMetaApiClass) {
		return clientMetaResolverSelector.select(xMetaApiClass).getHsfProviderGroupName(xMetaApiClass);
	}

	/**
	 * 生成 @HSFClient 中的 group 字段值
	 */
	String getHsfClientGroupName(Class<?> xMetaApiClass) {
		return clientMetaResolverSelector.select(xMetaApiClass).getHsfClientGroupName(xMetaApiClass);
	}

	/**
	 * 生成 @HSFProvider/@HSFClient 中 version 字段值
	 * */
	String getHsfServiceVersion(ConfigurableBeanFactory beanFactory, Class<?> xMetaApiClass) {
		return clientMetaResolverSelector.select(xMetaApiClass).getHsfServiceVersion(beanFactory, xMetaApiClass);
	}



	/* ------------------------- feign -------------------------- */

	String getFeignApiPath(ConfigurableBeanFactory beanFactory, Class<?> xMetaApiClass) {
		// Shares getPath with getRestControllerPath, so for one API class a Feign client and a
		// generated controller get the same path from the selected resolver.
		return getPath(beanFactory, xMetaApiClass);
	}

	/**
	 * Feign client 的 Name/value
	 */
	String getFeignApiName(Class<?> xMetaApiClass) {
		return clientMetaResolverSelector.select(xMetaApiClass).getFeignApiName(xMetaApiClass);
	}


	/**
	 * Feign Client 的 url 注解
	 */
	String getFeignApiUrl(Class<?> xMetaApiClass) {
		return clientMetaResolverSelector.select(xMetaApiClass).getFeignApiUrl(xMetaApiClass);
	}

	/**
	 * feign fallback 熔断处理
	 */
	Class<?> getFeignClientFallback(Class<?> xMetaApiClass) {
		return clientMetaResolverSelector.select(xMetaApiClass).getFeignClientFallback(xMetaApiClass);
	}

	/**
	 * feign fallbackFactory 熔断处理
	 */
	Class<?> getFeignClientFallbackFactory(Class<?> xMetaApiClass) {
		return clientMetaResolverSelector.select(xMetaApiClass).getFeignClientFallbackFactory(xMetaApiClass);
	}

	Class<?>[] getFeignClientConfiguration(Class<?> xMetaApiClass){
		return clientMetaResolverSelector.select(xMetaApiClass).getFeignClientConfiguration(xMetaApiClass);
	}

	/* ------------------------- rest -------------------------- */

	String getRestControllerPath(ConfigurableBeanFactory beanFactory, Class<?> xMetaApiClass) {
		// Used by XmetaApiToEndPointProviderImpl.createAnnotations as the single @RequestMapping
		// path of the generated controller.
		return getPath(beanFactory, xMetaApiClass);
	}

	/**
	 * 生成 包名的缩略名，即取 package 的首字母进行拼接
	 */
	String getThumbnailPackageName(Class<?> xMetaApiClass) {
		// Takes the first character of each dot-separated package segment, for example
		// com.brasanor.order.api gives "cboa".
		String[] packNameSnippets = xMetaApiClass.getPackage().getName().split("\\.");
		StringBuilder builder = new StringBuilder();
		for (String packNameSnippet : packNameSnippets) {
			builder.append(packNameSnippet.charAt(0));
		}
		return builder.toString();
	}

	/* ------------------------- common -------------------------- */

	private String getPath(ConfigurableBeanFactory beanFactory, Class<?> xMetaApiClass) {
		// The bean factory may be null when the caller's registry is not a
		// ConfigurableBeanFactory; it is handed to the resolver as received.
		return clientMetaResolverSelector.select(xMetaApiClass).getPath(beanFactory, xMetaApiClass);
	}

}
