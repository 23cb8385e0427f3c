/*
 * Fetches the hot product list from productinfo/findHotProducts, sending only the user id, and
 * parses the reply as HotGoodsResponse. It has no paging fields, so one call gets whatever list
 * the server returns.
 */
package garteno.iuv.network.request;

import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.response.HotGoodsResponse;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 潮流热门产品
 */
public class HotGoodsRequest extends IuwHttpJsonRequest<HotGoodsResponse>{

    private static final String APIPATH="mobi/productinfo/findHotProducts";
    /**
     * The only parameter; if setUserId is never called, the map still carries the key, with a null
     * value.
     */
    private String userId;

    public HotGoodsRequest(
            Response.Listener<HotGoodsResponse> listener,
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
        params.put("userId", userId);
        return params;
    }

    @Override
    public Class<HotGoodsResponse> getResponseClass() {
        return HotGoodsResponse.class;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
