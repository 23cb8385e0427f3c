/*
 * BaseEvent subclass carrying store detail values: praise and collection ids and counts, plus the
 * shop's name, district, street, ID and coordinates, a market type and a comment type. Several
 * fields are declared after their accessors, which Java permits. Every accessor reads or writes
 * its field directly, with no checks.
 */
package garteno.iuv.eventbus;

public class StoreDetailsEvent extends BaseEvent {

    private String praiseId;

    public String getPraiseId() {
        return praiseId;
    }

    public void setPraiseId(String praiseId) {
        this.praiseId = praiseId;
    }

    private String collectionId;
    /**
     * Counts are held as strings, so callers must parse them before doing arithmetic and must
     * handle non-numeric text themselves.
     */
    private String praiseNum;

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(String collectionNum) {
        this.collectionNum = collectionNum;
    }

    private String collectionNum;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    private String shopName;
    public String getShopDistrictName() {
        return shopDistrictName;
    }

    public void setShopDistrictName(String shopDistrictName) {
        this.shopDistrictName = shopDistrictName;
    }

    private String shopDistrictName;

    public String getShopID() {
        return shopID;
    }

    public void setShopID(String shopID) {
        this.shopID = shopID;
    }

    private String shopID;

    /**
     * Latitude stays a string; nothing here parses or range-checks it, and it reads null until
     * set.
     */
    public String getShopLat() {
        return shopLat;
    }

    public void setShopLat(String shopLat) {
        this.shopLat = shopLat;
    }

    private String shopLat;

    public String getShopLon() {
        return shopLon;
    }

    public void setShopLon(String shopLon) {
        this.shopLon = shopLon;
    }

    private String shopLon;

    /**
     * The only int field in the class, so it reads 0 rather than null when it was never set.
     */
    public int getMarketType() {
        return marketType;
    }

    public void setMarketType(int marketType) {
        this.marketType = marketType;
    }

    private int marketType;
    public String getShopStreetName() {
        return shopStreetName;
    }

    public void setShopStreetName(String shopStreetName) {
        this.shopStreetName = shopStreetName;
    }

    private String shopStreetName;

    /**
     * commentType is free-form text; this class enforces no set of allowed values.
     */
    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    private String commentType;
}
