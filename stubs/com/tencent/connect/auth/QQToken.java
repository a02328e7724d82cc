/* Stand-in for the QQ sign-in SDK's QQToken: the signed-in account of the stand-in Tencent. */
package com.tencent.connect.auth;

public class QQToken {

    public String nickname;
    public String avatarUrl;
}
