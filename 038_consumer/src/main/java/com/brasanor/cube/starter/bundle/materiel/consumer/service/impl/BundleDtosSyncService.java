/*
 * Syncs a bundle's DTO definitions by looking up the stored bundle version and delegating to the
 * chosen IDtoUpdateService.
 */
package com.brasanor.cube.starter.bundle.materiel.consumer.service.impl;

import com.brasanor.cube.starter.bundle.dto.response.BundleDtosRespDto;
import com.brasanor.cube.starter.bundle.materiel.consumer.eo.BundleEo;
import com.brasanor.cube.starter.bundle.materiel.consumer.service.IDtoUpdateService;

import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 更新dto及其属性数据
 */
@Service
public class BundleDtosSyncService extends AbstractBundleSyncService<BundleDtosRespDto> {

    protected IDtoUpdateService dtoUpdateService;

    public BundleDtosSyncService(Map<String, IDtoUpdateService> dtoUpdateServiceMap) {
        super(t -> {}, () -> {});
        // 优先使用默认实现以外的实现
        dtoUpdateServiceMap.forEach((name, bean) -> {
            if (!name.equals(DtoUpdateServiceImpl.BEAN_NAME)) {
                dtoUpdateService = bean;
            }
        });
        if (dtoUpdateService == null) {
            // Falls back to the default implementation only when no other bean was found.
            dtoUpdateService = dtoUpdateServiceMap.get(DtoUpdateServiceImpl.BEAN_NAME);
        }
        logger.info("dtoUpdateService实现：{}", dtoUpdateService);
    }

    @Override
    public void refreshBundleData(BundleDtosRespDto bundleDesc, String bundleCode) {
        // 查询当前包在数据库中的数据
        BundleEo bundleEo = this.starterBundleDas.selectByCode(bundleCode);

        // Remains null when no bundle row is stored for this code.
        String dbVersion = null;

        if (bundleEo != null) {
            dbVersion = bundleEo.getVersion();
        }
        // 新增或更新dto和attribute数据
        dtoUpdateService.addOrUpdateBundleDto(bundleDesc, bundleCode, dbVersion);

    }
}
