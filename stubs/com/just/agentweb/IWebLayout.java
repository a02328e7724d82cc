/* Stand-in for AgentWeb's IWebLayout: a layout that holds the WebView that AgentWeb uses. */
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout {

    ViewGroup getLayout();

    WebView getWebView();
}
