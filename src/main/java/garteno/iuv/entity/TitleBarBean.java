/*
 * Mutable holder of title bar settings: the title text, hint and right-side text as strings, plus
 * many int fields for ids, style, type, search type and click type. Every accessor reads or writes
 * one field directly with no validation. An unset int reads 0, an unset boolean reads false and an
 * unset string reads null, so callers must treat 0 as "not set" themselves.
 */
package garteno.iuv.entity;

public class TitleBarBean {
    /**
     * Title text as a string; textID is a separate int, and nothing in this class decides which
     * one wins when both are set.
     */
    private String text;
    private int textID;
    private int leftSrcID;
    private String rightText;
    private int rightResID;
    private int rightLeftResID;
    private int rightsrcID;
    private int toRightSrcID;
    private int mapSytle;
    private boolean isShowBack;
    private int type;
    private String hint;
    private int searchType;
    /**
     * Second right-side int, kept apart from rightsrcID; setting one never changes the other.
     */
    private int rightsrcIDTwo;
    private int clickType;
    //右边text的ID
    private int rightTextID;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextID() {
        return textID;
    }

    public void setTextID(int textID) {
        this.textID = textID;
    }

    public int getLeftSrcID() {
        return leftSrcID;
    }

    public void setLeftSrcID(int leftSrcID) {
        this.leftSrcID = leftSrcID;
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public int getRightResID() {
        return rightResID;
    }

    public void setRightResID(int rightResID) {
        this.rightResID = rightResID;
    }

    public int getRightLeftResID() {
        return rightLeftResID;
    }

    public void setRightLeftResID(int rightLeftResID) {
        this.rightLeftResID = rightLeftResID;
    }

    public int getRightsrcID() {
        return rightsrcID;
    }

    public void setRightsrcID(int rightsrcID) {
        this.rightsrcID = rightsrcID;
    }

    public int getToRightSrcID() {
        return toRightSrcID;
    }

    public void setToRightSrcID(int toRightSrcID) {
        this.toRightSrcID = toRightSrcID;
    }

    /**
     * Style value is a plain int, stored and returned unchanged; any meaning of particular numbers
     * is defined outside this class.
     */
    public int getMapSytle() {
        return mapSytle;
    }

    public void setMapSytle(int mapSytle) {
        this.mapSytle = mapSytle;
    }

    /**
     * Reads false until setIsShowBack(true) is called.
     */
    public boolean isShowBack() {
        return isShowBack;
    }

    public void setIsShowBack(boolean isShowBack) {
        this.isShowBack = isShowBack;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public int getRightsrcIDTwo() {
        return rightsrcIDTwo;
    }

    public void setRightsrcIDTwo(int rightsrcIDTwo) {
        this.rightsrcIDTwo = rightsrcIDTwo;
    }

    public int getClickType() {
        return clickType;
    }

    /**
     * Stored as given with no range check, so any int, including a negative one, is kept and
     * returned unchanged.
     */
    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public int getRightTextID() {
        return rightTextID;
    }

    public void setRightTextID(int rightTextID) {
        this.rightTextID = rightTextID;
    }
}
