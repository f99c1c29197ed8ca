/*
 * Serializable contract for an identification object: a business object code and a map of
 * extension field values.
 */
package com.brasanor.cube.identity;

import com.brasanor.cube.identity.annotations.ClassDesc;
import com.brasanor.cube.identity.annotations.MethodDesc;

import java.io.Serializable;
import java.util.Map;

@ClassDesc(value = "识别对象接口",notes = "各个应用和中心相应的识别对象实现该接口")
public interface IIdentificationBizObject extends Serializable {

    /**
     * 识别所代表的业务对象编码
     */
    @MethodDesc("识别所代表的业务对象编码:bd_biz_obj表的code字段")
    String getCode();

    /**
     * The code set here prefixes every key this object contributes in AviatorParamParseUtils, once
     * its dots become underscores.
     */
    void setCode(String code);

    /**
     * 识别所代表扩展字段和值映射
     */
    @MethodDesc("识别所代表扩展字段和值映射")
    Map<String, Object> getExtensionMap();

    void setExtensionMap(Map<String, Object> extensionMap);
    
}
