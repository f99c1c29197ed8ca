package com.brasanor.cube.starter.bundle.materiel.consumer.eo;

import javax.persistence.Table;

/**
 * 应用启动数据记录
 * AppStartedRecord
 **/
@Table(name = "fn_app_started_record")
public class AppStartedRecordEo extends StdAppStartedRecordEo {

}
