/*
 * Declares a class that has no fields, constructors or methods.
 */
package com.brasanor.cube.framework.services;

public class ServiceFlowContext {

}
