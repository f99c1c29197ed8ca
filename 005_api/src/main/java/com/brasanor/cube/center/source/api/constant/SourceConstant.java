/*
 * Holds string constants for the sourcing module: an underscore separator, full-width brackets and
 * punctuation plus Chinese keywords for composing log text, and prefixes for generated numbers.
 * All are static final String literals, so they are inlined into classes that use them when those
 * classes are compiled; changing a value needs those callers rebuilt.
 */
package com.brasanor.cube.center.source.api.constant;

/**
 * 寻源模块通用常量类
 * 用于统一管理一些通用常量（如分隔符、日志格式、业务关键词等）
 *
 */
public class SourceConstant {
    
    /**
     * 分隔符相关常量
     */
    public static final String S_S_M_S_K = "_";
    
    /**
     * 日志格式相关常量
     */
    public static final String S_S_LOG_S_K_S = "【";
    /**
     * The full-width comma and the semicolon on the next line separate items inside a bracketed
     * log segment.
     */
    public static final String S_S_LOG_S_K_M = "，";
    public static final String S_S_LOG_S_K_M_0 = "；";
    /**
     * Closes a segment opened with the full-width left bracket above.
     */
    public static final String S_S_LOG_S_K_E = "】";
    
    /**
     * 日志关键词常量
     */
    public static final String S_S_LOG_S_K_JSDF = "计算得分";
    public static final String S_S_LOG_S_K_PP = "匹配";
    public static final String S_S_LOG_S_K_DTO = "dto";
    /**
     * Written as plain ASCII, unlike the Chinese keywords around it.
     */
    public static final String S_S_LOG_S_K_MS = "middleScore";
    
    /**
     * 前缀常量
     */
    public static final String CLUE_NO_PREFIX = "XY";
    /**
     * The only number prefix here whose value differs from the others.
     */
    public static final String CLUE_DISTRIBUTION_NO_PREFIX = "PHR";
    public static final String SOURCE_NO_PREFIX = "XY";
    
    /**
     * 库存不足
     */
    public static final String S_S_LOG_S_KCBZ = "库存不足";
    
    /**
     * 商品长编码
     */
    public static final String S_S_LOG_S_SPBM = "商品长编码";
    
    /**
     * 订单明细所需
     */
    public static final String S_S_LOG_S_DDMX = "订单明细所需";
    
    /**
     * 可寻源
     */
    public static final String S_S_LOG_S_KYKC = "可寻源";
    
    /**
     * 无法单仓满足库存
     */
    public static final String S_S_LOG_S_DCMZKC = "无法单仓满足库存";
    
    /**
     * 换行符
     */
    public static final String S_S_LOG_S_K_N = "\n";
    
    /**
     * 商品
     */
    public static final String S_S_LOG_S_K_SP = "商品";
    
    /**
     * 可寻源在途
     */
    public static final String S_S_LOG_S_K_ZT = "可寻源在途";
    
    /**
     * 缺货
     */
    public static final String S_S_LOG_S_K_QH = "缺货";
    
    /**
     * 原因
     */
    public static final String S_S_LOG_S_K_YY = "原因";
    
    /**
     * 商品黑名单
     */
    public static final String S_S_LOG_S_K_SPHMD = "商品黑名单";
}
