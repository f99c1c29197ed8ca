/*
 * Registers bean definitions for the API types found by the scan annotation, and decides for each
 * one whether it gets a remote client proxy or a server-side provider proxy.
 * registerBeanDefinitions first lets each AbstractResolvedApiSourceInitializer bean record the
 * packages and classes it handles. It then scans the annotation's base packages for API types,
 * derives implementation packages from their names and scans those for component classes. APIs
 * with an implementation are handed to each enabled IXmetaApiToEndPointProvider, and the rest to
 * one chosen IXmetaApiToEndPointClient. Static sets carry this state across imports into the same
 * bean factory.
 */
package com.brasanor.cube.framework.yira.support;

import cn.hutool.core.collection.CollectionUtil;

import com.brasanor.cube.framework.yira.annotation.XmetaApiScan;
import com.brasanor.cube.framework.yira.support.client.collector.AbstractResolvedApiSourceInitializer;
import com.brasanor.cube.framework.yira.utils.BinderUtils;
import com.brasanor.huieryun.meta.annotation.XmetaApi;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.BeanClassLoaderAware;
import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.beans.factory.annotation.AnnotatedBeanDefinition;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.EnvironmentAware;
import org.springframework.context.ResourceLoaderAware;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.context.annotation.ImportBeanDefinitionRegistrar;
import org.springframework.context.annotation.Primary;
import org.springframework.context.annotation.ScannedGenericBeanDefinition;
import org.springframework.core.annotation.AnnotationAttributes;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.Environment;
import org.springframework.core.io.ResourceLoader;
import org.springframework.core.type.AnnotationMetadata;
import org.springframework.core.type.filter.AnnotationTypeFilter;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;
import org.springframework.util.ClassUtils;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

/**
 * 自定义API注册带来的BEAN声明注册器
 */
@ConditionalOnProperty(
        name = {"cube.xmeta.enhance.enabled"},
        havingValue = "true"
)
@AutoConfigureBefore(
        name = {"com.alibaba.boot.hsf.consumer.HsfConsumerAutoConfiguration"}
)
@AutoConfigureAfter(
        name = {
                "com.brasanor.cube.framework.yira.config.XmetaApiEnhanceConfig",
                "org.springframework.cloud.openfeign.FeignClientsRegistrar"
        }
)
public class XmetaApiEnhanceBeanRegistrar implements ImportBeanDefinitionRegistrar, ResourceLoaderAware, EnvironmentAware, BeanClassLoaderAware {

    protected static final Logger LOG = LoggerFactory.getLogger(XmetaApiEnhanceBeanRegistrar.class);

    // Both classpath scanners use this loader, so it must be injected before
    // registerBeanDefinitions runs.
    private ResourceLoader resourceLoader;

    // These static sets live as long as the class is loaded. X_META_PROVIDER_APIS is shared by every
    // registration in that class loader; resolvedPackages and resolvedClasses only by the registrations
    // into one bean factory (resolvedRegistry), and are cleared when another one registers.
    private static final Set<Class<?>> X_META_PROVIDER_APIS = new HashSet<>();

    // Holds the packages reported by initializers plus each package getBasePackages has returned;
    // getBasePackages skips any package already present.
    private static final Set<String> resolvedPackages = new HashSet<>();

    // Classes reported by initializers; the client loop skips any API class found here, so no
    // second client bean is generated for it.
    private static final Set<Class<?>> resolvedClasses = new HashSet<>();

    // The weak reference does not keep a discarded bean factory alive; its referent starts as
    // null, so the first registration always takes the reset branch.
    private static WeakReference<BeanDefinitionRegistry> resolvedRegistry = new WeakReference<>(null);

    // Returns the live static set itself, filled both by initResolvedApiSource (APIs with an
    // implementation) and by the provider loop in registerBeanDefinitions.
    public static Set<Class<?>> readXMetaProviderApis() {
        return X_META_PROVIDER_APIS;
    }

    private Environment environment;

    // Used to resolve scanned class names in getBizImplPackages and getProviderBeanDefinitions.
    protected ClassLoader classLoader;

