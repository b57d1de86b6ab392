/*
 * Drives a custom playback control bar for a MediaPlayer and exposes its mute, playing and showing
 * state to data binding. Once a player is attached, a repeating 100 ms CountDownTimer keeps the
 * seek bar's max and progress in step with the player; pause, stop and reset cancel that timer. A
 * second timer hides the bar at a deadline that seeking and the toggle actions push later.
 * Dragging the seek bar pauses playback, seeks on each step and resumes on release, and tracking
 * events are sent for touches and button toggles. Seek bar updates need the inflated binding from
 * makeControllerView.
 */
package com.zentatro.skinexpert.activities.introVideo;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.zentatro.skinexpert.App;
import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.consultationlib.utils.StaticAppContext;
import com.zentatro.skinexpert.databinding.CustomMediaPlayerBinding;
import com.zentatro.skinexpert.helper.RudderHelper;
import com.rudderstack.android.sdk.core.RudderProperty;

import java.util.Date;

import javax.inject.Inject;

import timber.log.Timber;

public class CustomMediaController extends BaseObservable {

    @Inject
    RudderHelper rudderHelper;

    @Inject
    StaticAppContext staticAppContext;

    /**
     * Visibility window in milliseconds, used both as the default hide delay and as the extension
     * that user actions grant.
     */
    private static final int DEFAULT_SHOW_TIME = 3000;

    private final Context context;
    private MediaPlayer mediaPlayer;

    private CustomMediaPlayerBinding mediaPlayerBinding;

    private CountDownTimer showTimer;
    private CountDownTimer timer;
    /**
     * Stays true until the owner reports the data source ready; while true, getDuration returns 1
     * without touching the player.
     */
    private boolean preparingDataSource = true;
    private boolean showing = false;
    /**
     * Starts true, so an attached player begins silent until toggleMute is called.
     */
    private boolean mute = true;
    /**
     * Deadline that the show timer compares against; updateHideAfterTime(long) only ever moves it
     * later.
     */
    private Date hideAfterTime = new Date();

    @SuppressWarnings("WeakerAccess")
    CustomMediaController(Context context) {
        this.context = context;
        // Injection fills the tracking helpers that the seek bar listener and the toggle methods
        // use.
        App.getInternetComponent().inject(this);
    }

    private void clearShowTimer() {
        if (showTimer == null)
            return;

        showTimer.cancel();
        showTimer = null;
    }

    private void clearTimer() {
        if (timer == null)
            return;

        timer.cancel();
        timer = null;
    }

    private int getCurrentPosition() {
        if (mediaPlayer != null)
            return mediaPlayer.getCurrentPosition();

        return 0;
    }

    private int getDuration() {
        try {
            // Returns 1 rather than 0 in three cases: while preparing, on a negative position, or
            // if the player call throws (for example on a null player). This keeps the seek bar
            // max and the timer length positive.
            if (isPreparingDataSource() || mediaPlayer.getCurrentPosition() < 0)
                return 1;
            else
                return mediaPlayer.getDuration();
        } catch (Exception e) {
            Timber.e(e);
        }

        return 1;
    }

    private void initControllerView() {
        // 分隔条 被拖动的监听事件
        mediaPlayerBinding.seekBar.setOnSeekBarChangeListener(seekBarChangeListener);
    }

    private void initSeekBar() {
        updateSeekBarInfo();
    }

    private boolean isPreparingDataSource() {
        return preparingDataSource;
    }

    @SuppressWarnings("SameParameterValue")
    private View makeControllerView(ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToParent false, so the caller adds the returned root; binding the
        // controller lets the layout read the @Bindable state and call the toggles.
        this.mediaPlayerBinding = DataBindingUtil.inflate(inflater, R.layout.custom_media_player, parent, false);
        this.mediaPlayerBinding.setMediaController(this);
        initControllerView();

        return mediaPlayerBinding.getRoot();
    }

    private void seekTo(int time) {
        if (mediaPlayer == null)
            return;

        mediaPlayer.seekTo(time);

    }

    private void setMute(boolean mute) {
        this.mute = mute;
        // Notifies before applying the volume, so the layout shows the new flag even when no
        // player is attached and updateSound returns early.
        notifyPropertyChanged(13);
        updateSound();
    }

    private void setShowing(boolean showing) {
        this.showing = showing;
        notifyPropertyChanged(17);
    }

