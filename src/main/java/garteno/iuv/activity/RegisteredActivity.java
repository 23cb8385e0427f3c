package garteno.iuv.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import garteno.iuv.R;
import garteno.iuv.annotation.ContentView;
import garteno.iuv.app.TitleBarManager;
import garteno.iuv.base.BaseActivity;
import garteno.iuv.network.request.GetCodeRequest;
import garteno.iuv.network.request.SendRegisterRequest;
import garteno.iuv.network.response.GetCodeResponse;
import garteno.iuv.network.response.SendRegisterResponse;
import garteno.iuv.util.StringUtils;
import garteno.iuv.util.Utils;
import garteno.iuv.util.WebUtils;

import com.android.volley.Response;

/**
 * 注册：手机号 -> 验证码 -> 密码
 */
@ContentView(R.layout.activity_registered)
public class RegisteredActivity extends BaseActivity implements View.OnClickListener {

    EditText phone;
    EditText code;
    Button get_code;
    EditText password;
    Button determine;

    @Override
    protected void initBase() {
        TitleBarManager titleBarManager = TitleBarManager.getTitleBarManager();
        titleBarManager.init(this, getSupportActionBar());
        titleBarManager.showCommonTitleBar(R.string.registered_title, R.drawable.common_return, true);
        showLoadingPage(false);
    }

    @Override
    protected void successViewCompleted(View successView) {
        phone = (EditText) successView.findViewById(R.id.phone);
        code = (EditText) successView.findViewById(R.id.code);
        get_code = (Button) successView.findViewById(R.id.get_code);
        password = (EditText) successView.findViewById(R.id.password);
        determine = (Button) successView.findViewById(R.id.determine);
        get_code.setOnClickListener(this);
        determine.setOnClickListener(this);
    }

    @Override
    public void clickBarleft() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_code:
                if (checkPhone()) {
                    GetCodeRequest request = new GetCodeRequest(new Response.Listener<GetCodeResponse>() {
                        @Override
                        public void onResponse(GetCodeResponse response) {
                            Utils.closeDialog();
                            if (response != null && response.getStatus() == 0) {
                                Toast.makeText(RegisteredActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, this);
                    request.setPhone(phone.getText().toString());
                    request.setType("register");
                    Utils.showProgressDialog(this);
                    WebUtils.doPost(request);
                }
                break;
            case R.id.determine:
                if (checkInput()) {
                    SendRegisterRequest request = new SendRegisterRequest(new Response.Listener<SendRegisterResponse>() {
                        @Override
                        public void onResponse(SendRegisterResponse response) {
                            Utils.closeDialog();
                            if (response != null && response.getStatus() == 0) {
                                Toast.makeText(RegisteredActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }
                    }, this);
                    request.setPhone(phone.getText().toString());
                    request.setCode(code.getText().toString());
                    request.setPassword(password.getText().toString());
                    Utils.showProgressDialog(this);
                    WebUtils.doPost(request);
                }
                break;
        }
    }

    private boolean checkPhone() {
        boolean goon = false;
        if (StringUtils.isEmpty(phone.getText().toString())) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (!Utils.checkPhoneNum(phone.getText().toString())) {
            Toast.makeText(this, "手机号不合法", Toast.LENGTH_SHORT).show();
        } else {
            goon = true;
        }
        return goon;
    }

    private boolean checkInput() {
        if (!checkPhone()) {
            return false;
        }
        boolean goon = false;
        if (StringUtils.isEmpty(code.getText().toString())) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(password.getText().toString())) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (password.getText().toString().length() < 8 || password.getText().toString().length() > 18) {
            Toast.makeText(this, "密码长度为8-18", Toast.LENGTH_SHORT).show();
        } else {
            goon = true;
        }
        return goon;
    }
}
