/*
 * ID-card masking strategy registered under the ID-card desensitization type. Strings longer than
 * 10 characters keep their first 6 and last 4 characters with stars between them. Shorter strings
 * become all stars, and empty or non-string values become "-". A main method prints sample
 * outputs.
 */
package com.brasanor.cube.starter.data.limit.service.impl;

import com.brasanor.cube.starter.data.limit.constant.DataLimitConstant;
import com.brasanor.cube.starter.data.limit.service.IFieldMixService;
import com.brasanor.cube.starter.data.limit.util.StarUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

public class IDFieldMixServiceImpl implements IFieldMixService {

    private static final Logger logger = LoggerFactory.getLogger(IDFieldMixServiceImpl.class);

    @Override
    public Integer getMixType() {
        return DataLimitConstant.DESEN_RULE_ID_CARD;
    }

    /**
     * 身份证号脱敏处理
     * 1.非String类型：返回"-"
     * 2.身份证格式错误:默认采用全部*号来处理
     * 3.示例:
     * - a.输入:65896547589654x;结果:658965*****654x
     * - b.输入:6542;结果:****
     * - c.输入:''空字符或null;结果:-
     * - d.输入:123;结果:-
     *
     * @param value 字段值
     * @return
     */
    @Override
    public String generateMixValue(Object value) {
        if (StringUtils.isEmpty(value)) {
            return "-";
        }
        // Non-string values such as the Integer 123 are not converted to text; they get "-".
        boolean isString = (value instanceof String);
        if (!isString) {
            logger.warn("======>身份证字段值不是字符串类型，采用默认混淆值");
            return "-";
        }
        String idNum = (String) value;
        //1.格式错误处理
        //长度不大于10的，直接按不合规判定
        int idNumLength = idNum.length();
        if (idNumLength <= 10) {
            logger.warn("======>身份证字段格式不正确（长度小于10），全部字符采用星号替换");
            // A value of length 10 or less is masked entirely, so "6542" gives "****".
            return StarUtil.getStartMark(idNumLength);
        }
        //2.保留前6位和后4位，中间显示为星号,长度为总长度-10
        idNum = idNum.substring(0, 6) + StarUtil.getStartMark(idNumLength - 10) + idNum.substring(idNum.length() - 4);
        return idNum;
    }

    /**
     * Prints results for a long string, a short string, an Integer, null and the empty string.
     */
    public static void main(String[] args) {
        IDFieldMixServiceImpl nameFieldMixService = new IDFieldMixServiceImpl();
        System.out.println("idCarNum:" + nameFieldMixService.generateMixValue("65896547589654x"));
        System.out.println("idCarNum:" + nameFieldMixService.generateMixValue("6542"));
        System.out.println("idCarNum:" + nameFieldMixService.generateMixValue(123));
        System.out.println("idCarNum:" + nameFieldMixService.generateMixValue(null));
        System.out.println("idCarNum:" + nameFieldMixService.generateMixValue(""));
    }
}
