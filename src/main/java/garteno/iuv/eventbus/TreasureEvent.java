/*
 * BaseEvent subclass holding a comment type and a treasure ID as strings; both are stored without
 * checks and read null until set.
 */
package garteno.iuv.eventbus;

public class TreasureEvent extends BaseEvent {

    private String commentType;
    private String treasureID;


    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public String getTreasureID() {
        return treasureID;
    }

    public void setTreasureID(String treasureID) {
        this.treasureID = treasureID;
    }
}
