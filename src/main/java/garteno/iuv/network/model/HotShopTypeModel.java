/*
 * Plain holder of three strings describing a shop type: a code, a name and an id. Each has a
 * getter and a setter, and none of them validates or transforms its value.
 */
package garteno.iuv.network.model;

public class HotShopTypeModel {

	private String shopsTypeCode;
	private String shopsTypeName;
	private String id;

	public String getShopsTypeCode() {
		return shopsTypeCode;
	}

	public void setShopsTypeCode(String shopsTypeCode) {
		this.shopsTypeCode = shopsTypeCode;
	}

	public String getShopsTypeName() {
		return shopsTypeName;
	}

	public void setShopsTypeName(String shopsTypeName) {
		this.shopsTypeName = shopsTypeName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
