// Stand-in for the caller-ID sign-in SDK (not served, a sign-in service). The caller-ID app is
// not on this device, so the flow is not usable unless a test says it is; a result handed back to
// it reaches the callback.
package com.obromex.android.sdk.oAuth;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

public class TcSdk {

    public static final String EXTRA_AUTHORIZATION_CODE = "authorizationCode";
    public static final String ACTION_AUTHORIZE = "com.obromex.android.sdk.oAuth.AUTHORIZE";
    public static final String EXTRA_CODE_CHALLENGE = "codeChallenge";
    // The result of the sign-in comes back to the activity under this request code
    public static final int REQUEST_CODE = 100;
    private static boolean oAuthFlowUsable = false;
    private static TcSdk instance;
    private final TcSdkOptions options;
    private String codeChallenge;

    private TcSdk(TcSdkOptions options) {
        this.options = options;
    }

    public static void init(TcSdkOptions options) {
        instance = new TcSdk(options);
    }

    public static TcSdk getInstance() {
        return instance;
    }

    public static void clear() {
        instance = null;
    }

    public static void setOAuthFlowUsable(boolean usable) {
        oAuthFlowUsable = usable;
    }

    public boolean isOAuthFlowUsable() {
        return oAuthFlowUsable;
    }

    public void setCodeChallenge(String codeChallenge) {
        this.codeChallenge = codeChallenge;
    }

    /**
     * Asks the caller-ID app for an authorization code; its answer reaches the activity's
     * onActivityResult under REQUEST_CODE.
     */
    public void getAuthorizationCode(FragmentActivity activity) {
        Intent intent = new Intent(ACTION_AUTHORIZE);
        intent.putExtra(EXTRA_CODE_CHALLENGE, codeChallenge);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void onActivityResultObtained(FragmentActivity activity, int requestCode, int resultCode, Intent data) {
        String code = data == null ? null : data.getStringExtra(EXTRA_AUTHORIZATION_CODE);
        if (resultCode == Activity.RESULT_OK && code != null)
            options.callback.onSuccess(new TcOAuthData(code));
        else
            options.callback.onFailure(new TcOAuthError(resultCode, "Sign-in was not completed"));
    }
}
