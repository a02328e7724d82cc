/*
 * Robolectric tests that drive NewMainActivity as a user would: switching tabs, loading web pages,
 * using the login sheet, registering and logging in, QQ login, editing the name, logging out and
 * the profile shortcuts. Helpers click views and run the main looper, read the activity that was
 * started, open it and check the profile header. Stored preferences, the default EventBus and the
 * static QQ test account are shared between tests, so setup and teardown reset the parts that
 * would leak.
 */
package com.beltetix.michufang;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beltetix.michufang.untils.ADFilterTool;
import com.beltetix.michufang.untils.MySharedPreferences;
import com.facebook.soloader.SoLoader;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/** Each job used from the main screen, as a person would. */
@RunWith(RobolectricTestRunner.class)
public class NewMainActivityTest {
    private NewMainActivity activity;

    @Before
    public void start() {
        // Must run before the activity is created, since onCreate initializes Fresco.
        SoLoader.setInTestMode();
        activity = Robolectric.setupActivity(NewMainActivity.class);
    }

    @After
    public void stop() {
        // EventBus.getDefault() is process-wide, so a registration left behind would keep
        // receiving events after this test ends.
        EventBus.getDefault().unregister(fragment("tab2"));
        // Clears the static account so that login() in the next test answers with a cancel again.
        Tencent.giveAccountForTest(null, null);
    }

