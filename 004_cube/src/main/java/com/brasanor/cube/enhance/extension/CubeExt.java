/*
 * Describes an extension point on a type and is kept for runtime reading. The capability code,
 * name and description must be given. Three nested enums set the defaults NO, BREAK and SERIAL,
 * and each enum pairs its two constants with the int codes 0 and 1.
 */
package com.brasanor.cube.enhance.extension;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 扩展点标记
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface CubeExt {

    String capabilityCode();

    String name();

    String descr();

    MultiChoice multiChoice() default MultiChoice.NO;

    AbortPolicy abortPolicy() default AbortPolicy.BREAK;

    ExecMechanism execMechanism() default ExecMechanism.SERIAL;


    /***
     * 多选择
     */
    enum MultiChoice{
        NO(0), YES(1);
        private int value;

        MultiChoice(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
        /**
         * This overloads rather than overrides Object.equals: it is true only when the given
         * Integer is non-null and equals this constant's code, so YES.equals(1) is true and
         * YES.equals(null) is false.
         */
        public boolean equals(Integer value){
            return  (value!=null && value.equals(this.value));
        }
    }


    /***
     * 停留策略
     */
    enum AbortPolicy{
        BREAK(0),CONTINUE(1);
        private int value;

        AbortPolicy(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }


    /***
     * 执行机制
     */
    enum ExecMechanism{
        SERIAL(0),RUN_IN_POOL(1);

        private int value;

        ExecMechanism(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }




}
