/*
 * Builds the request that posts to a fixed API path and declares SosResponse as its reply type.
 * The short constructor fixes POST and that path, GetApiPath returns the same path, and
 * GetParameters supplies one id entry with a fixed value.
 */
package garteno.iuv.network.request;

import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.response.SosResponse;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * sos请求
 *
 */
public class SosRequest extends IuwHttpJsonRequest<SosResponse>{

	private static final String APIPATH = "mobi/systemintroduces/findByID";
	private String id;

	public SosRequest(int method, String relativeUrl, Response.Listener<SosResponse> listener, Response.ErrorListener errorListener) {
		super(method, relativeUrl, listener, errorListener);
	}

	/**
	 * Uses POST and APIPATH; the four-argument constructor lets the caller choose both.
	 */
	public SosRequest(Response.Listener<SosResponse> listener, Response.ErrorListener errorListener) {
		super(Request.Method.POST, APIPATH, listener, errorListener);
	}
	
	@Override
	public String GetApiPath() {
		return APIPATH;
	}

	@Override
	public Map<String, String> GetParameters() {
		 // Builds a new map on each call, holding only the fixed id entry.
		 Map<String , String> params = new HashMap<String , String>();
		 params.put("id", "ff80808151200fc0015120377f98000d");
		return params;
	}

	@Override
	public Class<SosResponse> getResponseClass() {
		return SosResponse.class;
	}

	public String getId() {
		return id;
	}

	/**
	 * id可以不用 
	 */
	public void setId(String id) {
		this.id = id;
	}

}
