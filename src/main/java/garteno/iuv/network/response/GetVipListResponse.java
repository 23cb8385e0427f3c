/*
 * Reply carrying one VipListModel. The data field is public and can also be reached through the
 * getter and setter.
 */
package garteno.iuv.network.response;

import garteno.iuv.network.IuwHttpResponse;
import garteno.iuv.network.model.VipListModel;

/**
 * vip list返回
 *
 */
public class  GetVipListResponse extends IuwHttpResponse{
	
	public VipListModel data; 

	public VipListModel getData() {
		return data;
	}

	public void setData(VipListModel data) {
		this.data = data;
	}
	
	

}
