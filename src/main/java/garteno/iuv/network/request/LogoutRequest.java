/*
 * Logout request that is posted by default to a fixed path, carries the user id and declares
 * PraiseGoodResponse as its response type. GetParameters reads the field at call time, so
 * setUserId must run before the parameters are taken.
 */
package garteno.iuv.network.request;

import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.response.PraiseGoodResponse;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

public class LogoutRequest extends IuwHttpJsonRequest<PraiseGoodResponse>{

    private static final String APIPATH="mobi/adminuser/logout";
    /**
     * This stays null until setUserId is called. A null id is still put into the map, because
     * HashMap accepts null values.
     */
    private String userId;

    public LogoutRequest(
            Response.Listener<PraiseGoodResponse> listener,
            Response.ErrorListener errorListener) {
        super(Request.Method.POST, APIPATH, listener, errorListener);
    }

    public LogoutRequest(int method,
            String apiPath,
            Response.Listener<PraiseGoodResponse> listener,
            Response.ErrorListener errorListener) {
        super(method, apiPath, listener, errorListener);
    }

    @Override
    public String GetApiPath() {
        return APIPATH;
    }

    @Override
    public Map<String, String> GetParameters() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        return params;
    }

    @Override
    public Class<PraiseGoodResponse> getResponseClass() {
        return PraiseGoodResponse.class;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
