/*
 * Holds one image upload request together with what comes back from it: the bitmap, a JSON
 * configuration string, a priority, a path, an optional listener and timer, plus fields for the
 * request id, the success text, the failure exception and a state number. The configuration string
 * also supplies the request's query string through getQueryParameterString.
 */
package com.zentatro.skinexpert.model;

import android.graphics.Bitmap;
import android.os.CountDownTimer;

import com.zentatro.skinexpert.listener.UploadListener;

import java.util.Iterator;

import org.json.JSONObject;

public class ImageUploadAnalysisModel {
    public Bitmap originalImage;
    public String instantCheckup;
    public int priority;
    public String path;
    public UploadListener listener;
    public CountDownTimer instantCheckupDelayTrackingTimer;
    public boolean notificationOnComplete;
    public String requestId;
    public String successResponse;
    public Exception failureResponse;
    public int state;

    /**
     * Starts with no listener, and setListener attaches one later. requestId, both responses,
     * state, the timer and notificationOnComplete keep their Java defaults until something else
     * sets them.
     */
    public ImageUploadAnalysisModel(int priority, String path, String instantCheckup, Bitmap originalImage) {
        this(priority, path, instantCheckup, originalImage, null);
    }

    private ImageUploadAnalysisModel(int priority, String path, String instantCheckup, Bitmap originalImage, UploadListener listener) {
        this.priority = priority;
        this.path = path;
        this.originalImage = originalImage;
        this.listener = listener;
        this.instantCheckup = instantCheckup;
    }

    /**
     * Reads the queryParameter object inside instantCheckup and joins its entries as key=value
     * pairs separated by ampersands, with a leading question mark. For example
     * {"queryParameter":{"a":"1","b":"2"}} gives ?a=1&b=2, in the order the object yields its
     * keys. An empty object gives an empty string, and so does a null or malformed string or a
     * missing queryParameter key, through the catch.
     */
    public String getQueryParameterString() {
        try {
            StringBuilder queryParameter = new StringBuilder();
            JSONObject queryParameters = new JSONObject(this.instantCheckup).getJSONObject("queryParameter");
            Iterator<String> keys = queryParameters.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                queryParameter.append(key).append("=").append(queryParameters.getString(key));
                // The separator is added only while another key follows, so the result has no
                // trailing ampersand.
                if (keys.hasNext()) queryParameter.append("&");
            }
            if (queryParameter.length() == 0) return "";
            return String.format("?%s", queryParameter.toString());
        } catch (Exception ex) {
            return "";
        }
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }
}
