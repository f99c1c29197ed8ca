/*
 * Declares a dispatcher class that has no fields or methods.
 */
package com.brasanor.cube.framework.services;

public class ServiceDispatcher {
}
