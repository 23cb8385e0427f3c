/*
 * Shows one product's detail: title, description, price, comment count and an auto-scrolling image
 * carousel, with share, comment, like and collect actions. A GoodEvent sets goodId, which
 * initRequest puts into the detail request. wrapDetailData then fills the views, the like count in
 * the activity bar and the carousel. The string events "GOODS_PRAISE" and "GOODS_COLLECT" post a
 * like or a collect for goodId; on success the callbacks raise the shown count or show a toast.
 * The share button opens a bottom dialog whose four entries call MainActivity.sharePlatform.
 */
package garteno.iuv.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import garteno.iuv.R;
import garteno.iuv.activity.BrandDetailLargerActivity;
import garteno.iuv.activity.MainActivity;
import garteno.iuv.annotation.ContentView;
import garteno.iuv.app.IuwApplication;
import garteno.iuv.eventbus.BaseEvent;
import garteno.iuv.eventbus.CommentDetailEvent;
import garteno.iuv.eventbus.GoodEvent;
import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.request.BrandDetailRequest;
import garteno.iuv.network.request.CollectGoodRequest;
import garteno.iuv.network.request.PraiseGoodRequest;
import garteno.iuv.network.response.BrandDetailResponse;
import garteno.iuv.network.response.GivePraiseResponse;
import garteno.iuv.network.response.PraiseGoodResponse;
import garteno.iuv.util.StringUtils;
import garteno.iuv.util.Utils;
import garteno.iuv.util.WebUtils;
import garteno.iuv.view.AutoScrollViewPager;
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

