/*
 * Plain copy of an experiment record. It is either left empty or filled from an ExperimentParse,
 * whose getters are read once in the constructor. Later changes to that Parse object are not
 * reflected here.
 */
package com.zentatro.skinexpert.model;

import org.json.JSONObject;

public class ExperimentModel {

    public String name;
    public String key;
    public JSONObject variant;
    public String username;
    public boolean enable;
    public String appVersion;

    public ExperimentModel(){

    }

    /**
     * enable is unboxed from the Boolean that isEnable returns.
     */
    public ExperimentModel(ExperimentParse experimentParse) {

        this.name = experimentParse.getName();
        this.key = experimentParse.getKey();
        this.variant = experimentParse.getVariant();
        this.appVersion = experimentParse.getAppVersion();
        this.username = experimentParse.getUsername();
        this.enable = experimentParse.isEnable();

    }
}
