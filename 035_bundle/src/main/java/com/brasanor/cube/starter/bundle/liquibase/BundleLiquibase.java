/*
 * Extends Liquibase so that, besides the master changelog, each SQL script under db/changelog/sql
 * on the classpath becomes its own changeset. Scripts are appended in an order that follows bundle
 * dependencies. getDatabaseChangeLog maps each bundle key to the keys it depends on, then resolves
 * a key for each classpath sql directory from its module directory or jar name. Directories with
 * no pending dependencies are appended at once and the rest wait. Appending a bundle removes its
 * key from every dependency list, which frees dependents in later rounds of processWaitingMap.
 */
package com.brasanor.cube.starter.bundle.liquibase;

import com.brasanor.cube.starter.bundle.dto.response.BundleBaseSettingRespDto;
import com.brasanor.cube.starter.bundle.reader.AbstractBundleReader;
import com.brasanor.cube.starter.bundle.reader.LiquibaseBaseReader;
import com.brasanor.cube.starter.bundle.utils.MyMapUtils;
import com.google.common.collect.Maps;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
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

    protected static final Logger LOGGER = LoggerFactory.getLogger(BundleLiquibase.class);

    public static final char DIR_SEPERATOR_CHAR = '/';

    public static final String DIR_SEPERATOR = String.valueOf(DIR_SEPERATOR_CHAR);

    public static final String FILE_SEPERATOR = "-";

    public static final String LIQUIBASE_DIR = "db/changelog";

    public static final String SQL_DIR = "db/changelog/sql";

    public static final String JAR_FILE_TAG = ".jar!/";
    public static final String BOOT_INF = "BOOT-INF";

    public static final String JAR_PATH_FILE_TAG = "!" + DIR_SEPERATOR + BOOT_INF + DIR_SEPERATOR;
    /**
     * Location of the scripts when they are packaged as application classes inside an executable
     * jar rather than at the jar root.
     */
    public static final String BOOT_INF_SQL_DIR = BOOT_INF + "/classes/db/changelog/sql";

    /**
     * Finds where the version starts in a jar name split on hyphens. It matches items such as
     * 1.2.0; because the dot is unescaped, any single character may separate the digit groups.
     */
    public static Pattern VERSION_PATTERN = Pattern.compile("[0-9]+(.[0-9]+)+");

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
        // Built before the master changelog is parsed; its lists are changed in place below as
        // bundles are appended.
        Map<String, List<String>> dependenceMap = collectBundleDependenceChain();

        LOGGER.info("依赖链：{}", dependenceMap);

        DatabaseChangeLog databaseChangeLog = super.getDatabaseChangeLog();

        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            Enumeration<URL> sqlDir = classLoader.getResources(SQL_DIR);
            LOGGER.info("是否有文件：{}", sqlDir.hasMoreElements());
            Map<String, URL> waitMap = Maps.newHashMap();

            // Sorted by URL path so that the classpath order of the sql directories does not
            // decide the append order of bundles without dependencies.
            TreeMap<String, URL> sqlDirMap = new TreeMap<>();
            while (sqlDir.hasMoreElements()) {
                URL url = sqlDir.nextElement();
                sqlDirMap.put(url.getPath(), url);
            }

            sqlDirMap.forEach((key, dirUrl) -> {
                LOGGER.info("当前目录：{}", dirUrl.getPath());
                String bundleKey = resolveBundleKey(dirUrl);

                // Bundles whose key starts with the center prefix, and bundles with no recorded
                // dependencies, go in straight away. An empty key from an unresolvable directory
                // also has no dependencies, so it is appended here too.
                if (bundleKey.startsWith("yundt-cube-center") || CollectionUtils.isEmpty(dependenceMap.get(bundleKey))) {
                    appendScript2ChangeLog(databaseChangeLog, dirUrl, dependenceMap, bundleKey);
                } else {
                    waitMap.put(bundleKey, dirUrl);
                }
            });

            // Drops dependencies that are not waiting, for example a bundle with no sql directory
            // on the classpath, so they cannot hold a dependent back. Example: if a depends on [b,
            // c], b is waiting and c has no directory, a's list becomes [b].
            filterDependedNotInWaitMap(dependenceMap, waitMap);

            processWaitingMap(dependenceMap, waitMap, databaseChangeLog);

            databaseChangeLog.getChangeSets().stream().forEach(changeSet -> {
                LOGGER.info("changeSet集合:{}", changeSet.getFilePath());
                changeSet.getChanges().stream().forEach(change -> {
                    // Only SQL file changes have a path to log; other change types are passed over.
                    if (change instanceof SQLFileChange) {
                        SQLFileChange sqlFileChange = (SQLFileChange) change;
                        LOGGER.info("- - change集合:{}", sqlFileChange.getPath());
                    }
                });
            });
        } catch (IOException e) {
            // A failure to enumerate the classpath is only logged. The master changelog, plus any
            // changesets already appended, is still returned.
            LOGGER.warn("读取liquibase脚本资源异常：", e);
        }

        return databaseChangeLog;

    }

    /**
     * Walks each list with a manual index so that a removal does not skip the element shifting
     * into slot i; i advances only when the entry is kept.
     */
    public static void filterDependedNotInWaitMap(Map<String, List<String>> dependenceMap, Map<String, URL> waitMap) {
        dependenceMap.values().forEach(list -> {
            for (int i = 0; i < list.size(); ) {
                String depended = list.get(i);
                if (waitMap.containsKey(depended)) {
                    i++;
                } else {
                    list.remove(i);
                }
            }
        });
    }

    /**
     * Each call is one round over the bundles still waiting. appendScript2ChangeLog removes an
     * appended key from every list during the same iteration, so a bundle may be freed within the
     * round, depending on HashMap order; otherwise it moves to newWaitMap. Example: waiting
     * {a:[b], b:[]} appends b, then a in this round or the next.
     */
    private void processWaitingMap(Map<String, List<String>> dependenceMap, Map<String, URL> waitMap, DatabaseChangeLog databaseChangeLog) {
        if (waitMap.isEmpty()) {
            return;
        }

        LOGGER.info("等待集：{}", waitMap);
        Map<String, URL> newWaitMap = Maps.newHashMap();
        waitMap.forEach((bundleKey, url) -> {
            if (CollectionUtils.isEmpty(dependenceMap.get(bundleKey))) {
                appendScript2ChangeLog(databaseChangeLog, url, dependenceMap, bundleKey);
            } else if (waitMap.containsKey(bundleKey)) {
                if (bundleKey.startsWith("yundt-cube-center")) {
                    appendScript2ChangeLog(databaseChangeLog, url, dependenceMap, bundleKey);
                } else {
                    newWaitMap.put(bundleKey, url);
                }
            }
        });

        // Recursion ends when a round leaves nothing waiting; a round that makes no progress
        // appends the remaining bundles in key order instead.
        if (newWaitMap.size() == waitMap.size()) {
            LOGGER.warn("依赖无法满足，按顺序追加：{}", newWaitMap);
            new TreeMap<>(newWaitMap).forEach((bundleKey, url) -> appendScript2ChangeLog(databaseChangeLog, url, dependenceMap, bundleKey));
            return;
        }
        processWaitingMap(dependenceMap, newWaitMap, databaseChangeLog);
    }

    /**
     * Keeps the URL up to and including its last !/ and opens that as a JarURLConnection to get
     * the archive. For example, jar:file:/app/x.jar!/db/changelog/sql becomes
     * jar:file:/app/x.jar!/.
     */
    public static JarFile getJar(URL url) throws IOException {
        String jarPath = url.toString().substring(0, url.toString().lastIndexOf("!/") + 2);
        LOGGER.info("JAR路径：{}", jarPath);
        URL jarURL = new URL(jarPath);
        JarURLConnection jarCon = (JarURLConnection) jarURL.openConnection();
        JarFile jarFile = jarCon.getJarFile();
        return jarFile;
    }

    /**
     * Appends every script of one sql directory. Then, whether that succeeded or failed, it
     * removes bundleKey from all dependency lists so that bundles waiting on it are no longer held
     * back.
     */
    private void appendScript2ChangeLog(DatabaseChangeLog databaseChangeLog, URL url, Map<String, List<String>> dependenceMap, String bundleKey) {
        try {
            String path = url.getPath();
            if (path.indexOf(JAR_FILE_TAG) != -1) {
                JarFile jarFile = getJar(url);
                Enumeration<JarEntry> enumeration = jarFile.entries();
                // Jar entries come in archive order; the TreeMap puts them in name order, so
                // scripts are appended in path order.
                TreeMap<String, JarEntry> treeMap = new TreeMap<>();

                while (enumeration.hasMoreElements()) {
                    JarEntry jarEntry = enumeration.nextElement();
                    treeMap.put(jarEntry.getName(), jarEntry);
                }

                treeMap.forEach((key, entry) -> {
                    // The whole archive is scanned, so only entries under the sql directory at the
                    // jar root or under BOOT-INF/classes count, and directory entries are only
                    // logged.
                    if (entry.getName().startsWith(SQL_DIR)) {
                        if (entry.isDirectory()) {
                            LOGGER.info("jar包内目录：{}", entry.getName());
                        } else {
                            LOGGER.info("直接路径下：{}", entry.getName());
                            // The file name passed on is the entry path relative to the sql
                            // directory. For example, db/changelog/sql/v1/a.sql gives /v1/a.sql,
                            // and appendChangeLog strips the leading slash.
                            appendChangeLog(databaseChangeLog, getDirPreFix(entry.getName()), getChangeLogParameters(),
                                    entry.getName().replace(SQL_DIR, ""));
                        }
                    } else if (entry.getName().startsWith(BOOT_INF_SQL_DIR)) {
                        if (entry.isDirectory()) {
                            LOGGER.info("jar包内目录：{}", entry.getName());
                        } else {
                            LOGGER.info("BOOT-INF/classes/路径下：{}", entry.getName());
                            appendChangeLog(databaseChangeLog, getDirPreFix(entry.getName()), getChangeLogParameters(),
                                    entry.getName().replace(BOOT_INF_SQL_DIR, ""));
                        }

                    }
                });
            } else {
                File dir = new File(url.toURI());
                if (dir.exists() && dir.isDirectory()) {
                    recurseSysFile(databaseChangeLog, bundleKey, dir);
                }
            }
            dependenceMap.values().forEach(list -> list.remove(bundleKey));
        } catch (Exception e) {
            LOGGER.warn("读取URL异常2：", e);
            dependenceMap.values().forEach(list -> list.remove(bundleKey));
        }
    }

    /**
     * Joins the path segments from the fourth one up to the folder holding the file with hyphens,
     * forming the changeset id prefix. Example: db/changelog/sql/v1/core/a.sql splits into db,
     * changelog, sql, v1, core, a.sql and gives v1-core. A file directly under sql gives an empty
     * prefix.
     */
    private static String getDirPreFix(String jarName) {
        String[] dirPaths = jarName.replace("\\", DIR_SEPERATOR).split(DIR_SEPERATOR);
        StringBuilder dirPrefix = new StringBuilder();
        for (int i = 3; i < dirPaths.length - 1; i++) {
            dirPrefix.append(dirPaths[i]).append(FILE_SEPERATOR);
        }

        LOGGER.info("sql脚本相对路径前缀：{}", dirPrefix);

        if (dirPrefix.length() == 0) {
            return "";
        }

        return dirPrefix.deleteCharAt(dirPrefix.length() - 1).toString();
    }

    private void recurseSysFile(DatabaseChangeLog databaseChangeLog, String bundleKey, File dir) {
        // Sorted by path, as the entries of a jar are, so that scripts run in path order here too.
        for (File file : new TreeSet<>(Arrays.asList(dir.listFiles()))) {
            if (file.isDirectory()) {
                LOGGER.info("目录：{}", file.getPath());
                recurseSysFile(databaseChangeLog, bundleKey, file);
            } else {
                LOGGER.info("当前sql文件：{}", file.getName());
                // Splitting the directory path on db/changelog/sql/ yields the part below the sql
                // directory. For example, .../db/changelog/sql/v1/core gives v1/core, used as id
                // prefix v1-core and, with the file name, as the script path. A file lying
                // directly in the sql directory yields a single item and is not appended.
                String[] dirPathItems = dir.getPath().replace("\\", DIR_SEPERATOR).split(SQL_DIR + DIR_SEPERATOR);
                if (dirPathItems != null && dirPathItems.length >= 2) {
                    appendChangeLog(databaseChangeLog, dirPathItems[1].replace(DIR_SEPERATOR, FILE_SEPERATOR),
                            getChangeLogParameters(), dirPathItems[1] + DIR_SEPERATOR + file.getName());
                }
            }
        }
    }

    /**
     * For a build directory, the key comes from the path segment just before target, passed
     * through AbstractBundleReader.removeAfterFix. For example, /ws/order-biz/target/classes/...
     * uses order-biz. Without a target segment the key stays empty. Jar URLs go to
     * collecteBundleKey.
     */
    private String resolveBundleKey(URL url) {
        String[] urlPathItems = url.getPath().split(DIR_SEPERATOR);
        String bundleKey = "";
        if (url.getPath().indexOf(JAR_FILE_TAG) == -1) {
            for (int i = 0; i < urlPathItems.length; i++) {
                if ("target".equals(urlPathItems[i])) {
                    bundleKey = AbstractBundleReader.removeAfterFix(urlPathItems[i - 1]);
                    break;
                }
            }
        } else {
            bundleKey = collecteBundleKey(url.getPath());
        }
        return bundleKey;
    }

    /**
     * Takes the jar file name between the preceding slash and the last .jar!/, splits it on
     * hyphens and keeps the items before the first version-like one. Example:
     * .../order-center-biz-1.2.0.jar!/db/changelog/sql gives order-center-biz-1.2.0, then
     * order-center-biz, which removeAfterFix then processes.
     */
    private static String collecteBundleKey(String path) {
        String bundleKey = "";
        int lastIndex = path.lastIndexOf(JAR_FILE_TAG);
        if (lastIndex != -1) {
            List<Character> characters = new LinkedList<>();
            StringBuilder sb = new StringBuilder();
            char[] chs = path.toCharArray();

            for (int i = lastIndex - 1; i > 0; i--) {
                if (chs[i] == DIR_SEPERATOR_CHAR) {
                    break;
                }
                ((LinkedList<Character>) characters).addFirst(chs[i]);
            }

            for (char ch : characters) {
                sb.append(ch);
            }

            bundleKey = sb.toString();
            StringBuilder finalBundleKey = new StringBuilder();
            for (String item : bundleKey.split("-")) {
                if (VERSION_PATTERN.matcher(item).matches()) {
                    break;
                }
                finalBundleKey.append(item).append("-");
            }

            bundleKey = AbstractBundleReader.removeAfterFix(finalBundleKey.deleteCharAt(finalBundleKey.length() - 1).toString());
        }

        return bundleKey;
    }

    private Map<String, List<String>> collectBundleDependenceChain() {
        // Every bundle-base.json on the classpath, with the bundles each one depends on.
        Map<String, BundleBaseSettingRespDto> artifactMap = new LiquibaseBaseReader().process(false);

        // Keys on both sides go through AbstractBundleReader.removeAfterFix, the same form
        // resolveBundleKey gives to directories. Each target is added to its source's list through
        // MyMapUtils.appendUnique2ListMap.
        Map<String, List<String>> dependenceMap = Maps.newHashMap();
        artifactMap.forEach((key, value) -> {
            if (value.getBase() != null && CollectionUtils.isNotEmpty(value.getBase().getDependencies())) {
                String sourceBundleKey = AbstractBundleReader.removeAfterFix(value.getArtifactId());
                value.getBase().getDependencies().forEach(bundleBaseDto -> {
                    String targetBundleKey = AbstractBundleReader.removeAfterFix(bundleBaseDto.getArtifactId());
                    if (!targetBundleKey.equals(sourceBundleKey)) {
                        MyMapUtils.appendUnique2ListMap(sourceBundleKey, dependenceMap, targetBundleKey);
                    }
                });
            }
        });

        return dependenceMap;
    }

    /**
     * Wraps one script in its own changeset under a child changelog at
     * db/changelog/db.changelog-<id>.yaml, so the relative script path sql/<fileName> points back
     * into db/changelog/sql. Example: id v1-core with fileName v1/core/a.sql gives changeset id
     * v1-core-v1/core/a, authored bundle-insert.
     */
    private void appendChangeLog(DatabaseChangeLog databaseChangeLog, String id, ChangeLogParameters changeLogParameters, String fileName) {
        if (!fileName.endsWith(".sql") && !fileName.endsWith(".procedure")) {
            return;
        }
        if (fileName.startsWith(DIR_SEPERATOR)) {
            fileName = fileName.substring(1);
        }

        DatabaseChangeLog curDatabaseChangeLog = new DatabaseChangeLog();
        curDatabaseChangeLog.setRootChangeLog(databaseChangeLog);
        curDatabaseChangeLog.setPhysicalFilePath(String.format("%s%sdb.changelog-%s.yaml", LIQUIBASE_DIR, DIR_SEPERATOR, id));
        curDatabaseChangeLog.setContexts(databaseChangeLog.getContexts());

        curDatabaseChangeLog.setChangeLogParameters(changeLogParameters);

        // The two false flags mean the changeset neither runs on every update nor reruns when its
        // file changes; the null context and dbms lists add no restriction of their own.
        ChangeSet changeSet = new ChangeSet(String.format("%s-%s", id, fileName.replace(".sql", "")),
                "bundle-insert",
                false,
                false,
                curDatabaseChangeLog.getPhysicalFilePath(),
                null,
                null,
                curDatabaseChangeLog);

        changeSet.setChangeLogParameters(changeLogParameters);

        changeSet.addChange(createSQLFileChange("mysql,mariadb", "utf-8",
                String.format("sql%s%s", DIR_SEPERATOR, fileName), true));

        databaseChangeLog.addChangeSet(changeSet);
    }

    /**
     * Limits the script to MySQL and MariaDB. .procedure files get // as their end delimiter, so
     * bodies with inner semicolons stay whole. This instance's resource accessor is attached so
     * that the relative path can be resolved.
     */
    public SQLFileChange createSQLFileChange(String dbms, String encoding, String path, Boolean relativeToChangelogFile) {
        SQLFileChange sqlFileChange = new SQLFileChange();
        sqlFileChange.setEncoding(encoding);
        sqlFileChange.setDbms(dbms);
        sqlFileChange.setPath(path);
        if (path.endsWith(".procedure")) {
            sqlFileChange.setEndDelimiter("//");
        }
        sqlFileChange.setRelativeToChangelogFile(relativeToChangelogFile);
        sqlFileChange.setResourceAccessor(this.getResourceAccessor());
        return sqlFileChange;
    }


}
