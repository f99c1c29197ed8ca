/*
 * Contract for reading configuration on behalf of a request context. Values are looked up by key,
 * either as fixed primitive types or typed through an ICubeParam class with an optional
 * ConfValueConverter. Extension implementations are resolved for a class singly or as a list. Each
 * call takes the BizIdContext that identifies the tenant, instance and app the value is read for.
 */
package com.brasanor.cube.starter.extension.reader;

import com.brasanor.cube.enhance.param.ICubeParam;
import com.brasanor.cube.starter.extension.BizIdContext;

import java.math.BigDecimal;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * @Description : 配置读取器
 */
public interface IConfReader {

    /**
     * Fixed-type readers that take only a key, each marked deprecated.
     */
    @Deprecated
    boolean readBoolean(String paramKey, BizIdContext bizIdContext);
    @Deprecated
    int readInt(String paramKey, BizIdContext bizIdContext);
    @Deprecated
    long readLong(String paramKey, BizIdContext bizIdContext);
    @Deprecated
    BigDecimal readDecimal(String paramKey, BizIdContext bizIdContext);
    @Deprecated
    String readString(String paramKey, BizIdContext bizIdContext);

    /**
     * 按参数定义类读取配置值
     *
     * @param cls
     * @param bizIdContext
     * @param <T>
     * @return
     */
    <T> T read(Class<? extends ICubeParam<T>> cls, BizIdContext bizIdContext, String paramKey);
    <T> T read(Class<? extends ICubeParam<T>> cls, BizIdContext bizIdContext, @Nonnull ConfValueConverter<T> converter, String paramKey);

    /**
     * 读取扩展实现
     *
     * @param clz
     * @param bizIdContext
     * @param <T>
     * @return
     */
    <T> T readExtImpl(Class<T> clz, BizIdContext bizIdContext);

    /**
     * 为某个类批量读取扩展实现
     *
     * @param clz
     * @param bizIdContext
     * @param <T>
     * @return
     */
    <T> List<T> readListExtImpl(Class<T> clz, BizIdContext bizIdContext);
}
