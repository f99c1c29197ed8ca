/*
 * Turns one tracked open-API call into a stored log row and, for failures in one profile, a
 * DingTalk alert. The node record's bizParams JSON is parsed into a log object, given node ids,
 * times and a success or failure status, and inserted. The same JSON is then parsed as an API
 * definition, which is inserted only when no definition with that apiCode exists. routeDataAfter
 * sends an alert only for non-success nodes and only when the profile is "pcpprod".
 */
package com.brasanor.cube.center.track.biz.router;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brasanor.cube.center.track.api.dto.request.PcpOpenapiLogReqDto;
import com.brasanor.cube.center.track.api.dto.request.PcpOpenapiReqDto;
import com.brasanor.cube.center.track.api.dto.response.PcpOpenapiRespDto;
import com.brasanor.cube.center.track.biz.router.vo.TrackBizDataTransferVo;
import com.brasanor.cube.center.track.biz.service.IPcpOpenapiLogService;
import com.brasanor.cube.center.track.biz.service.IPcpOpenapiService;
import com.brasanor.cube.component.track.commons.constant.TransactionNodeStatusEnum;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

/**
 * @description openapi业务日志路由工具类
 */
@Service("API_BIZ_LOG")
public class OpenApiBizLogDataRouter extends AbstractTrackBizDataRouter {

    @Resource
    private IPcpOpenapiLogService pcpOpenapiLogService;

    @Resource
    private IPcpOpenapiService pcpOpenapiService;

    @Resource
    private DingdingSender dingdingSender;
    /**
     * The default "dev" keeps alerts off unless this property is set to "pcpprod".
     */
    @Value("${cube.global.profile:dev}")
    private String profile;
    private static final String MSG = "接口异常提醒";

    @Override
    @Async
    public void routeData(Long declaredRouterId) {
        // Same path as the parent entry point: load the linked tracking data, then route it on the
        // calling thread.
        routeData(super.queryById(declaredRouterId));
    }

    /**
     * 业务参数需要包含整套请求和返回的数据
     * @param trackBizDataTransferVo
     */
    @Override
    public void routeData(TrackBizDataTransferVo trackBizDataTransferVo) {
        //1、转换api参数
        PcpOpenapiLogReqDto pcpOpenapiLogReqDto = JSON.parseObject(trackBizDataTransferVo.
                getTransactionNodeRecordRespDto().getBizParams(), PcpOpenapiLogReqDto.class);
        // Clears any id carried in bizParams so the insert creates a new row; the new id comes
        // back from addPcpOpenapiLog.
        pcpOpenapiLogReqDto.setId(null);
        pcpOpenapiLogReqDto.setNodeId(trackBizDataTransferVo.getTransactionNodeRecordRespDto().getNodeId());
        pcpOpenapiLogReqDto.setNodeRecordId(trackBizDataTransferVo.getTransactionNodeRecordRespDto().getId());

        // Access time comes from the node, while response time is the record's end time.
        pcpOpenapiLogReqDto.setApiAccessTime(trackBizDataTransferVo.getTransactionNodeRespDto().getAccessTime());
        pcpOpenapiLogReqDto.setApiResponseTime(trackBizDataTransferVo.getTransactionNodeRecordRespDto().getEndTime());

        // A status equal to N_SUCCESS's code maps to 1; any other value maps to 2. A null
        // nodeStatus throws on intValue().
        if(TransactionNodeStatusEnum.N_SUCCESS.code == trackBizDataTransferVo.getTransactionNodeRecordRespDto().getNodeStatus().intValue()){
            pcpOpenapiLogReqDto.setApiStatus(1); //成功
        }else{
            pcpOpenapiLogReqDto.setApiStatus(2); //失败
        }

        // Keeps the raw JSON alongside the parsed fields.
        pcpOpenapiLogReqDto.setBizParams(trackBizDataTransferVo.getTransactionNodeRecordRespDto().getBizParams());
        // This log id is later shown in the alert as the retry id.
        Long id = pcpOpenapiLogService.addPcpOpenapiLog(pcpOpenapiLogReqDto);

        //2、转换到api中 没有就新增，有就跳过
        String apiCode = pcpOpenapiLogReqDto.getApiCode();
        PcpOpenapiRespDto pcpOpenapiRespDto = pcpOpenapiService.queryByApiCode(apiCode);
        // An existing definition is left unchanged, even if this call's bizParams differ.
        if(pcpOpenapiRespDto == null){
            // The same bizParams are read a second time, now as a definition object.
            PcpOpenapiReqDto pcpOpenapiReqDto = JSON.parseObject(trackBizDataTransferVo.getTransactionNodeRecordRespDto().getBizParams(), PcpOpenapiReqDto.class);
            //先插入
            pcpOpenapiService.addPcpOpenapi(pcpOpenapiReqDto);
            pcpOpenapiRespDto = pcpOpenapiService.queryByApiCode(apiCode);
        }
        // The definition is read back after a first-sight insert, so the alert has it too.
        routeDataAfter(id,pcpOpenapiLogReqDto.getApiBizNo(), pcpOpenapiRespDto, trackBizDataTransferVo);
    }



    /**
     * Runs after the log insert, so nothing here can stop or alter the stored row.
     */
    private void routeDataAfter(Long id,final String no,PcpOpenapiRespDto openapiRespDto, final TrackBizDataTransferVo trackBizDataTransferVo){
        try{
            // A successful node never alerts.
            if(TransactionNodeStatusEnum.N_SUCCESS.code == trackBizDataTransferVo.getTransactionNodeRecordRespDto().getNodeStatus().intValue()){
                return;
            }

            // Exact match only; any other profile value, including the "dev" default, skips the
            // alert.
            if(!"pcpprod".equals(profile)){
                return;
            }

            JSONObject alertContent = new JSONObject();
            alertContent.put("title",MSG );
            // These names come from the stored API definition, not from this call's parameters; a
            // null definition would throw here and be caught below.
            alertContent.put("接口业务类型", openapiRespDto.getApiBizTypeName());
            alertContent.put("接口单据类型", openapiRespDto.getApiNoTypeName());
            alertContent.put("接口业务单号", no);
            alertContent.put("接口重试id", id);
            alertContent.put("三方系统", openapiRespDto.getApiSystemName());
            // The raw request and response are put in the alert as they are, so the message grows
            // with their size.
            alertContent.put("请求报文", trackBizDataTransferVo.getTransactionNodeRecordRespDto().getNodeApiMethodParams());
            alertContent.put("响应报文", trackBizDataTransferVo.getTransactionNodeRecordRespDto().getNodeApiResponse());

            DingdingSender.SendDingDingMsgReqDto sendDingDingMsgReqDto = new DingdingSender.SendDingDingMsgReqDto();
            // Type 1 with no phones set, so the alert mentions nobody.
            sendDingDingMsgReqDto.setRemindType(1);
            sendDingDingMsgReqDto.setSendMessage(alertContent.toJSONString());
            dingdingSender.sendMessage(sendDingDingMsgReqDto);

        }catch (Exception e){
            // Any exception is printed and swallowed, so routeData returns normally even when the
            // alert fails.
            e.printStackTrace();
        }
    }
}
