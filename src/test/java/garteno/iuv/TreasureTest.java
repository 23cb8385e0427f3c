/*
 * Tests of the treasure detail, the receive flow, search and the trend tab, all run from
 * MainActivity against the server's seed. Each test sets main from launch before it calls any
 * helper, because treasure, search and opened all read it. treasure opens a recommended row and
 * hands it to opened, which polls until the fragment under the tag shows a given text. Checks made
 * after a click poll with waitFor, and settle is called where the looper has to run before an
 * assertion. Counts such as left_count are read again from the views, so changes kept by the
 * server show across reopened pages.
 */
package garteno.iuv;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import garteno.iuv.activity.LoginActivity;
import garteno.iuv.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Treasure detail, search and the trend tab, from MainActivity (the treasure tab's list is AreaTest's).
 */
public class TreasureTest extends AppTest {

    /**
     * Written by each test before any helper runs; all the helpers read it.
     */
    private MainActivity main;

    /**
     * Polls until a fragment with this tag exists, has a view, and that view's texts include
     * shows, then returns the fragment.
     */
    private Fragment opened(String tag, String shows) {
        waitFor(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null && texts(f.getView()).contains(shows);
        });
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Home's recommended treasure {@code row} → its detail. */
    private View treasure(int row, String name) {
        ListView list = main.findViewById(R.id.lv_treasure);
        // The list has no adapter until the recommended treasures load.
        waitFor(() -> list.getAdapter() != null);
        // The row view is built freshly from the adapter, and the click goes through the list's
        // item listener.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return opened("treasureDetailFragment", name).getView();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Types the keyword into Home's title bar search box and searches. */
    private PullToRefreshListView search(String keyword) {
        ((EditText) main.findViewById(R.id.et_title_search)).setText(keyword);
        // The search box text is set first; this click sends it.
        main.findViewById(R.id.tv_title_search).performClick();
        waitFor(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag("SearchBrandListFragment");
            return f != null && f.getView() != null;
        });
        // Runs the looper once more so that the first reply can fill the list before the view is
        // handed back.
        settle();
        return main.getSupportFragmentManager().findFragmentByTag("SearchBrandListFragment").getView()
                .findViewById(R.id.plv_refresh);
    }

    @Test
    public void receiveTakesOneLeftOnScreenAndServerAndCommentsOpen() {
        login();
        main = launch();
        View detail = treasure(0, "银座三越满千减百券");
        assertEquals("银座三越", text(detail, R.id.market_name));
        assertEquals("满10000日元减1000日元", text(detail, R.id.treasure_desc));
        assertEquals("(1)", text(detail, R.id.count));
        assertEquals("100", text(detail, R.id.treasure_total));
        // The seed treasure starts at 100 issued, 37 left.
        assertEquals("37", text(detail, R.id.left_count));

        detail.findViewById(R.id.receive).performClick();
        // One receive lowers the count by one, 37 to 36, and shows a dialog; both are awaited
        // together.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && text(detail, R.id.left_count).equals("36"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_sure).performClick();
        // tv_sure closes the dialog.
        assertFalse(dialog.isShowing());

        // the server counted it: opened again, the treasure shows 36 left
        main.onBackPressed();
        settle();
        // The page is opened again from the home list, so 36 here must come from the server, not
        // from the old view.
        View again = treasure(0, "银座三越满千减百券");
        waitFor(() -> text(again, R.id.left_count).equals("36"));

        again.findViewById(R.id.toReview).performClick();
        // The treasure's own comments open with its seed comment.
        opened("CommentDetailsFragment", "已经用掉了");
    }

    @Test
    public void receiveRefusedTwiceWhenNoneLeftAndAsksLoginWhenLoggedOut() {
        main = launch();
        View none = treasure(2, "和果子试吃礼");
        // 和果子试吃礼 has none left.
        assertEquals("0", text(none, R.id.left_count));
        none.findViewById(R.id.receive).performClick();
        // Logged out, receive starts LoginActivity before anything reaches the server.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        login();
        settle();   // the click listener takes clicks again once the looper ran
        none.findViewById(R.id.receive).performClick();
        // The server checks that none are left before its once-per-user check, so this toast and
        // not 已经领取过.
        waitFor(() -> "宝藏已经领完了".equals(toast()));
        assertEquals("0", text(none, R.id.left_count));

        main.onBackPressed();
        settle();
        View some = treasure(1, "唐吉诃德免税九折券");
        some.findViewById(R.id.receive).performClick();
        // 12 left drops to 11 on the first receive.
        waitFor(() -> text(some, R.id.left_count).equals("11"));
        some.findViewById(R.id.receive).performClick();
        // The second receive by the same user is refused, and the count stays at 11.
        waitFor(() -> "已经领取过".equals(toast()));
        assertEquals("11", text(some, R.id.left_count));
    }

