package garteno.iuv.network.response;

import garteno.iuv.network.IuwHttpResponse;

/**
 * 首页推荐商圈返回
 *
 */
public class HomeRecommendCountyResponse extends IuwHttpResponse{
	
	/**
	 * These fields sit directly on the response, not under a data field, and all of them are
	 * strings.
	 */
	public  String areaName ;		//区县
	public String divisionCode;		//区划编码 如:120101
	public String divisionJp;		//区划简拼
	public String divisionName;		//区划名称 如:和平区
	public String divisionNameJp;	//区划名称简拼
	public String divisionPy;		//区划拼音
	public String divisionType;		//区划类型(0级：国家,1级 省,2级市， 3级县/区)
	public String id ;
	public String imgPath ;			//商圈图片
	public String pid;				//父ID
	public String recommendStatus ; //是否为首页推荐的区县
	public String shopsLatitude ; 	 //纬度
	public String shopsLongitude ; 	//经度

}
