/* Stand-in for the QQ sign-in SDK's IUiListener: the answer to a login or user-info call. */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
