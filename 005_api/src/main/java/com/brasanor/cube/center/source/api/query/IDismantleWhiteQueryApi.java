package com.brasanor.cube.center.source.api.query;

import com.brasanor.cube.center.source.api.dto.request.DismantleWhiteReqDto;
import com.brasanor.cube.center.source.api.dto.response.DismantleWhiteRespDto;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * <p>全局不拆单白名单服务接口</p>
 *
 */
@Api(tags = "全局不拆单白名单服务")
@FeignClient(contextId = "com-brasanor-yundt-cube-center-source-api-query-IDismantleWhiteQueryApi", value = "${yundt.cube.center.source.api.name:yundt-cube-center-source}", path = "/v1/source/dismantle/white/", url = "${yundt.cube.center.source.api:}")
public interface IDismantleWhiteQueryApi {
    /**
     * <p>根据id查询全局不拆单白名单</p>
     *
     * @param id 主键ID
     */
    @GetMapping(value = "/{id}")
    @ApiOperation(value = "根据id查询全局不拆单白名单", notes = "根据id查询全局不拆单白名单")
    RestResponse<DismantleWhiteRespDto> queryById(@PathVariable(name = "id") Long id);

    /**
     * <p>全局不拆单白名单分页列表查询</p>
     */
    @GetMapping(value = "/page")
    @ApiOperation(value = "全局不拆单白名单分页数据", notes = "根据filter查询条件查询全局不拆单白名单数据，filter=DismantleWhiteReqDto")
    RestResponse<PageInfo<DismantleWhiteRespDto>> queryByPage(@RequestParam(value = "filter") String filter, @RequestParam(name = "pageNum", required = false, defaultValue = "1") Integer pageNum, @RequestParam(name = "pageSize", required = false, defaultValue = "10") Integer pageSize);

    /**
     * <p>全局不拆单白名单分页列表查询</p>
     *
     * @param reqDto 请求参数
     */
    @PostMapping(value = "/query/page")
    @ApiOperation(value = "全局不拆单白名单分页数据", notes = "DismantleWhiteReqDto")
    RestResponse<PageInfo<DismantleWhiteRespDto>> queryPage(@RequestBody DismantleWhiteReqDto reqDto);

    /**
     * <p>全局不拆单白名单不分页列表查询</p>
     *
     * @param reqDto 请求参数
     */
    @PostMapping(value = "/list")
    @ApiOperation(value = "全局不拆单白名单不分页数据", notes = "DismantleWhiteReqDto")
    RestResponse<List<DismantleWhiteRespDto>> queryList(@RequestBody DismantleWhiteReqDto reqDto);
}
