/*
 * Holds two integer canary settings that Gson reads from the "canary" object of AppConfigModel.
 */
package com.zentatro.skinexpert.model;

public class CanaryModel {

    public int android;

    public int aiServer;

}
