/*
 * Keeps a media controller's mute, playing and showing state shown on a player layout, and sends
 * taps on its buttons back to that controller. setMediaController() and property changes from the
 * observed controller only set bits in mDirtyFlags and request a rebind. executeBindings() later
 * takes and clears those bits under the instance lock and updates only the views whose mask
 * matches. The three click listeners share one dispatch method, _internalCallbackOnClick(), which
 * tells them apart by the id each was built with. Drawable, visibility and listener updates happen
 * only in executeBindings().
 */
package com.zentatro.skinexpert.databinding;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.helper.DataBindingHelper;

public class CustomMediaPlayerBindingImpl extends CustomMediaPlayerBinding implements com.zentatro.skinexpert.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the seek bar's id to slot 6 of the bindings array, so mapBindings() returns it even
        // though no expression is bound to it; the constructor passes slot 6 to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.seek_bar, 6);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView playButton;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView muteButton;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat controlsLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView volumeIcon;
    /**
     * Each listener wraps this object with an id that _internalCallbackOnClick() switches on:
     * mCallback3 is id 1 for the play button, mCallback4 is id 2 for the mute button, and
     * mCallback5 is id 3 for the volume icon.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public CustomMediaPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 to 6, are gathered from the layout; slots 0, 1 and 6 go to the base
        // class, and slots 2 to 5 are kept here as the buttons, the controls row and the volume
        // icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CustomMediaPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the media controller, watched as field id 0 by onFieldChange().
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[6]
            );
        this.blur.setTag(null);
        this.controller.setTag(null);
        this.playButton = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.playButton.setTag(null);
        this.muteButton = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.muteButton.setTag(null);
        this.controlsLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[4];
        this.controlsLayout.setTag(null);
        this.volumeIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.volumeIcon.setTag(null);
        // Stores this binding on the root view so the root can be mapped back to this instance.
        setRootTag(root);
        // listeners
        mCallback5 = new com.zentatro.skinexpert.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.zentatro.skinexpert.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.zentatro.skinexpert.generated.callback.OnClickListener(this, 1);
        // Sets only the invalidateAll flag so the first executeBindings() attaches listeners; a null controller
        // then binds as not muted, not playing and not showing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 alone still makes every controller branch in executeBindings()
                // run because each of its masks includes 0x10.
                mDirtyFlags = 0x10L;
        }
        // requestRebind() only schedules executeBindings(), so flags set before it runs are
        // applied together in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the lone 0x10 left by invalidateAll(), means
            // executeBindings() still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 12 is the only variable this layout accepts; for any other id nothing changes, and
        // false tells the caller the variable was not taken.
        if (12 == variableId) {
            setMediaController((com.zentatro.skinexpert.activities.introVideo.CustomMediaController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMediaController(@Nullable com.zentatro.skinexpert.activities.introVideo.CustomMediaController MediaController) {
        // Registers the controller as observed field 0 so its property changes reach
        // onChangeMediaController through onFieldChange().
        updateRegistration(0, MediaController);
        this.mediaController = MediaController;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Bit 0x1 alone refreshes all three controller-driven groups, because 0x1 is part of each
        // of their masks.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 is registered, so any other id returns false and causes no
                // rebind.
                return onChangeMediaController((com.zentatro.skinexpert.activities.introVideo.CustomMediaController) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMediaController(com.zentatro.skinexpert.activities.introVideo.CustomMediaController MediaController, int fieldId) {
        // Field 0 is a change of the whole object and sets 0x1, which refreshes everything that
        // reads the controller; fields 17, 14 and 13 each set one narrower bit, and any other
        // field returns false so no rebind is asked for.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags under the lock means a change that arrives while views
            // are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand for a null controller: not muted, not playing and not showing, so
        // the icons become volume_up and play_arrow_24px, blur becomes GONE and controlsLayout
        // becomes VISIBLE.
        boolean mediaControllerIsShowing = false;
        boolean mediaControllerIsPlaying = false;
        boolean mediaControllerIsMute = false;
        com.zentatro.skinexpert.activities.introVideo.CustomMediaController mediaController = this.mediaController;
        android.graphics.drawable.Drawable mediaControllerIsMuteMuteVolumeOffVolumeUp = null;
        android.graphics.drawable.Drawable mediaControllerIsMuteVolumeVolumeOffVolumeUp = null;
        android.graphics.drawable.Drawable mediaControllerIsPlayingPause24pxPlayArrow24px = null;
        int mediaControllerIsShowingViewVISIBLEViewGONE = 0;
        int mediaControllerIsShowingViewGONEViewVISIBLE = 0;

        // 0x1f is the union of all five flags, and each inner block tests its own mask: 0x19
        // (controller, field 13, invalidateAll) for mute, 0x15 (controller, field 14,
        // invalidateAll) for playing, and 0x13 (controller, field 17, invalidateAll) for showing.
        if ((dirtyFlags & 0x1fL) != 0) {


            if (((dirtyFlags & 0x19L) != 0)) {

                    if (mediaController != null) {
                        // read mediaController.mute
                        mediaControllerIsMute = mediaController.isMute();
                    }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (mediaControllerIsMute) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x800L;
                    }
                }

                    // The same mute value picks the same pair of drawables for both the mute
                    // button and the volume icon, and each drawable is loaded through its own
                    // view's context.
                    Context muteButtonContext = muteButton.getContext();
                    mediaControllerIsMuteMuteVolumeOffVolumeUp = mediaControllerIsMute ? (AppCompatResources.getDrawable(muteButtonContext, R.drawable.volume_off)) : (AppCompatResources.getDrawable(muteButtonContext, R.drawable.volume_up));
                    Context volumeIconContext = volumeIcon.getContext();
                    mediaControllerIsMuteVolumeVolumeOffVolumeUp = mediaControllerIsMute ? (AppCompatResources.getDrawable(volumeIconContext, R.drawable.volume_off)) : (AppCompatResources.getDrawable(volumeIconContext, R.drawable.volume_up));
            }
            if (((dirtyFlags & 0x15L) != 0)) {

                    if (mediaController != null) {
                        // read mediaController.playing
                        mediaControllerIsPlaying = mediaController.isPlaying();
                    }
                if ((dirtyFlags & 0x15L) != 0) {
                    if (mediaControllerIsPlaying) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                    Context playButtonContext = playButton.getContext();
                    mediaControllerIsPlayingPause24pxPlayArrow24px = mediaControllerIsPlaying ? (AppCompatResources.getDrawable(playButtonContext, R.drawable.pause_24px)) : (AppCompatResources.getDrawable(playButtonContext, R.drawable.play_arrow_24px));
            }
            if (((dirtyFlags & 0x13L) != 0)) {

                    if (mediaController != null) {
                        // read mediaController.showing
                        mediaControllerIsShowing = mediaController.isShowing();
                    }
                if ((dirtyFlags & 0x13L) != 0) {
                    if (mediaControllerIsShowing) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }

                    // The two visibilities are always opposites: while showing, blur is VISIBLE
                    // and controlsLayout is GONE, and the reverse holds otherwise.
                    mediaControllerIsShowingViewVISIBLEViewGONE = mediaControllerIsShowing ? View.VISIBLE : View.GONE;
                    mediaControllerIsShowingViewGONEViewVISIBLE = mediaControllerIsShowing ? View.GONE : View.VISIBLE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x13L) != 0) {

            this.blur.setVisibility(mediaControllerIsShowingViewVISIBLEViewGONE);
            this.controlsLayout.setVisibility(mediaControllerIsShowingViewGONEViewVISIBLE);
        }
        // The listener objects never change after construction, so they are attached only on a
        // full invalidation and later passes skip this.
        if ((dirtyFlags & 0x10L) != 0) {

            this.playButton.setOnClickListener(mCallback3);
            this.muteButton.setOnClickListener(mCallback4);
            this.volumeIcon.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            DataBindingHelper.bindSrcCompat(this.playButton, mediaControllerIsPlayingPause24pxPlayArrow24px);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            DataBindingHelper.bindSrcCompat(this.muteButton, mediaControllerIsMuteMuteVolumeOffVolumeUp);
            DataBindingHelper.bindSrcCompat(this.volumeIcon, mediaControllerIsMuteVolumeVolumeOffVolumeUp);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
            // mediaController != null
            boolean mediaControllerJavaLangObjectNull = false;
            // mediaController
            com.zentatro.skinexpert.activities.introVideo.CustomMediaController mediaController = this.mediaController;



            mediaControllerJavaLangObjectNull = (mediaController) != (null);
        // Ids 2 and 3 both call toggleMute(), so the mute button and the volume icon act the same,
        // and with no controller set a tap does nothing. The icons change after a toggle only if
        // the controller then reports field 13, 14 or 0.
        switch(sourceId) {
            case 1: {
                if (mediaControllerJavaLangObjectNull) {
                    mediaController.togglePlaying();
                }
                break;
            }
            case 2: {
                if (mediaControllerJavaLangObjectNull) {
                    mediaController.toggleMute();
                }
                break;
            }
            case 3: {
                if (mediaControllerJavaLangObjectNull) {
                    mediaController.toggleMute();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mediaController
        flag 1 (0x2L): mediaController field 17, rebinds isShowing()
        flag 2 (0x4L): mediaController field 14, rebinds isPlaying()
        flag 3 (0x8L): mediaController field 13, rebinds isMute()
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
