/*
 * Posts a new comment. The caller creates the request with its two listeners and sets user, target
 * id, source type and text through the setters. GetParameters then copies those four fields into a
 * fresh map on each call, and the reply is parsed as AddCommentyResponse.
 */
package garteno.iuv.network.request;

import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.response.AddCommentyResponse;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 发表评论
 */
public class AddCommentRequest extends IuwHttpJsonRequest<AddCommentyResponse>{

    /**
     * The same path is passed to the super constructor and returned by GetApiPath, so the two
     * always agree.
     */
    private static final String APIPATH="mobi/commentinfo/add";
    private String userId;
    private String productId;
    private String sourceType;
    private String content;

    public AddCommentRequest(
            Response.Listener<AddCommentyResponse> listener,
            Response.ErrorListener errorListener) {
        super(Request.Method.POST, APIPATH, listener, errorListener);
    }

    @Override
    public String GetApiPath() {
        return APIPATH;
    }

    @Override
    public Map<String, String> GetParameters() {
        // A setter that was never called leaves its field null, and HashMap stores that null as
        // the value under its key.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("productId", productId);
        params.put("sourceType", sourceType);
        params.put("content", content);
        return params;
    }

    @Override
    public Class<AddCommentyResponse> getResponseClass() {
        return AddCommentyResponse.class;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
