/*
 * Builds the profile screen, showing the user name and avatar from the login state stored in
 * MySharedPreferences and sending taps on its rows to other activities. The islogin preference is
 * read again at each decision. It chooses between the stored profile and the login prompt, and
 * between opening a gated screen and showing the bottom login popup from showPopwindow. The
 * popup's login and register entries start those activities. LoginEvent and LogoutEvent posted
 * through EventBus rerun showLoginInfo, so the header follows the stored state. Views are bound in
 * onCreateView before any handler reads them.
 */
package com.beltetix.michufang;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetix.michufang.untils.FrescoLoadUntil;
import com.beltetix.michufang.untils.LoginEvent;
import com.beltetix.michufang.untils.LogoutEvent;
import com.beltetix.michufang.untils.MySharedPreferences;

import de.greenrobot.event.EventBus;

public class HomeFiveFragment extends Fragment {

    SimpleDraweeView head;
    /**
     * Caches the islogin preference, where "1" means logged in. Every reader refreshes it from
     * MySharedPreferences first, so an earlier value never decides anything.
     */
    String islogin="0";

    RelativeLayout loginrl,rl_message,rl_wdfx,rl_tx,rl_yjfk,rl_setup,rl_gywom;
    TextView uasename;

    /**
     * Holds the last user name read by showLoginInfo; "0" is also the default it gets when the
     * uasename preference is missing.
     */
    String usernames="0";
    LinearLayout lslsll,gzscll,jlll;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.homefivelayout,container,false);
        // Registering makes this fragment receive LoginEvent and LogoutEvent. EventBus finds the
        // handlers by the onEventMainThread name, so renaming them stops delivery. Each call to
        // onCreateView registers again, so onDestroyView unregisters.
        EventBus.getDefault().register(this);
        head=rootView.findViewById(R.id.head);
        lslsll=rootView.findViewById(R.id.lslsll);
        gzscll=rootView.findViewById(R.id.gzscll);
        jlll=rootView.findViewById(R.id.jlll);
        rl_message=rootView.findViewById(R.id.rl_message);
        rl_wdfx=rootView.findViewById(R.id.rl_wdfx);
        rl_tx=rootView.findViewById(R.id.rl_tx);
        rl_gywom=rootView.findViewById(R.id.rl_gywom);
        rl_setup=rootView.findViewById(R.id.rl_setup);
        uasename=rootView.findViewById(R.id.uasename);
        loginrl=rootView.findViewById(R.id.loginrl);
        rl_yjfk=rootView.findViewById(R.id.rl_yjfk);
        // Sets a bundled image as the starting avatar; showLoginInfo may replace it right after.
        FrescoLoadUntil.displayImage(head,"res://com.fadlemr.hgty/2131492912",FrescoLoadUntil.getRoundOptions(getActivity()));
        // This must run after uasename and head are bound above, because showLoginInfo writes
        // to both.
        showLoginInfo();
        // These two rows open fixed pages in WebviewOneActivity without checking the login state.
        lslsll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent webintent = new Intent(getActivity(),
                        WebviewOneActivity.class);
                webintent.putExtra("url", "http://db.m.auto.sohu.com/photo");
                startActivity(webintent);
            }
        });
        gzscll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent webintent = new Intent(getActivity(),
                        WebviewOneActivity.class);
                webintent.putExtra("url", "http://db.m.auto.sohu.com/rank/newcar.shtml");
                startActivity(webintent);
            }
        });
        // These four rows go through jumpNodata and differ only in the title string passed to
        // MoreNodataActivity.
        jlll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                jumpNodata("记录");
            }
        });

        rl_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpNodata("我的消息");
            }
        });
        rl_wdfx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpNodata("我的攻略");
            }
        });
        rl_tx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpNodata("提醒");
            }
        });
        // The about, settings and feedback rows open their activities without a login check.
        rl_gywom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(),AboutOurActivity.class);
                startActivity(intent);
            }
        });
        rl_setup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(),SettingActivity.class);
                startActivity(intent);
            }
        });
        rl_yjfk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(),FeedBackActivity.class);
                startActivity(intent);
            }
        });

        loginrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-in user goes to ComplateInfoActivity; anyone else gets the login popup
                // instead.
                islogin=(String)MySharedPreferences.getParam(getActivity(),"islogin","0");
                if (islogin.equals("1")){
                    Intent intent=new Intent(getActivity(),ComplateInfoActivity.class);
                    startActivity(intent);
                }else{
                    showPopwindow();
                }


            }
        });



        return rootView;
    }
    private  void showLoginInfo(){
        // Only the exact string "1" counts as logged in; the "0" default applies when the key was
        // never written.
        islogin=(String)MySharedPreferences.getParam(getActivity(),"islogin","0");
        if (islogin.equals("1")){
            // The name comes from the uasename preference; if that is missing, the view shows "0".
            usernames=(String)MySharedPreferences.getParam(getActivity(),"uasename","0");
            uasename.setText(usernames);
            String logintype=(String)MySharedPreferences.getParam(getActivity(),"logintype","0");
            // A logintype of "1" takes the avatar from the stored avtarurl value; any other type
            // shows a bundled image.
            if (logintype.equals("1")){
                String  avtarurl =(String)MySharedPreferences.getParam(getActivity(),"avtarurl","0");
                FrescoLoadUntil.displayImage(head,avtarurl,FrescoLoadUntil.getRoundOptions(getActivity()));
            }else {
                FrescoLoadUntil.displayImage(head,"res://com.merchant.cn/2131492912",FrescoLoadUntil.getRoundOptions(getActivity()));
            }

        }else {
            // When not logged in, only the text is replaced; head is not touched here.
            uasename.setText("点击登录!");
        }
    }
    /**
     * Opens MoreNodataActivity with the given "title" extra only when logged in. Otherwise shows
     * the login popup instead.
     */
    private void jumpNodata(String title) {
    islogin=(String)MySharedPreferences.getParam(getActivity(),"islogin","0");

    if (islogin.equals("1")){
        Intent intent = new Intent();
        intent.setClass(getActivity(), MoreNodataActivity.class);
        intent.putExtra("title",title);
        startActivity(intent);
    }else {
        showPopwindow();
    }
}
    /**
     * EventBus 2 calls onEventMainThread handlers on the main thread, which these view updates
     * need. Both events just re-read the stored state, so they rely on the preferences being
     * written before the event is posted.
     */
    public void onEventMainThread(LoginEvent event) {

        showLoginInfo();
    }
    public void onEventMainThread(LogoutEvent event) {

        showLoginInfo();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so events stop reaching views that are
        // being torn down.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }
    private void showPopwindow() {

        // Anchors the popup to the first child of the activity's content view, so getActivity()
        // must be non-null, that is, the fragment must be attached.
        ViewGroup root = getActivity().findViewById(android.R.id.content);
        View parent= root.getChildAt(0);

        //加载布局文件
        View popView = View.inflate(getActivity(), R.layout.loginpopwid, null);
        //找到布局文件的控件
        TextView registerTv = popView.findViewById(R.id.registertv);
        TextView loginTv = popView.findViewById(R.id.logintv);
        LinearLayout qqLogin=popView.findViewById(R.id.qqdlll);
        LinearLayout wxLogin=popView.findViewById(R.id.wxdlll);
        View outside=popView.findViewById(R.id.outsideview);

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        //动态设置窗体
        final PopupWindow popWindow = new PopupWindow(popView,
                screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        // Being focusable lets the popup take key input such as Back while it is shown.
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);

        // 设置按钮的点击事件
        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                switch (view.getId()){
                    // The QQ entry casts the host to NewMainActivity, so this fragment must be
                    // hosted by that activity or the tap throws ClassCastException.
                    case R.id.qqdlll:

                    ((NewMainActivity)getActivity()).gainUserQQData();

                        break;
                    // This entry only shows a toast.
                    case R.id.wxdlll:
                        Toast.makeText(getActivity(),"功能还在开发中敬请期待!!",Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.logintv:
                        intent = new Intent(getActivity(),LoginActivityss.class);
                        startActivity(intent);
                        break;
                    case R.id.registertv:

                        intent = new Intent(getActivity(),RegisterActivityss.class);
                        startActivity(intent);
                        break;
                    case R.id.wbdlll:
                        Toast.makeText(getActivity(),"功能还在开发中敬请期待!!",Toast.LENGTH_SHORT).show();

                        break;
                    default:
                        break;
                }
                popWindow.dismiss();

            }

        };


        outside.setOnClickListener(onClickListener);
        registerTv.setOnClickListener(onClickListener);
        loginTv.setOnClickListener(onClickListener);
        qqLogin.setOnClickListener(onClickListener);
        wxLogin.setOnClickListener(onClickListener);
        //设置背景色
        popWindow.setBackgroundDrawable(new ColorDrawable(0x30000000));
        popWindow.showAtLocation(parent, Gravity.BOTTOM| Gravity.CENTER_HORIZONTAL,0, 0);
    }
}
