package com.brasanor.cube.starter.extension.dto;

import java.io.Serializable;

/**
 * A group of a center's APIs, as listed by CubeCenter and ApiRegistryDto.
 */
public class CubeApiGroup implements Serializable {
}
