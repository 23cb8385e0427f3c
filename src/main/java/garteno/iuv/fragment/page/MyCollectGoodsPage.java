/*
 * Shows the current user's collected goods in a paged, pull-to-refresh list. initRequest builds
 * the request for page 0, and getPage builds a request for the base class's current page. The
 * response listener accepts only status 0; it stores currentpage and hands the data to
 * showListData. That method replaces or extends dataList and creates the adapter once, then later
 * only notifies it. Tapping a row moves to BrandDetailFragment and posts a GoodEvent carrying that
 * good's id.
 */
package garteno.iuv.fragment.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import garteno.iuv.R;
import garteno.iuv.adapter.CommonAdapter;
import garteno.iuv.adapter.ViewHolder;
import garteno.iuv.app.IuwApplication;
import garteno.iuv.base.utils.Logger;
import garteno.iuv.eventbus.GoodEvent;
import garteno.iuv.fragment.BaseFragment;
import garteno.iuv.fragment.BrandDetailFragment;
import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.model.GoodInfo;
import garteno.iuv.network.model.GoodsMoel;
import garteno.iuv.network.request.CollectionGoodRequest;
import garteno.iuv.network.response.CollectionGoodResponse;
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

public class MyCollectGoodsPage extends BasePage {

    private String currentpage; // 当前页码
    private CommonAdapter<GoodInfo> adapter;
    private List<GoodInfo> dataList = new ArrayList<GoodInfo>();

    @Bind(R.id.plv_refresh)
    protected PullToRefreshListView plv_refresh;
    private BaseFragment fragment;

    /**
     * 构造器<br>
     *
     * @param context Context
     */
    public MyCollectGoodsPage(Context context, BaseFragment fragment) {
        super(context, fragment);
        // Kept as the fragment from which item taps start navigation.
        this.fragment=fragment;
    }

    /**
     * 页面初始化
     */
    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.page_collect_goods, null);
    }

    /**
     * 初始化组件
     */
    @Override
    protected void successViewCompleted(View successView) {
        ButterKnife.bind(this, successView);
        initPullToRefresh(plv_refresh);

        // Tap positions are one higher than dataList indexes: position 1 reads dataList.get(0).
        // The GoodEvent is posted after moveToFragment has been called.
        plv_refresh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GoodEvent goodEvent = new GoodEvent();
                goodEvent.setGoodId(dataList.get(position-1).getId());
                Utils.moveToFragment(BrandDetailFragment.class,fragment,"BrandDetailFragment");
                EventBus.getDefault().post(goodEvent);
            }
        });
    }

    /**
     * 数据初始化
     */
    @Override
    public void initData() {
        }

    @Override
    protected IuwHttpJsonRequest initRequest() {
        return commonRequest(0);
    }
    private void showListData(GoodsMoel goodsMoel) {
        // A null model or an empty later page leaves the list unchanged; an empty page "0" clears it.
        if (goodsMoel == null || goodsMoel.getInfo().size() == 0) {
            if ("0".equals(currentpage) && adapter != null) {
                dataList.clear();
                adapter.notifyDataSetChanged();
            }
            return;
        }
        // Page "0" replaces the contents and any other page appends. For example, 10 goods
        // followed by page "1" with 4 goods gives 14 rows.
        if(currentpage.equals("0")){
            dataList.clear();
            dataList.addAll(goodsMoel.getInfo());
        }else {
            dataList.addAll(goodsMoel.getInfo());
        }
        Logger.e("TAG---->",dataList.size());
        if(adapter==null){
            // The adapter wraps dataList itself, so it is built on the first non-empty page, and
            // later pages only call notifyDataSetChanged.
            adapter = new CommonAdapter<GoodInfo>(pageContext, dataList, R.layout.item_my_collect_goods) {
                @Override
                public void convert(ViewHolder helper, GoodInfo bean) {
                    ImageView head = helper.getView(R.id.head);
                    TextView goods_name = helper.getView(R.id.goods_name);
                    TextView goods_info = helper.getView(R.id.goods_info);
                    TextView money = helper.getView(R.id.money);
                    goods_name.setText(bean.getShopsName());
                    goods_info.setText(bean.getDescription());
                    // The price is shown after a yen sign, exactly as the string value returned by
                    // getCustomerPrice.
                    money.setText("￥" + bean.getCustomerPrice());
                    Glide.with(mContext).load(bean.getProductImgPath()).placeholder(R.drawable.default_134_128).into(head);
                }
            };
            plv_refresh.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }


        /**
         * 获取当前页面数据
         */
    @Override
    protected boolean getPage(int type) {
        // When the base class refuses the fetch, no dialog is shown and no request is sent.
        if (!super.getPage(type)) {
            return false;
        }
        connectToServer();
        return true;
    }

    /**
     * 上拉刷新的网络请求步骤
     */
    private void connectToServer() {
        Utils.showProgressDialog(pageContext);
        WebUtils.doPost(commonRequest(getCurPage()));

    }

        /**
         * 封装请求参数
         *
         * @param startPage 页数
         */
        private IuwHttpJsonRequest commonRequest(int startPage) {

            CollectionGoodRequest collectionGoodRequest = new CollectionGoodRequest(new Response.Listener<CollectionGoodResponse>() {
                @Override
                public void onResponse(CollectionGoodResponse response) {
                    Utils.closeDialog();
                    plv_refresh.onRefreshComplete();
                    // Any status other than 0, or a null response, leaves currentpage and the list
                    // unchanged. The dialog and the refresh state are still ended in that case.
                    if (response != null && response.getStatus() == 0) {
                        currentpage = response.getData().getCurrentpage();
                        showListData(response.getData());

                    }
                }
            }, MyCollectGoodsPage.this);
            // The user id is read straight from getMyUserInfo(), so user info must be present
            // whenever a request is built.
            collectionGoodRequest.setUserId(IuwApplication.getInstance().getMyUserInfo().getUserId());
            // Requests 10 goods per page, with the page index sent as a decimal string.
            collectionGoodRequest.setCurrentnum("10");
            collectionGoodRequest.setCurrentpage(startPage + "");

            return collectionGoodRequest;
        }

    }
