/*
 * Holds a reply whose data field is a list of banner entries. Each entry carries an image path and
 * the section fields that place it.
 */
package garteno.iuv.network.response;

import garteno.iuv.network.IuwHttpResponse;

import java.util.ArrayList;

/**
 * banner 图片链接返回
 *
 */
public class BannerImageResponse extends IuwHttpResponse{
	/**
	 * Starts as an empty list, so it is non-null until reassigned.
	 */
	public ArrayList<BannerImageInfo> data = new ArrayList<BannerImageInfo>();
	
	public static class BannerImageInfo{
		public String attrDeptId;//首页：HomePage  城市详情页：CitiesPage  发现详情页：FindDetailPage
		public String id;
		public String attrDeptCode;//banner栏目ID  首页：ff80808151200fc001512033ef520006 (HomePage)
		public String imagePath;
		public String attrDeptName;
		public String attrType;
	}
	
}
