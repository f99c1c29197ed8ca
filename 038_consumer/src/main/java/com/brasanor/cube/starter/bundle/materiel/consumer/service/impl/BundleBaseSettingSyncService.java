/*
 * Creates or updates the stored bundle record from a base-and-settings descriptor, then updates
 * its dependencies and settings. refreshBundleData either updates a row that already has a version
 * or inserts or fills in one that does not. When the version changes, it backs up the previous
 * record first. getBundleEo builds the entity in both cases, and optional collaborator beans fall
 * back to the default implementations declared in the fields.
 */
package com.brasanor.cube.starter.bundle.materiel.consumer.service.impl;

import cn.hutool.core.util.StrUtil;

import com.brasanor.cube.starter.bundle.dto.BundleBaseDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleBaseRespDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleBaseSettingRespDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleDescRespDto;
import com.brasanor.cube.starter.bundle.materiel.consumer.eo.BundleEo;
import com.brasanor.cube.starter.bundle.materiel.consumer.service.IBundleDependencyUpdateService;
import com.brasanor.cube.starter.bundle.materiel.consumer.service.IBundleHistoryBackService;
import com.brasanor.cube.starter.bundle.materiel.consumer.service.IBundleTypeConvertService;
import com.brasanor.cube.starter.bundle.materiel.consumer.service.ISettingUpdateService;
import com.brasanor.cube.utils.bean.CubeBeanUtils;

import java.util.Date;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 更新功能包基本信息和配置数据
 */
@Service
public class BundleBaseSettingSyncService extends AbstractBundleSyncService<BundleBaseSettingRespDto> {

    /**
     * With required = false, Spring keeps this field's initial value when no bean of the type
     * exists, so the anonymous default, whose convert returns the entity unchanged, is used.
     */
    @Autowired(required = false)
    protected IBundleHistoryBackService bundleHistoryService = new IBundleHistoryBackService() {
        @Override
        public BundleEo convert(BundleEo bundleEo) {
            return bundleEo;
        }
    };

    @Autowired(required = false)
    protected IBundleTypeConvertService bundleTypeConvertService = new IBundleTypeConvertService<BundleEo>() {
        @Override
        public BundleEo convert(BundleEo bundleEo) {
            return bundleEo;
        }
    };

    @Autowired(required = false)
    protected ISettingUpdateService settingUpdateService = new ISettingUpdateService() {
    };

    @Autowired(required = false)
    IBundleDependencyUpdateService bundleDependencyService = new IBundleDependencyUpdateService() {
    };

    public BundleBaseSettingSyncService() {
        // Both the process and post-process services are no-ops for this type.
        super(t -> {}, () -> {});
    }

