/*
 * Row bean describing one API endpoint for a spreadsheet: five String fields, each tagged with a
 * column header and a distinct index from 1 to 5, read and written through plain getters and
 * setters.
 */
package com.brasanor.cube.biz.commons.dto;

import com.brasanor.cube.biz.commons.annotation.ExcelColumnProperty;

public class ApiDesc {
	
	/**
	 * Indexes start at 1 and follow field order, so a new column needs the next free index.
	 */
	@ExcelColumnProperty(columnName="功能模块",index=1)
	private String groupName;
	
	@ExcelColumnProperty(columnName="接口概要",index=2)
	private String pathName;
	
	@ExcelColumnProperty(columnName="接口描述",index=3)
	private String pathDesc;
	
	@ExcelColumnProperty(columnName="请求方式",index=4)
	private String pathReqMethod;
	
	@ExcelColumnProperty(columnName="请求路径",index=5)
	private String path;

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getPathName() {
		return pathName;
	}

	public void setPathName(String pathName) {
		this.pathName = pathName;
	}

	public String getPathDesc() {
		return pathDesc;
	}

	public void setPathDesc(String pathDesc) {
		this.pathDesc = pathDesc;
	}

	public String getPathReqMethod() {
		return pathReqMethod;
	}

	public void setPathReqMethod(String pathReqMethod) {
		this.pathReqMethod = pathReqMethod;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}


	
	
	
}
