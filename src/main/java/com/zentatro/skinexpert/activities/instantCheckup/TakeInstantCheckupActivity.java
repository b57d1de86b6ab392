package com.zentatro.skinexpert.activities.instantCheckup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zentatro.skinexpert.App;
import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.activities.BaseActivity;
import com.zentatro.skinexpert.connectivity.ZentatroConnection;
import com.zentatro.skinexpert.consultationlib.utils.StaticAppContext;
import com.zentatro.skinexpert.databinding.ActivityTakeInstantCheckupBinding;
import com.zentatro.skinexpert.helper.AnimationHelper;
import com.zentatro.skinexpert.helper.AppHelper;
import com.zentatro.skinexpert.helper.BranchHelper;
import com.zentatro.skinexpert.helper.ExperimentHelper;
import com.zentatro.skinexpert.helper.FileHelper;
import com.zentatro.skinexpert.helper.ImageHelper;
import com.zentatro.skinexpert.helper.PermissionHelper;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;
import com.zentatro.skinexpert.helper.UIHelper;
import com.zentatro.skinexpert.helper.WebAppHelper;
import com.zentatro.skinexpert.model.ImageUploadAnalysisModel;
import com.zentatro.skinexpert.service.ImageUploadAnalysisService;

import org.json.JSONObject;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Takes an instant checkup photo, uploads it for analysis and returns the result page's URL.
 */
public class TakeInstantCheckupActivity extends BaseActivity {

    private static final String INSTANT_CHECKUP = "instant_checkup";

    @Inject
    PermissionHelper permissionHelper;
    @Inject
    WebAppHelper webAppHelper;
    @Inject
    FileHelper fileHelper;
    @Inject
    ImageHelper imageHelper;
    @Inject
    AppHelper appHelper;
    @Inject
    StaticAppContext staticAppContext;
    @Inject
    UIHelper uiHelper;
    @Inject
    AnimationHelper animationHelper;
    @Inject
    ExperimentHelper experimentHelper;
    @Inject
    BranchHelper branchHelper;
    @Inject
    SharedPreferencesHelper sharedPreferencesHelper;
    @Inject
    ZentatroConnection conn;

    ActivityTakeInstantCheckupBinding binding;
    ImageUploadAnalysisService imageUploadAnalysisService;

    public static Intent createIntent(Context context, String instantCheckupJson) {
        Intent intent = new Intent(context, TakeInstantCheckupActivity.class);
        intent.putExtra(INSTANT_CHECKUP, instantCheckupJson);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInternetComponent().inject(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_take_instant_checkup);
    }

    String getInstantCheckupClass() {
        try {
            return new JSONObject(getIntent().getStringExtra(INSTANT_CHECKUP)).optString("type");
        } catch (Exception e) {
            return null;
        }
    }

    void showLoadingImageView(ImageUploadAnalysisModel model) {
        runOnUiThread(() -> binding.instantCheckupImage.setImageBitmap(model.originalImage));
    }

    void clearTimer() {
    }

    void addForAnalytics() {
        staticAppContext.track("instant_checkup_result_shown");
    }

    void logErrorToMixpanel(Exception exception) {
        staticAppContext.trackException("instant_checkup_error", exception == null ? null : exception.getMessage());
        Timber.e(exception);
    }

    void showLoadingView(boolean show) {
        binding.loading.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    void startAnalyzing(ImageUploadAnalysisModel model) {
        runOnUiThread(() -> binding.analyzingText.setVisibility(View.VISIBLE));
    }
}
