/*
 * Shows one centered text view, built in code with no layout file, holding the app name above a
 * version line; both come from string resources.
 */
package com.beltetix.michufang;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The app's name and version.
 */
public class AboutOurActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView about = new TextView(this);
        about.setGravity(Gravity.CENTER);
        about.setText(getString(R.string.app_name) + "\n版本 " + getString(R.string.app_version));
        setContentView(about);
    }
}