    // Runs the whole enhancement for one importing class: guard checks, initializer pass, API
    // scan, the API-to-implementation split, then client generation followed by provider
    // generation.
    @Override
    public void registerBeanDefinitions(AnnotationMetadata metadata, BeanDefinitionRegistry registry) {

        long startEnhance = System.currentTimeMillis();
        // The enabled flag is read again from the bound properties, and a failed or empty binding
        // that yields null is treated as disabled.
        XmetaApiEnhanceProperties enhanceProperties = BinderUtils.bind((ConfigurableEnvironment)environment, "cube.xmeta.enhance", XmetaApiEnhanceProperties.class);
        if(enhanceProperties == null || !enhanceProperties.isEnabled()){
            LOG.info("没开启代码增强，自动退出！");
            return;
        }
        // fromMap returns null when the importing class carries no scan annotation, which ends
        // registration here.
        AnnotationAttributes annAttr = AnnotationAttributes.fromMap(
                metadata.getAnnotationAttributes(XmetaApiScan.class.getName()));
        if (annAttr == null) {
            LOG.warn("找不到XmetaApi扫包路径配置！！！");
            return;
        }
        // Any registry that is not a DefaultListableBeanFactory makes the method return without
        // logging, because later steps need getBeansOfType on it.
        DefaultListableBeanFactory beanFactory = registry instanceof DefaultListableBeanFactory ? (DefaultListableBeanFactory) registry : null;
        if (beanFactory == null) {
            return;
        }

        // A different bean factory means a new context, so the package and class sets from the
        // previous one are dropped before anything reads them.
        if (resolvedRegistry.get() != beanFactory) {
            resolvedPackages.clear();
            resolvedClasses.clear();
            resolvedRegistry = new WeakReference<>(beanFactory);
        }

        //标记和收集由第三方组件处理的api来源
        initResolvedApiSource(metadata, beanFactory, enhanceProperties, environment);

        XmetaApiEnhancePropertiesResoler resoler = new XmetaApiEnhancePropertiesResoler(enhanceProperties, environment);

        // initResolvedApiSource must run before this scan: it fills resolvedPackages, and
        // getBasePackages then leaves out every package an initializer already handles. A null
        // result (no package left) counts as empty here.
        LinkedHashSet<BeanDefinition> apiComponents = getApiComponents(beanFactory, metadata);
        if(CollectionUtil.isEmpty(apiComponents)){
            LOG.warn("未发现标注XmetaApi/FeignClient接口类");
            return;
        }

        // An empty provider list is only logged; in that case APIs with an implementation are
        // dropped from the client list but get no provider mapping.
        List<IXmetaApiToEndPointProvider> endPointProviders = getXmetaApiToEndPointProviders(enhanceProperties, beanFactory, resoler);
        if(CollectionUtil.isEmpty(endPointProviders)){
            LOG.warn("未发现服务端增强代码生成类");
        }

        // Starts empty; buildApi2ApiImplMap adds every scanned API class and then removes those
        // for which an implementation was found, leaving only APIs that need a remote client.
        List<Class> clientBeanDefinitions = new ArrayList<>(apiComponents.size());

        // The returned map may be null when no implementation class was scanned.
        Map<Class<?>, Class<?>> providerBeanDefinitions = buildApi2ApiImplMap(metadata, apiComponents, endPointProviders, clientBeanDefinitions);

        if(CollectionUtil.isNotEmpty(clientBeanDefinitions)){

            // A single client generator is chosen once and then used for every remaining API.
            IXmetaApiToEndPointClient xmetaApiToEndPointClient = getXmetaApiToEndPointClient(enhanceProperties, resoler, beanFactory);

            for(Class<?> xMetaApiClass: clientBeanDefinitions) {
                if(resolvedClasses.contains(xMetaApiClass)){
                    LOG.info("该API【{}】已被EnableFeignClient扫描，无需重复生成api客户端bean", xMetaApiClass.getName());
                    continue;
                }
                else
                    LOG.info("没找到实现类，需要远程调用！Api={}", xMetaApiClass.getName());
                // The resolver and properties are set again before each createEndPointClient call,
                // even though the client was already configured during selection.
                xmetaApiToEndPointClient.setXmetaApiEnhancePropertiesResoler(resoler);
                xmetaApiToEndPointClient.setXmetaApiEnhanceProperties(enhanceProperties);
                //根据指定的Api类，生成服务端api的客户端代理类
                xmetaApiToEndPointClient.createEndPointClient(xMetaApiClass, registry);
            }
        }

        // A null map from getProviderBeanDefinitions is treated as empty, so no provider proxies
        // are made.
        if(CollectionUtil.isNotEmpty(providerBeanDefinitions)){
            LOG.info("找到实现类！Api数量：{}", providerBeanDefinitions.size());
            // Every enabled provider generates a proxy for every mapped API. HSF providers come
            // first because getXmetaApiToEndPointProviders inserts them at index 0.
            for(IXmetaApiToEndPointProvider endPointProvider: endPointProviders) {
                for(Map.Entry<Class<?>, Class<?>> apiImplBeanDefintion : providerBeanDefinitions.entrySet()) {
                    if(endPointProvider.isHsfProvider())
                        LOG.info("找到实现类，生成HSF代理类！Api={}", apiImplBeanDefintion.getKey().getName());
                    else
                        LOG.info("找到实现类，生成Rest代理类！Api={}", apiImplBeanDefintion.getKey().getName());

                    //根据指定的Api类及其实现类，生成服务端api的代理类并注册bean定义
                    endPointProvider.createEndPointProvider(apiImplBeanDefintion.getKey(), apiImplBeanDefintion.getValue(), registry);
                    // Recorded after the proxy is created; with several providers the same API is
                    // added again, which the set ignores.
                    X_META_PROVIDER_APIS.add(apiImplBeanDefintion.getKey());
                }
            }
        }
        long endEnhance = System.currentTimeMillis();
        LOG.info("launch elapse >> x-meta自定义API增强流程耗时：{} ms", endEnhance - startEnhance);
    }

