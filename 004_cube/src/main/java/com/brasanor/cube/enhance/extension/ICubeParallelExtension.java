/*
 * Marker subtype of ICubeExtension that adds no members beyond those it inherits.
 */
package com.brasanor.cube.enhance.extension;

public interface ICubeParallelExtension extends ICubeExtension {
}
