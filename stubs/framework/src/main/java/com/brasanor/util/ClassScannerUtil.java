/* Stand-in for the maker's class scanner (com.brasanor.util.ClassScannerUtil), on Spring's classpath scanning. */
package com.brasanor.util;

import java.lang.annotation.Annotation;
import java.util.LinkedHashSet;
import java.util.Set;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AnnotationTypeFilter;
import org.springframework.util.ClassUtils;

public final class ClassScannerUtil {

    private ClassScannerUtil() {
    }

    /** Classes under a package pattern (e.g. com.brasanor.*.service.impl) that carry the annotation. */
    public static Set<Class<?>> getAnnotationClasses(String packagePattern, Class<? extends Annotation> annotation) {
        ClassPathScanningCandidateComponentProvider provider = new ClassPathScanningCandidateComponentProvider(false);
        provider.addIncludeFilter(new AnnotationTypeFilter(annotation));
        Set<Class<?>> classes = new LinkedHashSet<>();
        for (BeanDefinition definition : provider.findCandidateComponents(packagePattern)) {
            classes.add(ClassUtils.resolveClassName(definition.getBeanClassName(), ClassUtils.getDefaultClassLoader()));
        }
        return classes;
    }
}
