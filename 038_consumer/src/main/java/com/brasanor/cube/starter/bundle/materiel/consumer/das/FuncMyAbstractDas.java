/*
 * Extends the base data-access class with queries and writes that go through a FuncCommonMapper
 * passed to the constructor. Column-limited finds, physical delete and batch update use
 * commonMapper. Extra-condition selects go to the inherited select methods. selectOffset uses
 * getMapper, so a subclass must make both mappers usable.
 */
package com.brasanor.cube.starter.bundle.materiel.consumer.das;

import cn.hutool.core.util.StrUtil;

import com.brasanor.cube.starter.bundle.materiel.consumer.mapper.FuncCommonMapper;
import com.brasanor.eo.BaseEo;
import com.brasanor.huieryun.type.SqlEnum;
import com.brasanor.util.IdGenrator;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.ibatis.annotations.Param;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Das通用基础类
 *
 */
public class FuncMyAbstractDas<T extends BaseEo, P> extends AbstractBaseDas<T, P> {

    /**
     * The logger is named after this class rather than the subclass, so every subclass logs under
     * one name.
     */
    protected Logger logger = LoggerFactory.getLogger(FuncMyAbstractDas.class);

    protected FuncCommonMapper<T> commonMapper;

    public FuncMyAbstractDas(FuncCommonMapper<T> commonMapper) {
        this.commonMapper = commonMapper;
    }

    public Long getId() {
        return IdGenrator.getDistributedId();
    }

    /**
     * 指定查询字段  --分页查询
     *
     * @param selectParam
     * @param pageNum
     * @param pageSize
     * @return
     */
    public List<T> findLimitListWithColumn(T selectParam, Integer pageNum, Integer pageSize, String... columns) {
        // Any exception is logged and swallowed, and null is returned, so callers must tell null
        // (failure) apart from an empty list.
        try {
            List<T> list = commonMapper.findLimitListWithColumn(selectParam, pageNum, pageSize, SqlEnum.mySql, columns);
            return list;
        } catch (Exception e) {
            logger.error("指定列查询列表出错", e);
        }
        return null;
    }

    /**
     * 指定查询字段
     *
     * @param selectParam
     * @return
     */
    public List<T> findListWithColumn(T selectParam, String... columns) {
        // Failures here also come back as null after being logged.
        try {
            List<T> list = commonMapper.findListWithColumn(selectParam, columns);
            return list;
        } catch (Exception e) {
            logger.error("指定列查询列表出错", e);
        }
        return null;
    }

    /**
     * 带额外条件的分页查询
     *
     * @param record
     * @param currentPage
     * @param pageSize
     * @param extSqlCondiction
     * @return
     */
    public PageInfo<T> selectPageWithExtSql(T record, Integer currentPage, Integer pageSize, String extSqlCondiction) {
        // This mutates the caller's record. A blank condition leaves any extWhere already on the
        // record in place.
        if (StrUtil.isNotBlank(extSqlCondiction)) {
            record.setExtWhere(extSqlCondiction);
        }
        return super.selectPage(record, currentPage, pageSize);
    }

    /**
     * 带额外条件查询
     *
     * @param record
     * @param extSqlCondiction
     * @return
     */
    public List<T> selectWithExtSql(T record, String extSqlCondiction) {
        if (StrUtil.isNotBlank(extSqlCondiction)) {
            record.setExtWhere(extSqlCondiction);
        }
        return super.select(record);
    }

    /**
     * 物理删除
     *
     * @param t
     */
    public void physicalDelete(T t) {
        this.commonMapper.physicalDelete(t);
    }

    /**
     * PageHelper.offsetPage applies only to the next query on this thread, so findList must follow
     * it directly. PageInfo reads the paging totals from the Page list that PageHelper returns.
     */
    public PageInfo<T> selectOffset(T record, Integer offset, Integer count) {
        PageHelper.offsetPage(offset, count);
        List<T> list = this.getMapper().findList(record);
        return new PageInfo(list);
    }

    /**
     * 分批更新
     *
     * @param batchSize
     * @param list
     */
    public void batchUpdateInJoin(int batchSize, @Param("objList") List<T> list) {
        // The list is sent in slices of batchSize. For 120 items with batchSize 50: the first call
        // covers 0–50, loop is 2, lastNum is 20, the loop covers 50–100 and the tail covers
        // 100–120. A null list throws here. An empty list makes no call. batchSize must be
        // positive, because zero divides by zero once the list is non-empty.
        int updateSize = list.size();
        //batchSize -- loop -- lastNum
        if (updateSize > batchSize) {
            commonMapper.batchUpdateInJoin(list.subList(0, batchSize));
            int loop = updateSize / batchSize;
            int lastNum = updateSize - loop * batchSize;
            int nextFromIndex = batchSize;
            for (int i = 1; i < loop; i++) {
                commonMapper.batchUpdateInJoin(list.subList(nextFromIndex, nextFromIndex + batchSize));
                nextFromIndex += batchSize;
            }
            if (lastNum > 0) {
                commonMapper.batchUpdateInJoin(list.subList(nextFromIndex, nextFromIndex + lastNum));
            }
        } else {
            if (CollectionUtils.isNotEmpty(list)) {
                commonMapper.batchUpdateInJoin(list);
            }
        }


    }
}
