/*
 * Screen opened from a notification that shows no UI. It cancels the notification whose id came in
 * the intent, runs the action named by the ACTION_TYPE extra, and then finishes.
 */
package com.zentatro.skinexpert.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zentatro.skinexpert.helper.NotificationHelper;

public class NotificationActionHandlerActivity extends AppCompatActivity {

  public static Intent createIntent(Context context, int notificationId) {
    Intent intent = new Intent(context, NotificationActionHandlerActivity.class);
    intent.putExtra("NOTIFICATION_ID", notificationId);
    return intent;
  }

  private void takeAction(Intent intent) {
    String actionType = intent.getStringExtra("ACTION_TYPE");
    // Only an AppUpdate action, matched ignoring case, does anything; a missing or different type
    // just falls through to finish.
    if (actionType != null && actionType.equalsIgnoreCase("AppUpdate")) {
      final String appPackageName = getPackageName();
      Intent appUpdate =
          new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
      try {
        startActivity(appUpdate);
      } catch (ActivityNotFoundException anfe) {
        // No store app installed, open the store page in a browser instead
        startActivity(new Intent(
            Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
      }

      // After the store listing opens, every activity in the task is closed and the process exits,
      // so the finish call in onCreate is never reached on this path.
      finishAffinity();
      System.exit(0);
    }
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    int notificationId = getIntent().getIntExtra("NOTIFICATION_ID", -1);

    NotificationHelper.cancel(this, notificationId);

    takeAction(getIntent());

    finish();
  }
}
