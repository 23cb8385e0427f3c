/*
 * Home screen fragment that shows an auto-scrolling banner pager with position dots, a list of
 * recommended treasures and three country shortcuts, plus a floating button that opens
 * SosFragment. successViewCompleted binds the views and sends the country and treasure requests,
 * and initRequest builds the banner request. The async responses fill recommendData, mData with
 * its adapter, and mViewList with the pager adapter, so list rows, banner pages and country ids
 * exist only after their responses arrive. Each navigation click hides floatView, updates flags on
 * MainActivity, switches fragments through Utils.moveToFragment and posts an EventBus event
 * carrying the chosen id. The lifecycle overrides and the FlowViewListener callbacks control when
 * floatView is shown.
 */
package garteno.iuv.fragment;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import garteno.iuv.R;
import garteno.iuv.activity.MainActivity;
import garteno.iuv.adapter.CommonAdapter;
import garteno.iuv.adapter.ViewHolder;
import garteno.iuv.annotation.ContentView;
import garteno.iuv.base.utils.Logger;
import garteno.iuv.callback.FlowViewListener;
import garteno.iuv.eventbus.CountySpinnerBean;
import garteno.iuv.eventbus.GoodEvent;
import garteno.iuv.eventbus.StoreDetailsEvent;
import garteno.iuv.eventbus.TreasureEvent;
import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.request.BannerImageRequest;
import garteno.iuv.network.request.HomeTreasureListRequest;
import garteno.iuv.network.request.RecommendCountyRequest;
import garteno.iuv.network.response.BannerImageResponse;
import garteno.iuv.network.response.HomeTreasureListResponse;
import garteno.iuv.network.response.RecommendCountyResponse;
import garteno.iuv.util.StringUtils;
import garteno.iuv.util.Utils;
import garteno.iuv.util.WebUtils;
import garteno.iuv.view.AutoScrollViewPager;
import garteno.iuv.view.CircleImageView;
import garteno.iuv.view.CustomListView;
import garteno.iuv.view.FloatView;
import garteno.iuv.view.RatioLayout;
import garteno.iuv.view.SwitchDotView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.fragment_home)
public class HomePageFragment extends BaseFragment implements FlowViewListener{

    @Bind(R.id.auto_viewpaper)
    protected AutoScrollViewPager autoScrollViewPager;
    @Bind(R.id.swicth_dots)
    protected SwitchDotView switchDotView;
    @Bind(R.id.lv_treasure)
    protected CustomListView lv_treasure;
    @Bind(R.id.fl_viewpaper)
    protected RatioLayout fl_viewpaper;
    @Bind(R.id.iv_europe)
    protected ImageView iv_europe;
    @Bind(R.id.iv_japan)
    protected ImageView iv_japan;
    @Bind(R.id.iv_australia)
    protected ImageView iv_australia;

    /**
     * Holds one ImageView per banner entry, in response order. The pager adapter and the dot count
     * both read this list, and initImages only ever appends to it.
     */
    private List<ImageView> mViewList = new ArrayList<>();
    private CommonAdapter<HomeTreasureListResponse.HomeTreasureListData> adapter = null;
    /**
     * The row click handler also reads this list by position, so it must stay the same list that
     * the adapter displays.
     */
    private ArrayList<HomeTreasureListResponse.HomeTreasureListData> mData;
    private ViewpagerAdapter mAdapter;
    /**
     * This flag is set when floatView is clicked. onHiddenChanged consumes it once, hiding
     * floatView and resetting the flag.
     */
    private boolean isClickFloat = false;  //小喇叭点击   状态
    /**
     * floatView stays null until successViewCompleted runs, which is why every other method checks
     * it before use.
     */
    private FloatView floatView ;

