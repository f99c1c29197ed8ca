/* Stand-in for the maker's response DTO base (com.brasanor.dto.BaseRespDto). */
package com.brasanor.dto;

import com.brasanor.vo.BaseVo;

public class BaseRespDto extends BaseVo {
}
