/*
 * Loads the bundle-definition properties once from the parent project's service module and uses
 * them to resolve placeholders that make up a whole value. getProperties has to run first, because
 * replacePlaceHolder returns its input unchanged while the shared cache is still null.
 */
package com.brasanor.cube.maven.plugin.scan.util;

import com.brasanor.cube.maven.plugin.scan.constant.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.List;
import java.util.Optional;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;
import org.apache.maven.plugin.logging.Log;
import org.apache.maven.project.MavenProject;

public class PropertyUtil {

    /**
     * Shared cache for the life of the class; once it is set, even to an empty set after a
     * failure, it is never reloaded, and the project passed in later calls is ignored.
     */
    private static Properties properties = null;

    /**
     * 从父工程的service模块中加载配置属性
     *
     * @param mavenProject maven Project对象
     * @param log          日志对象
     */
    public static Properties getProperties(MavenProject mavenProject, Log log) {

        // 已经加载过了就不再加载
        if (null != properties) {
            return properties;
        }

        List<String> modules = mavenProject.getParent().getModules();
        log.info("当前工程maven module列表：" + StringUtils.join(modules, ","));

        // 获取service模块名称
        Optional<String> serviceModule = modules.stream().filter(module -> module.endsWith("service")).findFirst();

        // The first module in declaration order whose name ends in service is used; if there is
        // none, an empty set is cached.
        if (!serviceModule.isPresent()) {
            properties = new Properties();
            log.warn("当前项目没有定义service模块，无法加载bundle-definition.yml文件");
            return properties;
        }

        String serviceModuleName = serviceModule.get();
        File basedir = mavenProject.getParent().getBasedir();
        // 配置文件的完整路径
        String attributeFilename = basedir.getAbsolutePath() + File.separator
                + serviceModuleName + File.separator
                + Constants.BUNDLE_DEFINITION_LOCATION;
        // The file read is <parent basedir>/<service module>/Constants.BUNDLE_DEFINITION_LOCATION,
        // loaded with Properties.load as key=value lines.
        FileInputStream inputStream = null;
        properties = new Properties();
        try {
            log.info("开始加载配置文件" + attributeFilename);
            inputStream = new FileInputStream(attributeFilename);
            properties.load(inputStream);

            Enumeration enumeration = properties.propertyNames();
            while (enumeration.hasMoreElements()) {
                log.info("配置属性key：" + enumeration.nextElement().toString());
            }
        } catch (IOException e) {
            // The build goes on, and whatever was loaded before the failure stays cached.
            log.warn("加载文件失败：" + Constants.BUNDLE_DEFINITION_LOCATION + ". " + e.getMessage());
            log.debug("加载文件失败：" + Constants.BUNDLE_DEFINITION_LOCATION, e);
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    log.warn("关闭文件失败" + attributeFilename);
                }
            }
        }
        return properties;
    }

    /**
     * 替换${...}占位符，返回新的值
     *
     * @param src 原始值
     */
    public static String replacePlaceHolder(String src) {

        if (null == properties) {
            return src;
        }

        String target = src;
        // ${}
        if (src.startsWith("${") && src.endsWith("}")) {
            String tmp = src.replaceFirst("\\$\\{", "");
            target = properties.getProperty(tmp.substring(0, tmp.lastIndexOf("}")), src);
        }

        return target;
    }
}
