/*
 * Shows the images from the application's mImgListParm as a full-screen, swipeable gallery.
 * onCreate builds one ImageView per entry, starts a Glide load into each, and hands the list to a
 * ViewPager through an inline PagerAdapter. Tapping any image closes the activity. The list must
 * be set on the application before this activity starts; if it is null, the pager has no pages.
 */
package garteno.iuv.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import garteno.iuv.R;
import garteno.iuv.app.IuwApplication;
import garteno.iuv.network.response.BrandDetailResponse;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品大图：全屏显示 IuwApplication.mImgListParm 的图片，点击图片返回
 */
public class BrandDetailLargerActivity extends AppCompatActivity {

    /**
     * Pages are built once in onCreate, and the adapter reads this list by position, so list order
     * is page order and its size is the page count.
     */
    private List<ImageView> mViewList = new ArrayList<ImageView>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar; together with the hidden action bar, the pager fills the whole
        // screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.activity_brand_detail_larger);

        List<BrandDetailResponse.ImageListDTO> imgList = IuwApplication.getInstance().mImgListParm;
        // A null list leaves mViewList empty, so getCount returns 0 and nothing is shown.
        if (imgList != null) {
            for (BrandDetailResponse.ImageListDTO img : imgList) {
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The placeholder drawable is shown until Glide finishes loading the image path.
                Glide.with(this).load(img.imgPath)
                        .placeholder(R.drawable.p8_2_2_goods_detail).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                mViewList.add(imageView);
            }
        }
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_larger);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mViewList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page key, so identity comparison
                // is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The same ImageView instance is reused for its position, so destroyItem must
                // remove it first; a view that still has a parent cannot be added again.
                container.addView(mViewList.get(position));
                return mViewList.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(mViewList.get(position));
            }
        });
    }
}
