/*
 * Stores the Chrome version and the WebView version, each a long read once through a fresh
 * AppHelper when the object is built.
 */
package com.zentatro.skinexpert.model;

import android.content.Context;

import com.zentatro.skinexpert.helper.AppHelper;

public class OtherAppVersionModel {
    long chrome;
    long webView;

    public OtherAppVersionModel(Context context) {
        this.chrome = new AppHelper().getChromeVersion(context);
        this.webView = new AppHelper().getWebViewVersion(context);
    }
}
