/*
 * Sends the phone number, verification code and new password together in one POST to
 * adminuser/resetPwd, and parses the reply as ConfirmCodeResponse. It pairs with GetCodeRequest,
 * which posts a phone number to adminuser/getCode.
 */
package garteno.iuv.network.request;

import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.response.ConfirmCodeResponse;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 校验验证码并重设密码
 */
public class ConfirmCodeRequest extends IuwHttpJsonRequest<ConfirmCodeResponse>{

    private static final String APIPATH="mobi/adminuser/resetPwd";
    private String phone;
    private String code;
    /**
     * Held as plain text in this object and put into the map unchanged; no hashing or length check
     * is done here.
     */
    private String password;

    public ConfirmCodeRequest(
            Response.Listener<ConfirmCodeResponse> listener,
            Response.ErrorListener errorListener) {
        super(Request.Method.POST, APIPATH, listener, errorListener);
    }

    @Override
    public String GetApiPath() {
        return APIPATH;
    }

    @Override
    public Map<String, String> GetParameters() {
        Map<String, String> params = new HashMap<String, String>();
        // All three keys are always put, even for a field that was never set, whose value is then
        // null.
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", password);
        return params;
    }

    @Override
    public Class<ConfirmCodeResponse> getResponseClass() {
        return ConfirmCodeResponse.class;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
