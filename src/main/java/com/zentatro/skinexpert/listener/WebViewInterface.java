/*
 * Operations a WebView host provides: opening a file picker that returns chosen Uris, starting
 * intents, processing the current URL, and reporting progress.
 */
package com.zentatro.skinexpert.listener;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

public interface WebViewInterface {
    void launchGetFile(ValueCallback<Uri[]> uploadMessage, String[] types);

    void startActivity(final Intent intent);

    void processURL();

    void setValue(int progress);
}
