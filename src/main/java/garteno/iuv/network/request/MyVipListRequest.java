/*
 * Lists the VIP cards a user has received, a page at a time, from membershipcard/findByUserId, and
 * parses the reply as GetVipListResponse. GetParameters copies userId, currentpage and currentnum
 * into a new map on each call.
 */
package garteno.iuv.network.request;

import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.response.GetVipListResponse;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 我领取的 VIP 卡，分页
 */
public class MyVipListRequest extends IuwHttpJsonRequest<GetVipListResponse>{

    private static final String APIPATH="mobi/membershipcard/findByUserId";
    /**
     * Sent under userId, the same key GetVipCardRequest uses when a card is received.
     */
    private String userId;
    /**
     * Both paging values use the same keys as the other paged requests here, such as
     * CommentListRequest; neither is parsed or range-checked.
     */
    private String currentpage;
    private String currentnum;

    public MyVipListRequest(
            Response.Listener<GetVipListResponse> listener,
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
        params.put("currentpage", currentpage);
        params.put("currentnum", currentnum);
        return params;
    }

    @Override
    public Class<GetVipListResponse> getResponseClass() {
        return GetVipListResponse.class;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCurrentpage(String currentpage) {
        this.currentpage = currentpage;
    }

    public void setCurrentnum(String currentnum) {
        this.currentnum = currentnum;
    }
}
