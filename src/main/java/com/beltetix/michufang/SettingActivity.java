/*
 * Shows a single logout button built in code; tapping it sets "islogin" to "0", posts a
 * LogoutEvent and closes the screen.
 */
package com.beltetix.michufang;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.beltetix.michufang.untils.LogoutEvent;
import com.beltetix.michufang.untils.MySharedPreferences;

import de.greenrobot.event.EventBus;

public class SettingActivity extends Activity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button logout = new Button(this);
        logout.setText("退出登录");
        logout.setOnClickListener(this);
        setContentView(logout);
    }

    @Override
    public void onClick(View view) {
        // Only the flag changes; the stored name and login type remain, so readers must check
        // "islogin".
        MySharedPreferences.setParam(this, "islogin", "0");
        EventBus.getDefault().post(new LogoutEvent());
        finish();
    }
}
