/*
 * Drives the app's area flow end to end against the test server. The Japan shortcut opens the
 * region grid, a region opens its district grid, and a district opens a store list. That list's
 * pages, shop-type tabs, sort drop-down and row buttons are then exercised. Helpers find fragments
 * by tag in MainActivity's support fragment manager, wait for their text to appear, and reach each
 * page's pull-to-refresh list through the reflective field helper. The shared field main must be
 * set by launch, directly or through region or treasureTab, before opened or title is used. Some
 * tests edit the server's seed data before or during a flow to shape what the lists return.
 */
package garteno.iuv;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Set;

import de.greenrobot.event.EventBus;
import garteno.iuv.activity.LoginActivity;
import garteno.iuv.activity.MainActivity;
import garteno.iuv.app.IuwApplication;
import garteno.iuv.eventbus.CountySpinnerBean;
import garteno.iuv.fragment.AreaSecondFragment;
import garteno.iuv.fragment.BaseFragment;
import garteno.iuv.fragment.DetailFragment;
import garteno.iuv.fragment.SpecialtyStoreFragment;
import garteno.iuv.util.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Areas and shop lists, from Home's country shortcuts on. */
public class AreaTest extends AppTest {

    /**
     * Set by launch in region, treasureTab or a test itself. opened, title and the row assertions
     * all read it, so none of them work before one of those runs.
     */
    private MainActivity main;

    /**
     * Waits until a fragment sits under the tag with a view. When shows is not null, it also waits
     * until that view's text includes shows; with null it only waits for the view. The tag is
     * looked up again afterwards, so the result is whatever fragment holds the tag once the wait
     * ends.
     */
    private Fragment opened(String tag, String shows) {
        waitFor(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null && (shows == null || texts(f.getView()).contains(shows));
        });
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private String title() {
        return ((TextView) main.findViewById(R.id.tv_title_name)).getText().toString();
    }

