/*
 * Reply carrying one TruesureModel. The data field is public and can also be reached through the
 * getter and setter.
 */
package garteno.iuv.network.response;

import garteno.iuv.network.IuwHttpResponse;
import garteno.iuv.network.model.TruesureModel;

/**
 * gettruesurelist返回
 *
 */
public class GetTruesureListResponse extends IuwHttpResponse{
	
	public TruesureModel data;

	public TruesureModel getData() {
		return data;
	}

	public void setData(TruesureModel data) {
		this.data = data;
	}
	
	

}
