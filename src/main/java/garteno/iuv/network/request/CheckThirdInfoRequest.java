/*
 * Asks the server about a third-party account named by type and userName, and parses the reply as
 * LoginResponse. LoginRequest uses the same reply class, so one listener type can serve both
 * calls.
 */
package garteno.iuv.network.request;

import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.response.LoginResponse;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 查询第三方账号：status 0 已绑定有密码，3 未注册，4 需设密码（data.id）
 */
public class CheckThirdInfoRequest extends IuwHttpJsonRequest<LoginResponse>{

    private static final String APIPATH="mobi/adminuser/checkThirdInfo";
    /**
     * Sent verbatim under the key type; this class does not limit it to any set of allowed values.
     */
    private String type;
    private String userName;

    public CheckThirdInfoRequest(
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
        // Built fresh on every call from the current field values; any field left unset appears as
        // a null value.
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        params.put("userName", userName);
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
}
