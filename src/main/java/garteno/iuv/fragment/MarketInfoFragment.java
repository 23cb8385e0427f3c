/*
 * Shows one shop's details and leads on to its brands, a map route and its comments. The shop id
 * comes from a StoreDetailsEvent; initRequest sends it with the user id when logged in and the
 * stored location, and the callback keeps the response in data, fills the views and sets the title
 * bar and share info. Until data arrives the title is empty and all three buttons do nothing. Each
 * button that opens another fragment first clears MainActivity.isHiddChange, calls moveToFragment
 * and then posts an event carrying the ids the next screen needs.
 */
package garteno.iuv.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import garteno.iuv.R;
import garteno.iuv.activity.MainActivity;
import garteno.iuv.annotation.ContentView;
import garteno.iuv.app.IuwApplication;
import garteno.iuv.entity.Lonlat;
import garteno.iuv.eventbus.BaseEvent;
import garteno.iuv.eventbus.CommentDetailEvent;
import garteno.iuv.eventbus.StoreDetailsEvent;
import garteno.iuv.googlemap.MapPoiDemo;
import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.request.ShopDetailRequest;
import garteno.iuv.network.response.ShopDetailResponse;
import garteno.iuv.util.Constants;
import garteno.iuv.util.SharedPreferencesUtil;
import garteno.iuv.util.StringUtils;
import garteno.iuv.util.Utils;

import com.android.volley.Response;
import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

/**
 * 店铺详情：店铺信息，品牌（购物街则为商圈品牌）、路线、评论
 */
@ContentView(R.layout.fragment_market_info)
public class MarketInfoFragment extends BaseFragment implements View.OnClickListener {

    private ImageView iv_shop_img;
    private TextView tv_shop_name;
    private TextView tv_shop_address;
    private TextView tv_shop_distance;
    private TextView tv_shop_praise;
    private TextView tv_shop_collect;
    private TextView tv_shop_comment_count;

    private String shopID; // 店铺id，来自StoreDetailsEvent
    /**
     * Null until the first successful response; initTitleBar and onClick both check it.
     */
    private ShopDetailResponse.ShopDetailData data; // 服务器返回的店铺信息

    public MarketInfoFragment() {
        EventBus.getDefault().register(this); // 注册事件
    }

