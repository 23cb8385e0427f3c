/*
 * Asks the server to send an SMS code to a phone number, with the type field, sent as is, choosing
 * the purpose. The reply is parsed as GetCodeResponse. ConfirmCodeRequest posts the same phone key
 * together with a code and a new password.
 */
package garteno.iuv.network.request;

import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.response.GetCodeResponse;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取短信验证码，type 为 register 或 forget
 */
public class GetCodeRequest extends IuwHttpJsonRequest<GetCodeResponse>{

    private static final String APIPATH="mobi/adminuser/getCode";
    private String phone;
    /**
     * Passed through as a plain string; nothing here limits it to the two values the class comment
     * names.
     */
    private String type;

    public GetCodeRequest(
            Response.Listener<GetCodeResponse> listener,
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
        params.put("phone", phone);
        params.put("type", type);
        return params;
    }

    @Override
    public Class<GetCodeResponse> getResponseClass() {
        return GetCodeResponse.class;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(String type) {
        this.type = type;
    }
}
