/*
 * Checks the home page that MainActivity shows at start. This covers auto-scrolling banners that
 * open a shop, a product or a treasure, the recommended treasure list, the country shortcuts, the
 * floating SOS button and the newer-version notice. Each test launches into main and follows a
 * link. Most then return through backHome, which presses back and checks that Home is visible
 * again with its search title bar and first tab selected. Fragments are found by tag in the
 * support fragment manager, and list rows are built straight from their adapters.
 */
package garteno.iuv;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import garteno.iuv.activity.MainActivity;
import garteno.iuv.fragment.AreaFragment;
import garteno.iuv.fragment.HomePageFragment;
import garteno.iuv.view.AutoScrollViewPager;
import garteno.iuv.view.FloatView;
import garteno.iuv.view.SwitchDotView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page jobs, from the Home tab MainActivity shows at start. */
public class HomeTest extends AppTest {

    private MainActivity main;

    /**
     * Scans the support fragment manager's fragments for the first HomePageFragment, and fails the
     * test if there is none.
     */
    private HomePageFragment home() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageFragment) {
                return (HomePageFragment) f;
            }
        }
        throw new AssertionError("no HomePageFragment");
    }

    /** The fragment added under the tag, once its view and the server's reply are there. */
    private Fragment opened(String tag, String shows) {
        waitFor(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null && texts(f.getView()).contains(shows);
        });
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private String title() {
        return ((TextView) main.findViewById(R.id.tv_title_name)).getText().toString();
    }

    /** Back to Home: shown again with its own title bar (search box) and tab 1 marked. */
    private void backHome() {
        main.onBackPressed();
        settle();
        assertFalse(home().isHidden());
        assertTrue(main.findViewById(R.id.et_title_search).isShown());
        assertTrue(main.findViewById(R.id.tv_tab_home).isSelected());
    }

    /**
     * Builds the row from the adapter rather than reading the list on screen.
     */
    private static View row(ListAdapter adapter, ListView list, int position) {
        return adapter.getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void bannersScrollAndOpenShopProductAndTreasure() throws Exception {
        main = launch();
        AutoScrollViewPager pager = main.findViewById(R.id.auto_viewpaper);
        waitFor(() -> pager.getAdapter() != null);
        // Three banners, with one dot for each.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((SwitchDotView) main.findViewById(R.id.swicth_dots)).getChildCount());
        int page = pager.getCurrentItem();
        // Moves the main looper's clock on by 2100 ms, which is expected to be one auto-scroll
        // step. The index wraps, so from page 2 it goes to (2 + 1) % 3 = 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals((page + 1) % 3, pager.getCurrentItem());
        // The banner views are read from the fragment by reflection and clicked directly.
        List<View> banners = field(home(), "mViewList");

        banners.get(0).performClick();   // type 1: shop s01
        opened("marketinfofragment", "银座三越");
        backHome();
        banners.get(1).performClick();   // type 2: product p03
        opened("branddetailfragment", "SK-II神仙水");
        backHome();
        banners.get(2).performClick();   // type 3: treasure tr1
        opened("treasureDetailFragment", "银座三越满千减百券");
        backHome();
    }

    @Test
    public void recommendedTreasureRowsShowNameDescriptionAddressAndOpenTheTreasure() {
        main = launch();
        ListView list = main.findViewById(R.id.lv_treasure);
        waitFor(() -> list.getAdapter() != null);
        View first = row(list.getAdapter(), list, 0);
        assertEquals("银座三越满千减百券", text(first, R.id.tv_home_title));
        assertEquals("满10000日元减1000日元", text(first, R.id.tv_home_content));
        assertEquals("东京都中央区银座4-6-16", text(first, R.id.tv_home_content_detail));

        // Position and id are both 0.
        list.performItemClick(first, 0, 0);
        opened("treasureDetailFragment", "银座三越满千减百券");
        assertTrue(main.findViewById(R.id.tv_tab_treasure).isSelected());
        backHome();
    }

    @Test
    public void countryShortcutsOpenTheirRegions() {
        main = launch();
        settle();
        // The three arrays are parallel: shortcut i should title its page countries[i] and list
        // regions[i].
        int[] shortcuts = {R.id.iv_japan, R.id.iv_europe, R.id.iv_australia};
        String[] countries = {"日本", "西班牙", "澳大利亚"};
        String[] regions = {"东京", "马德里", "悉尼"};
        for (int i = 0; i < 3; i++) {
            main.findViewById(shortcuts[i]).performClick();
            AreaFragment area = (AreaFragment) opened("areaFragment", regions[i]);
            assertEquals(countries[i], title());
            if (i == 0) {
                assertEquals(List.of("东京", "大阪", "京都"), texts(area.getView()));
            }
            backHome();
        }
    }

    @Test
    public void floatViewOpensTheSosPage() throws Exception {
        main = launch();
        FloatView floatView = field(home(), "floatView");
        assertTrue(floatView.isShown());
        floatView.performClick();
        // The SOS fragment's view is the WebView itself, and the wait ends once that WebView has
        // loaded a URL.
        waitFor(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag("sosfragment");
            return f != null && f.getView() != null && shadowOf((WebView) f.getView()).getLastLoadedUrl() != null;
        });
        WebView web = (WebView) main.getSupportFragmentManager().findFragmentByTag("sosfragment").getView();
        assertEquals(server.getUrl() + "page/ff80808151200fc0015120377f98000d.html", shadowOf(web).getLastLoadedUrl());
        // The float button is hidden while the SOS page shows, and visible again after returning
        // Home.
        assertFalse(floatView.isShown());
        backHome();
        assertTrue(floatView.isShown());
    }

    @Test
    public void startTellsTheUserOfANewerVersion() {
        main = launch();
        // the seed's version record is 1.1, the app is 1.0
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast's text is the failure message, so a wrong notice shows what was said.
        assertTrue(toast(), toast().contains("1.1"));
    }
}
