/*
 * Lists hot-market shops in a pull-to-refresh list. transData copies the region from the host
 * DetailFragment. commonRequest then builds the request from those copies, the saved location, the
 * host's sort type and its spinner selection. Each reply sets currentpage and goes to wrapLvData,
 * which clears or appends dataList and creates the adapter on first use. Row clicks open shop or
 * treasure detail, while praise and collect go through the host, which reports the row position
 * back to refreshPraise or refreshCollect.
 */
package garteno.iuv.fragment.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import garteno.iuv.R;
import garteno.iuv.activity.MainActivity;
import garteno.iuv.adapter.CommonAdapter;
import garteno.iuv.adapter.ViewHolder;
import garteno.iuv.app.IuwApplication;
import garteno.iuv.entity.Lonlat;
import garteno.iuv.eventbus.StoreDetailsEvent;
import garteno.iuv.eventbus.TreasureEvent;
import garteno.iuv.fragment.BaseFragment;
import garteno.iuv.fragment.DetailFragment;
import garteno.iuv.fragment.MarketInfoFragment;
import garteno.iuv.fragment.TreasureDetailFragment;
import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.model.UserInfo;
import garteno.iuv.network.request.LargeDepartmentStoresRequest;
import garteno.iuv.network.response.LargeDepartmentStoresResponse;
import garteno.iuv.util.Constants;
import garteno.iuv.util.SharedPreferencesUtil;
import garteno.iuv.util.StringUtils;
import garteno.iuv.util.Utils;
import garteno.iuv.util.WebUtils;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门商场：DetailFragment 区划内、csm_hot_market_spinner 选中的热门店铺类型的店铺，每页10条。
 * 换类型时 DetailFragment 把 curPage 置0后重新加载，第0页替换整个列表。
 */
public class HotMarketPage extends BasePage {

    /**
     * Page number from the last reply, as the response data returns it; wrapLvData compares it
     * with "0" to decide whether to clear the list.
     */
    private String currentpage; // 当前页码
    private CommonAdapter<LargeDepartmentStoresResponse.LargeDepartmentStoresDto> adapter;
    /**
     * Backing list shared by the adapter and by the praise and collect callbacks, which address
     * rows by their index in this list.
     */
    private List<LargeDepartmentStoresResponse.LargeDepartmentStoresDto> dataList = new ArrayList<LargeDepartmentStoresResponse.LargeDepartmentStoresDto>();
    private String mDivisionCode;
    private String mID;
    private String mCountyID;
    private String mDivisionType;
    protected PullToRefreshListView plv_refresh;
    /**
     * Same host as the base class field, kept as a DetailFragment so its region fields, sort type
     * and spinner can be read. The constructor cast fails if another fragment type is passed.
     */
    private DetailFragment fragment;

    public HotMarketPage(Context context, BaseFragment fragment) {
        super(context, fragment);
        this.fragment = (DetailFragment) fragment;
    }