    // Steps run in a fixed order: implementation packages are derived from API names, the user's
    // extra implementation packages are merged in, those packages are scanned, and the scan result
    // is matched against the APIs.
    private Map<Class<?>, Class<?>> buildApi2ApiImplMap(AnnotationMetadata metadata, LinkedHashSet<BeanDefinition> apiComponents, List<IXmetaApiToEndPointProvider> endPointProviders, List<Class> clientBeanDefinitions) {
        //根据api接口所在的包推导实现类的扫描包范围
        LinkedHashSet<String> bizImplPackages = getBizImplPackages(apiComponents, clientBeanDefinitions);
        //获取用户指定的实现包路径
        Set<String> implBasePackages = getImplBasePackages(metadata);
        // User-given implementation packages are added after the derived ones, so the derived ones
        // come first in scan order.
        bizImplPackages.addAll(implBasePackages);
        //通过给定的包获取所有扫描到的实现类。
        LinkedHashSet<BeanDefinition> apiImplComponents = getApiImplComponents(bizImplPackages);
        //建立api接口到其实现类的映射，有实现类的接口从客户端列表中移除
        Map<Class<?>, Class<?>> providerBeanDefinitions = getProviderBeanDefinitions(apiComponents, endPointProviders, clientBeanDefinitions, apiImplComponents);
        // Returns null when the implementation scan found nothing, and clientBeanDefinitions then
        // still holds every API.
        return providerBeanDefinitions;
    }

