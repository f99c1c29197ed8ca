/*
 * Builds the SqlSessionFactory named sqlSessionFactoryBean, the name that the application's
 * @MapperScan refers to, by taking the shared Cube factory and adding MyBatis-Plus pagination to
 * it.
 */
package com.brasanor.cube.center.source.svr.config;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;
import com.brasanor.cube.framework.config.CubeMybatisSessionFactory;

import javax.sql.DataSource;

import org.apache.ibatis.session.SqlSessionFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 寻源中心的 MyBatis-Plus 会话工厂（@Table/@Column 映射、PageHelper、新增时生成 id，见 CubeMybatisSessionFactory），
 * 另加 MyBatis-Plus 分页插件：发货阈值、供货区域的分页用 mapper 的 selectPage(Page, Wrapper)
 */
@Configuration
public class SourceMybatisConfig {

    @Bean(name = "sqlSessionFactoryBean")
    public SqlSessionFactory sqlSessionFactoryBean(DataSource dataSource) throws Exception {
        SqlSessionFactory sqlSessionFactory = CubeMybatisSessionFactory.build(dataSource);
        MybatisPlusInterceptor mybatisPlusInterceptor = new MybatisPlusInterceptor();
        // DbType.MARIADB makes the pagination interceptor write MariaDB paging SQL, matching the
        // jdbc:mariadb database the tests connect to.
        mybatisPlusInterceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.MARIADB));
        // The interceptor goes onto the already built factory's Configuration, so it applies to
        // the sessions this factory opens from then on, including those of the scanned mappers.
        sqlSessionFactory.getConfiguration().addInterceptor(mybatisPlusInterceptor);
        return sqlSessionFactory;
    }
}
