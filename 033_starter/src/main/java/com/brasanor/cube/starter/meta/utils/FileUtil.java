/*
 * Reads the resource at a URL into one string, decoding it with the platform default charset.
 */
package com.brasanor.cube.starter.meta.utils;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.Charset;

import org.apache.commons.io.IOUtils;
import org.springframework.core.io.UrlResource;

public class FileUtil {

    public static String load2Json(URL url) throws IOException {
        UrlResource resource = new UrlResource(url);
        StringBuilder json = new StringBuilder();
        // Lines are appended with no separator, so the returned text has no line breaks.
        IOUtils.readLines(resource.getInputStream(), Charset.defaultCharset()).forEach(json::append);
        return json.toString();
    }
}
