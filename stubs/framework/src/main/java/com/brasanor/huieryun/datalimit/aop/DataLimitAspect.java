/*
 * Stand-in for the maker's data-limit aspect, written from the project's callers (041_limit): it
 * holds the rule handler and the metadata query that the SQL interceptor (built with no arguments)
 * reaches through conditionOf, and the tables the current thread skips.
 */
package com.brasanor.huieryun.datalimit.aop;

import com.brasanor.huieryun.datalimit.service.IMetaDataQueryService;
import com.brasanor.huieryun.datalimit.utils.DataLimitRuleHandler;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Supplier;

public class DataLimitAspect {

    private static final ThreadLocal<Set<String>> SKIP_TABLES = new ThreadLocal<>();

    private static volatile DataLimitAspect current;

    private final DataLimitRuleHandler dataLimitRuleHandler;

    private final IMetaDataQueryService metaDataQueryService;

    public DataLimitAspect(DataLimitRuleHandler dataLimitRuleHandler, IMetaDataQueryService metaDataQueryService) {
        this.dataLimitRuleHandler = dataLimitRuleHandler;
        this.metaDataQueryService = metaDataQueryService;
        current = this;
    }

    /** The current thread skips these tables (added to those already skipped). */
    public static void skipTables(String... tables) {
        Set<String> skipped = SKIP_TABLES.get();
        if (skipped == null) {
            skipped = new LinkedHashSet<>();
            SKIP_TABLES.set(skipped);
        }
        skipped.addAll(Arrays.asList(tables));
    }

    public static void cleanSkipTable() {
        SKIP_TABLES.remove();
    }

    /** The tables the current thread skips; when it skips none, those of the given source. */
    public static Set<String> readSkipTable(Supplier<Set<String>> otherwise) {
        Set<String> skipped = SKIP_TABLES.get();
        if (skipped != null && !skipped.isEmpty()) {
            return skipped;
        }
        Set<String> other = otherwise == null ? null : otherwise.get();
        return other == null ? Collections.emptySet() : other;
    }

    /**
     * The SQL condition that limits the table for the request user, or null: none when no aspect
     * is built, the table is skipped or not under control, or the user has no rule for it.
     */
    public static String conditionOf(String tableName) {
        DataLimitAspect aspect = current;
        if (aspect == null || readSkipTable(null).stream().anyMatch(tableName::equalsIgnoreCase)) {
            return null;
        }
        if (aspect.metaDataQueryService == null || !aspect.metaDataQueryService.isEntityUnderControl(tableName)) {
            return null;
        }
        return aspect.dataLimitRuleHandler.getCondition(tableName);
    }
}
