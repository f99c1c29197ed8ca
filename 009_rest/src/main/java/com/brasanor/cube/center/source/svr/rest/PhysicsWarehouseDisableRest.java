/*
 * Serves the records under /v1/source/physics/warehouse/disable/ by forwarding each HTTP call to
 * an injected bean. Writes go to IPhysicsWarehouseDisableApi and reads to
 * IPhysicsWarehouseDisableQueryApi, and their RestResponse is returned unchanged. Besides single
 * add, modify and remove, it offers a batch save taken from a request-body list and an unpaged
 * list query. The two injected beans are the only state held here.
 */
package com.brasanor.cube.center.source.svr.rest;

import com.brasanor.cube.center.source.api.IPhysicsWarehouseDisableApi;
import com.brasanor.cube.center.source.api.dto.request.PhysicsWarehouseDisableReqDto;
import com.brasanor.cube.center.source.api.dto.response.PhysicsWarehouseDisableRespDto;
import com.brasanor.cube.center.source.api.query.IPhysicsWarehouseDisableQueryApi;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 实体仓停用信息表业务接口实现
 * </p>
 *
 */
@RestController
@RequestMapping("/v1/source/physics/warehouse/disable/")
public class PhysicsWarehouseDisableRest implements IPhysicsWarehouseDisableApi, IPhysicsWarehouseDisableQueryApi {

    @Resource
    private IPhysicsWarehouseDisableApi        physicsWarehouseDisableApi;
    @Resource
    private IPhysicsWarehouseDisableQueryApi   physicsWarehouseDisableQueryApi;

    @Override
    public RestResponse<Long> addPhysicsWarehouseDisable(@RequestBody PhysicsWarehouseDisableReqDto addReqDto) {
        return physicsWarehouseDisableApi.addPhysicsWarehouseDisable(addReqDto);
    }

    @Override
    public RestResponse<Void> modifyPhysicsWarehouseDisable(@RequestBody PhysicsWarehouseDisableReqDto modifyReqDto) {
        return physicsWarehouseDisableApi.modifyPhysicsWarehouseDisable(modifyReqDto);
    }

    /**
     * instanceId must be present as a request parameter or Spring fails the request before
     * delegation; ids stays the unparsed path segment.
     */
    @Override
    public RestResponse<Void> removePhysicsWarehouseDisable(@PathVariable(value = "ids") String ids, @RequestParam(value = "instanceId") Long instanceId) {
        return physicsWarehouseDisableApi.removePhysicsWarehouseDisable(ids, instanceId);
    }

    /**
     * The whole request body is bound as a List and handed over without checks here, so an empty
     * list reaches batchSave as it is.
     */
    @Override
    public RestResponse<Void> batchSave(@RequestBody List<PhysicsWarehouseDisableReqDto> list) {
        return physicsWarehouseDisableApi.batchSave(list);
    }
    
    @Override
    public RestResponse<PhysicsWarehouseDisableRespDto> queryById(@PathVariable(value = "id") Long id) {
        return physicsWarehouseDisableQueryApi.queryById(id);
    }


    /**
     * Missing pageNum and pageSize become 1 and 10, so a call with only filter turns into
     * queryByPage(filter, 1, 10); filter itself is required.
     */
    @Override
    public RestResponse<PageInfo<PhysicsWarehouseDisableRespDto>> queryByPage(@RequestParam(value = "filter") String filter, @RequestParam(value = "pageNum", required = false, defaultValue = "1") Integer pageNum, @RequestParam(value = "pageSize", required = false, defaultValue = "10") Integer pageSize) {
        return physicsWarehouseDisableQueryApi.queryByPage(filter,pageNum, pageSize);
    }

    /**
     * No arguments are taken, so no filter or paging values reach the query bean from this call.
     */
    @Override
    public RestResponse<List<PhysicsWarehouseDisableRespDto>> queryList() {
        return physicsWarehouseDisableQueryApi.queryList();
    }
}
