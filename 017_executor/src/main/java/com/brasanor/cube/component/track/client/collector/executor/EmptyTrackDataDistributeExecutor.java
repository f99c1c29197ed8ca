/*
 * Implements the distribution interface without sending data anywhere. Each call only logs at
 * debug level and returns a result wrapping the given data, so collection goes on with no receiver
 * invoked.
 */
package com.brasanor.cube.component.track.client.collector.executor;

import com.brasanor.cube.component.track.commons.vo.collect.TrackCollectResultVo;
import com.brasanor.cube.component.track.commons.vo.collect.TransactionCollectBaseVo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p> 空执行器，不进行数据分发 </p>
 */
public class EmptyTrackDataDistributeExecutor implements TrackDataDistributeExecutor {

    private static final Logger logger = LoggerFactory.getLogger(EmptyTrackDataDistributeExecutor.class);

    @Override
    public <T extends TransactionCollectBaseVo> TrackCollectResultVo distributeData(T data) {
        logger.debug("EmptyTrackDataDistributeExecutor.distributeData accept");
        // Returns the same result shape as the commit distributor, so callers see no difference in
        // the return value.
        TrackCollectResultVo trackCollectResultVo = new TrackCollectResultVo();
        trackCollectResultVo.setData(data);
        return trackCollectResultVo;
    }

}
