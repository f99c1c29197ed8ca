package com.brasanor.cube.center.source.dao.das;

import com.brasanor.cube.center.source.dao.das.base.AbstractBaseDas;
import com.brasanor.cube.center.source.dao.eo.ClueWarehouseItemBlackListEo;

import org.springframework.stereotype.Service;

/**
 * 逻辑仓商品黑名单
 *
 */
@Service
public class ClueWarehouseItemBlackListDas extends AbstractBaseDas<ClueWarehouseItemBlackListEo,String> {
}
