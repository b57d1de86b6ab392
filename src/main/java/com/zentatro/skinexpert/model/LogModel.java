/*
 * Describes one log entry for a server: tag, message, id, time and priority fields, a free-form
 * parameter map, and snapshots of the app, device, operating system, network and other app
 * versions.
 */
package com.zentatro.skinexpert.model;

import com.zentatro.skinexpert.App;

import java.util.HashMap;


public class LogModel {
    public String esId;
    public String tag;
    public String message;
    public long added;
    public String stackTrace;
    public int priority;
    public ApplicationModel app;
    public DeviceModel device;
    public NetworkModel network;
    public OSModel operatingSystem;
    public String username;
    public long userCreatedAt;
    public HashMap<String, Object> param;
    public OtherAppVersionModel otherAppVersion;

    /**
     * Each new entry samples its environment at construction. The network and other-app-version
     * parts read through the context from App.getInstance().
     */
    public LogModel() {
        this.app = new ApplicationModel();
        this.device = new DeviceModel();
        this.operatingSystem = new OSModel();
        this.network = new NetworkModel(App.getInstance());
        this.otherAppVersion = new OtherAppVersionModel(App.getInstance());
    }
}
