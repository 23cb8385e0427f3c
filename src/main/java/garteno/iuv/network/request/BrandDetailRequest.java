/*
 * Requests one record from productinfo/findById by id, sends the user id alongside it, and hands
 * the reply to BrandDetailResponse. GetParameters reads both fields at the moment it is called, so
 * a value set afterwards appears only in a later call.
 */
package garteno.iuv.network.request;

import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.response.BrandDetailResponse;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 产品详情
 */
public class BrandDetailRequest extends IuwHttpJsonRequest<BrandDetailResponse>{

    private static final String APIPATH="mobi/productinfo/findById";
    private String id;
    private String userId;

    public BrandDetailRequest(
            Response.Listener<BrandDetailResponse> listener,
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
        // The keys match the setter names; an id that was never set goes out as a null map value.
        params.put("id", id);
        params.put("userId", userId);
        return params;
    }

    @Override
    public Class<BrandDetailResponse> getResponseClass() {
        return BrandDetailResponse.class;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