@ContentView(R.layout.fragment_brand_detail)
public class BrandDetailFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.title)
    protected TextView title;
    @Bind(R.id.desc)
    protected TextView desc;
    @Bind(R.id.share)
    protected TextView share;
    @Bind(R.id.price)
    protected TextView price;
    @Bind(R.id.toReview)
    protected TextView toReview;
    @Bind(R.id.comment_count)
    protected TextView comment_count;
    @Bind(R.id.guide_swicth_dots)
    protected SwitchDotView mPageSwitchDot;// 小圆点
    @Bind(R.id.flipper)
    protected AutoScrollViewPager autoScrollViewPager;
    @Bind(R.id.fl_viewpaper)
    protected RatioLayout fl_viewpaper;
    private ViewpagerAdapter mAdapter;
    private String productId;// 商品的id
    private AlertDialog dialog;
    private String mPraiseNum;// 点赞数
    private int banderWidth;
    private int banderHeight;

    private int size = 0;

    private List<ImageView> mViewList = new ArrayList<ImageView>();
    private String goodId;

    /**
     * Registers at construction, so a GoodEvent posted right after the fragment is created sets
     * goodId.
     */
    public BrandDetailFragment() {
        super();
        EventBus.getDefault().register(this);
    }

    /**
     * Before any detail response arrives mPraiseNum is empty, so the bar shows an empty count
     * rather than a number.
     */
    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) mContext).showPriseTextBar(StringUtils.isEmpty(
                mPraiseNum) ? "" : mPraiseNum);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (((MainActivity) mContext).isHiddChange) {
            ((MainActivity) mContext).showPriseTextBar(StringUtils.isEmpty(
                    mPraiseNum) ? "" : mPraiseNum);
        }
    }

    /**
     * Called on the posting thread for every BaseEvent. Only a GoodEvent is used, and a later one
     * replaces goodId.
     */
    public void onEvent(BaseEvent baseEvent) {
        if (baseEvent instanceof GoodEvent) {
            GoodEvent goodEvent = (GoodEvent) baseEvent;
            goodId = goodEvent.getGoodId();
        }
    }

    /**
     * Both actions use the goodId of the last GoodEvent. They pass position 1, which neither
     * listener in this class reads.
     */
    public void onEvent(String event) {
        if ("GOODS_PRAISE".equals(event)) {
            praiseGood(goodId, 1, refreshPraiseGood);
        } else if ("GOODS_COLLECT".equals(event)) {
            collectGood(goodId, 1, refreshCollectGood);
        }
    }

    /**
     * The user id is added only when someone is logged in. goodId is null if no GoodEvent came
     * first. Errors go to the hosting activity through the cast.
     */
    @Override
    protected IuwHttpJsonRequest initRequest() {
        BrandDetailRequest request = new BrandDetailRequest(
                new Response.Listener<BrandDetailResponse>() {
                    @Override
                    public void onResponse(BrandDetailResponse response) {
                        // With no data in the response nothing is filled in, and the views keep
                        // their layout defaults.
                        BrandDetailResponse.BrandDetailData data = response.data;
                        if (data != null)
                            wrapDetailData(data);
                    }
                }, (Response.ErrorListener) getActivity());
        request.setId(goodId);
        if (IuwApplication.getInstance().getMyUserInfo() != null) {
            request.setUserId(IuwApplication.getInstance().getMyUserInfo()
                    .getUserId());
        }
        return request;
    }

    private void wrapDetailData(BrandDetailResponse.BrandDetailData data) {
        productId = data.id;
        // 设置标题
        ((MainActivity) mContext).setName(data.productName);
        // Stored so that onStart, onHiddenChanged and the like callback show the server's count.
        mPraiseNum = data.praiseNum;
        ((MainActivity) mContext).showPriseTextBar(StringUtils.isEmpty(
                mPraiseNum) ? "" : mPraiseNum);
        // 设置主题
        title.setText(data.productName);
        // 设置描述
        desc.setText(data.description);
        // 设置价格
        price.setText("¥" + data.customerPrice);
        // 设置评论数量
        comment_count.setText("("
                + (("null".equals(data.commentNum) || StringUtils
                .isEmpty(data.commentNum)) ? "0" : data.commentNum) + ")");
        // The count is shown in brackets: the string "null" or an empty value gives (0), and "7"
        // gives (7). Its colour is gray when no user is logged in and blue otherwise.
        if (IuwApplication.getInstance().getMyUserInfo() == null) {
            comment_count
                    .setTextColor(getResources().getColor(R.color.common_gray));
        } else {
            comment_count
                    .setTextColor(getResources().getColor(R.color.common_blue));
        }
        ArrayList<BrandDetailResponse.ImageListDTO> imgList = data.imgList;
        // The carousel is set up only when the response has an image list.
        if (imgList != null) {
            autoScrollViewPager.setInterval(2000);// 时间设置
            autoScrollViewPager.setCycle(true);// 设置是否循环
            autoScrollViewPager.startAutoScroll(); // 启动动画
            fl_viewpaper.setRatio(1.0256411F);

            // Images are created before the adapter is set, so mViewList is already filled when
            // the pager first asks for the count and pages.
            initImages(imgList);
            mAdapter = new ViewpagerAdapter();
            autoScrollViewPager.setAdapter(mAdapter);
            // 设置小圆点
            mPageSwitchDot.generateDots(mViewList.size());
            autoScrollViewPager
                    .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }

                        @Override
                        public void onPageScrolled(int position, float positionOffset,
                                                   int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // With a single image the dot position is never moved.
                            if (mViewList.size() != 1)
                                mPageSwitchDot.setCurrentIndex(position);
                        }
                    });
        }
    }

    // 轮播图适配器
    class ViewpagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mViewList == null ? 0 : mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Each cached ImageView is its own page key, which is why isViewFromObject compares
         * identity.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViewList.get(position), 0);
            return mViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }

        /**
         * Maps position into the list range by modulo; with three images, position 5 removes image
         * 2. It then clears that view's bitmap.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            int index = position % mViewList.size();
            ImageView view = mViewList.get(index);
            ((AutoScrollViewPager) container).removeView(view);
            view.setImageBitmap(null);
        }
    }

    //设置图片
    private void initImages(ArrayList<BrandDetailResponse.ImageListDTO> imgListParm) {
        // Keeps the list on the application object. The intent that opens the full-size screen on
        // tap carries no extras.
        IuwApplication.getInstance().mImgListParm = null;
        IuwApplication.getInstance().mImgListParm = imgListParm;
        for (int i = 0; i < imgListParm.size(); i++) {
            final ImageView imageView = new ImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Glide.with(this) ties the load to the fragment's lifecycle. The placeholder shows
            // until the image arrives.
            Glide.with(BrandDetailFragment.this)
                    .load(imgListParm.get(i).imgPath)
                    .placeholder(R.drawable.p8_2_2_goods_detail)
                    .into(imageView);
            mViewList.add(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext,
                            BrandDetailLargerActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    protected void successViewCompleted(View successView) {
        ButterKnife.bind(this, successView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Computes the banner size as the screen width minus 24dp, with height scaled by 588/600
        // in integer math. For example, a 1080 px screen where 24dp is 72 px gives 1008 by 987.
        isShowLoadPage = true;
        int deviceWidth = Utils.getDeviceWidth(getActivity());
        banderWidth = deviceWidth - Utils.dip2px(getActivity(), 24.0F);
        banderHeight = banderWidth * 588 / 600;
    }

    // 去评论
    @OnClick(R.id.toReview)
    public void comment() {
        // productId comes from the last detail response and is null before one arrives. The
        // comments fragment is opened before the event is posted, as in the area grid.
        CommentDetailEvent commentDetailEvent = new CommentDetailEvent();
        commentDetailEvent.setProductID(productId);
        commentDetailEvent.setSourceType("1");
        Utils.moveToFragment(CommentDetailsFragment.class,
                BrandDetailFragment.this, "CommentDetailsFragment");
        EventBus.getDefault().post(commentDetailEvent);
    }

    // 分享
    @OnClick(R.id.share)
    public void share() {
        // The dialog is built once and later only shown again, keeping its listeners. show() comes
        // before setContentView because an AlertDialog sets up its own content when first shown,
        // which would replace a view set earlier.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(mContext).create();
            View view = LayoutInflater.from(mContext).inflate(
                    R.layout.dialog_share, null);
            Window window = dialog.getWindow();
            // 设置弹出框从屏幕底部弹出
            window.setGravity(Gravity.BOTTOM);
            // 设置弹出及退出时的动画
            window.setWindowAnimations(R.style.dialog_bottom_style);
            dialog.show();
            dialog.setContentView(view);
            // 设置点击框外面可以退出
            dialog.setCanceledOnTouchOutside(true);

            LinearLayout ll_wx = (LinearLayout) view.findViewById(R.id.ll_wx);
            LinearLayout ll_wb = (LinearLayout) view.findViewById(R.id.ll_wb);
            LinearLayout ll_qq = (LinearLayout) view.findViewById(R.id.ll_qq);
            LinearLayout ll_wx_friend = (LinearLayout) view
                    .findViewById(R.id.ll_wx_friend);
            ll_wx.setOnClickListener(this);
            ll_wb.setOnClickListener(this);
            ll_qq.setOnClickListener(this);
            ll_wx_friend.setOnClickListener(this);
        } else {
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // Dismisses the dialog first. Each of the four entries then passes type 1, productId and
        // the same path, differing only in platform name.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        switch (v.getId()) {
            case R.id.ll_wx:
                ((MainActivity) mContext).sharePlatform(1, "WeChat",
                        productId, "blue/user/share/indexs");
                break;
            case R.id.ll_wb:
                ((MainActivity) mContext).sharePlatform(1, "SinaWbo",
                        productId, "blue/user/share/indexs");
                break;
            case R.id.ll_qq:
                ((MainActivity) mContext).sharePlatform(1, "QQ", productId,
                        "blue/user/share/indexs");
                break;
            case R.id.ll_wx_friend:
                ((MainActivity) mContext).sharePlatform(1,
                        "WechatMoments", productId, "blue/user/share/indexs");
                break;
            default:
                break;
        }
    }

    /**
     * Both callbacks take a position, but the implementations in this class do not use it.
     */
    public interface RefreshPraiseGoodListener {
        void refreshView(int position);
    }

    public interface RefreshCollectGoodListener {
        void refreshView(int position);
    }

    RefreshPraiseGoodListener refreshPraiseGood = new RefreshPraiseGoodListener() {
        @Override
        public void refreshView(int position) {
            // Adds one to the stored count, e.g. "12" becomes "13", and a missing count becomes "1".
            // Integer.valueOf throws if it is not numeric. position is ignored.
            mPraiseNum = String.valueOf(Integer.valueOf(StringUtils.isEmpty(mPraiseNum) ? "0" : mPraiseNum) + 1);
            ((MainActivity) mContext).showPriseTextBar(StringUtils.isEmpty(
                    mPraiseNum) ? "" : mPraiseNum);
        }
    };
    RefreshCollectGoodListener refreshCollectGood = new RefreshCollectGoodListener() {

        @Override
        public void refreshView(int position) {
            Utils.makeToastAndShow(mContext, "收藏成功");
        }
    };

    /**
     * 点赞
     */
    private void praiseGood(final String id, final int position, final RefreshPraiseGoodListener listener) {
        // Expects a logged-in user, because the user id is read from getMyUserInfo() with no null
        // check. A progress dialog shows until the response comes, and only status 0 calls the
        // listener. Errors go to mContext as a Response.ErrorListener.
        PraiseGoodRequest request = new PraiseGoodRequest(new Response.Listener<PraiseGoodResponse>() {
            @Override
            public void onResponse(PraiseGoodResponse response) {
                Utils.closeDialog();
                if (response != null && response.getStatus() == 0) {
                    listener.refreshView(position);
                }
            }
        }, (Response.ErrorListener) mContext);
        request.setId(id);
        request.setUserId(IuwApplication.getInstance().getMyUserInfo().getUserId());
        Utils.showProgressDialog(mContext);
        WebUtils.doPost(request);
    }

    /**
     * 收藏
     */
    private void collectGood(final String id, final int position, final RefreshCollectGoodListener listener) {
        // Follows the same flow as praiseGood but with a collect request. Its answer is read as a
        // GivePraiseResponse, and status 0 makes the listener show a toast.
        CollectGoodRequest request = new CollectGoodRequest(new Response.Listener<GivePraiseResponse>() {
            @Override
            public void onResponse(GivePraiseResponse response) {
                Utils.closeDialog();
                if (response != null && response.getStatus() == 0) {
                    listener.refreshView(position);
                }
            }
        }, (Response.ErrorListener) mContext);
        request.setId(id);
        request.setUserId(IuwApplication.getInstance().getMyUserInfo().getUserId());
        Utils.showProgressDialog(mContext);
        WebUtils.doPost(request);
    }
}
