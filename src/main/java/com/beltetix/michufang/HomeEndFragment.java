/*
 * Shows one web page in an AgentWeb-managed WebView under a loading overlay, and strips parts of
 * each page once it has loaded. onCreateView builds the WebView from the two client objects held
 * in fields. The WebViewClient keeps only START_URL inside this fragment and sends every other
 * link to WebviewOneActivity. onPageStarted and onPageFinished share hideLoading to show the
 * overlay and then hide it, and onPageFinished also injects the removal scripts. onDestroyView
 * destroys the WebView built in onCreateView.
 */
package com.beltetix.michufang;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.beltetix.michufang.untils.ADFilterTool;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeEndFragment extends Fragment {
    private LinearLayout mLinearLayout;
    /**
     * This value is both the first address loaded and the only URL that shouldOverrideUrlLoading
     * lets the WebView open in place, so changing it changes both; the match is exact string
     * equality.
     */
    public String START_URL = "http://m.meishizuofa.com/shipin/";
    protected AgentWeb mAgentWeb;

    
    private String mTitle = "http://db.m.auto.sohu.com/photo";

    RelativeLayout loading;
    AVLoadingIndicatorView indicator;
    /**
     * Holds the last hide task posted in onPageFinished, so onPageStarted can cancel it when
     * another load begins.
     */
    Runnable hideLoading;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it, because the fragment manager adds the
        // returned view to container itself.
        View rootView=inflater.inflate(R.layout.homeendlayout,container,false);

        Log.e("shoudddd","HomeSevenFragmentHomeSevenFragmentHomeSevenFragmentHomeSevenFragment");
        mLinearLayout = rootView.findViewById(R.id.containers);
        loading=rootView.findViewById(R.id.rl_loaddings);
        indicator=rootView.findViewById(R.id.loaddings);
        // The spinner is started once here; after this, the page callbacks only show and hide the
        // surrounding loading layout.
        indicator.show();
        // The WebView fills mLinearLayout, and loading starts as
        // soon as the view is created.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLinearLayout,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件
                .useDefaultIndicator()// 使用默认进度条
                .setWebChromeClient(mWebChromeClient)//设置WebChromeClient
                .setWebViewClient(mWebViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebLayout(new WebLayout(getActivity()))//自定义WebLayout
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他页面的时候 弹窗质询用户
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(START_URL);



        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroys the WebView that this view's AgentWeb built; a recreated view builds a new one
        // in onCreateView.
        mAgentWeb.getWebCreator().getWebView().destroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // A URL that differs from START_URL even by a trailing slash or a query opens a new
            // activity. Returning true stops the WebView from loading that URL itself, and false
            // lets it load START_URL here.
            if (!url.equals(START_URL)){
                Intent intent = new Intent(getActivity(),WebviewOneActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                return true;
            }else {
                return false;
            }


        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Log.e("shoudddd","dasdasdasdas");


            // The platform WebViewClient's version of this overload passes the request URL to the
            // String overload above, so the START_URL check also applies on API levels that call
            // this one.
            return super.shouldOverrideUrlLoading(view, request);

        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
            loading.setVisibility(View.VISIBLE);
            // Cancels a hide still pending from an earlier onPageFinished, which would otherwise
            // hide the overlay while this page loads.
            loading.removeCallbacks(hideLoading);

        }
        @Override
        public void onPageFinished(WebView view, String url) {


            super.onPageFinished(view, url);
            Log.e("adJs","dasdasdasdadsadad");
            String jsContent= ADFilterTool.getClearAdDivJs(getActivity());
            Log.v("adJs",jsContent);
            // Each script is loaded as its own javascript: URL, so if one selector finds no
            // element and its script throws, the later scripts still run. Each script removes only
            // the first match.
            mAgentWeb.getWebCreator().getWebView().loadUrl(jsContent);
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByTagName(\"footer\")[0];adDiv.parentNode.removeChild(adDiv)");
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByClassName(\"topbar\")[0];adDiv.parentNode.removeChild(adDiv)");
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByClassName(\"header\")[0];adDiv.parentNode.removeChild(adDiv)");
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByClassName(\"ibox\")[0];adDiv.parentNode.removeChild(adDiv)");
            // This runs after the footer-tag removal: if the first footer element also has class
            // footer, it is already gone, and this line removes the next element with that class.
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByClassName(\"footer\")[0];adDiv.parentNode.removeChild(adDiv)");



            // The overlay hides 300 ms after onPageFinished, unless a new page starts before.
            loading.postDelayed(hideLoading=new Runnable() {
                @Override
                public void run() {
                    loading.setVisibility(View.GONE);
                }
            },300);
        }
        /**
         * @param view
         * @param errorCode   WebViewClient.ERROR_CODE
         * @param description
         * @param failingUrl  错误页面的url 可能为空
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

        }
    };

        private WebChromeClient mWebChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {


                /***
                 * 监听进度条
                 */

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

}
