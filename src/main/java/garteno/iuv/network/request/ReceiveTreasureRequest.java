/*
 * Describes a POST that claims a treasure for a user at a given position, with the reply parsed as
 * ConfirmCodeResponse rather than a response type of its own. Callers fill userId, preciousId and
 * both coordinates through the setters, then queue the request. GetParameters copies the four
 * fields into a fresh map each time it is called.
 */
package garteno.iuv.network.request;

import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.response.ConfirmCodeResponse;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 领取宝物，回复按 ConfirmCodeResponse 解析
 */
public class ReceiveTreasureRequest extends IuwHttpJsonRequest<ConfirmCodeResponse>{

    private static final String APIPATH="mobi/preciousinfo/receive";
    private String userId;
    private String preciousId;
    /**
     * Latitude and longitude are kept as strings and sent exactly as given, with no parsing or
     * range check in this class.
     */
    private String latitude;
    private String longitude;

    public ReceiveTreasureRequest(
            Response.Listener<ConfirmCodeResponse> listener,
            Response.ErrorListener errorListener) {
        super(Request.Method.POST, APIPATH, listener, errorListener);
    }

    @Override
    public String GetApiPath() {
        return APIPATH;
    }

    @Override
    public Map<String, String> GetParameters() {
        // Any field left unset goes into the map as a null value instead of being omitted.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("preciousId", preciousId);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        return params;
    }

    @Override
    public Class<ConfirmCodeResponse> getResponseClass() {
        return ConfirmCodeResponse.class;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPreciousId(String preciousId) {
        this.preciousId = preciousId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
