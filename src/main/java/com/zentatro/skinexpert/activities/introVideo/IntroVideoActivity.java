/*
 * Hosts an intro video driven by CustomMediaController and forwards to the web application screen
 * in the language named by the intent's "language" extra. onCreate turns that extra into a
 * LanguageModel and starts an asynchronous install referrer lookup that saves the referrer URL on
 * success. It then at once opens the web app screen and finishes. The activity implements
 * Observable through a PropertyChangeRegistry so the layout sees the language model and button
 * state. Lifecycle callbacks pause, resume and release the controller's player, and onMediaPrepare
 * hands a prepared player to the controller.
 */
package com.zentatro.skinexpert.activities.introVideo;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.zentatro.skinexpert.App;
import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.activities.BaseActivity;
import com.zentatro.skinexpert.activities.languageSelection.LanguageSelectionActivity;
import com.zentatro.skinexpert.activities.webApplication.WebApplicationActivity;
import com.zentatro.skinexpert.consultationlib.utils.StaticAppContext;
import com.zentatro.skinexpert.databinding.ActivityIntroVideoBinding;
import com.zentatro.skinexpert.helper.RudderHelper;
import com.zentatro.skinexpert.helper.WebAppHelper;
import com.zentatro.skinexpert.model.LanguageModel;

import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

public class IntroVideoActivity extends BaseActivity implements Observable {

    @Inject
    WebAppHelper webAppHelper;

    @Inject
    RudderHelper rudderHelper;

    @Inject
    StaticAppContext staticAppContext;

    private InstallReferrerClient referrerClient;

    /**
     * Wait in milliseconds before the continue button is enabled, counted down one second at a
     * time.
     */
    private final static int ENABLE_BUTTON_TIME = 10000;
    private final PropertyChangeRegistry registry = new PropertyChangeRegistry();
    /**
     * Created with the activity as its context during construction, before onCreate; its
     * constructor runs injection itself.
     */
    private CustomMediaController mediaController = new CustomMediaController(this);
    private LanguageModel languageModel;
    private boolean buttonEnabled = false;
    /**
     * Starts true so that a player attached before the first pause resumes in onResume; onPause
     * overwrites it with the real state.
     */
    private boolean isPlaying = true;
    private ActivityIntroVideoBinding binding;

    /**
     * The "language" extra is read back in onCreate and in onBackPressed.
     */
    public static Intent createIntent(final Context context, String language) {
        Intent i = new Intent(context, IntroVideoActivity.class);
        i.putExtra("language", language);
        return i;
    }

    private void destroyMediaController() {
        if (this.mediaController == null) return;

        // Releases the player before dropping the controller, so the later null checks in onPause
        // and onMediaPrepare return early.
        this.mediaController.reset();
        this.mediaController = null;
    }

    /**
     * Stores the install referrer URL when available; other results are ignored. The client is
     * closed once it has answered.
     */
    private void getReferrerDetails() {
        referrerClient = InstallReferrerClient.newBuilder(this).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        // Connection established.
                        try {
                            // getInstallReferrer declares RemoteException; any exception here is
                            // logged and no URL is saved.
                            ReferrerDetails response = referrerClient.getInstallReferrer();
                            String referrerUrl = response.getInstallReferrer();
                            response.getReferrerClickTimestampSeconds();
                            response.getInstallBeginTimestampSeconds();
                            response.getGooglePlayInstantParam();
                            sharedPreferencesHelper.setLatestReferrerURL(referrerUrl);
                        } catch (Exception e) {
                            Timber.d("Error while getting referrer details: %s", e.getMessage());
                        }
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        // API not available on the current Play Store app.
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        // Connection couldn't be established.
                        break;
                }
                // The connection is ended after every response code, including codes not listed in
                // the switch.
                referrerClient.endConnection();
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }


    private void setButtonEnabled(boolean enabled) {
        this.buttonEnabled = enabled;
        // Sets the field before notifying, so bound views that read isButtonEnabled see the new
        // value.
        this.registry.notifyChange(this, 2);
    }

    private void setLanguageModel(LanguageModel languageModel) {
        this.languageModel = languageModel;
        this.registry.notifyChange(this, 10);
    }

    private void startEnableButtonTimer() {
        new CountDownTimer(ENABLE_BUTTON_TIME, 1000) {
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, truncated by the integer division: 9400 ms shows as 9.
                int secondsLeft = Math.round((int) (millisUntilFinished / 1000));

                // Reads languageModel, which onCreate sets before any other work.
                binding.continueVideo.setText(String.format(Locale.ENGLISH, "%s (%d)", languageModel.continueText, secondsLeft));
            }

            public void onFinish() {
                // Restores the plain label and enables the button once the full 10 s have passed.
                binding.continueVideo.setText(languageModel.continueText);
                setButtonEnabled(true);
            }
        }.start();
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        registry.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        registry.remove(callback);
    }

    public void moveToNextScreen() {
        Timber.d(">>>>>>"+languageModel.value);
        // Combines the base URL for the selected language with languageModel.value, and passes
        // LanguageSelectionActivity's simple name as the source screen.
        Intent intent = WebApplicationActivity.createIntent(this, webAppHelper.getURLBasedOnLanguage(webAppHelper.getBaseURLBasedOnSelectedLanguage(this), languageModel.value), LanguageSelectionActivity.class.getSimpleName(), false);
        // Forwards any data URI from the launching intent to the web app screen.
        intent.setData(getIntent().getData());

        startActivity(intent);
        // Finishing removes this screen from the back stack, so back from the web app does not
        // return here.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Only records the event; super is not called, so back does not leave this screen.
        staticAppContext.trackException("video_back_pressed", getIntent().getStringExtra("language"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the webAppHelper and staticAppContext uses below.
        App.getInternetComponent().inject(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_intro_video);
        binding.setActivity(this);

        //Get Default Language Property
        String language;
        language = getIntent().getStringExtra("language");
        // The resolved model feeds the binding through getLanguageModel and is read by
        // moveToNextScreen and the button timer.
        setLanguageModel(webAppHelper.findLanguageModel(language));

        this.getReferrerDetails();
        // Runs right after the referrer lookup starts, so the activity finishes within onCreate
        // and the referrer callback may arrive afterwards.
        moveToNextScreen();
    }

    @Override
    protected void onDestroy() {
        this.destroyMediaController();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (this.mediaController != null) {
            // Records the play state before pausing, so that onResume restarts only what was
            // playing.
            isPlaying = this.mediaController.isPlaying();
            this.mediaController.pause();
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resumes only when a player is attached and it was playing at pause time.
        if (this.mediaController.getMediaPlayer() != null && isPlaying) {
            this.mediaController.play();
        }
    }

    @SuppressWarnings("RedundantThrows")
    public void onMediaPrepare(MediaPlayer mediaPlayer) {
        // Configured before the null check, so the player is set up even after the controller has
        // been destroyed.
        mediaPlayer.setLooping(false);
        mediaPlayer.seekTo(0);

        if (this.mediaController == null) return;

        // Clearing the flag first lets attachMediaPlayer size the seek bar with the real duration
        // instead of 1.
        this.mediaController.setPreparingDataSource(false);
        this.mediaController.attachMediaPlayer(mediaPlayer);

    }

    @Bindable
    public LanguageModel getLanguageModel() {
        return languageModel;
    }

    @Bindable
    public boolean isButtonEnabled() {
        return this.buttonEnabled;
    }
}
