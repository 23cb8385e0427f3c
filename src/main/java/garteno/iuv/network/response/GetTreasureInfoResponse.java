/*
 * Wraps a treasure's details in one TruesureInfo object reached through getData and setData.
 */
package garteno.iuv.network.response;

import garteno.iuv.network.IuwHttpResponse;
import garteno.iuv.network.model.TruesureInfo;

/**
 * 宝物详情返回
 *
 */
public class GetTreasureInfoResponse extends IuwHttpResponse {

	private TruesureInfo data;

	public TruesureInfo getData() {
		return data;
	}

	public void setData(TruesureInfo data) {
		this.data = data;
	}

}
