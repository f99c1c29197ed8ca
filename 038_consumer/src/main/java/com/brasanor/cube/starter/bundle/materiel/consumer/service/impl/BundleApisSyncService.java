/*
 * Syncs a bundle's API descriptions: for each descriptor it looks up the stored bundle by code and
 * hands the descriptor, code, stored version and domain to IApiUpdateService.
 */
package com.brasanor.cube.starter.bundle.materiel.consumer.service.impl;

import com.brasanor.cube.starter.bundle.dto.response.BundleApisRespDto;
import com.brasanor.cube.starter.bundle.materiel.consumer.eo.BundleEo;
import com.brasanor.cube.starter.bundle.materiel.consumer.service.IApiUpdateService;
import com.brasanor.cube.starter.bundle.materiel.consumer.service.IBundlePostProcessService;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 更新功能包api数据
 */
@Service
public class BundleApisSyncService extends AbstractBundleSyncService<BundleApisRespDto> {
    @Resource
    protected IApiUpdateService apiUpdateService;
    protected IBundlePostProcessService bundlePostProcessService;

    public BundleApisSyncService(@Autowired(required = false)IBundlePostProcessService bundlePostProcessService) {
        // The process service is a no-op. The post-process bean is optional, and when it is absent
        // the parent puts a no-op in its own field.
        super(apis -> {}, bundlePostProcessService);
        this.bundlePostProcessService = bundlePostProcessService;
    }

    @Override
    public void refreshBundleData(BundleApisRespDto bundleDesc, String bundleCode) {
        // 查询当前包在数据库中的数据
        BundleEo bundleEo = this.starterBundleDas.selectByCode(bundleCode);

        // Stays null when no bundle row is stored under this code.
        String dbVersion = null;
        String domain = bundleDesc.getDomain();
        if (bundleEo != null) {
            dbVersion = bundleEo.getVersion();
        }
        // 新增或更新api数据
        apiUpdateService.addOrUpdateBundleApi(bundleDesc, bundleCode, dbVersion, domain);
    }
}
