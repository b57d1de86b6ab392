package com.zentatro.skinexpert.activities.webApplication;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.credentials.Credential;
import com.zentatro.skinexpert.App;
import com.zentatro.skinexpert.config.AppConfig;
import com.zentatro.skinexpert.connectivity.ZentatroConnection;
import com.zentatro.skinexpert.consultationlib.utils.StaticAppContext;
import com.zentatro.skinexpert.databinding.FragmentWebApplicationBinding;
import com.zentatro.skinexpert.helper.AppHelper;
import com.zentatro.skinexpert.helper.BranchHelper;
import com.zentatro.skinexpert.helper.ExperimentHelper;
import com.zentatro.skinexpert.helper.FileHelper;
import com.zentatro.skinexpert.helper.ImageHelper;
import com.zentatro.skinexpert.helper.PermissionHelper;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;
import com.zentatro.skinexpert.helper.WebAppHelper;
import com.zentatro.skinexpert.listener.WebViewInterface;

import java.nio.charset.StandardCharsets;

import javax.inject.Inject;

/**
 * The web app's screen: a WebView on the app URL.
 */
public class WebApplicationFragment extends Fragment implements WebViewInterface {

    private static final String WEB_URL = "web_url";
    private static final String CALLER = "4";
    private static final String INITIATE_RESET_TIMER = "initiate_reset_timer";

    @Inject
    ZentatroConnection conn;
    @Inject
    StaticAppContext staticAppContext;
    @Inject
    SharedPreferencesHelper sharedPreferencesHelper;
    @Inject
    BranchHelper branchHelper;
    @Inject
    AppHelper appHelper;
    @Inject
    PermissionHelper permissionHelper;
    @Inject
    ExperimentHelper experimentHelper;
    @Inject
    ImageHelper imageHelper;
    @Inject
    FileHelper fileHelper;
    @Inject
    WebAppHelper webAppHelper;

    FragmentWebApplicationBinding binding;

    public static WebApplicationFragment newInstance(String webUrl, String caller, boolean initiateResetTimer) {
        WebApplicationFragment fragment = new WebApplicationFragment();
        Bundle args = new Bundle();
        args.putString(WEB_URL, webUrl);
        args.putString(CALLER, caller);
        args.putBoolean(INITIATE_RESET_TIMER, initiateResetTimer);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        App.getInternetComponent().inject(this);
        binding = FragmentWebApplicationBinding.inflate(inflater, container, false);
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        binding.webView.setWebViewClient(new CustomWebViewClient(conn, activity, this, this::reload));
        binding.webView.setWebChromeClient(new CustomWebChromeClient(conn, activity, this, this::reload));
        binding.webView.loadUrl(toAbsoluteUrl(requireArguments().getString(WEB_URL)));
        return binding.getRoot();
    }

    private String toAbsoluteUrl(String url) {
        if (url == null || url.isEmpty())
            return AppConfig.getAppUrl();
        if (url.startsWith("http"))
            return url;
        return AppConfig.getAppUrl() + (url.startsWith("/") ? url : "/" + url);
    }

    public boolean navigateBack() {
        if (binding != null && binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        }
        return false;
    }

    public void sendEventToApplication(String event, String value) {
        binding.webView.evaluateJavascript(String.format("window.dispatchEvent(new CustomEvent(\"%s\", { detail: \"%s\" }));", event, value), null);
    }

    public void sendAutoFillNumber(Credential credential) {
        sendEventToApplication("AUTO_FILL_NUMBER", credential.getId());
    }

    public void postUrl(String url, String postData) {
        binding.webView.postUrl(url, postData.getBytes(StandardCharsets.UTF_8));
    }

    public void hideFullScreenLoading() {
        binding.loading.setVisibility(View.GONE);
    }

    public void reload() {
        binding.webView.reload();
    }

    public void loadBranchURL(String url) {
        binding.webView.loadUrl(toAbsoluteUrl(url));
    }

    @Override
    public void launchGetFile(ValueCallback<Uri[]> uploadMessage, String[] types) {
    }

    @Override
    public void processURL() {
    }

    @Override
    public void setValue(int progress) {
        binding.progressBar.setProgress(progress);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }
}
