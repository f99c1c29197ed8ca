/*
 * One hurdle with code, name and description, collected from IChartHurdleLoader beans.
 */
package com.brasanor.cube.starter.bundle.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * BOC 首页栏目
 */
@Data
public class HurdleDto implements Serializable {
    private String code;
    private String name;
    private String descr;
}
