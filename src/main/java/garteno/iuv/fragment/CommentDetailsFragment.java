/*
 * Shows the comments on one item and lets a logged-in user post a new one. The item's id and type
 * arrive in a CommentDetailEvent on the EventBus, which the constructor subscribes to. initRequest
 * builds a CommentListRequest for the first twenty comments of that item, and its callback refills
 * the comments list behind the adapter made in successViewCompleted. The send button runs
 * addComment, which posts an AddCommentRequest and, on status 0, clears the input and posts a
 * fresh list request built by initRequest.
 */
package garteno.iuv.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import garteno.iuv.R;
import garteno.iuv.activity.MainActivity;
import garteno.iuv.adapter.CommonAdapter;
import garteno.iuv.adapter.ViewHolder;
import garteno.iuv.annotation.ContentView;
import garteno.iuv.app.IuwApplication;
import garteno.iuv.eventbus.BaseEvent;
import garteno.iuv.eventbus.CommentDetailEvent;
import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.request.AddCommentRequest;
import garteno.iuv.network.request.CommentListRequest;
import garteno.iuv.network.response.AddCommentyResponse;
import garteno.iuv.network.response.CommentListResponse;
import garteno.iuv.util.StringUtils;
import garteno.iuv.util.Utils;
import garteno.iuv.util.WebUtils;

import com.android.volley.Response;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表及发表评论（sourceType 1 产品、2 店铺、3 宝物）
 */
@ContentView(R.layout.fragment_comment_details)
public class CommentDetailsFragment extends BaseFragment {

    private ListView lv_comment;
    private EditText et_comment;
    private CommonAdapter<CommentListResponse.CommentDto> adapter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place and never
     * reassigned, so the adapter created in successViewCompleted keeps seeing the same object.
     */
    private List<CommentListResponse.CommentDto> comments = new ArrayList<>();

    private String productID; // 被评论对象的id
    private String sourceType; // 被评论对象的类型

    public CommentDetailsFragment() {
        // Registering in the constructor subscribes the instance as soon as it exists, so an event
        // posted right after the fragment is created still reaches it.
        EventBus.getDefault().register(this); // 注册事件
    }

    /**
     * EventBus hands every BaseEvent subclass to this method; the instanceof check keeps only
     * CommentDetailEvent, whose ids replace any earlier ones. initRequest reads both ids, so they
     * must be set before the list request is built.
     */
    public void onEvent(BaseEvent baseEvent) {
        if (baseEvent instanceof CommentDetailEvent) {
            CommentDetailEvent commentDetailEvent = (CommentDetailEvent) baseEvent;
            productID = commentDetailEvent.getProductID();
            sourceType = commentDetailEvent.getSourceType();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) mContext).setHomeBarSytle(getString(R.string.shop_comment_title), true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (((MainActivity) mContext).isHiddChange) {
            ((MainActivity) mContext).setHomeBarSytle(getString(R.string.shop_comment_title), true);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isShowLoadPage = false;
    }

    @Override
    protected void successViewCompleted(View successView) {
        lv_comment = (ListView) successView.findViewById(R.id.lv_comment);
        et_comment = (EditText) successView.findViewById(R.id.et_comment);
        // The adapter is kept in a field because both response callbacks refresh it; each row
        // shows the commenter's name, time and text.
        lv_comment.setAdapter(adapter = new CommonAdapter<CommentListResponse.CommentDto>(mContext, comments, R.layout.lv_item_comment) {
            @Override
            public void convert(ViewHolder helper, CommentListResponse.CommentDto item) {
                helper.setText(R.id.tv_comment_user, item.userName);
                helper.setText(R.id.tv_comment_time, item.createTime);
                helper.setText(R.id.tv_comment_content, item.content);
            }
        });
        successView.findViewById(R.id.btn_comment_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addComment();
            }
        });
    }

    @Override
    protected IuwHttpJsonRequest initRequest() {
        CommentListRequest request = new CommentListRequest(new Response.Listener<CommentListResponse>() {
            @Override
            public void onResponse(CommentListResponse response) {
                Utils.closeDialog();
                // The list is cleared before the null checks, so a response without data leaves
                // the list empty instead of showing old comments.
                comments.clear();
                if (response != null && response.data != null && response.data.info != null) {
                    comments.addAll(response.data.info);
                }
                adapter.notifyDataSetChanged();
            }
        }, (Response.ErrorListener) getActivity());
        request.setProductId(productID);
        request.setSourceType(sourceType);
        // Page "0" with twenty per page: only the first twenty comments are requested, and this
        // screen has no paging.
        request.setCurrentpage("0");
        request.setCurrentnum("20");
        return request;
    }

    /**
     * 发表评论，成功后重新加载评论列表
     */
    private void addComment() {
        // When shouldGoToLogin returns true nothing is sent and the typed text stays in the box.
        if (((MainActivity) mContext).shouldGoToLogin()) {
            return;
        }
        // Trimmed, so a comment of only spaces counts as empty and shows the empty-comment toast.
        final String content = et_comment.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            Utils.makeToastAndShow(mContext, getString(R.string.shop_comment_empty));
            return;
        }
        AddCommentRequest request = new AddCommentRequest(new Response.Listener<AddCommentyResponse>() {
            @Override
            public void onResponse(AddCommentyResponse response) {
                Utils.closeDialog();
                // Only status 0 clears the input; with any other status the text is kept so it can
                // be sent again.
                if (response != null && response.getStatus() == 0) {
                    et_comment.setText("");
                    // The list is fetched again through initRequest, and its callback replaces the
                    // whole list with the server's current first twenty.
                    WebUtils.doPost(initRequest());
                }
            }
        }, (Response.ErrorListener) mContext);
        // The login check above is what makes a user available here.
        request.setUserId(IuwApplication.getInstance().getMyUserInfo().getUserId());
        request.setProductId(productID);
        request.setSourceType(sourceType);
        request.setContent(content);
        // Shown before posting; Utils.closeDialog in the add callback closes it.
        Utils.showProgressDialog(mContext);
        WebUtils.doPost(request);
    }
}