    @Override
    public void initData() {
    }

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.page_large_department_stores, null);
    }

    @Override
    protected void successViewCompleted(View successView) {
        plv_refresh = (PullToRefreshListView) successView.findViewById(R.id.plv_refresh);
        initPullToRefresh(plv_refresh);
    }

    /**
     * 从 DetailFragment 复制当前区划
     */
    @Override
    public void transData() {
        // commonRequest reads these copies, not the host, so transData must run before a load for
        // a new region to take effect.
        mDivisionCode = fragment.mDivisionCode;
        mDivisionType = fragment.mDivisionType;
        mID = fragment.mID;
        mCountyID = fragment.countyID;
    }

    @Override
    protected IuwHttpJsonRequest initRequest() {
        // loadRequset has already reset curPage to 0, so this first load asks for page 0.
        return commonRequest(0);
    }

    @Override
    protected boolean getPage(int type) {
        // super.getPage updates curPage first, so the request below uses the new page. After two
        // pull-ups from a fresh load, curPage is 2 and currentpage "2" is sent.
        if (!super.getPage(type)) {
            return false;
        }
        // The success listener in commonRequest closes this dialog.
        Utils.showProgressDialog(pageContext);
        WebUtils.doPost(commonRequest(getCurPage()));
        return true;
    }

    private void wrapLvData(ArrayList<LargeDepartmentStoresResponse.LargeDepartmentStoresDto> info) {
        // 第0页（包括换了类型）替换整个列表，没有店铺时列表为空
        if (currentpage.equals("0")) {
            dataList.clear();
        }
        // Other pages append, so a reply with ten shops grows a 10-row list to 20.
        dataList.addAll(info);
        // Once the adapter exists it already wraps dataList, so later replies only notify it of
        // the change.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return;
        }
        adapter = new CommonAdapter<LargeDepartmentStoresResponse.LargeDepartmentStoresDto>(pageContext, dataList, R.layout.lv_page_market_item) {
            @Override
            public void convert(ViewHolder helper, final LargeDepartmentStoresResponse.LargeDepartmentStoresDto bean) {
                ImageView iv_goods_icon = helper.getView(R.id.iv_goods_icon);
                Glide.with(pageContext).load(bean.shopImgPath).placeholder(R.drawable.p8_2_shop_default).into(iv_goods_icon);
                helper.setText(R.id.tv_home_title, bean.shopName);
                helper.setText(R.id.tv_home_content, bean.preciousName);
                helper.setText(R.id.tv_home_content_detail, bean.preciousDescription);
                // Empty or missing counts and distance show as "0". An empty collectionId or
                // praiseId picks the unfilled icon, and any other value picks the filled one.
                helper.setText(R.id.tv_collect, StringUtils.isEmpty(bean.collectionNum) ? "0" : bean.collectionNum);
                helper.setText(R.id.tv_praise, StringUtils.isEmpty(bean.praiseNum) ? "0" : bean.praiseNum);
                helper.setText(R.id.tv_location, StringUtils.isEmpty(bean.distance) ? "0" : bean.distance);
                helper.setImageResource(R.id.iv_collect, StringUtils.isEmpty(bean.collectionId) ? R.drawable.collect_n : R.drawable.collect_p);
                helper.setImageResource(R.id.iv_praise, StringUtils.isEmpty(bean.praiseId) ? R.drawable.praise_n : R.drawable.praise_p);
                // 赞、收藏：与 LargeDepartmentStoresPage 相同，经宿主（未登录时去登录），成功后本行计数加一
                helper.getView(R.id.iv_praise).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is found by dataList.indexOf when the icon is clicked, and
                        // it comes back to refreshPraise or refreshCollect, which update the row
                        // at that index.
                        givePraise(bean.id, dataList.indexOf(bean), refreshPraise);
                    }
                });
                helper.getView(R.id.iv_collect).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        collect(bean.id, dataList.indexOf(bean), refreshCollect);
                    }
                });
                // 宝物进入宝藏详情，标记第2个标签
                helper.getView(R.id.iv_treasure_icon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MainActivity) mContext).isHiddChange = false;
                        ((MainActivity) mContext).isBaseFragment = false;
                        ((MainActivity) mContext).selectionTab(2);
                        Utils.moveToFragment(TreasureDetailFragment.class, fragment, "treasureDetailFragment");
                        TreasureEvent treasureEvent = new TreasureEvent();
                        treasureEvent.setTreasureID(bean.preciousId);
                        EventBus.getDefault().post(treasureEvent);
                    }
                });
                // 店铺图片进入店铺详情
                iv_goods_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MainActivity) mContext).isHiddChange = false;
                        ((MainActivity) mContext).isBaseFragment = false;
                        Utils.moveToFragment(MarketInfoFragment.class, fragment, "MarketInfoFragment");
                        StoreDetailsEvent storeDetailsEvent = new StoreDetailsEvent();
                        storeDetailsEvent.setShopID(bean.id);
                        storeDetailsEvent.setShopLat(bean.shopsLatitude);
                        storeDetailsEvent.setShopLon(bean.shopsLongitude);
                        storeDetailsEvent.setMarketType(1);
                        storeDetailsEvent.setEventType(3);
                        // The shop's coordinates are also stored as IuwApplication.lonlat, which
                        // MapPoiDemo.showRoute reads as the route destination.
                        Lonlat lonlat = new Lonlat();
                        lonlat.setLat(bean.shopsLatitude);
                        lonlat.setLon(bean.shopsLongitude);
                        IuwApplication.getInstance().lonlat = lonlat;
                        EventBus.getDefault().post(storeDetailsEvent);
                    }
                });
            }
        };
        plv_refresh.setAdapter(adapter);
    }

    /**
     * Called with the row position after a collect succeeds. It marks the row as collected and
     * adds one to its count, so "12" becomes "13" and an empty count becomes "1".
     */
    private RefreshCollectListener refreshCollect = new RefreshCollectListener() {
        @Override
        public void refreshView(int position) {
            LargeDepartmentStoresResponse.LargeDepartmentStoresDto bean = dataList.get(position);
            bean.collectionId = "1";
            bean.collectionNum = String.valueOf(Integer.valueOf(StringUtils.isEmpty(bean.collectionNum) ? "0" : bean.collectionNum) + 1);
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Works like refreshCollect but for praise: praiseId becomes non-empty, which switches the
     * icon, and praiseNum goes from "4" to "5", for example.
     */
    private RefreshPraiseListener refreshPraise = new RefreshPraiseListener() {
        @Override
        public void refreshView(int position) {
            LargeDepartmentStoresResponse.LargeDepartmentStoresDto bean = dataList.get(position);
            bean.praiseId = "1";
            bean.praiseNum = String.valueOf(Integer.valueOf(StringUtils.isEmpty(bean.praiseNum) ? "0" : bean.praiseNum) + 1);
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Builds the request for one page; startPage is sent as currentpage, with the page size fixed
     * at 10.
     */
    private IuwHttpJsonRequest commonRequest(int startPage) {
        LargeDepartmentStoresRequest request = new LargeDepartmentStoresRequest(new Response.Listener<LargeDepartmentStoresResponse>() {
            @Override
            public void onResponse(LargeDepartmentStoresResponse response) {
                Utils.closeDialog();
                plv_refresh.onRefreshComplete();
                currentpage = response.data.getCurrentpage();
                wrapLvData(response.data.info);
            }
        }, this);
        // 与 LargeDepartmentStoresPage 相同的区划条件
        if ("0".equals(mDivisionType)) {
            // Division type "0" filters by country using the county id, "1" filters by city and
            // "2" by district, both using mID. A null id is sent as empty, and any other type adds
            // no region filter.
            request.setShopCountryCode(mCountyID == null ? "" : mCountyID);
        } else if ("1".equals(mDivisionType)) {
            request.setShopCityCode(mID == null ? "" : mID);
        } else if ("2".equals(mDivisionType)) {
            request.setShopDistrictCode(mID == null ? "" : mID);
        }
        // Coordinates come from saved preferences, falling back to the app defaults when none are
        // stored.
        request.setLatitude(SharedPreferencesUtil.getFromFileByDefault(pageContext, "geoLat", Constants.DEFAULT_LATITUDE));
        request.setLongitude(SharedPreferencesUtil.getFromFileByDefault(pageContext, "geoLng", Constants.DEFAULT_LONGITUDE));
        request.setCurrentnum("10");
        request.setCurrentpage(startPage + "");
        request.setSortType(fragment.sortsType == null ? "" : fragment.sortsType);
        UserInfo userInfo = IuwApplication.getInstance().getMyUserInfo();
        // The user id is added only when someone is logged in.
        if (userInfo != null) {
            request.setUserId(userInfo.getUserId());
        }
        // 选中的热门店铺类型编码
        request.setShopsTypeId(fragment.csm_hot_market_spinner.getSelectedValue());
        return request;
    }
}
