/*
 * Stand-in for the maker's transaction manager (com.brasanor.huieryun.transaction.DrdsTransactionManager),
 * written from the project's callers: a plain DataSourceTransactionManager. There is no DRDS here,
 * so the drds flag changes nothing.
 */
package com.brasanor.huieryun.transaction;

import javax.sql.DataSource;

import org.springframework.jdbc.datasource.DataSourceTransactionManager;

public class DrdsTransactionManager extends DataSourceTransactionManager {

    public DrdsTransactionManager(DataSource dataSource, boolean drds) {
        super(dataSource);
    }
}
