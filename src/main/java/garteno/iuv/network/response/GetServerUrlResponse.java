/*
 * Reply carrying one server entry in data: its name, request path, coordinates, distance, type and
 * an isDefault flag. Every field is a string, the numeric ones included.
 */
package garteno.iuv.network.response;

import garteno.iuv.network.IuwHttpResponse;

/**
 * getServerUrl返回
 *
 */
public class GetServerUrlResponse extends IuwHttpResponse {
	
	public GetServerUrlData data; 
	
	public static class GetServerUrlData {
		public String isDefault; 			//是否为默认,Y为默认状态
		public String id;
		public String serverName; 			//运营商名称
		public String serverPath; 			//运营商请求地址，要加上协议
		public String distance; 			//距离
		public String longitude; 			//经度 
		public String type; 				//服务器类型
		public String createTime; 			//创建时间
		public String latitude; 			//纬度
	}

}
