/*
 * Stand-in for the AgentWeb library, which no registry here serves: it makes or takes the WebView,
 * sets its clients, adds it to the parent and loads the URL. Other options are taken and ignored.
 */
package com.just.agentweb;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AgentWeb {

    public enum SecurityType { STRICT_CHECK }

    private ViewGroup mParent;
    private ViewGroup.LayoutParams mLayoutParams;
    private WebViewClient mWebViewClient;
    private WebChromeClient mWebChromeClient;
    private IWebLayout mWebLayout;
    private WebView mWebView;

    public static AgentWeb with(Fragment fragment) {
        return new AgentWeb();
    }

    public AgentWeb setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
        mParent = parent;
        mLayoutParams = layoutParams;
        return this;
    }

    public AgentWeb setWebChromeClient(WebChromeClient webChromeClient) {
        mWebChromeClient = webChromeClient;
        return this;
    }

    public AgentWeb setWebViewClient(WebViewClient webViewClient) {
        mWebViewClient = webViewClient;
        return this;
    }

    public AgentWeb setWebLayout(IWebLayout webLayout) {
        mWebLayout = webLayout;
        return this;
    }

    public AgentWeb useDefaultIndicator() { return this; }
    public AgentWeb setMainFrameErrorView(int layoutRes, int reloadId) { return this; }
    public AgentWeb setSecurityType(SecurityType type) { return this; }
    public AgentWeb setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) { return this; }
    public AgentWeb interceptUnkownUrl() { return this; }
    public AgentWeb createAgentWeb() { return this; }
    public AgentWeb ready() { return this; }

    public AgentWeb go(String url) {
        mWebView = mWebLayout != null ? mWebLayout.getWebView() : new WebView(mParent.getContext());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(mWebChromeClient);
        mParent.addView(mWebLayout != null ? mWebLayout.getLayout() : mWebView, mLayoutParams);
        mWebView.loadUrl(url);
        return this;
    }

    /** The web creator: here the AgentWeb itself, which hands out the WebView. */
    public AgentWeb getWebCreator() { return this; }

    public WebView getWebView() { return mWebView; }
}
