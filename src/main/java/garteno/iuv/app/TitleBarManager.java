/*
 * Draws the custom title bar of the support ActionBar for whichever Activity called init last, and
 * sends taps back to that Activity. Each show method fills a TitleBarBean. showBar then inflates
 * the chosen layout, tags the new view with the bean, installs it as the custom view, and wires
 * the back, praise, collect and share views it finds. Because the bean rides on the view's tag,
 * init can pick up the existing bar when the user returns to an Activity that already has one.
 * init must run before any show method, and the Activity must implement TitleBarCallBack (and
 * TitleClickCallBack for the home bar), since the listeners cast it.
 */
package garteno.iuv.app;

import android.app.Activity;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import garteno.iuv.R;
import garteno.iuv.callback.TitleBarCallBack;
import garteno.iuv.callback.TitleClickCallBack;
import garteno.iuv.entity.TitleBarBean;

/**
 * 标题栏管理（单例）：把标题栏布局设为 support ActionBar 的自定义 View，点击通过 TitleBarCallBack
 * 回调当前 Activity：返回 clickBarleft()，分享 clickBarRight()，赞 clickImageRight(1)，
 * 收藏 clickImageRight(2)；首页搜索回调 TitleClickCallBack.searchCallBack(关键字, null)。
 */
public class TitleBarManager {

    /** 标题栏种类 */
    public static final int TYPE_COMMON = 0;
    public static final int TYPE_HOME = 1;
    public static final int TYPE_DETAIL = 2;
    public static final int TYPE_MINE = 3;
    public static final int TYPE_PRAISE = 4;

    /**
     * One shared instance; its activity and actionBar fields point at the Activity that called
     * init last.
     */
    private static TitleBarManager titleBarManager;

    private Activity activity;
    private ActionBar actionBar;
    /** 当前标题栏 */
    private TitleBarBean titleBarBean;
    private View barView;
    /** 分享类型，0 不显示分享 */
    private int sharedType;

    private TitleBarManager() {
    }

    /**
     * synchronized, so first calls made at the same time still create a single instance.
     */
    public static synchronized TitleBarManager getTitleBarManager() {
        if (titleBarManager == null) {
            titleBarManager = new TitleBarManager();
        }
        return titleBarManager;
    }

    public void init(Activity activity, ActionBar actionBar) {
        this.activity = activity;
        this.actionBar = actionBar;
        // Turns off the default title and home icon so only the custom view shows.
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        // 回到已有标题栏的 Activity 时接着用它的标题栏
        barView = actionBar.getCustomView();
        // With no custom view, titleBarBean stays null, so getType returns -1 and setTitle does
        // nothing until a show method runs.
        titleBarBean = barView == null ? null : (TitleBarBean) barView.getTag();
    }

    /**
     * 通用标题栏：左边返回图、标题
     */
    public void showCommonTitleBar(int titleStringRes, int leftDrawableRes, boolean showBack) {
        TitleBarBean bean = new TitleBarBean();
        bean.setType(TYPE_COMMON);
        bean.setTextID(titleStringRes);
        bean.setLeftSrcID(leftDrawableRes);
        bean.setIsShowBack(showBack);
        showBar(bean, R.layout.title_bar_common);
    }

    public void showCommonTitleBar(String title, boolean showBack) {
        TitleBarBean bean = new TitleBarBean();
        bean.setType(TYPE_COMMON);
        bean.setText(title);
        bean.setLeftSrcID(R.drawable.common_title_left);
        bean.setIsShowBack(showBack);
        showBar(bean, R.layout.title_bar_common);
    }

    /**
     * 带点赞数和赞、收藏按钮的通用标题栏
     */
    public void showPraiseTitleBar(String title, String praiseNum) {
        // The bar is rebuilt only when the current one is not a praise bar. A repeat call, such as
        // a like moving the count from 12 to 13, only rewrites the count text in the existing
        // view.
        if (titleBarBean == null || titleBarBean.getType() != TYPE_PRAISE) {
            TitleBarBean bean = new TitleBarBean();
            bean.setType(TYPE_PRAISE);
            bean.setText(title);
            bean.setLeftSrcID(R.drawable.common_title_left);
            bean.setIsShowBack(true);
            showBar(bean, R.layout.title_bar_common);
            // Uses the common layout and switches on the praise, collect and count views.
            barView.findViewById(R.id.tv_title_praise).setVisibility(View.VISIBLE);
            barView.findViewById(R.id.tv_title_collect).setVisibility(View.VISIBLE);
            barView.findViewById(R.id.tv_title_praise_num).setVisibility(View.VISIBLE);
        }
        titleBarBean.setRightText(praiseNum);
        ((TextView) barView.findViewById(R.id.tv_title_praise_num)).setText(praiseNum);
    }