    private void startTimer() {
        clearTimer();

        // Runs for one full duration, ticking every 100 ms. onFinish clears its own reference and
        // calls startTimer again, so polling repeats until clearTimer cancels it. With a 60000 ms
        // video, a new 60 s timer starts after each run, whatever the actual position.
        timer = new CountDownTimer(getDuration(), 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateSeekBarInfo();
            }

            @Override
            public void onFinish() {
                timer = null;
                updateSeekBarInfo();
                startTimer();
            }
        }.start();
    }

    private void updateHideAfterTime() {
        if (!isShowing())
            return;

        updateHideAfterTime(DEFAULT_SHOW_TIME);
    }

    /**
     *
     * @param time mm second
     */
    private void updateHideAfterTime(long time) {
        // Only extends the deadline. With hideAfterTime at now+5000 and time 3000, next is
        // now+3000, which is earlier, so the deadline stays.
        final Date next = new Date(new Date().getTime() + time);
        if (next.getTime() <= this.hideAfterTime.getTime()) {
            return;
        }
        this.hideAfterTime = next;
    }

    @SuppressWarnings("SameParameterValue")
    private void updateSeekBarInfo() {
        // Max is set before progress so that a position past the old max is not clamped. The
        // binding is read without a check, so makeControllerView must have run first.
        mediaPlayerBinding.seekBar.setMax(getDuration());
        mediaPlayerBinding.seekBar.setProgress(getCurrentPosition());
    }

    private void updateSound() {
        if (this.mediaPlayer == null) {
            return;
        }

        if (this.isMute()) {
            this.mediaPlayer.setVolume(0f, 0f);
        } else {
            this.mediaPlayer.setVolume(1f, 1f);
        }
    }

    private final SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (!fromUser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }

            // Each drag step seeks at once and, while the bar is visible, pushes the hide deadline
            // 3 s past now.
            seekTo(progress);
            updateHideAfterTime();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Pausing also cancels the polling timer, so timer updates don't move the thumb during
            // the drag.
            pause();
            staticAppContext.track("seek_touch_start");
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Resumes playback whether or not it was playing before the drag; the event reports
            // the release position in ms and as a percent of the duration.
            setPlaying(true);
            RudderProperty props = new RudderProperty();
            props.putValue("percentage", getPercentage());
            props.putValue("position", getSeekBarProgress());
            rudderHelper.track("seek_touch_end", props);
        }
    };

    @Override
    protected void finalize() throws Throwable {
        // Cancels both timers so their callbacks stop touching this controller.
        clearShowTimer();
        clearTimer();
        super.finalize();
    }

    public void hide() {
        setShowing(false);
    }

    MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    @Bindable
    public boolean isMute() {
        return mute;
    }

    @Bindable
    public boolean isPlaying() {
        return (mediaPlayer != null && mediaPlayer.isPlaying());
    }

    @Bindable
    public boolean isShowing() {
        return showing;
    }

    int getSeekBarProgress() {
        if (mediaPlayerBinding == null) return 0;

        return mediaPlayerBinding.seekBar.getProgress();
    }

    @SuppressWarnings("WeakerAccess")
    int getPercentage() {
        final int duration = getDuration();
        if (duration == 0) return 0;
        final int progress = getSeekBarProgress();

        // Integer percent of the duration: progress 15000 of duration 60000 gives 25. In
        // getDuration's fallback cases it returns 1, so the result is then progress times 100.
        return (progress * 100) / duration;
    }

    /**
     * Hides the controller once the delay has passed, unless the hide time was pushed further.
     * @param delay mm second
     */
    public void show(long delay) {
        clearShowTimer();
        updateHideAfterTime(delay);

        // The interval equals the delay, so the work happens in onFinish. Example: show(3000) at
        // t=0 sets the deadline to 3000, and a seek at t=2000 moves it to 5000. At t=3000 the
        // deadline is still ahead, so show() restarts a 3000 ms timer and moves the deadline to
        // 6000; the bar then hides at t=6000.
        showTimer = new CountDownTimer(delay, delay) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (hideAfterTime.getTime() - new Date().getTime() <= 0) {
                    hide();
                } else {
                    show();
                }
            }
        }.start();
    }


    void play() {
        if (mediaPlayer == null) return;
        mediaPlayer.start();
        startTimer();
    }

    void pause() {
        if (mediaPlayer == null) return;
        mediaPlayer.pause();
        clearTimer();
    }

    void attachMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        // Sizes the seek bar here, so preparingDataSource must already be false or the max becomes
        // 1.
        initSeekBar();
        // Reapplies the current mute flag so that the new player gets the matching volume.
        setMute(isMute());
        // Starts playback and the polling timer through setPlaying.
        setPlaying(true);
    }

    public void reset() {
        clearTimer();
        if (mediaPlayer == null) return;

        // After release the reference is dropped, so later play, pause, seek and sound calls see
        // null and return early.
        this.mediaPlayer.reset();
        this.mediaPlayer.release();
        this.mediaPlayer = null;
    }

    public void setPlaying(boolean playing) {
        notifyPropertyChanged(14);

        // Notification comes first, so a call with the current state only refreshes the binding;
        // play or pause runs only when the player's state differs.
        if (mediaPlayer != null && mediaPlayer.isPlaying() != playing) {
            if (playing) {
                play();
            } else {
                pause();
            }
        }
    }

    void setPreparingDataSource(boolean preparingDataSource) {
        this.preparingDataSource = preparingDataSource;
    }

    public void show() {
        setShowing(true);
        show(DEFAULT_SHOW_TIME);
    }

    public void stop() {
        clearTimer();

        // Both branches notify, so the play state binding refreshes whether or not a stop
        // happened.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            notifyPropertyChanged(14);
        } else {
            notifyPropertyChanged(14);
        }
    }

    public void toggleMute() {
        setMute(!isMute());
        // Extends the hide deadline only if the bar is showing; the event records the mute state
        // after the toggle.
        updateHideAfterTime();
        RudderProperty props = new RudderProperty();
        props.putValue("mute", isMute());
        rudderHelper.track("click_mute", props);
    }

    public void togglePlaying() {
        setPlaying(!isPlaying());
        // Extends the hide deadline only if the bar is showing; the event records the play state
        // read back after the toggle.
        updateHideAfterTime();
        RudderProperty props = new RudderProperty();
        props.putValue("playing", isPlaying());
        rudderHelper.track("click_play_pause", props);
    }
}
