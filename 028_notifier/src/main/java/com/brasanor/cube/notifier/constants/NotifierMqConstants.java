/*
 * Declares no fields or methods, so the class holds no constants.
 */
package com.brasanor.cube.notifier.constants;

public class NotifierMqConstants {
}
