package com.brasanor.cube.framework.api;

import com.brasanor.rest.RestResponse;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 基本查询api定义
 *
 */
public interface IBaseQueryApi<D> {


    /**
     * <pre>
     *   根据id查询对象
     * </pre>
     *
     * @param id 唯一标识
     * @return D
     */
    @GetMapping("/{id}")
    RestResponse<D> queryById(@PathVariable(value = "id") Long id);

    /**
     * <pre>
     *   根据ids批量查询对象
     * </pre>
     *
     * @param ids 唯一标识数组
     * @return List<D>
     */
    @PostMapping("/queryByIds")
    RestResponse<List<D>> queryByIds(@RequestBody List<Long> ids);

}
