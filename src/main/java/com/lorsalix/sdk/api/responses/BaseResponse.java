package com.lorsalix.sdk.api.responses;

/**
 * The API's answer envelope: statusCode 200 means done, anything else carries a message.
 */
public class BaseResponse {
    private int statusCode;
    private String statusMessage;

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    @Override
    public String toString() {
        return statusCode + " " + statusMessage;
    }
}
