package garteno.iuv;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import garteno.iuv.activity.BrandDetailLargerActivity;
import garteno.iuv.activity.LoginActivity;
import garteno.iuv.activity.MainActivity;
import garteno.iuv.app.IuwApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The product jobs: product page and its images, praise/collect from the title bar, the share dialog and
 * comments, reached from MainActivity through the home banner of type 2 (seed: banner 1 -> product p03
 * SK-II神仙水, 77 praises, 3 images, 2 comments).
 */
public class ProductTest extends AppTest {

    /** Job 4: banner of type 2 -> BrandDetailFragment with its data; an image opens BrandDetailLargerActivity. */
    @Test
    public void bannerOpensTheProductAndItsImages() {
        MainActivity activity = launch();
        View product = openBannerProduct(activity);
        assertEquals("护肤精华露 230ml", text(product, R.id.desc));
        assertEquals("¥1080", text(product, R.id.price));
        assertEquals("(2)", text(product, R.id.comment_count));
        assertEquals("77", text(titleBar(activity), R.id.tv_title_praise_num));

        ViewPager images = (ViewPager) product.findViewById(R.id.flipper);
        assertEquals(3, images.getAdapter().getCount());
        images.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrandDetailLargerActivity.class.getName(), intent.getComponent().getClassName());
        BrandDetailLargerActivity larger = start(BrandDetailLargerActivity.class, intent);
        assertEquals(3, ((ViewPager) larger.findViewById(R.id.vp_larger)).getAdapter().getCount());
    }

    /** Job 4: title bar praise counts once (the server refuses a second one), collect tells the user. */
    @Test
    public void praiseCountsOnceAndCollectTellsTheUser() {
        login();
        MainActivity activity = launch();
        openBannerProduct(activity);
        View bar = titleBar(activity);
        bar.findViewById(R.id.tv_title_praise).performClick();
        waitFor(() -> "78".equals(text(titleBar(activity), R.id.tv_title_praise_num)));

        titleBar(activity).findViewById(R.id.tv_title_praise).performClick();
        waitFor(() -> "已经赞过".equals(toast()));
        assertEquals("78", text(titleBar(activity), R.id.tv_title_praise_num));

        titleBar(activity).findViewById(R.id.tv_title_collect).performClick();
        waitFor(() -> "收藏成功".equals(toast()));
    }

    /** Logged out, the title bar's praise asks for login and sends nothing. */
    @Test
    public void loggedOutPraiseAsksForLogin() {
        MainActivity activity = launch();
        openBannerProduct(activity);
        titleBar(activity).findViewById(R.id.tv_title_praise).performClick();
        settle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("77", text(titleBar(activity), R.id.tv_title_praise_num));
    }

    /** Job 5 (product): each platform of the share dialog goes through sharePlatform to the ShareSDK stand-in. */
    @Test
    public void shareDialogSharesOnEachPlatform() {
        MainActivity activity = launch();
        View product = openBannerProduct(activity);
        for (int id : new int[]{R.id.ll_wx, R.id.ll_wb, R.id.ll_qq, R.id.ll_wx_friend}) {
            ShadowToast.reset();
            product.findViewById(R.id.share).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            dialog.findViewById(id).performClick();
            waitFor(() -> "分享成功".equals(toast()));
        }
    }

    /** Job 6: 去评论 lists the product's comments; a logged-in user adds one and it shows in the list. */
    @Test
    public void commentsOfTheProductAndAddingOne() {
        login();
        MainActivity activity = launch();
        openBannerProduct(activity).findViewById(R.id.toReview).performClick();
        View comments = ShopTest.shown(activity, "CommentDetailsFragment");
        ListView list = (ListView) comments.findViewById(R.id.lv_comment);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertTrue(rows(list).contains("比国内便宜很多"));

        ((EditText) comments.findViewById(R.id.et_comment)).setText("真的好用");
        comments.findViewById(R.id.btn_comment_send).performClick();
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertTrue(rows(list).contains("真的好用"));
        assertEquals("", text(comments, R.id.et_comment));
    }

    /** An empty comment is not sent (a toast says so); logged out, sending asks for login. */
    @Test
    public void emptyOrLoggedOutCommentIsNotSent() {
        login();
        MainActivity activity = launch();
        openBannerProduct(activity).findViewById(R.id.toReview).performClick();
        View comments = ShopTest.shown(activity, "CommentDetailsFragment");
        ListView list = (ListView) comments.findViewById(R.id.lv_comment);
        waitFor(() -> list.getAdapter().getCount() == 2);

        ((EditText) comments.findViewById(R.id.et_comment)).setText("   ");
        comments.findViewById(R.id.btn_comment_send).performClick();
        // checked before the looper runs, so no server reply can have made this toast
        assertEquals("评论内容不能为空", toast());

        IuwApplication.getInstance().setMyUserInfo(null);
        ((EditText) comments.findViewById(R.id.et_comment)).setText("没登录");
        comments.findViewById(R.id.btn_comment_send).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        settle();
        assertEquals(2, list.getAdapter().getCount());
    }

    // ---- helpers

    /** Clicks the home banner of type 2 (the second) and returns the product page once its data is shown. */
    private View openBannerProduct(MainActivity activity) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.auto_viewpaper);
        waitFor(() -> ShopTest.page(pager, 1) != null);
        ShopTest.page(pager, 1).performClick();
        View product = ShopTest.shown(activity, "branddetailfragment");
        waitFor(() -> "SK-II神仙水".equals(text(product, R.id.title)));
        return product;
    }

    /** The texts of all rows of a list. */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.addAll(texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    private static View titleBar(MainActivity activity) {
        return activity.getSupportActionBar().getCustomView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
