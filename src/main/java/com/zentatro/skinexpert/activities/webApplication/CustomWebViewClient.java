/*
 * Serves the web app's own files from a local disk cache or from copies bundled in the app's
 * assets, and routes in-page navigation either back into the WebView or out to other apps. Every
 * request passes through interceptRequest. Only URLs under AppConfig's app URL take the local
 * path, and the service worker script is excluded; anything that path can't serve falls back to
 * WebView's normal loading. The index file is never taken straight from assets, and a download is
 * called for it on every request. The package-visible helpers let the pop-up client in
 * CustomWebChromeClient reuse this logic.
 */
package com.zentatro.skinexpert.activities.webApplication;

import android.content.Context;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zentatro.skinexpert.config.AppConfig;
import com.zentatro.skinexpert.connectivity.ZentatroConnection;
import com.zentatro.skinexpert.helper.AppHelper;
import com.zentatro.skinexpert.helper.FileHelper;
import com.zentatro.skinexpert.helper.WebAppHelper;
import com.zentatro.skinexpert.listener.CallbackListener;
import com.zentatro.skinexpert.listener.WebViewInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.Objects;

import timber.log.Timber;

public class CustomWebViewClient extends WebViewClient {
    private final CallbackListener.Callback clearServiceWorkerAndCacheListener;
    private final ZentatroConnection conn;
    private final FileHelper fileHelper = new FileHelper();
    private final AppCompatActivity activity;
    private final WebViewInterface webViewInterface;
    private final AppHelper appHelper;
    private final WebAppHelper webAppHelper;


    CustomWebViewClient(ZentatroConnection conn, AppCompatActivity activity, WebViewInterface webViewInterface, CallbackListener.Callback callback) {
        this.conn = conn;
        this.activity = activity;
        this.webViewInterface = webViewInterface;
        this.appHelper = new AppHelper();
        this.webAppHelper = new WebAppHelper(activity.getApplicationContext());
        this.clearServiceWorkerAndCacheListener = callback;
    }

    // Only requests under the app URL are served from cache, except the service worker
    private boolean checkToLoadFromCache(WebResourceRequest request) {
        // This check comes first, so the service worker script is always left to WebView even
        // under the app URL; for example, <app URL>/app.sw.js gives false while <app URL>/main.js
        // gives true.
        if (request.getUrl().toString().contains("app.sw.js"))
            return false;
        if (request.getUrl().toString().startsWith(AppConfig.getAppUrl()))
            return true;
        return false;
    }

    /**
     * Index requests are first mapped through getIndexFileUrl, so the cache file is named after
     * that URL rather than the raw request.
     */
    private File createLocalFile(boolean isIndexFile, WebResourceRequest request) {
        if (isIndexFile) {
            String localFileUrl = webAppHelper.getIndexFileUrl(AppConfig.getAppUrl(), request.getUrl().toString());
            return fileHelper.createFileFromURL(activity, "web-app", localFileUrl);
        } else {
            return fileHelper.createFileFromURL(activity, "web-app", request.getUrl().toString());
        }
    }

    private String findAssetsFilePath(boolean isIndexFile, WebResourceRequest request) {
        if (isIndexFile) {
            String localFileUrl = webAppHelper.getIndexFileUrl(AppConfig.getAppUrl(), request.getUrl().toString());
            // The leading slash is cut from the mapped URL's path, so a path of /index.html gives
            // webApp/index.html; a URL with no path throws from requireNonNull.
            String fileName = Objects.requireNonNull(Uri.parse(localFileUrl).getPath()).substring(1);
            return String.format("webApp/%s", fileName);
        } else
            return String.format("webApp/%s", (webAppHelper.getAssetPath(request.getUrl().getPath())).substring(1));
    }

    private File findLocalFile(boolean isIndexFile, WebResourceRequest request) {
        File localCachedFile;
        if (isIndexFile) {
            String localFileUrl = webAppHelper.getIndexFileUrl(AppConfig.getAppUrl(), request.getUrl().toString());
            localCachedFile = fileHelper.convertWebURLPathToLocalFile(activity, localFileUrl, "web-app");
        } else {
            localCachedFile = fileHelper.convertWebURLPathToLocalFile(activity, request.getUrl().toString(), "web-app");
        }
        if (localCachedFile == null) {
            return null;
        }
        // A zero-length file is treated as a failed download: it is deleted and the lookup is
        // repeated, so an empty file is never returned.
        if (localCachedFile.length() == 0) {
            localCachedFile.delete();
            return findLocalFile(isIndexFile, request);
        }
        return localCachedFile;
    }

    private InputStream getInputStreamForAsset(Context context, String assetFilePath) {
        try {
            // Any failure, such as a missing asset, yields null, which callers read as "no bundled
            // copy".
            return context.getAssets().open(assetFilePath);
        } catch (Exception ignored) {
        }
        return null;
    }

    private WebResourceResponse loadFromAssets(Context context, String assetFilePath) {
        return loadFromInputStream(assetFilePath, getInputStreamForAsset(context, assetFilePath));
    }

