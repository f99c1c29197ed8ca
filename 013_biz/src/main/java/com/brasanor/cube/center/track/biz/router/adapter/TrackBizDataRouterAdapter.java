/*
 * Dispatches a transaction node record to a Spring bean chosen by a code stored in the record's
 * JSON biz params. Spring calls setApplicationContext at startup and stores the context in a
 * static field. routeData later uses that field to look up an ITrackBizDataRouter bean by name and
 * passes it only the record id. A failed lookup is logged rather than thrown, so the caller never
 * sees routing errors.
 */
package com.brasanor.cube.center.track.biz.router.adapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brasanor.cube.center.track.api.dto.response.TransactionNodeRecordRespDto;
import com.brasanor.cube.center.track.biz.router.ITrackBizDataRouter;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Service;

/**
 * 业务数据路由适配器
 */
@Service
public class TrackBizDataRouterAdapter implements ApplicationContextAware {

    /**
     * Static, so every instance shares the context Spring injected; it stays null until
     * setApplicationContext has run.
     */
    private static ApplicationContext applicationContext;

    private static final Logger logger = LoggerFactory.getLogger(TrackBizDataRouterAdapter.class);

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        TrackBizDataRouterAdapter.applicationContext = applicationContext;
    }

    /**
     * 业务数据路由入口
     * @param transactionNodeRecordRespDto
     */
    public void routeData(TransactionNodeRecordRespDto transactionNodeRecordRespDto) {
        // Records without biz params or without an id are silently skipped; the DTO itself must
        // not be null.
        if (StringUtils.isBlank(transactionNodeRecordRespDto.getBizParams()) || transactionNodeRecordRespDto.getId() == null) {
            return;
        }
        JSONObject bizParamsMap = JSON.parseObject(transactionNodeRecordRespDto.getBizParams());
        // If the key is absent, nodeBizCode is null and the bean lookup below cannot succeed,
        // ending in the warning branch.
        String nodeBizCode = bizParamsMap.getString("transaction.track.node.biz.code");
        // 执行适配器
        ITrackBizDataRouter trackBizDataRouter = null;
        try {
            // Looks the bean up by name and type; an unknown name or a bean of another type throws
            // and is caught below.
            trackBizDataRouter = applicationContext.getBean(nodeBizCode, ITrackBizDataRouter.class);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
        if (trackBizDataRouter != null) {
            trackBizDataRouter.routeData(transactionNodeRecordRespDto.getId());
        } else {
            logger.warn("TrackBizDataRouterAdapter适配不到{}数据收集器", nodeBizCode);
        }
    }

}
