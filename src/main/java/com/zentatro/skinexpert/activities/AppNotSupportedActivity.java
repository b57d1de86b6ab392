/*
 * Shows the fixed app-not-supported layout through data binding. Callers get a launch intent from
 * createIntent, which adds no extras.
 */
package com.zentatro.skinexpert.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.zentatro.skinexpert.R;

public class AppNotSupportedActivity extends AppCompatActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, AppNotSupportedActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The returned binding is not kept, because this screen never updates its views.
        DataBindingUtil.setContentView(this, R.layout.activity_app_not_supported);
    }
}
