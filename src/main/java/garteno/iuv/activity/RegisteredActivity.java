/*
 * Drives phone registration: phone number, then verification code, then password. onClick
 * validates input and either posts a GetCodeRequest or posts whatever submitRequest builds,
 * showing a progress dialog that the response listener closes. Subclasses such as
 * ForgetPasswordActivity reuse the layout and flow by overriding getTitleId, getCodeType,
 * getPasswordName and submitRequest. finishOnSuccess gives them a shared listener that toasts and
 * closes the page on status 0.
 */
package garteno.iuv.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import garteno.iuv.R;
import garteno.iuv.annotation.ContentView;
import garteno.iuv.app.TitleBarManager;
import garteno.iuv.base.BaseActivity;
import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.IuwHttpResponse;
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
 * ForgetPasswordActivity 用同一界面，覆盖标题、验证码类型、密码名称和提交请求
 */
@ContentView(R.layout.activity_registered)
public class RegisteredActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Package-private so ForgetPasswordActivity can change these views after successViewCompleted
     * binds them.
     */
    EditText phone;
    EditText code;
    Button get_code;
    EditText password;
    Button determine;

    @Override
    protected void initBase() {
        TitleBarManager titleBarManager = TitleBarManager.getTitleBarManager();
        titleBarManager.init(this, getSupportActionBar());
        // getTitleId is overridable, so a subclass's title is already used here during base
        // initialisation.
        titleBarManager.showCommonTitleBar(getTitleId(), R.drawable.common_return, true);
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
                // Requesting a code needs only a valid phone; the code and password are checked at
                // submit time.
                if (checkPhone()) {
                    GetCodeRequest request = new GetCodeRequest(new Response.Listener<GetCodeResponse>() {
                        @Override
                        public void onResponse(GetCodeResponse response) {
                            Utils.closeDialog();
                            // Status 0 means success and shows the toast; any other result only
                            // closes the dialog, so the user can tap again.
                            if (response != null && response.getStatus() == 0) {
                                Toast.makeText(RegisteredActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, this);
                    request.setPhone(phone.getText().toString());
                    request.setType(getCodeType());
                    Utils.showProgressDialog(this);
                    WebUtils.doPost(request);
                }
                break;
            case R.id.determine:
                // checkInput re-validates the phone, because it may have been edited after the
                // code was sent.
                if (checkInput()) {
                    IuwHttpJsonRequest<?> request = submitRequest();
                    Utils.showProgressDialog(this);
                    WebUtils.doPost(request);
                }
                break;
        }
    }

    protected int getTitleId() {
        return R.string.registered_title;
    }

    /**
     * 验证码类型：register / forget
     */
    protected String getCodeType() {
        return "register";
    }

    /**
     * 校验提示里密码的叫法
     */
    protected String getPasswordName() {
        return "密码";
    }

    /**
     * 提交：注册
     */
    protected IuwHttpJsonRequest<?> submitRequest() {
        SendRegisterRequest request = new SendRegisterRequest(this.<SendRegisterResponse>finishOnSuccess("注册成功"), this);
        request.setPhone(phone.getText().toString());
        request.setCode(code.getText().toString());
        request.setPassword(password.getText().toString());
        return request;
    }

    /**
     * 提交成功：提示 msg 后关闭本页
     */
    protected <T extends IuwHttpResponse> Response.Listener<T> finishOnSuccess(final String msg) {
        return new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                Utils.closeDialog();
                // A null or non-zero response closes the dialog but keeps the page open with its
                // input.
                if (response != null && response.getStatus() == 0) {
                    Toast.makeText(RegisteredActivity.this, msg, Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        };
    }

    private boolean checkPhone() {
        boolean goon = false;
        // The empty check comes before the format check, so only one toast is shown and the first
        // failed rule wins.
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
            Toast.makeText(this, getPasswordName() + "不能为空", Toast.LENGTH_SHORT).show();
        } else if (password.getText().toString().length() < 8 || password.getText().toString().length() > 18) {
            Toast.makeText(this, getPasswordName() + "长度为8-18", Toast.LENGTH_SHORT).show();
        } else {
            goon = true;
        }
        return goon;
    }
}
