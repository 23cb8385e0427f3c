/*
 * Describes a POST to the product like endpoint that carries a product id and a user id, and names
 * PraiseGoodResponse as the type the reply is parsed into. Callers set both ids through the
 * setters before the request is queued.
 */
package garteno.iuv.network.request;

import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.response.PraiseGoodResponse;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 产品点赞
 */
public class PraiseGoodRequest extends IuwHttpJsonRequest<PraiseGoodResponse>{

    private static final String APIPATH="mobi/productinfo/givePraise";
    private String id;
    private String userId;

    public PraiseGoodRequest(
            Response.Listener<PraiseGoodResponse> listener,
            Response.ErrorListener errorListener) {
        super(Request.Method.POST, APIPATH, listener, errorListener);
    }

    @Override
    public String GetApiPath() {
        return APIPATH;
    }

    @Override
    public Map<String, String> GetParameters() {
        // A new map is built on each call from the fields' current values, so a field never set is
        // stored under its key as null, since HashMap accepts null values.
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        params.put("userId", userId);
        return params;
    }

    @Override
    public Class<PraiseGoodResponse> getResponseClass() {
        return PraiseGoodResponse.class;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
