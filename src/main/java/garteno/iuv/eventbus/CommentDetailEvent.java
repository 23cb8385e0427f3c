/*
 * Carries an item id and its source type, both as strings, so the 1/2/3 source codes travel as
 * text.
 */
package garteno.iuv.eventbus;

/**
 * 要看评论的对象，发给 CommentDetailsFragment；sourceType 1 产品、2 店铺、3 宝物
 */
public class CommentDetailEvent extends BaseEvent {

    private String productID;
    private String sourceType;

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }
}
