package garteno.iuv;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import garteno.iuv.activity.ForgetPasswordActivity;
import garteno.iuv.activity.LoginActivity;
import garteno.iuv.activity.MainActivity;
import garteno.iuv.activity.ModifyPasswordActivity;
import garteno.iuv.activity.RegisteredActivity;
import garteno.iuv.activity.ThirdPwdActivity;
import garteno.iuv.activity.ThirdRegisteredActivity;
import garteno.iuv.app.IuwApplication;
import garteno.iuv.network.model.UserInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs, from the login screen the app opens. */
public class AccountTest extends AppTest {

    /** Mine tab of a logged-out user -> its login entry -> the login screen. */
    private LoginActivity openLogin() {
        MainActivity main = mineTab();
        return tap(main, R.id.tv_mine_login, LoginActivity.class);
    }

    private MainActivity mineTab() {
        MainActivity main = launch();
        main.findViewById(R.id.tv_tab_mine).performClick();
        settle();
        return main;
    }

    /** The activity that {@code from} started last, started with its intent. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    private <T extends Activity> T tap(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        return next(from, type);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the view and waits for the toast the reply brings. */
    private void tapForToast(Activity a, int id) {
        int toasts = ShadowToast.shownToastCount();
        a.findViewById(id).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
    }

    /** Logs in through the login screen's own form; true when MainActivity opened. */
    private boolean loginAs(LoginActivity login, String phone, String password) {
        type(login, R.id.phone, phone);
        type(login, R.id.password, password);
        int toasts = ShadowToast.shownToastCount();
        login.findViewById(R.id.Login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > toasts);
        Intent intent = shadowOf(login).getNextStartedActivity();
        return intent != null && MainActivity.class.getName().equals(intent.getComponent().getClassName());
    }

    private static void assertLoggedIn(String userId, String phone) {
        UserInfo user = IuwApplication.getInstance().getMyUserInfo();
        assertEquals(userId, user.getUserId());
        SharedPreferences prefs = IuwApplication.getInstance().getSharedPreferences();
        assertTrue(prefs.getBoolean("isLogin", false));
        assertEquals(userId, prefs.getString("id", null));
        assertEquals(phone, prefs.getString("phone", null));
        assertEquals(user.getSsid(), prefs.getString("token", null));
        assertEquals(user.getNickName(), prefs.getString("name", null));
    }

    /** 修改密码 from the login screen, filled in for the seed phone; not yet sent. */
    private ModifyPasswordActivity modifyScreen(LoginActivity login, String old, String again) {
        ModifyPasswordActivity modify = tap(login, R.id.tv_modify_pwd, ModifyPasswordActivity.class);
        type(modify, R.id.phone, "13800000000");
        type(modify, R.id.password, old);
        type(modify, R.id.new_password, "changed123");
        type(modify, R.id.again, again);
        return modify;
    }

    @Test
    public void phoneLoginStoresUserAndOpensMain() {
        LoginActivity login = openLogin();
        assertTrue(loginAs(login, "13800000000", "password123"));
        assertLoggedIn("u1", "13800000000");
        assertEquals("测试用户", IuwApplication.getInstance().getSharedPreferences().getString("name", null));
        assertTrue(login.isFinishing());
    }

