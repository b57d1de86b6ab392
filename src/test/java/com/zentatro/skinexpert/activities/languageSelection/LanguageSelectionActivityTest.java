/*
 * Checks LanguageSelectionActivity's grid of language chips, its continue button and the events it
 * tracks, then follows the chosen language through IntroVideoActivity to the web app URL. open
 * builds the screen and idles the main looper. choose taps a chip by its grid position, and
 * pressContinue returns the next started intent. The asserts pin the grid's order: position 0 is
 * hi, 1 en, 2 kn, 3 Telugu and 6 mr.
 */
package com.zentatro.skinexpert.activities.languageSelection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.rudderstack.android.sdk.core.RudderProperty;
import com.zentatro.skinexpert.App;
import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.activities.introVideo.IntroVideoActivity;
import com.zentatro.skinexpert.activities.webApplication.WebApplicationActivity;
import com.zentatro.skinexpert.config.AppConfig;
import com.zentatro.skinexpert.constants.IntentConstant;
import com.zentatro.skinexpert.helper.RudderHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LanguageSelectionActivityTest {

    private LanguageSelectionActivity open() {
        LanguageSelectionActivity activity = Robolectric.buildActivity(LanguageSelectionActivity.class,
                LanguageSelectionActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Runs work posted during setup before tests read the binding's views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps the chip of the grid's entry at this position. */
    private void choose(LanguageSelectionActivity activity, int position) {
        ((ViewGroup) activity.binding.languageOptions.getChildAt(position)).getChildAt(0).performClick();
        // A click's effects may be posted, so the looper is idled before callers inspect the
        // selection or the tracked events.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent pressContinue(LanguageSelectionActivity activity) {
        activity.binding.continueVideo.performClick();
        // Pops the started intent, so a second call would return the next one, not the same one.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void choiceInTheGridReachesTheIntroVideoAndTheWebAppUrl() {
        LanguageSelectionActivity activity = open();
        // Position 2 is kn, which must reach both IntroVideoActivity's extra and the web URL.
        choose(activity, 2);

        Intent introVideo = pressContinue(activity);
        assertEquals(IntroVideoActivity.class.getName(), introVideo.getComponent().getClassName());
        assertEquals("kn", introVideo.getStringExtra(IntentConstant.LANGUAGE));
        assertTrue(activity.isFinishing());

        IntroVideoActivity video = Robolectric.buildActivity(IntroVideoActivity.class, introVideo).setup().get();
        // IntroVideoActivity starts the web app during its setup, with no further input from the
        // test.
        Intent web = shadowOf(video).getNextStartedActivity();
        assertEquals(WebApplicationActivity.class.getName(), web.getComponent().getClassName());
        // The language code becomes the first path segment: kn gives the app URL followed by
        // /kn/language.
        assertEquals(AppConfig.getAppUrl() + "/kn/language", web.getStringExtra(IntentConstant.WEB_URL));
    }

    @Test
    public void tracksEachChangeOfTheSelectionButNotTheDefault() {
        LanguageSelectionActivity activity = open();
        // Confirms the screen uses the App-wide helper, so replacing the field below intercepts
        // exactly what it would send.
        assertSame(App.getRudderHelper(), activity.rudderHelper);
        List<String> tracked = new ArrayList<>();
        // Swapped in after open, so the default selection made while opening is never recorded;
        // only the two taps below are.
        activity.rudderHelper = new RudderHelper(activity) {
            @Override
            public void track(String event, RudderProperty properties) {
                tracked.add(event + ":" + properties.getProperty("language"));
            }
        };

        choose(activity, 1);
        choose(activity, 6);

        // Positions 1 and 6 hold en and mr, and each tap records one change event with its
        // language.
        assertEquals(List.of("languageSelectionChange:en", "languageSelectionChange:mr"), tracked);
    }

    @Test
    public void aRecycledRowShowsTheLanguageOfItsNewPosition() {
        LanguageSelectionActivity activity = open();
        ListAdapter adapter = activity.binding.languageOptions.getAdapter();
        // Asking for position 3 with position 0's view as convertView reuses that row.
        // executePendingBindings applies the new data at once; without it the label could still
        // show the old language.
        View row = adapter.getView(0, null, activity.binding.languageOptions);
        row = adapter.getView(3, row, activity.binding.languageOptions);
        DataBindingUtil.getBinding(row).executePendingBindings();
        // The row's first child holds the chip, and the chip's first child is the label.
        assertEquals("తెలుగు", ((TextView) ((ViewGroup) ((ViewGroup) row).getChildAt(0)).getChildAt(0)).getText().toString());
    }

    @Test
    public void continuesWithTheFirstLanguageWhenNoneIsChosen() {
        LanguageSelectionActivity activity = open();
        // The button is usable and labelled in hi from the start, because the first entry counts
        // as chosen.
        assertTrue(activity.binding.continueVideo.isEnabled());
        assertEquals(activity.getString(R.string.continue_hi), activity.binding.continueVideo.getText().toString());

        assertEquals("hi", pressContinue(activity).getStringExtra(IntentConstant.LANGUAGE));
    }
}
