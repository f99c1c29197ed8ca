package com.brasanor.cube.framework.api;

import com.brasanor.cube.framework.api.dto.BatchCmdDtoList;
import com.brasanor.rest.RestResponse;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 基本新增修改删除api定义
 *
 */
public interface IBaseApi<D> {
    /**
     * <pre>
     *  新增记录
     * </pre>
     *
     * @param dto
     * @return id
     */
    @ApiOperation(value = "新增记录")
    @PostMapping(value = "/add")
    RestResponse<Long> add(@RequestBody D dto);

    /**
     * <pre>
     *  修改记录
     * </pre>
     *
     * @param dto
     * @return true/false修改结果
     */
    @ApiOperation(value = "修改记录")
    @PostMapping(value = "/modify")
    RestResponse<Boolean> modify(@RequestBody D dto);

    /**
     * <pre>
     *  保存记录,有id执行修改,否则执行新增
     * </pre>
     *
     * @param dto
     * @return true/false修改结果
     */
    @ApiOperation(value = "保存记录", notes = "有id执行修改, 否则执行新增")
    @PostMapping(value = "/save")
    RestResponse<Boolean> save(@RequestBody D dto);

    /**
     * <pre>
     *  按id删除记录
     * </pre>
     *
     * @param id
     * @return true/false删除结果
     */
    @ApiOperation(value = "删除记录")
    @PostMapping(value = "/remove")
    RestResponse<Boolean> remove(@RequestParam("id") Long id);


    /**
     * <pre>
     *  批量新增
     * </pre>
     *
     * @param dtoList
     * @return ids
     */
    @ApiOperation(value = "批量新增记录")
    @PostMapping(value = "/batchAdd")
    RestResponse<List<Long>> batchAdd(@RequestBody BatchCmdDtoList<D> dtoList);


    /**
     * <pre>
     *  批量修改
     * </pre>
     * @param dtoList
     * @return true/false
     */
    @ApiOperation(value = "批量修改记录")
    @PostMapping(value = "/batchModify")
    RestResponse<Boolean> batchModify(@RequestBody BatchCmdDtoList<D> dtoList);

    /**
     * <pre>
     *  批量保存(有id就修改, 否则为新增;如果混合提供,则每个成员单独判断.注意:效率低于batchAdd)
     * </pre>
     * @param dtoList
     * @return true/false
     */
    @ApiOperation(value = "批量自适应保存", notes = "有id就修改, 否则为新增;如果混合提供,则每个成员单独判断.注意:效率低于batchAdd")
    @PostMapping(value = "/batchSave")
    RestResponse<Boolean> batchSave(@RequestBody BatchCmdDtoList<D> dtoList);

    /**
     * <pre>
     *  批量删除(根据id)
     * </pre>
     * @param ids
     * @return 删除结果
     */
    @ApiOperation(value = "批量删除记录")
    @PostMapping(value = "/batchRemove")
    RestResponse<Integer> batchRemove(@RequestBody List<Long> ids);

}
