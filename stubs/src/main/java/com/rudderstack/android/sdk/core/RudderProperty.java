// Stand-in for RudderStack's event properties (the SDK is not served): a plain property map.
package com.rudderstack.android.sdk.core;

import java.util.HashMap;
import java.util.Map;

public class RudderProperty {
    private final Map<String, Object> properties = new HashMap<>();

    public Object getProperty(String key) {
        return properties.get(key);
    }

    public void put(String key, Object value) {
        properties.put(key, value);
    }

    public RudderProperty putValue(String key, Object value) {
        properties.put(key, value);
        return this;
    }
}
