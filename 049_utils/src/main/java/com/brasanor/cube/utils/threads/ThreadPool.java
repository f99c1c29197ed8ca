/*
 * Minimal contract for running a task, leaving the threading policy to implementations.
 */
package com.brasanor.cube.utils.threads;

public interface ThreadPool {
    void execute(Runnable runnable);
}
