/*
 * Holds the parsed reply for one product's detail: data carries the name, description, price and
 * counts as strings, plus a list of image entries that each hold only an image path.
 */
package garteno.iuv.network.response;

import garteno.iuv.network.IuwHttpResponse;

import java.util.ArrayList;

/**
 * 产品详情返回
 *
 */
public class BrandDetailResponse extends IuwHttpResponse {

	public BrandDetailData data;

	public static class BrandDetailData {
		public String id;
		public String productName;		//产品名称
		public String praiseNum;		//赞数
		public String description;		//描述
		public String customerPrice;	//价格
		public String commentNum;		//评论数
		public ArrayList<ImageListDTO> imgList;	//产品图片
	}

	public static class ImageListDTO {
		public String imgPath;			//图片链接
	}
}
