/*
 * Robolectric tests check that the full and half HTML interstitial fragments turn window insets
 * into margins on their root view. Each test builds an in-app notification from JSON, adds the
 * fragment to a host activity with the notification and a CleverTap config in its arguments,
 * dispatches status bar, navigation bar and display cutout insets to the root, and reads back the
 * four margins.
 */
package com.clevertap.android.sdk.inapp;

import static org.junit.Assert.assertEquals;

import android.graphics.Insets;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.fragment.app.FragmentActivity;

import com.clevertap.android.sdk.CleverTapInstanceConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CTInAppHtmlFragmentInsetsTest {

    @Test
    public void interstitialRootTakesTheInsetsAsMargins() throws Exception {
        // The 85 goes into the JSON's "yp" field, and the type asserted must be what the parser
        // makes of that JSON for this fragment.
        assertInsetMargins(new CTInAppHtmlInterstitialFragment(), 85, CTInAppType.CTInAppTypeInterstitialHTML);
    }

    @Test
    public void halfInterstitialRootTakesTheInsetsAsMargins() throws Exception {
        assertInsetMargins(new CTInAppHtmlHalfInterstitialFragment(), 50, CTInAppType.CTInAppTypeHalfInterstitialHTML);
    }

    /** Adds the fragment as InAppNotificationActivity does, then hands its root view bar and cutout insets. */
    private static void assertInsetMargins(CTInAppBaseFullHtmlFragment fragment, int heightPercent, CTInAppType type)
            throws Exception {
        // heightPercent is spliced into "yp". Checking the parsed type right after catches a JSON
        // that yields a different in-app type than the fragment under test.
        CTInAppNotification inApp = new CTInAppNotification().initWithJSON(new JSONObject(
                "{\"type\":\"custom-html\",\"ti\":\"1\",\"wzrk_id\":\"1_1\",\"d\":{\"html\":\"<p>Hi</p>\"},"
                        + "\"w\":{\"dk\":false,\"sc\":true,\"pos\":\"c\",\"xp\":90,\"yp\":" + heightPercent + "}}"), false);
        assertEquals(type, inApp.getInAppType());
        // setup() moves the host through create, start and resume, so commitNow can attach the
        // fragment and create its view.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // createInstance with these account id and token strings gives the config the fragment
        // reads from its arguments; its account id also forms the fragment tag.
        CleverTapInstanceConfig config = CleverTapInstanceConfig.createInstance(host, "TEST-ACCOUNT", "TEST-TOKEN");
        Bundle args = new Bundle();
        // The fragment reads the notification and config from these two argument keys.
        args.putParcelable("inApp", inApp);
        args.putParcelable("config", config);
        fragment.setArguments(args);
        // commitNow adds the fragment synchronously, so requireView works on the next line.
        host.getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .add(android.R.id.content, fragment, config.getAccountId() + ":CT_INAPP_CONTENT_FRAGMENT")
                .commitNow();

        View root = fragment.requireView();
        // The top side gets both a status bar inset of 60 and a cutout of 80. The left gets only
        // the cutout's 40, the right and bottom only the navigation bar's 30 and 90.
        root.dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.statusBars(), Insets.of(0, 60, 0, 0))
                .setInsets(WindowInsets.Type.navigationBars(), Insets.of(0, 0, 30, 90))
                .setInsets(WindowInsets.Type.displayCutout(), Insets.of(40, 80, 0, 0))
                .build());

        // Each expected margin is the larger inset on its side: top 80 beats the status bar's 60,
        // and the other three come from their only source.
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) root.getLayoutParams();
        assertEquals(40, margins.leftMargin);
        assertEquals(80, margins.topMargin);
        assertEquals(30, margins.rightMargin);
        assertEquals(90, margins.bottomMargin);
    }
}
