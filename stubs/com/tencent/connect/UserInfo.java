/*
 * Stand-in for the QQ sign-in SDK's UserInfo: getUserInfo() answers the token's account as JSON
 * with "nickname" and "figureurl_qq_2" (the avatar URL).
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    private final QQToken mToken;

    public UserInfo(Context context, QQToken token) {
        mToken = token;
    }

    public void getUserInfo(IUiListener listener) {
        try {
            listener.onComplete(new JSONObject()
                    .put("nickname", mToken.nickname)
                    .put("figureurl_qq_2", mToken.avatarUrl));
        } catch (JSONException e) {
            listener.onError(new UiError());
        }
    }
}