    /**
     * 首页标题栏：搜索框 + 搜索按钮
     */
    public void showHomeTitleBar() {
        TitleBarBean bean = new TitleBarBean();
        bean.setType(TYPE_HOME);
        showBar(bean, R.layout.title_bar_home);
        // Final so the click listener reads whatever text is typed when the button is tapped; from
        // here the second search argument is always null.
        final EditText et_search = (EditText) barView.findViewById(R.id.et_title_search);
        barView.findViewById(R.id.tv_title_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TitleClickCallBack) activity).searchCallBack(et_search.getText().toString(), null);
            }
        });
    }

    /**
     * 区域详情标题栏：返回 + 标题
     */
    public void showDetailTitleBar(String title) {
        TitleBarBean bean = new TitleBarBean();
        bean.setType(TYPE_DETAIL);
        bean.setText(title);
        bean.setLeftSrcID(R.drawable.common_title_left);
        bean.setIsShowBack(true);
        showBar(bean, R.layout.title_bar_detail);
    }

    /**
     * “我的”标题栏：背景色 colorRes
     */
    public void showMineTitleBar(String title, int colorRes, boolean showBack) {
        TitleBarBean bean = new TitleBarBean();
        bean.setType(TYPE_MINE);
        bean.setText(title);
        bean.setLeftSrcID(R.drawable.common_title_left);
        bean.setIsShowBack(showBack);
        showBar(bean, R.layout.title_bar_mine);
        // colorRes is a color resource id, resolved against the current Activity.
        barView.setBackgroundColor(activity.getResources().getColor(colorRes));
    }

    /**
     * 修改当前标题栏的标题
     */
    public void setTitle(String title) {
        if (titleBarBean == null || barView == null) {
            return;
        }
        titleBarBean.setText(title);
        // On a bar whose layout has no tv_title_name, the new text is still stored in the bean.
        TextView tv_title = (TextView) barView.findViewById(R.id.tv_title_name);
        if (tv_title != null) {
            tv_title.setText(title);
        }
    }

    public int getType() {
        return titleBarBean == null ? -1 : titleBarBean.getType();
    }

    /**
     * 分享类型（非 0 时通用标题栏显示分享按钮）
     */
    public void setSharedType(int sharedType) {
        this.sharedType = sharedType;
        if (barView != null) {
            View share = barView.findViewById(R.id.tv_title_share);
            if (share != null) {
                // Only layouts with a tv_title_share view react to this; the value is kept either
                // way and can be read back through getSharedType.
                share.setVisibility(sharedType != 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    public int getSharedType() {
        return sharedType;
    }

    private void showBar(TitleBarBean bean, int layoutId) {
        titleBarBean = bean;
        // Every new bar starts with sharing off, so setSharedType must be called after the show
        // method, not before it.
        sharedType = 0;
        // Inflated with no parent; the ActionBar.LayoutParams passed to setCustomView make it fill
        // the bar.
        barView = LayoutInflater.from(activity).inflate(layoutId, null);
        barView.setTag(bean);
        actionBar.setCustomView(barView, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tv_title = (TextView) barView.findViewById(R.id.tv_title_name);
        if (tv_title != null) {
            // A string title wins over a resource id; if neither is set, the layout's own text
            // stays.
            if (bean.getText() != null) {
                tv_title.setText(bean.getText());
            } else if (bean.getTextID() != 0) {
                tv_title.setText(bean.getTextID());
            }
        }
        ImageView iv_back = (ImageView) barView.findViewById(R.id.iv_title_back);
        if (iv_back != null) {
            if (bean.getLeftSrcID() != 0) {
                iv_back.setImageResource(bean.getLeftSrcID());
            }
            View ll_back = barView.findViewById(R.id.ll_title_back);
            // INVISIBLE rather than GONE keeps the back area's space in the layout.
            ll_back.setVisibility(bean.isShowBack() ? View.VISIBLE : View.INVISIBLE);
            ll_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((TitleBarCallBack) activity).clickBarleft();
                }
            });
        }
        // Praise and collect both call clickImageRight and are told apart by the values 1 and 2.
        setClick(R.id.tv_title_praise, 1);
        setClick(R.id.tv_title_collect, 2);
        View share = barView.findViewById(R.id.tv_title_share);
        if (share != null) {
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((TitleBarCallBack) activity).clickBarRight();
                }
            });
        }
    }

    private void setClick(int viewId, final int which) {
        View view = barView.findViewById(viewId);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((TitleBarCallBack) activity).clickImageRight(which);
                }
            });
        }
    }
}
