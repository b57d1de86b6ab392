// Stand-in for the caller-ID sign-in SDK (not served, a sign-in service): a finished sign-in.
package com.obromex.android.sdk.oAuth;

public class TcOAuthData {
    private final String authorizationCode;

    public TcOAuthData(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }
}
