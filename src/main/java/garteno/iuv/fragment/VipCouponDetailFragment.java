/*
 * Lists claimable VIP membership cards in a pull-to-refresh list and lets a logged-in user claim
 * one. initRequest asks for page "0", while later pulls go through getPage and connectToServer
 * using the base class's current page. showListData clears the list when the response reports page
 * "1" and appends otherwise, and the adapter shares dataList, so changes show up after a notify. A
 * row's receive button posts a GetVipCardRequest and shows a shared success dialog on status 0.
 * Tapping a row opens the card detail fragment and passes it the card fields in a
 * VipDetailCounpEvent.
 */
package garteno.iuv.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import garteno.iuv.R;
import garteno.iuv.activity.MainActivity;
import garteno.iuv.adapter.CommonAdapter;
import garteno.iuv.adapter.ViewHolder;
import garteno.iuv.annotation.ContentView;
import garteno.iuv.app.IuwApplication;
import garteno.iuv.base.utils.Logger;
import garteno.iuv.eventbus.VipDetailCounpEvent;
import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.model.VipInfo;
import garteno.iuv.network.model.VipListModel;
import garteno.iuv.network.request.GetVipCardRequest;
import garteno.iuv.network.request.VipInfoRequest;
import garteno.iuv.network.response.GetVipCardResponse;
import garteno.iuv.network.response.VipInfoResponse;
import garteno.iuv.util.Utils;
import garteno.iuv.util.WebUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 领vip
 * 1. 请求数据
 *
 */
@ContentView(R.layout.fragment_vip_detail)
public class VipCouponDetailFragment extends BaseFragment {
    /**
     * Filled by ButterKnife in successViewCompleted.
     */
    @Bind(R.id.plv_refresh)
    PullToRefreshListView plv_refresh;

    /**
     * This one instance backs the adapter and is only changed in place, never replaced. Item
     * clicks index into it.
     */
    private List<VipInfo> dataList = new ArrayList<VipInfo>();

    /**
     * Built on the first successful claim and shown again for later ones.
     */
    private AlertDialog dialog;

    // 是否已经领取
    private boolean isGetVip;

    /**
     * The inflated success dialog layout, kept once it has been built.
     */
    private View view;