    @Override
    protected void successViewCompleted(View successView) {
        // The bound fields are null until this call, so it has to come before any of the view
        // setup below.
        ButterKnife.bind(this,successView);

        // Both requests are asynchronous. Their responses fill recommendData and mData later, and
        // the country buttons and list rows depend on them.
        getRecommentCountyFromServer();  //请求推荐国家
        getHomeTreasure();

        floatView = new FloatView(mContext);
        floatView.show();

        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch to SosFragment hides this fragment, and onHiddenChanged then sees
                // this flag and hides floatView.
                isClickFloat =true;
                ((MainActivity)mContext).isBaseFragment=false;
                ((MainActivity)mContext).isHiddChange = false;
                ((MainActivity)mContext).clearSelection();
                Utils.moveToFragment(SosFragment.class,HomePageFragment.this,"sosfragment");
            }
        });

        autoScrollViewPager.setInterval(2000);
        autoScrollViewPager.setCycle(true);
        autoScrollViewPager.startAutoScroll();

        fl_viewpaper.setRatio(1.38996f);

        autoScrollViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // With a single banner image the dots are left unchanged; generateDots has still
                // drawn one dot for it.
                if(mViewList.size()!=1) {
                    switchDotView.setCurrentIndex(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        lv_treasure.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(floatView!=null){
                    floatView.hide();
                }

                ((MainActivity)mContext).isBaseFragment=false;
                ((MainActivity)mContext).isHiddChange = false;
                ((MainActivity)mContext).selectionTab(2);
                // The detail fragment is opened before the id is checked, so an empty id still
                // navigates and then only shows a toast.
                Utils.moveToFragment(TreasureDetailFragment.class,
                        HomePageFragment.this, "treasureDetailFragment");

                // Rows exist only after wrapLvData has set mData, so position indexes the same
                // list the adapter shows.
                String treasureID = mData.get(position).id;

                if(StringUtils.isEmpty(treasureID)){
                    Utils.makeToastAndShow(mContext,"暂无宝藏信息");
                }else {
                    TreasureEvent treasureEvent = new TreasureEvent();
                    treasureEvent.setTreasureID(treasureID);
                    EventBus.getDefault().post(treasureEvent);
                }
            }
        });
    }

    /**
     * 获取首页推荐宝藏
     */
    private void getHomeTreasure(){
        // Errors go to the hosting activity cast to Response.ErrorListener, so that activity must
        // implement the interface or the cast throws ClassCastException.
        HomeTreasureListRequest request = new HomeTreasureListRequest(new Response.Listener<HomeTreasureListResponse>() {
            @Override
            public void onResponse(HomeTreasureListResponse response) {
                Utils.closeDialog();
                ArrayList<HomeTreasureListResponse.HomeTreasureListData> data = response.data;
                wrapLvData(data);
            }
        },(Response.ErrorListener)getActivity());
        WebUtils.doPost(request);
    }

    /**
     * 首页推荐宝藏  Treasure数据处理
     * @param data
     */
    private void wrapLvData(ArrayList<HomeTreasureListResponse.HomeTreasureListData> data){
         // A null or empty response returns here and leaves the rows already shown in place.
         if(data==null||data.size()==0){
             return;
         }else{
             // The adapter is built over mData on the first non-empty response; later responses
             // refill that same list and only notify it.
             if(mData==null){
                 mData = data;
             }else{
                 mData.clear();
                 mData.addAll(data);
             }
             if(adapter==null){
                 // The adapter is created once and inflates lv_treasure_item for each row; convert
                 // fills that row from its item.
                 lv_treasure.setAdapter(adapter = new CommonAdapter<HomeTreasureListResponse.HomeTreasureListData>(mContext,mData,R.layout.lv_treasure_item) {
                     @Override
                     public void convert(ViewHolder helper, HomeTreasureListResponse.HomeTreasureListData item) {
                             CircleImageView profile_image = helper.getView(R.id.profile_image);
                             // Glide loads the image asynchronously, so the row can appear before
                             // its picture does.
                             Glide.with(mContext).load(item.imgPath).into(profile_image);  //宝藏的头像

                             helper.setText(R.id.tv_home_title,item.preciousName);    //宝藏的名称
                             helper.setText(R.id.tv_home_content,item.preciousDescription); //宝藏的描述
                             helper.setText(R.id.tv_home_content_detail,item.shopAddress);   //宝藏的地址
                     }
                 });
             }else{
                 adapter.notifyDataSetChanged();
             }
         }
    }

    /**
     * Builds the banner request and returns it without sending it here. As with the other
     * requests, errors are routed to the activity cast to Response.ErrorListener.
     */
    @Override
    protected IuwHttpJsonRequest initRequest() {
        BannerImageRequest request = new BannerImageRequest(new Response.Listener<BannerImageResponse>() {
            @Override
            public void onResponse(BannerImageResponse response) {
                // A null response shows the translated text for code 200 as a toast, and the
                // banner is left unset.
                if(response!=null){
                    ArrayList<BannerImageResponse.BannerImageInfo> data = response.data;    //获取BannerImageInfo集合
                    wrapBannerImage(data);
                }else{
                    Toast.makeText(mContext,((MainActivity)mContext).translateErrorToCn(200),Toast.LENGTH_SHORT).show();
                }
            }
        },(Response.ErrorListener)getActivity());
        return request;
    }

    /**
     * 获取推荐国家集合
     */
    private ArrayList<RecommendCountyResponse.RecommendCountyInfo> recommendData;

    /**
     * Each response replaces recommendData outright, and response.data may be null. selectPlace,
     * clickEurope and cliclAustralia check for that before indexing into it.
     */
    private void getRecommentCountyFromServer(){

        RecommendCountyRequest request = new RecommendCountyRequest(new Response.Listener<RecommendCountyResponse>() {
            @Override
            public void onResponse(RecommendCountyResponse response) {
               recommendData = response.data;
            }
        },(Response.ErrorListener)getActivity());
        WebUtils.doPost(request);
    }

    /**
     * banner  Image处理
     * @param data
     */
    private void wrapBannerImage(ArrayList<BannerImageResponse.BannerImageInfo> data){
        // No banner data leaves the pager without a new adapter and no dots.
        if(data==null||data.size()==0){
            return;
        }else{
            //如果数据不为空
            initImages(data);   //初始化数据
            // A new adapter is set on every non-empty response. The dots are generated for the
            // whole mViewList size, so three images give three dots.
            mAdapter = new ViewpagerAdapter();
            autoScrollViewPager.setAdapter(mAdapter);
            switchDotView.generateDots(mViewList.size());
        }
    }

    /**
     * 初始化数据
     * @param data
     */
    private void  initImages(ArrayList<BannerImageResponse.BannerImageInfo> data){

        // barID and attrType are copied into final locals on each pass, so every image's click
        // handler keeps its own entry's values.
        for (int i = 0; i < data.size(); i++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            final String barID = data.get(i).attrDeptId;   //用于点击跳转到对应碎片

            Glide.with(this).load(data.get(i).imagePath)
                    .placeholder(R.drawable.home_banner_default)
                    .into(imageView);

            final String attrType = data.get(i).attrType;    //获取attrType用于判断跳转到哪个碎片
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        bannerType(attrType,barID);
                }
            });
            mViewList.add(imageView);
        }
    }

    /**
     *  根据banner的attype 判断跳转到相应的碎片
     * @param type
     * @param id
     */
    private void bannerType(String type,String id){
        // Every banner click hides floatView and clears isBaseFragment, even when the type matches
        // no branch.
        if(floatView!=null){
            floatView.hide();
        }

        ((MainActivity) mContext).isBaseFragment=false;

        // Comparing against the literal first means a null type matches no branch. Type "1" opens
        // MarketInfoFragment with comment type "2", "2" opens BrandDetailFragment with "1", and
        // "3" opens TreasureDetailFragment with "3".
        if("1".equals(type)){
            Utils.moveToFragment(MarketInfoFragment.class,HomePageFragment.this,"marketinfofragment");
            StoreDetailsEvent storeDetailsEvent = new StoreDetailsEvent();
            storeDetailsEvent.setShopID(id);
            storeDetailsEvent.setCommentType("2");
            EventBus.getDefault().post(storeDetailsEvent);
        }else if("2".equals(type)){
            Utils.moveToFragment(BrandDetailFragment.class,HomePageFragment.this,"branddetailfragment");
            GoodEvent goodEvent= new GoodEvent();
            goodEvent.setGoodId(id);
            goodEvent.setCommentType("1");
            EventBus.getDefault().post(goodEvent);
        }else if("3".equals(type)){
            Utils.moveToFragment(TreasureDetailFragment.class, HomePageFragment.this, "treasureDetailFragment");
            TreasureEvent treasureEvent =new TreasureEvent();
            treasureEvent.setTreasureID(id);
            treasureEvent.setCommentType("3");
            EventBus.getDefault().post(treasureEvent);
        }
    }

    /**
     *   首页日本按钮的点击
     */
    @OnClick(R.id.iv_japan)
    public void selectPlace(){
        if(floatView!=null){
            floatView.hide();
        }

        // Japan uses the first entry, and with no data it returns before changing any MainActivity
        // state or navigating.
        if(recommendData == null || recommendData.size() == 0){
            return ;
        }

        ((MainActivity) mContext).isBaseFragment=false;

         CountySpinnerBean mCountySpinnerBean = new CountySpinnerBean();
         mCountySpinnerBean.setId(recommendData.get(0).id);

         mCountySpinnerBean.setIsTreasure(false);
        ((MainActivity)mContext).titleCity = "日本";
        ((MainActivity)mContext).clearSelection();
        Utils.moveToFragment(AreaFragment.class,this,"areaFragment");
        EventBus.getDefault().post(mCountySpinnerBean);
    }

    /**
     * 首页西班牙按钮点击
     */
    @OnClick(R.id.iv_europe)
    public void clickEurope(){
        if(floatView!=null){
            floatView.hide();
        }

        ((MainActivity) mContext).isBaseFragment=false;

        // Europe takes the second entry only when the list has at least two entries; with two
        // entries it uses index 1.
        CountySpinnerBean mCountySpinnerBean = new CountySpinnerBean();
        if(recommendData != null && recommendData.size()>=2){
            mCountySpinnerBean.setId(recommendData.get(1).id);
        }

        ((MainActivity)mContext).titleCity = "西班牙";
        ((MainActivity)mContext).clearSelection();
        mCountySpinnerBean.setIsTreasure(false);
        Utils.moveToFragment(AreaFragment.class,this,"areaFragment");
        // The event is posted whether or not an id was set, so AreaFragment can receive a bean
        // without an id.
        EventBus.getDefault().post(mCountySpinnerBean);
    }

    /**
     * 首页澳大利亚按钮点击
     */
    @OnClick(R.id.iv_australia)
    public void cliclAustralia(){
        if(floatView!=null){
            floatView.hide();
        }

        ((MainActivity) mContext).isBaseFragment=false;

        CountySpinnerBean mCountySpinnerBean = new CountySpinnerBean();
        // The Australia id is set only when the list has at least three entries.
        if(recommendData != null && recommendData.size() >= 3){
            mCountySpinnerBean.setId(recommendData.get(2).id);
        }

        ((MainActivity)mContext).titleCity = "澳大利亚";
        ((MainActivity)mContext).clearSelection();
        mCountySpinnerBean.setIsTreasure(false);
        Utils.moveToFragment(AreaFragment.class,this,"areaFragment");
        // This mirrors clickEurope except for the index and the title.
        EventBus.getDefault().post(mCountySpinnerBean);
    }

    /**
     * Each page is the ImageView at the same index in mViewList, and getCount follows that list's
     * size.
     */
    class ViewpagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mViewList==null?0:mViewList.size();
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            // This overload wraps the position with a modulo, so position 5 with three images maps
            // to index 2. It also clears the bitmap.
            ImageView mView = mViewList.get(position % mViewList.size());
            ((AutoScrollViewPager) container).removeView(mView);
            mView.setImageBitmap(null);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough here.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // An ImageView still attached to a parent cannot be added again, so that parent's
            // children are cleared first.
            ViewGroup parent = (ViewGroup)mViewList.get(position).getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            container.addView(mViewList.get(position), 0);
            return mViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The ViewGroup overload removes the view at position directly, without a modulo and
            // without clearing the image.
            container.removeView(mViewList.get(position));
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * 控制小喇叭的 展示
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // The consumed isClickFloat flag hides floatView whatever isHiddChange holds. When
        // isHiddChange is set, showing this fragment re-shows floatView and marks isBaseFragment,
        // and both directions reset the home bar and select tab 1.
        super.onHiddenChanged(hidden);
        if(floatView!=null&&isClickFloat){
          floatView.hide();
            isClickFloat=false;
        }
        if(((MainActivity)mContext).isHiddChange){
            if(!hidden){
                if(floatView!=null){
                   floatView.show();
                }
                ((MainActivity)mContext).isBaseFragment = true;
            }
            ((MainActivity)mContext).setHomeBar();
            ((MainActivity)mContext).selectionTab(1);
        }
    }

    @Override
    public void onPause() {
        // floatView is hidden on pause; it comes back only through showFlowView or
        // onHiddenChanged.
        super.onPause();
        Logger.e("TAG onPause","onPause");
        if(floatView!=null){
            floatView.hide();
        }
    }

    /**
     * This does nothing until successViewCompleted has created floatView.
     */
    @Override
    public void showFlowView() {
        if(floatView!=null){
            floatView.show();
        }
    }

    @Override
    public void hideFlowView() {
        // This is likewise a no-op before floatView exists.
        if(floatView!=null){
            floatView.hide();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // floatView is hidden here but not set to null, so the null checks elsewhere still pass
        // after destroy.
        if(floatView!=null){
            floatView.hide();
        }
    }
}
