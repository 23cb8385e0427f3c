/*
 * Turns the registration screen into a password reset by overriding RegisteredActivity's hooks:
 * hint and button text, title, the code type sent when asking for a verification code, the
 * password name in validation toasts, and the submit request. The flow is the same: phone, then
 * code, then new password. On a status-0 response the parent's finishOnSuccess toasts "密码重置成功" and
 * closes the page.
 */
package garteno.iuv.activity;

import android.view.View;

import garteno.iuv.R;
import garteno.iuv.annotation.ContentView;
import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.request.ConfirmCodeRequest;
import garteno.iuv.network.response.ConfirmCodeResponse;

/**
 * 忘记密码：手机号 -> 验证码 -> 新密码，与注册同一界面
 * （@ContentView 不会继承，这里再写一次）
 */
@ContentView(R.layout.activity_registered)
public class ForgetPasswordActivity extends RegisteredActivity {

    @Override
    protected void successViewCompleted(View successView) {
        // super runs first because it binds password and determine, which are changed right after.
        super.successViewCompleted(successView);
        password.setHint(R.string.account_new_password_hint);
        determine.setText(R.string.account_determine);
    }

    @Override
    protected int getTitleId() {
        return R.string.forget_password_title;
    }

    @Override
    protected String getCodeType() {
        // Sent as the type of GetCodeRequest in the parent's onClick, so the server issues a reset
        // code rather than a registration code.
        return "forget";
    }

    @Override
    protected String getPasswordName() {
        return "新密码";
    }

    /**
     * 提交：重置密码
     */
    @Override
    protected IuwHttpJsonRequest<?> submitRequest() {
        // Same three fields as registration, but sent as a ConfirmCodeRequest; the parent's
        // onClick has already validated them and shows the progress dialog.
        ConfirmCodeRequest request = new ConfirmCodeRequest(this.<ConfirmCodeResponse>finishOnSuccess("密码重置成功"), this);
        request.setPhone(phone.getText().toString());
        request.setCode(code.getText().toString());
        request.setPassword(password.getText().toString());
        return request;
    }
}
