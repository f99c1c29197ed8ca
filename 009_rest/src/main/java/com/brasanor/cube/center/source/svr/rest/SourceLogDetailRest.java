/*
 * Offers HTTP access to log detail records under /v1/source/log/detail/ by forwarding each call to
 * an injected bean. Writes go to ISourceLogDetailApi and reads to ISourceLogDetailQueryApi.
 * Whatever RestResponse those beans produce is returned untouched. The controller holds no state
 * of its own and performs no validation beyond Spring's parameter binding.
 */
package com.brasanor.cube.center.source.svr.rest;

import com.brasanor.cube.center.source.api.ISourceLogDetailApi;
import com.brasanor.cube.center.source.api.dto.request.SourceLogDetailReqDto;
import com.brasanor.cube.center.source.api.dto.response.SourceLogDetailRespDto;
import com.brasanor.cube.center.source.api.query.ISourceLogDetailQueryApi;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 计算日志查看表详情表业务接口实现
 * </p>
 *
 */
@RestController
@RequestMapping("/v1/source/log/detail/")
public class SourceLogDetailRest implements ISourceLogDetailApi, ISourceLogDetailQueryApi {

    @Resource
    private ISourceLogDetailApi        sourceLogDetailApi;
    @Resource
    private ISourceLogDetailQueryApi   sourceLogDetailQueryApi;

    @Override
    public RestResponse<Long> addSourceLogDetail(@RequestBody SourceLogDetailReqDto addReqDto) {
        return sourceLogDetailApi.addSourceLogDetail(addReqDto);
    }

    @Override
    public RestResponse<Void> modifySourceLogDetail(@RequestBody SourceLogDetailReqDto modifyReqDto) {
        return sourceLogDetailApi.modifySourceLogDetail(modifyReqDto);
    }

    /**
     * Both values come from the request: ids from the path and instanceId as a required parameter,
     * so omitting instanceId fails binding before the bean runs.
     */
    @Override
    public RestResponse<Void> removeSourceLogDetail(@PathVariable(value = "ids") String ids, @RequestParam(value = "instanceId") Long instanceId) {
        return sourceLogDetailApi.removeSourceLogDetail(ids, instanceId);
    }

    @Override
    public RestResponse<SourceLogDetailRespDto> queryById(@PathVariable(value = "id") Long id) {
        return sourceLogDetailQueryApi.queryById(id);
    }

    /**
     * With pageNum and pageSize omitted the call becomes queryByPage(filter, 1, 10); filter has no
     * default and must be sent.
     */
    @Override
    public RestResponse<PageInfo<SourceLogDetailRespDto>> queryByPage(@RequestParam(value = "filter") String filter, @RequestParam(value = "pageNum", required = false, defaultValue = "1") Integer pageNum, @RequestParam(value = "pageSize", required = false, defaultValue = "10") Integer pageSize) {
        return sourceLogDetailQueryApi.queryByPage(filter, pageNum, pageSize);
    }

}
