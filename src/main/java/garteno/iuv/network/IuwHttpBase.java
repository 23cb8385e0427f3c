/*
 * Contract a request type fills in: its URL, API path, parameter map and expected response class,
 * plus default retry and timeout values.
 */
package garteno.iuv.network;

import java.util.Map;

public interface IuwHttpBase<T> {

    public static final float mMaxNumRetries= 1.0f; //默认重试一次
    public static final int mCurrentTimeoutMs= 10000;  //默认超时10秒


    String requestUrl();

    String GetApiPath();

    Map<String, String> GetParameters();

    public Class<T> getResponseClass();
}
