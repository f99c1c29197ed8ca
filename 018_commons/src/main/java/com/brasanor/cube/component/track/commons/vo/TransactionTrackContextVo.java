/*
 * Carries two flags, both false by default, saying whether the request-id context and the
 * transaction context should be cleared.
 */
package com.brasanor.cube.component.track.commons.vo;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString
@EqualsAndHashCode
public class TransactionTrackContextVo {

    /**
     * 是否清空请求id上下文
     */
    private boolean clearReqId = false;

    /**
     * 是否清空事务上下文
     */
    private boolean clearTransactionVo = false;
}
