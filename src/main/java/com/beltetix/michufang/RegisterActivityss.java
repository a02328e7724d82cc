/*
 * Saves one name and password pair in MySharedPreferences under "account" and "password". The name
 * is trimmed and the password is stored as typed. A later registration overwrites the earlier
 * pair, so only one account exists on the device. It does not log the user in.
 */
package com.beltetix.michufang;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.beltetix.michufang.untils.MySharedPreferences;

/**
 * Stores one account (name and password) on this device, which LoginActivityss then checks.
 */
public class RegisterActivityss extends Activity implements View.OnClickListener {
    private EditText name, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editlayout);
        name = findViewById(R.id.et_text);
        password = findViewById(R.id.et_password);
        Button register = findViewById(R.id.bt_ok);
        register.setText("注册");
        register.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String account = name.getText().toString().trim();
        String pwd = password.getText().toString();
        // Both fields must be non-empty; the password is not trimmed, so a single space counts as
        // a password.
        if (account.isEmpty() || pwd.isEmpty()) {
            Toast.makeText(this, "用户名和密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Overwrites any earlier account without warning.
        MySharedPreferences.setParam(this, "account", account);
        MySharedPreferences.setParam(this, "password", pwd);
        Toast.makeText(this, "注册成功,请登录", Toast.LENGTH_SHORT).show();
        // Finishing returns to the caller; the user still has to log in through LoginActivityss.
        finish();
    }
}
