/*
 * Declares the operations on the per-clue blacklist of delivery warehouses: single and batch
 * insert, full and conditional update, removal, and reads by id, by page or by clue. Inserts and
 * updates take request DTOs, while the conditional update works on entity objects.
 */
package com.brasanor.cube.center.source.biz.service;

import com.brasanor.cube.center.source.api.dto.request.ClueDeliveryWarehouseBlackReqDto;
import com.brasanor.cube.center.source.api.dto.response.ClueDeliveryWarehouseBlackRespDto;
import com.brasanor.cube.center.source.dao.eo.ClueDeliveryWarehouseBlackEo;
import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * <p>
 * 线索发货仓库黑名单配置 服务类
 * </p>
 */
public interface IClueDeliveryWarehouseBlackService {

	public Long addClueDeliveryWarehouseBlack(ClueDeliveryWarehouseBlackReqDto reqDto);

	/**
	 * Returns an int from a batch insert, while a single insert returns a Long.
	 */
	public int addClueDeliveryWarehouseBlackList(List<ClueDeliveryWarehouseBlackReqDto> reqDtoList);

    public void modifyClueDeliveryWarehouseBlack(ClueDeliveryWarehouseBlackReqDto reqDto);

	/**
	 * Takes two entities of the same type, a record and an example. How they are combined is up to
	 * the implementation.
	 */
	public void modifyClueDeliveryWarehouseBlackBySelect(ClueDeliveryWarehouseBlackEo record,
			ClueDeliveryWarehouseBlackEo example);

    /**
     * Removal takes the operator's name along with the id.
     */
    public void removeClueDeliveryWarehouseBlack(String operator, Long id);

	public ClueDeliveryWarehouseBlackRespDto queryById(Long id);

	public PageInfo<ClueDeliveryWarehouseBlackRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize);

    List<ClueDeliveryWarehouseBlackRespDto> queryByClueId(Long clueId);
}
