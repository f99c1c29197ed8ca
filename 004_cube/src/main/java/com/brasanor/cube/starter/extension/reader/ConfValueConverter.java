/*
 * Turns the raw string values read for a configuration key into one typed value.
 */
package com.brasanor.cube.starter.extension.reader;

import java.util.List;

public interface ConfValueConverter<T> {
    T convert(List<String> original);
}
