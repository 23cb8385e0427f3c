package garteno.iuv;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import garteno.iuv.activity.LoginActivity;
import garteno.iuv.activity.MainActivity;
import garteno.iuv.eventbus.CountySpinnerBean;
import garteno.iuv.fragment.AreaSecondFragment;
import garteno.iuv.fragment.BaseFragment;
import garteno.iuv.fragment.DetailFragment;
import garteno.iuv.fragment.HomeTreasureFragment;
import garteno.iuv.fragment.SpecialtyStoreFragment;
import garteno.iuv.util.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5: areas and shop lists, from Home's country shortcut on (Home → AreaFragment → AreaSecondFragment → DetailFragment …). */
public class AreaTest extends AppTest {

    private MainActivity main;

    private Fragment opened(String tag, String shows) {
        waitFor(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null && texts(f.getView()).contains(shows);
        });
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void click(AdapterView<?> grid, int position) {
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    /** Home → 日本 → the region → its area grid. */
    private AreaSecondFragment region(int position, String shows) {
        main = launch();
        main.findViewById(R.id.iv_japan).performClick();
        Fragment area = opened("areaFragment", "东京");
        click(area.getView().findViewById(R.id.gv_region), position);
        return (AreaSecondFragment) opened("areaSecondFragment", shows);
    }

    /** Home → 日本 → 东京 → 全市: the large stores of Tokyo. */
    private DetailFragment tokyo() {
        AreaSecondFragment second = region(0, "新宿");
        click(second.getView().findViewById(R.id.gridview), 0);
        return (DetailFragment) opened("detailFragment", "银座三越");
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    private static PullToRefreshListView list(Object page) throws Exception {
        return field(page, "plv_refresh");
    }

    private static Adapter rows(PullToRefreshListView plv) {
        Adapter adapter = plv.getRefreshableView().getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    private static View row(PullToRefreshListView plv, int position) {
        return rows(plv).getView(position, null, plv.getRefreshableView());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<String> names(PullToRefreshListView plv) {
        List<String> out = new ArrayList<>();
        Adapter adapter = rows(plv);
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.add(text(row(plv, i), R.id.tv_home_title));
        }
        return out;
    }

    private static int drawable(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Picks item {@code position} of the drop-down list that the widget just opened. */
    private void choose(int position) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click((ListView) popup.getContentView(), position);
    }

    private static void pull(PullToRefreshListView plv, boolean up) throws Exception {
        PullToRefreshBase.OnRefreshListener2<android.widget.ListView> l = field(plv, "mOnRefreshListener2");
        if (up) {
            l.onPullUpToRefresh(plv);
        } else {
            l.onPullDownToRefresh(plv);
        }
    }

    @Test
    public void regionOpensItsDistrictsAndADistrictItsStores() throws Exception {
        AreaSecondFragment second = region(0, "新宿");
        assertEquals(List.of("区县", "全市", "银座", "新宿", "涩谷"), texts(second.getView()).subList(0, 5));
        click(second.getView().findViewById(R.id.gridview), 2);
        DetailFragment detail = (DetailFragment) opened("detailFragment", "新宿伊势丹");
        assertEquals("新宿", ((TextView) main.findViewById(R.id.tv_title_name)).getText().toString());
        assertEquals(List.of("新宿伊势丹"), names(list(field(detail, "largeDepartmentStoresPage"))));
    }

    @Test
    public void regionWithoutDistrictsShowsTheWholeCityAlone() {
        AreaSecondFragment second = region(2, "全市");   // 京都: status 2
        settle();
        assertEquals(1, ((AdapterView<?>) second.getView().findViewById(R.id.gridview)).getAdapter().getCount());
    }

    @Test
    public void treasureAreaOpensHomeTreasureForTheDistrictAndLeavesTheTab() throws Exception {
        main = launch();
        main.findViewById(R.id.tv_tab_treasure).performClick();
        settle();
        HomeTreasureFragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeTreasureFragment) {
                tab = (HomeTreasureFragment) f;
            }
        }
        // as AreaFragment opens it, but for the treasure hunt
        Utils.moveToFragment(AreaSecondFragment.class, tab, "areaSecondFragment");
        CountySpinnerBean bean = new CountySpinnerBean();
        bean.setId("jp-tokyo");
        bean.setName("东京");
        bean.setDivisionType("1");
        bean.setDivisionCode("JP13");
        bean.setIsTreasure(true);
        EventBus.getDefault().post(bean);
        AreaSecondFragment second = (AreaSecondFragment) opened("areaSecondFragment", "新宿");
        click(second.getView().findViewById(R.id.gridview), 2);
        HomeTreasureFragment treasure = (HomeTreasureFragment) opened("hometreasurefragment", "新宿伊势丹");
        assertEquals(List.of("新宿伊势丹"), names(list(field(treasure, "largeDepartmentStoresPage"))));
        assertEquals(null, tab.mID);
    }

    @Test
    public void treasureTabListsAllShopsTenAPageAndPullingUpAddsTheNext() throws Exception {
        main = launch();
        main.findViewById(R.id.tv_tab_treasure).performClick();
        settle();
        HomeTreasureFragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeTreasureFragment) {
                tab = (HomeTreasureFragment) f;
            }
        }
        PullToRefreshListView plv = list(field(tab, "largeDepartmentStoresPage"));
        waitFor(() -> rows(plv) != null && rows(plv).getCount() == 10);
        List<String> first = names(plv);
        pull(plv, true);
        waitFor(() -> rows(plv).getCount() == 13);
        assertEquals(first, names(plv).subList(0, 10));
        assertEquals(13, names(plv).stream().distinct().count());
    }

    @Test
    public void intelligentSortReloadsInThatOrder() throws Exception {
        DetailFragment detail = tokyo();
        PullToRefreshListView plv = list(field(detail, "largeDepartmentStoresPage"));
        detail.getView().findViewById(R.id.tv_intelligent_sort).performClick();
        choose(1);   // 点赞最多
        List<String> byPraise = List.of("银座三越", "新宿伊势丹", "松本清银座店", "银座中央通", "唐吉诃德涩谷店", "银座和果子铺");
        waitFor(() -> names(plv).equals(byPraise));
        detail.getView().findViewById(R.id.tv_intelligent_sort).performClick();
        choose(0);   // 收藏最多
        List<String> byCollection = List.of("新宿伊势丹", "银座三越", "松本清银座店", "唐吉诃德涩谷店", "银座中央通", "银座和果子铺");
        waitFor(() -> names(plv).equals(byCollection));
    }

    @Test
    public void praiseAndCollectAShopWhenLoggedIn() throws Exception {
        login();
        DetailFragment detail = tokyo();
        PullToRefreshListView plv = list(field(detail, "largeDepartmentStoresPage"));
        int i = names(plv).indexOf("银座三越");
        row(plv, i).findViewById(R.id.iv_praise).performClick();
        waitFor(() -> text(row(plv, i), R.id.tv_praise).equals("121"));
        row(plv, i).findViewById(R.id.iv_collect).performClick();
        waitFor(() -> text(row(plv, i), R.id.tv_collect).equals("81"));
        // the server holds them: a refresh brings the same counts and the marked icons
        pull(plv, false);
        settle();
        View row = row(plv, names(plv).indexOf("银座三越"));
        assertEquals("121", text(row, R.id.tv_praise));
        assertEquals("81", text(row, R.id.tv_collect));
        assertEquals(R.drawable.praise_p, drawable(row, R.id.iv_praise));
        assertEquals(R.drawable.collect_p, drawable(row, R.id.iv_collect));
    }

    @Test
    public void praiseWhenLoggedOutAsksForLogin() throws Exception {
        DetailFragment detail = tokyo();
        PullToRefreshListView plv = list(field(detail, "largeDepartmentStoresPage"));
        int i = names(plv).indexOf("银座三越");
        row(plv, i).findViewById(R.id.iv_praise).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        settle();
        assertEquals("120", text(row(plv, i), R.id.tv_praise));
    }

    @Test
    public void hotMarketListsTheChosenHotShopType() throws Exception {
        DetailFragment detail = tokyo();
        PullToRefreshListView plv = list(field(detail, "hotMarketPage"));
        detail.csm_hot_market_spinner.performClick();            // tab 2, first hot type 特产店
        waitFor(() -> rows(plv) != null && rows(plv).getCount() == 2);
        assertEquals(List.of("银座和果子铺", "松本清银座店"), names(plv).stream().sorted().toList());
        detail.csm_hot_market_spinner.performClick();            // opens the list of hot types
        choose(1);                                                // 超市
        waitFor(() -> rows(plv).getCount() == 1);
        assertEquals(List.of("唐吉诃德涩谷店"), names(plv));
    }

    @Test
    public void shopTypeTabsOpenTheirListsOfThatDivision() throws Exception {
        DetailFragment detail = tokyo();
        LinearLayout tabs = detail.getView().findViewById(R.id.ll_scroll);
        String[][] cases = {{"超市", "supermarketfragment", "唐吉诃德涩谷店"}, {"购物街", "shoppingstreetfragment", "银座中央通"},
                {"大型百货", "otherLargeDeptFragment", "新宿伊势丹"}};
        for (String[] c : cases) {
            for (int i = 0; i < tabs.getChildCount(); i++) {
                if (((TextView) tabs.getChildAt(i)).getText().toString().equals(c[0])) {
                    tabs.getChildAt(i).performClick();
                }
            }
            BaseFragment list = (BaseFragment) opened(c[1], c[2]);
            assertEquals(c[0], ((TextView) main.findViewById(R.id.tv_title_name)).getText().toString());
            main.onBackPressed();
            settle();
        }
        ((TextView) tabs.getChildAt(0)).performClick();   // 特产店 → its sub-types
        Fragment category = opened("specialtystorefragment", "药妆");
        click(category.getView().findViewById(R.id.gv_category), 2);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("specialtystorefragment") instanceof SpecialtyStoreFragment);
        Fragment store = opened("specialtystorefragment", "松本清银座店");
        assertEquals(List.of("松本清银座店"), names(list(store)));
    }

    @Test
    public void shopPictureOpensTheShopAndTreasureIconTheTreasure() throws Exception {
        DetailFragment detail = tokyo();
        PullToRefreshListView plv = list(field(detail, "largeDepartmentStoresPage"));
        View row = row(plv, names(plv).indexOf("银座三越"));
        row.findViewById(R.id.iv_goods_icon).performClick();
        opened("MarketInfoFragment", "银座三越");
        main.onBackPressed();
        settle();
        row.findViewById(R.id.iv_treasure_icon).performClick();
        opened("treasureDetailFragment", "银座三越满千减百券");
        assertTrue(main.findViewById(R.id.tv_tab_treasure).isSelected());
    }
}
