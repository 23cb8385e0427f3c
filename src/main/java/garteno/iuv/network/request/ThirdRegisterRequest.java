/*
 * Describes the POST that binds a phone number and password to a third-party account and returns
 * login data as LoginResponse. Callers set type, userName, phone and password through the setters
 * before queuing. GetParameters copies all four into a new HashMap, which keeps no fixed order of
 * keys.
 */
package garteno.iuv.network.request;

import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.response.LoginResponse;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方账号绑定手机号和密码并登录
 */
public class ThirdRegisterRequest extends IuwHttpJsonRequest<LoginResponse>{

    private static final String APIPATH="mobi/adminuser/thirdRegister";
    private String type;
    private String userName;
    private String phone;
    private String password;

    public ThirdRegisterRequest(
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
        // type and userName are sent exactly as supplied; this class does not limit which type
        // strings are accepted or check that any field is set.
        params.put("type", type);
        params.put("userName", userName);
        params.put("phone", phone);
        params.put("password", password);
        return params;
    }

    @Override
    public Class<LoginResponse> getResponseClass() {
        return LoginResponse.class;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
