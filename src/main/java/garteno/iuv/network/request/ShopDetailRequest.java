/*
 * Describes a POST that fetches one shop's details by its id, sending the user's id and the
 * latitude and longitude along with it, and parses the reply as ShopDetailResponse. All four
 * values are plain strings set through the setters before the request is queued.
 */
package garteno.iuv.network.request;

import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.response.ShopDetailResponse;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 店铺详情
 */
public class ShopDetailRequest extends IuwHttpJsonRequest<ShopDetailResponse>{

    private static final String APIPATH="mobi/shopsinfo/findById";
    private String id;
    private String userId;
    private String latitude;
    private String longitude;

    public ShopDetailRequest(
            Response.Listener<ShopDetailResponse> listener,
            Response.ErrorListener errorListener) {
        super(Request.Method.POST, APIPATH, listener, errorListener);
    }

    @Override
    public String GetApiPath() {
        return APIPATH;
    }

    @Override
    public Map<String, String> GetParameters() {
        // Each call builds a new map from the current field values, so setters called between two
        // calls change what the next call returns; unset fields appear as null values.
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        params.put("userId", userId);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        return params;
    }

    @Override
    public Class<ShopDetailResponse> getResponseClass() {
        return ShopDetailResponse.class;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
