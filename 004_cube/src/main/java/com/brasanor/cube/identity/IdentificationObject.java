/*
 * Serializable wrapper that holds a list of identification business objects, supplied through the
 * constructor or the setter.
 */
package com.brasanor.cube.identity;

import com.brasanor.cube.identity.annotations.ClassDesc;
import com.brasanor.cube.identity.annotations.PropertyDesc;

import java.io.Serializable;
import java.util.List;

@ClassDesc(value = "识别实体",notes = "各个应用和中心根据实际业务场景实现该接口")
public class IdentificationObject implements Serializable {


    /**
     * Fixed serial version, so serialized forms stay compatible as long as this value is
     * unchanged.
     */
    private static final long serialVersionUID = -6533026869493148368L;

    /**
     * Stores the given list reference directly. There is no no-argument constructor, so a list
     * must be passed at creation.
     */
    public IdentificationObject(List<IIdentificationBizObject> identificationBizObjects) {
        this.identificationBizObjects = identificationBizObjects;
    }

    @PropertyDesc( "识别实体对应的业务对象列表")
    List<IIdentificationBizObject> identificationBizObjects;

    public List<IIdentificationBizObject> getIdentificationBizObjects() {
        return identificationBizObjects;
    }

    public void setIdentificationBizObjects(List<IIdentificationBizObject> identificationBizObjects) {
        this.identificationBizObjects = identificationBizObjects;
    }
}
