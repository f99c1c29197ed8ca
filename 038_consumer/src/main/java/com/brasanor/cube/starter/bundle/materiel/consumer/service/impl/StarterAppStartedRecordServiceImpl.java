/*
 * Keeps one record row per application start, matched on code, ip, port, version, package time and
 * boot time, and one child row per data type under it, each carrying a pull status.
 * addAppStartedRecord finds or creates the record and the child for one type, and both start as
 * DOING. modifyStatusById then moves a child's status, and on DONE promotes the record to DONE
 * once every data type slot counts as finished; any other status is copied straight onto the
 * record. existsFinishedDataType answers whether a type was already handled for a code, version
 * and package time, first through DONE records and then through DONE children of unfinished
 * records.
 */
package com.brasanor.cube.starter.bundle.materiel.consumer.service.impl;

import com.brasanor.cube.commons.dto.DtoHelper;
import com.brasanor.cube.starter.bundle.dto.BundleDataUploadDto;
import com.brasanor.cube.starter.bundle.enums.BundleDataTypeEnum;
import com.brasanor.cube.starter.bundle.materiel.consumer.config.BundleBootMqConsumerConfig;
import com.brasanor.cube.starter.bundle.materiel.consumer.constants.Constants;
import com.brasanor.cube.starter.bundle.materiel.consumer.das.StarterAppStartedDataTypeDas;
import com.brasanor.cube.starter.bundle.materiel.consumer.das.StarterAppStartedRecordDas;
import com.brasanor.cube.starter.bundle.materiel.consumer.dto.AppStartedRecordReqDto;
import com.brasanor.cube.starter.bundle.materiel.consumer.enums.AppStartedPullStatus;
import com.brasanor.cube.starter.bundle.materiel.consumer.eo.AppStartedDataTypeEo;
import com.brasanor.cube.starter.bundle.materiel.consumer.eo.AppStartedRecordEo;
import com.brasanor.cube.starter.bundle.materiel.consumer.service.IStarterAppStartedRecordService;
import com.brasanor.cube.starter.bundle.materiel.consumer.util.SqlFilterBuilder;
import com.brasanor.eo.BaseEo;
import com.brasanor.eo.SqlFilter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 微内核应用启动成功记录 服务实现类
 */
@Service(value = StarterAppStartedRecordServiceImpl.BEAN_NAME)
public class StarterAppStartedRecordServiceImpl implements IStarterAppStartedRecordService {

    /**
     * Name the service is registered under, so other beans can look it up by this exact string.
     */
    public static final String BEAN_NAME = "starterAppStartedRecordService";

    private Logger logger = LoggerFactory.getLogger(StarterAppStartedRecordServiceImpl.class);

    @Resource
    private StarterAppStartedRecordDas starterAppStartedRecordDas;

    @Resource
    private StarterAppStartedDataTypeDas starterAppStartedDataTypeDas;

    @Resource
    private BundleBootMqConsumerConfig bundleBootMqConsumerConfig;

    @Override
    public Long addAppStartedRecord(AppStartedRecordReqDto addReqDto) {

        // Without a code the start cannot be identified, so nothing is written and -1 is returned
        // as the id.
        if (addReqDto.getCode() == null) {
            return -1L;
        }
        // 先查询，如果没有，就插入
        AppStartedRecordEo appStartedRecordSelect = toAppStartedRecordSelect(addReqDto);
        // The query carries the six identifying fields from toAppStartedRecordSelect, so a
        // repeated call for the same start reuses the existing row instead of inserting another.
        AppStartedRecordEo exists = starterAppStartedRecordDas.selectOne(appStartedRecordSelect);
        if(exists == null){
            exists = new AppStartedRecordEo();
            DtoHelper.dto2Eo(addReqDto, exists);
            // Status is set after the DTO copy, so a newly inserted record always starts as DOING.
            exists.setStatus(AppStartedPullStatus.DOING.name());
            starterAppStartedRecordDas.insert(exists);
        }
        // 再插中间对象
        AppStartedDataTypeEo appStartedDataTypeSelect = new AppStartedDataTypeEo();
        // The child lookup is keyed by record id and type, so this method inserts a child only
        // when no row matches that pair.
        appStartedDataTypeSelect.setAppStartedRecordId(exists.getId());
        appStartedDataTypeSelect.setType(addReqDto.getType());
        AppStartedDataTypeEo appStartedDataTypeEo = starterAppStartedDataTypeDas.selectOne(appStartedDataTypeSelect);
        if (null == appStartedDataTypeEo) {
            appStartedDataTypeEo = new AppStartedDataTypeEo();
            appStartedDataTypeEo.setAppStartedRecordId(exists.getId());
            appStartedDataTypeEo.setType(addReqDto.getType());
            appStartedDataTypeEo.setStatus(AppStartedPullStatus.DOING.name());
            starterAppStartedDataTypeDas.insert(appStartedDataTypeEo);
        }
        // Returns the id of the reused or newly inserted record, which callers pass back to
        // modifyStatusById.
        return exists.getId();
    }


