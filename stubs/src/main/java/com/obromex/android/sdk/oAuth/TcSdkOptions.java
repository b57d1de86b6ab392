// Stand-in for the caller-ID sign-in SDK (not served, a sign-in service): the options it is set
// up with.
package com.obromex.android.sdk.oAuth;

import android.content.Context;

public class TcSdkOptions {
    final Context context;
    final TcOAuthCallback callback;

    private TcSdkOptions(Builder builder) {
        this.context = builder.context;
        this.callback = builder.callback;
    }

    public static class Builder {
        private final Context context;
        private final TcOAuthCallback callback;

        public Builder(Context context, TcOAuthCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        /**
         * This stub ignores the button shape, call-to-action text and colour, which the SDK's
         * builder keeps for styling its sign-in.
         */
        public Builder buttonShapeOptions(int buttonShapeOptions) {
            return this;
        }

        public Builder ctaText(int ctaText) {
            return this;
        }

        public Builder buttonColor(int buttonColor) {
            return this;
        }

        public TcSdkOptions build() {
            return new TcSdkOptions(this);
        }
    }
}
