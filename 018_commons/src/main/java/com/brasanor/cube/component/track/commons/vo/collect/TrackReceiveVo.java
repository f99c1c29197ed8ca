/*
 * Carries the data for one tracked call: lists of transaction nodes and node call records linked
 * through tracking, plus the current transaction, its current node and that node's call record.
 * Every field is set and read through plain accessors with no checks, so any field may be null,
 * and lists are kept by reference as passed. equals, hashCode and toString all read the fields
 * through the getters in the same fixed order. equals and hashCode agree because both use exactly
 * these five fields and nothing from the superclass.
 */
package com.brasanor.cube.component.track.commons.vo.collect;

import com.brasanor.cube.component.track.commons.vo.TransactionNodeRecordVo;
import com.brasanor.cube.component.track.commons.vo.TransactionNodeVo;
import com.brasanor.cube.component.track.commons.vo.TransactionVo;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * Extends TransactionCollectBaseVo, but the value methods below read only the five fields declared
 * here. Two instances that differ only in inherited fields therefore compare equal and hash alike.
 */
public class TrackReceiveVo extends TransactionCollectBaseVo {


    /**
     * Node list that sits beside the record list below as a separate field; nothing here keeps the
     * two lists the same length or in step.
     */
    @ApiModelProperty(name = "trackLinkTransactionNodeVo", value = "跟踪关联事务节点vo集合")
    private List<TransactionNodeVo> trackLinkTransactionNodeVoList;

    @ApiModelProperty(name = "trackLinkTransactionNodeVo", value = "跟踪关联事务节点vo集合")
    private List<TransactionNodeRecordVo> trackLinkTransactionNodeRecordVoList;

    @ApiModelProperty(name = "currentTransactionVo", value = "当前事务节点vo")
    private TransactionVo currentTransactionVo;

    @ApiModelProperty(name = "currentTransactionNodeVo", value = "当前事务节点vo")
    private TransactionNodeVo currentTransactionNodeVo;

    @ApiModelProperty(name = "currentTransactionNodeRecordVo", value = "当前事务节点vo调用记录")
    private TransactionNodeRecordVo currentTransactionNodeRecordVo;

    /**
     * Leaves every field null; callers fill it through the setters.
     */
    public TrackReceiveVo() {}

    public List<TransactionNodeVo> getTrackLinkTransactionNodeVoList() {
        return this.trackLinkTransactionNodeVoList;
    }

    public List<TransactionNodeRecordVo> getTrackLinkTransactionNodeRecordVoList() {
        return this.trackLinkTransactionNodeRecordVoList;
    }

    public TransactionVo getCurrentTransactionVo() {
        return this.currentTransactionVo;
    }

    public TransactionNodeVo getCurrentTransactionNodeVo() {
        return this.currentTransactionNodeVo;
    }

