/*
 * Describes a POST that lists the child shop types under a parent type id, reusing TopSortResponse
 * as its reply type. The pid set through setPid is the only parameter sent.
 */
package garteno.iuv.network.request;

import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.response.TopSortResponse;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 店铺子类型（特产店的分类）
 */
public class SpecStoreCategoryRequest extends IuwHttpJsonRequest<TopSortResponse>{

    private static final String APIPATH="mobi/shopstypeinfo/findByPid";
    private String pid;

    public SpecStoreCategoryRequest(
            Response.Listener<TopSortResponse> listener,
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
        // An unset pid is sent under the key as null; no default parent id is supplied in this
        // class.
        params.put("pid", pid);
        return params;
    }

    @Override
    public Class<TopSortResponse> getResponseClass() {
        return TopSortResponse.class;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