    @Test
    public void validationToastsSendNothing() {
        LoginActivity login = openLogin();
        int dialogs = ShadowDialog.getShownDialogs().size();
        String[][] cases = {{"", "password123", "手机号不能为空"}, {"12345", "password123", "手机号不合法"},
                {"13800000000", "", "密码不能为空"}, {"13800000000", "passwor", "密码长度为8-18"},
                {"13800000000", "password12345678901", "密码长度为8-18"}};
        for (String[] c : cases) {
            type(login, R.id.phone, c[0]);
            type(login, R.id.password, c[1]);
            login.findViewById(R.id.Login).performClick();
            assertEquals(c[2], toast());
        }
        RegisteredActivity reg = tap(login, R.id.Registered, RegisteredActivity.class);
        type(reg, R.id.phone, "13900000002");
        type(reg, R.id.password, "newpass123");
        reg.findViewById(R.id.determine).performClick();
        assertEquals("验证码不能为空", toast());
        ModifyPasswordActivity modify = modifyScreen(login, "password123", "changed124");
        modify.findViewById(R.id.determine).performClick();
        assertEquals("新密码不一致", toast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        settle();
        assertNull(shadowOf(login).getNextStartedActivity());
        login.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps a platform button, the stand-in answering as the account; the intent checkThirdInfo sent. */
    private Intent thirdLogin(LoginActivity login, String platform, int button, String account) {
        ShareSDK.setUser(platform, account, "name of " + account);
        login.findViewById(button).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).peekNextStartedActivity();
    }

    @Test
    public void boundThirdPartyAccountLogsIn() {
        LoginActivity login = openLogin();
        thirdLogin(login, Wechat.NAME, R.id.iv_WX, "wx_bound");
        next(login, MainActivity.class);
        assertLoggedIn("u1", "13800000000");
    }

    /** An account check that can't reach the server closes the dialog and tells the user. */
    @Test
    public void failedThirdPartyCheckClosesTheDialogAndTells() {
        LoginActivity login = openLogin();
        server.stop();
        ShareSDK.setUser(QQ.NAME, "qq_any", "name of qq_any");
        login.findViewById(R.id.iv_QQ).performClick();
        waitFor(() -> "网络连接失败，请检查网络".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void unknownThirdPartyAccountIsBoundToPhone() {
        LoginActivity login = openLogin();
        Intent intent = thirdLogin(login, SinaWeibo.NAME, R.id.iv_WB, "wb_new");
        assertEquals("weibo", intent.getStringExtra("CUSTOM_PLATFORM"));
        assertEquals("wb_new", intent.getStringExtra("THIRD_NAME"));
        ThirdRegisteredActivity bind = next(login, ThirdRegisteredActivity.class);
        type(bind, R.id.phone, "13900000003");
        type(bind, R.id.password, "secret1234");
        bind.findViewById(R.id.determine).performClick();
        waitFor(bind::isFinishing);
        next(bind, MainActivity.class);
        assertLoggedIn(IuwApplication.getInstance().getMyUserInfo().getUserId(), "13900000003");
    }

    @Test
    public void thirdPartyAccountWithoutPasswordSetsOne() {
        LoginActivity login = openLogin();
        Intent intent = thirdLogin(login, QQ.NAME, R.id.iv_QQ, "qq_nopwd");
        assertTrue(intent.getStringExtra("ID_NEED_PWD").length() > 0);
        ThirdPwdActivity pwd = next(login, ThirdPwdActivity.class);
        type(pwd, R.id.password, "qqpassword1");
        pwd.findViewById(R.id.determine).performClick();
        waitFor(pwd::isFinishing);
        next(pwd, MainActivity.class);
        assertLoggedIn("u2", "");
        // with its password set, the account now logs straight in
        IuwApplication.getInstance().setMyUserInfo(null);
        thirdLogin(login, QQ.NAME, R.id.iv_QQ, "qq_nopwd");
        next(login, MainActivity.class);
        assertEquals("u2", IuwApplication.getInstance().getMyUserInfo().getUserId());
    }

    /** Asks for a code on a register/forgot screen; the code the server made for the phone. */
    private String askCode(Activity a, String phone) {
        type(a, R.id.phone, phone);
        tapForToast(a, R.id.get_code);
        assertEquals("验证码已发送", toast());
        return server.getCode(phone);
    }

    @Test
    public void registerThenLogIn() {
        LoginActivity login = openLogin();
        RegisteredActivity reg = tap(login, R.id.Registered, RegisteredActivity.class);
        String code = askCode(reg, "13900000001");
        type(reg, R.id.code, code);
        type(reg, R.id.password, "newpass123");
        reg.findViewById(R.id.determine).performClick();
        waitFor(reg::isFinishing);
        assertEquals("注册成功", toast());
        assertTrue(loginAs(login, "13900000001", "newpass123"));
        assertLoggedIn(IuwApplication.getInstance().getMyUserInfo().getUserId(), "13900000001");
    }

    @Test
    public void registerRefusesWrongCode() {
        LoginActivity login = openLogin();
        RegisteredActivity reg = tap(login, R.id.Registered, RegisteredActivity.class);
        String code = askCode(reg, "13900000002");
        type(reg, R.id.code, code.equals("000000") ? "111111" : "000000");
        type(reg, R.id.password, "newpass123");
        tapForToast(reg, R.id.determine);
        assertEquals("验证码错误", toast());
        assertFalse(reg.isFinishing());
        assertFalse(loginAs(login, "13900000002", "newpass123"));
    }

    @Test
    public void forgotPasswordResetsIt() {
        LoginActivity login = openLogin();
        ForgetPasswordActivity forget = tap(login, R.id.tv_forgot_pwd, ForgetPasswordActivity.class);
        type(forget, R.id.code, askCode(forget, "13800000000"));
        type(forget, R.id.password, "another123");
        forget.findViewById(R.id.determine).performClick();
        waitFor(forget::isFinishing);
        assertEquals("密码重置成功", toast());
        assertFalse(loginAs(login, "13800000000", "password123"));
        assertEquals("用户名或密码错误", toast());
        assertNull(IuwApplication.getInstance().getMyUserInfo());
        assertTrue(loginAs(login, "13800000000", "another123"));
    }

    @Test
    public void modifyPassword() {
        LoginActivity login = openLogin();
        ModifyPasswordActivity modify = modifyScreen(login, "password123", "changed123");
        modify.findViewById(R.id.determine).performClick();
        waitFor(modify::isFinishing);
        assertEquals("修改密码成功", toast());
        assertTrue(loginAs(login, "13800000000", "changed123"));
    }

    @Test
    public void modifyPasswordRefusesWrongOldPassword() {
        LoginActivity login = openLogin();
        ModifyPasswordActivity modify = modifyScreen(login, "notmypass1", "changed123");
        tapForToast(modify, R.id.determine);
        assertEquals("原密码错误", toast());
        assertFalse(modify.isFinishing());
    }

    /** The Mine tab's log out itself is in MineTest; here: after it, praise and collect ask for login again. */
    @Test
    public void afterLogoutPraiseAndCollectAskForLogin() {
        login();
        MainActivity main = mineTab();
        main.findViewById(R.id.tv_mine_logout).performClick();
        waitFor(() -> IuwApplication.getInstance().getMyUserInfo() == null);
        main.findViewById(R.id.tv_tab_trend).performClick();
        settle();
        ListView list = (ListView) main.findViewById(R.id.lv_hot_mall);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        View row = list.getAdapter().getView(0, null, list);
        for (int id : new int[]{R.id.praise_img, R.id.collect_img}) {
            row.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
