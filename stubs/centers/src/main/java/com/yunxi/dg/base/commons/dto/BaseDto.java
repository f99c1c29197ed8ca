/*
 * Stand-in for the report center's DTO base (com.yunxi.dg.base.commons.dto.BaseDto), written from the project's callers:
 * only the fields they read and write.
 */
package com.yunxi.dg.base.commons.dto;

import lombok.Data;

@Data
public class BaseDto {

    private Long id;
}
