/*
 * Shows a two-tab screen: page 0 lists large stores, and page 1 lists hot markets chosen from a
 * spinner. Both pages reload when the sort option changes, and the large-store page also reloads
 * when the county changes. The fragment registers with EventBus when it is constructed and keeps
 * region values from incoming events: title, division code and type, id and county id. The page
 * objects are built in successViewCompleted with a reference to this fragment, whose public fields
 * hold the current region and sort values. setTopSortData fills a horizontal strip of shop-type
 * labels; clicking one opens another fragment and posts a TopSortEvent built from those stored
 * values.
 */
package garteno.iuv.fragment;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import garteno.iuv.R;
import garteno.iuv.activity.MainActivity;
import garteno.iuv.annotation.ContentView;
import garteno.iuv.app.IuwApplication;
import garteno.iuv.base.utils.Logger;
import garteno.iuv.eventbus.BaseEvent;
import garteno.iuv.eventbus.CountySpinnerBean;
import garteno.iuv.eventbus.LargeDeptEvent;
import garteno.iuv.eventbus.TopSortEvent;
import garteno.iuv.fragment.page.HotMarketPage;
import garteno.iuv.fragment.page.LargeDepartmentStoresPage;
import garteno.iuv.network.response.TopSortResponse;
import garteno.iuv.util.Constants;
import garteno.iuv.util.Utils;
import garteno.iuv.view.CustomSpinnerBase;
import garteno.iuv.view.CustomSpinnerSingle;
import garteno.iuv.view.TextViewWithPopWindow;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ContentView(R.layout.fragment_treasure)
public class DetailFragment extends BaseFragment implements CustomSpinnerBase.OnTabClickListener, TextViewWithPopWindow.OnSpinnerTextClickListener, CustomSpinnerBase.OnSnipperClickListener {

    @Bind(R.id.rl_hot_market)
    protected RelativeLayout rl_hot_market;
    @Bind(R.id.rl_large_stores)
    protected RelativeLayout rl_large_stores;
    @Bind(R.id.tv_intelligent_sort)
    protected TextViewWithPopWindow tv_intelligent_sort;
    @Bind(R.id.csm_hot_market_spinner)
    public CustomSpinnerSingle csm_hot_market_spinner;
    @Bind(R.id.vp_tab)
    protected ViewPager mViewPager;
    @Bind(R.id.tv_large_stores)
    protected TextView tv_large_stores;
    @Bind(R.id.hs_scroll)
    protected HorizontalScrollView hs_scroll;
    @Bind(R.id.ll_scroll)
    protected LinearLayout ll_scroll;


    private PagerAdapter mAdapter;
    private List<View> mPages = new ArrayList<View>();
    private List<String> dataList;
    private LargeDepartmentStoresPage largeDepartmentStoresPage;
    private HotMarketPage hotMarketPage;
    private int currentItem;
    private List<String> sortNames;
    private boolean isSelect = false;
    private ImageView spinnerArrow;
    private Map<String, String> sortTypeMap = null;
    public String sortsType;
    private ArrayList<TopSortResponse.TopSortData> mTopSortData = null;
    private String titleName;
    private LargeDeptEvent mLargeDeptEvent;
    public String countyID;
    public String mDivisionCode;
    public String mDivisionType;
    public String mID;


    public DetailFragment() {
        // Registration happens before any view exists, so events can arrive while the bound views
        // and pages are still null; the handlers only set fields or guard with a null check.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        // Needs the host context to be a MainActivity, or the cast fails. titleName stays null
        // until a matching LargeDeptEvent arrives.
        super.onStart();
        ((MainActivity) mContext).setDetailBarSytle(titleName);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The bar is restyled on both hide and show, because hidden is not checked; only the
        // activity's isHiddChange flag decides.
        if (((MainActivity) mContext).isHiddChange) {
            ((MainActivity) mContext).setDetailBarSytle(titleName);
        }
    }

