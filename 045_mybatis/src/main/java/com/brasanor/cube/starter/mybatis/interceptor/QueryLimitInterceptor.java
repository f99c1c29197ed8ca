/*
 * Hooks into MyBatis just before each statement is prepared. A SELECT that text checks judge
 * unbounded gets a LIMIT fragment appended to its bound SQL. An UPDATE without an id condition is
 * only logged, and other commands pass through. The on/off switch and the fragment are read from
 * system properties once and kept in static fields shared by every instance.
 */
package com.brasanor.cube.starter.mybatis.interceptor;

import java.sql.Connection;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.executor.statement.StatementHandler;
import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.SqlCommandType;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Plugin;
import org.apache.ibatis.plugin.Signature;
import org.apache.ibatis.reflection.MetaObject;
import org.apache.ibatis.reflection.SystemMetaObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 *   查询未加调节自动加上最大的条件，防止过多查询
 * </p>
 *
 */
@Intercepts(@Signature(type = StatementHandler.class, method = "prepare", args = {java.sql.Connection.class, Integer.class}))
public class QueryLimitInterceptor implements Interceptor {
    private static final Logger logger = LoggerFactory.getLogger(QueryLimitInterceptor.class);
    private static String APPEND_LIMIT_FRAGMENT;

    private static Boolean DO_APPEND_LIMIT_FRAGMENT = null;

    public Object intercept(Invocation invocation) throws Throwable {
        if (!bQueryLimit()) {
            return invocation.proceed();
        }
        StatementHandler statementHandler = (StatementHandler) invocation.getTarget();
        MetaObject metaObject = SystemMetaObject.forObject(statementHandler);
        // The delegate path reaches the concrete handler inside MyBatis's routing handler, whose
        // BoundSql is what gets prepared.
        BoundSql boundSql = (BoundSql) metaObject.getValue("delegate.boundSql");
        MappedStatement mappedStatement = (MappedStatement) metaObject.getValue("delegate.mappedStatement");
        String statementId = mappedStatement.getId();
        SqlCommandType sqlCommandType = mappedStatement.getSqlCommandType();
        switch (sqlCommandType) {
            case SELECT:
                interceptSelect(metaObject, boundSql, statementId);
                break;
            case UPDATE:
                interceptUpdate(boundSql, statementId);
                break;
        }
        return invocation.proceed();
    }

    private void interceptSelect(MetaObject metaObject, BoundSql boundSql, String statementId) {
        String originSql = boundSql.getSql();
        // Each replacement swaps one char for one, so ' LIMIT ' matches across lines and indexes
        // found in sql stay valid in originSql.
        String sql = originSql.replace('\r', ' ').replace('\n', ' ').replace('\t', ' ');
        // Only the LIMIT and COUNT checks ignore case; 'select * from t where id = ?' is left
        // alone because it contains ' id '.
        boolean bLimit = sql.toUpperCase().contains(" LIMIT ") || hIdCondition(sql) || hCount(sql) ||
                sql.contains(";") || hadCodeCondition(sql);
        if (bLimit) {
            return;
        } else {
            // The fragment goes onto the original SQL, ahead of any FOR UPDATE clause, and the SQL
            // keeps its line breaks. With the default count it reads " LIMIT 1000 OFFSET 0 ".
            int lockAt = StringUtils.lastIndexOfIgnoreCase(sql, " FOR UPDATE");
            // For 'SELECT * FROM t FOR UPDATE', lockAt is 15 and the result is 'SELECT * FROM t
            // LIMIT 1000 OFFSET 0  FOR UPDATE'. The fragment has no placeholders, so parameter
            // mappings stay aligned.
            String limitedSql = lockAt < 0 ? originSql + readAppendFragment()
                    : originSql.substring(0, lockAt) + readAppendFragment() + originSql.substring(lockAt);
            metaObject.setValue("delegate.boundSql.sql", limitedSql);
            // The trailing exception is logged as a throwable, so the warning carries a stack
            // trace of the caller.
            logger.warn("{} :: select without LIMIT!! auto append '{}' ",
                    StringUtils.defaultString(statementId, "--"), readAppendFragment(),
                    new Exception(""));
        }
    }

    private boolean hadCodeCondition(String sql) {
        // Lower case only; 'shop_code=?' and ' code =' both match.
        return sql.contains(" code =") || sql.contains(" code=") || sql.contains("_code =") || sql.contains("_code=");
    }

    private String readAppendFragment() {
        if (StringUtils.isBlank(APPEND_LIMIT_FRAGMENT)) {
            String str = System.getProperty("brasanor.cube.mybatis.query.limit.count");
            // Only digit strings count: '500' gives ' LIMIT 500 OFFSET 0 ', a missing or signed
            // value falls back to 1000, and digits beyond int range make parseInt throw.
            int limitCount = StringUtils.isNumeric(str) ? Integer.parseInt(str) : 1000;
            APPEND_LIMIT_FRAGMENT = " LIMIT " + limitCount + " OFFSET 0 ";
        }
        return APPEND_LIMIT_FRAGMENT;
    }

    private boolean hCount(String sql) {
        return sql.toUpperCase().contains(" COUNT(");
    }

    private void interceptUpdate(BoundSql boundSql, String statementId) {
        // Checks the raw SQL and never changes it.
        boolean hIdCondition = hIdCondition(boundSql.getSql());
        if (hIdCondition) {
            return;
        }
        logger.warn(statementId + " Update without ID condition! ");
    }

    private boolean hIdCondition(String sql) {
        // Case-sensitive: only a lower-case id after a space or an opening parenthesis counts.
        return sql.contains(" id ") || sql.contains(" id=") || sql.contains("(id=");
    }

    /**
     * 是否进行查询条件的scope
     */
    private boolean bQueryLimit() {
        // Unset or blank means enabled; otherwise only a value parseBoolean reads as true keeps it
        // on, so 'no' turns it off.
        if (DO_APPEND_LIMIT_FRAGMENT == null) {
            String str = System.getProperty("brasanor.cube.mybatis.query.limit.enabled");
            DO_APPEND_LIMIT_FRAGMENT =
                    StringUtils.isBlank(str) || Boolean.parseBoolean(str);
        }
        return DO_APPEND_LIMIT_FRAGMENT;
    }

    public Object plugin(Object target) {
        // Plugin.wrap proxies only StatementHandler targets, as named in @Signature; other objects
        // come back unwrapped.
        return Plugin.wrap(target, this);
    }

    // No properties are read here; configuration comes only from system properties.
    public void setProperties(Properties properties) {

    }
}
