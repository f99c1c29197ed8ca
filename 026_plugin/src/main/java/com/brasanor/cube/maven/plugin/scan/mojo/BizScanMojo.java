/*
 * Scans a bundle's compiled classes for extension implementations and domain event subscribers,
 * and writes two JSON descriptors from them. execute merges the option and dependency lists from
 * readSpiExt and readDomainEventListener, then reuses one BundleSettingDto twice. First it carries
 * the options for the option file; then options are cleared and dependency settings set for the
 * relation file. Each file is written only when its list is non-empty. readDepdSettingCode
 * supplies the dependency codes for both kinds of option from @CubeResource fields.
 */
package com.brasanor.cube.maven.plugin.scan.mojo;

import cn.hutool.core.collection.CollectionUtil;

import com.brasanor.cube.domain.event.service.IDomainEventListener;
import com.brasanor.cube.enhance.CubeResource;
import com.brasanor.cube.enhance.extension.CubeExtImpl;
import com.brasanor.cube.enhance.extension.DomainEvent;
import com.brasanor.cube.enhance.extension.ICubeExtension;
import com.brasanor.cube.maven.plugin.scan.constant.Constants;
import com.brasanor.cube.maven.plugin.scan.dto.BundleSettingDto;
import com.brasanor.cube.maven.plugin.scan.util.PropertyUtil;
import com.brasanor.cube.utils.Pair;
import com.brasanor.huieryun.mq.api.IMessageProcessor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.maven.plugin.logging.Log;
import org.apache.maven.project.MavenProject;
import org.springframework.util.CollectionUtils;

public class BizScanMojo extends BaseScanMojo{

    public BizScanMojo(MavenProject mavenProject,Log log) {
        super(mavenProject,log);
    }

    /**
     * Returns without writing when the module has no classes. An exception from either scan or
     * either write is caught and logged with the option file's name, so it never fails the build.
     */
    @Override
    public void execute() {
        try {
            List<Class<?>> classes = getModuleClasses();
            if (CollectionUtils.isEmpty(classes)) {
                return;
            }
            //初始化
            PropertyUtil.getProperties(mavenProject,log);
            //解析spi扩展
            Pair<List<BundleSettingDto.Option>, List<BundleSettingDto.DepdSetting>> pairOption = readSpiExt(classes);
            // The Pair's lists are copied into new ArrayLists, so the second scan's results can be
            // appended with addAll.
            List<BundleSettingDto.Option> options = new ArrayList<>(pairOption.key);
            List<BundleSettingDto.DepdSetting> depdSettings = new ArrayList<>(pairOption.value);

            //领域事件订阅者
            pairOption = readDomainEventListener(classes);
            options.addAll(pairOption.key);
            depdSettings.addAll(pairOption.value);

            BundleSettingDto projectSettings = new BundleSettingDto();
            projectSettings.setGroupId(groupId);
            projectSettings.setArtifactId(artifactId);
            projectSettings.setVersion(version);
            projectSettings.setOptions(options);
            //生成配置
            if (CollectionUtil.isNotEmpty(options)) {
                writeFile(projectSettings, Constants.SETTING_OPTION_LOCATION);
            }


            //配置依赖选项关系
            projectSettings.setSettings(null);
            projectSettings.setOptions(null);
            projectSettings.setDepdSettings(depdSettings);
            if (CollectionUtil.isNotEmpty(depdSettings)) {
                writeFile(projectSettings, Constants.OPTION_SETTING_RELATION_LOCATION);
            }


        } catch (Exception e) {
            log.error("生成" + Constants.SETTING_OPTION_LOCATION + "文件失败", e);
        }

    }