    /**
     * Only CountySpinnerBean is handled here. It changes the county and division type, then
     * re-prepares and reloads the large-store list once successViewCompleted has created it.
     */
    public void onEvent(BaseEvent event) {

        if (event instanceof CountySpinnerBean) {
            CountySpinnerBean spinnerBean = (CountySpinnerBean) event;
            countyID = spinnerBean.getId();
            mDivisionType = spinnerBean.getDivisionType();
            // Before successViewCompleted the page is still null, so the county values are only
            // stored and take effect when the page is first created and loaded.
            if (largeDepartmentStoresPage != null) {
                largeDepartmentStoresPage.transData();
                largeDepartmentStoresPage.loadRequset();
            }
        }
    }

    public void onEvent(LargeDeptEvent event) {
        String customType = event.getCustomType();
        // Events from any other customType are ignored. A matching event replaces the title,
        // division code, type and id together, though a later CountySpinnerBean can still change
        // mDivisionType.
        if ("homeSearchFragment".equals(customType) || "AreaSecondFragment".equals(customType)) {
            titleName = event.getDivisionName();
            mLargeDeptEvent = event;
            mDivisionCode = mLargeDeptEvent.getDivisionCode();
            mDivisionType = mLargeDeptEvent.getDivisionType();
            mID = mLargeDeptEvent.getId();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isShowLoadPage = false;
        // The order of sortNames fixes the positions onSpinnerTextClick receives: 0 most
        // collected, 1 most liked, 2 most commented, 3 nearest.
        sortNames = new ArrayList<>();
        sortNames.add("收藏最多");
        sortNames.add("点赞最多");
        sortNames.add("评论最多");
        sortNames.add("离我最近");

        // Keys must match the sortNames labels exactly, or sortsType becomes null for that
        // entry.
        sortTypeMap = new HashMap<String, String>();
        sortTypeMap.put("收藏最多", "collectionNum");
        sortTypeMap.put("点赞最多", "praiseNum");
        sortTypeMap.put("评论最多", "commentNum");
        sortTypeMap.put("离我最近", "distance");
    }

    @Override
    protected void successViewCompleted(View successView) {
        // Views must be bound first, because every step below uses them; ButterKnife does this
        // through DetailFragment$$ViewBinder.
        ButterKnife.bind(this, successView);
        // If the application has no shop-type list yet, the main activity is asked to load it into
        // the spinner; setDatas below passes the list as it stands at that moment.
        if (IuwApplication.getInstance().dataList == null) {
            getHotShopTypes();
        }

        // Both pages get this fragment. The large-store page is prepared and loaded at once
        // because page 0 shows first, while the hot-market page loads only when tab 1 is selected
        // or its spinner is used.
        hotMarketPage = new HotMarketPage(mContext, this);
        largeDepartmentStoresPage = new LargeDepartmentStoresPage(mContext, this);
        largeDepartmentStoresPage.transData();
        largeDepartmentStoresPage.loadRequset();
        // The order of mPages fixes the tab indexes used in onPageSelected and onSpinnerTextClick:
        // 0 is large stores and 1 is hot market.
        mPages.add(largeDepartmentStoresPage.getRootView());
        mPages.add(hotMarketPage.getRootView());

        csm_hot_market_spinner.setDatas(IuwApplication.getInstance().dataList);
        csm_hot_market_spinner.setValues(IuwApplication.getInstance().dataCodeList);
        csm_hot_market_spinner.setSnipperClickListener(this);
        csm_hot_market_spinner.setIsBeside(false);
        csm_hot_market_spinner.setShowDownView(rl_hot_market);
        tv_intelligent_sort.setDatas(sortNames);
        tv_intelligent_sort.setShowDownView(tv_intelligent_sort);
        csm_hot_market_spinner.setOnTabClickListener(this);
        tv_intelligent_sort.setOnSpinnerTextClickListener(this);
        // Assumes the spinner's second child is an ImageView arrow. It stays unclickable on page
        // 0, and onPageSelected enables it on page 1.
        spinnerArrow = (ImageView) csm_hot_market_spinner.getChildAt(1);
        spinnerArrow.setClickable(false);

        // Neither the listener nor the adapter is set yet, so this fires no onPageSelected; the
        // next lines apply the page-0 tab look by hand.
        mViewPager.setCurrentItem(0);
        csm_hot_market_spinner.setCusomTextColor(getResources().getColor(R.color.black_light));
        tv_large_stores.setBackgroundResource(R.drawable.tab_selected);
        tv_large_stores.setTextColor(getResources().getColor(R.color.white));
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentItem is kept so onSpinnerTextClick knows which page to reload.
                currentItem = mViewPager.getCurrentItem();
                // Both tabs are reset first, so only the tab of the selected page ends up
                // highlighted.
                clearState();
                switch (currentItem) {
                    case 0:
                        tv_large_stores.setBackgroundResource(R.drawable.tab_selected);
                        tv_large_stores.setTextColor(getResources().getColor(R.color.white));
                        // Going back to page 0 calls initData before loading, whereas first
                        // creation and county changes call transData.
                        largeDepartmentStoresPage.initData();
                        largeDepartmentStoresPage.loadRequset();
                        spinnerArrow.setClickable(false);
                        isSelect = false;
                        break;
                    case 1:
                        csm_hot_market_spinner.setBackgroundResource(R.drawable.tab_selected);
                        csm_hot_market_spinner.setCusomTextColor(getResources().getColor(R.color.white));
                        isSelect = true;
                        hotMarketPage.transData();
                        hotMarketPage.loadRequset();
                        spinnerArrow.setClickable(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter is attached last, after the listener and both pages exist, so the pager
        // finds a full mPages when it builds its items.
        MyTabPageAdapter myTabPageAdapter = new MyTabPageAdapter();
        mViewPager.setAdapter(myTabPageAdapter);

    }

    /**
     * 热门店铺类型：名称与编码存入 IuwApplication.dataList/dataCodeList，并填入热门商场下拉框
     */
    private void getHotShopTypes() {
        ((MainActivity) getActivity()).getHotShopTypes(csm_hot_market_spinner);
    }

    /**
     * 设置不同二级区域下的topSort 标题
     */
    public void setTopSortData() {
        //先清空布局上的数据
        if (ll_scroll.getChildCount() > 0) {
            // Old labels are removed so that repeated calls don't stack duplicate tabs.
            ll_scroll.removeAllViews();
        }
        mTopSortData = IuwApplication.getInstance().getmTopData();
        // When the application cache is empty, the activity's getTopSort runs and the cache is
        // read again; the loop relies on that second read returning a list.
        if (mTopSortData == null) {
            ((MainActivity) mContext).getTopSort();
            mTopSortData = IuwApplication.getInstance().getmTopData();
        }

        // Each entry becomes one label at index i. Its name, code and id are copied into final
        // locals, so each listener keeps its own entry's values.
        for (int i = 0; i < mTopSortData.size(); i++) {
            TextView textView = new TextView(mContext);
            final String shopName = mTopSortData.get(i).shopsTypeName;
            final String shopCode = mTopSortData.get(i).shopsTypeCode;
            final String mainID = mTopSortData.get(i).id;
            textView.setText(mTopSortData.get(i).shopsTypeName);
            textView.setTextColor(getResources().getColor(R.color.common_white));
            textView.setBackgroundResource(R.drawable.scroll_tab_bg);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels: 10 on the left and right, none above or below.
            lp.setMargins(10, 0, 10, 0);
            textView.setGravity(Gravity.CENTER);
            ll_scroll.addView(textView, i, lp);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The region, county and sort fields are read when the label is clicked, not
                    // when it was built, so later events and sort choices are reflected.
                    TopSortEvent event = new TopSortEvent();
                    event.setId(mainID);
                    event.setDivisionId(mID);
                    event.setShopsTypeId(shopCode);
                    event.setShopsTypeName(shopName);
                    event.setDivisionCode(mDivisionCode);
                    event.setDivisionType(mDivisionType);
                    Logger.e("Sort--->", mDivisionType);
                    event.setEventType(4);
                    event.setCountyCode(countyID);
                    event.setSortType(sortsType);
                    // Three shop names open dedicated fragments and any other name opens
                    // OtherLargeDeptFragment. isBaseFragment ends up false on every branch because
                    // of the assignment after the chain.
                    if ("特产店".equals(shopName)) {
                        ((MainActivity) mContext).isBaseFragment = false;
                        Utils.moveToFragment(SpecialtyStoreCategoryFragment.class, DetailFragment.this, "specialtystorefragment");
                    } else if ("超市".equals(shopName)) {
                        ((MainActivity) mContext).isBaseFragment = false;
                        Utils.moveToFragment(SupermarketFragment.class, DetailFragment.this, "supermarketfragment");
                    } else if ("购物街".equals(shopName)) {
                        Utils.moveToFragment(ShoppingStreetFragment.class, DetailFragment.this, "shoppingstreetfragment");
                    } else {
                        Utils.moveToFragment(OtherLargeDeptFragment.class, DetailFragment.this, "otherLargeDeptFragment");
                    }
                    ((MainActivity) mContext).isBaseFragment = false;
                    // The event is posted after navigation is requested; it reaches whatever is
                    // registered on the default bus at that moment.
                    EventBus.getDefault().post(event);
                }
            });

        }
    }

