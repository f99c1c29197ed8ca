/*
 * Holder for what a collect executor accepted; the generic setter takes any type but stores it
 * untyped as Object.
 */
package com.brasanor.cube.component.track.commons.vo.collect;

/**
 * 跟踪数据收集结果：分发执行器收下的数据
 */
public class TrackCollectResultVo {

    /**
     * 收下的数据
     */
    private Object data;

    public Object getData() {
        return data;
    }

    public <T> void setData(T data) {
        this.data = data;
    }
}
