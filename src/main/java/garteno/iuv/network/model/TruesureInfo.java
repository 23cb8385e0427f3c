/*
 * Describes one treasure as received: its name, shop, description, comment count, total issued,
 * remaining count and image link, with plain getters and setters.
 */
package garteno.iuv.network.model;

/**
 * 宝物详情，数量也是字符串
 */
public class TruesureInfo {

	/**
	 * This id identifies the treasure; the shop is referred to only by name.
	 */
	private String id;
	private String preciousName;	//宝物名称
	private String shopsName;	//店铺名称
	private String preciousDescription;	//宝物说明
	/**
	 * Every count here is a string, so comparing the remaining count with the total issued needs
	 * parsing first. As text, "3" sorts after "10".
	 */
	private String commentNum;	//评论数
	private String issuanceNum;	//发行总量
	private String surplusNum;	//剩余数量
	private String preciousImgPath;	//图片链接

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPreciousName() {
		return preciousName;
	}

	public void setPreciousName(String preciousName) {
		this.preciousName = preciousName;
	}

	public String getShopsName() {
		return shopsName;
	}

	public void setShopsName(String shopsName) {
		this.shopsName = shopsName;
	}

	public String getPreciousDescription() {
		return preciousDescription;
	}

	public void setPreciousDescription(String preciousDescription) {
		this.preciousDescription = preciousDescription;
	}

	public String getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(String commentNum) {
		this.commentNum = commentNum;
	}

	public String getIssuanceNum() {
		return issuanceNum;
	}

	public void setIssuanceNum(String issuanceNum) {
		this.issuanceNum = issuanceNum;
	}

	public String getSurplusNum() {
		return surplusNum;
	}

	public void setSurplusNum(String surplusNum) {
		this.surplusNum = surplusNum;
	}

	public String getPreciousImgPath() {
		return preciousImgPath;
	}

	public void setPreciousImgPath(String preciousImgPath) {
		this.preciousImgPath = preciousImgPath;
	}

}
