/*
 * Base for fragments hosted by MainActivity. onCreateView inflates the @ContentView layout, runs
 * initData, successViewCompleted and initRequest in that order, and posts the request if one is
 * returned. It also keeps a page counter for a pull-to-refresh list and offers shop collect and
 * praise calls, which need a logged-in user and report success through a listener. It unregisters
 * from EventBus on destroy. Errors from these requests go to the host activity, which calls
 * refreshComplete.
 */
package garteno.iuv.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import garteno.iuv.activity.MainActivity;
import garteno.iuv.annotation.ContentView;
import garteno.iuv.app.IuwApplication;
import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.request.CollectShopRequest;
import garteno.iuv.network.request.GivePraiseRequest;
import garteno.iuv.network.response.GivePraiseResponse;
import garteno.iuv.util.Utils;
import garteno.iuv.util.WebUtils;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.greenrobot.event.EventBus;

/**
 * Fragment 基类：onCreateView 按 @ContentView 填充布局，依次调用 initData、successViewCompleted，
 * 再发送 initRequest()（非 null 时）。
 */
public abstract class BaseFragment extends Fragment {

    /** 宿主 MainActivity */
    protected Context mContext;
    protected boolean isShowLoadPage = true;
    protected PullToRefreshListView plv_refresh;
    /** 当前页，从 0 开始 */
    private int curPage = 0;

    public BaseFragment() {
        super();
    }

    /**
     * Utils.moveToFragment 在 commit 之前设置，使构造后立即收到的事件也能用 mContext
     */
    public void setContext(Context context) {
        mContext = context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Replaces any context set earlier through setContext with the attached host.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ContentView contentView = getClass().getAnnotation(ContentView.class);
        // attachToRoot is false because the fragment manager attaches the returned view; a
        // subclass without @ContentView fails here with a null annotation.
        View view = inflater.inflate(contentView.value(), container, false);
        initData(savedInstanceState);
        successViewCompleted(view);
        IuwHttpJsonRequest request = initRequest();
        // Sent only after the views are bound, so the response listener can fill them.
        if (request != null) {
            WebUtils.doPost(request);
        }
        return view;
    }

    /**
     * 首次请求，null 为不请求
     */
    protected IuwHttpJsonRequest initRequest() {
        return null;
    }

    protected abstract void successViewCompleted(View successView);

    public abstract void initData(Bundle savedInstanceState);

    /**
     * 分页：type 0 下拉刷新（第 0 页），1 上拉加载（下一页）
     */
    protected boolean getPage(int type) {
        // For example, two pull-ups from a fresh state give pages 1 and 2, and a pull-down then
        // resets the page to 0; the method always returns true.
        if (type == 0) {
            curPage = 0;
        } else {
            curPage++;
        }
        return true;
    }

    protected int getCurPage() {
        return curPage;
    }

    /**
     * 上下拉都可以；下拉取第一页，上拉取下一页
     */
    protected void initPullToRefresh(PullToRefreshListView refreshView) {
        plv_refresh = refreshView;
        plv_refresh.setMode(PullToRefreshBase.Mode.BOTH);
        plv_refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The listeners only move the page counter, so any loading on pull has to come
                // from a subclass override of getPage.
                getPage(0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getPage(1);
            }
        });
    }

    /**
     * 结束下拉刷新（网络出错时由 BaseActivity 调用）
     */
    public void refreshComplete() {
        if (plv_refresh != null) {
            plv_refresh.onRefreshComplete();
        }
    }

    /**
     * 收藏商铺（BasePage 也调用）
     */
    public void collect(String shopId, final int position, final RefreshCollectListener listener) {
        // Returns early when MainActivity asks for login; past this point getMyUserInfo must be
        // non-null, since its user id is read below.
        if (((MainActivity) mContext).shouldGoToLogin()) {
            return;
        }
        CollectShopRequest request = new CollectShopRequest(new Response.Listener<GivePraiseResponse>() {
            @Override
            public void onResponse(GivePraiseResponse response) {
                Utils.closeDialog();
                // Only status 0 counts as success; any other status closes the dialog and leaves
                // the row unchanged.
                if (response != null && response.getStatus() == 0) {
                    listener.refreshView(position);
                }
            }
        }, (Response.ErrorListener) mContext);
        request.setId(shopId);
        request.setUserId(IuwApplication.getInstance().getMyUserInfo().getUserId());
        // The dialog opened here is closed by the listener above when a reply comes, or by
        // BaseActivity.onErrorResponse on an error, because mContext is passed as the error
        // listener.
        Utils.showProgressDialog(mContext);
        WebUtils.doPost(request);
    }

    /**
     * 点赞商铺（BasePage 也调用）
     */
    public void givePraise(String shopId, final int position, final RefreshPraiseListener listener) {
        // Same flow as collect, using the praise request; both reply with a GivePraiseResponse.
        if (((MainActivity) mContext).shouldGoToLogin()) {
            return;
        }
        GivePraiseRequest request = new GivePraiseRequest(new Response.Listener<GivePraiseResponse>() {
            @Override
            public void onResponse(GivePraiseResponse response) {
                Utils.closeDialog();
                if (response != null && response.getStatus() == 0) {
                    listener.refreshView(position);
                }
            }
        }, (Response.ErrorListener) mContext);
        request.setId(shopId);
        request.setUserId(IuwApplication.getInstance().getMyUserInfo().getUserId());
        Utils.showProgressDialog(mContext);
        WebUtils.doPost(request);
    }

    /**
     * Two interfaces of the same shape keep the collect and praise callbacks as distinct types.
     */
    public interface RefreshCollectListener {
        void refreshView(int position);
    }

    public interface RefreshPraiseListener {
        void refreshView(int position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check lets fragments that never registered pass through; AreaFragment, by contrast,
        // registers in its constructor.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
