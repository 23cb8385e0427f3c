/*
 * Shows a paged, pull-to-refresh list of products that match a brand keyword and a country. The
 * keyword and country arrive in an EventBus event, which the fragment can receive from the moment
 * it is constructed. They are sent with each request that commonRequest builds and are also used
 * as the bar title. getPage asks the base class whether to load, then posts a request for the
 * current page. The response listener records the server's page number and passes the items to
 * wrapLvData, which replaces or extends the shared list and refreshes a single adapter that is
 * created when first needed.
 */
package garteno.iuv.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import garteno.iuv.R;
import garteno.iuv.activity.MainActivity;
import garteno.iuv.adapter.CommonAdapter;
import garteno.iuv.adapter.ViewHolder;
import garteno.iuv.annotation.ContentView;
import garteno.iuv.app.IuwApplication;
import garteno.iuv.eventbus.BaseEvent;
import garteno.iuv.eventbus.GoodEvent;
import garteno.iuv.eventbus.SearchBrandInfoEvent;
import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.request.SearchBrandListRequest;
import garteno.iuv.network.response.SearchBrandListResponse;
import garteno.iuv.util.Utils;
import garteno.iuv.util.WebUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@ContentView(R.layout.fragment_search_brand)
public class SearchBrandListFragment extends BaseFragment {


    /**
     * Page number as the server returns it in a response; wrapLvData compares it with "0" to
     * choose between replacing and appending.
     */
    private String currentpage; //当前页序号

    /**
     * The adapter is given this same list object, so clearing it or adding to it and then calling
     * notifyDataSetChanged changes what the list view shows.
     */
    private List<SearchBrandListResponse.SearchBrandDto> dataList = new ArrayList<>();



    @Bind(R.id.plv_refresh)
    protected PullToRefreshListView plv_refresh; //下拉刷新对象

    private CommonAdapter<SearchBrandListResponse.SearchBrandDto> adapter; //适配器

    private String brandKeyName; //品牌关键字
    private String countyID; //国家Id

    /**
     * Registering in the constructor lets the search event be delivered before the view exists, so
     * the keyword and country are already set when onStart and the first request run.
     */
    public SearchBrandListFragment() {
        EventBus.getDefault().register(this);
    }

    /**
     * 设置标题
     */
    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) mContext).setMineBarSytle(brandKeyName, R.color.common_blue, true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The title is restored on a hidden change only while MainActivity's isHiddChange flag is
        // true.
        if (((MainActivity) mContext).isHiddChange) {
            ((MainActivity) mContext).setMineBarSytle(brandKeyName, R.color.common_blue, true);
        }

    }

    @Override
    protected void successViewCompleted(View successView) {
        ButterKnife.bind(this, successView);
        initPullToRefresh(plv_refresh);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Only type 5401 carried by a SearchBrandInfoEvent is used; every other event is ignored. The
     * stored values take effect in the next request and the next title update.
     */
    public void onEvent(BaseEvent baseEvent) {
        int eventType = baseEvent.getEventType();
        Log.e("onEvent", "Event");
        switch (eventType) {
            case 5401:
                if (baseEvent instanceof SearchBrandInfoEvent) {
                    SearchBrandInfoEvent searchBrandInfoEvent = (SearchBrandInfoEvent) baseEvent;
                    brandKeyName = searchBrandInfoEvent.getBrandKeyName();
                    countyID = searchBrandInfoEvent.getCountyID();


                }
                break;

        }
    }




    @Override
    protected boolean getPage(int type) {
        // If the base class declines the page type, no request is sent and false is returned.
        if (!super.getPage(type)) {
            return false;
        }
        getDataServer();
        return true;
    }

    /**
     * 获取服务器数据
     */

    private void getDataServer() {
        Utils.showProgressDialog(mContext);
        WebUtils.doPost(commonRequest(getCurPage()));
    }


    /**
     * 初始化请求模板
     */
    @Override
    protected IuwHttpJsonRequest initRequest() {
        // The template request always starts at page 0, unlike getDataServer, which uses
        // getCurPage.
        return commonRequest(0);
    }


    /**
     * 封装列表数据
     */
    private void wrapLvData(ArrayList<SearchBrandListResponse.SearchBrandDto> info) {
        // A null or empty batch leaves both the list and the adapter as they were, so a refresh
        // that finds nothing keeps the old rows.
        if (info == null || info.size() == 0)
            return;
        // For example, page "0" with 10 items leaves 10 rows, and a following page "1" with 10
        // items makes 20.
        if (currentpage.equals("0")) {
            dataList.clear();
        }
        Iterator<SearchBrandListResponse.SearchBrandDto> iterator = info.iterator();
        while (iterator.hasNext()) {
            SearchBrandListResponse.SearchBrandDto lineDto = iterator.next();
            dataList.add(lineDto);
        }
        // The adapter is built on the first non-empty batch and bound to the list view once; later
        // batches only notify it.
        if (adapter == null) {
            adapter = new CommonAdapter<SearchBrandListResponse.SearchBrandDto>(mContext, dataList, R.layout.lv_search_brand_item) {
                @Override
                public void convert(ViewHolder helper, final SearchBrandListResponse.SearchBrandDto bean) {

                    // 商品名称、价格、描述
                    helper.setText(R.id.tv_home_title, bean.productName);
                    helper.setText(R.id.tv_home_content, bean.customerPrice);
                    helper.setText(R.id.tv_home_content_detail, bean.description);

                    ImageView ivBrand = helper.getView(R.id.iv_goods_icon);

                    // Only the product image reacts to taps. It opens BrandDetailFragment and then
                    // posts a GoodEvent that carries this row's id.
                    ivBrand.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GoodEvent goodEvent = new GoodEvent();
                            goodEvent.setGoodId(bean.id);
                            Utils.moveToFragment(BrandDetailFragment.class, SearchBrandListFragment.this, "BrandDetailFragment");
                            EventBus.getDefault().post(goodEvent);


                        }
                    });

                }
            };
            //绑定适配器
            plv_refresh.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }




    /**
     * 构建请求
     */
    private IuwHttpJsonRequest commonRequest(int startPage) {
        SearchBrandListRequest request = new SearchBrandListRequest(
                new Response.Listener<SearchBrandListResponse>() {
                    @Override
                    public void onResponse(SearchBrandListResponse response) {
                        // The dialog and the refresh spinner are closed for every response,
                        // including ones with a non-zero status.
                        Utils.closeDialog();
                        plv_refresh.onRefreshComplete();
                        if (response != null && response.getStatus() == 0) {
                            SearchBrandListResponse.SearchBrandListData data = response.data;
                            // currentpage has to be stored before wrapLvData runs, because
                            // wrapLvData reads it.
                            currentpage = data.getCurrentpage();
                            ArrayList<SearchBrandListResponse.SearchBrandDto> info = data.info;
                            wrapLvData(info);
                        }
                    }
                }, (Response.ErrorListener) getActivity());

        // Page size is sent as the string "10", and the page number as its decimal text, for
        // example 2 becomes "2".
        request.setCurrentnum("10");
        request.setCurrentpage(startPage + "");
        request.setProductName(brandKeyName);
        request.setShopCountryCode(countyID);

        // A user id is added only when user info is present.
        if (IuwApplication.getInstance().getMyUserInfo() != null) {
            request.setUserId(IuwApplication.getInstance().getMyUserInfo().getUserId());
        }
        return request;
    }


}
