/*
 * Common base for the app's JSON requests. The status check happens in parseNetworkResponse, so a
 * rejected reply reaches the error listener as a StatusError and never reaches the success
 * listener.
 */
package garteno.iuv.network;

import garteno.iuv.app.IuwApplication;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 所有请求的基类：URL = serverPath + apiPath，POST 表单参数来自 GetParameters()（值为 null 的不发），
 * 返回用 Gson 解析成 getResponseClass()。
 * handleCustomErr 为 true（默认）时 status 非 0 交给 ErrorListener（StatusError，消息为 content），
 * 为 false 时所有返回都交给 Listener。
 */
public abstract class IuwHttpJsonRequest<T> extends Request<T> implements IuwHttpBase<T> {

    private final Response.Listener<T> mListener;
    private boolean handleCustomErr = true;

    public IuwHttpJsonRequest(int method, String apiPath, Response.Listener<T> listener,
                              Response.ErrorListener errorListener) {
        super(method, IuwApplication.getInstance().getServerPath() + apiPath, errorListener);
        mListener = listener;
        setRetryPolicy(new DefaultRetryPolicy(mCurrentTimeoutMs, (int) mMaxNumRetries,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Replies are not cached, so every call goes to the server.
        setShouldCache(false);
    }

    /**
     * 服务器地址（设置项 serverPath）
     */
    @Override
    public String requestUrl() {
        return IuwApplication.getInstance().getServerPath();
    }

    public void setHandleCustomErr(boolean handleCustomErr) {
        this.handleCustomErr = handleCustomErr;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<String, String>();
        Map<String, String> parameters = GetParameters();
        // A null parameter map sends an empty form.
        if (parameters != null) {
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                if (entry.getValue() != null) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return params;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header, or UTF-8 when none is given.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            T result = new Gson().fromJson(json, getResponseClass());
            // A body that Gson maps to null is not an IuwHttpResponse, so it is delivered as a
            // success with a null result.
            if (handleCustomErr && result instanceof IuwHttpResponse
                    && ((IuwHttpResponse) result).getStatus() != 0) {
                IuwHttpResponse r = (IuwHttpResponse) result;
                return Response.error(new StatusError(r.getStatus(), r.getContent()));
            }
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // With no listener, the parsed result is dropped.
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }

    /**
     * 服务器拒绝（status 非 0），消息为返回的 content
     */
    public static class StatusError extends VolleyError {
        /**
         * Server status code of the rejected reply, for example 1 for a refusal whose reason is in
         * the message.
         */
        private final int status;

        public StatusError(int status, String content) {
            super(content);
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }
}
