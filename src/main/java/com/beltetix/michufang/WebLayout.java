/*
 * Supplies AgentWeb with a FrameLayout holding one WebView, both made once in the constructor.
 * Every call returns the same two views.
 */
package com.beltetix.michufang;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.just.agentweb.IWebLayout;

/**
 * The layout that holds HomeEndFragment's WebView.
 */
public class WebLayout implements IWebLayout {
    private final FrameLayout mLayout;
    private final WebView mWebView;

    public WebLayout(Activity activity) {
        mLayout = new FrameLayout(activity);
        mWebView = new WebView(activity);
        // FrameLayout's default child params match the parent, so the WebView fills the frame.
        mLayout.addView(mWebView);
    }

    @Override
    public ViewGroup getLayout() {
        return mLayout;
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }
}