    @Test
    public void searchListsProductsHoldingTheKeywordAndARowOpensIt() {
        main = launch();
        PullToRefreshListView plv = search("资生堂");
        waitFor(() -> rows(plv) != null);
        // The title bar shows the keyword as its name.
        assertEquals("资生堂", ((TextView) main.findViewById(R.id.tv_title_name)).getText().toString());
        // Only products whose name or brand contains the keyword, in seed order.
        assertEquals(List.of("资生堂红腰子精华", "资生堂安热沙防晒霜"), names(plv));

        // Row 1 is the second product; its tv_home_content reads 168.
        View row = rows(plv).getView(1, null, plv.getRefreshableView());
        assertEquals("168", text(row, R.id.tv_home_content));
        row.findViewById(R.id.iv_goods_icon).performClick();
        opened("BrandDetailFragment", "资生堂安热沙防晒霜");
    }

    @Test
    public void searchWithNoMatchShowsAnEmptyList() {
        main = launch();
        PullToRefreshListView nothing = search("没有这个商品");
        settle();
        // A list never given an adapter and one with zero rows both count as empty.
        assertTrue(rows(nothing) == null || rows(nothing).getCount() == 0);
    }

    /** No keyword lists all twelve products ten a page; pulling up adds the rest, pulling down shows the first ten. */
    @Test
    public void searchPullsUpTheRestAfterTheFirstTenAndDownTheFirstTenAgain() throws Exception {
        main = launch();
        // An empty keyword matches every product, since every name contains the empty string.
        PullToRefreshListView all = search("");
        waitFor(() -> rows(all) != null);
        List<String> first = names(all);
        // The first page holds ten rows, the server's default page size.
        assertEquals(10, first.size());
        pull(all, true);
        // Pulling up fetches the next page and appends the last two, giving 12.
        waitFor(() -> rows(all).getCount() == 12);
        assertEquals(first, names(all).subList(0, 10));
        // Both the refresh state and the loading dialog must have ended after the load.
        assertFalse(all.isRefreshing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        pull(all, false);
        // Pulling down reloads page one only, so the list drops back to ten rows.
        waitFor(() -> rows(all).getCount() == 10);
        assertEquals(first, names(all));
        assertFalse(all.isRefreshing());
    }

    @Test
    public void trendTabShowsHotGoodsPraiseAndCollectRaiseCountsAndPictureOpensIt() {
        login();
        main = launch();
        main.findViewById(R.id.tv_tab_trend).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("HotMallFragment") != null);
        // The fragment's root view is itself the ListView.
        ListView list = (ListView) main.getSupportFragmentManager().findFragmentByTag("HotMallFragment").getView();
        waitFor(() -> list.getAdapter().getCount() == 5);
        assertEquals("潮流", ((TextView) main.findViewById(R.id.tv_title_name)).getText().toString());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("资生堂红腰子精华", text(row, R.id.name));
        assertEquals("红妍肌活精华露 50ml", text(row, R.id.mark));
        assertEquals("¥ 560", text(row, R.id.price));
        assertEquals("42", text(row, R.id.praise_text));
        assertEquals("30", text(row, R.id.collect_text));
        // Before the praise, the image comes from praise_n.
        assertEquals(R.drawable.praise_n, drawable(row, R.id.praise_img));

        row.findViewById(R.id.praise_img).performClick();
        // The row is rebuilt from the adapter, because the view held in row does not refresh; 42
        // goes to 43.
        waitFor(() -> text(list.getAdapter().getView(0, null, list), R.id.praise_text).equals("43"));
        row.findViewById(R.id.collect_img).performClick();
        // Collect goes from 30 to 31 the same way.
        waitFor(() -> text(list.getAdapter().getView(0, null, list), R.id.collect_text).equals("31"));
        View after = list.getAdapter().getView(0, null, list);
        assertEquals(R.drawable.praise_p, drawable(after, R.id.praise_img));
        assertEquals(R.drawable.collect_p, drawable(after, R.id.collect_img));

        after.findViewById(R.id.pic).performClick();
        // The picture opens the product under the lower-case brandlistfragment tag.
        opened("brandlistfragment", "资生堂红腰子精华");
    }

    /**
     * Resource id of the drawable the image was created from, to compare with R.drawable
     * constants.
     */
    private static int drawable(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
