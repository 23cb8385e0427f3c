/*
 * Mirrors CollectGoodRequest but posts to shopsinfo/collect. The same two keys, id and userId, go
 * out, and the reply is parsed with GivePraiseResponse.
 */
package garteno.iuv.network.request;

import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.response.GivePraiseResponse;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 收藏店铺，回复按 GivePraiseResponse 解析
 */
public class CollectShopRequest extends IuwHttpJsonRequest<GivePraiseResponse>{

    private static final String APIPATH="mobi/shopsinfo/collect";
    /**
     * Sent under the key id. GivePraiseRequest posts the same pair of keys to
     * shopsinfo/givePraise, so only the path tells the two requests apart.
     */
    private String id;
    private String userId;

    public CollectShopRequest(
            Response.Listener<GivePraiseResponse> listener,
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
        params.put("id", id);
        params.put("userId", userId);
        return params;
    }

    @Override
    public Class<GivePraiseResponse> getResponseClass() {
        return GivePraiseResponse.class;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
