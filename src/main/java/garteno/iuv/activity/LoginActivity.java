/*
 * Runs the login screen, which has two paths. In the first, the user types a phone number and
 * password and a LoginRequest is posted. In the second, the user authorizes through a ShareSDK
 * platform and the server is asked whether that account is known. ShareSDK reports back through
 * onComplete, onError and onCancel, which pass a Message to MyHandler; on success MyHandler calls
 * the static checkThirdInfo with the platform's user id. On a status of 0, both paths store the
 * returned user in IuwApplication and the same five keys in shared preferences, then open
 * MainActivity and finish this one.
 */
package garteno.iuv.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import garteno.iuv.R;
import garteno.iuv.annotation.ContentView;
import garteno.iuv.app.IuwApplication;
import garteno.iuv.app.TitleBarManager;
import garteno.iuv.base.BaseActivity;
import garteno.iuv.network.request.CheckThirdInfoRequest;
import garteno.iuv.network.request.LoginRequest;
import garteno.iuv.network.response.LoginResponse;
import garteno.iuv.util.StringUtils;
import garteno.iuv.util.Utils;
import garteno.iuv.util.WebUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.lang.ref.WeakReference;
import java.util.HashMap;

@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener {
    @Bind(R.id.tv_modify_pwd)
    TextView tv_modify_pwd;
    @Bind(R.id.tv_forgot_pwd)
    TextView tv_forgot_pwd;
    @Bind(R.id.Login)
    TextView Login;
    @Bind(R.id.Registered)
    TextView Registered;
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.password)
    EditText password;
    @Bind(R.id.iv_WB)
    ImageView iv_WB;
    @Bind(R.id.iv_QQ)
    ImageView iv_QQ;
    @Bind(R.id.iv_WX)
    ImageView iv_WX;
    /**
     * Codes for the Messages sent from the ShareSDK callbacks to MyHandler; handleMessage switches
     * on them, so each must stay distinct.
     */
    private static final int MSG_AUTH_CANCEL = 2;
    private static final int MSG_AUTH_ERROR = 3;
    private static final int MSG_AUTH_COMPLETE = 4;
    /**
     * Built in successViewCompleted with the no-argument Handler constructor, so handleMessage
     * runs on the Looper of the thread that created it, not on the thread that delivers the
     * ShareSDK callback.
     */
    private MyHandler handler;

    @Override
    protected void initBase() {
        TitleBarManager titleBarManager = TitleBarManager.getTitleBarManager();
        titleBarManager.init(this, getSupportActionBar());
        titleBarManager.showCommonTitleBar(R.string.Login_title, R.drawable.common_title_left, true);
        showLoadingPage(false);
    }

    @Override
    protected void successViewCompleted(View successView) {
        // Fills the @Bind fields from successView, so the setOnClickListener calls below need it
        // first. The three image views get their clicks from the binder's @OnClick wiring, not
        // from this method.
        ButterKnife.bind(this, successView);
        tv_modify_pwd.setOnClickListener(this);
        tv_forgot_pwd.setOnClickListener(this);
        Login.setOnClickListener(this);
        Registered.setOnClickListener(this);
        // The ShareSDK callbacks post to this handler, so authorization can only start usefully
        // once this line has run; the image views that start it are bound in the same call above.
        handler = new MyHandler(this);
    }

    @Override
    public void clickBarleft() {
    }

    @Override
    public void onBackPressed() {
        // Back always opens MainActivity and closes this screen instead of using the default back
        // behaviour.
        Utils.moveTo(this, MainActivity.class);
        finish();
    }

    @OnClick(R.id.iv_WB)
    protected void WBLogin() {
        // The dialog stays up through authorization. It is closed in the MSG_AUTH_ERROR or
        // MSG_AUTH_CANCEL branch, or in checkThirdInfo's response.
        Utils.showProgressDialog(mContext);
        Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
        authorize(sina);
    }

    @OnClick(R.id.iv_WX)
    protected void WXLogin() {
        Utils.showProgressDialog(mContext);
        Platform wx = ShareSDK.getPlatform(Wechat.NAME);
        authorize(wx);
    }

    @OnClick(R.id.iv_QQ)
    protected void QQLogin() {
        Utils.showProgressDialog(mContext);
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        authorize(qq);
    }

    /**
     * Registers this activity as the platform's listener and asks for the current user's info. The
     * outcome returns to onComplete, onError or onCancel with the user-info action code. A null
     * platform is skipped.
     */
    private void authorize(Platform plat) {
        if (plat != null) {
            plat.setPlatformActionListener(this);
            plat.SSOSetting(true);
            plat.showUser(null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_modify_pwd:
                // Both fields are emptied before leaving, so the typed credentials are gone if the
                // user returns to this screen.
                password.setText("");
                phone.setText("");
                Utils.moveTo(this, ModifyPasswordActivity.class);
                break;
            case R.id.tv_forgot_pwd:
                password.setText("");
                phone.setText("");
                Utils.moveTo(this, ForgetPasswordActivity.class);
                break;
            case R.id.Login:
                // checkLogin has already shown a toast when it returns false, so nothing more is
                // done here.
                if (checkLogin()) {
                    LoginRequest request = new LoginRequest(new Response.Listener<LoginResponse>() {
                        @Override
                        public void onResponse(LoginResponse response) {
                            // Closes the dialog opened just before doPost, whatever the status. A
                            // null response or a non-zero status leaves the user on this screen.
                            Utils.closeDialog();
                            if (response != null && response.getStatus() == 0) {
                                IuwApplication.getInstance().setMyUserInfo(response.getData());
                                // commit writes synchronously, so the saved login is stored before
                                // MainActivity starts.
                                SharedPreferences.Editor editor = IuwApplication.getInstance().getSharedPreferences().edit();
                                editor.putBoolean("isLogin", true);
                                editor.putString("token", response.getData().getSsid());
                                editor.putString("id", response.getData().getUserId());
                                editor.putString("phone", response.getData().getUserName());
                                editor.putString("name", response.getData().getNickName());
                                editor.commit();
                                Utils.moveTo(LoginActivity.this, MainActivity.class);
                                LoginActivity.this.finish();
                            }
                        }
                    }, this);
                    request.setPassword(password.getText().toString());
                    request.setUserName(phone.getText().toString());
                    Utils.showProgressDialog(this);
                    WebUtils.doPost(request);
                }
                break;
            case R.id.Registered:
                Utils.moveTo(this, RegisteredActivity.class);
                break;
        }
    }

    /**
     * Runs its checks in order and stops at the first failure, showing that check's toast: empty
     * phone, phone rejected by Utils.checkPhoneNum, empty password, then a password length outside
     * 8 to 18 inclusive. For example, a 7-character password fails the last check, lengths 8 and
     * 18 pass, and 19 fails.
     */
    private boolean checkLogin() {
        boolean goon = false;
        if (StringUtils.isEmpty(phone.getText().toString())) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (!Utils.checkPhoneNum(phone.getText().toString())) {
            Toast.makeText(this, "手机号不合法", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(password.getText().toString())) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (password.getText().toString().length() < 8 || password.getText().toString().length() > 18) {
            Toast.makeText(this, "密码长度为8-18", Toast.LENGTH_SHORT).show();
        } else {
            goon = true;
        }
        return goon;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Only the user-info action is forwarded. The array order (platform name, info map,
        // PlatformDb) is what handleMessage reads back at indices 0, 1 and 2.
        if (i == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = MSG_AUTH_COMPLETE;
            msg.obj = new Object[]{platform.getName(), hashMap, platform.getDb()};
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        if (i == Platform.ACTION_USER_INFOR) {
            // The stack trace is printed for every action, but only the user-info case closes the
            // dialog and shows a toast, through the handler.
            handler.sendEmptyMessage(MSG_AUTH_ERROR);
        }
        throwable.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        if (i == Platform.ACTION_USER_INFOR) {
            handler.sendEmptyMessage(MSG_AUTH_CANCEL);
        }
    }

    /**
     * Static, and holding the activity only through a weak reference, so a queued message does not
     * keep the activity from being collected. Because it is static, it reaches the network code
     * through the static checkThirdInfo.
     */
    static class MyHandler extends Handler {
        WeakReference<Activity> mActivityReference;

        MyHandler(Activity activity) {
            mActivityReference = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_AUTH_COMPLETE: {
                    //成功
                    Utils.showProgressDialog(mActivityReference.get());
                    Toast.makeText(mActivityReference.get(), R.string.auth_complete, Toast.LENGTH_SHORT).show();
                    // Unpacks the array built in onComplete; these casts rely on that order, so
                    // both sides must change together.
                    Object[] objs = (Object[]) msg.obj;
                    String platform = (String) objs[0];
                    // Maps the platform name to the type string sent with the request: SinaWeibo
                    // gives "weibo", Wechat gives "wx" and QQ gives "qq". Any other name leaves
                    // the empty string.
                    String customPlatform = "";
                    if (SinaWeibo.NAME.equals(platform)) {
                        //微博
                        customPlatform = "weibo";
                    } else if (Wechat.NAME.equals(platform)) {
                        //微信
                        customPlatform = "wx";
                    } else if (QQ.NAME.equals(platform)) {
                        //qq
                        customPlatform = "qq";
                    }
                    HashMap<String, Object> res = (HashMap<String, Object>) objs[1];
                    PlatformDb platformDb = (PlatformDb) objs[2];
                    Log.e("ccccc", "handleMessage " + platformDb.getUserId());
                    Log.e("ccccc", "handleMessage " + platformDb.getUserName());
                    checkThirdInfo(platformDb.getUserId(), customPlatform, mActivityReference.get());
                }
                break;
                case MSG_AUTH_ERROR: {
                    //失败
                    Utils.closeDialog();
                    Toast.makeText(mActivityReference.get(), R.string.auth_error, Toast.LENGTH_SHORT).show();
                }
                break;
                case MSG_AUTH_CANCEL: {
                    //取消
                    Utils.closeDialog();
                    Toast.makeText(mActivityReference.get(), R.string.auth_cancel, Toast.LENGTH_SHORT).show();
                }
                break;
            }

        }
    }

    /**
     * The activity is passed in because the caller is static. Status 0 logs in the same way as the
     * password path. Status 3 opens ThirdRegisteredActivity with the platform type and id, and
     * status 4 opens ThirdPwdActivity with the id from the response; in both cases this screen
     * stays open. Any other status, or a null response, only closes the dialog.
     */
    private static void checkThirdInfo(final String name, final String customPlatform, final Activity activity) {
        Utils.showProgressDialog(activity);
        CheckThirdInfoRequest request = new CheckThirdInfoRequest(new Response.Listener<LoginResponse>() {
            @Override
            public void onResponse(LoginResponse response) {
                Utils.closeDialog();
                if (response != null && response.getStatus() == 0) {
                    IuwApplication.getInstance().setMyUserInfo(response.getData());
                    SharedPreferences.Editor editor = IuwApplication.getInstance().getSharedPreferences().edit();
                    editor.putBoolean("isLogin", true);
                    editor.putString("token", response.getData().getSsid());
                    editor.putString("id", response.getData().getUserId());
                    editor.putString("phone", response.getData().getUserName());
                    editor.putString("name", response.getData().getNickName());
                    editor.commit();
                    Utils.moveTo(activity, MainActivity.class);
                    activity.finish();
                } else if (response != null && response.getStatus() == 3) {
                    Intent intent = new Intent(activity, ThirdRegisteredActivity.class);
                    intent.putExtra("CUSTOM_PLATFORM", customPlatform);
                    intent.putExtra("THIRD_NAME", name);
                    activity.startActivity(intent);
                } else if (response != null && response.getStatus() == 4) {
                    String id = response.getData().getId();
                    Intent intent = new Intent(activity, ThirdPwdActivity.class);
                    intent.putExtra("ID_NEED_PWD", id);
                    activity.startActivity(intent);
                }

            }
        }, new Response.ErrorListener() {
            // Passes the error to the activity cast to Response.ErrorListener; an activity that
            // does not implement it makes the cast throw ClassCastException.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ((Response.ErrorListener) activity).onErrorResponse(volleyError);
            }
        });
        request.setType(customPlatform);
        request.setUserName(name);
        request.setHandleCustomErr(false);
        WebUtils.doPost(request);
    }
}
