/*
 * Fetches one record from preciousinfo/findById by id, sends the user id as well, and parses the
 * reply as GetTreasureInfoResponse. Its parameters have the same shape as BrandDetailRequest's;
 * only the path and the reply class differ.
 */
package garteno.iuv.network.request;

import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.response.GetTreasureInfoResponse;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 宝物详情
 */
public class GetTreasureInfoRequest extends IuwHttpJsonRequest<GetTreasureInfoResponse>{

    private static final String APIPATH="mobi/preciousinfo/findById";
    private String id;
    /**
     * Sent in the same map as the id; it is null when setUserId was never called.
     */
    private String userId;

    public GetTreasureInfoRequest(
            Response.Listener<GetTreasureInfoResponse> listener,
            Response.ErrorListener errorListener) {
        super(Request.Method.POST, APIPATH, listener, errorListener);
    }

    @Override
    public String GetApiPath() {
        return APIPATH;
    }

    @Override
    public Map<String, String> GetParameters() {
        // A fresh map is built on each call, so repeated calls reflect the latest setter values.
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        params.put("userId", userId);
        return params;
    }

    @Override
    public Class<GetTreasureInfoResponse> getResponseClass() {
        return GetTreasureInfoResponse.class;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
