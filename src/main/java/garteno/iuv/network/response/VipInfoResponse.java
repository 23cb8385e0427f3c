/*
 * Reply carrying one VipListModel in a private data field, which is exposed through a getter and
 * setter.
 */
package garteno.iuv.network.response;

import garteno.iuv.network.IuwHttpResponse;
import garteno.iuv.network.model.VipListModel;

/**
 *查询个人信息
 *
 */
public class VipInfoResponse extends IuwHttpResponse{
	
	private VipListModel data;

	public VipListModel getData() {
		return data;
	}

	public void setData(VipListModel data) {
		this.data = data;
	}

}
