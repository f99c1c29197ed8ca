/*
 * Declares a public class PolicyRunner with no fields or methods.
 */
package com.brasanor.cube.commons.channel;

public class PolicyRunner {
}
