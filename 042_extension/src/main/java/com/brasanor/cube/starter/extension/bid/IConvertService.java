/*
 * Deprecated contract that turns a request parameter into an IdentificationObject; the default
 * process method converts and stores the result's identification objects in ServiceContext under
 * "IDENTIFICATION_OBJECT".
 */
package com.brasanor.cube.starter.extension.bid;

import com.brasanor.app.ServiceContext;
import com.brasanor.cube.identity.IdentificationObject;
import com.brasanor.cube.identity.annotations.ClassDesc;
import com.brasanor.cube.identity.annotations.MethodDesc;
import com.brasanor.cube.identity.annotations.ParamDesc;

/**
 * 请求转为识别实体类
 * <p>
 * REQUEST_PARAM 请求参数类型
 *
 */
@Deprecated
@ClassDesc("识别对象转换服务接口:不要注册为spring组件")
public interface IConvertService<REQUEST_PARAM> {

    /**
     * 获取识别对象
     *
     * @param requestParam 源数据
     * @return IdentificationObject
     */
    @MethodDesc("源数据转换成识别实体")
    @ParamDesc(name = "requestParam",desc = "源数据")
    IdentificationObject convert(REQUEST_PARAM requestParam);
    /**
     * process calls convert and then reads from its result, so convert must not return null here.
     */
    @ParamDesc(name = "requestParam",desc = "源数据")
    default void process(REQUEST_PARAM requestParam) {
        // 放到请求域
        ServiceContext.getContext().set("IDENTIFICATION_OBJECT", convert(requestParam).getIdentificationBizObjects());
    }
}
