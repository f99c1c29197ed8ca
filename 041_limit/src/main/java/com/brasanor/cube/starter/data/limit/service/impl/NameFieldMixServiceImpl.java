/*
 * Name masking strategy registered under the name desensitization type. It keeps the first and
 * last characters of a name and stars those between them. One- and two-character names are masked
 * more heavily, and empty or non-string values become "-". A main method prints sample results.
 */
package com.brasanor.cube.starter.data.limit.service.impl;

import com.brasanor.cube.starter.data.limit.constant.DataLimitConstant;
import com.brasanor.cube.starter.data.limit.service.IFieldMixService;
import com.brasanor.cube.starter.data.limit.util.StarUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

public class NameFieldMixServiceImpl implements IFieldMixService {

    private static final Logger logger = LoggerFactory.getLogger(NameFieldMixServiceImpl.class);

    @Override
    public Integer getMixType() {
        return DataLimitConstant.DESEN_RULE_NAME;
    }

    /**
     * 姓名字段脱敏处理
     * 1.非String类型：返回"-"
     * 2.示例:
     * - a.输入:张 最终结果为:*
     * - b.输入:张三 最终结果为:张*
     * - c.输入:王四五 最终结果为:王*五
     * - d.输入:''或null 最终结果为:-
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
            logger.warn("======>姓名字段值不是字符串类型，采用空值对应的混淆值");
            return "-";
        }

        String name = (String) value;
        // The length counts UTF-16 chars, so a character outside the Basic Multilingual Plane
        // counts as two.
        int nameLength = name.length();
        //保留首尾字符，中间显示为星号,长度为总长度-2
        if (nameLength > 2) {
            // With three or more characters, "王四五" gives "王" + 1 star + "五", and an
            // eight-character name keeps both ends with 6 stars between.
            name = name.substring(0, 1) + StarUtil.getStartMark(nameLength - 2) + name.substring(name.length() - 1);
        } else if (nameLength == 2) {
            // Two characters keep only the first one, so "张三" gives "张*".
            name = name.substring(0, 1) + "*";
        } else {
            // Only length 1 reaches this branch, because empty strings returned earlier; "张" gives
            // "*".
            name = "*";
        }
        return name;
    }


    public static void main(String[] args) {
        NameFieldMixServiceImpl nameFieldMixService = new NameFieldMixServiceImpl();
        System.out.println("name:" + nameFieldMixService.generateMixValue("张"));
        System.out.println("name:" + nameFieldMixService.generateMixValue("张三"));
        System.out.println("name:" + nameFieldMixService.generateMixValue("王四五"));
        System.out.println("name:" + nameFieldMixService.generateMixValue("李一二三四五六七"));
        System.out.println("name:" + nameFieldMixService.generateMixValue(3665));
        System.out.println("name:" + nameFieldMixService.generateMixValue(null));
        System.out.println("name:" + nameFieldMixService.generateMixValue(""));
    }
}
