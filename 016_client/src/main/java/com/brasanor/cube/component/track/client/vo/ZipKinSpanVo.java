package com.brasanor.cube.component.track.client.vo;

import com.brasanor.cube.component.track.commons.vo.TransactionBaseVo;
import com.brasanor.cube.component.track.client.zipkin.module.Span;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * @Title: ZipKinSpanVo.java
 * @Package com.brasanor.cube.component.track.client.vo
 */
@EqualsAndHashCode(callSuper = true)
@Data
public class ZipKinSpanVo extends TransactionBaseVo{

    /**
     * span集合
     */
    @ApiModelProperty(name = "spans", value = "span集合")
    private List<Span> spans;
}
