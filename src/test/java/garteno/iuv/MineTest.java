/*
 * Covers the Mine tab: a login offer or the user's info depending on login state, logout, and the
 * collection and VIP-card screens it opens. Data a list should show is first put on the server
 * through serverHas, a direct form POST. Then the user logs in, and mine launches the app, opens
 * the tab and clicks an entry. Lists are pull-to-refresh views read through their adapters, and
 * tap adds one to the position because the list's header is item 0. Receipt dialogs are told apart
 * with success, which can skip a dialog seen earlier.
 */
package garteno.iuv;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import garteno.iuv.activity.LoginActivity;
import garteno.iuv.activity.MainActivity;
import garteno.iuv.activity.ModifyPasswordActivity;
import garteno.iuv.app.IuwApplication;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab and the screens it opens (my collection, VIP cards to receive, my VIP cards). */
public class MineTest extends AppTest {

    private MainActivity main;

    /**
     * Waits only for the fragment's view, not for any text; it is used for pages whose content the
     * caller checks itself.
     */
    private Fragment fragment(String tag) {
        waitFor(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null;
        });
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private Fragment opened(String tag, String shows) {
        waitFor(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null && texts(f.getView()).contains(shows);
        });
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Launches the app and opens the Mine tab; entry (if any) is then clicked. */
    private View mine(int entry) {
        main = launch();
        main.findViewById(R.id.tv_tab_mine).performClick();
        View mine = fragment("PersonalCenterFragment").getView();
        // Android resource ids are never 0, so 0 means open the tab without clicking an entry.
        if (entry != 0) {
            mine.findViewById(entry).performClick();
        }
        return mine;
    }

