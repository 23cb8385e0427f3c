/*
 * Lists shops a page at a time from shopsinfo/findShopsByPage. A caller sets any of ten string
 * fields, covering division codes, coordinates, paging, sort order, user and shop type.
 * GetParameters copies every one of them into a new map on each call, so the map always has all
 * ten keys, with null values for fields never set. The reply is parsed as
 * LargeDepartmentStoresResponse.
 */
package garteno.iuv.network.request;

import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.response.LargeDepartmentStoresResponse;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 店铺列表，按区划、店铺类型筛选，按 sortType 排序，分页
 */
public class LargeDepartmentStoresRequest extends IuwHttpJsonRequest<LargeDepartmentStoresResponse>{

    private static final String APIPATH="mobi/shopsinfo/findShopsByPage";
    /**
     * Each division level is its own key, so narrowing the list to a city or district means
     * setting the matching field; no field is derived from another here.
     */
    private String shopCountryCode;
    private String shopCityCode;
    private String shopDistrictCode;
    /**
     * Kept as strings and sent unchanged, with no number format or range check here, so formatting
     * is up to the caller.
     */
    private String latitude;
    private String longitude;
    private String currentnum;
    private String currentpage;
    /**
     * Sent as is; what each sortType value means is decided by the server, not by this class.
     */
    private String sortType;
    private String userId;
    private String shopsTypeId;

    public LargeDepartmentStoresRequest(
            Response.Listener<LargeDepartmentStoresResponse> listener,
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
        params.put("shopCountryCode", shopCountryCode);
        params.put("shopCityCode", shopCityCode);
        params.put("shopDistrictCode", shopDistrictCode);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("currentnum", currentnum);
        params.put("currentpage", currentpage);
        params.put("sortType", sortType);
        params.put("userId", userId);
        params.put("shopsTypeId", shopsTypeId);
        return params;
    }

    @Override
    public Class<LargeDepartmentStoresResponse> getResponseClass() {
        return LargeDepartmentStoresResponse.class;
    }

    public void setShopCountryCode(String shopCountryCode) {
        this.shopCountryCode = shopCountryCode;
    }

    public void setShopCityCode(String shopCityCode) {
        this.shopCityCode = shopCityCode;
    }

    public void setShopDistrictCode(String shopDistrictCode) {
        this.shopDistrictCode = shopDistrictCode;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setCurrentnum(String currentnum) {
        this.currentnum = currentnum;
    }

    public void setCurrentpage(String currentpage) {
        this.currentpage = currentpage;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setShopsTypeId(String shopsTypeId) {
        this.shopsTypeId = shopsTypeId;
    }
}
