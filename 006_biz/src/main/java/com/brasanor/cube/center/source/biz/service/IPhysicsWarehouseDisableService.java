/*
 * Service contract for physical warehouse disable records: single add, modify, and remove by id
 * string with the modifier's id, plus batch save of many request DTOs, and reads by id, by keyword
 * page or as a list.
 */
package com.brasanor.cube.center.source.biz.service;

import com.brasanor.cube.center.source.api.dto.request.PhysicsWarehouseDisableReqDto;
import com.brasanor.cube.center.source.api.dto.response.PhysicsWarehouseDisableRespDto;
import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * <p>
 * 服务接口
 * </p>
 *
 */
public interface IPhysicsWarehouseDisableService {


    Long addPhysicsWarehouseDisable(PhysicsWarehouseDisableReqDto physicsWarehouseDisableDto);

    void modifyPhysicsWarehouseDisable(PhysicsWarehouseDisableReqDto physicsWarehouseDisableDto);

    void removePhysicsWarehouseDisable(String ids, Long modifyPersonId);

    PhysicsWarehouseDisableRespDto queryById(Long id);

    PageInfo<PhysicsWarehouseDisableRespDto> queryByPage(String keyword, Integer pageNum, Integer pageSize);

    void batchSave(List<PhysicsWarehouseDisableReqDto> reqDtoList);

    /**
     * Takes no filter or paging arguments, unlike queryByPage.
     */
    List<PhysicsWarehouseDisableRespDto> queryList();
}