    /**
     * 读取所有扩展点
     * @param classes
     * @return
     */
    private Pair<List<BundleSettingDto.Option>,List<BundleSettingDto.DepdSetting>> readSpiExt(List<Class<?>> classes){
        // Both lists are returned as a Pair; depdSettings is filled as a side effect inside the
        // mapping below.
        List<BundleSettingDto.Option> options = new ArrayList<>();
        List<BundleSettingDto.DepdSetting> depdSettings = new ArrayList<>();
        if(CollectionUtils.isEmpty(classes)){
            return new Pair(options, depdSettings);
        }
        // Implementations are grouped by their first directly declared interface that extends
        // ICubeExtension. A class that only inherits the extension through a superclass is left
        // out, as the starter's extension scanner leaves it out.
        Map<? extends Class<?>, List<Class<?>>> extPointMap = classes.stream().filter(implClazz ->
            !implClazz.isInterface() && ICubeExtension.class.isAssignableFrom(implClazz)
                    && Arrays.stream(implClazz.getInterfaces()).anyMatch(ICubeExtension.class::isAssignableFrom)
        ).collect(Collectors.groupingBy(clazz ->
                 Arrays.stream(clazz.getInterfaces()).filter(extPointClazz -> ICubeExtension.class.isAssignableFrom(extPointClazz))
                        .findFirst().orElseThrow(() -> new RuntimeException("获取扩展接口异常"))

        ));


        // Example: class A implements IFoo, and IFoo extends ICubeExtension. A lands under key
        // IFoo, so its option gets settingCode IFoo's canonical name, and code and value A's
        // canonical name. A class with two such interfaces appears only under the first one
        // getInterfaces returns.
        extPointMap.forEach((k, v) -> {
            List<BundleSettingDto.Option> settingOptions = v.stream().map(extPointImplClazz -> {
                BundleSettingDto.Option settingOption = new BundleSettingDto.Option();
                settingOption.setSettingCode(k.getCanonicalName());
                settingOption.setCode(extPointImplClazz.getCanonicalName());
                settingOption.setValue(extPointImplClazz.getCanonicalName());
                // @CubeExtImpl takes precedence. Without it, the class is instantiated through its
                // no-argument constructor only to read getName and getDesc, and sort is fixed at
                // 0.
                CubeExtImpl extPointImpl = extPointImplClazz.getAnnotation(CubeExtImpl.class);
                if(null!=extPointImpl) {
                    settingOption.setName(extPointImpl.name());
                    settingOption.setDescr(extPointImpl.descr());
                    settingOption.setSort(extPointImpl.sort());
                }else{
                    try {
                        ICubeExtension extPointImplInstance = (ICubeExtension) extPointImplClazz.newInstance();
                        settingOption.setName(extPointImplInstance.getName());
                        settingOption.setDescr(extPointImplInstance.getDesc());
                        settingOption.setSort(0);
                    } catch (InstantiationException | IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                // A dependency entry is added only for implementations with at least one
                // @CubeResource field. It reuses the option's setting code and code.
                List<String> depdSettingCodes = readDepdSettingCode(extPointImplClazz);
                if(!CollectionUtils.isEmpty(depdSettingCodes)){
                    BundleSettingDto.DepdSetting depdSetting = new BundleSettingDto.DepdSetting();
                    depdSetting.setSettingCode(settingOption.getSettingCode());
                    depdSetting.setOptionCode(settingOption.getCode());
                    depdSetting.setDepdSettingCode(depdSettingCodes);
                    depdSettings.add(depdSetting);

                }
                return settingOption;
            }).collect(Collectors.toList());
            options.addAll(settingOptions);
        });
        return new Pair(options, depdSettings);
    }

    /**
     * 读去所有领域事件订阅者信息
     * @param classes
     */
    private Pair<List<BundleSettingDto.Option>,List<BundleSettingDto.DepdSetting>> readDomainEventListener(List<Class<?>> classes) {
        // Each selected subscriber gets one option, built from the @DomainEvent on its message
        // type, plus a dependency entry when it has @CubeResource fields.
        List<BundleSettingDto.Option> options = new ArrayList<>();
        List<BundleSettingDto.DepdSetting> depdSettings = new ArrayList<>();
        if (CollectionUtils.isEmpty(classes)) {
            return new Pair(options, depdSettings);
        }
        // Direct listeners count when their message type resolves and carries @DomainEvent.
        // Message processors count only when, besides, they are concrete.
        List<Class<?>> eventOptionClassList = classes.stream().filter(clazz -> {
            // The listener check runs first, so a class implementing both interfaces is judged
            // only by the listener rule and may be abstract.
            if (IDomainEventListener.class.isAssignableFrom(clazz)) {
                // getMessageType reads only directly declared interfaces. A listener that receives
                // its type argument through a superclass yields null and is skipped.
                Class<?> listenerType = getMessageType(clazz);
                return null != listenerType && listenerType.isAnnotationPresent(DomainEvent.class);
            }
            if (IMessageProcessor.class.isAssignableFrom(clazz) && !clazz.isInterface() && !Modifier.isAbstract(clazz.getModifiers())) {
                Class<?> parameterType = getMessageType(clazz);
                if(null==parameterType){
                    return false;
                }
                return getMessageType(clazz).isAnnotationPresent(DomainEvent.class);
            }
            return false;
        }).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(eventOptionClassList)) {
            return new Pair(options, depdSettings);
        }
        // options is replaced by the mapped list, while depdSettings is still appended to inside
        // the map step. The stream must therefore stay sequential for that ArrayList.
        options = eventOptionClassList.stream().map(clazz -> {
            log.info("领域事件订阅者：" + clazz.getCanonicalName());
            log.info("领域事件DTO：" + getMessageType(clazz));
            // The filter above guarantees a resolvable message type carrying @DomainEvent.
            DomainEvent domainEvent = getMessageType(clazz).getAnnotation(DomainEvent.class);
            List<String> depdSettingCodes = readDepdSettingCode(clazz);
            if(!CollectionUtils.isEmpty(depdSettingCodes)){
                BundleSettingDto.DepdSetting depdSetting=new BundleSettingDto.DepdSetting();
                // The dependency setting code is the event code after placeholder replacement, the
                // same value parseDomainEventListener puts in the option's setting code.
                depdSetting.setSettingCode(PropertyUtil.replacePlaceHolder(domainEvent.code()));
                depdSetting.setOptionCode(clazz.getCanonicalName());
                depdSetting.setDepdSettingCode(depdSettingCodes);
                depdSettings.add(depdSetting);
            }

            return parseDomainEventListener(clazz, domainEvent);
        }).collect(Collectors.toList());
        return new Pair(options, depdSettings);
    }


    /**
     * Returns the first type argument of the first directly declared IMessageProcessor or
     * IDomainEventListener interface, reduced to its raw class when it is itself parameterised.
     * Example: implementing IDomainEventListener<List<Foo>> gives List, while
     * IDomainEventListener<Foo> gives Foo. Raw implementations return null. A type variable or
     * wildcard argument makes the cast throw ClassCastException.
     */
    public static Class<?> getMessageType(Class<?> clazz) {
        Type[] genTypes = clazz.getGenericInterfaces();
        if (genTypes != null && genTypes.length > 0) {
            for (Type genType : genTypes) {
                if (genType instanceof ParameterizedType) {
                    ParameterizedType parameterizedType = (ParameterizedType) genType;
                    if (IMessageProcessor.class.equals(parameterizedType.getRawType()) || IDomainEventListener.class.equals(parameterizedType.getRawType())) {
                        Type arguType = parameterizedType.getActualTypeArguments()[0];
                        return (Class) (arguType instanceof ParameterizedType ? ((ParameterizedType) arguType).getRawType() : arguType);
                    }
                }
            }
        }
        return null;
    }


    /**
     * 生成领域事件订阅者选项
     * @param clazz
     * @param domainEvent
     * @return
     */
    private BundleSettingDto.Option parseDomainEventListener(Class<?> clazz, DomainEvent domainEvent) {
        // Code and value are both the subscriber's canonical name; sort is left unset here, unlike
        // the extension options.
        BundleSettingDto.Option settingOption = new BundleSettingDto.Option();
        settingOption.setSettingCode(PropertyUtil.replacePlaceHolder(domainEvent.code()));
        settingOption.setCode(clazz.getCanonicalName());
        settingOption.setValue(clazz.getCanonicalName());
        settingOption.setName(domainEvent.name());
        settingOption.setDescr(domainEvent.descr());
        return settingOption;
    }

    /**
     * 获取 CubeResource 标签标注的bundle
     * @param clazz
     * @return
     */
    private List<String> readDepdSettingCode(Class<?> clazz){
        // Looks only at fields declared on the class itself, not inherited ones. It records each
        // annotated field's type by binary name, so nested types contain '$'. Entries follow
        // getDeclaredFields order, which Java does not fix, and duplicate types give duplicate
        // entries. The result is an empty list, never null.
        Field[] resourceFields = clazz.getDeclaredFields();
        List<String> depdSettingCodes = new ArrayList<>();
        for (Field field : resourceFields){
            CubeResource cubeResource = field.getAnnotation(CubeResource.class);
            if(null!=cubeResource){
                depdSettingCodes.add(field.getType().getName());
            }
        }

        return depdSettingCodes;
    }
}
