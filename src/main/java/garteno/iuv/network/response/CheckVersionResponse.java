package garteno.iuv.network.response;

import garteno.iuv.network.IuwHttpResponse;

/**
 * 最新版本返回
 *
 */
public class CheckVersionResponse extends IuwHttpResponse {

	public CheckVersionData data;

	public static class CheckVersionData {
		public String version;		//版本号，如 1.0
		public String url;			//下载地址
		public String description;	//更新说明
	}
}
