/*
 * Carries the chosen product's id, plus a comment type that can be set on it, both as strings.
 */
package garteno.iuv.eventbus;

/**
 * 选中的产品，发给 BrandDetailFragment
 */
public class GoodEvent extends BaseEvent {

    private String goodId;
    private String commentType;

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }
}
