/*
 * Base for one page of a fragment's ViewPager. The view is built lazily on the first getRootView
 * call. loadRequset resets paging and posts the request a subclass builds, and pull-to-refresh
 * gestures go through getPage, which subclasses extend to fetch a page. Collect and praise actions
 * are forwarded to the host fragment, and errors end the refresh animation before being handed to
 * the host activity.
 */
package garteno.iuv.fragment.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import garteno.iuv.fragment.BaseFragment;
import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.util.WebUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Fragment 里的一页（ViewPager 的页面）：getRootView() 返回 initView + successViewCompleted 建好的 View，
 * loadRequset() 发送 initRequest()。
 */
public abstract class BasePage implements Response.ErrorListener {

    /**
     * Both context fields hold the same constructor argument. pageContext is used for inflating
     * views and showing dialogs, and mContext is used where the activity is cast.
     */
    protected Context pageContext;
    /** 宿主 MainActivity（与 pageContext 相同） */
    protected Context mContext;
    /** 当前页，从 0 开始 */
    public int curPage = 0;
    /**
     * Set only by initPullToRefresh, so it stays null for pages that never call it;
     * onErrorResponse checks for that.
     */
    private PullToRefreshListView refreshView;
    private View rootView;
    /** 宿主 Fragment，收藏、点赞交给它 */
    private BaseFragment fragment;

    public BasePage(Context context, BaseFragment fragment) {
        pageContext = context;
        mContext = context;
        this.fragment = fragment;
    }

    public abstract View initView(LayoutInflater inflater);

    protected abstract void successViewCompleted(View successView);

    public abstract void initData();

    /**
     * 从宿主取筛选条件
     */
    public void transData() {
    }

    protected IuwHttpJsonRequest initRequest() {
        return null;
    }

    public View getRootView() {
        // Built once and then cached, so initView and successViewCompleted run a single time per
        // page object, however often the pager asks for the view.
        if (rootView == null) {
            rootView = initView(LayoutInflater.from(pageContext));
            successViewCompleted(rootView);
        }
        return rootView;
    }

    public void loadRequset() {
        // Paging restarts at 0 before the request is built, so a subclass's initRequest sees the
        // reset value; a null request sends nothing.
        curPage = 0;
        IuwHttpJsonRequest request = initRequest();
        if (request != null) {
            WebUtils.doPost(request);
        }
    }

    /**
     * 分页：type 0 下拉刷新（第 0 页），1 上拉加载（下一页）
     */
    protected boolean getPage(int type) {
        // Here the method only moves the counter and always returns true. Type 0 sets it to 0 and
        // any other type adds one, so three pull-ups after a reset give page 3.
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

    protected void initPullToRefresh(PullToRefreshListView plv) {
        refreshView = plv;
        // BOTH enables pull-down and pull-up, which map to getPage(0) and getPage(1) below.
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getPage(0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getPage(1);
            }
        });
    }

    /**
     * 收藏商铺
     */
    protected void collect(String shopId, int position, RefreshCollectListener listener) {
        fragment.collect(shopId, position, listener);
    }

    /**
     * 点赞商铺
     */
    protected void givePraise(String shopId, int position, RefreshPraiseListener listener) {
        fragment.givePraise(shopId, position, listener);
    }

    /**
     * 出错：结束本页的下拉刷新，再交给宿主 Activity（关闭进度框、提示消息）
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (refreshView != null) {
            refreshView.onRefreshComplete();
        }
        ((Response.ErrorListener) mContext).onErrorResponse(volleyError);
    }

    public interface RefreshCollectListener extends BaseFragment.RefreshCollectListener {
    }

    public interface RefreshPraiseListener extends BaseFragment.RefreshPraiseListener {
    }
}
