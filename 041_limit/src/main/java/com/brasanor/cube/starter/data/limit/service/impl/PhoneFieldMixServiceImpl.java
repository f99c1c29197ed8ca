/*
 * Phone-number masking strategy registered under the phone desensitization type. Strings longer
 * than 7 characters keep their first 3 and last 4 characters with stars between them. Shorter
 * strings become all stars, and empty or non-string values become "-". A main method prints sample
 * results.
 */
package com.brasanor.cube.starter.data.limit.service.impl;

import com.brasanor.cube.starter.data.limit.constant.DataLimitConstant;
import com.brasanor.cube.starter.data.limit.service.IFieldMixService;
import com.brasanor.cube.starter.data.limit.util.StarUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

public class PhoneFieldMixServiceImpl implements IFieldMixService {


    private static final Logger logger = LoggerFactory.getLogger(PhoneFieldMixServiceImpl.class);

    @Override
    public Integer getMixType() {
        return DataLimitConstant.DESEN_RULE_PHONE;
    }


    /**
     * 电话号码脱敏处理
     * 1.非String类型：返回"-"
     * 2.电话格式错误:默认采用全部*号来处理
     * 3.示例:
     * - a.输入:15915896596;
     * 结果:159****6596
     * - b.输入:6542;
     * 结果:****
     * - c.输入:''空字符或null
     * 结果:-
     *
     * @param value 字段值
     * @return
     */
    @Override
    public String generateMixValue(Object value) {
        if (StringUtils.isEmpty(value)) {
            return "-";
        }
        boolean isString = (value instanceof String);
        if (!isString) {
            logger.warn("======>电话字段值不是字符串类型，采用空值对应的混淆值");
            return "-";
        }

        String phone = (String) value;
        //1.格式错误处理
        //长度不大于7的，直接按不合规判定
        int phoneLength = phone.length();
        // A value of seven characters or fewer is fully starred, so "12313" gives "*****".
        if (phoneLength <= 7) {
            logger.warn("======>电话字段值格式不正确，");
            return StarUtil.getStartMark(phoneLength);
        }
        //2.保留前3位和后4位，中间显示为星号,长度为总长度-7
        phone = phone.substring(0, 3) + StarUtil.getStartMark(phoneLength - 7) + phone.substring(phoneLength - 4);
        return phone;
    }


    /**
     * Prints results for a full number, a short number, null and the empty string.
     */
    public static void main(String[] args) {
        PhoneFieldMixServiceImpl nameFieldMixService = new PhoneFieldMixServiceImpl();
        System.out.println("phone:" + nameFieldMixService.generateMixValue("15915896596"));
        System.out.println("phone:" + nameFieldMixService.generateMixValue("12313"));
        System.out.println("phone:" + nameFieldMixService.generateMixValue(null));
        System.out.println("phone:" + nameFieldMixService.generateMixValue(""));
    }
}
