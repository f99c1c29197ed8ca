package com.brasanor.cube.starter.extension.bid;

import java.util.List;

/**
 * 身份识别对象转换器：把某一类型的入参转换为身份识别中的对象，
 * 注册为Spring组件后按源类型登记（见 ConfBeanPostProcessor.CONVERTER_MAP）
 *
 * @param <S> 源类型
 * @param <T> 身份识别中的对象类型
 */
public interface Converter<S, T extends BizIdObj> {

    /**
     * 源类型
     */
    Class<S> getSourceClazz();

    /**
     * 转换为身份识别中的对象
     */
    List<T> convert(S source);
}
