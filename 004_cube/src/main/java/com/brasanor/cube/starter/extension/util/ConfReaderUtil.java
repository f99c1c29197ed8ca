/*
 * Fetches the Spring bean named confReader as an IConfReader, looking it up again on every call.
 */
package com.brasanor.cube.starter.extension.util;

import com.brasanor.cube.starter.extension.reader.IConfReader;
import com.brasanor.util.SpringBeanUtil;

public class ConfReaderUtil {

	public static IConfReader acquireConfReader(){
		return SpringBeanUtil.getBean("confReader", IConfReader.class);
	}
}
