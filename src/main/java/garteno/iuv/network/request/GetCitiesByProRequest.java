/*
 * Looks up the child divisions of one parent by posting its pid to divisioninfo/findByPid, and
 * parses the reply as GetCitiesByCondResponse.
 */
package garteno.iuv.network.request;

import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.response.GetCitiesByCondResponse;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 下级区划列表，没有时 status 2
 */
public class GetCitiesByProRequest extends IuwHttpJsonRequest<GetCitiesByCondResponse>{

    private static final String APIPATH="mobi/divisioninfo/findByPid";
    /**
     * The only parameter; if it is never set, the map holds pid mapped to null.
     */
    private String pid;

    public GetCitiesByProRequest(
            Response.Listener<GetCitiesByCondResponse> listener,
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
        params.put("pid", pid);
        return params;
    }

    @Override
    public Class<GetCitiesByCondResponse> getResponseClass() {
        return GetCitiesByCondResponse.class;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
