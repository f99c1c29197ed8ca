/*
 * Declares the service for the suit-item attribute settings of single-item clues. Insert comes in
 * single and batch forms, and update in full and conditional forms. Reads go by id, by clue id, by
 * page, or by a set of suit codes.
 */
package com.brasanor.cube.center.source.biz.service;

import com.brasanor.cube.center.source.api.dto.request.ClueSuitAttributeReqDto;
import com.brasanor.cube.center.source.api.dto.response.ClueSuitAttributeRespDto;
import com.brasanor.cube.center.source.dao.eo.ClueSuitAttributeEo;
import com.github.pagehelper.PageInfo;

import java.util.List;
import java.util.Set;

/**
 * <p>
 * 单品线索组合品信息配置属性 服务类
 * </p>
 */
public interface IClueSuitAttributeService {

	public Long addClueSuitAttribute(ClueSuitAttributeReqDto reqDto);

	/**
	 * The wildcard type lets a list of any subclass of the request DTO be passed without copying
	 * it into a new list.
	 */
	public int addClueSuitAttributeList(List<? extends ClueSuitAttributeReqDto> reqDtoList);

    public void modifyClueSuitAttribute(ClueSuitAttributeReqDto reqDto);

	/**
	 * The conditional update uses a record and an example entity instead of a DTO. The method name
	 * ties the update to the example.
	 */
	public void modifyClueSuitAttributeBySelect(ClueSuitAttributeEo record, ClueSuitAttributeEo example);

    public void removeClueSuitAttribute(String operator, Long id);

	public ClueSuitAttributeRespDto queryById(Long id);

	public List<ClueSuitAttributeRespDto> queryListByClueId(Long clueId);

	public PageInfo<ClueSuitAttributeRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize);

    /**
     * Takes a Set, so a suit code given more than once is only looked up once.
     */
    List<ClueSuitAttributeRespDto> queryListByMatchSuitCodeList(Set<String> suitCodes);
}
