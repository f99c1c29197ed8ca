/*
 * Declares the service for single-item clues: basic create, update and remove, reads by id and by
 * page, a detail read, and order data for a set of clue ids. The order-data lookup has two
 * overloads, one of which also takes a type string.
 */
package com.brasanor.cube.center.source.biz.service;

import com.brasanor.cube.center.source.api.dto.request.ClueReqDto;
import com.brasanor.cube.center.source.api.dto.response.ClueActRespDto;
import com.brasanor.cube.center.source.api.dto.response.ClueRespDto;
import com.github.pagehelper.PageInfo;

import java.util.List;
import java.util.Set;

/**
 * <p>
 * 单品线索 服务类
 * </p>
 */
public interface IClueService {

	public Long addClue(ClueReqDto reqDto);

    public void modifyClue(ClueReqDto reqDto);

    public void removeClue(String operator, Long id);

	public ClueRespDto queryById(Long id);

	public PageInfo<ClueRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize);

    /**
     * Returns the detail DTO type, not the plain response DTO that queryById returns.
     */
    public ClueActRespDto queryClueDetailById(Long id);

    /**
     * 查询线索订单数据
     */
    List<ClueActRespDto> queryOrderByClueIdList(Set<Long> clueIdSet);

    /**
     * 查询线索订单数据
     */
    List<ClueActRespDto> queryOrderByClueIdList(Set<Long> clueIdSet,String type);

}
