/*
 * Holds only a GoodInfo list; the field is package-private, so code in the same package can bypass
 * the accessors.
 */
package garteno.iuv.network.model;

import java.util.List;

public class HotGoodsModel {

	List<GoodInfo> hotList;

	public List<GoodInfo> getHotList() {
		return hotList;
	}

	public void setHotList(List<GoodInfo> hotList) {
		this.hotList = hotList;
	}

}
