/*
 * Writes a bundle's DTO definitions and their attributes to the DTO and attribute tables.
 * addOrUpdateBundleDto loads the stored DTOs for the bundle code and backs them up when the stored
 * bundle version differs. It then converts incoming DTOs with getDtoEoList, inserting new ones and
 * batch-updating existing ones. Attributes are not merged: those of updated DTOs are logically
 * deleted, and every incoming attribute is inserted again against the DTO id for its code. Stored
 * DTOs whose code is absent from the incoming list are left untouched.
 */
package com.brasanor.cube.starter.bundle.materiel.consumer.service.impl;

import com.brasanor.cube.starter.bundle.dto.BundleBaseDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleDtoRespDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleDtosRespDto;
import com.brasanor.cube.starter.bundle.materiel.consumer.config.StarterBatchUpdateSizeConfig;
import com.brasanor.cube.starter.bundle.materiel.consumer.das.StarterDtoAttributeDas;
import com.brasanor.cube.starter.bundle.materiel.consumer.das.StarterDtoDas;
import com.brasanor.cube.starter.bundle.materiel.consumer.eo.DtoAttributeEo;
import com.brasanor.cube.starter.bundle.materiel.consumer.eo.DtoEo;
import com.brasanor.cube.starter.bundle.materiel.consumer.eo.StdDtoEo;
import com.brasanor.cube.starter.bundle.materiel.consumer.service.IDtoUpdateService;
import com.brasanor.eo.BaseEo;
import com.brasanor.eo.SqlFilter;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 新增或更新基础模型数据
 */
@Service(DtoUpdateServiceImpl.BEAN_NAME)
public class DtoUpdateServiceImpl implements IDtoUpdateService {
    public static final String BEAN_NAME = "dtoUpdateService";

    @Resource
    private StarterBatchUpdateSizeConfig starterBatchUpdateSizeConfig;
    @Resource
    private StarterDtoDas starterDtoDas;
    @Resource
    private StarterDtoAttributeDas starterDtoAttributeDas;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void addOrUpdateBundleDto(BundleDtosRespDto bundleDesc, String bundleCode, String dbBundleVersion) {
        List<BundleDtoRespDto> bundleDtoList = bundleDesc.getDtos();
        List<DtoEo> dbDtoEoList = starterDtoDas.select(bundleCode);
        String version = bundleDesc.getVersion();
        //备份原来dto及其属性表数据
        if (dbBundleVersion != null && !dbBundleVersion.equals(version) && CollectionUtils.isNotEmpty(dbDtoEoList)) {
            backupDtoAndAttribute(bundleCode, version, dbDtoEoList);
        }
        if (CollectionUtils.isNotEmpty(bundleDtoList)) {
            // 将现有dto表中bundlecode为传入bundleCode的数据转化为map,key为code，value为对应的eo
            Map<String, DtoEo> dbDtoMap = new HashMap<>(dbDtoEoList.size());
            if (CollectionUtils.isNotEmpty(dbDtoEoList)) {
                // Stored DTOs are keyed by code, and on duplicate codes the first one read is
                // kept.
                dbDtoMap = dbDtoEoList.stream().collect(Collectors.toMap(StdDtoEo::getCode, Function.identity(), (k1, k2) -> k1));
            }
            // 将dto包输出的dto数据转化为eo数据
            List<DtoEo> dtoEoList = getDtoEoList(dbDtoMap, bundleDtoList, bundleDesc, bundleCode);
            //构建dto及其属性的批量插入批量更新数据
            List<DtoEo> toUpdateDtoEoList = dtoEoList.stream().filter(t -> t.getId() != null).collect(Collectors.toList());
            starterDtoDas.insertBatch(dtoEoList.stream().filter(t -> t.getId() == null).collect(Collectors.toList()));
            // Batch size for updates is read per table from config under "fn_dto".
            starterDtoDas.batchUpdateInJoin(starterBatchUpdateSizeConfig.readCount("fn_dto"), toUpdateDtoEoList);
            // Runs after the update, so only attributes of DTOs that already existed are targeted.
            deleteOldAttributeBatch(toUpdateDtoEoList);
            // Built after insertBatch, and Collectors.toMap rejects null values, so this relies on
            // insertBatch having set an id on each new entity. When two incoming DTOs share a
            // code, the first entity's id is kept.
            Map<String, Long> dtoCode2DtoId = dtoEoList.stream().collect(Collectors.toMap(StdDtoEo::getCode, BaseEo::getId, (k1, k2) -> k1));
            insertAllAttributeBatch(bundleDtoList, dtoCode2DtoId);
        }
    }

    /**
     * dto转化为数据库DtoEo结构
     *
     * @param dbDtoMap     数据库已存在的标准模型map
     * @param bundleDtoList 功能包接口提供的数据
     * @param bundleBase   功能包
     * @return 标准模型结构集合
     */
    private List<DtoEo> getDtoEoList(Map<String, DtoEo> dbDtoMap,
                                     List<BundleDtoRespDto> bundleDtoList,
                                     BundleBaseDto bundleBase, String bundleCode) {
        List<DtoEo> dtoEoList = Lists.newArrayList();
        // Each incoming DTO either reuses the stored entity with the same code, keeping its id, or
        // starts a new one.
        for (BundleDtoRespDto bundleDtoRespDto : bundleDtoList) {
            DtoEo dtoEo = dbDtoMap.get(bundleDtoRespDto.getCode());
            if (dtoEo == null) {
                dtoEo = new DtoEo();
            }
            dto2Eo(bundleBase, bundleDtoRespDto, bundleCode, dtoEo);
            String name = dtoEo.getName();

            // Names longer than 20 characters are cut to 17 plus "...", so a 25-character name
            // becomes 20 characters.
            if (null != name && name.length() > 20) {
                dtoEo.setName(name.substring(0, 17) + "...");
            }

            dtoEoList.add(dtoEo);
        }
        return dtoEoList;
    }

