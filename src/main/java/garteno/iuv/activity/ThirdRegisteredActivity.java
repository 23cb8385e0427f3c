/*
 * Binds a third-party account that is not yet registered to a phone number and password, then logs
 * in. The platform and third-party user name come from intent extras and are sent with the typed
 * phone and password in a ThirdRegisterRequest. The package-level static helpers checkPassword and
 * loginListener are also used by ThirdPwdActivity, so both screens share the password rule and the
 * post-login steps.
 */
package garteno.iuv.activity;

import android.content.SharedPreferences;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import garteno.iuv.R;
import garteno.iuv.annotation.ContentView;
import garteno.iuv.app.IuwApplication;
import garteno.iuv.app.TitleBarManager;
import garteno.iuv.base.BaseActivity;
import garteno.iuv.network.request.ThirdRegisterRequest;
import garteno.iuv.network.response.LoginResponse;
import garteno.iuv.util.StringUtils;
import garteno.iuv.util.Utils;
import garteno.iuv.util.WebUtils;

import com.android.volley.Response;

/**
 * 第三方账号未注册：绑定手机号和密码后登录
 */
@ContentView(R.layout.activity_third_registered)
public class ThirdRegisteredActivity extends BaseActivity implements View.OnClickListener {

    EditText phone;
    EditText password;
    Button determine;
    //第三方平台 weibo/wx/qq
    private String customPlatform;
    //第三方平台的用户id
    private String thirdName;

    @Override
    protected void initBase() {
        // Extras are read once in initBase; each is null if the starting intent did not supply it.
        customPlatform = getIntent().getStringExtra("CUSTOM_PLATFORM");
        thirdName = getIntent().getStringExtra("THIRD_NAME");
        TitleBarManager titleBarManager = TitleBarManager.getTitleBarManager();
        titleBarManager.init(this, getSupportActionBar());
        titleBarManager.showCommonTitleBar(R.string.third_registered_title, R.drawable.common_return, true);
        showLoadingPage(false);
    }

    @Override
    protected void successViewCompleted(View successView) {
        phone = (EditText) successView.findViewById(R.id.phone);
        password = (EditText) successView.findViewById(R.id.password);
        determine = (Button) successView.findViewById(R.id.determine);
        determine.setOnClickListener(this);
    }

    @Override
    public void clickBarleft() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.determine:
                if (checkInput()) {
                    ThirdRegisterRequest request = new ThirdRegisterRequest(loginListener(this), this);
                    request.setType(customPlatform);
                    request.setUserName(thirdName);
                    request.setPhone(phone.getText().toString());
                    request.setPassword(password.getText().toString());
                    Utils.showProgressDialog(this);
                    WebUtils.doPost(request);
                }
                break;
        }
    }

    private boolean checkInput() {
        boolean goon = false;
        if (StringUtils.isEmpty(phone.getText().toString())) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (!Utils.checkPhoneNum(phone.getText().toString())) {
            Toast.makeText(this, "手机号不合法", Toast.LENGTH_SHORT).show();
        } else {
            // The password is checked only after the phone passes, so at most one toast appears
            // per tap.
            goon = checkPassword(this, password.getText().toString());
        }
        return goon;
    }

    /**
     * 密码校验（ThirdPwdActivity 也用）
     */
    static boolean checkPassword(Context context, String password) {
        boolean goon = false;
        if (StringUtils.isEmpty(password)) {
            Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (password.length() < 8 || password.length() > 18) {
            Toast.makeText(context, "密码长度为8-18", Toast.LENGTH_SHORT).show();
        } else {
            goon = true;
        }
        return goon;
    }

    /**
     * 登录成功：和 LoginActivity 一样保存用户，打开首页并关闭 activity（ThirdPwdActivity 也用）
     */
    static Response.Listener<LoginResponse> loginListener(final Activity activity) {
        return new Response.Listener<LoginResponse>() {
            @Override
            public void onResponse(LoginResponse response) {
                Utils.closeDialog();
                if (response != null && response.getStatus() == 0) {
                    IuwApplication.getInstance().setMyUserInfo(response.getData());
                    // The keys isLogin, token, id, phone and name must match what other code
                    // reads; commit writes them synchronously before navigation.
                    SharedPreferences.Editor editor = IuwApplication.getInstance().getSharedPreferences().edit();
                    editor.putBoolean("isLogin", true);
                    editor.putString("token", response.getData().getSsid());
                    editor.putString("id", response.getData().getUserId());
                    editor.putString("phone", response.getData().getUserName());
                    editor.putString("name", response.getData().getNickName());
                    editor.commit();
                    // MainActivity is started before the calling activity finishes, so the app
                    // always has a screen to show.
                    Utils.moveTo(activity, MainActivity.class);
                    activity.finish();
                }
            }
        };
    }
}
