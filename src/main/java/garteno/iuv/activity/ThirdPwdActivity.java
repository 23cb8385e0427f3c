package garteno.iuv.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import garteno.iuv.R;
import garteno.iuv.annotation.ContentView;
import garteno.iuv.app.IuwApplication;
import garteno.iuv.app.TitleBarManager;
import garteno.iuv.base.BaseActivity;
import garteno.iuv.network.request.ThirdPwdRequest;
import garteno.iuv.network.response.LoginResponse;
import garteno.iuv.util.StringUtils;
import garteno.iuv.util.Utils;
import garteno.iuv.util.WebUtils;

import com.android.volley.Response;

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
                if (checkInput()) {
                    ThirdPwdRequest request = new ThirdPwdRequest(new Response.Listener<LoginResponse>() {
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
                                Utils.moveTo(ThirdPwdActivity.this, MainActivity.class);
                                ThirdPwdActivity.this.finish();
                            }
                        }
                    }, this);
                    request.setId(id);
                    request.setPassword(password.getText().toString());
                    Utils.showProgressDialog(this);
                    WebUtils.doPost(request);
                }
                break;
        }
    }

    private boolean checkInput() {
        boolean goon = false;
        if (StringUtils.isEmpty(password.getText().toString())) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (password.getText().toString().length() < 8 || password.getText().toString().length() > 18) {
            Toast.makeText(this, "密码长度为8-18", Toast.LENGTH_SHORT).show();
        } else {
            goon = true;
        }
        return goon;
    }
}
