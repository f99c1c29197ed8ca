/*
 * Finds a centre name by scanning Maven resource locations for a YAML file whose top-level key
 * containing brasanor.cube.swagger has a title. getCenterName passes each file directly inside a
 * resource directory, or a resource that is itself a file, to proccessYmlFile and stops at the
 * first non-blank result. proccessYmlFile reads every YAML document in the file and returns the
 * first title found, with each "API" removed.
 */
package com.brasanor.cube.maven.plugin.scan.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.maven.model.Resource;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/**
 * 从资源文件中获取中心名称
 */
public final class CenterNameUtil {

    public static String getCenterName(List<Resource> resources) {
        String centerName = null;

        // 遍历每个resource目录，查找配置了中心名称的文件
        for (Resource r : resources) {

            File f = new File(r.getDirectory());
            if (f.exists() && f.isDirectory()) {
                // 目录
                File[] files = f.listFiles();
                if (files != null && files.length > 0) {
                    for (File childFile : files) {
                        // Subdirectories are skipped, so only files directly inside the resource
                        // directory are searched.
                        if (childFile != null && (!childFile.exists() || !childFile.isDirectory())) {
                            centerName = proccessYmlFile(childFile);
                            if (StringUtils.isNotBlank(centerName)) {
                                break;
                            }
                        }

                    }
                }
            } else if (f.exists() && !f.isDirectory()) {
                // 文件
                centerName = proccessYmlFile(f);

            }
            // The first resource that yields a non-blank name wins and later ones are not read;
            // null comes back when none does.
            if (StringUtils.isNotBlank(centerName)) {
                break;
            }
        }

        return centerName;
    }

    /**
     * 从yml文件的dtyunxi.cube.swagger配置中读取title，去掉"API"后作为中心名称
     */
    public static String proccessYmlFile(File file) {
        String centerName = null;

        try {
            // Every file in the resource directory is parsed as YAML, whatever its extension. A
            // parse error ends the reading of this file, which is then skipped.
            InputStream in = new FileInputStream(file);
            Yaml yaml = new Yaml();
            // yml可以包含多段文档，逐段查找
            for (Object o : yaml.loadAll(in)) {

                // Starts empty so that a document fastjson cannot turn into an object, such as a
                // top-level list, is passed over by the loop below.
                Map<String, Object> o1 = new HashMap<String,Object>();
                try {
                    o1 = JSONObject.parseObject(JSON.toJSONString(o));
                } catch (RuntimeException e) {
                }
                for (String k : o1.keySet()) {
                    // Matches any top-level key containing brasanor.cube.swagger, such as a
                    // flattened "brasanor.cube.swagger" key, whose value has a title.
                    if (k.contains("brasanor.cube.swagger") && o1.get(k) instanceof JSONObject && JSONObject.parseObject(o1.get(k).toString()).get("title") != null) {
                        centerName = JSONObject.parseObject(o1.get(k).toString()).get("title").toString();

                        break;
                    }
                }

                if (StringUtils.isNotBlank(centerName)) {
                    // replaceAll removes every occurrence, so the title "Order API" gives "Order "
                    // with its trailing space kept.
                    centerName = centerName.replaceAll("API", "");
                    return centerName;
                }
            }


        } catch (FileNotFoundException e) {
            // A file that cannot be opened is printed to stderr, and a YAML error is swallowed;
            // either way the file counts as having no name.
            e.printStackTrace();
        } catch (YAMLException e) {
        }

        return centerName;
    }

}
