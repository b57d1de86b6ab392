/*
 * Handles the browser-level events of the app's WebView: console logging, pop-up windows, web
 * permission prompts, load progress, page titles and file pickers. Progress and file requests go
 * to the shared WebViewInterface. Pop-up windows get their own WebView, whose client reuses
 * CustomWebViewClient's URL handling and request interception. PermissionHelper is injected in the
 * constructor before the other fields are set.
 */
package com.zentatro.skinexpert.activities.webApplication;

import android.net.Uri;
import android.os.Message;
import android.webkit.ConsoleMessage;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zentatro.skinexpert.App;
import com.zentatro.skinexpert.config.AppConfig;
import com.zentatro.skinexpert.connectivity.ZentatroConnection;
import com.zentatro.skinexpert.helper.PermissionHelper;
import com.zentatro.skinexpert.listener.CallbackListener;
import com.zentatro.skinexpert.listener.WebViewInterface;

import javax.inject.Inject;

import timber.log.Timber;

public class CustomWebChromeClient extends WebChromeClient {
    @Inject
    PermissionHelper permissionHelper;

    ZentatroConnection connection;

    AppCompatActivity activity;
    CallbackListener.Callback callback;
    WebViewInterface webViewInterface;
    /**
     * lastProgress and processing together make onProgressChanged call processURL once per load
     * instead of on every progress tick.
     */
    private int lastProgress = 0;
    private boolean processing;

    public CustomWebChromeClient(ZentatroConnection connection, AppCompatActivity activity, WebViewInterface webViewInterface, CallbackListener.Callback callback) {
        App.getInternetComponent().inject(this);
        this.connection = connection;
        this.callback = callback;
        this.activity = activity;
        this.webViewInterface = webViewInterface;
    }

    /**
     * Every requested resource, whatever its type, maps to the CAMERA permission, so the result
     * has the same length as the input; a single video-capture resource becomes a one-element
     * CAMERA array.
     */
    private String[] mapWebRequestToAppRequest(String[] webRequestResources) {
        String[] returnValue = new String[webRequestResources.length];
        for (int i = 0; i < webRequestResources.length; ++i) {
            switch (webRequestResources[i]) {
                case PermissionRequest.RESOURCE_VIDEO_CAPTURE:
                default:
                    returnValue[i] = android.Manifest.permission.CAMERA;
            }
        }
        return returnValue;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage m) {
        Timber.v(com.zentatro.skinexpert.activities.webApplication.CustomWebChromeClient.class.getSimpleName() + " " + m.message() + " -- From line " + m.lineNumber() + " of " + m.sourceId());
        return super.onConsoleMessage(m);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // The pop-up's client sends the legacy String overload of shouldOverrideUrlLoading,
        // page-finished reporting and request interception through the same helpers that the main
        // page uses.
        WebView newWebView = new WebView(activity);
        newWebView.setWebViewClient(new CustomWebViewClient(connection, activity, webViewInterface, callback) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                reportPageFinished();
            }

            @Nullable
            @Override
            public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, WebResourceRequest request) {
                return interceptRequest(view, request);
            }
        });
        // The new WebView is handed back through the WebViewTransport in resultMsg and the message
        // is sent; returning true tells WebView that a window was created.
        android.webkit.WebView.WebViewTransport transport = (android.webkit.WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(newWebView);
        resultMsg.sendToTarget();
        return true;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        final int WEBVIEW_RESULT_CODE = 9;


        // Only the app's own pages get the device's resources
        Uri appUrl = Uri.parse(AppConfig.getAppUrl());
        boolean isAppOrigin = appUrl.getScheme().equals(request.getOrigin().getScheme()) && appUrl.getAuthority().equals(request.getOrigin().getAuthority());
        // When requestPermission returns false, this web request is denied at once and nothing
        // here grants it later, so the page has to ask again.
        if (isAppOrigin && permissionHelper.requestPermission(activity, mapWebRequestToAppRequest(request.getResources()), WEBVIEW_RESULT_CODE)) {
            // Permission already been granted.
            request.grant(request.getResources());
        } else {
            request.deny();
        }
    }

    @Override
    public void onProgressChanged(WebView view, int progressValue) {
        // Trace: progress 10 sets processing and calls processURL, 60 does nothing, and 100 clears
        // processing because lastProgress was 60; a second 100 in a row calls processURL again and
        // leaves processing set until a later 100 follows a lower value.
        if (!processing) {
            processing = true;
            webViewInterface.processURL();
        }
        if (progressValue == 100 && lastProgress != progressValue) {
            processing = false;
        }
        lastProgress = progressValue;
        webViewInterface.setValue(progressValue);
        super.onProgressChanged(view, progressValue);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (activity != null && activity.getSupportActionBar() != null)
            activity.getSupportActionBar().setTitle(title);
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Returning true means the app owns filePathCallback, so whatever handles launchGetFile
        // must eventually deliver a result, or null, to that callback.
        webViewInterface.launchGetFile(filePathCallback, fileChooserParams.getAcceptTypes());
        return true;
    }
}