    @OnClick(R.id.tv_large_stores)
    public void clickStores() {
        // ViewPager calls onPageSelected only when the page actually changes, so tapping the tab
        // that is already active reloads nothing.
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void onTabClick(View v) {
        // Only the hot-market spinner's id is acted on; taps from any other view are ignored.
        switch (v.getId()) {
            case R.id.csm_hot_market_spinner:
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    public void clearState() {
        // Both tabs go back to a transparent background and dark text; the callers then highlight
        // one tab.
        tv_large_stores.setBackgroundResource(android.R.color.transparent);
        tv_large_stores.setTextColor(getResources().getColor(R.color.black_light));
        csm_hot_market_spinner.setBackgroundResource(android.R.color.transparent);
        csm_hot_market_spinner.setCusomTextColor(getResources().getColor(R.color.black_light));
    }

    //智能排序
    @Override
    public void onSpinnerTextClick(int postion) {
        // postion indexes sortNames, so it must be between 0 and 3.
        String type = sortNames.get(postion);
        // The choice is stored in sortsType on the fragment, then only the page in view reloads.
        // For example, position 3 sets sortsType to distance and, with currentItem still 0,
        // reloads the large-store list.
        sortsType = sortTypeMap.get(type);
        if (currentItem == 0) {
            largeDepartmentStoresPage.loadRequset();
        } else if (currentItem == 1) {
            hotMarketPage.loadRequset();
        }

    }

    @Override
    public void OnSnipperClick(int position, View v) {
        // Choosing a hot-market item sets the global isSelectHotShop flag and resets curPage to 0
        // before reloading, so the list starts again from page 0.
        if (v.getId() == R.id.csm_hot_market_spinner) {
            Constants.isSelectHotShop = true;
            hotMarketPage.curPage = 0;
            hotMarketPage.loadRequset();
        }
    }

    /**
     * Serves the two prebuilt views in mPages. destroyItem only detaches a view, so the same view
     * object is added back when the pager needs that page again.
     */
    private class MyTabPageAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mPages.get(position));
            return mPages.get(position);
        }

        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity comparison
            // is enough.
            return view == object;
        }

    }
}
