/*
 * Empty response base type that adds nothing to what BaseVo carries.
 */
package com.brasanor.cube.center.track.api.dto;

import com.brasanor.vo.BaseVo;

public class BaseRespDto extends BaseVo {

}
