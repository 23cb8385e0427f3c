/*
 * Shows the hot goods list in a ListView backed by a HotMallAdapter, which is also handed this
 * fragment. initRequest builds a HotGoodsRequest, adding the user id when someone is logged in.
 * Its callback replaces dataList in place and refreshes the adapter only for a status 0 response
 * with data, so any other response keeps the current rows. The title bar is set on start and again
 * on unhide while MainActivity's isHiddChange flag is true.
 */
package garteno.iuv.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import garteno.iuv.R;
import garteno.iuv.activity.MainActivity;
import garteno.iuv.adapter.HotMallAdapter;
import garteno.iuv.annotation.ContentView;
import garteno.iuv.app.IuwApplication;
import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.model.GoodInfo;
import garteno.iuv.network.request.HotGoodsRequest;
import garteno.iuv.network.response.HotGoodsResponse;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 潮流（底部第3个标签）：热门商品（HotGoodsRequest），列表用 HotMallAdapter（赞、收藏、点图片看详情）
 */
@ContentView(R.layout.fragment_hot_mall)
public class HotMallFragment extends BaseFragment {

    protected ListView lv_hot_mall;

    /**
     * The same list object is given to the adapter, so it is changed in place and never
     * reassigned.
     */
    private List<GoodInfo> dataList = new ArrayList<GoodInfo>();

    private HotMallAdapter adapter;

    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) mContext).setHomeBarSytle(getString(R.string.hot_mall_title), false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // While isHiddChange is false, unhiding leaves the title bar as the other screen set it.
        if (((MainActivity) mContext).isHiddChange) {
            ((MainActivity) mContext).setHomeBarSytle(getString(R.string.hot_mall_title), false);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isShowLoadPage = false;
    }

    @Override
    protected void successViewCompleted(View successView) {
        lv_hot_mall = (ListView) successView.findViewById(R.id.lv_hot_mall);
        adapter = new HotMallAdapter(mContext, dataList, this);
        lv_hot_mall.setAdapter(adapter);
    }

    @Override
    protected IuwHttpJsonRequest initRequest() {
        // No progress dialog is opened or closed around this request, unlike the other screens.
        HotGoodsRequest request = new HotGoodsRequest(new Response.Listener<HotGoodsResponse>() {
            @Override
            public void onResponse(HotGoodsResponse response) {
                if (response != null && response.getStatus() == 0 && response.getData() != null) {
                    dataList.clear();
                    dataList.addAll(response.getData().getHotList());
                    adapter.notifyDataSetChanged();
                }
            }
        }, (Response.ErrorListener) getActivity());
        // 登录时带上用户，服务器据此给出赞、收藏的状态
        if (IuwApplication.getInstance().getMyUserInfo() != null) {
            request.setUserId(IuwApplication.getInstance().getMyUserInfo().getUserId());
        }
        return request;
    }
}
