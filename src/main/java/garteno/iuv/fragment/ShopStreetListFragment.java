/*
 * Shows the brands of one shop street in a grid, with the street name as a tappable header. The
 * street id, name and district arrive in the first StoreDetailsEvent after construction. The id is
 * sent in each brand-list request and the name is shown as the title. Both the template request
 * and getDataServer pass their response data to wrapData, which swaps in a new grid adapter over
 * the returned list. Tapping a grid cell opens MarketInfoFragment and posts a StoreDetailsEvent
 * for that brand's shop id, and tapping the name goes back.
 */
package garteno.iuv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import garteno.iuv.R;
import garteno.iuv.activity.MainActivity;
import garteno.iuv.annotation.ContentView;
import garteno.iuv.eventbus.BaseEvent;
import garteno.iuv.eventbus.StoreDetailsEvent;
import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.request.BrandListRequest;
import garteno.iuv.network.response.BrandListResponse;
import garteno.iuv.util.Utils;
import garteno.iuv.util.WebUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 商圈页Fragment
 */
@ContentView(R.layout.fragment_shopstreet_list)
public class ShopStreetListFragment extends BaseFragment {


    @Bind(R.id.tv_shopstreet_name)
    protected TextView tv_shopstreet_name; //商圈名

    @Bind(R.id.grid_view)
    protected GridView grid_view;

    /**
     * Data from the latest response; it is assigned before wrapData is called.
     */
    private BrandListResponse.BrandListData data;
    /**
     * The list currently shown by the grid. The item click indexes it by position, so it must stay
     * the same list the adapter was built from.
     */
    private ArrayList<BrandListResponse.BrandListDto> info = null; // 品牌列表


    private String shopName, shopID, shopDistrictName; //商圈名称、商圈Id，商圈城市名
    private int imageWidth; //图片的宽
    private int imageHeight; //图片的高

    private int HorizontalHeight;


    /**
     * Registering here lets the event that opens this page set shopID and shopName before onStart
     * and successViewCompleted read them.
     */
    public ShopStreetListFragment() {
        EventBus.getDefault().register(this);
    }

    /**
     * 设置标题
     */
    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) mContext).setHomeBarSytle(shopName == null ? "" : shopName, true, shopID);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (((MainActivity) mContext).isHiddChange) {
            ((MainActivity) mContext).setHomeBarSytle(shopName == null ? "" : shopName, true, shopID);
        }
    }

    /**
     * Event回调
     */
    public void onEvent(BaseEvent baseEvent) {
        // Subtypes other than StoreDetailsEvent are ignored, and so is any event after the one that
        // opened this page, such as the one it posts for a brand. Stored values feed the next
        // request and the next title update.
        if (baseEvent instanceof StoreDetailsEvent && shopID == null) {
            StoreDetailsEvent storeDetailsEvent = (StoreDetailsEvent) baseEvent;
            shopID = storeDetailsEvent.getShopID();
            shopName = storeDetailsEvent.getShopStreetName();
            shopDistrictName = storeDetailsEvent.getShopDistrictName();
        }

    }

    @Override
    protected void successViewCompleted(View successView) {

        ButterKnife.bind(this, successView);
        // The header is filled once, when the view is ready, from the name stored by onEvent.
        tv_shopstreet_name.setText(shopName);

        // The item's position indexes info directly, because the adapter's getItem returns null.
        // The posted event carries marketType 1 and event type 3.
        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Utils.moveToFragment(MarketInfoFragment.class, ShopStreetListFragment.this, "marketinfofragment");
                StoreDetailsEvent storeDetailsEvent = new StoreDetailsEvent();
                storeDetailsEvent.setShopID(info.get(position).shopsId);
                storeDetailsEvent.setMarketType(1);
                storeDetailsEvent.setEventType(3);
                EventBus.getDefault().post(storeDetailsEvent);
            }
        });


    }

    @Override
    public void initData(Bundle savedInstanceState) {


    }


    @Override
    protected IuwHttpJsonRequest initRequest() {
        // The template request always asks for page "0" with 10 items for the stored shopID.
        BrandListRequest request = new BrandListRequest(

                new Response.Listener<BrandListResponse>() {
                    @Override
                    public void onResponse(final BrandListResponse response) {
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
    protected boolean getPage(int type) {
        // When the base class declines the page type, nothing is fetched and false is returned.
        if (!super.getPage(type)) {
            return false;
        }
        getDataServer();
        return true;
    }


    private void getDataServer() {
        BrandListRequest request = new BrandListRequest(

                new Response.Listener<BrandListResponse>() {
                    @Override
                    public void onResponse(final BrandListResponse response) {
                        Utils.closeDialog();

                        data = response.data;
                        wrapData(data);
                    }
                }, (Response.ErrorListener) getActivity());

        request.setShopsId(shopID);
        request.setCurrentnum("10");
        // Unlike initRequest, this request uses the base class's current page number.
        request.setCurrentpage(getCurPage() + "");

        WebUtils.doPost(request);


    }

    /**
     * 封装数据
     */
    private void wrapData(BrandListResponse.BrandListData data) {
        if (data == null)
            return;

        // An empty list keeps the previous adapter on the grid, and info the list it shows.
        if (data.info == null || data.info.size() == 0)
            return;

        // Each non-empty response replaces info and sets a new adapter, so a later page replaces
        // the grid instead of adding to it. For example, 10 brands from page 0 are replaced by the
        // brands from page 1.
        info = data.info;

        BrandGridAdapter adapter = new BrandGridAdapter(info);
        grid_view.setAdapter(adapter);

    }

    /**
     * 商场点击
     */
    @OnClick(R.id.tv_shopstreet_name)
    public void onClickMarketName() {
        ((MainActivity) mContext).isHiddChange = false;
        ((MainActivity) mContext).onBackPressed();

    }


    /**
     * 品牌网格适配器
     */
    class BrandGridAdapter extends BaseAdapter {

        /**
         * Holds the same list object that was passed in, which is info at the time the adapter was
         * created.
         */
        private ArrayList<BrandListResponse.BrandListDto> mInfo = null;

        public BrandGridAdapter(ArrayList<BrandListResponse.BrandListDto> paremInfo) {
            mInfo = paremInfo;
        }

        @Override
        public int getCount() {
            return mInfo.size();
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

            // A new cell is inflated on every call; convertView is not reused.
            View view = LayoutInflater.from(getActivity()).
                    inflate(R.layout.adapter_shop_street_brand, parent, false);

            ImageView iv_brand_pic = (ImageView) view.findViewById(R.id.iv_brand_pic);
            TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_price.setText(mInfo.get(position).attributeValue);
            // Glide loads the image at shopsImgPath asynchronously into the cell's image view.
            Glide.with(mContext).load(mInfo.get(position).shopsImgPath).into(iv_brand_pic);
            return view;
        }
    }


}
