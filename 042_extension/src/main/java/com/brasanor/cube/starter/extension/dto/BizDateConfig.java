/*
 * Setting whose value is a ZonedDateTime, with overloads that take a java.util.Date and convert it
 * through its instant.
 */
package com.brasanor.cube.starter.extension.dto;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Date;

public class BizDateConfig extends AbstractBizConfig<ZonedDateTime, BizDateConfig> {

    public Date getDeafultInDefaultZone() {
        if (this.getDefaultValue() != null) {
            // Only the instant is kept; the zone is lost because Date holds none.
            return Date.from(this.getDefaultValue().toInstant());
        }
        return null;
    }

    public BizDateConfig setDefaultValue(Date date) {
        // Uses the JVM default zone; a null date throws NullPointerException.
        super.setDefaultValue(ZonedDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault()));
        return this;
    }

    public BizDateConfig setDefaultValue(Date date, ZoneId zoneId) {
        super.setDefaultValue(ZonedDateTime.ofInstant(date.toInstant(), zoneId));
        return this;
    }

    @Override
    protected BizDateConfig me() {
        return this;
    }
}