    /**
     * 标准模型接口返回结构转化为dtoEo表结构
     *
     * @param bundleBase 功能包
     * @param bundleDto    功能包接口返回的数据（标准模型结构）
     * @param bundleCode 功能包在本地的唯一标识，groupId_artifactId
     * @param dtoEo      要保存的标准模型结构
     */
    private void dto2Eo(BundleBaseDto bundleBase, BundleDtoRespDto bundleDto, String bundleCode, DtoEo dtoEo) {
        // Attributes are excluded because insertAllAttributeBatch stores them separately.
        BeanUtils.copyProperties(bundleDto, dtoEo, "attributes");

        dtoEo.setBundleGroupId(bundleBase.getGroupId());
        dtoEo.setBundleArtifactId(bundleBase.getArtifactId());
        dtoEo.setBundleCode(bundleCode);
        dtoEo.setBundleVersion(bundleBase.getVersion());

        if (StringUtils.isEmpty(dtoEo.getExtension())) {
            dtoEo.setExtension("");
        }

        // Update time is stamped on every converted DTO, new or existing.
        dtoEo.setUpdateTime(new Date());
    }

    /**
     * 字段属性转化为DtoAttributeEo并加入列表
     *
     * @param dtoAttributeEoList 收集转化结果的字段属性列表
     * @param attrList 功能包接口返回的字段属性
     * @param dtoId    父级id
     */
    private void attributeDto2Eo(List<DtoAttributeEo> dtoAttributeEoList, List<BundleDtoRespDto.DtoAttribute> attrList, Long dtoId) {
        for (BundleDtoRespDto.DtoAttribute attr : attrList) {
            DtoAttributeEo dtoAttributeEo = new DtoAttributeEo();
            BeanUtils.copyProperties(attr, dtoAttributeEo);
            dtoAttributeEo.setDtoId(dtoId);
            // Missing extensions are stored as an empty string, matching the DTO handling in
            // dto2Eo.
            if (StringUtils.isEmpty(dtoAttributeEo.getExtension())) {
                dtoAttributeEo.setExtension("");
            }
            String name = dtoAttributeEo.getName();
            if (null != name && name.length() > 20) {
                dtoAttributeEo.setName(name.substring(0, 17) + "...");
            }
            dtoAttributeEoList.add(dtoAttributeEo);
        }
    }

    /**
     * 新增所有字段属性
     * @param bundleDtoRespDtoList 功能包接口返回的dto数据
     * @param dtoCode2DtoId dto编码到dto id的映射
     */
    private void insertAllAttributeBatch(List<BundleDtoRespDto> bundleDtoRespDtoList, Map<String, Long> dtoCode2DtoId) {
        List<DtoAttributeEo> dtoAttributeEoList = Lists.newArrayList();
        for (BundleDtoRespDto bundleDtoRespDto : bundleDtoRespDtoList) {
            List<BundleDtoRespDto.DtoAttribute> attrList = bundleDtoRespDto.getAttributes();
            // dtoId comes from the code-to-id map built after the DTO insert and update, so each
            // attribute is tied to its DTO by code.
            Long dtoId = dtoCode2DtoId.get(bundleDtoRespDto.getCode());
            if (CollectionUtils.isNotEmpty(attrList)) {
                attributeDto2Eo(dtoAttributeEoList, attrList, dtoId);
            }
        }
        // All attributes from every DTO go into one insertBatch call, which runs even when the
        // list is empty.
        starterDtoAttributeDas.insertBatch(dtoAttributeEoList);
    }

    /**
     * 删除原来的所有字段属性
     * @param dtoEoList 要更新的dto数据
     */
    private void deleteOldAttributeBatch(List<DtoEo> dtoEoList) {
        if (CollectionUtils.isEmpty(dtoEoList)) {
            // Returns early so no select or delete runs for an empty id list.
            return;
        }
        List<Long> dtoIds = dtoEoList.stream().map(BaseEo::getId).collect(Collectors.toList());
        List<SqlFilter> sqlfilters = new ArrayList<>();
        // The ids are joined into one comma-separated string for the IN filter; for example, ids 5
        // and 9 give "5,9".
        sqlfilters.add(SqlFilter.in("dto_id", StringUtils.join(dtoIds, ",")));
        DtoAttributeEo dtoAttributeEo = new DtoAttributeEo();
        dtoAttributeEo.setSqlFilters(sqlfilters);
        List<DtoAttributeEo> deleteEos = starterDtoAttributeDas.select(dtoAttributeEo, 1, 10000);
        if (CollectionUtils.isNotEmpty(deleteEos)) {
            // Matching attributes are logically deleted by their own ids, not by dto_id.
            starterDtoAttributeDas.logicDeleteBatch(deleteEos.stream().map(DtoAttributeEo::getId).toArray(Long[]::new));
        }
    }
}
