package com.brasanor.cube.starter.extension.bid;

import java.io.Serializable;

/**
 * 身份识别中的对象
 */
public interface BizIdObj extends Serializable {
}
