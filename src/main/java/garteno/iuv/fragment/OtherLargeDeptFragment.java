/*
 * Lists the stores of one shop type in a pull-to-refresh list, ten per page. Filter values such as
 * area, type id and sort come from a TopSortEvent on the bus, which the fragment joins in its
 * constructor. commonRequest combines them with the saved location and the user id into a
 * LargeDepartmentStoresRequest. initRequest asks for page 0, and getPage posts a request for the
 * base class's current page. Each response goes through wrapLvData, which clears the list on page
 * 0 and appends otherwise, copies each row into MarketInfoBean entries on the application object
 * and builds the adapter once. Row images open store or treasure details by posting events, and
 * collect or praise taps update counts through the two refresh listeners.
 */
package garteno.iuv.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import garteno.iuv.R;
import garteno.iuv.activity.MainActivity;
import garteno.iuv.adapter.CommonAdapter;
import garteno.iuv.adapter.ViewHolder;
import garteno.iuv.annotation.ContentView;
import garteno.iuv.app.IuwApplication;
import garteno.iuv.base.utils.Logger;
import garteno.iuv.entity.Lonlat;
import garteno.iuv.entity.MarketInfoBean;
import garteno.iuv.eventbus.BaseEvent;
import garteno.iuv.eventbus.StoreDetailsEvent;
import garteno.iuv.eventbus.TopSortEvent;
import garteno.iuv.eventbus.TreasureEvent;
import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.model.UserInfo;
import garteno.iuv.network.request.LargeDepartmentStoresRequest;
import garteno.iuv.network.response.LargeDepartmentStoresResponse;
import garteno.iuv.util.Constants;
import garteno.iuv.util.SharedPreferencesUtil;
import garteno.iuv.util.StringUtils;
import garteno.iuv.util.Utils;
import garteno.iuv.util.WebUtils;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.fragment_shoping_street)
public class OtherLargeDeptFragment extends BaseFragment {

    /**
     * Backs the adapter; the positions saved on row buttons and used by the refresh listeners are
     * indexes into this list.
     */
    private List<LargeDepartmentStoresResponse.LargeDepartmentStoresDto> dataList = new ArrayList<>();
    private CommonAdapter<LargeDepartmentStoresResponse.LargeDepartmentStoresDto> adapter;
    /**
     * Page number as returned by the server; "0" marks the first page, which replaces the list
     * instead of adding to it.
     */
    private String currentpage;
    private String shopsTypeName;
    private String divisionCode;
    /**
     * Chooses which area code the request sends: "1" city, "2" district, "0" county.
     */
    private String divisionType;
    private String shopsTypeId;
    private String sortType;
    private String mainID;
    private String divisionId;
    private String countryID;
    private boolean isDetailFragment = false;

    /**
     * Kept parallel to dataList with only id, position, name and distance, and shared through
     * IuwApplication.
     */
    private List<MarketInfoBean> marketInfoBeans = new ArrayList<>();

    /**
     * Registering here lets onEvent receive TopSortEvent posts before the first request is built;
     * events arrive on the posting thread.
     */
    public OtherLargeDeptFragment() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        // The title comes from the latest TopSortEvent, so it is empty until one has been
        // received.
        super.onStart();
        ((MainActivity) mContext).setHomeBarSytle(shopsTypeName, true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The row click handlers clear isHiddChange before moving to another fragment, so hiding
        // this one then leaves the title bar alone.
        if (((MainActivity) mContext).isHiddChange) {
            ((MainActivity) mContext).setHomeBarSytle(shopsTypeName, true);
        }
    }

    /**
     * Event事件响应 参数保存
     *
     * @param event 基础事件类
     */
    public void onEvent(BaseEvent event) {
        // Other event types are ignored; the stored filters stay until the next TopSortEvent and
        // are read by every later request.
        if (event instanceof TopSortEvent) {
            TopSortEvent topSortEvent = (TopSortEvent) event;
            divisionCode = topSortEvent.getDivisionCode();
            divisionType = topSortEvent.getDivisionType();
            shopsTypeId = topSortEvent.getShopsTypeId();
            shopsTypeName = topSortEvent.getShopsTypeName();
            sortType = topSortEvent.getSortType();
            mainID = topSortEvent.getId();
            divisionId = topSortEvent.getDivisionId();
            countryID = topSortEvent.getCountyCode();
        }
    }

