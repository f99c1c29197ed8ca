/*
 * Declares a CubeException subtype that adds no fields or behaviour beyond a serial version id.
 */
package com.brasanor.cube.framework.rest;

import com.brasanor.cube.commons.exceptions.CubeException;

/**
 * 资源入口异常
 */
public class ResourceException extends CubeException {

	private static final long serialVersionUID = 1L;

}
