package com.brasanor.cube.center.track.biz.router;

import com.brasanor.cube.center.track.biz.router.vo.TrackBizDataTransferVo;

/**
 * @description 跟踪路由
 */
public interface ITrackBizDataRouter {


    /**
     * id 操作
     * @param id
     */
    void routeData(Long id);

    /**
     * vo 操作
     * @param trackBizDataTransferVo
     */
    void routeData(TrackBizDataTransferVo trackBizDataTransferVo);
}
