/*
 * Registers a class with no state or methods as a Spring component.
 */
package com.brasanor.cube.framework.services;

import org.springframework.stereotype.Component;

@Component
public class ServiceDispatcher {

}
