// Stand-in for RudderStack's user traits (the SDK is not served): a plain trait map.
package com.rudderstack.android.sdk.core;

import java.util.HashMap;
import java.util.Map;

public class RudderTraits {
    private final Map<String, Object> traits = new HashMap<>();

    public RudderTraits putUserName(String userName) {
        return put("userName", userName);
    }

    public RudderTraits putPhone(String phone) {
        return put("phone", phone);
    }

    public RudderTraits putGender(String gender) {
        return put("gender", gender);
    }

    public RudderTraits put(String key, Object value) {
        traits.put(key, value);
        return this;
    }
}
