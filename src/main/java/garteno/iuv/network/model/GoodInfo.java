/*
 * Describes one product as listed: its name, description, price, image link and shop name, plus
 * the viewer's praise and collect state with their totals.
 */
package garteno.iuv.network.model;

/**
 * 产品
 */
public class GoodInfo {

	/**
	 * This id identifies the product itself and is separate from the praise and collection ids
	 * below.
	 */
	private String id;
	private String productName;	//产品名称
	private String description;	//描述
	/**
	 * The price is kept as text, so any sorting or arithmetic needs parsing first.
	 */
	private String customerPrice;	//价格
	private String productImgPath;	//图片链接
	private String shopsName;	//店铺名称
	private String praiseId;	//非空为已赞
	/**
	 * The counts are strings too. A missing count stays null, so it needs a default before display
	 * or arithmetic.
	 */
	private String praiseNum;	//赞数
	private String collectionId;	//非空为已收藏
	private String collectionNum;	//收藏数

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCustomerPrice() {
		return customerPrice;
	}

	public void setCustomerPrice(String customerPrice) {
		this.customerPrice = customerPrice;
	}

	public String getProductImgPath() {
		return productImgPath;
	}

	public void setProductImgPath(String productImgPath) {
		this.productImgPath = productImgPath;
	}

	public String getShopsName() {
		return shopsName;
	}

	public void setShopsName(String shopsName) {
		this.shopsName = shopsName;
	}

	public String getPraiseId() {
		return praiseId;
	}

	public void setPraiseId(String praiseId) {
		this.praiseId = praiseId;
	}

	public String getPraiseNum() {
		return praiseNum;
	}

	public void setPraiseNum(String praiseNum) {
		this.praiseNum = praiseNum;
	}

	public String getCollectionId() {
		return collectionId;
	}

	public void setCollectionId(String collectionId) {
		this.collectionId = collectionId;
	}

	public String getCollectionNum() {
		return collectionNum;
	}

	public void setCollectionNum(String collectionNum) {
		this.collectionNum = collectionNum;
	}

}
