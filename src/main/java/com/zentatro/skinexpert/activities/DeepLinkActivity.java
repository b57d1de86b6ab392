package com.zentatro.skinexpert.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Trampoline that forwards every launch to the splash screen and closes itself, so it never stays
 * on the back stack.
 */
public class DeepLinkActivity extends AppCompatActivity {

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Uri uri = getIntent().getData();

    if (uri == null) {
      startIntent(SplashActivity.createIntent(this, true));
    } else {
      // The full link text is passed under "web_url" for the splash screen to read, and the link
      // itself as the data Branch and the web screen read.
      Intent webIntent = SplashActivity.createIntent(this, true);
      webIntent.putExtra("web_url", uri.toString());
      webIntent.setData(uri);
      startIntent(webIntent);
    }
  }

  public void startIntent(Intent intent) {
    startActivity(intent);
    finish();
  }
}
