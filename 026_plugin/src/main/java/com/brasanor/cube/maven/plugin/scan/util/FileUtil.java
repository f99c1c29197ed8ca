/*
 * Serialises an object to JSON with JacksonUtil and writes it as UTF-8 to a path under an output
 * directory, creating the parent directories first.
 */
package com.brasanor.cube.maven.plugin.scan.util;

import com.brasanor.util.JacksonUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.FileCopyUtils;

public class FileUtil {

    private final static Logger log = LoggerFactory.getLogger(FileUtil.class);


    public static void writeFile(Object obj, String outputDirectory, String filepath) {
        File file = new File(outputDirectory + File.separator + filepath);
        File parentFile = file.getParentFile();
        // If the parent is missing and cannot be created, nothing is written or logged; an
        // existing file is overwritten.
        if (parentFile.exists() || parentFile.mkdirs()) {
            try {
                FileCopyUtils.copy(Objects.requireNonNull(JacksonUtil.toJson(obj)).getBytes(StandardCharsets.UTF_8), file);
            } catch (IOException e) {
                throw new RuntimeException("生成" + filepath + "文件异常", e);
            }
            log.info("生成" + filepath + "文件成功");
        }
    }
}
