/*
 * Fetches the hot shop types from shopstypeinfo/findHotTypes with an empty parameter map, and
 * parses the reply as HotShopTypeResponse. It has no setters, so a new instance needs only its two
 * listeners.
 */
package garteno.iuv.network.request;

import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.response.HotShopTypeResponse;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 热门店铺类型
 */
public class HotShopTypeRequest extends IuwHttpJsonRequest<HotShopTypeResponse>{

    private static final String APIPATH="mobi/shopstypeinfo/findHotTypes";

    public HotShopTypeRequest(
            Response.Listener<HotShopTypeResponse> listener,
            Response.ErrorListener errorListener) {
        super(Request.Method.POST, APIPATH, listener, errorListener);
    }

    @Override
    public String GetApiPath() {
        return APIPATH;
    }

    @Override
    public Map<String, String> GetParameters() {
        // Empty but never null, and new on each call.
        return new HashMap<String, String>();
    }

    @Override
    public Class<HotShopTypeResponse> getResponseClass() {
        return HotShopTypeResponse.class;
    }
}
