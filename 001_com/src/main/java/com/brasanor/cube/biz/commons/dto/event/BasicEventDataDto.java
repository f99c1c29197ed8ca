/*
 * Empty serializable event-data type marked with @ClassDesc; it carries no fields itself.
 */
package com.brasanor.cube.biz.commons.dto.event;

import com.brasanor.cube.biz.commons.annotation.ClassDesc;

import java.io.Serializable;

@ClassDesc(value = "BasicEventDataDto", description = "基础事件数据")
public class BasicEventDataDto implements Serializable {
}
