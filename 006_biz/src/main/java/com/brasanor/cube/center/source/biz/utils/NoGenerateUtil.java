/*
 * Builds day-scoped sequence numbers. generateNo joins the caller's prefix, the current yyyyMMdd
 * date and a counter kept in the shared cache under the key prefix plus date. The counter is
 * zero-padded to weiShu digits.
 */
package com.brasanor.cube.center.source.biz.utils;

import com.brasanor.huieryun.cache.api.ICacheService;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class NoGenerateUtil {

    @Resource
    private ICacheService cacheService;

    public static String getIdPrefix(LocalDateTime now){
        return now.format(DateTimeFormatter.ofPattern("yyyyMMdd"));
    }

    private long generate(String key, Date expireTime) {
        // 首次加过期时间
        Long expire = cacheService.getToLiveTime(key);
        // An expiry is attached only when the remaining lifetime reads -1.
        if (expire == -1) {
            cacheService.expireAt(key, expireTime.getTime());
        }
        return cacheService.incrBy(key, 1L);
    }

    public String generateNo(String prefix, int weiShu){

        LocalDateTime now = LocalDateTime.now();
        String idPrefix = getIdPrefix(now);
        // With weiShu 4, counter 7 becomes "0007". A counter wider than weiShu, such as 12345,
        // prints in full rather than being cut.
        String id = prefix + idPrefix + String.format("%1$0" + weiShu + "d", this.generate(prefix + idPrefix,getExpireAtTime(now)));
        return id;
    }

    private Date getExpireAtTime(LocalDateTime now) {
        ZoneId zoneId = ZoneId.systemDefault();
        // Expiry falls one day after the call, in the system time zone, not at midnight.
        LocalDateTime localDateTime = now.plusDays(1);
        ZonedDateTime zdt = localDateTime.atZone(zoneId);
        Date date = Date.from(zdt.toInstant());
        return date;
    }
}
