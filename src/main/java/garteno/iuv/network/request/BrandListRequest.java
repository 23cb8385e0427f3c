/*
 * Asks for the brands that belong to one shop, a page at a time. The shop id and the two paging
 * values currentnum and currentpage are set through setters and copied into the parameter map by
 * GetParameters. The reply is parsed as BrandListResponse.
 */
package garteno.iuv.network.request;

import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.response.BrandListResponse;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 店铺的品牌列表，分页
 */
public class BrandListRequest extends IuwHttpJsonRequest<BrandListResponse>{

    private static final String APIPATH="mobi/brandinfo/findByShopsId";
    private String shopsId;
    private String currentnum;
    /**
     * Both paging values are strings passed through unchanged, with no parsing or range check
     * here, so the caller must format them as the server expects.
     */
    private String currentpage;

    public BrandListRequest(
            Response.Listener<BrandListResponse> listener,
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
        params.put("shopsId", shopsId);
        params.put("currentnum", currentnum);
        params.put("currentpage", currentpage);
        return params;
    }

    @Override
    public Class<BrandListResponse> getResponseClass() {
        return BrandListResponse.class;
    }

    public void setShopsId(String shopsId) {
        this.shopsId = shopsId;
    }

    public void setCurrentnum(String currentnum) {
        this.currentnum = currentnum;
    }

    public void setCurrentpage(String currentpage) {
        this.currentpage = currentpage;
    }
}
