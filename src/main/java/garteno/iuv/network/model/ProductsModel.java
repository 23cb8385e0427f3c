/*
 * One page of products. Unlike GoodsMoel, the page number is returned exactly as received, without
 * shifting it to start at 0.
 */
package garteno.iuv.network.model;

import java.util.List;

/**
 * 产品分页列表
 */
public class ProductsModel {

	private String currentpage;
	private List<GoodInfo> info;

	public String getCurrentpage() {
		return currentpage;
	}

	public void setCurrentpage(String currentpage) {
		this.currentpage = currentpage;
	}

	public List<GoodInfo> getInfo() {
		return info;
	}

	public void setInfo(List<GoodInfo> info) {
		this.info = info;
	}

}
