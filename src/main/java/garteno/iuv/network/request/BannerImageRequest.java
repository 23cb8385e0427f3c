/*
 * Fetches the home-page banner list by POST with no parameters, and names BannerImageResponse as
 * the class for the reply.
 */
package garteno.iuv.network.request;

import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.response.BannerImageResponse;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页 banner 列表
 */
public class BannerImageRequest extends IuwHttpJsonRequest<BannerImageResponse>{

    private static final String APIPATH="mobi/bannerimage/findBanners";

    public BannerImageRequest(
            Response.Listener<BannerImageResponse> listener,
            Response.ErrorListener errorListener) {
        super(Request.Method.POST, APIPATH, listener, errorListener);
    }

    @Override
    public String GetApiPath() {
        return APIPATH;
    }

    @Override
    public Map<String, String> GetParameters() {
        // A new empty map is built on each call, so anything a caller adds to one returned map
        // does not carry into the next.
        return new HashMap<String, String>();
    }

    @Override
    public Class<BannerImageResponse> getResponseClass() {
        return BannerImageResponse.class;
    }
}
