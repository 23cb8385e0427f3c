package garteno.iuv.network.response;

import garteno.iuv.network.IuwHttpResponse;

/**
 * 店铺详情返回
 *
 */
public class ShopDetailResponse extends IuwHttpResponse {

	public ShopDetailData data;

	public static class ShopDetailData {
		public String id;
		public String shopName;			//店铺名称
		public String shopImgPath;		//店铺图片
		public String shopAddress;		//店铺地址
		public String shopsLatitude;	//纬度
		public String shopsLongitude;	//经度
		public String distance;			//距离
		public String shopsTypeCode;	//店铺类型编码
		public String shopsTypeName;	//店铺类型名称
		public String shopDistrictName;	//所在区划名称
		public String shopStreetName;	//购物街名称，不是购物街为空
		public String praiseId;			//非空为已赞
		public String praiseNum;		//赞数
		public String collectionId;		//非空为已收藏
		public String collectionNum;	//收藏数
		public String commentNum;		//评论数
		public String preciousId;		//宝物ID，没有宝物为空
		public String preciousName;		//宝物名称
	}
}
