package com.brasanor.cube.component.track.client.zipkin.module;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

import javax.annotation.Nullable;

/**
 * The count of traced calls between services, or between a service and a broker.  The direction of the link is parent to child, and can be one of:  * client to server  * producer to broker  * broker to consumer  Note: This is related to span ID count between a sender and receiver, but there is nuance that makes it more difficult than counting unique span IDs. Ex. the parent or child might be uninstrumented: detected via the remote endpoint. There can also be scenarios where both sides are instrumented. Please use existing tools such as zipkin-dependencies to derive links as they avoid under or over counting.
 */
@ApiModel(description = "The count of traced calls between services, or between a service and a broker.  The direction of the link is parent to child, and can be one of:  * client to server  * producer to broker  * broker to consumer  Note: This is related to span ID count between a sender and receiver, but there is nuance that makes it more difficult than counting unique span IDs. Ex. the parent or child might be uninstrumented: detected via the remote endpoint. There can also be scenarios where both sides are instrumented. Please use existing tools such as zipkin-dependencies to derive links as they avoid under or over counting. ")
@JsonPropertyOrder({
        // Fixes field order in serialized output; a new field needs its constant added here too.
        DependencyLink.JSON_PROPERTY_PARENT,
        DependencyLink.JSON_PROPERTY_CHILD,
        DependencyLink.JSON_PROPERTY_CALL_COUNT,
        DependencyLink.JSON_PROPERTY_ERROR_COUNT
})
public class DependencyLink {
    public static final String JSON_PROPERTY_PARENT = "parent";
    private String parent;

    public static final String JSON_PROPERTY_CHILD = "child";
    private String child;

    public static final String JSON_PROPERTY_CALL_COUNT = "callCount";
    // Boxed so a link with no count serializes as null rather than zero.
    private Integer callCount;

    public static final String JSON_PROPERTY_ERROR_COUNT = "errorCount";
    private Integer errorCount;

    // No-argument constructor for JSON binding; all fields start null.
    public DependencyLink() {
    }

    // Fluent setter returning this, so links can be built in one chain.
    public DependencyLink parent(String parent) {
        
        this.parent = parent;
        return this;
    }

    /**
     * The service name of the caller: client or message producer or broker.
     * @return parent
     **/
    @ApiModelProperty(required = true, value = "The service name of the caller: client or message producer or broker.")
    @JsonProperty(JSON_PROPERTY_PARENT)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public String getParent() {
        return parent;
    }


    public void setParent(String parent) {
        this.parent = parent;
    }


    public DependencyLink child(String child) {
        
        this.child = child;
        return this;
    }

    /**
     * The service name of the callee: server or message consumer or broker.
     * @return child
     **/
    @ApiModelProperty(required = true, value = "The service name of the callee: server or message consumer or broker.")
    @JsonProperty(JSON_PROPERTY_CHILD)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public String getChild() {
        return child;
    }


    public void setChild(String child) {
        this.child = child;
    }


    public DependencyLink callCount(Integer callCount) {
        
        this.callCount = callCount;
        return this;
    }

    /**
     * Total traced calls made from the parent to the child.
     * @return callCount
     **/
    @ApiModelProperty(required = true, value = "Total traced calls made from the parent to the child.")
    @JsonProperty(JSON_PROPERTY_CALL_COUNT)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public Integer getCallCount() {
        return callCount;
    }


    public void setCallCount(Integer callCount) {
        this.callCount = callCount;
    }


    public DependencyLink errorCount(Integer errorCount) {
        
        this.errorCount = errorCount;
        return this;
    }

    /**
     * Total traced calls made from the parent to the child known to be in error.
     * @return errorCount
     **/
    @Nullable
    @ApiModelProperty(value = "Total traced calls made from the parent to the child known to be in error.")
    @JsonProperty(JSON_PROPERTY_ERROR_COUNT)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public Integer getErrorCount() {
        return errorCount;
    }


    public void setErrorCount(Integer errorCount) {
        this.errorCount = errorCount;
    }

    // Compares all four fields, counts included, so two links between the same services with
    // different counts are unequal.
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DependencyLink dependencyLink = (DependencyLink) o;
        return Objects.equals(this.parent, dependencyLink.parent) &&
                Objects.equals(this.child, dependencyLink.child) &&
                Objects.equals(this.callCount, dependencyLink.callCount) &&
                Objects.equals(this.errorCount, dependencyLink.errorCount);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, keeping the two consistent for hashed collections.
        return Objects.hash(parent, child, callCount, errorCount);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class DependencyLink {\n");

        sb.append("    parent: ").append(toIndentedString(parent)).append("\n");
        sb.append("    child: ").append(toIndentedString(child)).append("\n");
        sb.append("    callCount: ").append(toIndentedString(callCount)).append("\n");
        sb.append("    errorCount: ").append(toIndentedString(errorCount)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        // Null fields print as the text null instead of failing in toString.
        if (o == null) {
            return "null";
        }
        // Indents any embedded line breaks so nested values line up inside the class block, e.g.
        // "a\nb" becomes "a\n    b".
        return o.toString().replace("\n", "\n    ");
    }

}
