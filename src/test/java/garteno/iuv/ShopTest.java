/*
 * Each test drives the app only through its own screens: it launches MainActivity, clicks views,
 * and waits on what the fragments show. Most data arrives asynchronously, so every check polls,
 * with waitFor or with shown here, instead of reading a view straight after a click. shown and
 * page are static and package-visible so that ProductTest can reach the product page the same way.
 * Only the position of the pager child matters to page, not its order among the pager's children,
 * which is why it reads ViewPager's private LayoutParams field.
 */
package garteno.iuv;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import garteno.iuv.activity.MainActivity;
import garteno.iuv.app.IuwApplication;
import garteno.iuv.googlemap.MapPoiDemo;
import garteno.iuv.googlemap.RoutePlanDetailActivity;
import garteno.iuv.network.response.LargeDepartmentStoresResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop jobs: shop page, its brands, a shopping street, the route and the shop's share, each reached
 * through the app from MainActivity, against the StubServer's seed (banner 0 = type 1 -> shop s01 银座三越).
 */
public class ShopTest extends AppTest {

    /** Job 1: banner of type 1 -> MarketInfoFragment with the shop's data; 去评论 lists the shop's comments. */
    @Test
    public void bannerOpensTheShopWithItsDataAndComments() {
        MainActivity activity = launch();
        View shop = openBannerShop(activity);
        List<String> texts = texts(shop);
        // The whole text list is the failure message, so a miss prints everything the page showed.
        assertTrue(texts.toString(), texts.contains("东京都中央区银座4-6-16"));
        assertTrue(texts.contains("赞 120"));
        assertTrue(texts.contains("收藏 80"));
        assertTrue(texts.contains("评论(1)"));

        shop.findViewById(R.id.btn_shop_comment).performClick();
        View comments = shown(activity, "CommentDetailsFragment");
        // The comment list loads after the fragment appears, so this waits for the row instead of
        // asserting once.
        waitFor(() -> texts(comments).contains("服务好"));
    }

    /** Job 2: 品牌 -> BrandListFragment with the shop's brands and products; praise counts; a product opens its page. */
    @Test
    public void brandsOfTheShopPraiseAndProduct() {
        // Praise needs a user; logged out, the server answers 请先登录 and the count would stay at
        // 120.
        login();
        MainActivity activity = launch();
        openBannerShop(activity).findViewById(R.id.btn_shop_brand).performClick();
        View brands = shown(activity, "BrandListFragment");
        ListView list = (ListView) brands.findViewById(R.id.listView);
        // The adapter stays null until the brand reply arrives, so both conditions are needed to
        // avoid an NPE while polling.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("银座三越", ((TextView) brands.findViewById(R.id.market_name)).getText().toString());
        // getView with a null convertView builds a new row from the adapter's current data;
        // position 1 is the second brand.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("SK-II", ((TextView) row.findViewById(R.id.brand)).getText().toString());

        TextView praiseCount = (TextView) brands.findViewById(R.id.praise_count);
        assertEquals("120", praiseCount.getText().toString());
        brands.findViewById(R.id.praise).performClick();
        waitFor(() -> "121".equals(praiseCount.getText().toString()));
        ImageView praise = (ImageView) brands.findViewById(R.id.praise);
        // After the praise the image must come from praise_p; getCreatedFromResId gives the
        // resource the drawable was built from.
        assertEquals(R.drawable.praise_p, shadowOf(praise.getDrawable()).getCreatedFromResId());

        AdapterView<?> horizontal = (AdapterView<?>) row.findViewById(R.id.horizontalListView);
        // The first product of the brand row's horizontal list; its rl_pic is what opens the
        // product page.
        horizontal.getAdapter().getView(0, null, horizontal).findViewById(R.id.rl_pic).performClick();
        View product = shown(activity, "BrandDetailFragment");
        waitFor(() -> texts(product).contains("SK-II神仙水"));
    }

