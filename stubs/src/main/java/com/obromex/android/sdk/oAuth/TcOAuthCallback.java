// Stand-in for the caller-ID sign-in SDK (not served, a sign-in service): the app's callback.
package com.obromex.android.sdk.oAuth;

public interface TcOAuthCallback {
    void onSuccess(TcOAuthData tcOAuthData);

    void onFailure(TcOAuthError tcOAuthError);

    void onVerificationRequired(TcOAuthError tcOAuthError);
}
