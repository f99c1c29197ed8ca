/*
 * Builds the Liquibase instance for a Spring-managed migration as a BundleLiquibase rather than
 * the stock class. It then applies the configured classpath-prefix flag, the changelog parameters
 * and the optional drop-all before handing the instance back to the SpringLiquibase run.
 */
package com.brasanor.cube.starter.bundle.liquibase;

import java.sql.Connection;
import java.util.Map;

import liquibase.Liquibase;
import liquibase.exception.LiquibaseException;
import liquibase.integration.spring.SpringLiquibase;
import liquibase.resource.ResourceAccessor;

import org.springframework.boot.autoconfigure.liquibase.DataSourceClosingSpringLiquibase;

public class BundleSpringLiquibase extends DataSourceClosingSpringLiquibase {

	@Override
	protected Liquibase createLiquibase(Connection c) throws LiquibaseException {
		ResourceAccessor resourceAccessor = createResourceOpener();
		String changelogfilepath = getChangeLog();
		// One resource accessor serves both the changelog lookup and the database creation, so
		// both resolve resources the same way.
		Liquibase liquibase = new BundleLiquibase(changelogfilepath, resourceAccessor,
				createDatabase(c, resourceAccessor));
		liquibase.setIgnoreClasspathPrefix(isIgnoreClasspathPrefix());
		if (this.parameters != null) {
			for (Map.Entry<String, String> entry : this.parameters.entrySet()) {
				liquibase.setChangeLogParameter(entry.getKey(), entry.getValue());
			}
		}
		// The drop runs here, before the returned instance is used, so the whole schema is cleared
		// before any changeset is applied.
		if (isDropFirst()) {
			liquibase.dropAll();
		}
		return liquibase;
	}


}
