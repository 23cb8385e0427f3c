/*
 * Builds a POST request to a fixed API path whose reply is declared as TopSortResponse, a list of
 * top-level types. This class adds no request parameters, and GetApiPath returns the same path the
 * short constructor passes up.
 */
package garteno.iuv.network.request;

import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.response.TopSortResponse;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

public class TopSortRequest extends IuwHttpJsonRequest<TopSortResponse>{
	
	private static final String APIPATH = "mobi/shopstypeinfo/findTopTypes";

	public TopSortRequest(int method, String relativeUrl, Response.Listener<TopSortResponse> listener, Response.ErrorListener errorListener) {
		super(method, relativeUrl, listener, errorListener);
	}

	/**
	 * Fixes POST and APIPATH; the four-argument constructor lets callers choose both.
	 */
	public TopSortRequest(Response.Listener<TopSortResponse> listener, Response.ErrorListener errorListener) {
		super(Request.Method.POST, APIPATH, listener, errorListener);
	}
	
	@Override
	public String GetApiPath() {
		return APIPATH;
	}

	@Override
	public Map<String, String> GetParameters() {
		// Returns a new empty map on each call, because this query takes no parameters.
		return new HashMap<String , String>();
	}

	@Override
	public Class<TopSortResponse> getResponseClass() {
		return TopSortResponse.class;
	}

}
