/*
 * Version-check request that is posted by default to a fixed path and expects a
 * CheckVersionResponse. GetParameters builds one entry, app mapped to the literal android, each
 * time it is called.
 */
package garteno.iuv.network.request;

import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.response.CheckVersionResponse;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

public class CheckVersionRequest extends IuwHttpJsonRequest<CheckVersionResponse>{

    private static final String APIPATH="mobi/trendversion/getLastVersion";
    /**
     * This field is only set and read through its accessors. GetParameters does not use it, so
     * setting it does not change the parameters that are supplied.
     */
    private String app;

    public CheckVersionRequest(
            Response.Listener<CheckVersionResponse> listener,
            Response.ErrorListener errorListener) {
        super(Request.Method.POST, APIPATH, listener, errorListener);
    }

    /**
     * The method and apiPath are handed to the superclass, but GetApiPath keeps returning APIPATH.
     */
    public CheckVersionRequest(int method,
                               String apiPath,
                               Response.Listener<CheckVersionResponse> listener,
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
        params.put("app","android");
        return params;
    }

    @Override
    public Class<CheckVersionResponse> getResponseClass() {
        return CheckVersionResponse.class;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }


}
