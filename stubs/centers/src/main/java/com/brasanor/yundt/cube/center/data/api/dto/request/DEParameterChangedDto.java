/*
 * Stand-in for the data center's domain-event parameter change message (com.brasanor.yundt.cube.center.data.api.dto.request.DEParameterChangedDto),
 * written from the event starter's callers (022): the changed parameters by domain-event code; a parameter names the
 * MQ topic and tag of the event, its send flag (1 send, 0 do not), its key and the class name of its DTO.
 */
package com.brasanor.yundt.cube.center.data.api.dto.request;

import java.io.Serializable;
import java.util.Map;

public class DEParameterChangedDto implements Serializable {

    private Map<String, DomainEventParameter> domainEventParameterMap;

    public Map<String, DomainEventParameter> getDomainEventParameterMap() {
        return domainEventParameterMap;
    }

    public void setDomainEventParameterMap(Map<String, DomainEventParameter> domainEventParameterMap) {
        this.domainEventParameterMap = domainEventParameterMap;
    }

    public static class DomainEventParameter implements Serializable {

        private String topic;

        private String tag;

        private Integer sendFlag;

        private String parameterKey;

        private String dtoCode;

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public Integer getSendFlag() {
            return sendFlag;
        }

        public void setSendFlag(Integer sendFlag) {
            this.sendFlag = sendFlag;
        }

        public String getParameterKey() {
            return parameterKey;
        }

        public void setParameterKey(String parameterKey) {
            this.parameterKey = parameterKey;
        }

        public String getDtoCode() {
            return dtoCode;
        }

        public void setDtoCode(String dtoCode) {
            this.dtoCode = dtoCode;
        }
    }
}
