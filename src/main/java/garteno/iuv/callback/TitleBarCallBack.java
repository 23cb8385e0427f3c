/*
 * Callback contract for clicks on title bar elements; every method takes no arguments except
 * clickImageRight, whose int tells the implementer which right icon was tapped.
 */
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
     * 右侧图标：1 赞，2 收藏
     */
    void clickImageRight(int which);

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
