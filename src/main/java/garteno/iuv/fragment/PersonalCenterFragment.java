/*
 * Shows the mine tab: a login entry when no user is stored, or the user's nickname and phone plus
 * navigation entries when one is. showUser decides by whether IuwApplication holds user info and,
 * when it does, fetches the current info with QueryMyInfoRequest; it runs on every start and each
 * time the tab becomes visible, so the info is fetched again each time. Clicks route to login,
 * MyCollectFragment, MyVipFragment, VipCouponDetailFragment, ModifyPasswordActivity or logout.
 * logout clears the in-memory user and the saved login keys only after a status 0 reply, then
 * calls showUser to switch back to the login entry.
 */
package garteno.iuv.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import garteno.iuv.R;
import garteno.iuv.activity.MainActivity;
import garteno.iuv.activity.ModifyPasswordActivity;
import garteno.iuv.annotation.ContentView;
import garteno.iuv.app.IuwApplication;
import garteno.iuv.network.request.LogoutRequest;
import garteno.iuv.network.request.QueryMyInfoRequest;
import garteno.iuv.network.response.PraiseGoodResponse;
import garteno.iuv.network.response.QueryMyInfoResponse;
import garteno.iuv.util.Utils;
import garteno.iuv.util.WebUtils;

import com.android.volley.Response;

/**
 * 我的（底部第4个标签）：未登录时只有登录入口；登录后显示我的信息（QueryMyInfoRequest）和入口：
 * 我的收藏、我的VIP卡、领取VIP卡、修改密码、退出登录（LogoutRequest）。
 */
@ContentView(R.layout.fragment_personal_center)
public class PersonalCenterFragment extends BaseFragment implements View.OnClickListener {

    protected TextView tv_mine_login;
    protected View ll_mine_info;
    protected TextView tv_mine_nick;
    protected TextView tv_mine_phone;

    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) mContext).setMineBarSytle(getString(R.string.mine_title), R.color.common_blue, false);
        showUser();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (((MainActivity) mContext).isHiddChange) {
            ((MainActivity) mContext).setMineBarSytle(getString(R.string.mine_title), R.color.common_blue, false);
        }
        // Runs whenever the tab becomes visible, whether or not the bar was reset above, so a
        // login or logout made while hidden shows when the tab returns.
        if (!hidden) {
            showUser();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isShowLoadPage = false;
    }

    @Override
    protected void successViewCompleted(View successView) {
        tv_mine_login = (TextView) successView.findViewById(R.id.tv_mine_login);
        ll_mine_info = successView.findViewById(R.id.ll_mine_info);
        tv_mine_nick = (TextView) successView.findViewById(R.id.tv_mine_nick);
        tv_mine_phone = (TextView) successView.findViewById(R.id.tv_mine_phone);
        // All six entries share this fragment as their listener and onClick tells them apart by
        // id; tv_mine_login is also kept in a field because showUser toggles it.
        int[] ids = {R.id.tv_mine_login, R.id.tv_mine_collect, R.id.tv_mine_vip, R.id.tv_mine_receive_vip,
                R.id.tv_mine_modify_pwd, R.id.tv_mine_logout};
        for (int id : ids) {
            successView.findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * 未登录：显示登录入口；已登录：显示入口并查询我的信息
     */
    private void showUser() {
        boolean login = IuwApplication.getInstance().getMyUserInfo() != null;
        // The two views are always opposite: exactly one of the login entry and the info block is
        // visible.
        tv_mine_login.setVisibility(login ? View.GONE : View.VISIBLE);
        ll_mine_info.setVisibility(login ? View.VISIBLE : View.GONE);
        if (!login) {
            return;
        }
        QueryMyInfoRequest request = new QueryMyInfoRequest(new Response.Listener<QueryMyInfoResponse>() {
            @Override
            public void onResponse(QueryMyInfoResponse response) {
                // On any other reply the previous nickname and phone stay on screen.
                if (response != null && response.getStatus() == 0 && response.getData() != null) {
                    tv_mine_nick.setText(response.getData().getNickName());
                    tv_mine_phone.setText(response.getData().getPhone());
                }
            }
        }, (Response.ErrorListener) getActivity());
        request.setUserId(IuwApplication.getInstance().getMyUserInfo().getUserId());
        WebUtils.doPost(request);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mine_login:
                ((MainActivity) mContext).shouldGoToLogin();
                break;
            case R.id.tv_mine_collect:
                Utils.moveToFragment(MyCollectFragment.class, this, "MyCollectFragment");
                break;
            case R.id.tv_mine_vip:
                Utils.moveToFragment(MyVipFragment.class, this, "MyVipFragment");
                break;
            case R.id.tv_mine_receive_vip:
                Utils.moveToFragment(VipCouponDetailFragment.class, this, "VipCouponDetailFragment");
                break;
            case R.id.tv_mine_modify_pwd:
                // Password change opens a separate activity rather than a fragment inside
                // MainActivity.
                Utils.moveTo(mContext, ModifyPasswordActivity.class);
                break;
            case R.id.tv_mine_logout:
                logout();
                break;
        }
    }

    /**
     * 退出登录：服务器确认后清除登录用户和登录时保存的配置
     */
    private void logout() {
        // The reply is read as a PraiseGoodResponse, and only its status is checked.
        LogoutRequest request = new LogoutRequest(new Response.Listener<PraiseGoodResponse>() {
            @Override
            public void onResponse(PraiseGoodResponse response) {
                Utils.closeDialog();
                if (response != null && response.getStatus() == 0) {
                    // User info is cleared before showUser runs, so showUser takes the logged-out
                    // branch and sends no query.
                    IuwApplication.getInstance().setMyUserInfo(null);
                    // Removes the keys saved at login; commit writes them out synchronously before
                    // showUser runs.
                    IuwApplication.getInstance().getSharedPreferences().edit()
                            .remove("isLogin").remove("token").remove("id").remove("phone").remove("name")
                            .commit();
                    showUser();
                }
            }
        }, (Response.ErrorListener) getActivity());
        // Needs a logged-in user; the dialog opened next is closed in the reply callback, while
        // failures go to the activity's error listener.
        request.setUserId(IuwApplication.getInstance().getMyUserInfo().getUserId());
        Utils.showProgressDialog(mContext);
        WebUtils.doPost(request);
    }
}