    @Override
    public void modifyStatusById(Long id, int dataType, String status, BundleDataUploadDto bundleDataUploadDto) {
        AppStartedDataTypeEo appStartedDataTypeEo = new AppStartedDataTypeEo();
        appStartedDataTypeEo.setSqlFilters(SqlFilterBuilder.newInstance()
                .buildEqualsSqlFilter("app_started_record_id", id)
                .buildEqualsSqlFilter("type", dataType).get());
        appStartedDataTypeEo.setStatus(status);
        starterAppStartedDataTypeDas.updateSelectiveSqlFilter(appStartedDataTypeEo);
        // DONE may complete the whole record, while any other status is treated as the record's
        // final outcome.
        if(AppStartedPullStatus.DONE.name().equals(status)){
            // 成功情况下，需要判断该记录下的所有的数据大类是否也齐了
            AppStartedDataTypeEo appStartedDataTypeSelect = new AppStartedDataTypeEo();
            appStartedDataTypeSelect.setAppStartedRecordId(id);
            List<AppStartedDataTypeEo> dataTypeList = starterAppStartedDataTypeDas.select(appStartedDataTypeSelect);
            // If the record has no child rows, nothing more is written and the record keeps its
            // status.
            if (CollectionUtils.isNotEmpty(dataTypeList)) {
                // One slot per BundleDataTypeEnum constant, indexed by type key minus one, so the
                // keys are taken as 1-based: a DONE child of type 3 fills dones[2].
                int[] dones = new int[BundleDataTypeEnum.values().length];
                for (AppStartedDataTypeEo startedDataTypeEo : dataTypeList) {
                    // Only a data type row in DONE status marks its slot, so the check below
                    // needs each type to be DONE.
                    if (AppStartedPullStatus.DONE.name().equals(startedDataTypeEo.getStatus())) {
                        dones[startedDataTypeEo.getType() - 1] = Constants.ENABLE;
                    }
                }
                // Types the upload does not contain are counted as finished without a child row;
                // for example, when isFlow() is false the FLOW slot is filled, so the record is
                // not held waiting for flow data.
                if (null != bundleDataUploadDto) {
                    if (!bundleDataUploadDto.isDto()) {
                        dones[BundleDataTypeEnum.DTO.getKey() - 1] = 1;
                    }
                    if (!bundleDataUploadDto.isFlow()) {
                        dones[BundleDataTypeEnum.FLOW.getKey() - 1] = 1;
                    }
                    if (!bundleDataUploadDto.isBaseSetting()) {
                        dones[BundleDataTypeEnum.BASE_SETTING.getKey() - 1] = 1;
                    }
                    if (!bundleDataUploadDto.isApi()) {
                        dones[BundleDataTypeEnum.API.getKey() - 1] = 1;
                    }
                }
                // A single slot left at 0, such as an included type whose child is still DOING,
                // leaves the record's status unchanged.
                boolean finalDone = true;
                for (int done : dones) {
                    if (done != 1) {
                        finalDone = false;
                        break;
                    }
                }
                if (finalDone) {
                    AppStartedRecordEo eo = new AppStartedRecordEo();
                    eo.setId(id);
                    eo.setStatus(AppStartedPullStatus.DONE.name());
                    starterAppStartedRecordDas.updateSelective(eo);
                }
                return;
            }
        } else {
            // Any non-DONE status, such as a failure on one type, is written onto the whole
            // record.
            logger.info("set app start record status to fail :{}", id);
            AppStartedRecordEo eo = new AppStartedRecordEo();
            eo.setId(id);
            eo.setStatus(status);
            starterAppStartedRecordDas.updateSelective(eo);
        }
    }

