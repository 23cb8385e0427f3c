/*
 * Describes a paged POST for VIP cards that sends a page number and a page size and parses the
 * reply as VipInfoResponse. Both values are strings, so callers convert their counters before
 * calling the setters.
 */
package garteno.iuv.network.request;

import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.response.VipInfoResponse;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 可领取的 VIP 卡，分页
 */
public class VipInfoRequest extends IuwHttpJsonRequest<VipInfoResponse>{

    private static final String APIPATH="mobi/membershipcard/findByPage";
    private String currentpage;
    private String currentnum;

    public VipInfoRequest(
            Response.Listener<VipInfoResponse> listener,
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
        // No default page or page size is filled in; an unset field goes into the map as null.
        params.put("currentpage", currentpage);
        params.put("currentnum", currentnum);
        return params;
    }

    @Override
    public Class<VipInfoResponse> getResponseClass() {
        return VipInfoResponse.class;
    }

    public void setCurrentpage(String currentpage) {
        this.currentpage = currentpage;
    }

    public void setCurrentnum(String currentnum) {
        this.currentnum = currentnum;
    }
}
