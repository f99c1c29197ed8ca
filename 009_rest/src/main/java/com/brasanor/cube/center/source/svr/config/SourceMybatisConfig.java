package com.brasanor.cube.center.source.svr.config;

import com.brasanor.cube.framework.config.CubeMybatisSessionFactory;

import javax.sql.DataSource;

import org.apache.ibatis.session.SqlSessionFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 寻源中心的 MyBatis-Plus 会话工厂（@Table/@Column 映射、PageHelper、新增时生成 id，见 CubeMybatisSessionFactory）
 */
@Configuration
public class SourceMybatisConfig {

    @Bean(name = "sqlSessionFactoryBean")
    public SqlSessionFactory sqlSessionFactoryBean(DataSource dataSource) throws Exception {
        return CubeMybatisSessionFactory.build(dataSource);
    }
}
