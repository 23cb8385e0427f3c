/*
 * Data holder pairing a list of GoodInfo entries with a ProductsModel. Its getters and setters
 * hand back and store the same references, with no copying or null checks.
 */
package garteno.iuv.network.model;

import java.util.List;

public class HotGoods {

	private List<GoodInfo> hotList;
	private ProductsModel productsList;

	public List<GoodInfo> getHotList() {
		return hotList;
	}

	public void setHotList(List<GoodInfo> hotList) {
		this.hotList = hotList;
	}

	public ProductsModel getProductsList() {
		return productsList;
	}

	public void setProductsList(ProductsModel productsList) {
		this.productsList = productsList;
	}

}
