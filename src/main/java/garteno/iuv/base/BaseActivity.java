/*
 * Builds each screen as a FrameLayout that holds the layout named by the subclass's @ContentView,
 * with a centred ProgressBar stacked above it, then hands the inflated layout to
 * successViewCompleted. It also serves as the Volley error listener for requests made from its
 * screens: onErrorResponse closes the progress dialog, stops pull-to-refresh in every BaseFragment
 * and shows a Chinese message chosen by translateErrorToCn. The title bar callbacks have empty
 * defaults, so subclasses override only the ones their bar uses.
 */
package garteno.iuv.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import garteno.iuv.annotation.ContentView;
import garteno.iuv.callback.TitleBarCallBack;
import garteno.iuv.fragment.BaseFragment;
import garteno.iuv.network.IuwHttpError;
import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.util.Utils;

import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * Activity 基类：onCreate 设置 mContext、调用 initBase()、按 @ContentView 填充布局并交给
 * successViewCompleted(view)。网络错误统一在 onErrorResponse 里提示。
 */
public abstract class BaseActivity extends AppCompatActivity
        implements Response.ErrorListener, TitleBarCallBack, IuwHttpError {

    protected Context mContext;
    /** 加载页（盖在内容上面） */
    private View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        FrameLayout root = new FrameLayout(this);
        // Added after the content so it draws on top; it stays hidden until showLoadingPage(true).
        loadingView = new ProgressBar(this);
        loadingView.setVisibility(View.GONE);
        // Runs before the layout exists, so initBase cannot look up views.
        initBase();
        // Every subclass must carry @ContentView; without it the annotation is null and value()
        // throws.
        ContentView contentView = getClass().getAnnotation(ContentView.class);
        View successView = LayoutInflater.from(this).inflate(contentView.value(), root, false);
        root.addView(successView);
        root.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        successViewCompleted(successView);
    }

    protected abstract void initBase();

    protected abstract void successViewCompleted(View successView);

    /**
     * 显示 / 隐藏加载页
     */
    protected void showLoadingPage(boolean show) {
        loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 请求出错：关闭进度框，结束下拉刷新，提示。服务器拒绝时提示它的 content，否则提示网络错误。
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Utils.closeDialog();
        // instanceof is false for null, so empty slots in the fragment list are skipped.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).refreshComplete();
            }
        }
        String msg;
        // A StatusError carries the server's own text and is shown as it is. A timeout maps to -1.
        // Any other error maps to its HTTP status, or to 0 when no response arrived; for example
        // 503 gives the server-error text and 404 gives the generic text ending in (404).
        if (volleyError instanceof IuwHttpJsonRequest.StatusError) {
            msg = volleyError.getMessage();
        } else if (volleyError instanceof TimeoutError) {
            msg = translateErrorToCn(-1);
        } else {
            msg = translateErrorToCn(volleyError.networkResponse == null ? 0 : volleyError.networkResponse.statusCode);
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 网络错误的中文提示：-1 超时，0 连不上，200 数据解析失败，5xx 服务器错误
     */
    @Override
    public String translateErrorToCn(int volleyerror) {
        // The checks run in order, so any code from 1 to 499 other than 200 falls through to the
        // generic message, which includes the code.
        if (volleyerror == -1) {
            return "网络连接超时，请稍后重试";
        } else if (volleyerror == 0) {
            return "网络连接失败，请检查网络";
        } else if (volleyerror == 200) {
            return "数据解析失败";
        } else if (volleyerror >= 500) {
            return "服务器错误，请稍后重试";
        }
        return "网络请求失败（" + volleyerror + "）";
    }

    /**
     * Empty defaults: a tap on a bar with no override does nothing.
     */
    @Override
    public void clickBarleft() {
    }

    @Override
    public void clickBarRight() {
    }

    @Override
    public void clickBarSearch() {
    }

    @Override
    public void clickImageLeft() {
    }

    @Override
    public void clickSearchBar() {
    }

    @Override
    public void clickImageRight(int which) {
    }

    @Override
    public void clickTextRight() {
    }

    @Override
    public void clickRightNaviSearch() {
    }

    @Override
    public void clickRightMapSearch() {
    }

    @Override
    public void clickBarHint() {
    }

    @Override
    public void clickDetailRightMap() {
    }

    @Override
    public void clickCommentRight() {
    }

    @Override
    public void clickBarRightSearch() {
    }

    @Override
    public void clickTextRightLeft() {
    }
}