    public TransactionNodeRecordVo getCurrentTransactionNodeRecordVo() {
        return this.currentTransactionNodeRecordVo;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up here and in equals
     * and hashCode.
     */
    public void setTrackLinkTransactionNodeVoList(final List<TransactionNodeVo> trackLinkTransactionNodeVoList) {
        this.trackLinkTransactionNodeVoList = trackLinkTransactionNodeVoList;
    }

    public void setTrackLinkTransactionNodeRecordVoList(final List<TransactionNodeRecordVo> trackLinkTransactionNodeRecordVoList) {
        this.trackLinkTransactionNodeRecordVoList = trackLinkTransactionNodeRecordVoList;
    }

    public void setCurrentTransactionVo(final TransactionVo currentTransactionVo) {
        this.currentTransactionVo = currentTransactionVo;
    }

    public void setCurrentTransactionNodeVo(final TransactionNodeVo currentTransactionNodeVo) {
        this.currentTransactionNodeVo = currentTransactionNodeVo;
    }

    public void setCurrentTransactionNodeRecordVo(final TransactionNodeRecordVo currentTransactionNodeRecordVo) {
        this.currentTransactionNodeRecordVo = currentTransactionNodeRecordVo;
    }

    /**
     * Follows the canEqual pattern, which lets subclasses narrow equality without breaking
     * symmetry.
     */
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof TrackReceiveVo)) {
            return false;
        } else {
            final TrackReceiveVo other = (TrackReceiveVo)o;
            // Asks the other object rather than this one, so a subclass that overrides canEqual
            // can refuse to match a plain TrackReceiveVo from either side.
            if (!other.canEqual(this)) {
                return false;
            } else {
                // Each labeled block breaks out when its field matches (both null, or equals
                // returns true) and otherwise falls through to return false. The blocks run in
                // field order, so the first mismatch ends the check.
                nodeVoListMatches: {
                    Object this$trackLinkTransactionNodeVoList = this.getTrackLinkTransactionNodeVoList();
                    Object other$trackLinkTransactionNodeVoList = other.getTrackLinkTransactionNodeVoList();
                    if (this$trackLinkTransactionNodeVoList == null) {
                        if (other$trackLinkTransactionNodeVoList == null) {
                            break nodeVoListMatches;
                        }
                    } else if (this$trackLinkTransactionNodeVoList.equals(other$trackLinkTransactionNodeVoList)) {
                        break nodeVoListMatches;
                    }
                    return false;
                }
                nodeRecordVoListMatches: {
                    Object this$trackLinkTransactionNodeRecordVoList = this.getTrackLinkTransactionNodeRecordVoList();
                    Object other$trackLinkTransactionNodeRecordVoList = other.getTrackLinkTransactionNodeRecordVoList();
                    if (this$trackLinkTransactionNodeRecordVoList == null) {
                        if (other$trackLinkTransactionNodeRecordVoList == null) {
                            break nodeRecordVoListMatches;
                        }
                    } else if (this$trackLinkTransactionNodeRecordVoList.equals(other$trackLinkTransactionNodeRecordVoList)) {
                        break nodeRecordVoListMatches;
                    }
                    return false;
                }
                currentTransactionVoMatches: {
                    Object this$currentTransactionVo = this.getCurrentTransactionVo();
                    Object other$currentTransactionVo = other.getCurrentTransactionVo();
                    if (this$currentTransactionVo == null) {
                        if (other$currentTransactionVo == null) {
                            break currentTransactionVoMatches;
                        }
                    } else if (this$currentTransactionVo.equals(other$currentTransactionVo)) {
                        break currentTransactionVoMatches;
                    }
                    return false;
                }
                // The last two fields are checked without labels: a node mismatch returns false
                // directly, and the record comparison decides the final answer.
                Object this$currentTransactionNodeVo = this.getCurrentTransactionNodeVo();
                Object other$currentTransactionNodeVo = other.getCurrentTransactionNodeVo();
                if (this$currentTransactionNodeVo == null) {
                    if (other$currentTransactionNodeVo != null) {
                        return false;
                    }
                } else if (!this$currentTransactionNodeVo.equals(other$currentTransactionNodeVo)) {
                    return false;
                }

                Object this$currentTransactionNodeRecordVo = this.getCurrentTransactionNodeRecordVo();
                Object other$currentTransactionNodeRecordVo = other.getCurrentTransactionNodeRecordVo();
                // Both null counts as a match, so two freshly constructed instances are equal.
                if (this$currentTransactionNodeRecordVo == null) {
                    if (other$currentTransactionNodeRecordVo == null) {
                        return true;
                    }
                } else if (this$currentTransactionNodeRecordVo.equals(other$currentTransactionNodeRecordVo)) {
                    return true;
                }

                return false;
            }
        }
    }

    /**
     * Subclasses may override this to accept only their own type.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof TrackReceiveVo;
    }

    /**
     * Combines the same five fields as equals, in the same order, so equal objects always get
     * equal hashes.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $trackLinkTransactionNodeVoList = this.getTrackLinkTransactionNodeVoList();
        // A null field adds 43 instead of calling hashCode, so null fields never throw. With all
        // five null, the result runs 1 → 102 → 6061 → 357642 → 21100921 → 1244954382.
        result = result * 59 + ($trackLinkTransactionNodeVoList == null ? 43 : $trackLinkTransactionNodeVoList.hashCode());
        Object $trackLinkTransactionNodeRecordVoList = this.getTrackLinkTransactionNodeRecordVoList();
        result = result * 59 + ($trackLinkTransactionNodeRecordVoList == null ? 43 : $trackLinkTransactionNodeRecordVoList.hashCode());
        Object $currentTransactionVo = this.getCurrentTransactionVo();
        result = result * 59 + ($currentTransactionVo == null ? 43 : $currentTransactionVo.hashCode());
        Object $currentTransactionNodeVo = this.getCurrentTransactionNodeVo();
        result = result * 59 + ($currentTransactionNodeVo == null ? 43 : $currentTransactionNodeVo.hashCode());
        Object $currentTransactionNodeRecordVo = this.getCurrentTransactionNodeRecordVo();
        result = result * 59 + ($currentTransactionNodeRecordVo == null ? 43 : $currentTransactionNodeRecordVo.hashCode());
        return result;
    }

    /**
     * Builds the text from each getter in field order. Null fields print as "null", and lists
     * print through their own toString, which calls each element's toString.
     */
    public String toString() {
        return "TrackReceiveVo(trackLinkTransactionNodeVoList=" + this.getTrackLinkTransactionNodeVoList() + ", trackLinkTransactionNodeRecordVoList=" + this.getTrackLinkTransactionNodeRecordVoList() + ", currentTransactionVo=" + this.getCurrentTransactionVo() + ", currentTransactionNodeVo=" + this.getCurrentTransactionNodeVo() + ", currentTransactionNodeRecordVo=" + this.getCurrentTransactionNodeRecordVo() + ")";
    }
}
