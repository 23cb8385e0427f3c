/*
 * Single-method callback; the implementer decides what initRequestCallBack does.
 */
package garteno.iuv.callback;

/**
 * Description:重新初始化请求
 */

public interface RetryInitRequestCallBack {

    void initRequestCallBack();
}
