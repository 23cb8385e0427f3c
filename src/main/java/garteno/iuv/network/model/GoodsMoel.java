/*
 * One page of products, together with the page number the server sent.
 */
package garteno.iuv.network.model;

import java.util.List;

/**
 * 产品分页列表
 */
public class GoodsMoel {

	private String currentpage;	//服务器返回的页数（从1开始）
	private List<GoodInfo> info;

	/**
	 * 返回服务器页数减一（从0开始），同 SearchBrandListData.getCurrentpage()
	 */
	public String getCurrentpage() {
		// For a stored "3" this returns "2"; a null or non-numeric value makes parseInt throw.
		return String.valueOf(Integer.parseInt(currentpage) - 1);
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
