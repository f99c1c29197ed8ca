/*
 * Email masking strategy registered under the mail desensitization type. The account part before
 * the last "@" is masked, and everything from that "@" on, including the domain, is kept
 * unchanged. Empty values, non-string values and values without "@" all become "-".
 */
package com.brasanor.cube.starter.data.limit.service.impl;

import com.brasanor.cube.starter.data.limit.constant.DataLimitConstant;
import com.brasanor.cube.starter.data.limit.service.IFieldMixService;
import com.brasanor.cube.starter.data.limit.util.StarUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

public class MailFieldMixServiceImpl implements IFieldMixService {

    private static final Logger logger = LoggerFactory.getLogger(MailFieldMixServiceImpl.class);

    @Override
    public Integer getMixType() {
        return DataLimitConstant.DESEN_RULE_MAIL;
    }

    /**
     * 邮箱脱敏处理
     *
     * @param value 字段值
     * @return
     * @description eg:输入456545698@qq.com 最终输出45*****98@qq.com
     * <p>
     * 1.非String类型：返回"-"
     * 2.邮箱格式错误(不包含@):返回"-"
     * 3.示例:
     * - a.输入:456545698@qq.com 最终输出45*****98@qq.com
     * - b.输入:admi@qq.com 最终输出****@qq.com
     * - c.输入:''或null 输出:-
     * - d.输入:456545698 输出:-
     */
    @Override
    public String generateMixValue(Object value) {
        if (StringUtils.isEmpty(value)) {
            return "-";
        }
        boolean isString = (value instanceof String);
        if (!isString) {
            logger.warn("======>邮箱字段值不是字符串类型，采用空值对应的混淆值");
            return "-";
        }
        String fullMailAccount = (String) value;
        if (!fullMailAccount.contains("@")) {
            logger.warn("======>邮箱格式错误（不包含@）");
            return "-";
        }
        // The last "@" splits account from domain, so an address with several "@" keeps only the
        // final one in the domain part and masks the rest as account.
        String mailAccount = fullMailAccount.substring(0, fullMailAccount.lastIndexOf("@"));
        int mailAccountLength = mailAccount.length();
        if (mailAccountLength <= 4) {
            mailAccount = StarUtil.getStartMark(mailAccountLength);
        } else {
            // Longer accounts keep 2 leading and 2 trailing characters with (length - 4) stars
            // between them. The 9-character "456545698" becomes "45" + 5 stars + "98".
            mailAccount = mailAccount.substring(0, 2) 
                    + StarUtil.getStartMark(mailAccountLength - 4) 
                    + mailAccount.substring(mailAccountLength - 2);
        }
        mailAccount = mailAccount + fullMailAccount.substring(fullMailAccount.lastIndexOf("@"));
        return mailAccount;
    }


    public static void main(String[] args) {
        MailFieldMixServiceImpl nameFieldMixService = new MailFieldMixServiceImpl();
        System.out.println("mail:" + nameFieldMixService.generateMixValue("admi@qq.com"));
        System.out.println("mail:" + nameFieldMixService.generateMixValue("456545698@qq.com"));
        System.out.println("mail:" + nameFieldMixService.generateMixValue("456545698"));
        System.out.println("mail:" + nameFieldMixService.generateMixValue("@qq.com"));
        System.out.println("mail:" + nameFieldMixService.generateMixValue("admi@"));
        System.out.println("mail:" + nameFieldMixService.generateMixValue(null));
        System.out.println("mail:" + nameFieldMixService.generateMixValue(""));
    }
}
