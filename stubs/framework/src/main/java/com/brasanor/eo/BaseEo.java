/*
 * Stand-in for the maker's entity base (com.brasanor.eo.BaseEo), written from the project's
 * callers: the id and the audit columns every table has, plus the query extras (filters and
 * ordering) that are no columns. Every field starts null, so an empty entity serializes to "{}".
 */
package com.brasanor.eo;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Id;

public class BaseEo implements Serializable {

    @Id
    @Column(name = "id")
    @TableId(type = IdType.INPUT)
    private Long id;

    @Column(name = "create_person")
    private String createPerson;

    @Column(name = "create_time")
    private Date createTime;

    @Column(name = "update_person")
    private String updatePerson;

    @Column(name = "update_time")
    private Date updateTime;

    @Column(name = "dr")
    private Integer dr;

    @Column(name = "extension")
    private String extension;

    @TableField(exist = false)
    private List<SqlFilter> sqlFilters;

    @TableField(exist = false)
    private String orderBy;

    @TableField(exist = false)
    private String orderByDesc;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCreatePerson() {
        return createPerson;
    }

    public void setCreatePerson(String createPerson) {
        this.createPerson = createPerson;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getUpdatePerson() {
        return updatePerson;
    }

    public void setUpdatePerson(String updatePerson) {
        this.updatePerson = updatePerson;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Integer getDr() {
        return dr;
    }

    public void setDr(Integer dr) {
        this.dr = dr;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public List<SqlFilter> getSqlFilters() {
        return sqlFilters;
    }

    public void setSqlFilters(List<SqlFilter> sqlFilters) {
        this.sqlFilters = sqlFilters;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getOrderByDesc() {
        return orderByDesc;
    }

    public void setOrderByDesc(String orderByDesc) {
        this.orderByDesc = orderByDesc;
    }

    /** An extra SQL condition that the caller writes, joined to the example's conditions with AND. */
    @TableField(exist = false)
    private String extWhere;

    public String getExtWhere() {
        return extWhere;
    }

    public void setExtWhere(String extWhere) {
        this.extWhere = extWhere;
    }
}
