/*
 * Synchronizes batches of bundle descriptors into local storage. handle checks each descriptor and
 * derives its bundle code with getBundleCode. It then passes both to the subclass's
 * refreshBundleData, all inside one transaction that rolls back on any exception. The post-process
 * hook's after() runs once, and only after every descriptor has been processed. Subclasses supply
 * the per-type refresh logic and choose the process and post-process services through the
 * constructor.
 */
package com.brasanor.cube.starter.bundle.materiel.consumer.service.impl;

import com.brasanor.cube.commons.exceptions.BizException;
import com.brasanor.cube.starter.bundle.dto.BundleBaseDto;
import com.brasanor.cube.starter.bundle.enums.BundleDataTypeEnum;
import com.brasanor.cube.starter.bundle.materiel.consumer.das.StarterBundleDas;
import com.brasanor.cube.starter.bundle.materiel.consumer.service.IBundlePostProcessService;
import com.brasanor.cube.starter.bundle.materiel.consumer.service.IBundleProcessService;
import com.brasanor.cube.starter.bundle.materiel.consumer.service.IBundleSyncService;
import com.brasanor.huieryun.cache.api.ICacheService;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.transaction.annotation.Transactional;

public abstract class AbstractBundleSyncService<T extends BundleBaseDto> implements IBundleSyncService<T> {

    protected static Logger logger = LoggerFactory.getLogger(AbstractBundleSyncService.class);
    @Resource
    protected StarterBundleDas starterBundleDas;
    @Resource
    protected ICacheService cacheService;
    protected IBundleProcessService<T> bundleProcessService;
    protected IBundlePostProcessService bundlePostProcessService;
    protected static final String REDISKEY = "bundles:";

    public AbstractBundleSyncService(IBundleProcessService<T> bundleProcessService, IBundlePostProcessService bundlePostProcessService) {
        this.bundleProcessService = bundleProcessService;
        this.bundlePostProcessService = bundlePostProcessService;
        // A null post-process service is replaced with a no-op lambda, so handle can call after()
        // without a null check.
        if(this.bundlePostProcessService == null){
            this.bundlePostProcessService = () -> {};
        }
    }

    @Override
    public IBundleProcessService<T> bundleProcessService() {
        return this.bundleProcessService;
    }
    @Override
    public IBundlePostProcessService bundlePostProcessService() {
        return this.bundlePostProcessService;
    }

    /**
     * 同步包描述数据
     * @param bundleDescList 物料数据列表
     * @param bundleDataType 物料数据类型
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void handle(List<T> bundleDescList, BundleDataTypeEnum bundleDataType){
        // 非空校验
        if (CollectionUtils.isEmpty(bundleDescList)) {
            // An empty or null list returns here, so after() is not called either.
            return;
        }
        for (T bundleDesc : bundleDescList) {
            // 预校验包描述数据
            if (StringUtils.isEmpty(bundleDesc.getGroupId()) || StringUtils.isEmpty(bundleDesc.getArtifactId()) || StringUtils.isEmpty(bundleDesc.getVersion())) {
                logger.info("当前功能包基本信息[groupId:{}, artifactId:{}, version:{}, type:{}]缺失，跳过物料更新！", bundleDesc.getGroupId(), bundleDesc.getArtifactId(), bundleDesc.getVersion(), bundleDataType.getDesc());
                // Descriptors missing groupId, artifactId or version are logged and skipped, and
                // the rest of the batch continues.
                continue;
            }

            //获取唯一code
            String bundleCode = getBundleCode(bundleDesc.getGroupId(), bundleDesc.getArtifactId());
            try {
                // 刷新包数据
                refreshBundleData(bundleDesc, bundleCode);
            } catch (Exception e) {
                logger.warn("刷新功能包数据异常：", e);
                // Any refresh failure is rethrown as BizException, which is unchecked here, so it
                // stops the remaining descriptors, skips after(), and triggers the rollback
                // configured for Exception.
                throw new BizException(e.getMessage());
            }
        }
        this.bundlePostProcessService.after();
    }

    // 通过groupId和artifactId 生成 bundleCode;
    public static String getBundleCode(String groupId, String artifactId) {
        // Joins the two ids with an underscore and then removes every "bundle-" occurrence; for
        // example "com.acme" and "bundle-order" give "com.acme_order".
        String bundleCode = (groupId + "_" + artifactId).replace("bundle-", "");
        return bundleCode;
    }
}
