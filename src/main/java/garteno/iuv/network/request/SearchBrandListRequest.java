/*
 * Paged product search that is posted to a fixed path and expects a SearchBrandListResponse. Five
 * string fields are set through setters and copied into a new parameter map each time
 * GetParameters runs, so all of them must be set before the parameters are read. Later changes to
 * a field do not alter a map that was already returned.
 */
package garteno.iuv.network.request;

import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.response.SearchBrandListResponse;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

public class SearchBrandListRequest extends
		IuwHttpJsonRequest<SearchBrandListResponse> {

	private static final String APIPATH = "mobi/productinfo/searchProductsByPage";
	/**
	 * The paging values are kept as strings, so callers must format numbers themselves; for
	 * example, page 2 is passed as "2".
	 */
	private String currentnum;
	private String currentpage;
	private String userId;
	private String productName;
	private String shopCountryCode;

	public SearchBrandListRequest(
			Response.Listener<SearchBrandListResponse> listener,
			Response.ErrorListener errorListener) {
		super(Request.Method.POST, APIPATH, listener, errorListener);
	}

	@Override
	public String GetApiPath() {
		return APIPATH;
	}

	@Override
	public Map<String, String> GetParameters() {
		// Unset fields go in as null values. HashMap accepts them, so nothing here rejects a
		// missing field.
		Map<String, String> params = new HashMap<String, String>();
		params.put("currentnum", currentnum);
		params.put("currentpage", currentpage);
		params.put("userId", userId);
		params.put("productName", productName);
		params.put("shopCountryCode",shopCountryCode);
		return params;
	}

	@Override
	public Class<SearchBrandListResponse> getResponseClass() {
		return SearchBrandListResponse.class;
	}

	public String getCurrentpage() {
		return currentpage;
	}

	public void setCurrentpage(String currentpage) {
		this.currentpage = currentpage;
	}

	public String getCurrentnum() {
		return currentnum;
	}

	public void setCurrentnum(String currentnum) {
		this.currentnum = currentnum;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

    public String getShopCountryCode() {
        return shopCountryCode;
    }

    public void setShopCountryCode(String shopCountryCode) {
        this.shopCountryCode = shopCountryCode;
    }
}