    /**
     * 初始化即将需要被处理的API扫描源
     */
    private void initResolvedApiSource(AnnotationMetadata metadata, DefaultListableBeanFactory beanFactory, XmetaApiEnhanceProperties enhanceProperties, Environment environment) {

        // This pass only marks APIs: it records what third-party initializers handle and adds APIs
        // that have a local implementation to the provider set, without creating client or
        // provider beans.
        long startInitResolvedApiSource = System.currentTimeMillis();

        // The callback runs once per initializer bean, in getBeansOfType order.
        doWithResolvedApiSourceInitializers(beanFactory, resolvedApiSourceInitializers -> {
            //收集需要处理的api
            resolvedApiSourceInitializers.collect(beanFactory);
            //构建客户端元数据解析器
            resolvedApiSourceInitializers.buildClientMetaResolver(enhanceProperties, environment);
            //记录已被处理的package
            resolvedPackages.addAll(resolvedApiSourceInitializers.getResolvedPackages());
            //记录已被处理的class
            resolvedClasses.addAll(resolvedApiSourceInitializers.getResolvedClasses());

            // The whole accumulated resolvedPackages set is scanned each time, so with two
            // initializers the first one's packages are scanned again on the second pass.
            LinkedHashSet<BeanDefinition> beanDefinitions = getApiComponents(beanFactory, resolvedPackages);
            if(CollectionUtil.isEmpty(beanDefinitions)){
                return;
            }

            XmetaApiEnhancePropertiesResoler resoler = new XmetaApiEnhancePropertiesResoler(enhanceProperties, environment);

            List<IXmetaApiToEndPointProvider> endPointProviders = getXmetaApiToEndPointProviders(enhanceProperties, beanFactory, resoler);
            if(CollectionUtil.isEmpty(endPointProviders)){
                LOG.warn("未发现服务端增强代码生成类");
            }

            // The client list is filled only because buildApi2ApiImplMap requires one; it is not
            // read afterwards.
            List<Class> clientBeanDefinitions = new LinkedList<>();

            Map<Class<?>, Class<?>> api2ApiImplMap = buildApi2ApiImplMap(metadata, beanDefinitions, endPointProviders, clientBeanDefinitions);

            // Replacing null with an empty map keeps the loop below from failing when no
            // implementation class was found.
            if(api2ApiImplMap == null)
                api2ApiImplMap = new HashMap<>();

            for (BeanDefinition beanDefinition : beanDefinitions) {
                try {
                    // Class.forName uses the class loader of this class, not the injected
                    // classLoader field.
                    Class<?> apiClass = Class.forName(beanDefinition.getBeanClassName());
                    // Only APIs with a mapped implementation are marked as provider APIs.
                    if(api2ApiImplMap.containsKey(apiClass)){
                        X_META_PROVIDER_APIS.add(apiClass);
                    }
                } catch (ClassNotFoundException e) {
                    // A class that cannot be loaded is logged and skipped, and the remaining
                    // definitions are still checked.
                    LOG.warn("加载类[{}]异常：", beanDefinition.getBeanClassName(), e);
                }
            }
        });

        long endInitResolvedApiSource = System.currentTimeMillis();
        LOG.info("launch elapse >> 第三方组件（例如Feign）自身处理的API客户端源标记流程耗时：{} ms", endInitResolvedApiSource - startInitResolvedApiSource);
    }

    /**
     * 获取api实现类的所在的实现包路径
     */
    private LinkedHashSet<String> getBizImplPackages(LinkedHashSet<BeanDefinition> apiComponents, List<Class> clientBeanDefinitions) {

        // A null input yields an empty set and leaves clientBeanDefinitions untouched.
        if(apiComponents == null)
            return new LinkedHashSet<>();

        LinkedHashSet<String> bizImplPackages = new LinkedHashSet<>();
        for (BeanDefinition beanDefinition : apiComponents) {
            // Each scanned API class is added to the client list here as a side effect, before any
            // implementation is known.
            clientBeanDefinitions.add(ClassUtils.resolveClassName(beanDefinition.getBeanClassName(), classLoader));
            String beanName = beanDefinition.getBeanClassName();
            // The package is everything before the last dot, e.g. com.a.b.api.FooApi gives
            // com.a.b.api.
            int endIndex = beanName.lastIndexOf('.');
            String bizPackName = beanName.substring(0, endIndex);
            // Example: com.a.b.api becomes com.a.b.**.apiimpl, which the Spring scanner treats as
            // an Ant-style wildcard matching any number of package levels between b and apiimpl.
            if(bizPackName.endsWith(".api")){
                bizPackName = bizPackName.substring(0, bizPackName.length() - 4) + ".**.apiimpl";
                bizImplPackages.add(bizPackName);
            }
            else{
                // A .api. segment inside the package is rewritten instead, e.g. com.a.api.user
                // becomes com.a.**.apiimpl.user; replace rewrites every such segment.
                int apiIndex = bizPackName.indexOf(".api.");
                if(apiIndex > 0){
                    bizImplPackages.add(bizPackName.replace(".api.", ".**.apiimpl."));
                }
                else
                    bizImplPackages.add(bizPackName);
            }
        }
        return bizImplPackages;
    }

