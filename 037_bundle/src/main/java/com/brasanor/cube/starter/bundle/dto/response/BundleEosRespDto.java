/*
 * Pairs the bundle fields from BundleBaseDto with that bundle's list of EO descriptions; eos stays
 * null until set.
 */
package com.brasanor.cube.starter.bundle.dto.response;

import com.brasanor.cube.starter.bundle.dto.BundleBaseDto;

import java.util.List;

public class BundleEosRespDto extends BundleBaseDto{
    private List<BundleEoRespDto> eos;

    public List<BundleEoRespDto> getEos() {
        return eos;
    }

    public void setEos(List<BundleEoRespDto> eos) {
        this.eos = eos;
    }
}
