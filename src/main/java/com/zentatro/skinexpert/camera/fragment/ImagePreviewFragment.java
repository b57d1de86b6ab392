/*
 * Shows a just-taken photo together with an error message and lets the user take it again. The
 * photo path and message travel in the fragment's arguments. When the view is created they are
 * read back, the display is logged, the image is loaded with Glide and the message is set on the
 * bound layout. Retrying deletes the image file, logs the click and asks the hosting activity to
 * show a new CameraFragment.
 */
package com.zentatro.skinexpert.camera.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.zentatro.skinexpert.App;
import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.camera.interfaces.CameraPreviewHandler;
import com.zentatro.skinexpert.consultationlib.utils.ImageQualtyCheckHelper;
import com.zentatro.skinexpert.consultationlib.utils.StaticAppContext;
import com.zentatro.skinexpert.databinding.ImagePreviewFragmentBinding;
import com.zentatro.skinexpert.helper.FileHelper;

import java.io.File;

import javax.inject.Inject;

public class ImagePreviewFragment extends Fragment {
    private String imagePath;
    private CameraPreviewHandler previewHandler;

    @Inject
    ImageQualtyCheckHelper imageQualtyCheckHelper;

    @Inject
    StaticAppContext staticAppContext;

    @Inject
    FileHelper fileHelper;

    /**
     * Both values go into the arguments bundle, so they survive the fragment being recreated; a
     * null path is allowed and simply skips loading the image.
     */
    public static ImagePreviewFragment newInstance(String imagePath, String errorMessage){
        ImagePreviewFragment fragment = new ImagePreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("imagePath", imagePath);
        bundle.putString("errorMessage", errorMessage);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImagePreviewFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.image_preview_fragment, container, false);
        binding.setPreviewFragment(this);
        // The cast requires the hosting activity to implement CameraPreviewHandler, as
        // Cam2Activity does; any other host would throw ClassCastException.
        previewHandler = (CameraPreviewHandler) getActivity();
        // Injection has to come before the tracking call below, which uses staticAppContext.
        App.getInternetComponent().inject(this);
        // getArguments is assumed non-null, so the fragment must be built through newInstance.
        imagePath = getArguments().getString("imagePath");
        String errorMessage = getArguments().getString("errorMessage");
        staticAppContext.trackException("take_photo_again_shown", errorMessage);
        if (imagePath != null) {
            Glide.with(this).load(new File(imagePath)).into(binding.preview);
        }
        binding.errorMessage.setText(errorMessage);
        return binding.getRoot();
    }

    /**
     * Reached from the layout through the binding set in onCreateView; it deletes the stored image
     * before the new camera fragment replaces this one.
     */
    public void retryImageCapture(){
        fileHelper.deleteImage(imagePath);
        staticAppContext.track("take_photo_again_clicked");
        previewHandler.showPreview(CameraFragment.newInstance());
    }
}
