/*
 * Declares an empty interface with no methods, so implementing it adds no behaviour.
 */
package com.brasanor.cube.framework.services;

public interface BizHandler {

}
