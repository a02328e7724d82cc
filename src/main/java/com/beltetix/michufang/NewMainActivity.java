package com.beltetix.michufang;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Toast;

import com.beltetix.michufang.untils.LoginEvent;
import com.beltetix.michufang.untils.MySharedPreferences;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * The main screen: a bottom bar of three tabs that show the video, recipe or profile fragment in
 * one container. Each fragment is added once, then only shown or hidden.
 */
public class NewMainActivity extends FragmentActivity implements View.OnClickListener {
    /** The id the QQ open platform gives this app; the stand-in sign-in service takes any. */
    private static final String QQ_APP_ID = "";
    private final Fragment[] fragments = new Fragment[3];
    private View[] tabs;
    private Tencent mTencent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pure-Java memory and no native code, so images decode without Fresco's native libraries.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build());
        setContentView(R.layout.newmainlayout);
        tabs = new View[]{findViewById(R.id.tab_video), findViewById(R.id.tab_recipe), findViewById(R.id.tab_mine)};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setOnClickListener(this);
            // After a restart the fragment manager brings back the fragments it had.
            fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (fragments[i] == null) {
                fragments[i] = i == 0 ? new HomeEndFragment() : i == 1 ? new HomeNightFragment() : new HomeFiveFragment();
                transaction.add(R.id.main_container, fragments[i], "tab" + i);
            }
        }
        transaction.commitNow();
        onClick(tabs[0]);
    }

    @Override
    public void onClick(View view) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(tabs[i] == view);
            if (tabs[i] == view) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
    }

    /**
     * QQ login from the login sheet: signs in, then stores the user's nickname and avatar.
     */
    public void gainUserQQData() {
        mTencent = Tencent.createInstance(QQ_APP_ID, getApplicationContext());
        mTencent.login(this, "all", new QQListener() {
            @Override
            public void onComplete(Object response) {
                new UserInfo(NewMainActivity.this, mTencent.getQQToken()).getUserInfo(new QQListener() {
                    @Override
                    public void onComplete(Object response) {
                        JSONObject user = (JSONObject) response;
                        MySharedPreferences.setParam(NewMainActivity.this, "islogin", "1");
                        MySharedPreferences.setParam(NewMainActivity.this, "logintype", "1");
                        MySharedPreferences.setParam(NewMainActivity.this, "uasename", user.optString("nickname"));
                        MySharedPreferences.setParam(NewMainActivity.this, "avtarurl", user.optString("figureurl_qq_2"));
                        EventBus.getDefault().post(new LoginEvent());
                    }
                });
            }
        });
    }

    private abstract class QQListener implements IUiListener {
        @Override
        public void onError(UiError error) {
            Toast.makeText(NewMainActivity.this, "QQ登录失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(NewMainActivity.this, "QQ登录已取消", Toast.LENGTH_SHORT).show();
        }
    }
}
