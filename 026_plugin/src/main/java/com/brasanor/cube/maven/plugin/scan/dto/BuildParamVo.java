/*
 * Bean built on BaseVo that carries a ParamVo together with a nested ApiBatchDto Param, each
 * exposed through a plain getter and setter.
 */
package com.brasanor.cube.maven.plugin.scan.dto;

import com.brasanor.vo.BaseVo;

public class BuildParamVo extends BaseVo {
    private ParamVo paramVo;
    private ApiBatchDto.ApiList.PathList.Param param;

    public ParamVo getParamVo() {
        return paramVo;
    }

    public void setParamVo(ParamVo paramVo) {
        this.paramVo = paramVo;
    }

    public ApiBatchDto.ApiList.PathList.Param getParam() {
        return param;
    }

    public void setParam(ApiBatchDto.ApiList.PathList.Param param) {
        this.param = param;
    }
}