    private LinkedHashSet<BeanDefinition> getApiComponents(ListableBeanFactory beanFactory, AnnotationMetadata metadata) {

        Set<String> basePackages = getBasePackages(metadata);
        return getApiComponents(beanFactory, basePackages);
    }

    // Scans for types with the scan annotation, plus each annotation type that any initializer
    // reports.
    private LinkedHashSet<BeanDefinition> getApiComponents(ListableBeanFactory beanFactory, Set<String> basePackages) {
        ClassPathScanningCandidateComponentProvider scanner = getScanner();
        scanner.setResourceLoader(this.resourceLoader);
        scanner.addIncludeFilter(new AnnotationTypeFilter(XmetaApi.class));

        // Filters are added on every call, and the initializer beans are looked up again each
        // time.
        doWithResolvedApiSourceInitializers(beanFactory, resolvedApiSourceInitializers -> {
            for (AnnotationTypeFilter annotationTypeFilter : resolvedApiSourceInitializers.annotationTypeFilter()){
                scanner.addIncludeFilter(annotationTypeFilter);
            }
        });

        // Returns null rather than an empty set when no package is left to scan.
        if(ObjectUtils.isEmpty(basePackages))
            return null;

        LinkedHashSet<BeanDefinition> apiComponents = new LinkedHashSet<>();
        for (String basePackage : basePackages) {
            // The linked set keeps definitions in the order the packages were scanned.
            apiComponents.addAll(scanner.findCandidateComponents(basePackage));
        }

        return apiComponents;
    }

    // Maps each API interface to its implementation class by looking at the interfaces each
    // scanned class declares directly; inherited interfaces of a superclass are not seen.
    private Map<Class<?>, Class<?>> getProviderBeanDefinitions(LinkedHashSet<BeanDefinition> apiComponents,
                                                               List<IXmetaApiToEndPointProvider> endPointProviders,
                                                               List<Class> clientBeanDefinitions, LinkedHashSet<BeanDefinition> apiImplComponents) {
        // No implementation classes gives null, and the caller keeps every API as a client.
        if(CollectionUtil.isEmpty(apiImplComponents))
            return null;

        Map<Class<?>, Class<?>> providerBeanDefinitions = new ConcurrentHashMap<>(apiComponents.size());

        for (BeanDefinition beanDefinition : apiImplComponents) {
            // Only scanned definitions are considered, since their class name comes from the
            // classpath scan.
            if(beanDefinition instanceof ScannedGenericBeanDefinition){
                Class<?> xMetaApiImplClass = ClassUtils.resolveClassName(beanDefinition.getBeanClassName(), classLoader);
                if(ObjectUtils.isEmpty(xMetaApiImplClass.getInterfaces()))
                    continue;
                for (Class<?> xMetaApiClass : xMetaApiImplClass.getInterfaces()) {
                    // The check limits matching to the scanned APIs: an API still in the client
                    // list, or one already mapped by an earlier implementation.
                    if(clientBeanDefinitions.contains(xMetaApiClass) || providerBeanDefinitions.containsKey(xMetaApiClass)){
                        // An API with any implementation leaves the client list, even when no
                        // provider exists to take it.
                        clientBeanDefinitions.remove(xMetaApiClass);
                        if (CollectionUtil.isNotEmpty(endPointProviders)) {
                            if(providerBeanDefinitions.containsKey(xMetaApiClass)) {
                                // The first implementation found wins; a later one replaces it
                                // only when marked @Primary, so with two @Primary classes the last
                                // scanned one wins.
                                if(xMetaApiImplClass.isAnnotationPresent(Primary.class))
                                    providerBeanDefinitions.put(xMetaApiClass, xMetaApiImplClass);
                            }
                            else
                                providerBeanDefinitions.put(xMetaApiClass, xMetaApiImplClass);
                        }
                    }
                }
            }
        }
        return providerBeanDefinitions;
    }

