/*
 * Binds properties under yundt.cube.center.datasource onto the inherited data source fields.
 */
package com.brasanor.cube.starter.mybatis;

import com.brasanor.huieryun.vo.DataSourceVo;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "yundt.cube.center.datasource")
public class MyDataSourceProperties extends DataSourceVo {

}
