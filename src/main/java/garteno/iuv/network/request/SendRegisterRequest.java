/*
 * Describes the POST that registers an account by phone number, sending the phone, a code and the
 * chosen password and parsing the reply as SendRegisterResponse. Callers set the three fields
 * before queuing, and nothing in this class checks their format or presence.
 */
package garteno.iuv.network.request;

import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.response.SendRegisterResponse;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机号注册
 */
public class SendRegisterRequest extends IuwHttpJsonRequest<SendRegisterResponse>{

    private static final String APIPATH="mobi/adminuser/register";
    private String phone;
    private String code;
    private String password;

    public SendRegisterRequest(
            Response.Listener<SendRegisterResponse> listener,
            Response.ErrorListener errorListener) {
        super(Request.Method.POST, APIPATH, listener, errorListener);
    }

    @Override
    public String GetApiPath() {
        return APIPATH;
    }

    @Override
    public Map<String, String> GetParameters() {
        // Values are copied as they stand when this is called; a field never set is stored under
        // its key as null, since HashMap accepts null values.
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", password);
        return params;
    }

    @Override
    public Class<SendRegisterResponse> getResponseClass() {
        return SendRegisterResponse.class;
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
