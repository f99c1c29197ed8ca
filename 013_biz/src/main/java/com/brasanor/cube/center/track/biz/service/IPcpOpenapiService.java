package com.brasanor.cube.center.track.biz.service;

import com.brasanor.cube.center.track.api.dto.request.PcpOpenapiReqDto;
import com.brasanor.cube.center.track.api.dto.response.PcpOpenapiRespDto;
import com.github.pagehelper.PageInfo;

/**
 * Service for open-api definitions; queryByApiCode looks one up by its api code instead of its id.
 */
public interface IPcpOpenapiService {

    /**
     * 新增
     * @param pcpOpenapiReqDto
     * @return
     */
    Long addPcpOpenapi(PcpOpenapiReqDto pcpOpenapiReqDto);

    /**
     * 修改
     * @param pcpOpenapiReqDto
     */
    void modifyPcpOpenapi(PcpOpenapiReqDto pcpOpenapiReqDto);

    /**
     * 删除业务对象
     * @param ids
     * @param extId
     */
    void removePcpOpenapi(String ids, Long extId);

    /**
     * 查询业务对象
     * @param id
     * @return
     */
    PcpOpenapiRespDto queryById(Long id);

    /**
     * 根据 apiCode 查询PcpOpenapi对象
     * @param apiCode
     * @return
     */
    PcpOpenapiRespDto queryByApiCode(String apiCode);

    /**
     * 查询业务对象列表
     * @param filter 过滤条件
     * @param pageNum
     * @param pageSize
     * @return PcpOpenapiRespDto List
     */
    PageInfo<PcpOpenapiRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize);
}