    /**
     * 扫描给定包下的API实现类的bean定义。
     */
    private LinkedHashSet<BeanDefinition> getApiImplComponents(LinkedHashSet<String> bizImplPackages) {

        // Uses the same candidate rules as the API scan, but matches component annotations
        // instead.
        ClassPathScanningCandidateComponentProvider scanner = getScanner();
        scanner.setResourceLoader(this.resourceLoader);
        scanner.addIncludeFilter(new AnnotationTypeFilter(Service.class));
        // AnnotationTypeFilter also matches meta-annotations by default, so stereotypes built on
        // @Component are found as well.
        scanner.addIncludeFilter(new AnnotationTypeFilter(Component.class));

        LinkedHashSet<BeanDefinition> apiImplComponents = new LinkedHashSet<>();
        for (String basePackage : bizImplPackages) {
            apiImplComponents.addAll(scanner.findCandidateComponents(basePackage));
        }

        return apiImplComponents;
    }

    // Returns only the providers whose checkEnable is true, with HSF providers ahead of the
    // others.
    private List<IXmetaApiToEndPointProvider> getXmetaApiToEndPointProviders(XmetaApiEnhanceProperties enhanceProperties, DefaultListableBeanFactory beanFactory, XmetaApiEnhancePropertiesResoler resoler) {
        // getBeansOfType creates these beans early, during bean definition registration.
        Map<String, IXmetaApiToEndPointProvider> providerMap = beanFactory.getBeansOfType(IXmetaApiToEndPointProvider.class);
        List<IXmetaApiToEndPointProvider> endPointProviders = new ArrayList<>(providerMap.size());

        for (Map.Entry<String, IXmetaApiToEndPointProvider> entry : providerMap.entrySet()) {
            IXmetaApiToEndPointProvider endPointProvider = entry.getValue();
            // Properties are set on every provider before checkEnable is asked, but the resolver
            // only on enabled ones.
            endPointProvider.setXmetaApiEnhanceProperties(enhanceProperties);
            if (endPointProvider.checkEnable()) {
                endPointProvider.setXmetaApiEnhancePropertiesResoler(resoler);
                // Each HSF provider is inserted at index 0, so several HSF providers end up in
                // reverse map order, while other providers keep map order.
                if(endPointProvider.isHsfProvider())
                    endPointProviders.add(0, endPointProvider);
                else
                    endPointProviders.add(endPointProvider);
            }
        }
        return endPointProviders;
    }

    /**
     * 用于执行类型为AbstractResolvedApiSourceInitializer的bean操作逻辑，（例如收集类、注册bean 等）
     */
    private void doWithResolvedApiSourceInitializers(ListableBeanFactory beanFactory, Consumer<AbstractResolvedApiSourceInitializer> consumer) {
        // The initializer beans are fetched and created at each call, and the consumer sees them
        // in map order.
        Map<String, AbstractResolvedApiSourceInitializer> abstractResolvedApiSourceInitializersMap = beanFactory.getBeansOfType(AbstractResolvedApiSourceInitializer.class);
        abstractResolvedApiSourceInitializersMap.forEach((key, initializers) -> consumer.accept(initializers));
    }

    // Picks the one client generator to use; every client bean gets the properties before
    // checkEnable is called.
    private IXmetaApiToEndPointClient getXmetaApiToEndPointClient(XmetaApiEnhanceProperties enhanceProperties, XmetaApiEnhancePropertiesResoler resoler, ListableBeanFactory beanFactory) {
        Map<String, IXmetaApiToEndPointClient> clientMap = beanFactory.getBeansOfType(IXmetaApiToEndPointClient.class);
        List<IXmetaApiToEndPointClient> endPointClients = new ArrayList<>(clientMap.size());
        Map<String, IXmetaApiToEndPointClient> enableClientMap = new ConcurrentHashMap<>(clientMap.size());
        for (Map.Entry<String, IXmetaApiToEndPointClient> entry : clientMap.entrySet()) {
            IXmetaApiToEndPointClient client = entry.getValue();
            entry.getValue().setXmetaApiEnhanceProperties(enhanceProperties);
            if (client.checkEnable()) {
                enableClientMap.put(entry.getKey(), entry.getValue());
                endPointClients.add(client);
            }
        }
        IXmetaApiToEndPointClient xmetaApiToEndPointClient;
        // Zero enabled clients falls back to the bean named xmetaApiToFeignClient, one enabled
        // client is used as is, and with several the enabled one of that name is preferred over
        // the first in map order.
        switch (endPointClients.size()){
            case 0 :
            LOG.warn("配置错误，默认使用FeignClient");
            // The bean is fetched by name even though it was not found enabled; getBean throws if
            // no such bean exists.
            xmetaApiToEndPointClient = beanFactory.getBean("xmetaApiToFeignClient", IXmetaApiToEndPointClient.class);
            break;
            case 1 :
            xmetaApiToEndPointClient = endPointClients.get(0);
            break;
            default :
            if(enableClientMap.containsKey("xmetaApiToFeignClient")) {
                LOG.warn("配置错误，默认使用FeignClient");
                xmetaApiToEndPointClient = enableClientMap.get("xmetaApiToFeignClient");
            }
            else{
                xmetaApiToEndPointClient = endPointClients.get(0);
                LOG.warn("配置错误，默认使用第一个！！处理类：{}", xmetaApiToEndPointClient.getClass().getName());
            }
        }
        // The resolver is set on whichever client is returned, including the fallback bean.
        xmetaApiToEndPointClient.setXmetaApiEnhancePropertiesResoler(resoler);
        return xmetaApiToEndPointClient;
    }