    /** Taps row {@code position} of a pull-to-refresh list (its header is item 0). */
    private static void tap(PullToRefreshListView plv, int position) {
        ListView list = plv.getRefreshableView();
        // Adapter position and list position differ by the header: tap(plv, 0) builds adapter row
        // 0 and clicks list item 1.
        list.performItemClick(rows(plv).getView(position, null, list), position + 1, position + 1);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** What the seed user did before, sent straight to the server. */
    private void serverHas(String path, String form) throws IOException {
        // setDoOutput makes the connection send a POST with the form as its body. The reply must
        // carry status 0, or the test stops here.
        HttpURLConnection c = (HttpURLConnection) new URL(server.getUrl() + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(UTF_8));
        try (InputStream in = c.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), UTF_8).contains("\"status\":0"));
        }
    }

    /** The "received" dialog (not the progress one, nor {@code earlier}) is up. */
    private static boolean success(Dialog earlier) {
        // A dialog counts only if it is not earlier, is showing and has a tv_sure button.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d != earlier && d.isShowing() && d.findViewById(R.id.tv_sure) != null;
    }

    @Test
    public void mineOffersLoginWhenLoggedOutAndShowsMyInfoAndLogsOutWhenLoggedIn() {
        View mine = mine(0);
        assertTrue(mine.findViewById(R.id.tv_mine_login).isShown());
        assertFalse(mine.findViewById(R.id.ll_mine_info).isShown());
        mine.findViewById(R.id.tv_mine_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        login();
        // Leaving and reopening the tab makes it show the logged-in state.
        main.findViewById(R.id.tv_tab_home).performClick();
        main.findViewById(R.id.tv_tab_mine).performClick();
        View in = opened("PersonalCenterFragment", "测试用户").getView();
        assertTrue(texts(in).containsAll(List.of("13800000000", "我的收藏", "我的VIP卡", "领取VIP卡", "修改密码", "退出登录")));
        assertFalse(in.findViewById(R.id.tv_mine_login).isShown());
        in.findViewById(R.id.tv_mine_modify_pwd).performClick();
        assertEquals(ModifyPasswordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        in.findViewById(R.id.tv_mine_logout).performClick();
        waitFor(() -> in.findViewById(R.id.tv_mine_login).isShown());
        // Logout clears the user in memory, the stored id and the isLogin flag.
        assertNull(IuwApplication.getInstance().getMyUserInfo());
        assertFalse(IuwApplication.getInstance().getSharedPreferences().contains("id"));
        assertFalse(IuwApplication.getInstance().getSharedPreferences().getBoolean("isLogin", false));
    }

    @Test
    public void myCollectionListsTheCollectedProductsAndARowOpensIt() throws Exception {
        // Two products are collected for user u1 before logging in, so the list has two rows.
        serverHas("mobi/productinfo/collect", "id=p03&userId=u1");
        serverHas("mobi/productinfo/collect", "id=p09&userId=u1");
        login();
        mine(R.id.tv_mine_collect);
        PullToRefreshListView plv = (PullToRefreshListView) opened("MyCollectFragment", "白巧克力夹心饼干 24枚")
                .getView().findViewById(R.id.plv_refresh);
        assertEquals("我的收藏", text(main.getWindow().getDecorView(), R.id.tv_title_name));
        assertEquals(2, rows(plv).getCount());
        View first = rows(plv).getView(0, null, plv.getRefreshableView());
        assertEquals("护肤精华露 230ml", text(first, R.id.goods_info));
        assertEquals("￥1080", text(first, R.id.money));
        tap(plv, 0);
        opened("BrandDetailFragment", "SK-II神仙水");
        // With the goods no longer collected on the server, pulling down empties the list
        main.onBackPressed();
        // Clearing the server's marks map by reflection removes the collections, so the reload
        // that follows returns none.
        AppTest.<Map<?, ?>>field(server, "marks").clear();
        pull(plv, false);
        waitFor(() -> rows(plv).getCount() == 0);
    }

    @Test
    public void vipCardsPageOnReceiveFromListAndDetailAndTwiceIsRefused() throws Exception {
        login();
        mine(R.id.tv_mine_receive_vip);
        PullToRefreshListView plv = (PullToRefreshListView) opened("VipCouponDetailFragment", "全馆95折")
                .getView().findViewById(R.id.plv_refresh);
        assertEquals(10, rows(plv).getCount());
        // pulling up loads the next page after the ten
        Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        listener.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<?>) listener.get(plv)).onPullUpToRefresh(null);
        waitFor(() -> rows(plv).getCount() == 12);

        rows(plv).getView(0, null, plv.getRefreshableView()).findViewById(R.id.receive).performClick();
        // success(null) accepts any receipt dialog. The list's dialog is kept so the detail page's
        // later dialog can be told apart from it.
        waitFor(() -> success(null));
        Dialog listDialog = ShadowDialog.getLatestDialog();
        listDialog.findViewById(R.id.tv_sure).performClick();

        // Row 1 is a different card from the one just received on row 0.
        tap(plv, 1);
        View card = opened("MyVipCouponDetailFragment", "伊势丹会员卡").getView();
        assertEquals("新宿伊势丹", text(card, R.id.tv_vip_shop_name));
        assertEquals("积分双倍", text(card, R.id.tv_vip_card_detail));
        card.findViewById(R.id.tv_reciver).performClick();
        waitFor(() -> success(listDialog));
        ShadowDialog.getLatestDialog().dismiss();
        // A second receipt of the same card is refused with a toast instead of a dialog.
        card.findViewById(R.id.tv_reciver).performClick();
        waitFor(() -> "已经领取过".equals(toast()));
    }

    @Test
    public void myVipCardsListTheReceivedOnesAndARowShowsTheCard() throws IOException {
        // Card c01 is received for u1 beforehand, so My VIP lists exactly that one card.
        serverHas("mobi/membershipcard/receive", "membershipCardId=c01&userId=u1");
        login();
        mine(R.id.tv_mine_vip);
        PullToRefreshListView plv = (PullToRefreshListView) opened("MyVipFragment", "三越金卡")
                .getView().findViewById(R.id.plv_refresh);
        assertEquals(1, rows(plv).getCount());
        tap(plv, 0);
        View card = opened("MyVipCouponDetailFragment", "全馆95折").getView();
        assertEquals("银座三越", text(card, R.id.tv_vip_shop_name));
        assertEquals("三越金卡", text(card, R.id.tv_vip_card_name));
    }
}
