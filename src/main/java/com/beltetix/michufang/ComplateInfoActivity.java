/*
 * Edits the stored "uasename" in the shared edit layout, with the password field hidden. Saving
 * trims the text, refuses an empty result, stores it, posts a LoginEvent and closes. The event
 * carries no data, so subscribers must reread the name from MySharedPreferences.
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
 * Edits the user name that the profile header shows.
 */
public class ComplateInfoActivity extends Activity implements View.OnClickListener {
    private EditText name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editlayout);
        // editlayout has two fields; only the text field is used here.
        findViewById(R.id.et_password).setVisibility(View.GONE);
        name = findViewById(R.id.et_text);
        // The "" default leaves the field empty, rather than null, when no name has been stored
        // yet.
        name.setText((String) MySharedPreferences.getParam(this, "uasename", ""));
        Button save = findViewById(R.id.bt_ok);
        save.setText("保存");
        save.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String uasename = name.getText().toString().trim();
        // Trimming comes first, so a name of only spaces, such as " ", is refused here.
        if (uasename.isEmpty()) {
            Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        MySharedPreferences.setParam(this, "uasename", uasename);
        // Posted after the write, so a subscriber that reads preferences sees the new name.
        EventBus.getDefault().post(new LoginEvent());
        finish();
    }
}
