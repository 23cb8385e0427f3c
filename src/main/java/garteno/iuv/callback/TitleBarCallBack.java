package garteno.iuv.callback;

public interface TitleBarCallBack {

    void clickBarleft ();

    void clickBarRight();

    /**
     * 跳转到搜索
     */
    void clickBarSearch();

    void clickImageLeft();

    void clickSearchBar();

    /**
     * isRightSearch is an int rather than a boolean, and the interface fixes no meaning for its
     * values.
     */
    void clickImageRight(int isRightSearch);

    void clickTextRight();

    void clickRightNaviSearch();

    void clickRightMapSearch();

    void clickBarHint();


    void clickDetailRightMap();

    /**
     * 评论的right
     */
    void clickCommentRight();

    void clickBarRightSearch();


    /**
     * 右边text上面的text
     */
    void clickTextRightLeft();
}
