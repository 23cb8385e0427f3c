/*
 * Hosts the main screen: one fragment container whose root is a home fragment that is never on the
 * back stack, four bottom tabs, and a shared title bar driven through TitleBarManager. Tab clicks
 * and searches pop back to the home fragment and then push the target page with
 * Utils.moveToFragment, while the back key pops one entry. isHiddChange and isBaseFragment tell
 * reappearing fragments how to restore their bar. After the layout is ready it adds the home
 * fragment, selects tab 1, and fires three startup requests whose results go to a toast or to
 * IuwApplication. Pages set bar styles and share data (name, id, path) here; the share button asks
 * the server for a base address and shares through ShareSDK.
 */
package garteno.iuv.activity;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import garteno.iuv.R;
import garteno.iuv.annotation.ContentView;
import garteno.iuv.app.IuwApplication;
import garteno.iuv.app.TitleBarManager;
import garteno.iuv.base.BaseActivity;
import garteno.iuv.callback.TitleClickCallBack;
import garteno.iuv.eventbus.SearchBrandInfoEvent;
import garteno.iuv.fragment.BaseFragment;
import garteno.iuv.fragment.HomePageFragment;
import garteno.iuv.fragment.HomeTreasureFragment;
import garteno.iuv.fragment.HotMallFragment;
import garteno.iuv.fragment.PersonalCenterFragment;
import garteno.iuv.fragment.SearchBrandListFragment;
import garteno.iuv.network.model.HotShopTypeModel;
import garteno.iuv.network.request.AppUrlRequest;
import garteno.iuv.network.request.CheckVersionRequest;
import garteno.iuv.network.request.HotShopTypeRequest;
import garteno.iuv.network.request.TopSortRequest;
import garteno.iuv.network.response.AppUrlResponse;
import garteno.iuv.network.response.CheckVersionResponse;
import garteno.iuv.network.response.HotShopTypeResponse;
import garteno.iuv.network.response.TopSortResponse;
import garteno.iuv.util.StringUtils;
import garteno.iuv.util.Utils;
import garteno.iuv.util.WebUtils;
import garteno.iuv.view.CustomSpinnerSingle;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.android.volley.Response;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 主界面：标题栏（TitleBarManager）、一个 Fragment 容器、底部 4 个标签
 * 1 首页 HomePageFragment，2 寻宝 HomeTreasureFragment，3 潮流 HotMallFragment，4 我的 PersonalCenterFragment。
 * 首页是根（不进回退栈），其它页面都由 Utils.moveToFragment 叠在上面，返回键弹出回退栈。
 */