    /**
     * 请求发送
     *
     * @return 返回请求
     */
    @Override
    protected IuwHttpJsonRequest initRequest() {
        // The first load always asks for page 0, whatever page the base class holds.
        return commonRequest(0);
    }

    /**
     * 视图加载完成
     *
     * @param successView 视图
     */
    @Override
    protected void successViewCompleted(View successView) {
        ButterKnife.bind(this, successView);
        plv_refresh = (PullToRefreshListView) successView.findViewById(R.id.plv_refresh);
        initPullToRefresh(plv_refresh);
    }

    /**
     * 初始化数据
     *
     * @param savedInstanceState 本地数据
     */
    @Override
    public void initData(Bundle savedInstanceState) {
    }

    /**
     * 加载视图
     *
     * @param type 加载类型
     * @return 是否正常加载
     */
    @Override
    protected boolean getPage(int type) {
        // The base class decides whether loading may go on; when it refuses, no request is sent.
        if (!super.getPage(type)) {
            return false;
        }
        connectToServer();
        return true;
    }

    /**
     * 请求响应
     */
    private void connectToServer() {
        // Unlike initRequest, this asks for the base class's current page, which is how
        // pull-to-refresh and load-more pages are fetched.
        WebUtils.doPost(commonRequest(this.getCurPage()));
    }

    /**
     * 公共请求
     *
     * @return 返回请求
     */
    private IuwHttpJsonRequest commonRequest(int startPage) {
        Logger.e("tag--startPage--->", startPage);
        // On success, the dialog is closed and the refresh animation stopped before the data is
        // checked, so a response without data still ends the spinner and leaves the list as it is.
        // Errors go to the host activity, which must implement Response.ErrorListener for this
        // cast to succeed.
        LargeDepartmentStoresRequest request = new LargeDepartmentStoresRequest(new Response.Listener<LargeDepartmentStoresResponse>() {
            @Override
            public void onResponse(LargeDepartmentStoresResponse response) {
                Utils.closeDialog();
                plv_refresh.onRefreshComplete();
                if (response.data != null) {
                    LargeDepartmentStoresResponse.LargeDepartmentStoresData homeData = response.data;
                    ArrayList<LargeDepartmentStoresResponse.LargeDepartmentStoresDto> info = homeData.info;
                    currentpage = homeData.getCurrentpage();
                    wrapLvData(info);
                }
            }
        }, (Response.ErrorListener) getActivity());
        // The user id is sent only when someone is logged in; otherwise the request goes out
        // without it.
        UserInfo userInfo = IuwApplication.getInstance().getMyUserInfo();
        if (userInfo != null) {
            request.setUserId(IuwApplication.getInstance().getMyUserInfo().getUserId());
        }
        // Coordinates come from the stored geoLat and geoLng values, falling back to the default
        // constants when none were saved.
        String lat = SharedPreferencesUtil.getFromFileByDefault(mContext, "geoLat", Constants.DEFAULT_LATITUDE);
        String lon = SharedPreferencesUtil.getFromFileByDefault(mContext, "geoLng", Constants.DEFAULT_LONGITUDE);
        request.setLatitude(lat);
        request.setLongitude(lon);
        // Exactly one area code is set, chosen by divisionType; a missing id becomes "", and any
        // other type, including null, sends no area filter.
        if ("1".equals(divisionType)) { // 市
            request.setShopCityCode(divisionId == null ? "" : divisionId);
        } else if ("2".equals(divisionType)) { //区
            request.setShopDistrictCode(divisionId == null ? "" : divisionId);
        } else if ("0".equals(divisionType)) { //县
            request.setShopCountryCode(countryID == null ? "" : countryID);
        }
        // The type filter sent is mainID, the event's id, not shopsTypeId.
        request.setShopsTypeId(mainID);
        // The page size is fixed at 10 and the page number is sent as text, so startPage 2 becomes
        // "2".
        request.setCurrentnum("10");
        request.setCurrentpage(startPage + "");
        request.setSortType(sortType == null ? "" : sortType);
        return request;
    }

