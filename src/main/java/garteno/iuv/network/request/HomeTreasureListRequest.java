/*
 * POST request for a fixed top-precious list path that carries no parameters and expects a
 * HomeTreasureListResponse.
 */
package garteno.iuv.network.request;

import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.response.HomeTreasureListResponse;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

public class HomeTreasureListRequest extends IuwHttpJsonRequest<HomeTreasureListResponse>{

    private static final String APIPATH="mobi/preciousinfo/findTopPrecious";

    /**
     * This is the only constructor, so the method is always POST and the path is always APIPATH.
     */
    public HomeTreasureListRequest(
            Response.Listener<HomeTreasureListResponse> listener,
            Response.ErrorListener errorListener) {
        super(Request.Method.POST, APIPATH, listener, errorListener);
    }

    @Override
    public String GetApiPath() {
        return APIPATH;
    }

    @Override
    public Map<String, String> GetParameters() {
        // A fresh empty map is built on each call, so any change a caller makes to one returned
        // map is not seen the next time.
        return new HashMap<String, String>();
    }

    @Override
    public Class<HomeTreasureListResponse> getResponseClass() {
        return HomeTreasureListResponse.class;
    }
}
