/*
 * Parse object of class "Experiment" with typed getters that read the name, key, variant,
 * appVersion, username and enable fields by their keys. ExperimentModel copies these values into a
 * plain object.
 */
package com.zentatro.skinexpert.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;

import org.json.JSONObject;

@ParseClassName("Experiment")
public class ExperimentParse extends ParseObject  {

    public String getName() {
        return getString("name");
    }

    public String getKey() {
        return getString("key");
    }

    public JSONObject getVariant() {
        return getJSONObject("variant");
    }

    public String getAppVersion() {
        return getString("appVersion");
    }

    public String getUsername() {
        return getString("username");
    }

    public Boolean isEnable() {
        return getBoolean("enable");
    }
}