    private Fragment fragment(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Clicks can post work, such as the commit() in NewMainActivity.onClick, so the main looper is
     * idled before anything is asserted.
     */
    private void click(Activity on, int id) {
        on.findViewById(id).performClick();
        shadowOf(on.getMainLooper()).idle();
    }

    private void fill(Activity on, int id, String text) {
        ((EditText) on.findViewById(id)).setText(text);
    }

    private View content(Activity on) {
        // The first child of android.R.id.content is the view that the activity passed to
        // setContentView.
        return ((ViewGroup) on.findViewById(android.R.id.content)).getChildAt(0);
    }

    private Intent started(Activity from, Class<?> type) {
        // Pops the next recorded intent; if nothing was started it is null and the next line
        // fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start and resume, so onCreate has built the views before they are
        // returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private String header() {
        // Reads the profile fragment's name view through the activity, because fragment views sit
        // in its hierarchy.
        return ((TextView) activity.findViewById(R.id.uasename)).getText().toString();
    }

    /** Taps the view, then the action on the login sheet it shows, which closes the sheet. */
    private void sheet(int tapped, int action) {
        click(activity, tapped);
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        sheet.getContentView().findViewById(action).performClick();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void tabsShowTheirOwnFragment() {
        // onCreate shows tab 0 and hides the other two.
        assertTrue(fragment("tab0").isVisible());
        assertTrue(fragment("tab2").isHidden());
        click(activity, R.id.tab_mine);
        assertTrue(fragment("tab2").isVisible());
        assertTrue(fragment("tab0").isHidden());
        assertTrue(activity.findViewById(R.id.tab_mine).isSelected());
    }

    @Test
    public void webPagesLoadFilterAndLeave() {
        HomeEndFragment end = (HomeEndFragment) fragment("tab0");
        HomeNightFragment night = (HomeNightFragment) fragment("tab1");
        checkPage(end.mAgentWeb.getWebCreator().getWebView(), end.START_URL, end.loading);
        checkPage(night.mAgentWeb.getWebCreator().getWebView(), night.START_URL, night.loading);
        String js = ADFilterTool.getClearAdDivJs(activity);
        // The ids come from R.array.adBlockDiv, which must include "banner" for this check to
        // pass.
        assertTrue(js.startsWith("javascript:") && js.contains("getElementById('banner')"));
    }

    private void checkPage(WebView web, String startUrl, View overlay) {
        assertTrue(web.isAttachedToWindow());
        assertEquals(startUrl, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Finishing the start page should load a script that removes the footer and should hide
        // the loading overlay after a delay.
        client.onPageFinished(web, startUrl);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("getElementsByClassName(\"footer\")"));
        // With 299 ms elapsed the overlay is still shown; one more millisecond, 300 in total,
        // hides it.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(299));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(View.GONE, overlay.getVisibility());

        // The start URL stays in this view, while any other URL, such as "?page=2", is handed to
        // WebviewOneActivity.
        assertFalse(client.shouldOverrideUrlLoading(web, startUrl));
        assertTrue(client.shouldOverrideUrlLoading(web, startUrl + "?page=2"));
        WebView away = (WebView) content(open(WebviewOneActivity.class, started(activity, WebviewOneActivity.class)));
        assertEquals(startUrl + "?page=2", shadowOf(away).getLastLoadedUrl());
    }

    @Test
    public void sheetActions() {
        // The header text shown while logged out.
        assertEquals("点击登录!", header());
        sheet(R.id.loginrl, R.id.logintv);
        started(activity, LoginActivityss.class);
        sheet(R.id.loginrl, R.id.registertv);
        started(activity, RegisterActivityss.class);
        sheet(R.id.loginrl, R.id.wxdlll);
        assertEquals("功能还在开发中敬请期待!!", getTextOfLatestToast());
        sheet(R.id.loginrl, R.id.outsideview);
        // The outside area only closes the sheet and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void registerThenLogIn() {
        RegisterActivityss register = open(RegisterActivityss.class, null);
        fill(register, R.id.et_text, "小厨");
        click(register, R.id.bt_ok);
        // A name without a password is refused.
        assertEquals("用户名和密码不能为空", getTextOfLatestToast());
        fill(register, R.id.et_password, "pw1");
        click(register, R.id.bt_ok);
        assertTrue(register.isFinishing());

        LoginActivityss login = open(LoginActivityss.class, null);
        fill(login, R.id.et_text, "小厨");
        fill(login, R.id.et_password, "pw2");
        click(login, R.id.bt_ok);
        assertEquals("用户名或密码错误", getTextOfLatestToast());
        // A wrong password leaves the header unchanged, so no LoginEvent was posted.
        assertEquals("点击登录!", header());
        fill(login, R.id.et_password, "pw1");
        click(login, R.id.bt_ok);
        assertTrue(login.isFinishing());
        // The LoginEvent made the profile header reread the stored name.
        assertEquals("小厨", header());
    }

    @Test
    public void qqLogin() {
        sheet(R.id.loginrl, R.id.qqdlll);
        // With no test account set, login() reports a cancel.
        assertEquals("QQ登录已取消", getTextOfLatestToast());
        assertEquals("点击登录!", header());
        Tencent.giveAccountForTest("QQ小厨", "http://qq.example/avatar.png");
        sheet(R.id.loginrl, R.id.qqdlll);
        assertEquals("QQ小厨", header());
        String avatar = ((HomeFiveFragment) fragment("tab2")).head.getController().toString();
        // The Fresco controller's string includes the image URI, which shows the stored avatar URL
        // was loaded.
        assertTrue(avatar.contains("http://qq.example/avatar.png"));
    }

    @Test
    public void completeInfoAndLogOut() {
        // The profile's view is made again.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment("tab2")).attach(fragment("tab2")).commitNow();
        // Once logged in, tapping the header opens the name editor instead of the sheet.
        MySharedPreferences.setParam(activity, "islogin", "1");
        click(activity, R.id.loginrl);
        ComplateInfoActivity info = open(ComplateInfoActivity.class, started(activity, ComplateInfoActivity.class));
        // A single space trims to empty and is refused.
        fill(info, R.id.et_text, " ");
        click(info, R.id.bt_ok);
        assertEquals("用户名不能为空", getTextOfLatestToast());
        fill(info, R.id.et_text, "新名字");
        click(info, R.id.bt_ok);
        assertEquals("新名字", header());

        click(activity, R.id.rl_setup);
        content(open(SettingActivity.class, started(activity, SettingActivity.class))).performClick();
        // After logout the header shows the logged-out text again, although the name is still
        // stored.
        assertEquals("点击登录!", header());
    }

    @Test
    public void membersOnlyEntries() {
        // While logged out, the entry opens the login sheet, which is dismissed here.
        sheet(R.id.jlll, R.id.outsideview);
        MySharedPreferences.setParam(activity, "islogin", "1");
        int[] entries = {R.id.jlll, R.id.rl_message, R.id.rl_wdfx, R.id.rl_tx};
        String[] titles = {"记录", "我的消息", "我的攻略", "提醒"};
        for (int i = 0; i < entries.length; i++) {
            click(activity, entries[i]);
            // Each entry passes its own title as the "title" extra.
            assertEquals(titles[i], open(MoreNodataActivity.class, started(activity, MoreNodataActivity.class)).getTitle());
        }
    }

    @Test
    public void shortcutsAboutAndFeedback() {
        click(activity, R.id.lslsll);
        assertEquals("http://db.m.auto.sohu.com/photo", started(activity, WebviewOneActivity.class).getStringExtra("url"));

        click(activity, R.id.rl_gywom);
        TextView about = (TextView) content(open(AboutOurActivity.class, started(activity, AboutOurActivity.class)));
        // Expects the resource values of app_name and app_version.
        assertEquals("米厨房\n版本 1.0", about.getText().toString());

        click(activity, R.id.rl_yjfk);
        FeedBackActivity feedback = open(FeedBackActivity.class, started(activity, FeedBackActivity.class));
        click(feedback, R.id.bt_ok);
        assertEquals("请输入反馈内容", getTextOfLatestToast());
        // An empty message shows a toast and starts nothing.
        assertNull(shadowOf(feedback).getNextStartedActivity());
        fill(feedback, R.id.et_text, "很好用");
        click(feedback, R.id.bt_ok);
        Intent mail = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("很好用", mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
