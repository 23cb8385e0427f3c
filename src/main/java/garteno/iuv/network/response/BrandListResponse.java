/*
 * Holds one page of brands: data carries the server's page number and a list of brands, each with
 * its shop, image, name and a nested list of products.
 */
package garteno.iuv.network.response;

import garteno.iuv.network.IuwHttpResponse;

import java.util.ArrayList;

/**
 * 店铺品牌列表返回
 *
 */
public class BrandListResponse extends IuwHttpResponse {

	public BrandListData data;

	public static class BrandListData {
		public String currentpage;		//服务器返回的页数（从1开始）
		/**
		 * info starts as an empty list, so an instance built without parsed data still has a
		 * usable list.
		 */
		public ArrayList<BrandListDto> info = new ArrayList<BrandListDto>();
	}

	public static class BrandListDto {
		public String shopsId;			//品牌所在店铺
		public String shopsImgPath;		//品牌图片
		public String attributeValue;	//品牌名称
		public ArrayList<ProductList> productList;	//品牌下的产品
	}

	public static class ProductList {
		public String id;
		public String prodectNo;		//产品编码（JSON 键也是 prodectNo）
		public String productName;		//产品名称
		public String customerPrice;	//价格
		public String productImgPath;	//图片链接
	}
}
