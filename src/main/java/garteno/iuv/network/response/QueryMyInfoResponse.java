/*
 * Reply carrying one QueryMyInfo in a private data field, which is exposed through a getter and
 * setter.
 */
package garteno.iuv.network.response;

import garteno.iuv.network.IuwHttpResponse;
import garteno.iuv.network.model.QueryMyInfo;

public class QueryMyInfoResponse extends IuwHttpResponse {
	private QueryMyInfo data;

	public QueryMyInfo getData() {
		return data;
	}

	public void setData(QueryMyInfo data) {
		this.data = data;
	}
	
	

}
