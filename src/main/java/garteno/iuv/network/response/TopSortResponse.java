/*
 * Reply listing top-level types, each with an id, a code and a name. The list starts empty.
 */
package garteno.iuv.network.response;

import garteno.iuv.network.IuwHttpResponse;

import java.util.ArrayList;

public class TopSortResponse extends IuwHttpResponse{
	
	public ArrayList<TopSortData> data = new ArrayList<TopSortData>();
	
	public static class TopSortData{
		public String id;			//ID
		public String shopsTypeCode; //种类编码
		public String shopsTypeName; //种类名称
	}

}
