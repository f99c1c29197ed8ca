/*
 * Builds a catalogue that maps each extension-point interface to the bean classes implementing it.
 * scan creates the CubeCenter, and scanExtensions fills its map in two passes. First,
 * scanPackageExtension gathers the runtime classes of the ICubeExtension beans held in the Spring
 * context that SpringBeanUtil exposes. Then readExtensionIntf finds, for each class, the
 * interfaces that extend ICubeExtension. The application context must be available before scan is
 * called, and every call builds fresh collections with no shared state.
 */
package com.brasanor.cube.starter.extension.scan;

import com.brasanor.cube.enhance.extension.ICubeExtension;
import com.brasanor.cube.starter.extension.dto.CubeCenter;
import com.brasanor.cube.starter.extension.dto.CubeExtensionClass;
import com.brasanor.cube.starter.extension.dto.CubeExtensionIntf;
import com.brasanor.util.SpringBeanUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 扩展点扫描
 *
 */
public class CubeExtensionScanner {

    private static final Logger logger = LoggerFactory.getLogger(CubeExtensionScanner.class);

    /**
     * Accepts any number of package names; with none, no classes are collected and the returned
     * centre holds an empty map.
     */
    public static CubeCenter scan(String... basePackages){
        CubeCenter cubeCenter = new CubeCenter();
        cubeCenter
                .setCubeCode("todo")
                .setCubeName("TODO")
                .setCubeDesc("TODO");

        Map<CubeExtensionIntf, List<CubeExtensionClass>> extensions = scanExtensions(basePackages);
        cubeCenter.setExtensions(extensions);

        return cubeCenter;
    }

    private static Map<CubeExtensionIntf, List<CubeExtensionClass>> scanExtensions(String[] basePackages) {
        //扫描扩展类路径
        Set<CubeExtensionClass> extensionClasses = new HashSet<>(128);
        for (String basePackage: basePackages){
            Set<CubeExtensionClass> packageExtensionClasses = scanPackageExtension(basePackage);
            if (CollectionUtils.isNotEmpty(packageExtensionClasses)){
                extensionClasses.addAll(packageExtensionClasses);
            }
        }

        //读取扩展类对应 扩展点
        Map<CubeExtensionIntf, List<CubeExtensionClass>> extensionMap = new HashMap<>(128);
        for (CubeExtensionClass extensionClass : extensionClasses){
            List<CubeExtensionIntf> extensionIntfs = readExtensionIntf(extensionClass);
            if (extensionIntfs == null) {
                logger.warn("{} 找不到对应的扩展点定义", extensionClass.getClazz().getCanonicalName());
                continue;
            }
            for (CubeExtensionIntf extensionIntf : extensionIntfs){
                //一个扩展点的所有扩展类实现
                List<CubeExtensionClass> cubeExtensionClasses = extensionMap.getOrDefault(extensionIntf, new ArrayList<>(4));
                cubeExtensionClasses.add(extensionClass);
                extensionMap.put(extensionIntf, cubeExtensionClasses);
            }
        }

        return extensionMap;
    }

    private static List<CubeExtensionIntf> readExtensionIntf(CubeExtensionClass extensionClass) {
        List<CubeExtensionIntf> intfs = new ArrayList<>(2);
        // getInterfaces returns only the interfaces this class itself declares, so one reached
        // only through a superclass is not seen and such a class ends up under no extension point.
        Class<?>[] interfaces = extensionClass.getClazz().getInterfaces();
        if (interfaces != null && interfaces.length > 0) {
            for (Class<?> intf : interfaces) {
                // Matches ICubeExtension itself as well as any interface extending it; other
                // interfaces the class implements are skipped.
                if (ICubeExtension.class.isAssignableFrom(intf)) {
                    try {
                        intfs.add(new CubeExtensionIntf((Class<? extends ICubeExtension>) intf));
                    } catch (Exception e) {
                        logger.warn("{} 没有继承 ICubeExtension", intf);
                    }
                }
            }
        }
        return intfs;
    }

    /**
     * 获取容器中所有扩展类实现
     */
    private static Set<CubeExtensionClass> scanPackageExtension(String basePackage){
        Set<CubeExtensionClass> extensionClasses = new HashSet<>(64);

        // Every bean assignable to ICubeExtension contributes its runtime class; the bean names
        // used as map keys are not needed here.
        Map<String, ICubeExtension> beanInstances =
                SpringBeanUtil.getApplicationContext().getBeansOfType(ICubeExtension.class);
        for (ICubeExtension beanInstance : beanInstances.values()){
            extensionClasses.add(new CubeExtensionClass(beanInstance.getClass()));
        }

        return extensionClasses;
    }
}