    private WebResourceResponse loadFromCache(File localCachedFile) {
        try {
            // Only the part of the file name before ## is used for the MIME lookup, so a name like
            // main.js##x is typed from main.js.
            String path = localCachedFile.getName().split("##")[0];
            return loadFromInputStream(path, new FileInputStream(localCachedFile));
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }

    private WebResourceResponse loadFromInputStream(String path, InputStream inputStream) {
        if (inputStream == null)
            return null;
        try {
            String mimeType = appHelper.getMimeType(path);
            return new WebResourceResponse(mimeType, "UTF-8", inputStream);
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }

    private WebResourceResponse loadFromLocalOrFetch(WebResourceRequest request) {
        String hashCode = String.valueOf(appHelper.getDeviceHashCode(activity));

        boolean isIndexFile = webAppHelper.isIndexFileUrl(AppConfig.getAppUrl(), request.getUrl().toString());
        File localCachedFile = findLocalFile(isIndexFile, request);
        String assetFilePath = findAssetsFilePath(isIndexFile, request);
        // The asset stream is opened up front; whether it exists decides the branches below, even
        // when it is not the stream that gets served.
        InputStream assetFileStream = getInputStreamForAsset(activity, assetFilePath);

        // load from assets if it is NOT index file.
        if (!isIndexFile && assetFileStream != null) {
            return loadFromInputStream(assetFilePath, assetFileStream);
        }
        if (localCachedFile != null) {
            // For the index file, the download is called before the cached copy is read and its
            // result is not checked, so the cached copy is served whether the download succeeds or
            // not.
            if (isIndexFile) {
                // download from internet and save in local cache for future use.
                conn.downloadFromUrlAndSaveInFile(activity, request.getUrl().toString(), localCachedFile, false, hashCode, clearServiceWorkerAndCacheListener);
            }
            return loadFromCache(localCachedFile);
        } else {
            localCachedFile = createLocalFile(isIndexFile, request);
            // Non-index requests with an asset have already returned, so reaching here with a
            // stream means an index file that also ships in assets.
            if (assetFileStream != null) {
                //download from internet and save in local cache for future use. If fails then load from assets
                if (conn.downloadFromUrlAndSaveInFile(activity, request.getUrl().toString(), localCachedFile, false, hashCode, clearServiceWorkerAndCacheListener)) {
                    return loadFromCache(localCachedFile);
                }
                return loadFromInputStream(assetFilePath, assetFileStream);
            } else {
                // download from internet and save in local cache for future use. If fails then try to load from assets
                if (conn.downloadFromUrlAndSaveInFile(activity, request.getUrl().toString(), localCachedFile, true, hashCode, clearServiceWorkerAndCacheListener)) {
                    return loadFromCache(localCachedFile);
                }
                return loadFromAssets(activity, assetFilePath);
            }
        }
    }

    boolean handleUrlLoading(WebView view, String url) {

        if (url.startsWith("skinexpert://open")) {
            view.loadUrl(AppConfig.getAppUrl());
            return true;
        }
        // This check must come before the generic http branch, which would otherwise load the link
        // inside the WebView. When the URL holds ?id=com.x, the part after ?id= is taken as the
        // package; without it, everything after ?link= is passed on.
        if (url.startsWith("https://play.app.goo.gl/?link=")) {
            String[] idParts = url.split("\\?id=");
            String appPackageName = idParts.length > 1 ? idParts[1] : null;
            if (appPackageName == null || appPackageName.isEmpty()) {
                appPackageName = url.split("https://play.app.goo.gl/\\?link=")[1];
            }

            openPlayStore(appPackageName);
            return true;
        }
        if (url.startsWith("market://")) {
            String[] idParts = url.split("market://details\\?id=");
            if (idParts.length > 1) {
                openPlayStore(idParts[1].split("&")[0]);
            } else {
                webViewInterface.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
            return true;
        }
        // Every other http or https URL is loaded in the same WebView and the method returns true,
        // so such links do not leave the app for a browser.
        if (url.startsWith("http")) {
            view.loadUrl(url);
            return true;
        } else if (url.startsWith("intent://")) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    webViewInterface.startActivity(intent);
                    return true;
                }
            } catch (URISyntaxException e) {
                Timber.e(e);
            }
        } else if (url.startsWith("mailto:")) {
            // Recipient, body, subject and cc from the mailto URL are copied into a send intent
            // typed message/rfc822, which is started on the activity directly rather than through
            // webViewInterface.
            MailTo mailTo = MailTo.parse(url);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailTo.getTo()});
            intent.putExtra(Intent.EXTRA_TEXT, mailTo.getBody());
            intent.putExtra(Intent.EXTRA_SUBJECT, mailTo.getSubject());
            intent.putExtra(Intent.EXTRA_CC, new String[]{mailTo.getCc()});
            intent.setType("message/rfc822");
            activity.startActivity(intent);
            return true;
        } else if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            activity.startActivity(intent);
            return true;
        }
        return false;
    }

    WebResourceResponse loadInterceptedRequest(WebResourceRequest request) {
        if (checkToLoadFromCache(request)) {
            return loadFromLocalOrFetch(request);
        }
        return null;
    }

    WebResourceResponse interceptRequest(WebView view, WebResourceRequest request) {
        WebResourceResponse response = loadInterceptedRequest(request);
        // A null from the local logic falls back to the base WebViewClient, whose default null
        // makes WebView load the resource normally.
        if (response != null)
            return response;
        else
            return super.shouldInterceptRequest(view, request);
    }

    void reportPageFinished() {
        webViewInterface.setValue(100);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        reportPageFinished();
    }

    public void openPlayStore(String appPackageName) {
        try {
            // The market URI is tried first; if starting it throws, the https store page for the
            // same package is opened instead.
            webViewInterface.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (Exception anfe) {
            webViewInterface.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return interceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handleUrlLoading(view, request.getUrl().toString());
    }
}
