/*
 * Shows one web page in an AgentWeb-managed WebView under a loading overlay, and removes several
 * page elements after each load finishes. onCreateView builds the WebView from the two client
 * fields and loads START_URL. The WebViewClient keeps only that exact URL in this fragment and
 * opens any other link in WebviewOneActivity. onPageStarted and onPageFinished share hideLoading
 * to show the overlay and later hide it. onDestroyView destroys the WebView built in onCreateView.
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

public class HomeNightFragment extends Fragment {
    private LinearLayout mLinearLayout;
    /**
     * This value is both the first address loaded and the only URL kept in place by
     * shouldOverrideUrlLoading, so changing it changes both; the match is exact string equality.
     */
    public String START_URL = "http://www.weiyoums.com/index.php?app=wap&mod=User&act=recipeList";
    protected AgentWeb mAgentWeb;


    
    private String mTitle = "http://db.m.auto.sohu.com/video";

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
        View rootView=inflater.inflate(R.layout.homenglayout,container,false);


        mLinearLayout = rootView.findViewById(R.id.container);
        loading=rootView.findViewById(R.id.rl_loadding);
        indicator=rootView.findViewById(R.id.loadding);
        // Only the spinner is started here; the page callbacks show and hide the surrounding
        // rl_loadding layout.
        indicator.show();
        // The WebView is added to container and fills it, and START_URL starts loading as soon as
        // this view is built.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLinearLayout,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件
                .useDefaultIndicator()// 使用默认进度条
                .setWebChromeClient(mWebChromeClient)//设置WebChromeClient
                .setWebViewClient(mWebViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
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

            // A URL that differs from START_URL even by a trailing slash or a query opens
            // WebviewOneActivity. Returning true keeps the WebView from loading it, and false lets
            // START_URL load here.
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


            // The platform WebViewClient's version of this overload hands the request URL to the
            // String overload above, so the START_URL check holds on API levels that call this
            // one.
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
            // Each script is a separate javascript: URL, so a script whose selector matches
            // nothing and throws does not stop the scripts after it.
            mAgentWeb.getWebCreator().getWebView().loadUrl(jsContent);
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByTagName(\"footer\")[0];adDiv.parentNode.removeChild(adDiv)");
            // This must run before the next line. It reaches the element just before the first
            // header through that header, and once the header is removed the same lookup would
            // point at the next header instead.
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByTagName(\"header\")[0].previousElementSibling;adDiv.parentNode.removeChild(adDiv)");
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByTagName(\"header\")[0];adDiv.parentNode.removeChild(adDiv)");
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByClassName(\"am-sticky-placeholder\")[0];adDiv.parentNode.removeChild(adDiv)");
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByClassName(\"header\")[0];adDiv.parentNode.removeChild(adDiv)");
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByClassName(\"ibox\")[0];adDiv.parentNode.removeChild(adDiv)");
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
