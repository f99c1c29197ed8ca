/*
 * Turns a field value into its masked form according to a field rule. Hidden fields become null
 * and empty values become "-". Any other value is handed to the IFieldMixService that
 * MixServiceHolder returns for the rule's desensitization type.
 */
package com.brasanor.cube.starter.data.limit.service.impl;

import com.brasanor.cube.starter.data.limit.constant.DataLimitConstant;
import com.brasanor.cube.starter.data.limit.feign.dto.BaseFieldReqDto;
import com.brasanor.cube.starter.data.limit.service.IFieldMixService;
import com.brasanor.cube.starter.data.limit.util.MixServiceHolder;

import org.springframework.util.StringUtils;

public class FieldTransferService {
    private final MixServiceHolder mixServiceHolder;

    public FieldTransferService(MixServiceHolder fieldContext) {
        mixServiceHolder = fieldContext;
    }

    /**
     * 生成脱敏字段值
     * @param value
     * @param ruleDto
     * @return
     */
    public String generateMixValue(Object value, BaseFieldReqDto ruleDto) {
        //隐藏字段，直接设置为null
        if (DataLimitConstant.LIMIT_WAY_HIDDEN.equals(ruleDto.getLimitWay())) {
            // The hidden check comes first, so a hidden field yields null even when its value is
            // empty, and no masking service is looked up.
            return null;
        }
        //空值的话，直接返回"-"
        if (StringUtils.isEmpty(value)) {
            return "-";
        }
        IFieldMixService fieldMixService = mixServiceHolder.getFieldMixService(ruleDto.getDesenRule());
        return fieldMixService.generateMixValue(value);
    }

}
