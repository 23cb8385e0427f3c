/*
 * BaseEvent subclass carrying membership card details: the card name, detail text, shop name, card
 * image path, vip ID and vip type, all as plain strings with direct accessors.
 */
package garteno.iuv.eventbus;

public class VipDetailCounpEvent extends BaseEvent {

    private String vipCardName;
    public String getVipCardName() {
        return vipCardName;
    }

    public void setVipCardName(String vipCardName) {
        this.vipCardName = vipCardName;
    }

    public String getVipCardDetail() {
        return vipCardDetail;
    }

    public void setVipCardDetail(String vipCardDetail) {
        this.vipCardDetail = vipCardDetail;
    }

    private String vipCardDetail;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    private String shopName;

    /**
     * The image path is kept exactly as given; nothing here checks that it points to an existing
     * file or resource.
     */
    public String getMembershipCardImgPath() {
        return membershipCardImgPath;
    }

    public void setMembershipCardImgPath(String membershipCardImgPath) {
        this.membershipCardImgPath = membershipCardImgPath;
    }

    private String membershipCardImgPath;

    public String getVipID() {
        return vipID;
    }

    public void setVipID(String vipID) {
        this.vipID = vipID;
    }

    /**
     * vipType is a string, not an int code, so comparisons must use equals.
     */
    public String getVipType() {
        return vipType;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    private String vipID;
    private String vipType;

}
