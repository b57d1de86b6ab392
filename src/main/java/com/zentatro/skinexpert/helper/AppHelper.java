/*
 * Gathers stateless device and app lookups: version names and codes, the ANDROID_ID, MIME types,
 * an MD5 hex string, and the major versions of Chrome and WebView checked against the minimum in
 * the app config. Photo-type checks compare a type with fixed name lists, ignoring case, and
 * decide which instant checkup types get face detection and the face oval. Only updateFCMToken
 * uses the state that initialize sets.
 */
package com.zentatro.skinexpert.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.google.firebase.messaging.FirebaseMessaging;
import com.parse.ParseInstallation;
import com.zentatro.skinexpert.connectivity.ZentatroConnection;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

/**
 * Device, app and browser details, and the rules for the instant checkup photo types.
 */
public class AppHelper {

    /**
     * Package whose version name is read for the Chrome check.
     */
    private static final String CHROME_PACKAGE = "com.android.chrome";
    private static final String WEB_VIEW_PACKAGE = "com.google.android.webview";
    /**
     * Compared through contains(), so case doesn't matter and a null type matches none.
     */
    private static final List<String> SIDE_FACE_TYPES = Arrays.asList("SIDE_FACE", "LEFT_SIDE_FACE", "RIGHT_SIDE_FACE");
    private static final List<String> HAIR_TYPES = Arrays.asList("HAIR_FRONT", "HAIR_TOP", "HAIR");

    /**
     * Set by initialize. Without it, updateFCMToken saves the installation directly instead of
     * going through the connection.
     */
    private Context context;
    private ZentatroConnection connection;

    public void initialize(Context context, ZentatroConnection connection) {
        // Keeps the application context, so no activity is held past its life.
        this.context = context.getApplicationContext();
        this.connection = connection;
    }

    /**
     * Stores a new Firebase messaging token and puts it on the Parse installation, so pushes reach
     * this device.
     */
    public void updateFCMToken(SharedPreferencesHelper sharedPreferencesHelper) {
        try {
            // The token arrives later on a listener. A null token, or one equal to the stored
            // token, returns early, so an unchanged token is neither stored nor saved again.
            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> {
                if (token == null || token.equals(sharedPreferencesHelper.getFCMToken()))
                    return;
                sharedPreferencesHelper.setFCMToken(token);
                ParseInstallation installation = ParseInstallation.getCurrentInstallation();
                installation.put("deviceToken", token);
                installation.put("pushType", "gcm");
                // With a connection, setUpParseInstallation is handed the follow-up; without one,
                // the installation with its new fields is saved in the background.
                if (connection != null)
                    connection.setUpParseInstallation(context);
                else
                    installation.saveInBackground();
            });
        } catch (Exception e) {
            // Catches only what is thrown while asking for the token; the listener body runs
            // later, outside this try.
            Timber.e(e);
        }
    }

    public String getAppVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context, context.getPackageName());
        // Returns "" when the package info can't be read.
        return packageInfo == null ? "" : packageInfo.versionName;
    }

    public Integer getAppVersion(Context context) {
        PackageInfo packageInfo = getPackageInfo(context, context.getPackageName());
        // The long version code is narrowed to int, and 0 is returned when the package info is
        // missing.
        return packageInfo == null ? 0 : (int) packageInfo.getLongVersionCode();
    }

    public Spanned fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    public String md5(String text) {
        try {
            // getBytes() uses the platform default charset, which on Android is UTF-8.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
            // Signum 1 keeps the digest positive, and %032x pads with zeros, so a digest whose
            // first byte is 0x0a still gives 32 hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            Timber.e(e);
            // Returns "" when hashing fails.
            return "";
        }
    }

    public String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public int getDeviceHashCode(Context context) {
        String deviceId = getDeviceId(context);
        // Returns 0 when there is no device id.
        return deviceId == null ? 0 : deviceId.hashCode();
    }

    public String getMimeType(String path) {
        // ".js" is mapped here before the system table is asked, and the extension is lower-cased
        // for that lookup. A path with no extension gives "", the lookup returns null, and the
        // result falls back to text/html.
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        if ("js".equalsIgnoreCase(extension))
            return "application/javascript";
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        return mimeType == null ? "text/html" : mimeType;
    }

    /**
     * Major version of the installed Chrome, 0 when it is not installed.
     */
    public long getChromeVersion(Context context) {
        return getMajorVersion(context, CHROME_PACKAGE);
    }

    public long getWebViewVersion(Context context) {
        // Same as Chrome, for the WebView package: 0 when it is missing or its version can't be
        // read.
        return getMajorVersion(context, WEB_VIEW_PACKAGE);
    }

    public boolean isChromeUpdateRequired(Context context, SharedPreferencesHelper sharedPreferencesHelper) {
        return isOlderThanRequired(getChromeVersion(context), sharedPreferencesHelper);
    }

    public boolean isWebViewUpdateRequired(Context context, SharedPreferencesHelper sharedPreferencesHelper) {
        return isOlderThanRequired(getWebViewVersion(context), sharedPreferencesHelper);
    }

    public boolean isBrowserUpdateRequired(Context context, SharedPreferencesHelper sharedPreferencesHelper) {
        // True if either one is below the minimum. Chrome is checked first, so WebView is read
        // only when Chrome passes.
        return isChromeUpdateRequired(context, sharedPreferencesHelper) || isWebViewUpdateRequired(context, sharedPreferencesHelper);
    }

    public String convertStackTraceToString(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }

    public boolean isSideFace(String type) {
        return contains(SIDE_FACE_TYPES, type);
    }

    public boolean isFacePhotoType(String type) {
        // FRONT_FACE plus the three side-face names, all matched without regard to case.
        return "FRONT_FACE".equalsIgnoreCase(type) || isSideFace(type);
    }

    public boolean isHairPhotoType(String type) {
        return contains(HAIR_TYPES, type);
    }

    public boolean isReportType(String type) {
        return "REPORT".equalsIgnoreCase(type);
    }

    /**
     * Only photos that show a face are checked for one: the face types and the hair front.
     */
    public boolean shouldSkipFaceDetection(String type) {
        // For example, "left_side_face" and "HAIR_FRONT" are checked for a face, while "HAIR_TOP"
        // and "REPORT" skip the check.
        return !isFacePhotoType(type) && !"HAIR_FRONT".equalsIgnoreCase(type);
    }

    public boolean shouldHideFaceOval(String type) {
        // The oval is hidden for exactly the types that skip face detection.
        return shouldSkipFaceDetection(type);
    }

    private boolean contains(List<String> types, String type) {
        for (String t : types) {
            // equalsIgnoreCase(null) is false, so a null type never matches.
            if (t.equalsIgnoreCase(type))
                return true;
        }
        return false;
    }

    private boolean isOlderThanRequired(long version, SharedPreferencesHelper sharedPreferencesHelper) {
        // A version of 0, meaning missing or unreadable, never asks for an update. Chrome 96
        // against a configured minimum of 100 does.
        return version > 0 && version < sharedPreferencesHelper.getAppConfig().minAndroidChromeVersion;
    }

    private long getMajorVersion(Context context, String packageName) {
        PackageInfo packageInfo = getPackageInfo(context, packageName);
        if (packageInfo == null || packageInfo.versionName == null)
            return 0;
        try {
            // Keeps only the part before the first dot, so "120.0.6099.144" gives 120. A
            // non-numeric first part gives 0.
            return Long.parseLong(packageInfo.versionName.split("\\.")[0]);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            // Flags 0 ask for the basic package info only; a package that isn't installed gives
            // null.
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
