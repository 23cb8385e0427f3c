/*
 * Shows a paged, pull-to-refresh list of shops for the large department store category. The shops
 * are filtered by the region and sort order taken from the host fragment. transData copies the
 * region filters from the host, and commonRequest turns them into a request. Each response sets
 * currentpage and passes the rows to wrapLvData, which appends them to dataList, builds or
 * refreshes the adapter, and publishes a parallel MarketInfoBean list on the application object.
 * Row taps either update collect and praise counts in place through two listeners, or switch to a
 * treasure or shop detail fragment and post an EventBus event for it.
 */
package garteno.iuv.fragment.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import garteno.iuv.R;
import garteno.iuv.activity.MainActivity;
import garteno.iuv.adapter.CommonAdapter;
import garteno.iuv.adapter.ViewHolder;
import garteno.iuv.app.IuwApplication;
import garteno.iuv.entity.Lonlat;
import garteno.iuv.entity.MarketInfoBean;
import garteno.iuv.eventbus.StoreDetailsEvent;
import garteno.iuv.eventbus.TreasureEvent;
import garteno.iuv.fragment.BaseFragment;
import garteno.iuv.fragment.DetailFragment;
import garteno.iuv.fragment.HomeTreasureFragment;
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LargeDepartmentStoresPage extends BasePage {

    /**
     * The page number as a string, as returned by the server in the last response. "0" marks the
     * first page, which replaces the list instead of appending to it.
     */
    private String currentpage; // 当前页码
    private boolean isFrist = true;
    private CommonAdapter<LargeDepartmentStoresResponse.LargeDepartmentStoresDto> adapter;
    /**
     * The adapter's backing list. It is cleared and refilled in place rather than replaced, so the
     * adapter keeps pointing at the same list.
     */
    private List<LargeDepartmentStoresResponse.LargeDepartmentStoresDto> dataList = new ArrayList<LargeDepartmentStoresResponse.LargeDepartmentStoresDto>();
    private String mDivisionCode;
    private String mID;
    private String mCountyID;
    private String mDivisionType;
    @Bind(R.id.plv_refresh)
    protected PullToRefreshListView plv_refresh;
    /**
     * Chooses which host supplies the filters and sort type, and which host fragment navigation
     * starts from.
     */
    private boolean isDetailFragment = false;
    //由详情fragment调用
    private DetailFragment fragment;
    //由HomeTreasureFragment调用
    private HomeTreasureFragment mHomeTreasureFragment;
    /**
     * Runs parallel to dataList: the bean at index i describes the same shop as dataList.get(i),
     * because both lists are cleared and appended together.
     */
    private List<MarketInfoBean> marketInfoBeans = new ArrayList<MarketInfoBean>();

    /**
     * Only DetailFragment and HomeTreasureFragment hosts are recognized. Any other host leaves
     * both host references null, and transData, initRequest and commonRequest all read fields or
     * call methods on the chosen host.
     */
    public LargeDepartmentStoresPage(Context context, BaseFragment fragment) {
        super(context, fragment);
        if (fragment instanceof DetailFragment) {
            this.fragment = (DetailFragment) fragment;
            isDetailFragment = true;
        } else if (fragment instanceof HomeTreasureFragment) {
            this.mHomeTreasureFragment = (HomeTreasureFragment) fragment;
            isDetailFragment = false;
        }
    }

    @Override
    public void initData() {
    }

    /**
     * 页面初始化
     */
    @Override
    public View initView(LayoutInflater inflater) {

        return inflater.inflate(
                R.layout.page_large_department_stores, null);
    }

    /**
     * 初始化组件
     */
    @Override
    protected void successViewCompleted(View successView) {
        // Binding has to come before initPullToRefresh, because plv_refresh stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this, successView);
        initPullToRefresh(plv_refresh);

    }

    /**
     * 数据初始化
     */
    @Override
    public void transData() {
        if (isFrist) {
            isFrist = false;
        }
        // The request builder reads mDivisionType, mID and mCountyID, so this copy must run before
        // a request is built. Until it does, mDivisionType is null and no region code is sent.
        if (isDetailFragment) {

            mDivisionCode = fragment.mDivisionCode;
            mDivisionType = fragment.mDivisionType;
            mID = fragment.mID;
            mCountyID = fragment.countyID;

        } else {

            mDivisionCode = mHomeTreasureFragment.divisionCode;
            mDivisionType = mHomeTreasureFragment.mDivisionType;
            mID = mHomeTreasureFragment.mID;
            mCountyID = mHomeTreasureFragment.countyID;

        }
    }


    /**
     * 首次的网络请求步骤
     */
    @Override
    protected IuwHttpJsonRequest initRequest() {
        // The host's setTopSortData runs first; after it, the request for page 0 is built.
        // commonRequest reads sortsType from the same host.
        if (isDetailFragment) {
            //设置detail排序方式的数据
            fragment.setTopSortData();
        } else {
            //设置treasure排序方式的数据
            mHomeTreasureFragment.setTopSortData();
        }
        return commonRequest(0);
    }

    /**
     * 获取当前页面数据
     */
    @Override
    protected boolean getPage(int type) {
        // The base class decides whether a fetch goes ahead. When it returns false, no dialog is
        // shown and no request is sent.
        if (!super.getPage(type)) {
            return false;
        }
        getDataServer();
        return true;

    }

    /**
     * 上拉刷新的网络请求步骤
     */
    private void getDataServer() {
        Utils.showProgressDialog(pageContext);
        // getCurPage comes from the base class and selects the page to request. Its response comes
        // back through the listener built in commonRequest.
        WebUtils.doPost(commonRequest(getCurPage()));
    }

    /**
     * 包装LV数据
     */
    private void wrapLvData(ArrayList<LargeDepartmentStoresResponse.LargeDepartmentStoresDto> info) {
        // An empty or missing later page returns and keeps the rows already shown; an empty first
        // page (a filter with no shops) clears them.
        if (info == null || info.size() == 0) {
            if ("0".equals(currentpage) && adapter != null) {
                dataList.clear();
                marketInfoBeans.clear();
                adapter.notifyDataSetChanged();
            }
            return;
        }

        // Page "0" means a fresh load, so the rows already shown are discarded. For example, a
        // first page of 10 rows followed by page "1" with 10 rows gives 20 rows, but a new page
        // "0" brings the count back to 10.
        if (currentpage.equals("0")) {
            dataList.clear();
            marketInfoBeans.clear();
        }

        for (LargeDepartmentStoresResponse.LargeDepartmentStoresDto lineDto : info) {
            //保存网络响应数据
            dataList.add(lineDto);
            // Each shop row also yields a MarketInfoBean holding its id, coordinates, name and
            // distance. These are marked with type 1 and this page's fixed category label.
            MarketInfoBean marketInfoBean = new MarketInfoBean();
            marketInfoBean.setShopId(lineDto.id);
            marketInfoBean.setShopLat(lineDto.shopsLatitude);
            marketInfoBean.setShopLon(lineDto.shopsLongitude);
            marketInfoBean.setShopName(lineDto.shopName);
            marketInfoBean.setDistance(lineDto.distance);
            marketInfoBean.setMarkType(1);
            marketInfoBean.setShopsTypeName("大型百货");
            marketInfoBeans.add(marketInfoBean);
        }

        //为了多页面传递数据
        IuwApplication.getInstance().iuwMarketInfoBeans = null;
        // The application gets a reference to this same list object, not a copy. Rows appended or
        // cleared on later pages therefore show up there as well.
        IuwApplication.getInstance().iuwMarketInfoBeans = (ArrayList) marketInfoBeans;

        // The adapter wraps dataList itself: built on the first page, later pages only notify it,
        // so the list keeps its place.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return;
        }
        //填充数据
        adapter = new CommonAdapter<LargeDepartmentStoresResponse.LargeDepartmentStoresDto>(pageContext, dataList, R.layout.lv_page_market_item) {
            @Override
            public void convert(ViewHolder helper, final LargeDepartmentStoresResponse.LargeDepartmentStoresDto bean) {

                final ImageView iv_goods_icon = helper.getView(R.id.iv_goods_icon);
                // Glide shows the default shop drawable while the image loads, and also when there
                // is no image.
                Glide.with(pageContext).load(bean.shopImgPath).placeholder(R.drawable.p8_2_shop_default).into(iv_goods_icon);

                final ImageView iv_treasure_icon = helper.getView(R.id.iv_treasure_icon);

                // A field that holds the literal text "null" is treated like a missing value and
                // shown as an empty string.
                helper.setText(R.id.tv_home_title, (bean.shopName != null && !"null".equals(bean.shopName)) ? bean.shopName : "");
                helper.setText(R.id.tv_home_content, (bean.preciousName != null && !"null".equals(bean.preciousName)) ? bean.preciousName : "");
                helper.setText(R.id.tv_home_content_detail, (bean.preciousDescription != null && !"null".equals(bean.preciousDescription)) ? bean.preciousDescription : "");

                // A count or distance that is missing or empty is shown as "0".
                helper.setText(R.id.tv_collect, StringUtils.isEmpty(bean.collectionNum) ? "0" : bean.collectionNum);
                helper.setText(R.id.tv_praise, StringUtils.isEmpty(bean.praiseNum) ? "0" : bean.praiseNum);
                helper.setText(R.id.tv_location, StringUtils.isEmpty(bean.distance) ? "0" : bean.distance);
                TextView tv_collect = helper.getView(R.id.tv_collect);
                TextView tv_praise = helper.getView(R.id.tv_praise);

                //填充收藏、赞图标
                if (StringUtils.isEmpty(bean.collectionId) || "null".equals(bean.collectionId)) {
                    helper.setImageResource(R.id.iv_collect, R.drawable.collect_n);
                    tv_collect.setTextColor(pageContext.getResources().getColor(R.color.common_gray));
                } else {
                    helper.setImageResource(R.id.iv_collect, R.drawable.collect_p);
                    tv_collect.setTextColor(pageContext.getResources().getColor(R.color.common_blue));
                }

                if (StringUtils.isEmpty(bean.praiseId) || "null".equals(bean.praiseId)) {
                    helper.setImageResource(R.id.iv_praise, R.drawable.praise_n);
                    tv_praise.setTextColor(pageContext.getResources().getColor(R.color.common_gray));
                } else {
                    helper.setImageResource(R.id.iv_praise, R.drawable.praise_p);
                    tv_praise.setTextColor(pageContext.getResources().getColor(R.color.common_blue));
                }

                //处理点击事件  收藏
                final ImageView iv_collect = helper.getView(R.id.iv_collect);
                // The shop id and the row index are stored as tags on the icon. The click handler
                // reads them when the tap happens, so a recycled row view always acts on the bean
                // it was last bound to. The resource ids serve only as tag keys.
                iv_collect.setTag(R.id.iv_collect, bean.id);
                iv_collect.setTag(R.id.tv_location, dataList.indexOf(bean));
                iv_collect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id, the row index and refreshCollect are passed to collect. When
                        // refreshCollect is called with that index, it updates the matching entry
                        // in dataList.
                        collect((String) v.getTag(R.id.iv_collect), (Integer) v.getTag(R.id.tv_location), refreshCollect);
                    }
                });

                //处理点击事件  点赞
                final ImageView iv_praise = helper.getView(R.id.iv_praise);
                iv_praise.setTag(R.id.iv_praise, bean.id);
                iv_praise.setTag(R.id.tv_home_title, dataList.indexOf(bean));
                iv_praise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same pattern as collect, but with givePraise and refreshPraise. The
                        // index is stored under the tv_home_title tag key.
                        givePraise((String) v.getTag(R.id.iv_praise), (Integer) v.getTag(R.id.tv_home_title), refreshPraise);
                    }
                });

                //传递treasureId
                iv_treasure_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MainActivity) mContext).isHiddChange = false;
                        ((MainActivity) mContext).isBaseFragment = false;
                        ((MainActivity) mContext).selectionTab(2);
                        // Navigation starts from whichever host this page was built with. The
                        // TreasureEvent carrying the row's preciousId is posted only after
                        // moveToFragment has been called.
                        if (isDetailFragment) {
                            Utils.moveToFragment(TreasureDetailFragment.class, fragment, "treasureDetailFragment");
                        } else {
                            Utils.moveToFragment(TreasureDetailFragment.class, mHomeTreasureFragment, "treasureDetailFragment");
                        }

                        TreasureEvent treasureEvent = new TreasureEvent();
                        treasureEvent.setTreasureID(bean.preciousId);
                        EventBus.getDefault().post(treasureEvent);
                    }
                });

                iv_goods_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MainActivity) mContext).isHiddChange = false;
                        ((MainActivity) mContext).isBaseFragment = false;
                        if (isDetailFragment) {
                            Utils.moveToFragment(MarketInfoFragment.class, fragment, "MarketInfoFragment");
                        } else {
                            Utils.moveToFragment(MarketInfoFragment.class, mHomeTreasureFragment, "MarketInfoFragment");
                        }

                        //发送当前商店信息
                        IuwApplication.getInstance().lonlat = null;
                        StoreDetailsEvent storeDetailsEvent = new StoreDetailsEvent();
                        storeDetailsEvent.setShopID(bean.id);
                        String lat = bean.shopsLatitude;
                        String lon = bean.shopsLongitude;
                        storeDetailsEvent.setShopLat(lat);
                        storeDetailsEvent.setShopLon(lon);
                        storeDetailsEvent.setMarketType(1);

                        storeDetailsEvent.setEventType(3);
                        //传递经纬度
                        Lonlat lonlat = new Lonlat();
                        lonlat.setLat(lat);
                        lonlat.setLon(lon);
                        IuwApplication.getInstance().lonlat = lonlat;
                        EventBus.getDefault().post(storeDetailsEvent);
                    }
                });
            }
        };
        plv_refresh.setAdapter(adapter);
    }
    /**
     * Marks the row at position as collected and adds one to its count. An empty count becomes "0"
     * and then "1"; "7" becomes "8". A count that is not numeric makes Integer.valueOf throw.
     */
    RefreshCollectListener refreshCollect = new RefreshCollectListener() {

        @Override
        public void refreshView(int position) {

            dataList.get(position).collectionId = "1";
            String collectionNum = StringUtils.isEmpty(dataList.get(position).collectionNum) ? "0" : dataList.get(position).collectionNum;
            dataList.get(position).collectionNum = String.valueOf(Integer.valueOf(collectionNum) + 1);
            adapter.notifyDataSetChanged();

        }
    };

    /**
     * The same in-place update for praise: praiseId is set to "1" and praiseNum goes up by one,
     * after which the adapter redraws.
     */
    RefreshPraiseListener refreshPraise = new RefreshPraiseListener() {

        @Override
        public void refreshView(int position) {
            dataList.get(position).praiseId = "1";
            String praiseNum = StringUtils.isEmpty(dataList.get(position).praiseNum) ? "0" : dataList.get(position).praiseNum;
            dataList.get(position).praiseNum = String.valueOf(Integer.valueOf(praiseNum) + 1);
            adapter.notifyDataSetChanged();

        }
    };
    /**
     * 封装请求参数
     *
     * @param startPage 页数
     */
    private IuwHttpJsonRequest commonRequest(int startPage) {

        // The dialog is closed and the pull-to-refresh state is ended on every response. When
        // response.data is null, the list and currentpage stay as they are.
        LargeDepartmentStoresRequest largeDepartmentStoresRequest = new LargeDepartmentStoresRequest(new Response.Listener<LargeDepartmentStoresResponse>() {
            @Override
            public void onResponse(LargeDepartmentStoresResponse response) {
                Utils.closeDialog();
                plv_refresh.onRefreshComplete();
                LargeDepartmentStoresResponse.LargeDepartmentStoresData data = response.data;
                if (data != null) {
                    ArrayList<LargeDepartmentStoresResponse.LargeDepartmentStoresDto> info = data.info;
                    currentpage = data.getCurrentpage();
                    wrapLvData(info);
                }
            }
        }, this);

        // Division type "0" sends the country code taken from mCountyID. Type "1" sends the city
        // code and type "2" the district code, both taken from mID. Any other value, including
        // null, sends no region code. A null id is sent as "".
        if ("0".equals(mDivisionType)) {
            largeDepartmentStoresRequest.setShopCountryCode(mCountyID == null ? "" : mCountyID);
        } else if ("1".equals(mDivisionType)) {
            largeDepartmentStoresRequest.setShopCityCode(mID == null ? "" : mID);
        } else if ("2".equals(mDivisionType)) {
            largeDepartmentStoresRequest.setShopDistrictCode(mID == null ? "" : mID);
        }

        // 未保存定位时使用默认经纬度
        String lat = SharedPreferencesUtil.getFromFileByDefault(pageContext,
                "geoLat", Constants.DEFAULT_LATITUDE);
        String lon = SharedPreferencesUtil.getFromFileByDefault(pageContext,
                "geoLng", Constants.DEFAULT_LONGITUDE);
        // Uses the saved location, or the default coordinates when none has been saved.
        largeDepartmentStoresRequest.setLatitude(lat);
        largeDepartmentStoresRequest.setLongitude(lon);

        // Requests 10 rows per page, and sends the page index as a decimal string; startPage 2
        // becomes "2".
        largeDepartmentStoresRequest.setCurrentnum("10");
        largeDepartmentStoresRequest.setCurrentpage(startPage + "");
        // sortsType is read from the host every time a request is built, so a sort change on the
        // host applies to the next page or refresh. A null value is sent as "".
        if (isDetailFragment) {
            largeDepartmentStoresRequest.setSortType(fragment.sortsType == null ? "" : fragment.sortsType);
        } else {
            largeDepartmentStoresRequest.setSortType(mHomeTreasureFragment.sortsType == null ? "" : mHomeTreasureFragment.sortsType);
        }

        // The user id is sent only when user info is present; without it the request goes out with
        // no user id.
        UserInfo userInfo = IuwApplication.getInstance().getMyUserInfo();
        if (userInfo != null) {
            largeDepartmentStoresRequest.setUserId(IuwApplication.getInstance().getMyUserInfo().getUserId());
        }
        // A fixed shop type id, sent with every request this page builds.
        largeDepartmentStoresRequest.setShopsTypeId("1");

        return largeDepartmentStoresRequest;
    }
}
