/*
 * Shows one shop's brands as a vertical list in which each row holds a horizontal strip of product
 * cards, under the shop name, praise count, and praise and collect buttons. Shop details arrive
 * through a StoreDetailsEvent on the EventBus and are kept in fields that later requests and the
 * header read, so they affect only requests and views built after the event. Responses pass
 * through wrapData into BrandAdapter, which builds a HorizontalAdapter for each row. Praise and
 * collect clicks send a request and, on status 0, update the icon through a listener callback.
 */
package garteno.iuv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import garteno.iuv.R;
import garteno.iuv.activity.LoginActivity;
import garteno.iuv.activity.MainActivity;
import garteno.iuv.annotation.ContentView;
import garteno.iuv.app.IuwApplication;
import garteno.iuv.base.utils.Logger;
import garteno.iuv.eventbus.BaseEvent;
import garteno.iuv.eventbus.GoodEvent;
import garteno.iuv.eventbus.StoreDetailsEvent;
import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.request.BrandListRequest;
import garteno.iuv.network.request.CollectShopRequest;
import garteno.iuv.network.request.GivePraiseRequest;
import garteno.iuv.network.response.BrandListResponse;
import garteno.iuv.network.response.GivePraiseResponse;
import garteno.iuv.util.StringUtils;
import garteno.iuv.util.Utils;
import garteno.iuv.util.WebUtils;
import garteno.iuv.view.CustomListView;
import garteno.iuv.view.HorizontalListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 品牌列表
 */
@ContentView(R.layout.fragment_brand_list)
public class BrandListFragment extends BaseFragment {
    @Bind(R.id.listView)
    protected CustomListView listView;
    @Bind(R.id.market_name)
    protected TextView market_name;
    @Bind(R.id.praise)
    protected ImageView praise;
    @Bind(R.id.coll)
    protected ImageView coll;
    @Bind(R.id.praise_count)
    protected TextView praise_count;

    /**
     * Copied from the latest StoreDetailsEvent; shopID is sent with every brand, praise and
     * collect request and stays null until such an event arrives.
     */
    private String shopID;
    private String shopName;
    private String shopDistrictName;
    /**
     * Ids of this user's existing collect and praise on the shop; empty or the literal string
     * "null" counts as none when choosing icons.
     */
    private String collectionId;
    private String collectionNum;
    private String praiseId;
    private String praiseNum;
    /**
     * Pixel size of each product card, computed once in initData.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * Brand rows read by BrandAdapter; wrapData swaps in a whole new list, and it stays null until
     * the first non-empty response.
     */
    private ArrayList<BrandListResponse.BrandListDto> info = null;

    /**
     * Height of each row's horizontal strip; it equals imageHeight, so one line of cards fills it.
     */
    private int HorizontalHeight;

    /**
     * Registering in the constructor lets a StoreDetailsEvent that is posted before the view
     * exists still fill the shop fields.
     */
    public BrandListFragment() {
        EventBus.getDefault().register(this); // 注册事件
    }

    @Override
    public void onStart() {
        super.onStart();
        initTitleBar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The title bar is rebuilt on a visibility change only while MainActivity's isHiddChange
        // is true; onClickMarketName clears that flag before going back.
        if (((MainActivity) mContext).isHiddChange) {
            initTitleBar();
        }
    }

    /**
     * 头部显示
     */
    private void initTitleBar() {
        ((MainActivity) mContext).setHomeBarSytle(shopDistrictName == null?"":shopDistrictName, true);
        // 赋值分享url
        ((MainActivity) mContext).getTitleBarManager().setSharedType(3);
        ((MainActivity) mContext).setSharedUrl("blue/user/share/indexShops");
        // Share id and name are pushed only when a shop id is known; otherwise the activity keeps
        // its previous values.
        if (StringUtils.isNotEmpty(shopID)) {
            ((MainActivity) mContext).setSharedId(shopID);
            ((MainActivity) mContext).setName(shopName);
        }
    }


