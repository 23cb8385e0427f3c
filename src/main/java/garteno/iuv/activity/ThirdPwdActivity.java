/*
 * Lets a user whose third-party account is bound but has no password set one and log in. The
 * account id arrives as intent extra "ID_NEED_PWD". On submit the password is checked with
 * ThirdRegisteredActivity.checkPassword and sent in a ThirdPwdRequest. The response goes to the
 * listener shared with ThirdRegisteredActivity, which saves the login and opens MainActivity.
 */
package garteno.iuv.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import garteno.iuv.R;
import garteno.iuv.annotation.ContentView;
import garteno.iuv.app.TitleBarManager;
import garteno.iuv.base.BaseActivity;
import garteno.iuv.network.request.ThirdPwdRequest;
import garteno.iuv.util.Utils;
import garteno.iuv.util.WebUtils;

/**
 * 第三方账号已绑定但没有密码：设置密码后登录
 */
@ContentView(R.layout.activity_third_pwd)
public class ThirdPwdActivity extends BaseActivity implements View.OnClickListener {

    EditText password;
    Button determine;
    //需要设置密码的账号id
    private String id;

    @Override
    protected void initBase() {
        // Read once at start; if the extra is absent this stays null and is sent as-is.
        id = getIntent().getStringExtra("ID_NEED_PWD");
        TitleBarManager titleBarManager = TitleBarManager.getTitleBarManager();
        titleBarManager.init(this, getSupportActionBar());
        titleBarManager.showCommonTitleBar(R.string.third_pwd_title, R.drawable.common_return, true);
        showLoadingPage(false);
    }

    @Override
    protected void successViewCompleted(View successView) {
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
                // checkPassword shows its own toast on failure, so no message is needed here.
                if (ThirdRegisteredActivity.checkPassword(this, password.getText().toString())) {
                    // The shared listener closes the progress dialog shown just below and finishes
                    // this activity on success.
                    ThirdPwdRequest request = new ThirdPwdRequest(ThirdRegisteredActivity.loginListener(this), this);
                    request.setId(id);
                    request.setPassword(password.getText().toString());
                    Utils.showProgressDialog(this);
                    WebUtils.doPost(request);
                }
                break;
        }
    }
}
