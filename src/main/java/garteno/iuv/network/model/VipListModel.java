/*
 * Holds one page of VipInfo cards with the page number as a String; the list stays null until
 * setInfo is called.
 */
package garteno.iuv.network.model;

import java.util.List;

/**
 * VIP 卡分页列表，currentpage 按服务器返回（从1开始）
 */
public class VipListModel {

	private String currentpage;
	private List<VipInfo> info;

	public String getCurrentpage() {
		return currentpage;
	}

	public void setCurrentpage(String currentpage) {
		this.currentpage = currentpage;
	}

	public List<VipInfo> getInfo() {
		return info;
	}

	public void setInfo(List<VipInfo> info) {
		this.info = info;
	}

}
