/*
 * Shows the supported languages, records each selection change as a tracked event, and hands the
 * chosen language to the intro video screen. onCreate injects dependencies, builds the adapter
 * from the supported list, and exposes the activity and the adapter to the data-bound layout.
 * moveToNextScreen later reads the adapter's selection, so it relies on onCreate having run.
 */
package com.zentatro.skinexpert.activities.languageSelection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.zentatro.skinexpert.App;
import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.activities.BaseActivity;
import com.zentatro.skinexpert.activities.introVideo.IntroVideoActivity;
import com.zentatro.skinexpert.consultationlib.utils.StaticAppContext;
import com.zentatro.skinexpert.databinding.LanguageSelectionActivityBinding;
import com.zentatro.skinexpert.helper.RudderHelper;
import com.zentatro.skinexpert.helper.WebAppHelper;
import com.rudderstack.android.sdk.core.RudderProperty;

import javax.inject.Inject;

public class LanguageSelectionActivity extends BaseActivity {
    @Inject
    StaticAppContext staticAppContext;
    @Inject
    WebAppHelper webAppHelper;
    @Inject
    RudderHelper rudderHelper;

    LanguageSelectionActivityBinding binding;
    private LanguageSelectionAdapter languageSelectionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before the adapter is built, because webAppHelper and rudderHelper
        // are read just below.
        App.getInternetComponent().inject(this);

        binding = DataBindingUtil.setContentView(this, R.layout.language_selection_activity);

        languageSelectionAdapter = new LanguageSelectionAdapter(this, webAppHelper.SUPPORTED_LANGUAGES);
        // The listener is attached after the adapter constructor has already picked the first
        // language, so that default choice sends no event; only later selections are tracked.
        languageSelectionAdapter.setOnItemSelectedListener(item -> {
            RudderProperty rudderProperty = new RudderProperty();
            rudderProperty.putValue("language", item.value);
            rudderHelper.track("languageSelectionChange", rudderProperty);
        });

        binding.setActivity(this);
        binding.setLanguageSelectionAdapter(languageSelectionAdapter);
        binding.languageOptions.setAdapter(languageSelectionAdapter);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, LanguageSelectionActivity.class);
    }

    public void moveToNextScreen() {
        Intent intent = IntroVideoActivity.createIntent(this, languageSelectionAdapter.getSelectedLanguage().value);
        // Copies the incoming intent's data URI forward so the next screen receives it. finish
        // then removes this screen from the back stack.
        intent.setData(getIntent().getData());
        startActivity(intent);
        finish();
    }
}
