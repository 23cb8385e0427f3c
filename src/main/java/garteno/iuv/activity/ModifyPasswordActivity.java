/*
 * Runs the change-password screen. A tap on determine validates the phone, old password, new
 * password and its repeat, posts an UpdatePwdRequest, and closes the screen when the status is 0.
 * Views are bound in successViewCompleted, which must run before the button can respond.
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
import garteno.iuv.network.request.UpdatePwdRequest;
import garteno.iuv.network.response.UpdatePwdResponse;
import garteno.iuv.util.StringUtils;
import garteno.iuv.util.Utils;
import garteno.iuv.util.WebUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;

@ContentView(R.layout.activity_modify_password)
public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.password)
    EditText password;
    @Bind(R.id.new_password)
    EditText new_password;
    @Bind(R.id.again)
    EditText again;
    @Bind(R.id.determine)
    Button determine;

    @Override
    protected void initBase() {
        TitleBarManager titleBarManager = TitleBarManager.getTitleBarManager();
        titleBarManager.init(this, getSupportActionBar());
        titleBarManager.showCommonTitleBar(R.string.modify_password, R.drawable.common_return, true);
        showLoadingPage(false);
    }

    @Override
    protected void successViewCompleted(View successView) {
        ButterKnife.bind(this, successView);
        // Only determine gets this listener, so onClick needs a single case.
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
                    UpdatePwdRequest request = new UpdatePwdRequest(new Response.Listener<UpdatePwdResponse>() {
                        @Override
                        public void onResponse(UpdatePwdResponse response) {
                            // The dialog is closed for any response. A null response or a non-zero
                            // status keeps the screen open with the input as typed.
                            Utils.closeDialog();
                            if (response != null && response.getStatus() == 0) {
                                Toast.makeText(ModifyPasswordActivity.this, "修改密码成功", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }
                    }, this);
                    // The repeat field is used only for validation; the request carries the phone,
                    // the old password and the new password.
                    request.setUsername(phone.getText().toString());
                    request.setOldPassword(password.getText().toString());
                    request.setNewPassword(new_password.getText().toString());
                    // Shown just before sending and closed first in the response listener.
                    Utils.showProgressDialog(this);
                    WebUtils.doPost(request);
                }
                break;
        }
    }

    /**
     * Stops at the first failing check and shows its toast. The phone is checked as on the login
     * screen: empty first, then Utils.checkPhoneNum. Each of the three passwords must be non-empty
     * and 8 to 18 characters long, and the new password must equal the repeat exactly. For
     * example, new "abcdefgh" with repeat "abcdefgi" passes every length check and fails only the
     * last one.
     */
    private boolean checkInput() {
        boolean goon = false;
        if (StringUtils.isEmpty(phone.getText().toString())) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (!Utils.checkPhoneNum(phone.getText().toString())) {
            Toast.makeText(this, "手机号不合法", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(password.getText().toString())) {
            Toast.makeText(this, "原始密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (password.getText().toString().length() < 8 || password.getText().toString().length() > 18) {
            Toast.makeText(this, "原始密码长度为8-18", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(new_password.getText().toString())) {
            Toast.makeText(this, "新密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (new_password.getText().toString().length() < 8 || new_password.getText().toString().length() > 18) {
            Toast.makeText(this, "新密码长度为8-18", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(again.getText().toString())) {
            Toast.makeText(this, "请再次输入新密码", Toast.LENGTH_SHORT).show();
        } else if (again.getText().toString().length() < 8 || again.getText().toString().length() > 18) {
            Toast.makeText(this, "再次输入新密码长度为8-18", Toast.LENGTH_SHORT).show();
        } else if (!new_password.getText().toString().equals(again.getText().toString())) {
            Toast.makeText(this, "新密码不一致", Toast.LENGTH_SHORT).show();
        } else goon = true;
        return goon;
    }
}
