package com.brasanor.cube.framework.eo;

import com.brasanor.eo.BaseEo;

/**
 * 业务实体基类：各中心的Eo继承此类，主键、审计字段与逻辑删除标识来自BaseEo
 */
public class CubeBaseEo extends BaseEo {
}
