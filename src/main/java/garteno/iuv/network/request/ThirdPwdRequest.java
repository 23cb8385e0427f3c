/*
 * Describes the POST that sets a password for a third-party account identified by id, parsing the
 * reply as LoginResponse so its result is handled like a login. Both fields are set through the
 * setters before the request is queued.
 */
package garteno.iuv.network.request;

import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.response.LoginResponse;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方账号设置密码并登录
 */
public class ThirdPwdRequest extends IuwHttpJsonRequest<LoginResponse>{

    private static final String APIPATH="mobi/adminuser/thirdSetPwd";
    private String id;
    private String password;

    public ThirdPwdRequest(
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
        // The two values are copied into a fresh map on each call; a field left unset appears in
        // it as a null value rather than being left out.
        params.put("id", id);
        params.put("password", password);
        return params;
    }

    @Override
    public Class<LoginResponse> getResponseClass() {
        return LoginResponse.class;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
