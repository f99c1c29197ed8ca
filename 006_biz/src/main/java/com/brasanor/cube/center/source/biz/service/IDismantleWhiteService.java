/*
 * Declares the service for split-order exemption rules. It offers the usual add, modify, id and
 * page reads, and adds a batch save plus paged and unpaged queries that take a request DTO as
 * criteria instead of a filter string.
 */
package com.brasanor.cube.center.source.biz.service;

import com.brasanor.cube.center.source.api.dto.request.DismantleWhiteReqDto;
import com.brasanor.cube.center.source.api.dto.response.DismantleWhiteRespDto;
import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * <p>
 * 拆单豁免规则配置 服务类
 * </p>
 */
public interface IDismantleWhiteService {

	public Long addDismantleWhite(DismantleWhiteReqDto reqDto);

    public void modifyDismantleWhite(DismantleWhiteReqDto reqDto);

    /**
     * Removal takes only the operator, with no id, so what gets removed is decided by the
     * implementation.
     */
    public void removeDismantleWhite(String operator);

	public DismantleWhiteRespDto queryById(Long id);

	public PageInfo<DismantleWhiteRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize);

    void batchSaveDismantleWhite(List<DismantleWhiteReqDto> reqDtoList);

    /**
     * Both methods take the same DTO, so the same criteria give either a page or a full list.
     */
    PageInfo<DismantleWhiteRespDto> queryPage(DismantleWhiteReqDto reqDto);

    List<DismantleWhiteRespDto> queryList(DismantleWhiteReqDto reqDto);
}