    // Each call builds a fresh scanner without default filters, so only the include filters added
    // by the caller decide matches.
    protected ClassPathScanningCandidateComponentProvider getScanner() {
        return new ClassPathScanningCandidateComponentProvider(false, this.environment) {
            protected boolean isCandidateComponent(AnnotatedBeanDefinition beanDefinition) {
                boolean isCandidate = false;
                // Accepts top-level or static nested types that are not annotations; unlike
                // Spring's default rule, interfaces and abstract classes pass, which lets API
                // interfaces be found.
                if (beanDefinition.getMetadata().isIndependent()) {
                    if (!beanDefinition.getMetadata().isAnnotation()) {
                        isCandidate = true;
                    }
                }

                return isCandidate;
            }
        };
    }

    // Each package is recorded in the static resolvedPackages when returned, so a later
    // @XmetaApiScan into the same bean factory naming the same package scans nothing. When no usable
    // package is given, the package of the annotated class is used, under the same rule.
    protected Set<String> getBasePackages(AnnotationMetadata metadata) {
        // The attributes are non-null here because registerBeanDefinitions already returned when
        // the annotation is missing.
        Map<String, Object> attributes = metadata.getAnnotationAttributes(XmetaApiScan.class.getCanonicalName());
        Set<String> basePackages = new HashSet<>();
        // Example: basePackages {"a.b", ""} on the first import yields {"a.b"}; the blank entry is
        // dropped and a.b is recorded as resolved.
        for (String pkg : (String[]) attributes.get("basePackages")) {
            if (StringUtils.hasText(pkg) && !resolvedPackages.contains(pkg)) {
                basePackages.add(pkg);
                resolvedPackages.add(pkg);
            }
        }
        if (basePackages.isEmpty()) {
            String packageName = ClassUtils.getPackageName(metadata.getClassName());
            if(!resolvedPackages.contains(packageName)) {
                basePackages.add(packageName);
                resolvedPackages.add(packageName);
            }
        }
        return basePackages;
    }

    protected Set<String> getImplBasePackages(AnnotationMetadata metadata) {
        // Blank entries are dropped, but unlike getBasePackages these packages are not checked
        // against or added to resolvedPackages, so later imports scan them again.
        Map<String, Object> attributes = metadata.getAnnotationAttributes(XmetaApiScan.class.getCanonicalName());
        Set<String> implBasePackages = new HashSet<>();
        for (String pkg : (String[]) attributes.get("implBasePackages")) {
            if (StringUtils.hasText(pkg))
                implBasePackages.add(pkg);
        }
        return implBasePackages;
    }

    // The container calls these setters before registerBeanDefinitions, which depends on the
    // environment, resource loader and class loader being set.
    @Override
    public void setEnvironment(Environment environment) {
        this.environment = environment;
    }

    @Override
    public void setResourceLoader(ResourceLoader resourceLoader) {
        this.resourceLoader = resourceLoader;
    }

    @Override
    public void setBeanClassLoader(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }
}