    @SuppressWarnings("unused")
    public void onEvent(BaseEvent baseEvent) {
        // Any other BaseEvent subclass is ignored.
        if (baseEvent instanceof StoreDetailsEvent) {
            StoreDetailsEvent storeDetailsEvent = (StoreDetailsEvent) baseEvent;
            shopID = storeDetailsEvent.getShopID();
            shopName = storeDetailsEvent.getShopName();
            shopDistrictName = storeDetailsEvent.getShopDistrictName();
            collectionId = storeDetailsEvent.getCollectionId();
            collectionNum = storeDetailsEvent.getCollectionNum();
            praiseId = storeDetailsEvent.getPraiseId();
            praiseNum = storeDetailsEvent.getPraiseNum();
            // Repeats the share setup from initTitleBar, so the share target follows a new shop
            // without waiting for onStart.
            if (StringUtils.isNotEmpty(shopID)) {
                ((MainActivity) mContext).setSharedId(shopID);
                ((MainActivity) mContext).setName(shopName);
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isShowLoadPage = false;

        // Three cards fit in the width left after 44dp is taken off. For example, a 1080px screen
        // where 44dp is 132px gives (1080-132)/3 = 316 wide and 316*114/132 = 272 high, with
        // integer division.
        int deviceWidth = Utils.getDeviceWidth(getActivity());
        imageWidth = (deviceWidth - Utils.dip2px(getActivity(), 44.0F)) / 3;
        imageHeight = imageWidth * 114 / 132;
        HorizontalHeight = imageHeight;
    }

    @Override
    protected IuwHttpJsonRequest initRequest() {
        // First-page request for page "0" with 10 items; it is returned rather than posted here.
        // The hosting activity must implement Response.ErrorListener, or the cast fails.
        BrandListRequest request = new BrandListRequest(new Response.Listener<BrandListResponse>() {
            @Override
            public void onResponse(BrandListResponse response) {
                Utils.closeDialog();
                data = response.data;
                wrapData(data);
            }

        }, (Response.ErrorListener) getActivity());
        request.setShopsId(shopID);
        request.setCurrentnum("10");
        request.setCurrentpage("0");
        return request;
    }

    @Override
    protected boolean getPage(int pageType) {
        // Nothing is fetched when the base class turns the page change down.
        if (!super.getPage(pageType)) {
            return false;
        }
        getDataServer();
        return true;
    }

    /**
     * Same request as initRequest, but for getCurPage; for page 2 it sends currentpage "2" with 10
     * per page, and wrapData replaces the shown rows with the result.
     */
    private void getDataServer() {
        BrandListRequest request = new BrandListRequest(new Response.Listener<BrandListResponse>() {
            @Override
            public void onResponse(BrandListResponse response) {
                Utils.closeDialog();
                BrandListFragment.this.data = response.data;
                wrapData(BrandListFragment.this.data);
            }
        }, (Response.ErrorListener) getActivity());
        request.setShopsId(shopID);
        request.setCurrentnum("10");
        request.setCurrentpage(getCurPage() + "");
        WebUtils.doPost(request);
    }

    /**
     * Body of the last brand response; both request paths overwrite it before calling wrapData.
     */
    private BrandListResponse.BrandListData data;


    /**
     * Null data or an empty info list leaves the current adapter and the list it shows unchanged. Any
     * non-empty response builds a new adapter, so a later page replaces the rows instead of appending
     * to them.
     */
    private void wrapData(BrandListResponse.BrandListData mList) {
        if (mList != null) {

            if (mList.info != null && mList.info.size() != 0) {
                info = mList.info;
                BrandAdapter adapter = new BrandAdapter();
                listView.setAdapter(adapter);
            }
        }


    }


    /**
     * One row per entry in info. getView inflates a fresh row on every call and ignores
     * convertView, and getItem returns null, so row data is always read from info.
     */
    class BrandAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return info.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_brand_list, parent, false);
            final HorizontalListView horizontalListView = (HorizontalListView) view.findViewById(R.id.horizontalListView);
            // Setting the height on the existing layout params makes the strip exactly one card
            // tall.
            horizontalListView.getLayoutParams().height = HorizontalHeight;
            ImageView logo = (ImageView) view.findViewById(R.id.logo);
            TextView brand = (TextView) view.findViewById(R.id.brand);

            Glide.with(mContext).load(info.get(position).shopsImgPath).into(logo);
            brand.setText(info.get(position).attributeValue);

            ArrayList<BrandListResponse.ProductList> productList = info.get(position).productList;
            // A brand with no products keeps an empty strip with no adapter.
            if (productList != null && productList.size() > 0) {
                HorizontalAdapter adapter = new HorizontalAdapter(productList);
                horizontalListView.setAdapter(adapter);
            }

            return view;
        }
    }

    /**
     * Cards for one brand's products; the constructor keeps the caller's list reference rather
     * than a copy.
     */
    class HorizontalAdapter extends BaseAdapter {
        private ArrayList<BrandListResponse.ProductList> mProductList = null;

        public HorizontalAdapter(ArrayList<BrandListResponse.ProductList> productList) {
            mProductList = productList;
        }

        @Override
        public int getCount() {
            return mProductList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_brand_good, parent, false);
            // The fixed card size from initData replaces whatever size the inflated layout
            // declares.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(imageWidth, imageHeight);
            view.setLayoutParams(lp);
            ImageView rl_pic = (ImageView) view.findViewById(R.id.rl_pic);
            TextView style = (TextView) view.findViewById(R.id.style);
            TextView name = (TextView) view.findViewById(R.id.name);
            TextView price = (TextView) view.findViewById(R.id.price);

            style.setText(mProductList.get(position).prodectNo);
            name.setText(mProductList.get(position).productName);
            String customerPrice = mProductList.get(position).customerPrice;
            Logger.e("TAG--->", customerPrice);
            // A null or empty price shows as ¥0.0; any other string follows the currency sign as
            // it is, unformatted.
            if (StringUtils.isEmpty(customerPrice)) {
                price.setText("\u00A50.0");
            } else {
                price.setText("\u00A5" + customerPrice);
            }

            Glide.with(mContext).load(mProductList.get(position).productImgPath).into(rl_pic);

            rl_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodEvent goodEvent = new GoodEvent();
                    // position is final, so each card's click reads its own product's id.
                    goodEvent.setGoodId(mProductList.get(position).id);
                    // Navigation happens first, then the GoodEvent is posted; EventBus delivers a
                    // plain post only to subscribers registered at that moment.
                    Utils.moveToFragment(BrandDetailFragment.class, BrandListFragment.this, "BrandDetailFragment");
                    EventBus.getDefault().post(goodEvent);
                }
            });

            return view;
        }
    }


    @Override
    protected void successViewCompleted(View successView) {
        // Binding runs through BrandListFragment$$ViewBinder, which also wires market_name to
        // onClickMarketName; the view fields are null until this call.
        ButterKnife.bind(this, successView);

        market_name.setText(shopName);
        praise_count.setText(praiseNum);
        // With a logged-in user, each icon shows pressed only when its id is non-empty and not
        // "null". Without one, both show unpressed and the count shows gray.
        if (IuwApplication.getInstance().getMyUserInfo() != null) {
            if (StringUtils.isEmpty(collectionId) || "null".equals(collectionId)) {
                coll.setImageResource(R.drawable.collect_n);
            } else {
                coll.setImageResource(R.drawable.collect_p);
            }

            if (StringUtils.isEmpty(praiseId) || "null".equals(praiseId)) {
                praise.setImageResource(R.drawable.praise_n);
                praise_count.setTextColor(getResources().getColor(R.color.common_gray));
            } else {
                praise.setImageResource(R.drawable.praise_p);
                praise_count.setTextColor(getResources().getColor(R.color.common_blue));
            }
        } else {
            coll.setImageResource(R.drawable.collect_n);
            praise.setImageResource(R.drawable.praise_n);
            praise_count.setTextColor(getResources().getColor(R.color.common_gray));
        }

        praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out click opens LoginActivity and finishes the current activity instead
                // of sending a request.
                if (IuwApplication.getInstance().getMyUserInfo() == null) {
                    Utils.moveTo(mContext, LoginActivity.class);
                    getActivity().finish();
                } else {
                    praiseShop((ImageView) v, refreshPraiseShop);
                }
            }
        });

        coll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IuwApplication.getInstance().getMyUserInfo() == null) {
                    Utils.moveTo(mContext, LoginActivity.class);
                    getActivity().finish();
                } else {
                    collectShop((ImageView) v, refreshCollectShop);
                }
            }
        });
    }

    /**
     * 返回上一级
     */
    @OnClick(R.id.market_name)
    public void onClickMarketName() {
        ((MainActivity) mContext).isHiddChange = false;
        ((MainActivity) mContext).onBackPressed();
    }


    /**
     * The callback runs only after a successful praise and updates the view locally without
     * refetching.
     */
    RefreshPraiseShopListener refreshPraiseShop = new RefreshPraiseShopListener() {
        @Override
        public void refreshView(ImageView mv) {
            mv.setImageResource(R.drawable.praise_p);
            // Parses the shown count and adds one, for example "12" becomes "13". The text must be
            // a decimal integer, since Integer.valueOf throws otherwise.
            praise_count.setText(String.valueOf(Integer.valueOf(praise_count.getText().toString()) + 1));
        }
    };

    /**
     * 点赞
     */
    private void praiseShop(final ImageView praiseImage, final RefreshPraiseShopListener listener) {
        // Status 0 counts as success; any other status leaves the icon and count unchanged. The
        // progress dialog opened below is closed in this listener, and errors go to mContext as
        // the ErrorListener.
        GivePraiseRequest request = new GivePraiseRequest(new Response.Listener<GivePraiseResponse>() {
            @Override
            public void onResponse(GivePraiseResponse response) {
                Utils.closeDialog();
                if (response != null && response.getStatus() == 0) {
                    listener.refreshView(praiseImage);
                }
            }
        }, (Response.ErrorListener) mContext);
        request.setId(shopID);
        // getMyUserInfo is not checked for null here; the praise click handler only calls this
        // method when a user is logged in.
        request.setUserId(IuwApplication.getInstance().getMyUserInfo().getUserId());
        Utils.showProgressDialog(mContext);
        WebUtils.doPost(request);
    }

    /**
     * Single-method callback through which praiseShop reports success back to the view.
     */
    public interface RefreshPraiseShopListener {
        public void refreshView(ImageView mv);
    }

    /**
     * After a successful collect, shows the pressed icon and a toast; no count changes.
     */
    RefreshCollectShopListener refreshCollectShop = new RefreshCollectShopListener() {
        @Override
        public void refreshView(ImageView mv) {
            mv.setImageResource(R.drawable.collect_p);
            Toast.makeText(mContext, "收藏成功", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 收藏店铺
     */
    private void collectShop(final ImageView collectImage, final RefreshCollectShopListener listener) {
        CollectShopRequest request = new CollectShopRequest(new Response.Listener<GivePraiseResponse>() {
            @Override
            public void onResponse(GivePraiseResponse response) {
                Utils.closeDialog();
                // As in praiseShop, only status 0 updates the icon.
                if (response != null && response.getStatus() == 0) {
                    listener.refreshView(collectImage);
                }
            }
        }, (Response.ErrorListener) mContext);
        request.setId(shopID);
        // Unlike praiseShop, the user id is set only when user info exists, so a request without a
        // user still gets sent.
        if (IuwApplication.getInstance().getMyUserInfo() != null) {
            request.setUserId(IuwApplication.getInstance().getMyUserInfo().getUserId());
        }
        Utils.showProgressDialog(mContext);
        WebUtils.doPost(request);
    }

    /**
     * Single-method callback through which collectShop reports success back to the view.
     */
    public interface RefreshCollectShopListener {
        public void refreshView(ImageView mv);
    }

}
