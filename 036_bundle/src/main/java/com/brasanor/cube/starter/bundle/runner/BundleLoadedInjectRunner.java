/*
 * After the application has started, this takes every bean recorded by
 * WeakReferenceBeanPostProcessor.getBean2Api(). For each recorded weak-dependency field it writes
 * fieldSystemProxy into that bean instance by reflection and logs the assignment. It relies on the
 * post-processor having already filled target and the field list.
 */
package com.brasanor.cube.starter.bundle.runner;

import com.brasanor.cube.starter.bundle.config.WeakReferenceBeanPostProcessor;
import com.brasanor.cube.starter.bundle.dto.WeakReferenceDto;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.CommandLineRunner;
import org.springframework.util.ReflectionUtils;

/**
 * 启动后把弱依赖字段注入为 WeakReferenceBeanPostProcessor 取得的 bean（已安装的实现，或默认对象）
 */
public class BundleLoadedInjectRunner implements CommandLineRunner {

    private static final Logger logger = LoggerFactory.getLogger(BundleLoadedInjectRunner.class);

    @Override
    public void run(String... args) {
        for (WeakReferenceDto weakReferenceDto : WeakReferenceBeanPostProcessor.getBean2Api().values()) {
            // Entries with no instance are skipped, because there is no object to write the fields
            // into.
            if (weakReferenceDto.getTarget() == null) {
                continue;
            }
            for (WeakReferenceDto.WeakReferenceFieldDto fieldDto : weakReferenceDto.getWeakReferenceFieldDtos()) {
                // Opens access so that non-public fields can be written.
                ReflectionUtils.makeAccessible(fieldDto.getField());
                ReflectionUtils.setField(fieldDto.getField(), weakReferenceDto.getTarget(), fieldDto.getFieldSystemProxy());
                logger.info("弱依赖注入：{}.{} = {}", weakReferenceDto.getBeanName(), fieldDto.getField().getName(), fieldDto.getFieldSystemProxy());
            }
        }
    }
}
