/*
 * Reply whose data object carries a single string field, url.
 */
package garteno.iuv.network.response;

import garteno.iuv.network.IuwHttpResponse;

/**
 * sos返回 
 *
 */
public class SosResponse extends IuwHttpResponse{
	public SosData data;
	public static class SosData{
		public String url;
	}
}
