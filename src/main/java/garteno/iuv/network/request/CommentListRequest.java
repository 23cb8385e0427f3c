/*
 * Pages through the comments on one target. productId names the target, sourceType says what kind
 * of target it is, and currentpage with currentnum pick the page. GetParameters sends all four
 * under matching keys, and the reply is parsed as CommentListResponse.
 */
package garteno.iuv.network.request;

import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.response.CommentListResponse;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 评论列表，sourceType 1 产品、2 店铺、3 宝物，分页
 */
public class CommentListRequest extends IuwHttpJsonRequest<CommentListResponse>{

    private static final String APIPATH="mobi/commentinfo/findByPage";
    /**
     * Sent under productId for every sourceType, so a shop id or treasure id also goes in this
     * field.
     */
    private String productId;
    /**
     * AddCommentRequest posts under the same productId and sourceType keys, so both requests name
     * a target the same way.
     */
    private String sourceType;
    private String currentpage;
    private String currentnum;

    public CommentListRequest(
            Response.Listener<CommentListResponse> listener,
            Response.ErrorListener errorListener) {
        super(Request.Method.POST, APIPATH, listener, errorListener);
    }

    @Override
    public String GetApiPath() {
        return APIPATH;
    }

    @Override
    public Map<String, String> GetParameters() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("productId", productId);
        params.put("sourceType", sourceType);
        params.put("currentpage", currentpage);
        params.put("currentnum", currentnum);
        return params;
    }

    @Override
    public Class<CommentListResponse> getResponseClass() {
        return CommentListResponse.class;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setCurrentpage(String currentpage) {
        this.currentpage = currentpage;
    }

    public void setCurrentnum(String currentnum) {
        this.currentnum = currentnum;
    }
}
