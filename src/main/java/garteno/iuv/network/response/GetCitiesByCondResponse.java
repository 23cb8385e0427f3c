/*
 * Reply type carrying city data as one CitysMoel in a private field, which is read and replaced
 * through its getter and setter.
 */
package garteno.iuv.network.response;

import garteno.iuv.network.IuwHttpResponse;
import garteno.iuv.network.model.CitysMoel;

/**
 * 获取城市返回
 *
 */
public class GetCitiesByCondResponse extends IuwHttpResponse{
	
	private CitysMoel data; //返回城市数据

	public CitysMoel getData() {
		return data;
	}

	public void setData(CitysMoel data) {
		this.data = data;
	}
	

}