    /**
     * Created on the first non-empty page and reused after that.
     */
    private CommonAdapter<VipInfo> adapter;

    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) mContext).setMineBarSytle(getResources().getString(R.string.coupon_receive),
                R.color.common_blue, true);
    }

    @Override
    protected IuwHttpJsonRequest initRequest() {
        VipInfoRequest request = new VipInfoRequest(new Response.Listener<VipInfoResponse>() {
            @Override
            public void onResponse(VipInfoResponse response) {
                if (response != null) {
                    if (response.getStatus() == 0) {
                        showListData(response.getData());
                    }
                }
            }
        }, (Response.ErrorListener) getActivity());
        // Asks for page "0" with ten entries. Whether the list is reset depends on the page number
        // that the response sends back, which showListData checks.
        request.setCurrentpage("0");
        request.setCurrentnum("10");
        return request;
    }

    @Override
    protected void successViewCompleted(final View successView) {
        ButterKnife.bind(this, successView);
        // The list must be bound above before the base class sets up its refresh behaviour.
        initPullToRefresh(plv_refresh);
        plv_refresh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // PullToRefreshListView adds a header row to its inner list, so click positions
                // are shifted by one. The first card arrives as position 1 and maps to index 0.
                VipInfo vipInfo = dataList.get(position - 1);
                Logger.e("vipinfo", vipInfo.getId());
                // The fragment switch happens before the event with the card fields is posted.
                Utils.moveToFragment(VipCouponReciverDetailFragment.class, VipCouponDetailFragment.this, "MyVipCouponDetailFragment");
                VipDetailCounpEvent vipDetailCounpEvent = new VipDetailCounpEvent();
                vipDetailCounpEvent.setVipType("VipCouponReciverDetailFragment");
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
    public void initData(final Bundle savedInstanceState) {
        isShowLoadPage = false;
    }

    private void showListData(final VipListModel list) {
        // A null or empty page returns early, so the rows already shown stay as they are.
        if (list == null || list.getInfo().size() == 0) {
            return;
        }
        // For example, a response reporting page "1" with ten cards replaces the list with those
        // ten. Page "2" appends its cards, giving twenty.
        if (list.getCurrentpage().equals("1")) {
            dataList.clear();
            dataList.addAll(list.getInfo());
        } else {
            dataList.addAll(list.getInfo());
        }
        Logger.e("DataList---->", dataList.size());
        // The adapter is built once around dataList, so later pages only need notifyDataSetChanged
        // to show the appended rows.
        if (adapter == null) {

            adapter = new CommonAdapter<VipInfo>(mContext, dataList, R.layout.lv_coupons) {
                @Override
                public void convert(final ViewHolder helper, final VipInfo item) {
                    ImageView coupons_image = helper.getView(R.id.coupons_image);
                    Glide.with(mContext).load(item.getMembershipCardImgPath()).into(coupons_image);
                    TextView content = helper.getView(R.id.content);

                    RelativeLayout rl_vip = helper.getView(R.id.rl_vip);
                    // Every row gets the same silver background, whatever the card.
                    rl_vip.setBackgroundResource(R.drawable.vip_silver_little);
                    content.setText(item.getCardDescription());
                    TextView receive = helper.getView(R.id.receive);
                    Logger.e("heler_postion     -->", dataList.get(helper.getPosition()).getId());
                    Logger.e("heler_postion-->", helper.getPosition());
                    Logger.e("heler_item-->", item.getId());
                    // The tag holds the id of the card at this row. The click handler uses item
                    // directly.
                    receive.setTag(dataList.get(helper.getPosition()).getId());
                    receive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            // The claim request is sent only when MainActivity says no login is
                            // needed.
                            if (!((MainActivity) mContext).shouldGoToLogin()) {
                                Logger.e("(String) v.getTag()     -->", item.getId());
                                postGetVipCardRequest(item.getId());
                            }
                        }
                    });
                }
            };
            plv_refresh.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean getPage(final int type) {
        // The base class decides whether another page may be fetched; when it refuses, nothing is
        // sent and false is returned.
        if (!super.getPage(type)) {
            return false;
        }
        connectToServer();
        return true;
    }

    private void connectToServer() {
        VipInfoRequest request = new VipInfoRequest(new Response.Listener<VipInfoResponse>() {
            @Override
            public void onResponse(VipInfoResponse response) {
                // For every response, the progress dialog is closed and the refresh indicator
                // stopped before the status is checked.
                Utils.closeDialog();
                plv_refresh.onRefreshComplete();
                if (response != null) {
                    if (response.getStatus() == 0) {
                        showListData(response.getData());
                    }
                }
            }
        }, (Response.ErrorListener) getActivity());
        // The page number comes from the base class and is sent as a string, with ten entries per
        // page.
        request.setCurrentpage(getCurPage() + "");
        request.setCurrentnum("10");
        // The dialog shown here is the one closed in the response listener.
        Utils.showProgressDialog(mContext);
        WebUtils.doPost(request);
    }

    // 领取会员卡
    private void postGetVipCardRequest(final String id) {
        // Only status 0 shows the success dialog; other statuses just close the progress dialog.
        GetVipCardRequest request = new GetVipCardRequest(new Response.Listener<GetVipCardResponse>() {
            @Override
            public void onResponse(final GetVipCardResponse response) {
                Utils.closeDialog();
                if (response != null) {
                    if (response.getStatus() == 0) {
                        if (dialog == null) {
                            dialog = new AlertDialog.Builder(mContext).create();
                            view = LayoutInflater.from(mContext).inflate(R.layout.dialog_receive_success, null);
                            TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
                            ImageView iv_dialog_src = (ImageView) view.findViewById(R.id.iv_dialog_src);
                            iv_dialog_src.setBackgroundResource(R.drawable.ic_error_page);
                            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
                            tv_content.setText("恭喜您，已领用！赶快去使用吧~");
                            dialog.getWindow().setGravity(Gravity.CENTER);
                            // show comes before setContentView because the AlertDialog installs
                            // its own layout on first show, which would replace a view set
                            // earlier.
                            dialog.show();
                            dialog.setContentView(view);
                            tv_sure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View v) {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }
                            });
                        } else {
                            dialog.show();
                        }
                    }
                }
            }
        }, (Response.ErrorListener) getActivity());
        // This needs the logged-in user info. The only caller shown reaches this method after
        // shouldGoToLogin has returned false.
        request.setUserId(IuwApplication.getInstance().getMyUserInfo().getUserId());
        request.setMembershipCardId(id);
        // The progress dialog opened here is closed at the start of the response listener.
        Utils.showProgressDialog(mContext);
        WebUtils.doPost(request);
    }

}
