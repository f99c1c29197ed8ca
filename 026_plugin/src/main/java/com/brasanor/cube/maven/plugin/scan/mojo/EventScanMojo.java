/*
 * Turns the module's classes annotated with DomainEvent into two generated files: a bundle
 * settings file with one setting per event, and an event DTO description built by
 * DtoScanMojo.getDtoJson. execute filters the inherited module class list once and passes the same
 * list to both steps. It stamps each output with the inherited groupId, parentArtifactId and
 * version before writing it through the inherited writeFile. Any exception in the run is logged
 * rather than rethrown.
 */
package com.brasanor.cube.maven.plugin.scan.mojo;

import com.alibaba.fastjson.JSONObject;
import com.brasanor.cube.enhance.extension.DomainEvent;
import com.brasanor.cube.maven.plugin.scan.constant.Constants;
import com.brasanor.cube.maven.plugin.scan.dto.BundleSettingDto;
import com.brasanor.cube.maven.plugin.scan.dto.DtoJson;
import com.brasanor.cube.maven.plugin.scan.util.PropertyUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.maven.plugin.logging.Log;
import org.apache.maven.project.MavenProject;
import org.springframework.util.CollectionUtils;

public class EventScanMojo extends BaseScanMojo {
    public EventScanMojo(MavenProject mavenProject, Log log) {
        super(mavenProject, log);
    }

    @Override
    public void execute() {
        try {
            List<Class<?>> classes = getModuleClasses();
            // A raw Class list is used because both readDomainEvent and DtoScanMojo.getDtoJson
            // take it. With no annotated classes the settings file is still written, with an empty
            // settings list.
            List<Class> eventClassList = classes.stream().filter(clazz -> clazz.isAnnotationPresent(DomainEvent.class)).collect(Collectors.toList());

            //解析注解生成领域事件配置文件
            List<BundleSettingDto.Setting> settings = readDomainEvent(eventClassList);
            BundleSettingDto projectSettings = new BundleSettingDto();
            projectSettings.setGroupId(groupId);
            projectSettings.setArtifactId(parentArtifactId);
            projectSettings.setVersion(version);
            projectSettings.setSettings(settings);
            writeFile(projectSettings, Constants.DOMAIN_EVENT_LOCATION);

            //解析注解生成事件Dto文件
            DtoJson dtoJson = DtoScanMojo.getDtoJson(eventClassList);
            // A null DTO result ends the run after the settings file has already been written, so
            // only the DTO file is skipped.
            if (null == dtoJson) {
                return;
            }
            dtoJson.setArtifactId(parentArtifactId);
            dtoJson.setGroupId(groupId);
            dtoJson.setVersion(version);
            writeFile(dtoJson, Constants.RESOURCE_EVENT_DTO_LOCATION);
        } catch (Exception e) {
            log.error("生成领域事件文件失败", e);
        }
    }


    /**
     * 领域事件生成
     */
    private List<BundleSettingDto.Setting> readDomainEvent(List<Class> classes) {
        // An empty or null input returns an empty list before any properties are loaded.
        List<BundleSettingDto.Setting> settings = new ArrayList<>();
        if (CollectionUtils.isEmpty(classes)) {
            return settings;
        }
        // Runs before the mapping, so it comes ahead of every replacePlaceHolder call in
        // parseDomainEvent. Settings keep the order of the input classes.
        PropertyUtil.getProperties(mavenProject, log);
        settings = classes.stream().map(clazz -> {
            DomainEvent domainEvent = (DomainEvent) clazz.getAnnotation(DomainEvent.class);
            return parseDomainEvent(clazz, domainEvent);
        }).collect(Collectors.toList());
        return settings;
    }


    /**
     * 单个领域事件解析
     */
    private BundleSettingDto.Setting parseDomainEvent(Class clazz, DomainEvent domainEvent) {
        // Only code and capabilityCode go through placeholder replacement; name, descr, topic and
        // tag are copied as written. For class com.x.OrderCreated the parameter is a JSON string
        // holding sendFlag, topic, tag and dtoCode "com.x.OrderCreated". A nested class gives a
        // dotted canonical name such as com.x.Events.Created.
        BundleSettingDto.Setting setting = new BundleSettingDto.Setting();
        setting.setViewVisible(BundleSettingDto.ViewVisible.YES.getValue());
        setting.setIsMultiChoice(BundleSettingDto.MultiChoice.YES.getValue());
        setting.setCode(PropertyUtil.replacePlaceHolder(domainEvent.code()));
        setting.setCapabilityCode(PropertyUtil.replacePlaceHolder(domainEvent.capabilityCode()));
        setting.setName(domainEvent.name());
        setting.setDescr(domainEvent.descr());
        setting.setEditType(BundleSettingDto.EditType.SELECT.getValue());
        setting.setValueType(BundleSettingDto.ValueType.DOMAIN_EVENT_EXT.getValue());
        log.info("替换前topic：" + domainEvent.topic() + "，替换前tag：" + domainEvent.tag());
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sendFlag", BundleSettingDto.SendFlag.YES.getValue());
        jsonObject.put("topic", domainEvent.topic());
        jsonObject.put("tag", domainEvent.tag());
        jsonObject.put("dtoCode", clazz.getCanonicalName());
        setting.setParameter(jsonObject.toJSONString());
        // The values are read back from the JSON object, which holds the raw annotation values, so
        // this prints the same topic and tag as the earlier log line.
        log.info("替换后topic：" + jsonObject.getString("topic") + "，替换后tag：" + jsonObject.getString("tag"));
        return setting;
    }
}
