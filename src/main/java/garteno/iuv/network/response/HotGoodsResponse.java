/*
 * Wraps the hot products reply in one HotGoodsModel object reached through getData and setData.
 */
package garteno.iuv.network.response;

import garteno.iuv.network.IuwHttpResponse;
import garteno.iuv.network.model.HotGoodsModel;

/**
 * 潮流热门产品返回
 *
 */
public class HotGoodsResponse extends IuwHttpResponse {

	private HotGoodsModel data;

	public HotGoodsModel getData() {
		return data;
	}

	public void setData(HotGoodsModel data) {
		this.data = data;
	}

}