    /**
     * 加载适配器
     *
     * @param info 返回数据
     */
    private void wrapLvData(ArrayList<LargeDepartmentStoresResponse.LargeDepartmentStoresDto> info) {
        // An empty or null later page returns early and the earlier results stay on screen; an
        // empty page 0 clears them.
        if (info == null || info.size() == 0) {
            // Without an adapter there is nothing shown yet to clear.
            if ("0".equals(currentpage) && adapter != null) {
                dataList.clear();
                marketInfoBeans.clear();
                adapter.notifyDataSetChanged();
            }
            return;
        }
        // For example, page "0" with 10 rows replaces the list with those 10, and page "1" with 10
        // more makes 20.
        if (currentpage.equals("0")) {
            dataList.clear();
            marketInfoBeans.clear();
        }
        for (LargeDepartmentStoresResponse.LargeDepartmentStoresDto lineDto : info) {
            dataList.add(lineDto);
            MarketInfoBean marketInfoBean = new MarketInfoBean();
            marketInfoBean.setShopId(lineDto.id);
            marketInfoBean.setShopLat(lineDto.shopsLatitude);
            marketInfoBean.setShopLon(lineDto.shopsLongitude);
            marketInfoBean.setShopName(lineDto.shopName);
            marketInfoBean.setDistance(lineDto.distance);
            marketInfoBeans.add(marketInfoBean);
        }
        IuwApplication.getInstance().iuwMarketInfoBeans = null;
        // The application field now refers to this same list object, so rows added by later pages
        // appear there as well.
        IuwApplication.getInstance().iuwMarketInfoBeans = (ArrayList) marketInfoBeans;
        // The adapter over the whole dataList is set on the first page; later pages only notify it,
        // so the list keeps its place.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return;
        }
        // The adapter is built over dataList itself, so later changes to the list only need a
        // notify.
        plv_refresh.setAdapter(adapter = new CommonAdapter<LargeDepartmentStoresResponse.LargeDepartmentStoresDto>(mContext, dataList, R.layout.lv_page_market_item) {
            @Override
            public void convert(ViewHolder helper, final LargeDepartmentStoresResponse.LargeDepartmentStoresDto bean) {
                final ImageView iv_goods_icon = helper.getView(R.id.iv_goods_icon);
                Glide.with(mContext).load(bean.shopImgPath)
                        .placeholder(R.drawable.p8_2_shop_default).into(iv_goods_icon);
                ImageView iv_treasure_icon = helper.getView(R.id.iv_treasure_icon);
                // Both null and the literal text "null" from the server show as empty text.
                helper.setText(R.id.tv_home_title, bean.shopName != null && !"null".equals(bean.shopName) ? bean.shopName : "");
                helper.setText(R.id.tv_home_content, bean.preciousName != null && !"null".equals(bean.preciousName) ? bean.preciousName : "");
                helper.setText(R.id.tv_home_content_detail, bean.preciousDescription != null && !"null".equals(bean.preciousDescription) ? bean.preciousDescription : "");
                // A missing count shows as "0" so the cell is never blank.
                helper.setText(R.id.tv_collect, StringUtils.isEmpty(bean.collectionNum) ? "0" : bean.collectionNum);
                helper.setText(R.id.tv_praise, StringUtils.isEmpty(bean.praiseNum) ? "0" : bean.praiseNum);
                helper.setText(R.id.tv_location, StringUtils.isEmpty(bean.distance) ? "0" : bean.distance);
                TextView tv_praise = helper.getView(R.id.tv_praise);
                final TextView tv_collect = helper.getView(R.id.tv_collect);
                // When logged out, both icons show as not selected, whatever the row's ids say.
                if (IuwApplication.getInstance().getMyUserInfo() == null) {
                    helper.setImageResource(R.id.iv_collect, R.drawable.collect_n);
                    helper.setImageResource(R.id.iv_praise, R.drawable.praise_n);
                    tv_praise.setTextColor(getResources().getColor(R.color.common_gray));
                    tv_collect.setTextColor(getResources().getColor(R.color.common_gray));
                } else {
                    // An empty collectionId or the text "null" means the user has not collected
                    // this shop; any other value shows it as collected.
                    if (StringUtils.isEmpty(bean.collectionId) || "null".equals(bean.collectionId)) {
                        helper.setImageResource(R.id.iv_collect, R.drawable.collect_n);
                        tv_collect.setTextColor(getResources().getColor(R.color.common_gray));
                    } else {
                        helper.setImageResource(R.id.iv_collect, R.drawable.collect_p);
                        tv_collect.setTextColor(getResources().getColor(R.color.common_blue));
                    }
                    if (StringUtils.isEmpty(bean.praiseId) || "null".equals(bean.praiseId)) {
                        helper.setImageResource(R.id.iv_praise, R.drawable.praise_n);
                        tv_praise.setTextColor(getResources().getColor(R.color.common_gray));
                    } else {
                        helper.setImageResource(R.id.iv_praise, R.drawable.praise_p);
                        tv_praise.setTextColor(getResources().getColor(R.color.common_blue));
                    }
                }
                ImageView iv_collect = helper.getView(R.id.iv_collect);
                // Rows are recycled, so the shop id and row index are stored on the button under
                // view-id tag keys on each bind, and the click reads the values for the row
                // currently shown.
                iv_collect.setTag(R.id.iv_collect, bean.id);
                iv_collect.setTag(R.id.tv_location, dataList.indexOf(bean));
                iv_collect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The base-class collect call gets the shop id, the row index and
                        // refreshCollect for updating that row.
                        collect((String) v.getTag(R.id.iv_collect), (Integer) v.getTag(R.id.tv_location), refreshCollect);
                    }
                });
                ImageView iv_praise = helper.getView(R.id.iv_praise);
                iv_praise.setTag(R.id.iv_praise, bean.id);
                iv_praise.setTag(R.id.tv_home_title, dataList.indexOf(bean));
                iv_praise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same pattern as collect, with the index stored under a different tag key
                        // on the praise button.
                        givePraise((String) v.getTag(R.id.iv_praise), (Integer) v.getTag(R.id.tv_home_title), refreshPraise);
                    }
                });
                /** 宝物详情 **/
                iv_treasure_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MainActivity) mContext).isHiddChange = false;
                        ((MainActivity) mContext).isBaseFragment = false;
                        ((MainActivity) mContext).selectionTab(2);
                        // The treasure id is passed by an event posted after the move, not as an
                        // argument to the fragment.
                        Utils.moveToFragment(TreasureDetailFragment.class, OtherLargeDeptFragment.this, "treasureDetailFragment");
                        //  传递宝物id
                        TreasureEvent treasureEvent = new TreasureEvent();
                        treasureEvent.setTreasureID(bean.preciousId);
                        EventBus.getDefault().post(treasureEvent);
                    }
                });
                /** 跳转到商铺详情**/
                iv_goods_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MainActivity) mContext).isHiddChange = false;
                        ((MainActivity) mContext).isBaseFragment = false;
                        Utils.moveToFragment(MarketInfoFragment.class, OtherLargeDeptFragment.this, "MarketInfoFragment");
                        // 设置lonlat实体
                        IuwApplication.getInstance().lonlat = null;
                        StoreDetailsEvent storeDetailsEvent = new StoreDetailsEvent();
                        storeDetailsEvent.setShopID(bean.id);
                        String lat = bean.shopsLatitude;
                        String lon = bean.shopsLongitude;
                        storeDetailsEvent.setShopLat(lat);
                        storeDetailsEvent.setShopLon(lon);
                        storeDetailsEvent.setMarketType(1);
                        storeDetailsEvent.setEventType(3);
                        Lonlat lonlat = new Lonlat();
                        lonlat.setLat(lat);
                        lonlat.setLon(lon);
                        IuwApplication.getInstance().lonlat = lonlat;
                        EventBus.getDefault().post(storeDetailsEvent);
                    }
                });
            }
        });
    }

    /**
     * Marks the row as collected and adds one to its count, so "4" becomes "5" and an empty count
     * becomes "1", then redraws the list.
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
     * Same as refreshCollect but for praise: the id is set to "1" and the count goes up by one.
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
}