    /** Job 3: a shopping street (from the 寻宝 tab's shop list) -> 品牌 -> ShopStreetListFragment; a brand opens its shop. */
    @Test
    public void shoppingStreetShowsItsBrandsAndOpensTheirShop() {
        // commit writes synchronously, so the position is already stored when launch starts the
        // activity.
        IuwApplication.getInstance().getSharedPreferences().edit()
                .putString("geoLat", "35.672").putString("geoLng", "139.764").commit();
        MainActivity activity = launch();
        activity.findViewById(R.id.tv_tab_treasure).performClick();
        View treasure = shown(activity, "HomeTreasureFragment");
        // The pull-to-refresh widget wraps the real ListView; the rows and their adapter belong to
        // that inner list.
        ListView shops = ((PullToRefreshListView) treasure.findViewById(R.id.plv_refresh)).getRefreshableView();
        // position gives -1 until a row for 银座中央通 is present, so this polls until the list has
        // loaded it.
        waitFor(() -> position(shops.getAdapter(), "银座中央通") >= 0);
        shops.getAdapter().getView(position(shops.getAdapter(), "银座中央通"), null, shops)
                .findViewById(R.id.iv_goods_icon).performClick();
        View street = shown(activity, "MarketInfoFragment");
        waitFor(() -> texts(street).contains("银座中央通"));

        street.findViewById(R.id.btn_shop_brand).performClick();
        View streetBrands = shown(activity, "ShopStreetListFragment");
        GridView grid = (GridView) streetBrands.findViewById(R.id.grid_view);
        // A street's brands include those of shops that carry this street as their streetId; three
        // are expected here.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        assertEquals("银座中央通", ((TextView) streetBrands.findViewById(R.id.tv_shopstreet_name)).getText().toString());
        View first = grid.getAdapter().getView(0, null, grid);
        assertEquals("虎屋", ((TextView) first.findViewById(R.id.tv_price)).getText().toString());

        // performItemClick runs the grid's item listener as a tap on item 0 would.
        grid.performItemClick(first, 0, 0);
        // findFragmentByTag is case-sensitive, so this lower-case tag finds the brand's shop, a
        // different fragment from the street page above.
        View shop = shown(activity, "marketinfofragment");
        waitFor(() -> texts(shop).contains("银座和果子铺"));
        activity.onBackPressed();   // the street page kept its own shop
        settle();
        // After going back, the title bar must again name the street and not the shop that was
        // opened from it.
        assertTrue(texts(activity.getSupportActionBar().getCustomView()).contains("银座中央通"));
    }

    /** Job 7: 路线 -> the directions stand-in's steps from the default location to the shop, listed as plain text. */
    @Test
    public void routeListsTheStepsToTheShop() {
        MainActivity activity = launch();
        openBannerShop(activity).findViewById(R.id.btn_shop_route).performClick();
        // mapPoiDemos is set only after the directions reply has been parsed, so its non-null
        // value marks that the route has loaded.
        waitFor(() -> IuwApplication.getInstance().mapPoiDemos != null);
        List<MapPoiDemo.MapPoiBean> steps = IuwApplication.getInstance().mapPoiDemos;
        // The directions reply has two steps: one straight line to the shop, then a zero-length
        // arrival.
        assertEquals(2, steps.size());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RoutePlanDetailActivity.class.getName(), intent.getComponent().getClassName());

