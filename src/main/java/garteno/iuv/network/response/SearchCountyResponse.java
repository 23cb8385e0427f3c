package garteno.iuv.network.response;

import garteno.iuv.network.IuwHttpResponse;

import java.util.ArrayList;

public class SearchCountyResponse extends IuwHttpResponse{
	
	/**
	 * Starts as an empty list, not null, so code reading it before a reply finds no counties.
	 */
	public  ArrayList<SearchCountyData> data = new ArrayList<SearchCountyData>();
	
	public static class  SearchCountyData {
		public  String areaName ;		//区县
		public String divisionCode;	//区划编码 如:120101
		public String divisionJp;	//区划简拼
		public String divisionName; 	//区划名称 如:和平区
		public String divisionNameJp;	//区划名称简拼
		public String divisionPy; //区划拼音
		/**
		 * The level is text, so it is compared with "0" to "3", not with ints.
		 */
		public String divisionType;	//区划类型(0级：国家,1级 省,2级市， 3级县/区)
		public String id ;
		public String pid;				//父ID
		public String recommendStatus ; //是否为首页推荐的区县
		public String shopsLatitude ; 			  //纬度
		public String shopsLongitude ; 		//经度
	}

}
