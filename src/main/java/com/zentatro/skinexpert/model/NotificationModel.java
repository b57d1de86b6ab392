/*
 * Holds a notification message and a flag that says whether to show it.
 */
package com.zentatro.skinexpert.model;

public class NotificationModel {

    public String message;

    public boolean show;

}
