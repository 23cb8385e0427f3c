/*
 * Holds the hot shop types as a list of HotShopTypeModel, initialised empty rather than null.
 */
package garteno.iuv.network.response;

import garteno.iuv.network.IuwHttpResponse;
import garteno.iuv.network.model.HotShopTypeModel;

import java.util.ArrayList;

/**
 * 热门店铺类型返回
 *
 */
public class HotShopTypeResponse extends IuwHttpResponse {

	public ArrayList<HotShopTypeModel> data = new ArrayList<HotShopTypeModel>();

}
