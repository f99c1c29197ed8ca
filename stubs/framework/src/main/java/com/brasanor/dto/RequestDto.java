/* Stand-in for the maker's request DTO base (com.brasanor.dto.RequestDto). */
package com.brasanor.dto;

import com.brasanor.vo.BaseVo;

public class RequestDto extends BaseVo {
}
