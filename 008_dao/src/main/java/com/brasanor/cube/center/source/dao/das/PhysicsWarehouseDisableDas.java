package com.brasanor.cube.center.source.dao.das;

import com.brasanor.cube.center.source.dao.das.base.AbstractBaseDas;
import com.brasanor.cube.center.source.dao.eo.PhysicsWarehouseDisableEo;

import org.springframework.stereotype.Service;

/**
 * 实体仓库禁用表
 */
@Service
public class PhysicsWarehouseDisableDas extends AbstractBaseDas<PhysicsWarehouseDisableEo, String> {

}