        RoutePlanDetailActivity route = start(RoutePlanDetailActivity.class, intent);
        ListView list = (ListView) route.findViewById(R.id.lv_route_plan);
        View row = list.getAdapter().getView(0, null, list);
        String distance = ((TextView) row.findViewById(R.id.textView)).getText().toString();
        String instruction = ((TextView) row.findViewById(R.id.textView2)).getText().toString();
        // A row's first text is the step's distance and duration, joined by one space.
        assertEquals(steps.get(0).getStepDistance() + " " + steps.get(0).getStepDuration(), distance);
        assertTrue(distance, distance.contains("km"));
        // The instruction keeps the Head wording but must show no HTML tags.
        assertTrue(instruction, instruction.startsWith("Head ") && !instruction.contains("<"));
    }

    /** Job 5 (shop and treasure pages): the title bar's share goes through sharePlatform to each ShareSDK platform. */
    @Test
    public void titleBarSharesTheShopOnEachPlatformAndTheTreasure() {
        MainActivity activity = launch();
        openBannerShop(activity);
        View share = activity.getSupportActionBar().getCustomView().findViewById(R.id.tv_title_share);
        assertEquals(View.VISIBLE, share.getVisibility());
        // Share list positions 0 to 3 are the four platforms.
        for (int i = 0; i < 4; i++) {
            shareOn(share, i);
        }
        activity.onBackPressed();
        settle();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.auto_viewpaper);
        // Page 2 of the home banner opens a treasure; the pager must first be moved there so that
        // that page's child exists.
        pager.setCurrentItem(2);
        waitFor(() -> page(pager, 2) != null);
        page(pager, 2).performClick();
        View treasure = shown(activity, "treasureDetailFragment");
        waitFor(() -> texts(treasure).contains("银座三越满千减百券"));
        // Looked up again so that the check applies to the title bar shown for the treasure page.
        share = activity.getSupportActionBar().getCustomView().findViewById(R.id.tv_title_share);
        assertEquals(View.VISIBLE, share.getVisibility());
        shareOn(share, 0);
    }

    private void shareOn(View share, int platform) {
        // Without the reset, the previous platform's 分享成功 toast would satisfy the wait below at
        // once.
        ShadowToast.reset();
        // The click opens the platform dialog; a click on list position platform (id the same)
        // picks that platform.
        share.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, platform, platform);
        waitFor(() -> "分享成功".equals(toast()));
    }

    // ---- helpers

    /** Clicks the home banner of type 1 (the first) and returns the shop page once its data is shown. */
    private View openBannerShop(MainActivity activity) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.auto_viewpaper);
        waitFor(() -> page(pager, 0) != null);
        page(pager, 0).performClick();
        View shop = shown(activity, "marketinfofragment");
        // The shop's name appearing marks that its data has arrived and not just that the fragment
        // exists.
        waitFor(() -> texts(shop).contains("银座三越"));
        return shop;
    }

    /** The view of a fragment the app added under this tag, once created. */
    static View shown(MainActivity activity, String tag) {
        // Deadline of ten seconds; after it, the test fails instead of hanging.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Runs the main looper's queued work, such as fragment transactions and posted
            // replies, before the tag is looked up.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
            // A fragment can be found by its tag before onCreateView has run, so its view is
            // checked too.
            if (fragment != null && fragment.getView() != null) {
                return fragment.getView();
            }
            try {
                // The short sleep lets background threads deliver replies to the looper between
                // idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure rather than a silent early return.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no fragment " + tag);
    }

    /** The pager's child showing page n (ViewPager keeps the page number in its LayoutParams). */
    static View page(ViewPager pager, int n) {
        try {
            // ViewPager keeps each child's page number in the private field position of its
            // LayoutParams; read here through reflection.
            Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            for (int i = 0; i < pager.getChildCount(); i++) {
                View child = pager.getChildAt(i);
                // Only pages the pager has already created are children, so an unbuilt page n
                // gives null and callers poll.
                if (position.getInt(child.getLayoutParams()) == n) {
                    return child;
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Index of the first item that is a shop DTO with exactly this shopName, else -1; a null
     * adapter also gives -1 through the loop condition.
     */
    private static int position(ListAdapter adapter, String shopName) {
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof LargeDepartmentStoresResponse.LargeDepartmentStoresDto
                    && shopName.equals(((LargeDepartmentStoresResponse.LargeDepartmentStoresDto) item).shopName)) {
                return i;
            }
        }
        return -1;
    }
}