    @Override
    public void refreshBundleData(BundleBaseSettingRespDto bundleDesc, String bundleCode) {
        // 查询当前包在数据库中的数据
        BundleEo bundleEo = this.starterBundleDas.selectByCode(bundleCode);

        String dbVersion = null;
        //数据库中已有版本时更新bundle数据
        if (bundleEo != null && StringUtils.isNotBlank(bundleEo.getVersion())) {
            // 名称和上级编码都为空时跳过
            if(StrUtil.isBlank(bundleEo.getName()) && StrUtil.isBlank(bundleEo.getParentCode())){
                // A stored row with a version but neither name nor parent code is left as is, and
                // the settings update at the end is skipped too.
                return;
            }

            if(!Objects.equals(bundleDesc.getVersion(), bundleEo.getVersion())) {
                //备份前一个版本的数据
                bundleHistoryService.bundleBackUp(bundleDesc.getGroupId(), bundleDesc.getArtifactId(), bundleDesc.getVersion(), bundleHistoryService.convert(bundleEo));
            }

            // 更新依赖项
            BundleBaseRespDto bundle = bundleDesc.getBase();
            if(null != bundle && CollectionUtils.isNotEmpty(bundle.getDependencies())) {
                bundleDependencyService.addOrUpdateBundleDependencies(bundle.getDependencies(), bundleCode,
                        bundleDesc.getGroupId(), bundleDesc.getArtifactId(), bundleDesc.getVersion(), bundleEo.getVersion());
            }

            dbVersion = bundleEo.getVersion();
            // getBundleEo reuses the loaded entity rather than creating one, so updateSelective is
            // applied to that same object.
            bundleEo = getBundleEo(bundleDesc, bundleEo, bundleDesc.getBase());
            starterBundleDas.updateSelective(bundleEo);
        } else {
            BundleEo newBundleEo = getBundleEo(bundleDesc,null, bundleDesc.getBase());
            // getParentCode is non-null here because getBundleEo sets an empty parent code when
            // none was derived.
            newBundleEo.setParentCode(newBundleEo.getParentCode().replaceFirst("bundle-",""));
            // 名称和上级编码都为空时跳过
            if(StrUtil.isBlank(newBundleEo.getName()) && StrUtil.isBlank(newBundleEo.getParentCode())){
                // getBundleEo turns a missing name into an empty string, so this skip applies when
                // the descriptor yields no name and no parent code.
                return;
            }
            if(bundleEo != null && StringUtils.isBlank(bundleEo.getVersion())) {
                // A stored row without a version is reused by copying its id onto the new entity
                // and updating it; only when no row exists is a new one inserted.
                newBundleEo.setId(bundleEo.getId());
                starterBundleDas.updateSelective(newBundleEo);
            } else {
                starterBundleDas.insert(newBundleEo);
            }

            // 更新依赖项
            BundleBaseRespDto bundle = bundleDesc.getBase();
            if(null != bundle && CollectionUtils.isNotEmpty(bundle.getDependencies())) {
                bundleDependencyService.addOrUpdateBundleDependencies(bundle.getDependencies(), bundleCode,
                        bundleDesc.getGroupId(), bundleDesc.getArtifactId(), bundleDesc.getVersion(), null);
            }
        }

        BundleDescRespDto bundleDescRespDto = new BundleDescRespDto();
        BeanUtils.copyProperties(bundleDesc, bundleDescRespDto);
        // dbVersion holds the stored version only in the update branch and stays null for inserted
        // or filled-in rows.
        settingUpdateService.addOrUpdateSetting(bundleDescRespDto, bundleCode, dbVersion);
    }

    protected <BUNDLE extends BundleEo> BundleEo getBundleEo(BundleBaseDto bundleBaseDto, BundleEo bundleEo, BundleBaseRespDto base){

        if(bundleEo == null){
            bundleEo = new BundleEo();
        }
        CubeBeanUtils.copyProperties(bundleEo, bundleBaseDto);
        // The code is derived from the entity's groupId and artifactId after the copy, the same
        // way handle derives bundleCode.
        bundleEo.setCode(AbstractBundleSyncService.getBundleCode(bundleEo.getGroupId(), bundleEo.getArtifactId()));

        if(base != null) {
            CubeBeanUtils.copyProperties(bundleEo, base, "dependency");
            // The type convert service computes the frontend, backend and center flags from the
            // converted entity, and only those three flags are copied back.
            BundleEo bundle = bundleTypeConvertService.type2flag(bundleTypeConvertService.convert(bundleEo), true);
            bundleEo.setFrontendFlag(bundle.getFrontendFlag());
            bundleEo.setBackendFlag(bundle.getBackendFlag());
            bundleEo.setCenterFlag(bundle.getCenterFlag());
            bundleEo.setReleaseTime(base.getCreateTime());
            // parentBundle may be null for a top-level bundle; an empty parent code is used then.
            bundleEo.setParentCode(StringUtils.defaultString(base.getParentBundle()).replace("bundle-", ""));  // 去掉上级功能包编码中的bundle-前缀

        }else {
            logger.info("bundle code:{} base info is empty!", bundleEo.getCode());
        }

        // 名称为空时置为空字符串
        if(StringUtils.isEmpty(bundleEo.getName())) {
            bundleEo.setName("");
            logger.info("bundle code:{} base name is empty!", bundleEo.getCode());
        }
        if(StringUtils.isEmpty(bundleEo.getProvider())) {
            bundleEo.setProvider(bundleBaseDto.getGroupId());
        }
        if(StringUtils.isEmpty(bundleEo.getParentCode())) {
            bundleEo.setParentCode("");
        }
        if(bundleEo.getReleaseTime() == null) {
            bundleEo.setReleaseTime(new Date());
        }

        return bundleEo;
    }
}
