/*
 * Checks the typed name and password against the single account that RegisterActivityss stored. On
 * a match it marks the user as logged in, stores the name as "uasename" and sets "logintype" to
 * "0". It then posts a LoginEvent so screens reread that state, and closes.
 */
package com.beltetix.michufang;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.beltetix.michufang.untils.LoginEvent;
import com.beltetix.michufang.untils.MySharedPreferences;

import de.greenrobot.event.EventBus;

/**
 * Logs in with the account that RegisterActivityss stored.
 */
public class LoginActivityss extends Activity implements View.OnClickListener {
    private EditText name, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editlayout);
        name = findViewById(R.id.et_text);
        password = findViewById(R.id.et_password);
        Button login = findViewById(R.id.bt_ok);
        login.setText("登录");
        login.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The name is trimmed but the password is compared exactly as typed, matching how
        // RegisterActivityss stores each.
        String account = name.getText().toString().trim();
        // With no account registered both stored values are null, so nothing matches.
        if (!account.equals(MySharedPreferences.getParam(this, "account", null))
                || !password.getText().toString().equals(MySharedPreferences.getParam(this, "password", null))) {
            // A mismatch keeps the screen open and writes nothing, so the stored state stays as it
            // was.
            Toast.makeText(this, "用户名或密码错误", Toast.LENGTH_SHORT).show();
            return;
        }
        MySharedPreferences.setParam(this, "islogin", "1");
        MySharedPreferences.setParam(this, "uasename", account);
        // "0" marks a local account; QQ login in NewMainActivity writes "1".
        MySharedPreferences.setParam(this, "logintype", "0");
        // Posted only after all three values are stored, because subscribers read them from
        // preferences.
        EventBus.getDefault().post(new LoginEvent());
        finish();
    }
}
