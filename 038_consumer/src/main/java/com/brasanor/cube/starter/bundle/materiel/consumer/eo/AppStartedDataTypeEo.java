package com.brasanor.cube.starter.bundle.materiel.consumer.eo;

import javax.persistence.Table;

/**
 * 应用启动数据-类型区分
 * AppStartedDataType
 **/
@Table(name = "fn_app_started_data_type")
public class AppStartedDataTypeEo extends StdAppStartedDataTypeEo {


}
