/*
 * Reply type carrying one StoreModel in a private data field, which is read and replaced through
 * its getter and setter.
 */
package garteno.iuv.network.response;

import garteno.iuv.network.IuwHttpResponse;
import garteno.iuv.network.model.StoreModel;

/**
 * 收藏店铺返回
 *
 */
public class CollectionStoreResponse extends IuwHttpResponse{
	private StoreModel data; 
	public StoreModel getData() {
		return data;
	}

	public void setData(StoreModel data) {
		this.data = data;
	}
	
	

}
