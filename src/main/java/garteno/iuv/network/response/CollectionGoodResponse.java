/*
 * Reply type carrying one GoodsMoel in a private data field, which is read and replaced through
 * its getter and setter.
 */
package garteno.iuv.network.response;

import garteno.iuv.network.IuwHttpResponse;
import garteno.iuv.network.model.GoodsMoel;

/**
 * 收藏产品
 *
 */
public class CollectionGoodResponse extends IuwHttpResponse{
	
	private GoodsMoel data;
	public GoodsMoel getData() {
		return data;
	}
	public void setData(GoodsMoel data) {
		this.data = data;
	}

}
