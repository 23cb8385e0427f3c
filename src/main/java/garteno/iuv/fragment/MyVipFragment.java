/*
 * Lists the VIP cards the user holds in a pull-to-refresh list, page by page, and opens a card's
 * detail when a row is tapped. initRequest loads page 0 through commonRequest; getPage first
 * defers to the base implementation and, when that allows it, posts commonRequest for getCurPage.
 * Each response goes to showListData, which replaces the list when the server reports page "1",
 * appends otherwise, and creates the adapter with the first data. A row tap moves to
 * MyVipCouponDetailFragment and then posts a VipDetailCounpEvent with the card's id, shop, name,
 * description and image.
 */
package garteno.iuv.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import garteno.iuv.R;
import garteno.iuv.activity.MainActivity;
import garteno.iuv.adapter.CommonAdapter;
import garteno.iuv.adapter.ViewHolder;
import garteno.iuv.annotation.ContentView;
import garteno.iuv.app.IuwApplication;
import garteno.iuv.eventbus.VipDetailCounpEvent;
import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.model.VipInfo;
import garteno.iuv.network.model.VipListModel;
import garteno.iuv.network.request.MyVipListRequest;
import garteno.iuv.network.response.GetVipListResponse;
import garteno.iuv.util.Utils;
import garteno.iuv.util.WebUtils;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的VIP卡：我领取的卡（MyVipListRequest，分页），点一行看这张卡（MyVipCouponDetailFragment）
 */
@ContentView(R.layout.fragment_my_vip)
public class MyVipFragment extends BaseFragment {

    private List<VipInfo> dataList = new ArrayList<VipInfo>();

    private CommonAdapter<VipInfo> adapter;

    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) mContext).setMineBarSytle(getString(R.string.mine_vip), R.color.common_blue, true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (((MainActivity) mContext).isHiddChange) {
            ((MainActivity) mContext).setMineBarSytle(getString(R.string.mine_vip), R.color.common_blue, true);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isShowLoadPage = false;
    }

    @Override
    protected void successViewCompleted(View successView) {
        initPullToRefresh((PullToRefreshListView) successView.findViewById(R.id.plv_refresh));
        // plv_refresh is inherited and is used right after initPullToRefresh has received the list
        // view.
        plv_refresh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 列表有一个下拉头，position 减一
                VipInfo vipInfo = dataList.get(position - 1);
                // The detail fragment is moved to first and the event posted afterwards, so the
                // card values arrive once the fragment exists.
                Utils.moveToFragment(MyVipCouponDetailFragment.class, MyVipFragment.this, "MyVipCouponDetailFragment");
                VipDetailCounpEvent vipDetailCounpEvent = new VipDetailCounpEvent();
                vipDetailCounpEvent.setVipType("MyVipCouponDetailFragment");
                vipDetailCounpEvent.setVipID(vipInfo.getId());
                vipDetailCounpEvent.setShopName(vipInfo.getShopsName());
                vipDetailCounpEvent.setVipCardDetail(vipInfo.getCardDescription());
                vipDetailCounpEvent.setVipCardName(vipInfo.getCardName());
                vipDetailCounpEvent.setMembershipCardImgPath(vipInfo.getMembershipCardImgPath());
                EventBus.getDefault().post(vipDetailCounpEvent);
            }
        });
    }

    @Override
    protected IuwHttpJsonRequest initRequest() {
        return commonRequest(0);
    }

    @Override
    protected boolean getPage(int type) {
        // When the base returns false, no request is sent and false is passed on.
        if (!super.getPage(type)) {
            return false;
        }
        // The dialog is closed in the commonRequest callback together with the pull-to-refresh
        // animation.
        Utils.showProgressDialog(mContext);
        WebUtils.doPost(commonRequest(getCurPage()));
        return true;
    }

    private IuwHttpJsonRequest commonRequest(int startPage) {
        MyVipListRequest request = new MyVipListRequest(new Response.Listener<GetVipListResponse>() {
            @Override
            public void onResponse(GetVipListResponse response) {
                Utils.closeDialog();
                // Runs for every response reaching this listener, whatever its status, so the pull
                // header stops spinning even when no data is shown.
                plv_refresh.onRefreshComplete();
                if (response != null && response.getStatus() == 0) {
                    showListData(response.getData());
                }
            }
        }, (Response.ErrorListener) getActivity());
        // Assumes a logged-in user.
        request.setUserId(IuwApplication.getInstance().getMyUserInfo().getUserId());
        // Page numbers are sent as strings, ten cards per page.
        request.setCurrentpage(startPage + "");
        request.setCurrentnum("10");
        return request;
    }

    private void showListData(VipListModel list) {
        // A null or empty page returns early, leaving the list and adapter as they were.
        if (list == null || list.getInfo() == null || list.getInfo().size() == 0) {
            return;
        }
        // 第一页（"1"）替换，其它页追加
        if (list.getCurrentpage().equals("1")) {
            dataList.clear();
        }
        dataList.addAll(list.getInfo());
        // The adapter is created with the first non-empty page and bound to dataList; later pages
        // only notify it of the change.
        if (adapter == null) {
            adapter = new CommonAdapter<VipInfo>(mContext, dataList, R.layout.lv_coupons) {
                @Override
                public void convert(ViewHolder helper, VipInfo item) {
                    ImageView coupons_image = helper.getView(R.id.coupons_image);
                    Glide.with(mContext).load(item.getMembershipCardImgPath()).into(coupons_image);
                    helper.setText(R.id.content, item.getCardName());
                    // 已领取的卡，不显示“领取”
                    helper.getView(R.id.receive).setVisibility(View.GONE);
                }
            };
            plv_refresh.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
