/*
 * Routes suit-attribute requests under /v1/source/clue/suit/attribute/ to two injected delegates.
 * The three write methods go to IClueSuitAttributeApi, and the two reads go to
 * IClueSuitAttributeQueryApi. Each handler makes a single forwarding call and returns that
 * delegate's RestResponse unchanged, so this class adds no validation or error handling of its
 * own.
 */
package com.brasanor.cube.center.source.svr.rest;

import com.brasanor.cube.center.source.api.IClueSuitAttributeApi;
import com.brasanor.cube.center.source.api.dto.request.ClueSuitAttributeReqDto;
import com.brasanor.cube.center.source.api.dto.response.ClueSuitAttributeRespDto;
import com.brasanor.cube.center.source.api.query.IClueSuitAttributeQueryApi;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/v1/source/clue/suit/attribute/")
public class ClueSuitAttributeRest implements IClueSuitAttributeApi, IClueSuitAttributeQueryApi {

    /**
     * This must resolve to a bean other than this controller, since delegating to itself would
     * loop until the stack overflows.
     */
    @Resource
    private IClueSuitAttributeApi clueSuitAttributeApi;

    /**
     * Serves only queryById and queryByPage, while the other field takes the writes.
     */
    @Resource
    private IClueSuitAttributeQueryApi clueSuitAttributeQueryApi;

    @Override
    public RestResponse<Long> addClueSuitAttribute(@RequestBody ClueSuitAttributeReqDto addReqDto) {
        return clueSuitAttributeApi.addClueSuitAttribute(addReqDto);
    }

    @Override
    public RestResponse<Void> modifyClueSuitAttribute(@RequestBody ClueSuitAttributeReqDto modifyReqDto) {
        return clueSuitAttributeApi.modifyClueSuitAttribute(modifyReqDto);
    }

    /**
     * ids is forwarded as one unparsed path string. The required instanceId makes a request
     * without it fail in Spring first.
     */
    @Override
    public RestResponse<Void> removeClueSuitAttribute(@PathVariable("ids") String ids,
                                                      @RequestParam("instanceId") Long instanceId) {
        return clueSuitAttributeApi.removeClueSuitAttribute(ids,instanceId);
    }

    /**
     * A non-numeric id segment cannot convert to Long, so Spring rejects the request before the
     * delegate is called.
     */
    @Override
    public RestResponse<ClueSuitAttributeRespDto> queryById(@PathVariable("id") Long id) {
        return clueSuitAttributeQueryApi.queryById(id);
    }

    /**
     * Example: filter=x&pageNum=3 keeps page 3 and the default size 10. The filter text itself is
     * passed through without any parsing here.
     */
    @Override
    public RestResponse<PageInfo<ClueSuitAttributeRespDto>> queryByPage(@RequestParam("filter") String filter,
                                                                        @RequestParam(name = "pageNum",required = false,defaultValue = "1") Integer pageNum,
                                                                        @RequestParam(name = "pageSize",required = false,defaultValue = "10") Integer pageSize) {
        return clueSuitAttributeQueryApi.queryByPage(filter,pageNum,pageSize);
    }
}
