/*
 * Shows one VIP card's shop name, card name, details and image. The values arrive earlier through
 * an EventBus event handled on the main thread; the fragment can get it because it registers
 * itself with the bus in its constructor, and it keeps the values in fields. successViewCompleted
 * later binds the views and copies those fields into them, so the event has to be posted before
 * the view is built. onStart sets the host MainActivity's title bar.
 */
package garteno.iuv.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import garteno.iuv.R;
import garteno.iuv.activity.MainActivity;
import garteno.iuv.annotation.ContentView;
import garteno.iuv.eventbus.BaseEvent;
import garteno.iuv.eventbus.VipDetailCounpEvent;
import garteno.iuv.util.StringUtils;
import garteno.iuv.view.CircleImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

/**
 * @Description: 我的优惠券详情
 */
@ContentView(R.layout.fragment_my_vip_detail)
public class MyVipCouponDetailFragment extends BaseFragment {

    /**
     * Set only by onEventMainThread and read once when the view is built.
     */
    private String shopName;
    private String vipCardName;
    private String vipCardDetail;
    private String membershipCardImgPath;

    @Bind(R.id.tv_vip_shop_name)
    TextView tv_vip_shop_name;
    @Bind(R.id.tv_vip_card_name)
    TextView tv_vip_card_name;
    @Bind(R.id.tv_vip_card_detail)
    TextView tv_vip_card_detail;
    @Bind(R.id.coupons_image)
    CircleImageView coupons_image;

    public MyVipCouponDetailFragment() {
        EventBus.getDefault().register(this);
    }

    /**
     * Event事件响应
     * @param event 基础事件类
     */
    public void onEventMainThread( BaseEvent event){
         if(event instanceof VipDetailCounpEvent){
             VipDetailCounpEvent vipDetailCounpEvent = (VipDetailCounpEvent) event;
             String vipType = vipDetailCounpEvent.getVipType();
             // Only events whose type tag is exactly this class name are taken; any other tag
             // leaves the fields as they were.
             if("MyVipCouponDetailFragment".equals(vipType)){
                 shopName = vipDetailCounpEvent.getShopName();
                 vipCardDetail = vipDetailCounpEvent.getVipCardDetail();
                 vipCardName = vipDetailCounpEvent.getVipCardName();
                 membershipCardImgPath = vipDetailCounpEvent.getMembershipCardImgPath();
             }
         }
    }

    /**
     * 设置标题栏
     */
    @Override
    public void onStart() {
        // mContext is cast to MainActivity, so this fragment only works inside that activity.
        super.onStart();
        ((MainActivity) mContext).setMineBarSytle("VIP卡详情",R.color.common_blue,true);
    }

    /**
     * 视图加载完成
     * @param successView 视图
     */
    @Override
    protected void successViewCompleted(View successView) {

        ButterKnife.bind(this,successView);
        // A null or empty value shows as blank text rather than failing.
        tv_vip_shop_name.setText(StringUtils.isEmpty(shopName)?"":shopName);
        tv_vip_card_name.setText(StringUtils.isEmpty(vipCardName)?"":vipCardName);
        tv_vip_card_detail.setText(StringUtils.isEmpty(vipCardDetail) ? "" : vipCardDetail);
        // The image is loaded asynchronously into the round image view from the stored path.
        Glide.with(mContext).load(membershipCardImgPath).into(coupons_image);

    }

    /**
     * 加载数据
     * @param savedInstanceState 保存的状态
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        this.isShowLoadPage = false;
    }

}
