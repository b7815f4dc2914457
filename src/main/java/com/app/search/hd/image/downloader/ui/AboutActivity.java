/*
 * Fills the about screen: the app name from resources, a version line built from
 * BuildConfig.VERSION_NAME (so it reads "Version 1.2.1"), and a back view that finishes the
 * activity.
 */
package com.app.search.hd.image.downloader.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.search.hd.image.downloader.BuildConfig;
import com.app.search.hd.image.downloader.R;

/**
 * Shows the app's name, its version and what it does.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ((TextView) findViewById(R.id.about_app_name)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.about_version)).setText("Version " + BuildConfig.VERSION_NAME);
        // Back only finishes this activity, so the user returns to whichever screen opened it; no
        // other screen is started.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