    @Override
    public boolean existsFinishedDataType(Date packageTime, String version, String code, int type) {
        // A blank code cannot match any record, so the answer is false without querying.
        if(StringUtils.isBlank(code)){
            logger.info("功能包编码为空，直接判定为不存在{}数据类型的处理记录", type);
            return false;
        }
        // 应用启动的记录可能有多个
        AppStartedRecordEo queryEo = new AppStartedRecordEo();
        queryEo.setCode(code);
        queryEo.setPackageTime(packageTime);
        queryEo.setVersion(version);
        queryEo.setStatus(AppStartedPullStatus.DONE.name());
        // Page 1 with size 1 is enough here, since only the existence of a DONE record matters.
        List<AppStartedRecordEo> doneList = starterAppStartedRecordDas.select(queryEo, 1, 1);
        if(CollectionUtils.isNotEmpty(doneList)){
            logger.info("当前版本+打包时间的应用功能包启动记录已经存在");
            return true;
        }
        List<SqlFilter> sqlFilters = new ArrayList<>();
        // The same query object is reused: its exact status is cleared and replaced by a not-equal
        // filter, so this second query finds the unfinished records for the same code, version and
        // package time.
        sqlFilters.add(SqlFilter.ne("status", AppStartedPullStatus.DONE.name()));
        queryEo.setSqlFilters(sqlFilters);
        queryEo.setStatus(null);
        // Only the first page of up to 1000 unfinished records is examined.
        List<AppStartedRecordEo> undoneList = starterAppStartedRecordDas.select(queryEo, 1, 1000);
        if(CollectionUtils.isEmpty(undoneList)){
            logger.info("不存在未完成的启动记录，则表明未有任何的数据类型处理");
            return false;
        }
        List<Long> idList = undoneList.stream().map(BaseEo::getId).collect(Collectors.toList());
        AppStartedDataTypeEo appStartedDataTypeSelect = new AppStartedDataTypeEo();
        // True when any of those records has a DONE child of the requested type, so a type
        // finished under an interrupted start is not processed again.
        appStartedDataTypeSelect.setSqlFilters(SqlFilterBuilder.newInstance().buildInSqlFilter("app_started_record_id", idList).get());
        appStartedDataTypeSelect.setType(type);
        appStartedDataTypeSelect.setStatus(AppStartedPullStatus.DONE.name());
        List<AppStartedDataTypeEo> dataTypeEoList = starterAppStartedDataTypeDas.select(appStartedDataTypeSelect, 1, 1);
        return CollectionUtils.isNotEmpty(dataTypeEoList);
    }

    @Override
    public AppStartedRecordEo findAppStartRecord(AppStartedRecordReqDto appStartedRecordReqDto) {
        AppStartedRecordEo appStartedRecordQuery = toAppStartedRecordSelect(appStartedRecordReqDto);
        return starterAppStartedRecordDas.selectOne(appStartedRecordQuery);
    }

    /**
     * Shared by add and find so both match records on exactly the same fields.
     */
    private AppStartedRecordEo toAppStartedRecordSelect(AppStartedRecordReqDto appStartedRecordReqDto) {
        AppStartedRecordEo appStartedRecordQuery = new AppStartedRecordEo();
        appStartedRecordQuery.setCode(appStartedRecordReqDto.getCode());
        appStartedRecordQuery.setIp(appStartedRecordReqDto.getIp());
        appStartedRecordQuery.setPackageTime(appStartedRecordReqDto.getPackageTime());
        appStartedRecordQuery.setPort(appStartedRecordReqDto.getPort());
        appStartedRecordQuery.setVersion(appStartedRecordReqDto.getVersion());
        appStartedRecordQuery.setBootTime(appStartedRecordReqDto.getBootTime());
        return appStartedRecordQuery;
    }
}
