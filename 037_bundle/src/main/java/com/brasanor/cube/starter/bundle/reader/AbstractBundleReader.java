/*
 * Base for readers that load every copy of one META-INF JSON resource seen by the context class
 * loader and fold the copies into a map keyed by bundle coordinates. read parses each copy and
 * fills in missing coordinates from a pom.xml. It then, optionally, drops bundles missing from the
 * static bundleLoadedSet, and creates or reuses the entry before handing the JSON to the
 * subclass's jsonConvert. Subclasses supply generate and implement process, which picks the
 * resource and returns artifactMap. Because bundleLoadedSet is shared by all readers, a filtering
 * read depends on that set having been filled earlier.
 */
package com.brasanor.cube.starter.bundle.reader;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brasanor.cube.starter.bundle.common.BundleDescConstants;
import com.brasanor.cube.starter.bundle.dto.BundleBaseDto;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.apache.maven.model.Model;
import org.apache.maven.model.io.xpp3.MavenXpp3Reader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StreamUtils;

/**
 * 读取 classpath 上所有同名的功能包描述文件（META-INF/bundle-*.json，一个 jar 或模块一份），
 * 按功能包（groupId_artifactId_version）合并到 artifactMap。
 */
public abstract class AbstractBundleReader<T extends BundleBaseDto> {

    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractBundleReader.class);

    /**
     * 已加载的功能包 artifactId（bundle-base.json 所在的包及 bundle.data.extra.loaded）
     */
    protected static Set<String> bundleLoadedSet = ConcurrentHashMap.newKeySet();

    /**
     * Each reader instance has its own map. A new instance starts empty, while calling process
     * again on the same instance keeps adding to earlier results.
     */
    protected Map<String, T> artifactMap = new HashMap<>(16);

    public abstract T generate();

    public abstract void jsonConvert(T t, JSONObject jsonObject);

    public abstract Map<String, T> process(Boolean weakDependLoadedFlag);

    /**
     * 读取 location 的每一份文件；weakDependLoadedFlag 为 true 时只取已加载的功能包的文件
     */
    public void read(Map<String, T> artifactMap, String location, boolean weakDependLoadedFlag) {
        try {
            // getResources returns one URL for each jar or output directory that contains the
            // path, so one location can give many files.
            for (URL url : java.util.Collections.list(Thread.currentThread().getContextClassLoader().getResources(location))) {
                JSONObject jsonObject;
                try (InputStream in = url.openStream()) {
                    jsonObject = JSON.parseObject(StreamUtils.copyToString(in, StandardCharsets.UTF_8));
                }
                // A null parse result is skipped.
                if (jsonObject == null) {
                    continue;
                }
                // Coordinates are completed before the loaded check and the key, both of which
                // read artifactId. fillCoordinates edits jsonObject in place.
                fillCoordinates(jsonObject, url, location);
                // The filter compares only the artifactId, so any groupId or version with a loaded
                // artifactId passes.
                if (weakDependLoadedFlag && !bundleLoadedSet.contains(jsonObject.getString(BundleDescConstants.ARTIFACT_ID))) {
                    LOGGER.info("功能包{}未加载，跳过{}", jsonObject.getString(BundleDescConstants.ARTIFACT_ID), url);
                    continue;
                }
                String key = BundleDescConstants.getBundleKey(jsonObject.getString(BundleDescConstants.GROUP_ID),
                        jsonObject.getString(BundleDescConstants.ARTIFACT_ID), jsonObject.getString(BundleDescConstants.VERSION));
                T t = artifactMap.get(key);
                // Coordinates are set only when the entry is created. Later files with the same
                // key reach the same object through jsonConvert.
                if (t == null) {
                    t = generate();
                    t.setGroupId(jsonObject.getString(BundleDescConstants.GROUP_ID));
                    t.setArtifactId(jsonObject.getString(BundleDescConstants.ARTIFACT_ID));
                    t.setVersion(jsonObject.getString(BundleDescConstants.VERSION));
                    artifactMap.put(key, t);
                }
                // Called for every file, so merging several files under one key relies on
                // jsonConvert adding to t rather than overwriting it.
                jsonConvert(t, jsonObject);
            }
        } catch (Exception e) {
            // Any failure, whether parsing, opening a stream or in fillCoordinates, ends the loop.
            // Files not yet reached for this location are not read, and entries already merged
            // stay in the map.
            LOGGER.warn("读取功能包描述文件{}异常：", location, e);
        }
    }

    /**
     * 文件未写坐标时（如 bundle-api.json），取其所在模块的 pom.xml（开发期 target/ 下）或 jar 内的 pom.xml
     */
    private static void fillCoordinates(JSONObject jsonObject, URL url, String location) throws Exception {
        // Runs only when artifactId or groupId is missing; a file that lacks only its version is
        // left as it is.
        if (jsonObject.getString(BundleDescConstants.ARTIFACT_ID) != null && jsonObject.getString(BundleDescConstants.GROUP_ID) != null) {
            return;
        }
        String path = url.toString();
        Model model = null;
        MavenXpp3Reader mavenReader = new MavenXpp3Reader();
        // Exploded build output. For example,
        // file:/work/order-api/target/classes/META-INF/bundle-api.json is cut after the slash that
        // starts the last /target/, giving file:/work/order-api/. pom.xml is then read from that
        // directory.
        if (path.startsWith("file:") && path.contains("/target/")) {
            String moduleDir = path.substring(0, path.lastIndexOf("/target/") + 1);
            try (Reader reader = new InputStreamReader(new URL(moduleDir + BundleDescConstants.POM_FILE_NAME).openStream(), StandardCharsets.UTF_8)) {
                model = mavenReader.read(reader);
            }
        } else if (path.contains(BundleDescConstants.JAR_FILE_POSTFIX + BundleDescConstants.DEV_TARGET_PATH_PREFIX)) {
            // Keeps the URL up to and including the first two characters of
            // DEV_TARGET_PATH_PREFIX, then opens it as a JarURLConnection to reach the jar itself.
            String jarRoot = path.substring(0, path.lastIndexOf(BundleDescConstants.DEV_TARGET_PATH_PREFIX) + 2);
            try (java.util.jar.JarFile jarFile = ((java.net.JarURLConnection) new URL(jarRoot).openConnection()).getJarFile()) {
                List<java.util.jar.JarEntry> poms = jarFile.stream().filter(entry -> entry.getName().startsWith("META-INF/maven/")
                        && entry.getName().endsWith("/" + BundleDescConstants.POM_FILE_NAME)).collect(Collectors.toList());
                // The jar must contain exactly one pom under META-INF/maven. With none or several,
                // model stays null and the coordinates remain missing.
                if (poms.size() == 1) {
                    try (Reader reader = new InputStreamReader(jarFile.getInputStream(poms.get(0)), StandardCharsets.UTF_8)) {
                        model = mavenReader.read(reader);
                    }
                }
            }
        }
        if (model == null) {
            LOGGER.warn("{}未写功能包坐标，也找不到其pom.xml：{}", location, url);
            return;
        }
        // putIfAbsent keeps a groupId or artifactId the file already has. A pom that inherits
        // groupId takes it from its parent; if the parent is null too, the call throws, and read's
        // catch handles it.
        jsonObject.putIfAbsent(BundleDescConstants.GROUP_ID, model.getGroupId() != null ? model.getGroupId() : model.getParent().getGroupId());
        jsonObject.putIfAbsent(BundleDescConstants.ARTIFACT_ID, model.getArtifactId());
        // version is taken from the pom only when the file has none, falling back to the parent's
        // version the same way groupId does.
        if (jsonObject.getString(BundleDescConstants.VERSION) == null) {
            jsonObject.put(BundleDescConstants.VERSION, model.getVersion() != null ? model.getVersion() : model.getParent().getVersion());
        }
    }

    /**
     * 把 jsonObject 中 key 数组的每个对象转成 clz 追加到 list；没有 key 时不追加
     */
    public static <T> void append(String key, JSONObject jsonObject, List<T> list, Class<T> clz) {
        // getJSONArray gives null when the key is absent, and then nothing is added.
        JSONArray jsonArray = jsonObject.getJSONArray(key);
        if (jsonArray == null) {
            return;
        }
        for (Object object : jsonArray) {
            // Elements that are not objects, such as strings or numbers, are skipped.
            if (object instanceof JSONObject) {
                list.add(convert((JSONObject) object, clz));
            }
        }
    }

    public static <T> T convert(JSONObject jsonObject, Class<T> clz) {
        return jsonObject.toJavaObject(clz);
    }

    /**
     * 去掉 artifactId 的模块后缀（-api、-biz 等，见 BundleDescConstants.*_AFTER_FIX），得到功能包名
     */
    public static String removeAfterFix(String artifactId) {
        if (artifactId == null) {
            return null;
        }
        // Suffixes are tried in this order, and only the first one that matches is removed. If
        // API_AFTER_FIX is api, then x-biz-api becomes x-biz, not x. A name with no known suffix
        // is returned unchanged.
        for (String afterFix : new String[] {BundleDescConstants.API_AFTER_FIX, BundleDescConstants.EO_AFTER_FIX, BundleDescConstants.BIZ_AFTER_FIX,
                BundleDescConstants.WEB_AFTER_FIX, BundleDescConstants.DAO_AFTER_FIX, BundleDescConstants.CONF_AFTER_FIX,
                BundleDescConstants.EXT_AFTER_FIX, BundleDescConstants.SERVICE_AFTER_FIX, BundleDescConstants.EVENT_AFTER_FIX}) {
            if (artifactId.endsWith("-" + afterFix)) {
                // The length minus the suffix minus one also drops the hyphen in front of the
                // suffix.
                return artifactId.substring(0, artifactId.length() - afterFix.length() - 1);
            }
        }
        return artifactId;
    }
}
