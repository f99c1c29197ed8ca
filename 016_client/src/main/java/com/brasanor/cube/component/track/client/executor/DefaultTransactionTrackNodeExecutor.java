/*
 * Wraps an intercepted method call in transaction-node tracking. Before the call, it reads the
 * overall and process transactions from the server context and registers a node and an execution
 * record. After the call, it updates both with a status and the response and posts a span to
 * Zipkin. transactionNodeActionAround fixes the order: first transactionNodeAction, then the call,
 * then transactionNodeEnd. Every write goes either to the async collector or straight to a
 * service, as isAsyncCollect in the client config decides. Errors inside the two tracking steps
 * are caught and logged at debug level.
 */
package com.brasanor.cube.component.track.client.executor;

import com.alibaba.fastjson.JSON;
import com.brasanor.cube.center.track.api.constant.TransactionNodeStatusEnum;
import com.brasanor.cube.component.track.client.build.TransactionNodeVoBuilder;
import com.brasanor.cube.component.track.client.config.TransactionTrackClientConfigVo;
import com.brasanor.cube.component.track.commons.constant.CollectExecutorMethodType;
import com.brasanor.cube.component.track.commons.constant.TransactionNodeTypeEnum;
import com.brasanor.cube.component.track.commons.utils.CommonUtils;
import com.brasanor.cube.component.track.commons.utils.ServerContextUtils;
import com.brasanor.cube.component.track.commons.vo.TransactionNodeRecordVo;
import com.brasanor.cube.component.track.commons.vo.TransactionNodeVo;
import com.brasanor.cube.component.track.commons.vo.TransactionTrackNodeResult;
import com.brasanor.cube.component.track.commons.vo.TransactionVo;
import com.brasanor.cube.module.track.service.ITransactionNodeRecordOptService;
import com.brasanor.cube.module.track.service.ITransactionNodeRegisterService;
import com.brasanor.cube.component.track.client.zipkin.api.ZipkinApi;
import com.brasanor.cube.component.track.client.zipkin.module.Endpoint;
import com.brasanor.cube.component.track.client.zipkin.module.Span;
import com.brasanor.rest.RestResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.aspectj.lang.ProceedingJoinPoint;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class DefaultTransactionTrackNodeExecutor implements TransactionTrackNodeExecutor {
    private static final Logger logger = LoggerFactory.getLogger(DefaultTransactionTrackNodeExecutor.class);
    @Resource
    private ITransactionNodeRegisterService transactionNodeRegisterService;
    @Resource
    private ITransactionNodeRecordOptService transactionNodeRecordService;
    @Resource
    private ZipkinApi zipkinApi;
    @Resource
    private TransactionAsync transactionAsync;
    @Resource
    private TransactionTrackClientConfigVo transactionTrackClientConfigVo;
    /**
     * Defaults to "myapp-name" when the property is absent. It is passed to the node builder, and
     * client spans use it as the local service name.
     */
    @Value("${brasanor.env.module:myapp-name}")
    private String appName;
    /**
     * Defaults to "dev" when the property is absent, and is passed to the node builder as the
     * environment.
     */
    @Value("${cube.global.profile:dev}")
    private String env;

    /**
     * A null tracking result means the context is missing or registration failed, so the call
     * simply proceeds untracked. Otherwise the result and any throwable are kept so that the
     * finally block can report either one, and the throwable is rethrown unchanged. If proceed
     * throws, obj stays null.
     */
    @Override
    public Object transactionNodeActionAround(ProceedingJoinPoint point, TransactionNodeTypeEnum transactionNodeTypeEnum) throws Throwable {
        logger.debug("【transactionNodeActionAop.around】class={}，method={}", point.getSignature().getDeclaringTypeName(), point.getSignature().getName());
        TransactionTrackNodeResult transactionTrackNodeResult = transactionNodeAction(point, transactionNodeTypeEnum);
        if(transactionTrackNodeResult == null) {
            return point.proceed();
        }
        logger.debug(">>>>>>>>>>>>>>after.transactionNodeAction:{}", JSON.toJSONString(ServerContextUtils.getKeys()));
        Object obj = null;
        Throwable exception = null;
        try {
            obj = point.proceed();
        } catch (Throwable throwable) {
            exception = throwable;
            throw throwable;
        } finally {
            // Runs in finally, so the node is closed for both normal returns and exceptions.
            transactionNodeEnd(point, transactionTrackNodeResult, obj, exception);
            logger.debug(">>>>>>>>>>>>>>after.transactionNodeEnd:{}", JSON.toJSONString(ServerContextUtils.getKeys()));
        }
        return obj;
    }

    /**
     * Returns null when either context transaction is absent, or when building or registering the
     * node throws, because the catch swallows it. If saving the record throws after the result is
     * built, the result is still returned, but with no record attached.
     */
    @Override
    public TransactionTrackNodeResult transactionNodeAction(ProceedingJoinPoint point, TransactionNodeTypeEnum transactionNodeTypeEnum) {
        logger.debug("【TransactionTrackNodeExecutor.transactionNodeAction】class.method={}.{}", point.getSignature().getDeclaringTypeName(), point.getSignature().getName());
        TransactionTrackNodeResult trackNodeResult = null;
        try {
            TransactionNodeVoBuilder builder = new TransactionNodeVoBuilder();
            TransactionVo overallTransaction = ServerContextUtils.loadTransactionVoByContext("transaction.overall", "transaction.overall.json");
            TransactionVo processTransaction = ServerContextUtils.loadTransactionVoByContext("transaction.process", "transaction.process.json");
            if(overallTransaction == null || processTransaction == null) {
                logger.debug("缺少必要上下文数据，结束跟踪过程");
                return null;
            }
            TransactionNodeVo transactionNodeVo = builder.build(point, overallTransaction, processTransaction, transactionNodeTypeEnum, env, appName);
            logger.debug("【TransactionTrackExecutor.builder.vo】vo={}", JSON.toJSONString(transactionNodeVo));
            // In async mode the collector's return value is cast back to TransactionNodeVo. In
            // sync mode the service's returned vo replaces the built one. Its id later becomes the
            // record's node id and the span id.
            if (transactionTrackClientConfigVo.isAsyncCollect()) {
                transactionNodeVo = (TransactionNodeVo) transactionAsync.registerTransactionExecuteVo(CollectExecutorMethodType.TN_SAVE_API, transactionNodeVo);
            } else {
                transactionNodeVo = transactionNodeRegisterService.registerTransactionNode(transactionNodeVo);
            }
            // Only packs the node and the two context transactions into a result; the context
            // itself is not touched here.
            trackNodeResult = buildTransactionTrackNodeResultAndResetContext(transactionNodeVo, overallTransaction, processTransaction);
            saveTransactionNodeRecord(point, trackNodeResult);
        } catch (Throwable e) {
            logger.debug(e.getMessage(), e);
        }
        return trackNodeResult;
    }

    /**
     * The record starts with status N_ACCEPT. Only the sync path assigns the id returned by the
     * service. Attaching the record to the result lets transactionNodeEnd update it by that id.
     */
    private void saveTransactionNodeRecord(ProceedingJoinPoint point, TransactionTrackNodeResult trackNodeResult) {
        TransactionNodeRecordVo transactionNodeRecordVo = buildTransactionNodeRecordVo(point, trackNodeResult);
        if (transactionTrackClientConfigVo.isAsyncCollect()) {
            transactionAsync.registerTransactionExecuteVo(CollectExecutorMethodType.TNR_SAVE_API, transactionNodeRecordVo);
        } else {
            transactionNodeRecordVo.setId(transactionNodeRecordService.saveTransactionNodeRecord(transactionNodeRecordVo));
        }
        trackNodeResult.setTransactionNodeRecordVo(transactionNodeRecordVo);
    }

    private TransactionTrackNodeResult buildTransactionTrackNodeResultAndResetContext(TransactionNodeVo transactionNodeVo, TransactionVo overallTransaction, TransactionVo processTransaction) {
        TransactionTrackNodeResult trackNodeResult = new TransactionTrackNodeResult();
        trackNodeResult.setTransactionNodeVo(transactionNodeVo);
        trackNodeResult.setOverallTransaction(overallTransaction);
        trackNodeResult.setProcessTransaction(processTransaction);
        return trackNodeResult;
    }

    /**
     * Computes the elapsed time, writes a status-only node update, then updates the record and
     * sends the span. Any throwable is caught, so updates already written stay as they are.
     */
    @Override
    public void transactionNodeEnd(ProceedingJoinPoint point, TransactionTrackNodeResult result, Object obj, Throwable throwable) {
        try {
            logger.debug("【TransactionTrackNodeExecutor.transactionNodeEnd】result={}，obj={}, isThrowable={}", JSON.toJSONString(result), JSON.toJSONString(obj), (throwable != null));
            if(throwable != null) {
                logger.debug("【TransactionTrackNodeExecutor.transactionNodeEnd】throwable:" + throwable.getMessage(), throwable);
            }
            // Milliseconds since the node's access time. For example, an access time of 1000 and a
            // current time of 1250 give 250, which the span later turns into microseconds.
            Long curTime = new Date().getTime() - result.getTransactionNodeVo().getAccessTime().getTime();
            TransactionNodeVo updateTransactionNodeVo = buildUpdateTransactionNodeVo(result.getTransactionNodeVo(), obj, throwable);
            if (transactionTrackClientConfigVo.isAsyncCollect()) {
                transactionAsync.modifyTransactionExecuteVo(CollectExecutorMethodType.TN_MODIFY_API, updateTransactionNodeVo);
            } else {
                transactionNodeRegisterService.modifyTransactionNode(updateTransactionNodeVo);
            }

            modifyTransactionNodeExecuteRecord(updateTransactionNodeVo, point, result, obj, throwable, curTime);
        } catch (Throwable t1) {
            logger.debug(t1.getMessage(), t1);
        }
    }

    /**
     * Builds a partial record update that carries only the id, the status, the response and any
     * annotation-extracted results. If JSON serialization fails, Objects.toString is used instead.
     */
    private void modifyTransactionNodeExecuteRecord(TransactionNodeVo updateTransactionNodeVo, ProceedingJoinPoint point, TransactionTrackNodeResult result, Object obj, Throwable throwable, Long curTime) throws IOException, NoSuchFieldException, IllegalAccessException {
        TransactionNodeRecordVo updateTransactionNodeRecordVo = new TransactionNodeRecordVo();
        updateTransactionNodeRecordVo.setId(result.getTransactionNodeRecordVo().getId());
        updateTransactionNodeRecordVo.setNodeStatus(updateTransactionNodeVo.getNodeStatus());
        try {
            updateTransactionNodeRecordVo.setNodeApiResponse(JSON.toJSONString(obj));
        } catch(Exception e) {
            logger.debug(e.getMessage(), e);
            updateTransactionNodeRecordVo.setNodeApiResponse(Objects.toString(obj));
        }
        // May copy values out of the returned object onto the update, according to annotations on
        // the intercepted method.
        TrackNodeExecuteUtils.catchAndSavePointMethodResultAnnotation(updateTransactionNodeRecordVo, point, obj);
        if (transactionTrackClientConfigVo.isAsyncCollect()) {
            transactionAsync.modifyTransactionExecuteVo(CollectExecutorMethodType.TNR_MODIFY_API, updateTransactionNodeRecordVo);
        } else {
            transactionNodeRecordService.modifyTransactionNodeRecord(updateTransactionNodeRecordVo);
        }

        //修改zipkin节点
        Span span = exchangeTransactionNodeToSpan(updateTransactionNodeRecordVo, point, result, obj, throwable, curTime);
        zipkinApi.asyncSpansPost(Collections.singletonList(span));
    }

    /**
     * Copies the node's id, code, access time and env onto a new record. The arguments are
     * serialized as JSON, and if that fails the array's toString is used. Failures in
     * annotation-based parameter capture are only logged, so the record is still returned.
     */
    private TransactionNodeRecordVo buildTransactionNodeRecordVo(ProceedingJoinPoint point, TransactionTrackNodeResult result) {
        TransactionNodeRecordVo transactionNodeRecordVo = new TransactionNodeRecordVo();
        transactionNodeRecordVo.setNodeStatus(TransactionNodeStatusEnum.N_ACCEPT.getCode());
        transactionNodeRecordVo.setNodeId(result.getTransactionNodeVo().getId());
        transactionNodeRecordVo.setNodeCode(result.getTransactionNodeVo().getNodeCode());
        transactionNodeRecordVo.setAccessTime(result.getTransactionNodeVo().getAccessTime());
        transactionNodeRecordVo.setEnv(result.getTransactionNodeVo().getEnv());
        try {
            transactionNodeRecordVo.setNodeApiMethodParams(JSON.toJSONString(point.getArgs()));
        } catch(Exception e) {
            logger.debug(e.getMessage(), e);
            transactionNodeRecordVo.setNodeApiMethodParams(Objects.toString(point.getArgs()));
        }
        try {
            TrackNodeExecuteUtils.catchAndSavePointMethodParamAnnotation(transactionNodeRecordVo, point);
        } catch (Exception e) {
            logger.debug(e.getMessage(), e);
        }
        return transactionNodeRecordVo;
    }

    /**
     * Maps the node onto a Zipkin span. The node id becomes the span id, the transaction id the
     * parent id, and the overall transaction id the trace id, each as lowercase hex.
     */
    private Span exchangeTransactionNodeToSpan(TransactionNodeRecordVo updateTransactionNodeRecordVo, ProceedingJoinPoint point, TransactionTrackNodeResult result, Object obj, Throwable throwable, Long curTime) throws IOException, NoSuchFieldException, IllegalAccessException {
        TransactionNodeVo transactionNodeVo = result.getTransactionNodeVo();
        Span span = new Span();
        // Zipkin takes the duration in microseconds too, like the timestamp below.
        span.setDuration(curTime * 1000L);
        // Long.toHexString turns an id of 255 into "ff".
        span.setId(Long.toHexString(transactionNodeVo.getId()));
        span.setDebug(true);
        span.setName(transactionNodeVo.getNodeApiClass() + "." + transactionNodeVo.getNodeApiMethod());
        span.setParentId(Long.toHexString(transactionNodeVo.getTransactionId()));
        span.setShared(true);
        // Zipkin timestamps are epoch microseconds: an access time of 1500 ms becomes 1,500,000.
        span.setTimestamp(transactionNodeVo.getAccessTime().getTime() * 1000L);
        span.setTraceId(Long.toHexString(transactionNodeVo.getOverTransactionId()));
        // Only N_GATE nodes become SERVER spans; every other node type becomes a CLIENT span.
        span.setKind(TransactionNodeTypeEnum.forCode(transactionNodeVo.getNodeType().intValue()) == TransactionNodeTypeEnum.N_GATE ? Span.KindEnum.SERVER : Span.KindEnum.CLIENT);
        span.setLocalEndpoint(buildLocalEndpoint(transactionNodeVo));
        if(span.getKind() == Span.KindEnum.CLIENT) {
            span.setRemoteEndpoint(buildRemoteEndpoint(point, transactionNodeVo));
            // For client spans, this overwrites the node application name that buildLocalEndpoint
            // set with this service's appName.
            span.getLocalEndpoint().serviceName(appName);
        }
        // request_body comes from the record saved before the call, and response_body from the
        // update built after it.
        Map<String, String> tags = new HashMap<>();
        tags.put("request_body", result.getTransactionNodeRecordVo().getNodeApiMethodParams());
        tags.put("response_body", updateTransactionNodeRecordVo.getNodeApiResponse());
        tags.put("track_vo", JSON.toJSONString(transactionNodeVo));
        tags.put("request_id", result.getProcessTransaction().getRequestId());
        tags.put("execute_point", transactionNodeVo.getNodeCode());
        // Adds the message and the full stack trace, captured through a PrintStream over an
        // in-memory buffer, so that failed calls are visible in Zipkin.
        if(throwable != null) {
            tags.put("x_exception_message", throwable.getMessage());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                throwable.printStackTrace(new PrintStream(out));
                tags.put("x_exception_stack", out.toString());
            } catch (Exception e) {
                logger.debug(e.getMessage(), e);
            } finally {
                out.close();
            }
        }
        span.setTags(tags);
        return span;
    }

    /**
     * Reads the host and port that the per-thread MDC holds. When they are blank it falls back to
     * the local host address and port 8080. A non-numeric port in the MDC throws
     * NumberFormatException, which transactionNodeEnd catches.
     */
    private Endpoint buildLocalEndpoint(TransactionNodeVo transactionNodeVo) throws UnknownHostException {
        return new Endpoint().ipv4(StringUtils.isBlank(MDC.get("yes.server.localHost")) ? InetAddress.getLocalHost().getHostAddress() : MDC.get("yes.server.localHost"))
            .port(Integer.valueOf(StringUtils.isBlank(MDC.get("yes.req.localPort")) ? "8080" : MDC.get("yes.req.localPort")))
            .serviceName(transactionNodeVo.getNodeApiApplication());
    }

    private Endpoint buildRemoteEndpoint(ProceedingJoinPoint point, TransactionNodeVo transactionNodeVo) throws UnknownHostException, NoSuchFieldException, IllegalAccessException {
        if(StringUtils.isNotBlank(transactionNodeVo.getServerAddress())) {
            Pattern p = Pattern.compile("(\\d+\\.\\d+\\.\\d+\\.\\d+)\\:(\\d+)");
            Matcher m = p.matcher(transactionNodeVo.getServerAddress());
            String ip = null;
            Integer port = null;
            while (m.find()) {
                ip = m.group(1);
                port = m.group(2) == null ? null : Integer.valueOf(m.group(2));
            }
            return new Endpoint().serviceName(transactionNodeVo.getNodeApiApplication()).ipv4(ip).port(port);
        }
        return new Endpoint().serviceName(transactionNodeVo.getNodeApiApplication());
    }

    /**
     * Sets only the id and the status. A throwable gives N_ERROR. A RestResponse gives N_SUCCESS
     * or N_FAIL, depending on CommonUtils.isSuccess. Any other result, including null, gives
     * N_SUCCESS.
     */
    private TransactionNodeVo buildUpdateTransactionNodeVo(TransactionNodeVo transactionNodeVo, Object obj, Throwable throwable) {
        TransactionNodeVo updateTransactionVo = new TransactionNodeVo();
        updateTransactionVo.setId(transactionNodeVo.getId());
        if(throwable != null) {
            updateTransactionVo.setNodeStatus(TransactionNodeStatusEnum.N_ERROR.getCode());
        } else if(obj instanceof RestResponse) {
            if(CommonUtils.isSuccess((RestResponse)obj)) {
                updateTransactionVo.setNodeStatus(TransactionNodeStatusEnum.N_SUCCESS.getCode());
            } else {
                updateTransactionVo.setNodeStatus(TransactionNodeStatusEnum.N_FAIL.getCode());
            }
        } else {
            updateTransactionVo.setNodeStatus(TransactionNodeStatusEnum.N_SUCCESS.getCode());
        }
        return updateTransactionVo;
    }

}
