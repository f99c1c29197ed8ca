/* Stand-in for the maker's process-wide properties (com.brasanor.yes.common.RuntimeContext). */
package com.brasanor.yes.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RuntimeContext {

    private static final RuntimeContext INSTANCE = new RuntimeContext();

    private final Map<String, String> properties = new ConcurrentHashMap<>();

    public static RuntimeContext getInstance() {
        return INSTANCE;
    }

    public void setPropertity(String key, String value) {
        if (key != null && value != null) {
            properties.put(key, value);
        }
    }
}
