/*
 * POST request to a fixed customer-info lookup path. Its one parameter is the user id, and its
 * reply type is QueryMyInfoResponse. It has a single constructor, so callers cannot choose the
 * method or the path.
 */
package garteno.iuv.network.request;

import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.response.QueryMyInfoResponse;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

public class QueryMyInfoRequest extends IuwHttpJsonRequest<QueryMyInfoResponse>{

    private static final String APIPATH="mobi/customerinfo/findByUserId";
    private String userId;

    public QueryMyInfoRequest(
            Response.Listener<QueryMyInfoResponse> listener,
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
        // userId is read when this runs, so setUserId has to be called first; if it is unset, the
        // key maps to null.
        params.put("userId",userId);
        return params;
    }

    @Override
    public Class<QueryMyInfoResponse> getResponseClass() {
        return QueryMyInfoResponse.class;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
