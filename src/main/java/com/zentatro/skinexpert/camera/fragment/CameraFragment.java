package com.zentatro.skinexpert.camera.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.fragment.app.Fragment;

import com.zentatro.skinexpert.App;
import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.connectivity.ZentatroConnection;
import com.zentatro.skinexpert.consultationlib.utils.ImageQualtyCheckHelper;
import com.zentatro.skinexpert.consultationlib.utils.StaticAppContext;
import com.zentatro.skinexpert.databinding.FragmentCamera2BasicBinding;
import com.zentatro.skinexpert.helper.AnimationHelper;
import com.zentatro.skinexpert.helper.AppHelper;
import com.zentatro.skinexpert.helper.ExperimentHelper;
import com.zentatro.skinexpert.helper.FileHelper;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;

import javax.inject.Inject;

/**
 * Camera2 capture screen of Cam2Activity: counts down, takes the photo and returns its path.
 */
public class CameraFragment extends Fragment implements Observable {

    @Inject
    ImageQualtyCheckHelper imageQualtyCheckHelper;
    @Inject
    SharedPreferencesHelper sharedPreferencesHelper;
    @Inject
    StaticAppContext staticAppContext;
    @Inject
    AppHelper appHelper;
    @Inject
    FileHelper fileHelper;
    @Inject
    AnimationHelper animationHelper;
    @Inject
    ExperimentHelper experimentHelper;
    @Inject
    ZentatroConnection conn;

    private final PropertyChangeRegistry registry = new PropertyChangeRegistry();
    private FragmentCamera2BasicBinding binding;
    private int timerCount;

    public static CameraFragment newInstance() {
        return new CameraFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        App.getInternetComponent().inject(this);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_camera2_basic, container, false);
        binding.setCameraFragment(this);
        return binding.getRoot();
    }

    @Bindable
    public int getTimerCount() {
        return timerCount;
    }

    public void setTimerCount(int timerCount) {
        this.timerCount = timerCount;
        registry.notifyChange(this, 10);
    }

    public void finishActivityWithFailure() {
        Activity activity = getActivity();
        if (activity == null)
            return;
        activity.setResult(Activity.RESULT_CANCELED, new Intent());
        activity.finish();
    }

    public void switchCamera() {
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        registry.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        registry.remove(callback);
    }
}
