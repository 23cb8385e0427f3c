/*
 * Fetches one page of the products a user has collected, from productinfo/findCollected. The
 * caller sets userId and the paging strings currentnum and currentpage. GetParameters puts all
 * three into a new map, and the reply is parsed as CollectionGoodResponse.
 */
package garteno.iuv.network.request;

import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.response.CollectionGoodResponse;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 我收藏的产品，分页
 */
public class CollectionGoodRequest extends IuwHttpJsonRequest<CollectionGoodResponse>{

    private static final String APIPATH="mobi/productinfo/findCollected";
    private String userId;
    /**
     * These use the same key names as BrandListRequest and CommentListRequest, so paging code can
     * fill all of these requests the same way; the values are passed through without parsing.
     */
    private String currentnum;
    private String currentpage;

    public CollectionGoodRequest(
            Response.Listener<CollectionGoodResponse> listener,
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
        params.put("currentnum", currentnum);
        params.put("currentpage", currentpage);
        return params;
    }

    @Override
    public Class<CollectionGoodResponse> getResponseClass() {
        return CollectionGoodResponse.class;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCurrentnum(String currentnum) {
        this.currentnum = currentnum;
    }

    public void setCurrentpage(String currentpage) {
        this.currentpage = currentpage;
    }
}
