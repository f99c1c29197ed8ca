/*
 * Stand-in for the maker's data-limit SQL interceptor, written from the project's callers
 * (041_limit DataLimitAutoConfiguration adds it to every SqlSessionFactory): before a plain SELECT
 * is prepared, the data-limit condition of its main table (see DataLimitAspect.conditionOf)
 * is added to its WHERE with AND. Other statements, and SQL that JSqlParser cannot read, run as
 * written; so does all SQL of a request without user (the rule handler gives no condition then),
 * unparsed.
 */
package com.brasanor.huieryun.datalimit.intercept;

import com.brasanor.app.ServiceContext;
import com.brasanor.huieryun.datalimit.aop.DataLimitAspect;

import java.sql.Connection;

import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.expression.Parenthesis;
import net.sf.jsqlparser.expression.operators.conditional.AndExpression;
import net.sf.jsqlparser.parser.CCJSqlParserUtil;
import net.sf.jsqlparser.schema.Table;
import net.sf.jsqlparser.statement.Statement;
import net.sf.jsqlparser.statement.select.PlainSelect;
import net.sf.jsqlparser.statement.select.Select;

import org.apache.ibatis.executor.statement.StatementHandler;
import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Signature;
import org.apache.ibatis.reflection.MetaObject;
import org.apache.ibatis.reflection.SystemMetaObject;

@Intercepts(@Signature(type = StatementHandler.class, method = "prepare", args = {Connection.class, Integer.class}))
public class DataLimitIntercept implements Interceptor {

    @Override
    public Object intercept(Invocation invocation) throws Throwable {
        StatementHandler handler = (StatementHandler) invocation.getTarget();
        BoundSql boundSql = handler.getBoundSql();
        String limited = limit(boundSql.getSql());
        if (limited != null) {
            MetaObject meta = SystemMetaObject.forObject(boundSql);
            meta.setValue("sql", limited);
        }
        return invocation.proceed();
    }

    /** The SQL with the condition added, or null when it stays as written. */
    static String limit(String sql) {
        if (ServiceContext.getContext().getRequestUserId() == null) {
            return null;
        }
        Statement statement;
        try {
            statement = CCJSqlParserUtil.parse(sql);
        } catch (Exception e) {
            return null;
        }
        if (!(statement instanceof Select) || !(((Select) statement).getSelectBody() instanceof PlainSelect)) {
            return null;
        }
        PlainSelect select = (PlainSelect) ((Select) statement).getSelectBody();
        if (!(select.getFromItem() instanceof Table)) {
            return null;
        }
        String condition = DataLimitAspect.conditionOf(((Table) select.getFromItem()).getName());
        if (condition == null || condition.trim().isEmpty()) {
            return null;
        }
        Expression limit;
        try {
            limit = new Parenthesis(CCJSqlParserUtil.parseCondExpression(condition));
        } catch (Exception e) {
            throw new IllegalStateException("数据权限规则无法解析: " + condition, e);
        }
        select.setWhere(select.getWhere() == null ? limit : new AndExpression(new Parenthesis(select.getWhere()), limit));
        return statement.toString();
    }
}
