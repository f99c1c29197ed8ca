/*
 * Posts text alerts to a DingTalk group robot webhook. Callers pass either a plain string, which
 * is wrapped with remind type 1, or a request object. That object becomes the robot's JSON body of
 * msgtype, text.content and at, and the content is prefixed with the profile value and the request
 * id from the logging MDC. Failures are logged and swallowed, so a failed alert does not reach the
 * caller.
 */
package com.brasanor.cube.center.track.biz.router;

import com.alibaba.fastjson.JSON;
import com.brasanor.cube.component.track.commons.utils.HttpUtil;
import com.brasanor.vo.BaseVo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class DingdingSender {

    private Logger logger = LoggerFactory.getLogger(DingdingSender.class);

    /**
     * When this URL already contains "access_token=", it is used as is and accessToken is ignored.
     */
    @Value("${tcbj.dingding.url:https://oapi.dingtalk.com/robot/send?access_token=YOUR_ACCESS_TOKEN}")
    private String url;

    @Value("${tcbj.dingding.accessToken:YOUR_SECRET}")
    private String accessToken;

    /**
     * Empty by default. It starts every message, so profile "test" gives content beginning
     * "test环境pay,reqId=".
     */
    @Value("${cube.global.profile:}")
    private String profile;

    /**
     * 发送钉钉提醒
     */
    public void sendMessage(String sendMessage) {
        SendDingDingMsgReqDto sendDingDingMsgReqDto = new SendDingDingMsgReqDto();
        // Type 1 passes remindPhones as the mention list, and that list is null here, so nobody is
        // mentioned.
        sendDingDingMsgReqDto.setRemindType(1);
        sendDingDingMsgReqDto.setSendMessage(sendMessage);
        sendMessage(sendDingDingMsgReqDto);
    }

    /**
     * 发送钉钉提醒
     */
    public void sendMessage(SendDingDingMsgReqDto reqDto) {
        try {
            // The token is joined with '?', which assumes the configured URL has no query string
            // of its own.
            String url = this.url.contains("access_token=") ? this.url : this.url + "?access_token=" + accessToken;
            logger.info("SendDingDingMsgReqDto={}", JSON.toJSONString(reqDto));
            String requestJson = getRequest(reqDto);
            logger.info("发起请求参数为:{}", requestJson);
            Map<String, String> headMap = new HashMap<String, String>();
            headMap.put("Content-Type", "application/json");
            String result = HttpUtil.post(url, requestJson, headMap);
            logger.info("请求返回信息为:{}", result);
        } catch (Exception e) {
            // Any failure, from building the body to the HTTP post, ends here, so alerting never
            // breaks the caller's flow.
            logger.error("钉钉发送消息异常：{}" + e.getMessage(), e);
        }
    }

    /**
     * 生成封装消息请求
     */
    private String getRequest(SendDingDingMsgReqDto reqDto) {
        RobotRequestParamDto paramDto = buildRequestParam(reqDto);
        return JSON.toJSONString(paramDto);
    }

    /**
     * 生成封装消息请求
     */
    private DingdingSender.RobotRequestParamDto buildRequestParam(SendDingDingMsgReqDto reqDto) {
        // MDC is per thread, so the request id appears only if it was set on the thread running
        // this call; otherwise string concatenation prints "null". isAtAll is true only for remind
        // type 2, and a null remindType throws on intValue(), which sendMessage catches.
        return new RobotRequestParamDto().instance("text", profile + "环境pay,reqId=" + MDC.get("yes.req.requestId")+":" +reqDto.getSendMessage(),
            reqDto.getRemindPhones(), reqDto.getRemindType().intValue() == 2);
    }

    /**
     * Only remind type 2 changes behaviour here, by setting isAtAll; 0 and 1 both pass
     * remindPhones through as the mention list.
     */
    @ApiModel(value = "SendDingDingMsgReqDto", description = "发送钉钉消息请求")
    public static class SendDingDingMsgReqDto extends BaseVo {
        @ApiModelProperty(name = "sendPhones", value = "需要@人的手机号")
        private List<String> remindPhones;
        @ApiModelProperty(name = "remindType", value = "提醒模式：0：不进行提醒；1：使用remindPhones提醒；2：@所有人")
        private Integer remindType;
        @ApiModelProperty(name = "sendMessage", value = "发送的消息体")
        private String sendMessage;

        public List<String> getRemindPhones() {
            return remindPhones;
        }

        public void setRemindPhones(List<String> remindPhones) {
            this.remindPhones = remindPhones;
        }

        public Integer getRemindType() {
            return remindType;
        }

        public void setRemindType(Integer remindType) {
            this.remindType = remindType;
        }

        public String getSendMessage() {
            return sendMessage;
        }

        public void setSendMessage(String sendMessage) {
            this.sendMessage = sendMessage;
        }
    }

    /**
     * fastjson serializes this through its getters into the robot body, so the property names
     * msgtype, text and at form the request's keys.
     */
    public static class RobotRequestParamDto extends BaseVo {
        private String msgtype;
        private DingdingSender.RobotRequestParamDto.Text text;

        private DingdingSender.RobotRequestParamDto.At at;

        /**
         * Fills every field at once and returns this, so it can be built and serialized in one
         * expression.
         */
        public RobotRequestParamDto instance(String msgtype, String content, List<String> atMobiles, Boolean isAtAll) {
            this.msgtype = msgtype;
            this.text = new DingdingSender.RobotRequestParamDto.Text(content);
            this.at = new DingdingSender.RobotRequestParamDto.At(atMobiles, isAtAll);
            return this;
        }

        /**
         * Text and At are non-static inner classes, so they can only be created from an enclosing
         * instance, as instance() does.
         */
        class Text {
            String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public Text(String content) {
                this.content = content;
            }
        }

        /**
         * atMobiles may be null when no phones are given; isAtAll alone decides whether everyone
         * is mentioned.
         */
        class At {
            List<String> atMobiles;
            Boolean isAtAll;

            public At(List<String> atMobiles, Boolean isAtAll) {
                this.atMobiles = atMobiles;
                this.isAtAll = isAtAll;
            }

            public List<String> getAtMobiles() {
                return atMobiles;
            }

            public void setAtMobiles(List<String> atMobiles) {
                this.atMobiles = atMobiles;
            }

            public Boolean getIsAtAll() {
                return isAtAll;
            }

            public void setIsAtAll(Boolean atAll) {
                isAtAll = atAll;
            }
        }

        public String getMsgtype() {
            return msgtype;
        }

        public void setMsgtype(String msgtype) {
            this.msgtype = msgtype;
        }

        public DingdingSender.RobotRequestParamDto.Text getText() {
            return text;
        }

        public void setText(DingdingSender.RobotRequestParamDto.Text text) {
            this.text = text;
        }

        public DingdingSender.RobotRequestParamDto.At getAt() {
            return at;
        }

        public void setAt(DingdingSender.RobotRequestParamDto.At at) {
            this.at = at;
        }
    }
}
