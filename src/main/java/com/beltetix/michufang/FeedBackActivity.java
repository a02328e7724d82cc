/*
 * Collects feedback text in the shared edit layout and, when it is non-empty, starts a mail intent
 * with the app name plus a fixed suffix as subject and the text as body. The activity stays open
 * after sending.
 */
package com.beltetix.michufang;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Feedback is written here and handed to a mail app, where the user chooses whom to send it to.
 */
public class FeedBackActivity extends Activity implements View.OnClickListener {
    private EditText text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editlayout);
        // The password field of editlayout has no use for feedback, so it is hidden.
        findViewById(R.id.et_password).setVisibility(View.GONE);
        text = findViewById(R.id.et_text);
        text.setHint("请输入您的意见");
        Button send = findViewById(R.id.bt_ok);
        send.setText("发送");
        send.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String content = text.getText().toString().trim();
        // An empty or whitespace-only message shows a toast and starts no intent.
        if (content.isEmpty()) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // A bare "mailto:" URI with ACTION_SENDTO offers only apps that handle mail and leaves the
        // recipient blank.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + "意见反馈");
        intent.putExtra(Intent.EXTRA_TEXT, content);
        startActivity(intent);
    }
}
