/*
 * Pairs the bundle fields from BundleBaseDto with that bundle's list of DTO descriptions; dtos
 * stays null until set.
 */
package com.brasanor.cube.starter.bundle.dto.response;

import com.brasanor.cube.starter.bundle.dto.BundleBaseDto;

import java.util.List;

/**
 * 返回的bundle dto列表
 */
public class BundleDtosRespDto extends BundleBaseDto{
    private List<BundleDtoRespDto> dtos;

    public List<BundleDtoRespDto> getDtos() {
        return dtos;
    }

    public void setDtos(List<BundleDtoRespDto> dtos) {
        this.dtos = dtos;
    }
}
