/*
 * Describes one VIP card as strings: its id, name, description, the issuing shop and an image
 * path. VipListModel carries a list of these for one page.
 */
package garteno.iuv.network.model;

/**
 * VIP 卡
 */
public class VipInfo {

	private String id;
	private String cardName;	//卡名称
	private String cardDescription;	//卡说明
	private String shopsName;	//店铺名称
	/**
	 * Stored exactly as given; no URL check or prefix is applied in this class.
	 */
	private String membershipCardImgPath;	//卡图片链接

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCardName() {
		return cardName;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public String getCardDescription() {
		return cardDescription;
	}

	public void setCardDescription(String cardDescription) {
		this.cardDescription = cardDescription;
	}

	public String getShopsName() {
		return shopsName;
	}

	public void setShopsName(String shopsName) {
		this.shopsName = shopsName;
	}

	public String getMembershipCardImgPath() {
		return membershipCardImgPath;
	}

	public void setMembershipCardImgPath(String membershipCardImgPath) {
		this.membershipCardImgPath = membershipCardImgPath;
	}

}
