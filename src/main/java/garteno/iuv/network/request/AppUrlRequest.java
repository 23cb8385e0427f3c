/*
 * Request for a fixed share-by-URL path that expects an AppUrlResponse. The constructors pass the
 * method, path and listeners to IuwHttpJsonRequest, and the overrides supply the fixed path, an
 * empty parameter map and the response class.
 */
package garteno.iuv.network.request;

import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.response.AppUrlResponse;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

public class AppUrlRequest extends IuwHttpJsonRequest<AppUrlResponse>{

    private static final String APIPATH="mobi/trendsetting/shareByUrl";

    public AppUrlRequest(
            Response.Listener<AppUrlResponse> listener,
            Response.ErrorListener errorListener) {
        super(Request.Method.POST, APIPATH, listener, errorListener);
    }

    /**
     * The method and apiPath given here go to the superclass, but GetApiPath still returns APIPATH
     * whatever path is passed in.
     */
    public AppUrlRequest(int method,
            String apiPath,
            Response.Listener<AppUrlResponse> listener,
            Response.ErrorListener errorListener) {
        super(method, apiPath, listener, errorListener);
    }

    @Override
    public String GetApiPath() {
        return APIPATH;
    }

    @Override
    public Map<String, String> GetParameters() {
        // A new empty map is built on each call, so this request supplies no parameters of its
        // own.
        return new HashMap<String, String>();
    }

    @Override
    public Class<AppUrlResponse> getResponseClass() {
        return AppUrlResponse.class;
    }
}
