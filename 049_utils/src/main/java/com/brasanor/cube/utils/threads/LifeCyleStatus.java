/*
 * The states a LifeCyle component can report from getStatus.
 */
package com.brasanor.cube.utils.threads;

public enum LifeCyleStatus {
    NEW, RUNNING, STOPPED, PAUSED,TERMINATED
}
