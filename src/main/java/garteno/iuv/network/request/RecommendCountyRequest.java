/*
 * Describes a POST with no arguments for the home page's recommended countries, parsed into
 * RecommendCountyResponse.
 */
package garteno.iuv.network.request;

import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.response.RecommendCountyResponse;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页推荐国家（日本、西班牙、澳大利亚）
 */
public class RecommendCountyRequest extends IuwHttpJsonRequest<RecommendCountyResponse>{

    private static final String APIPATH="mobi/divisioninfo/findRecommendCounty";

    public RecommendCountyRequest(
            Response.Listener<RecommendCountyResponse> listener,
            Response.ErrorListener errorListener) {
        super(Request.Method.POST, APIPATH, listener, errorListener);
    }

    @Override
    public String GetApiPath() {
        return APIPATH;
    }

    @Override
    public Map<String, String> GetParameters() {
        // The endpoint takes no arguments, so a new empty map is returned on every call instead of
        // null, and the request needs no setup beyond its two listeners.
        return new HashMap<String, String>();
    }

    @Override
    public Class<RecommendCountyResponse> getResponseClass() {
        return RecommendCountyResponse.class;
    }
}
