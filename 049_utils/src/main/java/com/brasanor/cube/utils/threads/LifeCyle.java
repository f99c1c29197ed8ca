/*
 * Contract for components that can be started, stopped and paused, and that report their current
 * state.
 */
package com.brasanor.cube.utils.threads;

public interface LifeCyle {
    void start();
    void stop();
    void pause();
    LifeCyleStatus getStatus();
}
