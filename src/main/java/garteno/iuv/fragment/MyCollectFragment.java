/*
 * Shows the user's collected goods by hosting a MyCollectGoodsPage inside the fl_my_collect frame.
 * Once the success view exists, the page is created with this fragment, its root view is added,
 * and initData is called before loadRequset to start loading. The title bar uses the mine style in
 * common blue and is reset on unhide only while MainActivity's isHiddChange is true.
 */
package garteno.iuv.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import garteno.iuv.R;
import garteno.iuv.activity.MainActivity;
import garteno.iuv.annotation.ContentView;
import garteno.iuv.fragment.page.MyCollectGoodsPage;

/**
 * 我的收藏：放一个 MyCollectGoodsPage（我收藏的商品，分页）
 */
@ContentView(R.layout.fragment_my_collect)
public class MyCollectFragment extends BaseFragment {

    private MyCollectGoodsPage myCollectGoodsPage;

    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) mContext).setMineBarSytle(getString(R.string.mine_collect), R.color.common_blue, true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (((MainActivity) mContext).isHiddChange) {
            ((MainActivity) mContext).setMineBarSytle(getString(R.string.mine_collect), R.color.common_blue, true);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isShowLoadPage = false;
    }

    @Override
    protected void successViewCompleted(View successView) {
        myCollectGoodsPage = new MyCollectGoodsPage(mContext, this);
        ((FrameLayout) successView.findViewById(R.id.fl_my_collect)).addView(myCollectGoodsPage.getRootView());
        myCollectGoodsPage.initData();
        myCollectGoodsPage.loadRequset();
    }
}
