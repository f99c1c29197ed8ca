/*
 * Extends Liquibase so that, besides the configured changelog, every db/changelog/sql directory on
 * the classpath adds generated change sets, one per .sql file. Each directory maps to a bundle key
 * taken from its jar name or from the folder before target. Dependencies read from the bundle
 * descriptions decide the order: bundles with the center prefix or no pending dependencies go
 * first, and the rest are released round by round. Appending a bundle removes its key from every
 * dependency list, the shared state that drives this ordering. A cycle is broken by taking the
 * alphabetically first waiting key.
 */
package com.brasanor.cube.starter.bundle.liquibase;

import com.brasanor.cube.starter.bundle.dto.response.BundleDescRespDto;
import com.brasanor.cube.starter.bundle.service.BundleDescService;
import com.brasanor.cube.starter.bundle.utils.MyMapUtils;
import com.google.common.collect.Maps;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Pattern;

import liquibase.Liquibase;
import liquibase.change.core.SQLFileChange;
import liquibase.changelog.ChangeLogParameters;
import liquibase.changelog.ChangeSet;
import liquibase.changelog.DatabaseChangeLog;
import liquibase.database.Database;
import liquibase.database.DatabaseConnection;
import liquibase.exception.LiquibaseException;
import liquibase.resource.ResourceAccessor;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BundleLiquibase extends Liquibase {

    protected final static Logger LOGGER = LoggerFactory.getLogger(BundleLiquibase.class);

    public static final char DIR_SEPERATOR_CHAR = '/';

    public static final String DIR_SEPERATOR = String.valueOf(DIR_SEPERATOR_CHAR);

    public static final String FILE_SEPERATOR = "-";

    public static final String LIQUIBASE_DIR = "db/changelog";

    /**
     * Resolves to db/changelog/sql; the classpath lookup and the jar entry filter both use it, and
     * getDirPreFix assumes it has exactly three segments.
     */
    public static final String SQL_DIR= LIQUIBASE_DIR+DIR_SEPERATOR+"sql";

    public static final String JAR_FILE_TAG = ".jar!/";

    public static final String BOOT_INF = "BOOT-INF";

    public static final String JAR_PATH_FILE_TAG ="!/"+BOOT_INF+DIR_SEPERATOR;

    /**
     * The same directory under BOOT-INF/classes, the layout of a Spring Boot executable jar; it is
     * longer than SQL_DIR by the 17 characters of BOOT-INF/classes/.
     */
    public static final String BOOT_INF_SQL_DIR = BOOT_INF+DIR_SEPERATOR+"classes"+DIR_SEPERATOR+SQL_DIR;

    /**
     * 匹配版本号<br>
     * 2.22.0<br>
     */
    public static Pattern VERSION_PATTERN =    Pattern.compile("[0-9]+(.[0-9]+)+");

    public BundleLiquibase(String changeLogFile, ResourceAccessor resourceAccessor, DatabaseConnection conn) throws LiquibaseException {
        super(changeLogFile, resourceAccessor, conn);
    }

    public BundleLiquibase(String changeLogFile, ResourceAccessor resourceAccessor, Database database) {
        super(changeLogFile, resourceAccessor, database);
    }

    public BundleLiquibase(DatabaseChangeLog changeLog, ResourceAccessor resourceAccessor, Database database) {
        super(changeLog, resourceAccessor, database);
    }

    @Override
    public DatabaseChangeLog getDatabaseChangeLog() throws LiquibaseException {

        LOGGER.info("收集DatabaseChangeLog");
        // 所有的依赖关系 bundle-key : [ bundle-key1,bundle-key2]
        Map<String, List<String>> dependenceMap = collectBundleDependenceChain();
        LOGGER.info("依赖链：{}",dependenceMap);
        // The base changelog is loaded first, and generated change sets are added after its own,
        // so they run after it.
        DatabaseChangeLog databaseChangeLog = super.getDatabaseChangeLog();
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            // getResources returns one URL per classpath root holding that directory, so each jar
            // or output folder is a separate candidate.
            Enumeration<URL> sqlDir= classLoader.getResources(SQL_DIR);
            LOGGER.info("是否有文件：{}",sqlDir.hasMoreElements());
            // 所有待处理的 bundle-key : directory
            Map<String, URL> waitMap = Maps.newHashMap();
            // Keyed by URL path, which sorts the first pass by path and collapses duplicate paths.
            TreeMap<String, URL> sqlDirMap= new TreeMap<>();
            while(sqlDir.hasMoreElements()){
                URL url=sqlDir.nextElement();
                sqlDirMap.put(url.getPath(),url);
            }

            sqlDirMap.forEach((key,dirUrl)->{
                LOGGER.info("当前目录：{}",dirUrl.getPath());

                // For a file path with no target segment the key is empty.
                String bundleKey = resolveBundleKey(dirUrl);
                // Appending here already strips this key from the lists of bundles sorted earlier
                // that now wait on it; the filter below then drops keys that never entered
                // waitMap.
                if (bundleKey.startsWith("yundt-cube-center") || CollectionUtils.isEmpty(dependenceMap.get(bundleKey)) ) {
                    // 中心 bundle 或没有依赖，直接执行
                    appendScript2ChangeLog(databaseChangeLog, dirUrl, dependenceMap, bundleKey);
                } else {
                    // 有依赖
                    waitMap.put(bundleKey, dirUrl);
                }
            });

            // 移除 dependenceMap 值中 不在 waitMap key 中的值
            filterDependedNotInWaitMap(dependenceMap, waitMap);

            processWaitingMap(dependenceMap, waitMap, databaseChangeLog);

            // Only SQLFileChange entries are logged with their path; other change types in the
            // base changelog are skipped.
            databaseChangeLog.getChangeSets().stream().forEach(changeSet -> {
                LOGGER.info("changeSet集合:{}",changeSet.getFilePath());
                changeSet.getChanges().stream().forEach(change -> {
                    if (change instanceof SQLFileChange) {
                        SQLFileChange sqlFileChange= (SQLFileChange) change;
                        LOGGER.info("- - change集合:{}",sqlFileChange.getPath());
                    }
                });
            });
        } catch (IOException e) {
            LOGGER.warn("读取liquibase脚本资源异常：",e);
        }

        return databaseChangeLog;
    }

    // 移除 dependenceMap 值中 不在 waitMap key 中的值
    public static void filterDependedNotInWaitMap(Map<String, List<String>> dependenceMap, Map<String, URL> waitMap) {
        // Lists are changed in place, so they must be mutable; the index advances only when an
        // entry is kept. Example: with waitMap keys {b}, the list [a, b, c] becomes [b].
        dependenceMap.values().forEach(list -> {
            int i = 0;
            while( i < list.size()) {
                String depended = list.get(i);
                if (waitMap.containsKey(depended))
                    i++;
                else
                    list.remove(i);
            }
        });
    }

    /**
     * Each call is one round over the waiting bundles, recursing with those still blocked. The map
     * shrinks every round, because a round either appends at least one bundle or breaks a cycle,
     * so the recursion ends.
     */
    private void processWaitingMap(Map<String, List<String>> dependenceMap, Map<String, URL> waitMap, DatabaseChangeLog databaseChangeLog) {
        if (waitMap.isEmpty())
            return;
        LOGGER.info("等待集：{}",waitMap);
        Map<String, URL> newWaitMap = Maps.newHashMap();
        // Appending inside this loop clears that key from other lists at once, so a bundle visited
        // later in the same round can be released by one visited earlier; HashMap iteration order
        // decides whether that happens this round or the next.
        waitMap.forEach((bundleKey, url) -> {

            if (CollectionUtils.isEmpty(dependenceMap.get(bundleKey))) {
                // 没有依赖或者依赖已经执行完成，直接执行
                appendScript2ChangeLog(databaseChangeLog, url, dependenceMap, bundleKey);
            } else if(waitMap.containsKey(bundleKey)){
                if (bundleKey.startsWith("yundt-cube-center")) {
                    // 中心 bundle 不等待依赖，直接执行
                    appendScript2ChangeLog(databaseChangeLog, url, dependenceMap, bundleKey);
                } else {
                    newWaitMap.put(bundleKey, url);
                }
            }

        });
        // No bundle was released this round. Example: a waits on b and b waits on a, so both land
        // in newWaitMap. Then a is appended and removed, which clears a from b's list, and b goes
        // in the next round.
        if (!newWaitMap.isEmpty() && newWaitMap.size() == waitMap.size()) {
            // 循环依赖：按名称顺序先执行一个，打破等待
            String firstKey = new TreeMap<>(newWaitMap).firstKey();
            LOGGER.warn("循环依赖，先执行：{}", firstKey);
            appendScript2ChangeLog(databaseChangeLog, newWaitMap.remove(firstKey), dependenceMap, firstKey);
        }
        this.processWaitingMap(dependenceMap, newWaitMap,databaseChangeLog);

    }

    public static JarFile getJar(URL url) throws IOException {
        // Keeps the URL text through the last "!/", so jar:file:/app/x.jar!/db/changelog/sql
        // becomes jar:file:/app/x.jar!/, the root of that jar.
        String jarPath = url.toString().substring(0, url.toString().lastIndexOf("!/") + 2);
        LOGGER.info("JAR路径：{}",jarPath);
        URL jarURL = new URL(jarPath);
        JarURLConnection jarCon = (JarURLConnection) jarURL.openConnection();
        JarFile jarFile = jarCon.getJarFile();
        return jarFile;
    }

    private void appendScript2ChangeLog(DatabaseChangeLog databaseChangeLog, URL url, Map<String, List<String>> dependenceMap, String bundleKey) {
        try {
            String path= url.getPath();
            if(path.indexOf(JAR_FILE_TAG)!=-1){
                JarFile jarFile = getJar(url);
                Enumeration<JarEntry> enumeration=jarFile.entries();
                // Sorting entry names makes scripts append in lexical path order, e.g.
                // db/changelog/sql/v1/a.sql before v1/b.sql and both before v2. Every entry of the
                // jar is scanned, not only those below the given URL.
                TreeMap<String,JarEntry> treeMap= new TreeMap<>();
                while (enumeration.hasMoreElements()){
                    JarEntry jarEntry=enumeration.nextElement();
                    treeMap.put(jarEntry.getName(),jarEntry);
                }
                treeMap.forEach((key,entry)->{
                    if(entry.getName().startsWith(SQL_DIR)){
                            if(entry.isDirectory()){
                                LOGGER.info("jar包内目录：{}",entry.getName());
                            }else {
                            LOGGER.info("直接路径下：{}",entry.getName());
                            appendChangeLog(databaseChangeLog,getDirPreFix(entry.getName()),getChangeLogParameters(),entry.getName().replace(SQL_DIR,""));
                        }
                    }else if(entry.getName().startsWith(BOOT_INF_SQL_DIR)){
                        if(entry.isDirectory()){
                            LOGGER.info("jar包内目录：{}",entry.getName());

                        }else {
                            LOGGER.info("BOOT-INF/classes/路径下：{}",entry.getName());
                            // Cutting the leading BOOT-INF/classes/ gives a name starting at
                            // db/changelog/sql, so getDirPreFix skips its usual three segments.
                            appendChangeLog(databaseChangeLog,getDirPreFix(entry.getName().substring(BOOT_INF_SQL_DIR.length() - SQL_DIR.length())),getChangeLogParameters(),entry.getName().replace(BOOT_INF_SQL_DIR,""));
                        }
                    }
                });
            }else{
                File dir = new File(url.toURI());
                if (dir.exists() && dir.isDirectory()) {
                    recurseSysFile(databaseChangeLog, bundleKey, dir);
                }
            }
            // Remove 所有值中包含 bundlekey的元素
            dependenceMap.values().forEach(list -> list.remove(bundleKey));
        } catch (Exception e) {
            LOGGER.warn("读取URL异常2：", e);
            // Releasing the key on failure too keeps bundles that wait on this one from staying
            // blocked when its scripts cannot be read.
            dependenceMap.values().forEach(list -> list.remove(bundleKey));
        }
    }

    /**
     * sql脚本相对路径前缀
     */
    private static String getDirPreFix(String jarName) {
        // Drops the first three segments (db, changelog, sql) and the file name, then joins the
        // rest with "-". Example: db/changelog/sql/v1/init/a.sql gives v1-init, and a file
        // directly in sql gives "".
        String[] dirPaths=jarName.replace("\\", DIR_SEPERATOR).split(DIR_SEPERATOR);
        StringBuilder dirPrefix= new StringBuilder();
        for(int i=3;i<dirPaths.length-1;i++){
            dirPrefix.append(dirPaths[i]).append(FILE_SEPERATOR);
        }
        LOGGER.info("sql脚本相对路径前缀：{}",dirPrefix);
        if(dirPrefix.length()==0){
            return "";
        }
        return dirPrefix.deleteCharAt(dirPrefix.length()-1).toString();
    }

    private void recurseSysFile(DatabaseChangeLog databaseChangeLog, String bundleKey, File dir) {
        // listFiles gives no order guarantee, unlike the sorted jar branch, so script order within
        // a folder follows the file system.
        for (File file : dir.listFiles()) {

            if (file.isDirectory()) {
                LOGGER.info("目录：{}",file.getPath());
                recurseSysFile(databaseChangeLog, bundleKey, file);
            } else {
                LOGGER.info("当前sql文件：{}",file.getName());
                // Splitting on db/changelog/sql/ leaves the subfolder path in item 1. Example:
                // a.sql in .../db/changelog/sql/v1/init gives id v1-init and file v1/init/a.sql. A
                // file directly in the sql folder yields one item and is not added.
                String[] dirPathItems=dir.getPath().replace("\\", DIR_SEPERATOR).split(SQL_DIR+DIR_SEPERATOR);
                if(dirPathItems!=null && dirPathItems.length>=2){
                    appendChangeLog(databaseChangeLog,dirPathItems[1].replace(DIR_SEPERATOR,FILE_SEPERATOR),getChangeLogParameters(),dirPathItems[1]+DIR_SEPERATOR+file.getName());
                }
            }
        }
    }

    private String resolveBundleKey(URL url) {
        String[] urlPathItems = url.getPath().split(DIR_SEPERATOR);
        String bundleKey = "";
        // Outside a jar, the key is the folder just before target, as in
        // .../order/target/classes/...; with no target segment it stays empty.
        if (url.getPath().indexOf(JAR_FILE_TAG) == -1) {
            for (int i=0;i<urlPathItems.length;i++) {
                if ("target".equals(urlPathItems[i])) {
                    bundleKey = BundleDescService.removeAfterFix(urlPathItems[i - 1]);
                    break;
                }
            }
        } else {
            // 读取jar包
            bundleKey = collecteBundleKey(url.getPath());
        }
        return bundleKey;
    }

    private static String collecteBundleKey(String path) {
        String bundleKey="";
        int lastIndex = path.lastIndexOf(JAR_FILE_TAG);
        if(lastIndex!=-1){
            LinkedList<Character> characters= new LinkedList<>();
            StringBuilder sb= new StringBuilder();
            char[] chs=path.toCharArray();
            // Walks back from ".jar!/" to the previous "/", collecting the jar file name without
            // .jar.
            for (int i=lastIndex-1;i>0;i--){
                if(chs[i]=='/'){
                    break;
                }
                characters.addFirst(chs[i]);
            }
            for(char ch : characters){
                sb.append(ch);
            }
            bundleKey=sb.toString();
            StringBuilder finalBundleKey= new StringBuilder();
            // Keeps segments up to the first that matches VERSION_PATTERN. Example:
            // order-api-2.22.0-SNAPSHOT stops at 2.22.0 and gives order-api before removeAfterFix.
            for(String item: bundleKey.split(FILE_SEPERATOR)){
                if(VERSION_PATTERN.matcher(item).matches()){
                    break;
                }else{
                    finalBundleKey.append(item).append(FILE_SEPERATOR);
                }
            }


            bundleKey=BundleDescService.removeAfterFix(finalBundleKey.deleteCharAt(finalBundleKey.length()-1).toString());
        }
        return bundleKey;
    }

    private Map<String, List<String>> collectBundleDependenceChain() {

        // Filled by BundleDescService.convertBases. Each entry with a base and dependencies adds
        // source-key to dependency-key pairs, skipping a bundle that names itself.
        Map<String, BundleDescRespDto> artifactMap = Maps.newHashMap();
        BundleDescService.convertBases(artifactMap);
        Map<String, List<String>> dependenceMap = Maps.newHashMap();
        artifactMap.forEach((key,value)->{
            if (value.getBase()!=null&& CollectionUtils.isNotEmpty(value.getBase().getDependencies())) {
                String sourceBundleKey = BundleDescService.removeAfterFix(value.getArtifactId());
                value.getBase().getDependencies().forEach(bundleBaseDto -> {
                    String targetBundleKey = BundleDescService.removeAfterFix(bundleBaseDto.getArtifactId());
                    if (!targetBundleKey.equals(sourceBundleKey)) {
                        MyMapUtils.appendUnique2ListMap(sourceBundleKey, dependenceMap, targetBundleKey);
                    }
                });
            }
        });
        return dependenceMap;
    }

    private void appendChangeLog(DatabaseChangeLog databaseChangeLog, String id, ChangeLogParameters changeLogParameters, String fileName) {
        if (!fileName.endsWith(".sql")) {
            return;
        }
        if(fileName.startsWith(DIR_SEPERATOR)){
            fileName=fileName.substring(1);
        }
        DatabaseChangeLog curDatabaseChangeLog = new DatabaseChangeLog();
        curDatabaseChangeLog.setRootChangeLog(databaseChangeLog);
        // Each id prefix gets its own virtual changelog path, e.g.
        // db/changelog/db.changelog-v1-init.yaml. Liquibase tracks a change set by id, author and
        // file path, so this path is part of what is recorded as already run.
        curDatabaseChangeLog.setPhysicalFilePath(String.format("%s%sdb.changelog-%s.yaml", LIQUIBASE_DIR,DIR_SEPERATOR, id));
        curDatabaseChangeLog.setContexts(databaseChangeLog.getContexts());
        curDatabaseChangeLog.setChangeLogParameters(changeLogParameters);
        // Example: id v1-init and file v1/init/a.sql give change set id v1-init-v1/init/a, with
        // author bundle-insert and neither always-run nor run-on-change set. Renaming a script or
        // its folder therefore yields a new change set.
        ChangeSet changeSet = new ChangeSet(String.format("%s-%s", id, fileName.replace(".sql", "")), "bundle-insert", false, false, curDatabaseChangeLog.getPhysicalFilePath(), null, null, curDatabaseChangeLog);
        changeSet.setChangeLogParameters(changeLogParameters);
        changeSet.addChange(createSQLFileChange("mysql", "utf-8", String.format("sql%s%s", DIR_SEPERATOR, fileName), true));
        databaseChangeLog.addChangeSet(changeSet);
    }


    public SQLFileChange createSQLFileChange(String dbms, String encoding, String path, Boolean relativeToChangelogFile) {
        SQLFileChange sqlFileChange = new SQLFileChange();
        sqlFileChange.setEncoding(encoding);
        sqlFileChange.setDbms(dbms);
        sqlFileChange.setPath(path);
        sqlFileChange.setRelativeToChangelogFile(relativeToChangelogFile);
        // The script is read through the resource accessor that was passed to this instance's
        // constructor.
        sqlFileChange.setResourceAccessor(getResourceAccessor());
        return sqlFileChange;
    }

}
