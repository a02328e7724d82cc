/*
 * Stand-in for the QQ sign-in SDK, which is not rebuilt here. login() answers onCancel() unless a
 * test has called giveAccountForTest(); then the QQToken carries that account for UserInfo.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

public class Tencent {

    private static String sNickname;
    private static String sAvatarUrl;

    private final QQToken mToken = new QQToken();

    public static void giveAccountForTest(String nickname, String avatarUrl) {
        sNickname = nickname;
        sAvatarUrl = avatarUrl;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        if (sNickname == null) {
            listener.onCancel();
            return;
        }
        mToken.nickname = sNickname;
        mToken.avatarUrl = sAvatarUrl;
        listener.onComplete(new JSONObject());
    }

    public QQToken getQQToken() {
        return mToken;
    }
}
