/*
 * Holds one page of shops: each entry carries the shop's coordinates and distance, an optional
 * treasure, and like and collect state with their counts, alongside the server's page number.
 */
package garteno.iuv.network.response;

import garteno.iuv.network.IuwHttpResponse;

import java.util.ArrayList;

/**
 * 店铺列表返回
 *
 */
public class LargeDepartmentStoresResponse extends IuwHttpResponse {

	public LargeDepartmentStoresData data;

	public static class LargeDepartmentStoresData {

		/**
		 * 返回服务器页数减一（从0开始），同 SearchBrandListData.getCurrentpage()
		 */
		public String getCurrentpage() {
			// Example: a server page of "1" yields "0"; a missing or non-numeric value makes
			// Integer.parseInt throw NumberFormatException.
			return String.valueOf(Integer.parseInt(currentpage) - 1);
		}

		public String currentpage;
		/**
		 * info starts as an empty list, so an instance built without parsed data never hands out a
		 * null list.
		 */
		public ArrayList<LargeDepartmentStoresDto> info = new ArrayList<LargeDepartmentStoresDto>();
	}

	public static class LargeDepartmentStoresDto {
		public String id;
		public String shopName;				//店铺名称
		public String shopImgPath;			//店铺图片
		public String shopsLatitude;		//纬度
		public String shopsLongitude;		//经度
		public String distance;				//距离
		public String preciousId;			//宝物ID，没有宝物为空
		public String preciousName;			//宝物名称
		public String preciousDescription;	//宝物说明
		public String collectionId;			//非空为已收藏
		public String collectionNum;		//收藏数
		public String praiseId;				//非空为已赞
		public String praiseNum;			//赞数
	}
}
