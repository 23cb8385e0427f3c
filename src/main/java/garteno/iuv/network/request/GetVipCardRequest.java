/*
 * Claims a VIP card for a user by posting userId and membershipCardId to membershipcard/receive,
 * and parses the reply as GetVipCardResponse. MyVipListRequest reads back the cards a user has
 * received, from membershipcard/findByUserId.
 */
package garteno.iuv.network.request;

import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.response.GetVipCardResponse;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 领取 VIP 卡
 */
public class GetVipCardRequest extends IuwHttpJsonRequest<GetVipCardResponse>{

    private static final String APIPATH="mobi/membershipcard/receive";
    private String userId;
    /**
     * Sent under the key membershipCardId, not the bare id key that the collect requests use.
     */
    private String membershipCardId;

    public GetVipCardRequest(
            Response.Listener<GetVipCardResponse> listener,
            Response.ErrorListener errorListener) {
        super(Request.Method.POST, APIPATH, listener, errorListener);
    }

    @Override
    public String GetApiPath() {
        return APIPATH;
    }

    @Override
    public Map<String, String> GetParameters() {
        // Both keys are put on every call; one left unset carries a null value.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("membershipCardId", membershipCardId);
        return params;
    }

    @Override
    public Class<GetVipCardResponse> getResponseClass() {
        return GetVipCardResponse.class;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMembershipCardId(String membershipCardId) {
        this.membershipCardId = membershipCardId;
    }
}
