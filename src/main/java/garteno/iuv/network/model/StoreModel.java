/*
 * One page of collected shops, reusing the shop row type from LargeDepartmentStoresResponse that
 * HotMarketPage lists.
 */
package garteno.iuv.network.model;

import garteno.iuv.network.response.LargeDepartmentStoresResponse;
import java.util.List;

/**
 * 收藏店铺分页列表
 */
public class StoreModel {

	/**
	 * getCurrentpage returns this unchanged, unlike GoodsMoel, which shifts it down by one.
	 */
	private String currentpage;
	private List<LargeDepartmentStoresResponse.LargeDepartmentStoresDto> info;

	public String getCurrentpage() {
		return currentpage;
	}

	public void setCurrentpage(String currentpage) {
		this.currentpage = currentpage;
	}

	public List<LargeDepartmentStoresResponse.LargeDepartmentStoresDto> getInfo() {
		return info;
	}

	public void setInfo(List<LargeDepartmentStoresResponse.LargeDepartmentStoresDto> info) {
		this.info = info;
	}

}
