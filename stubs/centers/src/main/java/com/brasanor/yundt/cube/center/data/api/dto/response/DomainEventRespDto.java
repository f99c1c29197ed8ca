/*
 * Stand-in for the data center's domain-event settings (com.brasanor.yundt.cube.center.data.api.dto.response.DomainEventRespDto),
 * written from the event starter's callers (022): per domain-event code its parameter as JSON
 * (DEParameterChangedDto.DomainEventParameter).
 */
package com.brasanor.yundt.cube.center.data.api.dto.response;

import java.io.Serializable;
import java.util.List;

public class DomainEventRespDto implements Serializable {

    private List<Setting> settings;

    public List<Setting> getSettings() {
        return settings;
    }

    public void setSettings(List<Setting> settings) {
        this.settings = settings;
    }

    public static class Setting implements Serializable {

        private String code;

        private String parameter;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getParameter() {
            return parameter;
        }

        public void setParameter(String parameter) {
            this.parameter = parameter;
        }
    }
}
