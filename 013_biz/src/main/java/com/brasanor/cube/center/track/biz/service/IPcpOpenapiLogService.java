package com.brasanor.cube.center.track.biz.service;

import com.brasanor.cube.center.track.api.dto.request.PcpOpenapiLogReqDto;
import com.brasanor.cube.center.track.api.dto.response.PcpOpenapiLogRespDto;
import com.brasanor.cube.center.track.api.dto.response.PcpSystemApiLogRespDto;
import com.brasanor.cube.center.track.api.dto.response.TransactionNodeRespDto;
import com.github.pagehelper.PageInfo;

/**
 * Service for open-api call logs, plus retry records built from them and paged system-api log
 * views.
 */
public interface IPcpOpenapiLogService {

    /**
     * 新增
     *
     * @param pcpOpenapiLogReqDto
     * @return
     */
    Long addPcpOpenapiLog(PcpOpenapiLogReqDto pcpOpenapiLogReqDto);

    /**
     * 新增 PcpOpenapiLog 重试记录
     * @param openapiLogRespDto
     * @param nodeRespDto
     * @return
     */
    Long addPcpOpenapiLogRetryLog(PcpOpenapiLogRespDto openapiLogRespDto, TransactionNodeRespDto nodeRespDto);

    /**
     * 修改
     *
     * @param pcpOpenapiLogReqDto
     */
    void modifyPcpOpenapiLog(PcpOpenapiLogReqDto pcpOpenapiLogReqDto);

    /**
     * 删除业务对象
     *
     * @param ids
     * @param extId
     */
    void removePcpOpenapiLog(String ids, Long extId);

    /**
     * 查询业务对象
     *
     * @param id
     * @return
     */
    PcpOpenapiLogRespDto queryById(Long id);

    /**
     * 查询业务对象列表
     *
     * @param filter     过滤条件
     * @param pageNum
     * @param pageSize
     * @return PcpOpenapiLogRespDto List
     */
    PageInfo<PcpOpenapiLogRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize);

    /**
     * 分页查询 系统开放api接口日志
     * @param filter 过滤条件
     * @param pageNum
     * @param pageSize
     * @return
     */
    PageInfo<PcpSystemApiLogRespDto> queryPcpSystemApiLogPage(String filter, Integer pageNum, Integer pageSize);

    /**
     * Returns null for a null id or when nothing matches, and throws when the id matches more than
     * one row.
     */
    PcpSystemApiLogRespDto queryPcpSystemApiLogById(Long id);

}