    /**
     * Builds the item's view from the adapter and passes the position as both position and id, so
     * a listener that reads either one sees the same value.
     */
    private static void click(AdapterView<?> grid, int position) {
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    /**
     * Starts from a fresh launch each time. Waiting for 东京 before clicking makes sure the region
     * grid's adapter is filled. In these tests position 0 leads to Tokyo's districts and 1 to the
     * districts showing 难波.
     */
    private AreaSecondFragment region(int position, String shows) {
        main = launch();
        main.findViewById(R.id.iv_japan).performClick();
        click(opened("areaFragment", "东京").getView().findViewById(R.id.gv_region), position);
        return (AreaSecondFragment) opened("areaSecondFragment", shows);
    }

    /** Home → 日本 → 东京 → 全市: the six shops of Tokyo. */
    private DetailFragment tokyo() throws Exception {
        return tokyo(region(0, "新宿"));
    }

    /**
     * Takes an already open district page so a caller can change state before the store list
     * loads, as the hot-market test does. District item 0 is 全市. The wait expects exactly six
     * rows, so a seed with a different Tokyo shop count would never satisfy it.
     */
    private DetailFragment tokyo(AreaSecondFragment second) throws Exception {
        click(second.getView().findViewById(R.id.gridview), 0);
        DetailFragment detail = (DetailFragment) opened("detailFragment", null);
        PullToRefreshListView plv = stores(detail);
        waitFor(() -> rows(plv) != null && rows(plv).getCount() == 6);
        return detail;
    }

    /**
     * Tag lookups compare case-sensitively, so HomeTreasureFragment here is a different entry from
     * the lowercase hometreasurefragment waited for in the treasure-area test.
     */
    private Fragment treasureTab() {
        main = launch();
        main.findViewById(R.id.tv_tab_treasure).performClick();
        return opened("HomeTreasureFragment", null);
    }

    /**
     * Two reflective steps: first the host's page field by name, then that page's plv_refresh
     * list.
     */
    private static PullToRefreshListView page(Fragment host, String page) throws Exception {
        return field(field(host, page), "plv_refresh");
    }

    private static PullToRefreshListView stores(Fragment host) throws Exception {
        return page(host, "largeDepartmentStoresPage");
    }

    /**
     * Builds the row fresh from the adapter, at the index the shop's name has in names(plv), so it
     * reflects the adapter's current data. Callers fetch it again after each click rather than
     * keep an old view.
     */
    private static View row(PullToRefreshListView plv, String name) {
        return rows(plv).getView(names(plv).indexOf(name), null, plv.getRefreshableView());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Reads, through Robolectric's shadow, the resource id the drawable was created from, so it
     * can be compared with R.drawable values.
     */
    private static int icon(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Picks from the drop-down list just opened. */
    private static void choose(int position) {
        // Takes the drop-down to be the application's most recently shown popup window, whose
        // content view must be a ListView.
        click((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), position);
    }

    @Test
    public void regionsOpenTheirDistrictsAndADistrictItsStores() throws Exception {
        AreaSecondFragment second = region(0, "新宿");
        assertEquals(List.of("区县", "全市", "银座", "新宿", "涩谷"), texts(second.getView()));
        // The grid items are 全市, 银座, 新宿 and 涩谷; 区县 is outside the grid, so item 2 is 新宿.
        click(second.getView().findViewById(R.id.gridview), 2);
        DetailFragment detail = (DetailFragment) opened("detailFragment", "新宿伊势丹");
        assertEquals("新宿", title());
        assertEquals(List.of("新宿伊势丹"), names(stores(detail)));
        // Two backs: from the store list to the districts, then from the districts to the regions.
        main.onBackPressed();
        main.onBackPressed();
        settle();
        // The pages left behind are no longer on the event bus
        assertFalse(EventBus.getDefault().isRegistered(detail) || EventBus.getDefault().isRegistered(second));
        click(opened("areaFragment", "京都").getView().findViewById(R.id.gv_region), 2);   // no districts: status 2
        second = (AreaSecondFragment) opened("areaSecondFragment", "全市");
        settle();
        // With no districts, only the label and 全市 are left.
        assertEquals(List.of("区县", "全市"), texts(second.getView()));
    }

    @Test
    public void treasureAreaOpensHomeTreasureAndLeavesTheTab() throws Exception {
        BaseFragment tab = (BaseFragment) treasureTab();
        // as AreaFragment does, for the treasure hunt
        Utils.moveToFragment(AreaSecondFragment.class, tab, "areaSecondFragment");
        // Posted on the default bus to the district page just moved to. isTreasure true makes the
        // district click open hometreasurefragment instead of detailFragment, and the wait for 新宿
        // shows the bean arrived.
        CountySpinnerBean bean = new CountySpinnerBean();
        bean.setId("jp-tokyo");
        bean.setName("东京");
        bean.setDivisionType("1");
        bean.setDivisionCode("JP13");
        bean.setIsTreasure(true);
        EventBus.getDefault().post(bean);
        click(opened("areaSecondFragment", "新宿").getView().findViewById(R.id.gridview), 2);
        Fragment treasure = opened("hometreasurefragment", "新宿伊势丹");
        assertEquals(List.of("新宿伊势丹"), names(stores(treasure)));
        assertEquals("新宿", title());
        // Two backs leave the treasure list and the district page; the tab's title and its first
        // ten rows must be untouched.
        main.onBackPressed();
        main.onBackPressed();
        settle();
        assertEquals("寻宝", title());
        assertEquals(10, rows(stores(tab)).getCount());
    }

    @Test
    public void treasureTabListsAllShopsTenAPage() throws Exception {
        PullToRefreshListView plv = stores(treasureTab());
        // Ten rows is one page of the tab's list.
        waitFor(() -> rows(plv) != null && rows(plv).getCount() == 10);
        List<String> first = names(plv);
        Adapter shown = rows(plv);
        pull(plv, true);
        waitFor(() -> rows(plv).getCount() == 20);
        assertSame(shown, rows(plv));   // the list keeps its adapter, so its place
        // The first ten names are unchanged and all twenty are distinct, so pulling up appended a
        // new page instead of replacing or repeating one.
        assertEquals(first, names(plv).subList(0, 10));
        assertEquals(20, Set.copyOf(names(plv)).size());
    }

    /** When a region's districts can't be fetched, the user is told. */
    @Test
    public void regionWhoseDistrictsCantBeFetchedTellsTheUser() {
        main = launch();
        main.findViewById(R.id.iv_japan).performClick();
        View regions = opened("areaFragment", "东京").getView();
        // The server is stopped only after the region grid has loaded, so only the districts
        // request fails, which leads to the network-failure toast.
        server.stop();
        click(regions.findViewById(R.id.gv_region), 0);
        waitFor(() -> "网络连接失败，请检查网络".equals(toast()));
    }

    @Test
    public void intelligentSortReloadsInThatOrder() throws Exception {
        DetailFragment detail = tokyo();
        PullToRefreshListView plv = stores(detail);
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
    public void praiseAndCollectAShopAskForLoginThenCount() throws Exception {
        // rowShowsTheShopAndLeadsOn sees 120 praises and 80 collections for 银座三越, so each action
        // is expected to add one: 121 and 81.
        praiseAndCollect(stores(tokyo()), "银座三越", "121", "81");
    }

    /** 赞 asks for login when logged out; logged in, 赞 and 收藏 raise the row's counts, and the server kept them (pulled down). */
    private View praiseAndCollect(PullToRefreshListView plv, String shop, String praises, String collections) throws Exception {
        // Logged out, the click starts LoginActivity instead of counting.
        row(plv, shop).findViewById(R.id.iv_praise).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        login();
        // Now logged in, the same row, fetched again, counts the praise.
        row(plv, shop).findViewById(R.id.iv_praise).performClick();
        waitFor(() -> text(row(plv, shop), R.id.tv_praise).equals(praises));
        row(plv, shop).findViewById(R.id.iv_collect).performClick();
        waitFor(() -> text(row(plv, shop), R.id.tv_collect).equals(collections));
        pull(plv, false);   // reloaded from the server
        settle();
        View row = row(plv, shop);
        assertEquals(List.of(praises, collections), List.of(text(row, R.id.tv_praise), text(row, R.id.tv_collect)));
        // After the reload both buttons show their pressed drawables, so the marks survived the
        // round trip. The reloaded row is returned so the caller can go on from it.
        assertEquals(R.drawable.praise_p, icon(row, R.id.iv_praise));
        assertEquals(R.drawable.collect_p, icon(row, R.id.iv_collect));
        return row;
    }

    @Test
    public void hotMarketListsTheChosenHotShopType() throws Exception {
        AreaSecondFragment second = region(0, "新宿");
        IuwApplication.getInstance().dataList = null;   // hot types not cached: DetailFragment asks for them
        DetailFragment detail = tokyo(second);
        PullToRefreshListView plv = page(detail, "hotMarketPage");
        // Waiting for the cache to fill shows that DetailFragment fetched the hot types before the
        // spinner is used.
        waitFor(() -> IuwApplication.getInstance().dataList != null);
        detail.csm_hot_market_spinner.performClick();   // tab 2, first hot type 特产店
        waitFor(() -> rows(plv) != null && rows(plv).getCount() == 2);
        // Compared as sets, so the order of the two 特产店 rows is not checked.
        assertEquals(Set.of("银座和果子铺", "松本清银座店"), Set.copyOf(names(plv)));
        detail.csm_hot_market_spinner.performClick();   // opens the hot types
        choose(1);                                       // 超市
        waitFor(() -> names(plv).equals(List.of("唐吉诃德涩谷店")));
    }

    /** After a reload (here a new sort), pulling up adds the page after the reloaded one. */
    @Test
    public void pullUpAfterASortChangeAddsTheNextPageInTheNewOrder() throws Exception {
        // Region 1, district item 1 is a division whose store list has eleven shops, ten of them
        // on the first page.
        AreaSecondFragment osaka = region(1, "难波");
        click(osaka.getView().findViewById(R.id.gridview), 1);
        DetailFragment detail = (DetailFragment) opened("detailFragment", null);
        PullToRefreshListView plv = stores(detail);
        waitFor(() -> rows(plv) != null && rows(plv).getCount() == 10);
        pull(plv, true);
        waitFor(() -> rows(plv).getCount() == 11);
        detail.getView().findViewById(R.id.tv_intelligent_sort).performClick();
        choose(1);   // 点赞最多
        // The sort change reloads from the first page, so the count falls back to ten, now in the
        // new order.
        waitFor(() -> rows(plv).getCount() == 10);
        pull(plv, true);
        waitFor(() -> rows(plv).getCount() == 11);
        // The eleventh name, 难波商店1, comes from the page after the reloaded one, and the whole list
        // is in praise order.
        assertEquals(List.of("大丸心斋桥店", "难波商店9", "难波商店8", "心斋桥筋商店街", "难波商店7", "难波商店6",
                "难波商店5", "难波商店4", "难波商店3", "难波商店2", "难波商店1"), names(plv));
    }

    /** A hot market row's 赞 and 收藏 ask for login, then count on screen and on the server; 宝物 opens the treasure. */
    @Test
    public void hotMarketRowPraisesCollectsAndOpensItsTreasure() throws Exception {
        DetailFragment detail = tokyo();
        PullToRefreshListView plv = page(detail, "hotMarketPage");
        detail.csm_hot_market_spinner.performClick();   // tab 2, 特产店
        waitFor(() -> names(plv).contains("银座和果子铺"));
        // praiseAndCollect returns the reloaded row, and its treasure icon is clicked next.
        praiseAndCollect(plv, "银座和果子铺", "26", "13").findViewById(R.id.iv_treasure_icon).performClick();
        opened("treasureDetailFragment", "和果子试吃礼");
        // Opening a treasure also marks the treasure tab as selected.
        assertTrue(main.findViewById(R.id.tv_tab_treasure).isSelected());
    }

    @Test
    public void shopTypeTabsOpenTheirListsOfThatDivision() throws Exception {
        LinearLayout tabs = tokyo().getView().findViewById(R.id.ll_scroll);   // 特产店, 超市, 购物街, 大型百货
        String[] tags = {"specialtystorefragment", "supermarketfragment", "shoppingstreetfragment", "otherLargeDeptFragment"};
        String[] shows = {"药妆", "唐吉诃德涩谷店", "银座中央通", "新宿伊势丹"};
        // Visits 超市, 购物街 and 大型百货 first and 特产店 last. tags and shows are indexed by tab position,
        // not by visit order.
        for (int i : new int[]{1, 2, 3, 0}) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.performClick();
            Fragment list = opened(tags[i], shows[i]);
            assertEquals(tab.getText().toString(), title());
            if (i == 0) {   // a sub-type of 特产店 lists its shops
                click(list.getView().findViewById(R.id.gv_category), 2);
                // Waits until the fragment under the same tag is a SpecialtyStoreFragment, the
                // shop list that a category click leads to.
                waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(tags[0]) instanceof SpecialtyStoreFragment);
                assertEquals(List.of("松本清银座店"), names(field(opened(tags[0], "松本清银座店"), "plv_refresh")));
            }
            // Goes back and settles before the next tab, so each tab click starts from the store
            // list.
            main.onBackPressed();
            settle();
        }
    }

    /** A shop type's list pulls up in place, and a first page that comes back empty empties it. */
    @Test
    public void shopTypeListPullsUpInPlaceAndEmptiesWhenTheServerHasNone() throws Exception {
        // The server's seed JSON is edited in place, so each change takes effect on the server's
        // next reply.
        JsonArray shops = AppTest.<JsonObject>field(server, "seed").getAsJsonArray("shops");
        JsonObject eleventh = shops.get(21).getAsJsonObject().deepCopy();   // a copy of 难波商店9
        // A new id and name keep the copy a distinct shop. This gives the department-store list
        // eleven rows: ten at first, then one more on pulling up.
        eleventh.addProperty("id", "s23");
        eleventh.addProperty("shopName", "难波商店10");
        shops.add(eleventh);
        click(region(1, "难波").getView().findViewById(R.id.gridview), 1);
        LinearLayout tabs = opened("detailFragment", null).getView().findViewById(R.id.ll_scroll);
        tabs.getChildAt(3).performClick();   // 大型百货
        PullToRefreshListView plv = field(opened("otherLargeDeptFragment", "大丸心斋桥店"), "plv_refresh");
        waitFor(() -> rows(plv).getCount() == 10);
        Adapter shown = rows(plv);
        pull(plv, true);
        waitFor(() -> rows(plv).getCount() == 11);
        // Pulling up keeps the same adapter object.
        assertSame(shown, rows(plv));
        // Removes every shop whose typeId is t-dept, so the next first-page reply is empty. The
        // list must then drop its old rows rather than keep them.
        shops.asList().removeIf(s -> "t-dept".equals(s.getAsJsonObject().get("typeId").getAsString()));
        pull(plv, false);
        waitFor(() -> rows(plv).getCount() == 0);
    }

    @Test
    public void rowShowsTheShopAndLeadsOn() throws Exception {
        PullToRefreshListView plv = stores(tokyo());
        View row = row(plv, "银座三越");
        assertEquals("银座三越满千减百券", text(row, R.id.tv_home_content));
        // These are the counts that the praise test raises by one.
        assertEquals(List.of("120", "80"), List.of(text(row, R.id.tv_praise), text(row, R.id.tv_collect)));
        assertTrue(text(row, R.id.tv_location).endsWith("km"));
        // The row view was built before going back, and its buttons still lead on afterwards.
        row.findViewById(R.id.iv_goods_icon).performClick();
        opened("MarketInfoFragment", "银座三越");
        main.onBackPressed();
        settle();
        row.findViewById(R.id.iv_treasure_icon).performClick();
        opened("treasureDetailFragment", "银座三越满千减百券");
        assertTrue(main.findViewById(R.id.tv_tab_treasure).isSelected());
    }
}
