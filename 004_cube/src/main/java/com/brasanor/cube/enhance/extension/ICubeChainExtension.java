/*
 * Chain extensions expose an ordering value, which defaults to 0 unless overridden.
 */
package com.brasanor.cube.enhance.extension;

public interface ICubeChainExtension extends ICubeExtension {

    default int getOrder(){
        return 0;
    }
}
