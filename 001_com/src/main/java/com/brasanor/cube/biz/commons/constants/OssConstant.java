package com.brasanor.cube.biz.commons.constants;

/**
 * oss常量
 * 
 *
 */
public class OssConstant {

	/** OSS下载路径 **/
	public static String OSS_DOWNLOAD_URL = "";
	
	/** 上传至OSS桶名 **/
	public static String BUCKET_NAME = "";
	
}