    /**
     * Only StoreDetailsEvent is taken among BaseEvent subclasses; its id must be set before
     * initRequest builds the request.
     */
    public void onEvent(BaseEvent baseEvent) {
        if (baseEvent instanceof StoreDetailsEvent) {
            shopID = ((StoreDetailsEvent) baseEvent).getShopID();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        initTitleBar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (((MainActivity) mContext).isHiddChange) {
            initTitleBar();
        }
    }

    /**
     * 头部显示，分享店铺
     */
    private void initTitleBar() {
        ((MainActivity) mContext).setHomeBarSytle(data == null ? "" : data.shopName, true);
        ((MainActivity) mContext).getTitleBarManager().setSharedType(3);
        ((MainActivity) mContext).setSharedUrl("blue/user/share/indexShops");
        // Share id and name exist only after the response, so before it only share type 3 and the
        // URL path are set.
        if (data != null) {
            ((MainActivity) mContext).setSharedId(data.id);
            ((MainActivity) mContext).setName(data.shopName);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isShowLoadPage = false;
    }

    @Override
    protected void successViewCompleted(View successView) {
        iv_shop_img = (ImageView) successView.findViewById(R.id.iv_shop_img);
        tv_shop_name = (TextView) successView.findViewById(R.id.tv_shop_name);
        tv_shop_address = (TextView) successView.findViewById(R.id.tv_shop_address);
        tv_shop_distance = (TextView) successView.findViewById(R.id.tv_shop_distance);
        tv_shop_praise = (TextView) successView.findViewById(R.id.tv_shop_praise);
        tv_shop_collect = (TextView) successView.findViewById(R.id.tv_shop_collect);
        tv_shop_comment_count = (TextView) successView.findViewById(R.id.tv_shop_comment_count);
        successView.findViewById(R.id.btn_shop_brand).setOnClickListener(this);
        successView.findViewById(R.id.btn_shop_route).setOnClickListener(this);
        successView.findViewById(R.id.btn_shop_comment).setOnClickListener(this);
    }

    @Override
    protected IuwHttpJsonRequest initRequest() {
        ShopDetailRequest request = new ShopDetailRequest(new Response.Listener<ShopDetailResponse>() {
            @Override
            public void onResponse(ShopDetailResponse response) {
                Utils.closeDialog();
                if (response != null && response.data != null) {
                    data = response.data;
                    showData();
                    // Called again because onStart ran before data arrived and showed an empty
                    // title.
                    initTitleBar();
                }
            }
        }, (Response.ErrorListener) getActivity());
        // shopID comes only from the event; the request carries whatever value it holds.
        request.setId(shopID);
        if (IuwApplication.getInstance().getMyUserInfo() != null) {
            request.setUserId(IuwApplication.getInstance().getMyUserInfo().getUserId());
        }
        // Sent with the stored geoLat and geoLng, or the Constants defaults when none are saved;
        // the distance shown in showData comes back in this response.
        request.setLatitude(SharedPreferencesUtil.getFromFileByDefault(mContext, "geoLat", Constants.DEFAULT_LATITUDE));
        request.setLongitude(SharedPreferencesUtil.getFromFileByDefault(mContext, "geoLng", Constants.DEFAULT_LONGITUDE));
        return request;
    }

    private void showData() {
        Glide.with(mContext).load(data.shopImgPath)
                .placeholder(R.drawable.p8_2_shop_default).into(iv_shop_img);
        tv_shop_name.setText(data.shopName);
        tv_shop_address.setText(data.shopAddress);
        tv_shop_distance.setText(getString(R.string.shop_distance, orZero(data.distance)));
        tv_shop_praise.setText(getString(R.string.shop_praise_count, orZero(data.praiseNum)));
        tv_shop_collect.setText(getString(R.string.shop_collect_count, orZero(data.collectionNum)));
        tv_shop_comment_count.setText(getString(R.string.shop_comment_count, orZero(data.commentNum)));
    }

    /**
     * An empty string or the literal text "null" both become "0"; e.g. "12" stays "12" and "null"
     * is shown as 0 in the count strings.
     */
    private static String orZero(String value) {
        return StringUtils.isEmpty(value) || "null".equals(value) ? "0" : value;
    }

    @Override
    public void onClick(View v) {
        // 店铺信息未返回前按钮无效
        if (data == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_shop_brand:
                toBrands();
                break;
            case R.id.btn_shop_route:
                // 路线的终点为当前店铺
                Lonlat lonlat = new Lonlat();
                lonlat.setLat(data.shopsLatitude);
                lonlat.setLon(data.shopsLongitude);
                // The route end point is put on the application object before showRoute is called.
                IuwApplication.getInstance().lonlat = lonlat;
                MapPoiDemo.showRoute(mContext);
                break;
            case R.id.btn_shop_comment:
                CommentDetailEvent commentDetailEvent = new CommentDetailEvent();
                commentDetailEvent.setProductID(data.id);
                // Source type "2" marks the comments as belonging to a shop.
                commentDetailEvent.setSourceType("2");
                ((MainActivity) mContext).isHiddChange = false;
                // The move comes first and the event is posted after it; CommentDetailsFragment
                // registers in its constructor, so the new instance receives the ids.
                Utils.moveToFragment(CommentDetailsFragment.class, MarketInfoFragment.this, "CommentDetailsFragment");
                EventBus.getDefault().post(commentDetailEvent);
                break;
            default:
                break;
        }
    }

    /**
     * 品牌：购物街进入商圈品牌，其它店铺进入品牌列表
     */
    private void toBrands() {
        StoreDetailsEvent storeDetailsEvent = new StoreDetailsEvent();
        storeDetailsEvent.setShopID(data.id);
        storeDetailsEvent.setShopName(data.shopName);
        storeDetailsEvent.setShopDistrictName(data.shopDistrictName);
        storeDetailsEvent.setShopStreetName(data.shopStreetName);
        storeDetailsEvent.setCollectionId(data.collectionId);
        storeDetailsEvent.setCollectionNum(data.collectionNum);
        storeDetailsEvent.setPraiseId(data.praiseId);
        // Of the counts, only praiseNum is passed through orZero; collectionNum is sent as
        // received.
        storeDetailsEvent.setPraiseNum(orZero(data.praiseNum));
        storeDetailsEvent.setShopLat(data.shopsLatitude);
        storeDetailsEvent.setShopLon(data.shopsLongitude);
        storeDetailsEvent.setMarketType(1);
        storeDetailsEvent.setEventType(3);
        ((MainActivity) mContext).isHiddChange = false;
        // The choice rests only on shopStreetName: a shop with a street name opens
        // ShopStreetListFragment, one with an empty name opens BrandListFragment.
        if (StringUtils.isNotEmpty(data.shopStreetName)) {
            Utils.moveToFragment(ShopStreetListFragment.class, MarketInfoFragment.this, "ShopStreetListFragment");
        } else {
            Utils.moveToFragment(BrandListFragment.class, MarketInfoFragment.this, "BrandListFragment");
        }
        // Both targets get the same event, posted after the move just as for comments.
        EventBus.getDefault().post(storeDetailsEvent);
    }
}
