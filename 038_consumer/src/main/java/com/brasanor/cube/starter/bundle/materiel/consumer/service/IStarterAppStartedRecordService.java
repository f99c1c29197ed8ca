/*
 * The contract for application start records: create one, update its consumer status and result,
 * check whether a data type already finished, and look one up from the DB.
 */
package com.brasanor.cube.starter.bundle.materiel.consumer.service;

import com.brasanor.cube.starter.bundle.dto.BundleDataUploadDto;
import com.brasanor.cube.starter.bundle.materiel.consumer.dto.AppStartedRecordReqDto;
import com.brasanor.cube.starter.bundle.materiel.consumer.eo.AppStartedRecordEo;

import java.util.Date;

/**
 * <strong>Discription: </strong> 应用启动记录的新增、查询和状态更新<br>
 *
 */
public interface IStarterAppStartedRecordService {

    /**
     * Returns the new record's id, which is the key that modifyStatusById takes.
     */
    Long addAppStartedRecord(AppStartedRecordReqDto appStartedReq);

    void modifyStatusById(Long id, int consumerStatus, String exeDesc, BundleDataUploadDto bundleDataUpload);

    boolean existsFinishedDataType(Date startTime, String serviceId, String applicationVersion, int dataType);

    /**
     * 从DB里 查询记录
     * @param appStartedReq
     * @return
     */
    AppStartedRecordEo findAppStartRecord(AppStartedRecordReqDto appStartedReq);
}
