/*
 * Data for one shop row held as plain fields. Coordinates and distance are strings, so they pass
 * through unparsed, and IuwApplication.iuwMarketInfoBeans holds a list of these for the map.
 */
package garteno.iuv.entity;

/**
 * 店铺列表中一行店铺的位置信息，供多个页面使用
 */
public class MarketInfoBean {

    private String shopId;
    private String shopLat;
    private String shopLon;
    private String shopName;
    /**
     * Kept as display text rather than a number, so no unit or rounding is applied here.
     */
    private String distance;
    private String shopsTypeName;
    /**
     * The only numeric field; it reads 0 until set.
     */
    private int markType;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopLat() {
        return shopLat;
    }

    public void setShopLat(String shopLat) {
        this.shopLat = shopLat;
    }

    public String getShopLon() {
        return shopLon;
    }

    public void setShopLon(String shopLon) {
        this.shopLon = shopLon;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getShopsTypeName() {
        return shopsTypeName;
    }

    public void setShopsTypeName(String shopsTypeName) {
        this.shopsTypeName = shopsTypeName;
    }

    public int getMarkType() {
        return markType;
    }

    public void setMarkType(int markType) {
        this.markType = markType;
    }
}
