/*
 * Holds one page of TruesureInfo entries together with the page number as a string; both fields
 * are filled and read only through the plain getters and setters.
 */
package garteno.iuv.network.model;

import java.util.List;

/**
 * 宝物分页列表
 */
public class TruesureModel {

	/**
	 * Kept as a String rather than a number, so a caller must parse it before doing any page
	 * arithmetic.
	 */
	private String currentpage;
	private List<TruesureInfo> info;

	public String getCurrentpage() {
		return currentpage;
	}

	public void setCurrentpage(String currentpage) {
		this.currentpage = currentpage;
	}

	public List<TruesureInfo> getInfo() {
		return info;
	}

	public void setInfo(List<TruesureInfo> info) {
		this.info = info;
	}

}
