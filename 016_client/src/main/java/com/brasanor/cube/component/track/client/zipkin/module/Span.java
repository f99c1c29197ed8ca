package com.brasanor.cube.component.track.client.zipkin.module;

import java.util.Map;

/**
 * A span of the Zipkin v2 api (POST /api/v2/spans): ids in lower hex of at least 16 digits (a
 * shorter id is padded with leading zeros, as the api requires), timestamp and duration in
 * microseconds, the kind of the call, its local and remote endpoints and string tags.
 */
public class Span {

    /**
     * The kind of a span: which side of a call it records.
     */
    public enum KindEnum {
        CLIENT, SERVER, PRODUCER, CONSUMER
    }

    private String traceId;
    private String parentId;
    private String id;
    private KindEnum kind;
    private String name;
    private Long timestamp;
    private Long duration;
    private Boolean debug;
    private Boolean shared;
    private Endpoint localEndpoint;
    private Endpoint remoteEndpoint;
    private Map<String, String> tags;

    public String getTraceId() {
        return traceId;
    }

    /**
     * Every id setter pads through padId, so the getters never return an id shorter than 16
     * characters unless it is null.
     */
    public void setTraceId(String traceId) {
        this.traceId = padId(traceId);
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = padId(parentId);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = padId(id);
    }

    public KindEnum getKind() {
        return kind;
    }

    public void setKind(KindEnum kind) {
        this.kind = kind;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    /**
     * Microseconds, not milliseconds, as the class comment states. A millisecond value here would
     * be off by a factor of 1000.
     */
    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public Boolean getDebug() {
        return debug;
    }

    public void setDebug(Boolean debug) {
        this.debug = debug;
    }

    public Boolean getShared() {
        return shared;
    }

    public void setShared(Boolean shared) {
        this.shared = shared;
    }

    public Endpoint getLocalEndpoint() {
        return localEndpoint;
    }

    public void setLocalEndpoint(Endpoint localEndpoint) {
        this.localEndpoint = localEndpoint;
    }

    public Endpoint getRemoteEndpoint() {
        return remoteEndpoint;
    }

    public void setRemoteEndpoint(Endpoint remoteEndpoint) {
        this.remoteEndpoint = remoteEndpoint;
    }

    /**
     * Pads a short id to 16 digits with leading zeros: "abc" gets 13 zeros, giving
     * "0000000000000abc". Null stays null, and an id of 16 or more characters, such as a 32-digit
     * trace id, is kept unchanged.
     */
    private static String padId(String id) {
        if (id == null || id.length() >= 16) {
            return id;
        }
        return "0000000000000000".substring(id.length()) + id;
    }

    public Map<String, String> getTags() {
        return tags;
    }

    /**
     * The map is stored as given, so later changes by the caller show in the span.
     */
    public void setTags(Map<String, String> tags) {
        this.tags = tags;
    }
}
