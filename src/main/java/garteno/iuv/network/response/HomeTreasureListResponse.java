/*
 * Holds the home page treasure list. Its data field is a list of entries, each describing one
 * treasure with its codes, name, type, image, shop details and counts.
 */
package garteno.iuv.network.response;

import garteno.iuv.network.IuwHttpResponse;

import java.util.ArrayList;

/**
 * 首页推荐-宝物列表
 *
 */
public class HomeTreasureListResponse extends IuwHttpResponse{
	/**
	 * Initialised as an empty list, so it is non-null until reassigned.
	 */
	public ArrayList<HomeTreasureListData> data = new ArrayList<HomeTreasureListData>();

	public static class HomeTreasureListData{
		public String id;
		public String imgPath; 					//图片链接
		/**
		 * Counts such as this one, surplusNum and userNum are held as strings, not numbers.
		 */
		public String issuanceNum; 				//发行总量
		public String preciousCode; 			//宝物编码
		public String preciousDescription; 		//宝物说明
		public String preciousName; 			//宝物名称
		public String preciousType; 			//宝物类型
		public String shopAddress; 				//店铺地址
		public String shopsId;
		public String shopsName; 				//店铺名称
		public String shopsNo; 					//店铺编码
		public String surplusNum; 				//剩余数量
		public String userNum; 					//拥有人数
		
	}
}