@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity implements TitleClickCallBack, PlatformActionListener {

    /**
     * Tag used to look up the root home fragment; clickTab casts the fragment found under it to
     * HomePageFragment.
     */
    public static final String TAG_HOME = "HomePageFragment";
    /** 标签对应的页面和 tag（下标 = 标签号 - 1） */
    private static final Class<?>[] TAB_FRAGMENTS = {HomePageFragment.class, HomeTreasureFragment.class,
            HotMallFragment.class, PersonalCenterFragment.class};
    /**
     * Must stay parallel to TAB_FRAGMENTS and to the order of the tabs array; tab n uses index n -
     * 1.
     */
    private static final String[] TAB_TAGS = {TAG_HOME, "HomeTreasureFragment", "HotMallFragment",
            "PersonalCenterFragment"};
    /** 分享对话框的平台 */
    private static final String[] SHARE_NAMES = {"微信", "微博", "QQ", "朋友圈"};
    /**
     * Parallel to SHARE_NAMES: the chosen dialog index selects the key matched in sharePlatform,
     * where any key not matched there falls through to WechatMoments.
     */
    private static final String[] SHARE_PLATFORMS = {"WeChat", "SinaWbo", "QQ", "WechatMoments"};

    /** 为 true 时，重新显示的 Fragment 在 onHiddenChanged 里恢复自己的标题栏（返回时设置） */
    public boolean isHiddChange = false;
    /** 当前是否在首页 */
    public boolean isBaseFragment = true;
    /** 首页选择的国家名 */
    public String titleCity;

    private TitleBarManager titleBarManager;
    private TextView[] tabs;
    /** 分享的名称、id、页面路径 */
    private String mName;
    private String mSharedId;
    private String mSharedUrl;
    /**
     * Stays false until the first onResume, so the flow view is only re-shown when returning from
     * another activity, not on first start.
     */
    private boolean resumed = false;

    @Override
    protected void initBase() {
        titleBarManager = TitleBarManager.getTitleBarManager();
        titleBarManager.init(this, getSupportActionBar());
        setHomeBar();
    }

    @Override
    protected void successViewCompleted(View successView) {
        tabs = new TextView[]{(TextView) successView.findViewById(R.id.tv_tab_home),
                (TextView) successView.findViewById(R.id.tv_tab_treasure),
                (TextView) successView.findViewById(R.id.tv_tab_trend),
                (TextView) successView.findViewById(R.id.tv_tab_mine)};
        for (int i = 0; i < tabs.length; i++) {
            final int n = i + 1;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickTab(n);
                }
            });
        }
        // The tag lookup keeps a restored home fragment from being added a second time when the
        // activity is recreated.
        if (getSupportFragmentManager().findFragmentByTag(TAG_HOME) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_main_content, new HomePageFragment(), TAG_HOME)
                    .commit();
        }
        // Must come after the tabs array is built, because selectionTab indexes into it.
        selectionTab(1);
        checkVersion();
        getTopSort();
        getHotShopTypes(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从其它 Activity（如登录）回来：标题栏管理器重新指向本 Activity，首页的小喇叭重新显示
        titleBarManager.init(this, getSupportActionBar());
        if (resumed && getShownFragment() instanceof HomePageFragment) {
            ((HomePageFragment) getShownFragment()).showFlowView();
        }
        resumed = true;
    }

    /**
     * 底部标签点击：标签 1 回到首页（弹出整个回退栈），其它标签先回到首页再打开该标签的页面
     */
    private void clickTab(int n) {
        BaseFragment current = getShownFragment();
        // Clicking the tab whose page is already showing does nothing; the check compares the
        // exact class, so subclasses do not match.
        if (current != null && current.getClass() == TAB_FRAGMENTS[n - 1]) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        if (n == 1) {
            if (fm.getBackStackEntryCount() > 0) {
                // 首页在 onHiddenChanged 里恢复首页标题栏、小喇叭和标签 1
                isHiddChange = true;
                // A null name with POP_BACK_STACK_INCLUSIVE empties the whole stack, and the
                // immediate variant finishes before returning, leaving only the home root.
                fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
            return;
        }
        // With the flag false, the home fragment revealed by the pop below does not restore its
        // own bar, because the tab's page is pushed right after.
        isHiddChange = false;
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        // Home is never on the back stack, so it survives the pop; successViewCompleted has added
        // it under this tag.
        HomePageFragment home = (HomePageFragment) fm.findFragmentByTag(TAG_HOME);
        home.hideFlowView();
        isBaseFragment = false;
        selectionTab(n);
        @SuppressWarnings("unchecked")
        Class<? extends BaseFragment> target = (Class<? extends BaseFragment>) TAB_FRAGMENTS[n - 1];
        Utils.moveToFragment(target, home, TAB_TAGS[n - 1]);
    }

    /**
     * 当前显示的 Fragment（最后加入且未隐藏的）
     */
    private BaseFragment getShownFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Scans from the most recently added fragment down and returns the first visible, added
        // BaseFragment; returns null if none qualifies.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof BaseFragment && fragment.isAdded() && !fragment.isHidden()) {
                return (BaseFragment) fragment;
            }
        }
        return null;
    }

    /**
     * 标记第 n 个标签（1..4）
     */
    public void selectionTab(int n) {
        clearSelection();
        // n is 1-based (1..4); a value outside that range indexes past the array.
        tabs[n - 1].setSelected(true);
        tabs[n - 1].setTextColor(getResources().getColor(R.color.common_blue));
    }

    /**
     * 取消所有标签的标记
     */
    public void clearSelection() {
        for (TextView tab : tabs) {
            tab.setSelected(false);
            tab.setTextColor(getResources().getColor(R.color.common_gray));
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            // The flag lets the fragment revealed by this pop restore its own bar. With an empty
            // stack the home root is showing, so the default back action closes the activity.
            isHiddChange = true;
            fm.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 未登录时打开登录页并返回 true
     */
    public boolean shouldGoToLogin() {
        // A null user info object means no one is logged in; callers return early when this yields
        // true.
        if (IuwApplication.getInstance().getMyUserInfo() == null) {
            Utils.moveTo(this, LoginActivity.class);
            return true;
        }
        return false;
    }

    // ---------------- 启动时的请求 ----------------

    /**
     * 检查版本：服务器版本比本应用新时提示
     */
    private void checkVersion() {
        CheckVersionRequest request = new CheckVersionRequest(new Response.Listener<CheckVersionResponse>() {
            @Override
            public void onResponse(CheckVersionResponse response) {
                // Only a strictly newer server version shows the toast: server "1.10" against
                // local "1.9" compares 1 = 1, then 10 > 9, giving 1. A response without data is
                // ignored.
                if (response.data != null && compareVersion(response.data.version, getVersionName()) > 0) {
                    Toast.makeText(MainActivity.this, getString(R.string.new_version) + " " + response.data.version,
                            Toast.LENGTH_LONG).show();
                }
            }
        }, this);
        WebUtils.doPost(request);
    }

    private String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 按点分的数字逐段比较，如 "1.10" > "1.9"
     */
    private static int compareVersion(String v1, String v2) {
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        // Missing trailing segments count as 0, so "2.0" against "2" returns 0. Each segment must
        // parse as an int after trimming.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
            int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * 顶部分类，存到 IuwApplication.getmTopData()
     */
    public void getTopSort() {
        TopSortRequest request = new TopSortRequest(new Response.Listener<TopSortResponse>() {
            @Override
            public void onResponse(TopSortResponse response) {
                // Stored as received; other screens read it through IuwApplication.getmTopData().
                IuwApplication.getInstance().setmTopData(response.data);
            }
        }, this);
        WebUtils.doPost(request);
    }

    /**
     * 热门商场类型，存到 IuwApplication.dataList（名称）/ dataCodeList（编码），spinner 不为 null 时填入它
     */
    public void getHotShopTypes(final CustomSpinnerSingle spinner) {
        HotShopTypeRequest request = new HotShopTypeRequest(new Response.Listener<HotShopTypeResponse>() {
            @Override
            public void onResponse(HotShopTypeResponse response) {
                // names and codes are parallel: the same index gives one shop type's display name
                // and its code. Both lists replace the previous ones rather than being merged.
                List<String> names = new ArrayList<String>();
                List<String> codes = new ArrayList<String>();
                for (HotShopTypeModel model : response.data) {
                    names.add(model.getShopsTypeName());
                    codes.add(model.getShopsTypeCode());
                }
                IuwApplication.getInstance().dataList = names;
                IuwApplication.getInstance().dataCodeList = codes;
                // The startup call passes null; a screen can pass its spinner so the spinner is
                // filled once the data arrives.
                if (spinner != null) {
                    spinner.setDatas(names);
                    spinner.setValues(codes);
                }
            }
        }, this);
        WebUtils.doPost(request);
    }

    // ---------------- 标题栏 ----------------

    public TitleBarManager getTitleBarManager() {
        return titleBarManager;
    }

    /**
     * 首页标题栏（搜索）
     */
    public void setHomeBar() {
        titleBarManager.showHomeTitleBar();
    }

    /**
     * 通用标题栏：标题、是否显示返回
     */
    public void setHomeBarSytle(String title, boolean showBack) {
        titleBarManager.showCommonTitleBar(title, showBack);
    }

    /**
     * 通用标题栏，shopId 作为分享 id
     */
    public void setHomeBarSytle(String title, boolean showBack, String shopId) {
        // Unlike the four-argument overload, this one leaves the share type and mSharedUrl as they
        // were.
        setHomeBarSytle(title, showBack);
        mSharedId = shopId;
    }

    /**
     * 通用标题栏，同时设置分享 id 和分享页面路径
     */
    public void setHomeBarSytle(String title, boolean showBack, String sharedId, String sharedUrl) {
        setHomeBarSytle(title, showBack);
        // 带分享按钮（宝物详情）；空的 id 不覆盖数据到达后 setSharedId 设置的 id
        titleBarManager.setSharedType(2);
        if (!StringUtils.isEmpty(sharedId)) {
            mSharedId = sharedId;
        }
        // The URL path is always overwritten, even with null or empty, unlike the id.
        mSharedUrl = sharedUrl;
    }

    /**
     * “我的”标题栏：背景色 colorRes
     */
    public void setMineBarSytle(String title, int colorRes, boolean showBack) {
        titleBarManager.showMineTitleBar(title, colorRes, showBack);
    }

    /**
     * 区域详情标题栏
     */
    public void setDetailBarSytle(String title) {
        titleBarManager.showDetailTitleBar(title);
    }

    /**
     * 商品详情标题栏：点赞数 + 赞、收藏按钮，标题为 setName 设置的名称
     */
    public void showPriseTextBar(String praiseNum) {
        titleBarManager.showPraiseTitleBar(mName, praiseNum);
    }

    /**
     * 名称（分享标题；商品详情标题栏的标题）
     */
    public void setName(String name) {
        mName = name;
        // The visible title changes only while the bar is in praise mode; otherwise the name is
        // kept for showPriseTextBar and as the share title and text.
        if (titleBarManager.getType() == TitleBarManager.TYPE_PRAISE) {
            titleBarManager.setTitle(name);
        }
    }

    public void setSharedId(String sharedId) {
        mSharedId = sharedId;
    }

    public void setSharedUrl(String sharedUrl) {
        mSharedUrl = sharedUrl;
    }

    @Override
    public void clickBarleft() {
        onBackPressed();
    }

    /**
     * 标题栏赞（1）/ 收藏（2）：登录后通知商品详情
     */
    @Override
    public void clickImageRight(int which) {
        if (shouldGoToLogin()) {
            return;
        }
        // which == 1 posts "GOODS_PRAISE" and any other value posts "GOODS_COLLECT", as plain
        // String events that subscribers match by value.
        EventBus.getDefault().post(which == 1 ? "GOODS_PRAISE" : "GOODS_COLLECT");
    }

    /**
     * 标题栏分享：选择平台
     */
    @Override
    public void clickBarRight() {
        // The tapped index picks the platform key. The share type comes from the bar's current
        // state, and the id and path are whatever was stored last.
        new AlertDialog.Builder(this).setItems(SHARE_NAMES, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sharePlatform(titleBarManager.getSharedType(), SHARE_PLATFORMS[which], mSharedId, mSharedUrl);
            }
        }).show();
    }

    /**
     * 首页搜索：打开搜索结果页，再把关键字和国家发给它
     */
    @Override
    public void searchCallBack(String trans, String county) {
        BaseFragment current = getShownFragment();
        // The flow view is hidden only when the search starts from the home page; the pushed page
        // is then stacked on whatever is showing.
        if (current instanceof HomePageFragment) {
            ((HomePageFragment) current).hideFlowView();
        }
        isHiddChange = false;
        isBaseFragment = false;
        // No bottom tab is highlighted for search results, and isBaseFragment = false marks that
        // the home page is no longer current.
        clearSelection();
        Utils.moveToFragment(SearchBrandListFragment.class, current, "SearchBrandListFragment");
        SearchBrandInfoEvent event = new SearchBrandInfoEvent();
        // 5401 is the event type sent to the search page; the keyword goes into both transType and
        // brandKeyName, along with the country id.
        event.setEventType(5401);
        event.setTransType(trans);
        event.setBrandKeyName(trans);
        event.setCountyID(county);
        EventBus.getDefault().post(event);
    }

    @Override
    public void commentCallBack() {
    }

    // ---------------- 分享 ----------------

    /**
     * 分享：向服务器要分享地址，拼上页面路径和 id，再通过 ShareSDK 分享
     *
     * @param type     分享类型（1 商品，2 宝物，3 商铺）
     * @param platform "WeChat" / "SinaWbo" / "QQ" / "WechatMoments"
     */
    public void sharePlatform(int type, String platform, final String id, final String path) {
        final String platformName;
        if ("WeChat".equals(platform)) {
            platformName = Wechat.NAME;
        } else if ("SinaWbo".equals(platform)) {
            platformName = SinaWeibo.NAME;
        } else if ("QQ".equals(platform)) {
            platformName = QQ.NAME;
        } else {
            platformName = WechatMoments.NAME;
        }
        AppUrlRequest request = new AppUrlRequest(new Response.Listener<AppUrlResponse>() {
            @Override
            public void onResponse(AppUrlResponse response) {
                Utils.closeDialog();
                // The address is built by plain concatenation without encoding: content "B", path
                // "goods" and id "42" give "B/goods?id=42".
                String url = response.getContent() + "/" + path + "?id=" + id;
                Platform.ShareParams params = new Platform.ShareParams();
                // mName is read when the response arrives, not when the share was chosen.
                params.setTitle(mName);
                params.setText(mName);
                params.setUrl(url);
                params.setShareType(Platform.SHARE_WEBPAGE);
                Platform plat = ShareSDK.getPlatform(platformName);
                plat.setPlatformActionListener(MainActivity.this);
                plat.share(params);
            }
        }, this);
        // The progress dialog is shown before posting and closed at the start of the response
        // listener.
        Utils.showProgressDialog(this);
        WebUtils.doPost(request);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        showToastOnUi(R.string.share_success);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        showToastOnUi(R.string.share_error);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        showToastOnUi(R.string.share_cancel);
    }

    /**
     * ShareSDK 在后台线程回调
     */
    private void showToastOnUi(final int resId) {
        // All three ShareSDK callbacks route through here, so each toast is shown on the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MainActivity.this, resId, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
