/*
 * Serializable pair of start and end times kept as plain strings; nothing here parses them or
 * checks that the start precedes the end.
 */
package com.brasanor.cube.dto;

import java.io.Serializable;

/**
 * 时间段，如 09:00-18:00
 */
public class TimeSlotDto implements Serializable {

    private String startTime;

    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
