/*
 * Shows a screen that asks the user to update Chrome or Android System WebView, and exposes its
 * state to data binding by implementing Observable itself. onCreate injects the fields, binds the
 * layout with this activity as its variable, and picks a LanguageModel from the logged-in user's
 * languagePreference, or from null when no user is logged in. Every onStart checks through
 * AppHelper whether a browser update is still needed. If none is, it relaunches SplashActivity and
 * finishes; otherwise it sets the two update flags. updateChrome and updateWebView open the
 * matching store page.
 */
package com.zentatro.skinexpert.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;

import com.zentatro.skinexpert.App;
import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.connectivity.ZentatroConnection;
import com.zentatro.skinexpert.databinding.ActivityUpdateChromeBinding;
import com.zentatro.skinexpert.helper.AppHelper;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;
import com.zentatro.skinexpert.helper.WebAppHelper;
import com.zentatro.skinexpert.model.LanguageModel;

import javax.inject.Inject;

public class UpdateChromeActivity extends AppCompatActivity implements Observable {
    /**
     * This bound state is changed only through the private setters, so the registry hears about
     * every change.
     */
    boolean enableChromeUpdate;
    boolean enableWebViewUpdate;
    LanguageModel languageModel;

    @Inject
    WebAppHelper webAppHelper;
    @Inject
    AppHelper appHelper;
    @Inject
    SharedPreferencesHelper sharedPreferencesHelper;
    @Inject
    ZentatroConnection conn;
    /**
     * Holds the callbacks that data binding adds through addOnPropertyChangedCallback;
     * notifyChange reports to each of them.
     */
    private final PropertyChangeRegistry registry = new PropertyChangeRegistry();

    public static Intent createIntent(Context context) {
        return new Intent(context, UpdateChromeActivity.class);
    }

    private void setEnableChromeUpdate(boolean enableChromeUpdate) {
        this.enableChromeUpdate = enableChromeUpdate;
        // The fixed number passed to notifyChange tells registered callbacks which bindable
        // property changed.
        registry.notifyChange(this, 5);
    }

    private void setEnableWebViewUpdate(boolean enableWebViewUpdate) {
        this.enableWebViewUpdate = enableWebViewUpdate;
        registry.notifyChange(this, 6);
    }

    private void setLanguageModel(LanguageModel languageModel) {
        this.languageModel = languageModel;
        registry.notifyChange(this, 8);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        registry.add(callback);
    }

    @Bindable
    public boolean getEnableChromeUpdate() {
        return enableChromeUpdate;
    }

    @Bindable
    public boolean getEnableWebViewUpdate() {
        return enableWebViewUpdate;
    }

    @Bindable
    public LanguageModel getLanguageModel() {
        return languageModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because the conn and webAppHelper calls below read the
        // injected fields.
        App.getInternetComponent().inject(this);
        ActivityUpdateChromeBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_update_chrome);
        // Passing the activity lets the layout read the @Bindable getters and register for change
        // callbacks.
        binding.setActivity(this);
        if(conn.isUserLoggedIn()){
           setLanguageModel(webAppHelper.findLanguageModel(conn.getCurrentUser().getString("languagePreference")));
        } else {
            setLanguageModel(webAppHelper.findLanguageModel(null));
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen starts, including when the user returns from the store. A
        // finished update therefore leads straight on to SplashActivity.
        if(!appHelper.isBrowserUpdateRequired(this, sharedPreferencesHelper)) {
            Intent intent = SplashActivity.createIntent(this, false);
            // CLEAR_TOP with NEW_TASK asks Android to reuse a SplashActivity already in the task
            // and drop the activities above it. finish() then removes this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            // Stops here so the update flags are not set on an activity that is finishing.
            return;
        }
        setEnableChromeUpdate(appHelper.isChromeUpdateRequired(this, sharedPreferencesHelper));
        setEnableWebViewUpdate(appHelper.isWebViewUpdateRequired(this, sharedPreferencesHelper));

    }



    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        registry.remove(callback);
    }

    public void updateChrome(){
        // Opening a market: link needs an app that handles that scheme. If startActivity throws,
        // for example with ActivityNotFoundException, the https store page is opened instead.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.android.chrome")));
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.android.chrome")));
        }
    }

    public void updateWebView(){
        try {
            // Uses the same fallback as updateChrome, here for the WebView package.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.webview")));
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.webview")));
        }
    }
}
