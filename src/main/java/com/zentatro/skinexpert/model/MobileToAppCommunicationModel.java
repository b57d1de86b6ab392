/*
 * Pairs an event name with a string value, both set once by the constructor.
 */
package com.zentatro.skinexpert.model;

public class MobileToAppCommunicationModel {
    public String eventName;
    public String value;

    public MobileToAppCommunicationModel(String eventName, String value) {
        this.eventName = eventName;
        this.value = value;
    }
}
