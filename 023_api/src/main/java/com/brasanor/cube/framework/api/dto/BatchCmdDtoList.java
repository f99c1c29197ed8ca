/*
 * Holds the items of a batch request plus two options: whether every operation must succeed
 * together, and whether batch add or save returns ids. Setters return this for chaining.
 */
package com.brasanor.cube.framework.api.dto;

import io.swagger.annotations.ApiParam;

import java.util.ArrayList;

/**
 * 批量操作的入参
 */
public class BatchCmdDtoList<D> extends ArrayList<D> {

    /**
     * Boxed so that null can mean "never set", which readConsistency treats as true.
     */
    @ApiParam(value = "是否保持事务一致性,默认true,必须所有操作都成功才完成")
    private Boolean consistency;

    @ApiParam(value = "批量add或save时是否返回id,默认不返回")
    private boolean idsReturn;

    /**
     * 是否严格一致性,未设置时默认true
     *
     * @return 是否严格一致性
     */
    public boolean readConsistency() {
        // Unset counts as strict, so a caller who never calls setConsistency gets all-or-nothing
        // behaviour.
        if (consistency == null) {
            return true;
        }
        return consistency.booleanValue();
    }

    public boolean isIdsReturn() {
        return idsReturn;
    }

    public BatchCmdDtoList<D> setIdsReturn(boolean idsReturn) {
        this.idsReturn = idsReturn;
        return this;
    }

    public Boolean getConsistency() {
        return consistency;
    }

    /**
     * Takes a primitive, so once this is called, consistency can no longer be null.
     */
    public BatchCmdDtoList<D> setConsistency(boolean consistency) {
        this.consistency = consistency;
        return this;
    }

}
