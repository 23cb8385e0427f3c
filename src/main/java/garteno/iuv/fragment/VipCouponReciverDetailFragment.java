/*
 * Shows one VIP card's shop name, card name, details and image, and lets the user claim that card.
 * The card data comes in through EventBus: the constructor registers the fragment, and
 * onEventMainThread copies the fields from a VipDetailCounpEvent tagged for this screen. When the
 * base class reports the view is ready, successViewCompleted binds the views and fills them from
 * those fields. Tapping the claim button posts a GetVipCardRequest with the stored card id, and a
 * response status of 0 shows a success dialog.
 */
package garteno.iuv.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import garteno.iuv.R;
import garteno.iuv.activity.MainActivity;
import garteno.iuv.annotation.ContentView;
import garteno.iuv.app.IuwApplication;
import garteno.iuv.base.utils.Logger;
import garteno.iuv.eventbus.BaseEvent;
import garteno.iuv.eventbus.VipDetailCounpEvent;
import garteno.iuv.network.request.GetVipCardRequest;
import garteno.iuv.network.response.GetVipCardResponse;
import garteno.iuv.util.StringUtils;
import garteno.iuv.util.Utils;
import garteno.iuv.util.WebUtils;
import garteno.iuv.view.CircleImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

/**
 * VIP卡领取卡券详情
 */
@ContentView(R.layout.fragment_recivier_vip_detail)
public class VipCouponReciverDetailFragment extends BaseFragment {
	
	@Bind(R.id.tv_vip_shop_name)
	TextView tv_vip_shop_name;                    //店名
	@Bind(R.id.tv_vip_card_name)
	TextView tv_vip_card_name;                    //vip卡名字
	@Bind(R.id.tv_vip_card_detail)
	TextView tv_vip_card_detail;                 //vip卡详情
	@Bind(R.id.coupons_image)
	CircleImageView coupons_image;               //会员卡图片
	@Bind(R.id.tv_reciver)
	TextView tv_reciver;                         //领取

	
	private View view;
	private AlertDialog dialog;
	
	private String shopName;
	private String vipCardDetail;
	private String vipCardName;	
	private String membershipCardImgPath;
	private String vipID;
	public VipCouponReciverDetailFragment() {
		super();
		// Registering at construction means events posted at any time after the fragment object
		// exists reach onEventMainThread, even before its view is built.
		EventBus.getDefault().register(this);
	}

	public void onEventMainThread(BaseEvent event) {
		if (event instanceof VipDetailCounpEvent) {
			VipDetailCounpEvent counpEvent = (VipDetailCounpEvent) event;
			String vipType = counpEvent.getVipType();
			// Only events whose type tag is exactly this string update the fields. Any other
			// BaseEvent is ignored.
			if ("VipCouponReciverDetailFragment".equals(vipType)) {
				shopName = counpEvent.getShopName();
				vipCardDetail = counpEvent.getVipCardDetail();
				vipCardName = counpEvent.getVipCardName();
				membershipCardImgPath = counpEvent.getMembershipCardImgPath();
				vipID = counpEvent.getVipID();
				Logger.e("vipID vipID",vipID);
			}
		}
	}
	@Override
	public void onStart() {
		super.onStart();
		((MainActivity) mContext).setMineBarSytle("VIP卡详情", R.color.common_blue, true);
	}

	@Override
	protected void successViewCompleted(View view) {
		ButterKnife.bind(this, view);
		// Fields that are still null, because no matching event arrived, show as empty text.
		tv_vip_shop_name.setText(StringUtils.isEmpty(shopName)?"":shopName);
		tv_vip_card_name.setText(StringUtils.isEmpty(vipCardName)?"":vipCardName);
		tv_vip_card_detail.setText(StringUtils.isEmpty(vipCardDetail)?"":vipCardDetail);
		// Glide loads the image from the stored path asynchronously into the circular image view.
		Glide.with(mContext)
		.load(membershipCardImgPath)
		.into(coupons_image);
	}
	
	@Override
	public void initData(Bundle savedInstanceState) {
		// Sets the base class flag that controls the loading page to false for this screen.
		isShowLoadPage = false;
	}
	
	/**
	 * 领取VIP卡
	 */
	@OnClick(R.id.tv_reciver)
	public void recive() {
		// When shouldGoToLogin returns true, recive does nothing further, so the request is only
		// sent otherwise.
		if (((MainActivity) mContext).shouldGoToLogin()) {
		} else {
			postGetVipCardRequest(vipID);
		}
	}
	
	
	private void postGetVipCardRequest(String vipID) {
		GetVipCardRequest request=new GetVipCardRequest(new Response.Listener<GetVipCardResponse>() {

			@Override
			public void onResponse(GetVipCardResponse response) {
				// The progress dialog opened before the post is closed on every response, whether
				// it succeeds or not.
				Utils.closeDialog();
				// A status of 0 counts as success. A null response or any other status shows
				// nothing.
				if (response != null && response.getStatus() == 0) {
					// The dialog is built once and kept in a field, so later successful claims
					// only show it again with the same content.
					if (dialog == null) {
						dialog = new AlertDialog.Builder(
								mContext).create();
						view = LayoutInflater.from(
								mContext).inflate(
								R.layout.dialog_receive_success, null);
						TextView tv_sure = (TextView) view
								.findViewById(R.id.tv_sure);
						ImageView iv_dialog_src = (ImageView) view
								.findViewById(R.id.iv_dialog_src);
						iv_dialog_src.setBackgroundResource(R.drawable.ic_error_page);
						TextView tv_content = (TextView) view
								.findViewById(R.id.tv_content);
						tv_content.setText("恭喜您，已领用！赶快去使用吧~");
						dialog.getWindow().setGravity(
								Gravity.CENTER);
						// show() runs before setContentView because an AlertDialog installs its
						// own layout when it is first shown, which would replace a view set
						// earlier.
						dialog.show();
						dialog.setContentView(view);
						tv_sure.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(
									View arg0) {
								if (dialog != null)
									  dialog.dismiss();
							}
						});
					} else {
						dialog.show();
					}
				}
			}
		},(Response.ErrorListener) getActivity());
		// The request carries the current user's id from the application and the card id taken
		// from the event.
		request.setUserId(IuwApplication.getInstance().getMyUserInfo().getUserId());
		request.setMembershipCardId(vipID);
		// The progress dialog shown here stays up until onResponse closes it.
		Utils.showProgressDialog(mContext);
		WebUtils.doPost(request);
	}

}
