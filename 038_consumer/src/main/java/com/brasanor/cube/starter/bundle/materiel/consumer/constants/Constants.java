/*
 * Integer flag values, with 0 for disabled and 1 for enabled.
 */
package com.brasanor.cube.starter.bundle.materiel.consumer.constants;

public class Constants {

    public final static Integer DISABLE = 0;

    public final static Integer ENABLE = 1;
}
