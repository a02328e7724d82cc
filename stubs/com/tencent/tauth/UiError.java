/* Stand-in for the QQ sign-in SDK's UiError: what a failed call answers. */
package com.tencent.tauth;

public class UiError {
}
