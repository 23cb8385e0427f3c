/*
 * Logs in by posting userName and password to adminuser/login, and parses the reply as
 * LoginResponse, which CheckThirdInfoRequest shares. Both fields are read when GetParameters
 * builds its map, so they must be set before that.
 */
package garteno.iuv.network.request;

import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.response.LoginResponse;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机号登录，userName 填手机号
 */
public class LoginRequest extends IuwHttpJsonRequest<LoginResponse>{

    private static final String APIPATH="mobi/adminuser/login";
    private String userName;
    /**
     * Stored and sent as plain text, unchanged; ConfirmCodeRequest sends a new password the same
     * way, under the key password.
     */
    private String password;

    public LoginRequest(
            Response.Listener<LoginResponse> listener,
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
        params.put("userName", userName);
        params.put("password", password);
        return params;
    }

    @Override
    public Class<LoginResponse> getResponseClass() {
        return LoginResponse.class;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
