/*
 * Mirrors a push delivery status record: sent and failed counts, each also split by phone type,
 * plus status, time, id, payload, source, query and hash values held as strings.
 */
package com.zentatro.skinexpert.model;

public class PushStatusModel {
    public int numSent;
    public PushStatusPhoneType sentPerType;
    public int numFailed;
    public PushStatusPhoneType failedPerType;
    public String status;
    public String pushTime;
    public String objectId;
    public String createdAt;
    public String payload;
    public String source;
    public String query;
    public String updatedAt;
    public String pushHash;
}
