/*
 * Callback pair for title actions; searchCallBack passes two raw strings along unchanged.
 */
package garteno.iuv.callback;

public interface TitleClickCallBack {

    /**
     * 点击搜索按钮回调数据
     */
    void searchCallBack(String trans, String county);

    /**
     * 点击评论
     */
    void commentCallBack();
}
