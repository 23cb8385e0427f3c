/*
 * Hosts a LargeDepartmentStoresPage listing shops, which receives this fragment and works from its
 * public division fields. Those fields stay null unless a LargeDeptEvent with the matching title
 * type arrives before the page exists. successViewCompleted then creates the page, adds its root
 * view, and calls transData followed by loadRequset. The title bar shows the event's division name
 * with the flag true, or the default treasure title with the flag false.
 */
package garteno.iuv.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import garteno.iuv.R;
import garteno.iuv.activity.MainActivity;
import garteno.iuv.annotation.ContentView;
import garteno.iuv.eventbus.LargeDeptEvent;
import garteno.iuv.fragment.page.LargeDepartmentStoresPage;

import de.greenrobot.event.EventBus;

/**
 * 寻宝：区划内的店铺列表（LargeDepartmentStoresPage）。底部第2个标签创建时没有区划 = 全部地区；
 * 从 AreaSecondFragment（isTreasure）进入时由 LargeDeptEvent（titleType "HomeTreasureFragment_title"）带来区划。
 * 下面的公共字段由 LargeDepartmentStoresPage 读取。
 */
@ContentView(R.layout.fragment_home_treasure)
public class HomeTreasureFragment extends BaseFragment {

    /**
     * Public so the page can reach them; all start null, and sortsType and countyID are never
     * assigned in this class.
     */
    public String sortsType;
    public String divisionCode;
    public String mDivisionType;
    public String mID;
    public String countyID;

    private String titleName;
    private LargeDepartmentStoresPage largeDepartmentStoresPage;

    public HomeTreasureFragment() {
        EventBus.getDefault().register(this);
    }

    /**
     * greenrobot EventBus calls this for each posted LargeDeptEvent; events with another title
     * type are ignored.
     */
    public void onEvent(LargeDeptEvent event) {
        // 只有尚未加载的新页面接收区划；已显示的（如底部标签的）寻宝页保持原区划
        if ("HomeTreasureFragment_title".equals(event.getTitleType()) && largeDepartmentStoresPage == null) {
            titleName = event.getDivisionName();
            divisionCode = event.getDivisionCode();
            mDivisionType = event.getDivisionType();
            mID = event.getId();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        setTitleBar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (((MainActivity) mContext).isHiddChange) {
            setTitleBar();
        }
    }

    private void setTitleBar() {
        // titleName is set only by the event, so null means the tab opened without a division.
        if (titleName == null) {
            ((MainActivity) mContext).setHomeBarSytle(getString(R.string.home_treasure_title), false);
        } else {
            ((MainActivity) mContext).setHomeBarSytle(titleName, true);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void successViewCompleted(View successView) {
        // Once the page is assigned here, the null check in onEvent makes later events leave the
        // division fields unchanged.
        largeDepartmentStoresPage = new LargeDepartmentStoresPage(mContext, this);
        ((FrameLayout) successView.findViewById(R.id.fl_treasure_page)).addView(largeDepartmentStoresPage.getRootView());
        largeDepartmentStoresPage.transData();
        largeDepartmentStoresPage.loadRequset();
    }

    /**
     * LargeDepartmentStoresPage 在首次请求前调用。寻宝页没有店铺类型标签，也没有排序选择：
     * sortsType 保持空，列表按距离排列。
     */
    public void setTopSortData() {
    }
}
