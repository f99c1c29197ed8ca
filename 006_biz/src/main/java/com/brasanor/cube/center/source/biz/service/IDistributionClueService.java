/*
 * Declares the service for first-level consignment clue settings: add, modify and remove, reads by
 * id and by page, a detail read by id, and a lookup of the suit-item clue data that applies to a
 * given order.
 */
package com.brasanor.cube.center.source.biz.service;

import com.brasanor.cube.center.source.api.dto.request.DistributionClueReqDto;
import com.brasanor.cube.center.source.api.dto.request.DistributionClueSuitActReqDto;
import com.brasanor.cube.center.source.api.dto.response.DistributionClueActRespDto;
import com.brasanor.cube.center.source.api.dto.response.DistributionClueRespDto;
import com.github.pagehelper.PageInfo;

/**
 * <p>
 * 一级代销线索配置 服务类
 * </p>
 */
public interface IDistributionClueService {

	public Long addDistributionClue(DistributionClueReqDto reqDto);

    public void modifyDistributionClue(DistributionClueReqDto reqDto);

    public void removeDistributionClue(String operator, Long id);

	public DistributionClueRespDto queryById(Long id);

	/**
	 * Paging is driven by a request DTO instead of the filter string and page numbers used by most
	 * sibling services.
	 */
	public PageInfo<DistributionClueRespDto> queryByPage(DistributionClueReqDto reqDto);

    DistributionClueActRespDto queryClueDetailById(Long id);

    /**
     * 根据订单获取 可用的 线索组合品数据
     */
    public DistributionClueActRespDto querySuitClueByOrder(DistributionClueSuitActReqDto reqDto);

}
