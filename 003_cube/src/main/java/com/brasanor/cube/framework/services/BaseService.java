package com.brasanor.cube.framework.services;

/**
 *@Description  示例代码:
 *      public class AbstractService<T, V> implements BaseService {
 *
 *      含原生转换方法和分页，
 *      两个泛型分别表示在xxxResp类转model的目标类型，和model类转resp的目标类型
 *
 *      xxxResp类的需要有和xxxModel一一对应的属性
 **/
public interface BaseService {



}
