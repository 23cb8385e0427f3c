/*
 * Shows the details of one treasure item and lets a logged-in user claim it. The item id arrives
 * through an EventBus TreasureEvent, and initRequest reads it, so that event has to be delivered
 * before the detail request is built. On a successful response the data is stored, shown through
 * showData and passed to MainActivity as the name and shared id. Claiming posts a
 * ReceiveTreasureRequest with the user id, item id and saved coordinates; on status 0, minus shows
 * a success dialog and lowers the remaining count on screen. The toReview text opens the comment
 * page and hands it the id through a CommentDetailEvent.
 */
package garteno.iuv.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import garteno.iuv.R;
import garteno.iuv.activity.MainActivity;
import garteno.iuv.annotation.ContentView;
import garteno.iuv.app.IuwApplication;
import garteno.iuv.base.utils.Logger;
import garteno.iuv.eventbus.BaseEvent;
import garteno.iuv.eventbus.CommentDetailEvent;
import garteno.iuv.eventbus.TreasureEvent;
import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.model.TruesureInfo;
import garteno.iuv.network.request.GetTreasureInfoRequest;
import garteno.iuv.network.request.ReceiveTreasureRequest;
import garteno.iuv.network.response.ConfirmCodeResponse;
import garteno.iuv.network.response.GetTreasureInfoResponse;
import garteno.iuv.util.Constants;
import garteno.iuv.util.SharedPreferencesUtil;
import garteno.iuv.util.Utils;
import garteno.iuv.util.WebUtils;
import garteno.iuv.view.RatioImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

/**
 * 藏宝屋
 */
@ContentView(R.layout.fragment_treasure_detail)
public class TreasureDetailFragment extends BaseFragment {

    @Bind(R.id.treasure_title)
    protected TextView treasure_title;

    @Bind(R.id.treasure_desc)
    protected TextView treasure_desc;

    @Bind(R.id.toReview)
    protected TextView toReview;

    @Bind(R.id.count)
    protected TextView count;

    @Bind(R.id.treasure_total)
    protected TextView treasure_total;

    @Bind(R.id.left_count)
    protected TextView left_count;

    @Bind(R.id.receive)
    protected TextView receive;

    @Bind(R.id.img)
    protected RatioImageView img;

    @Bind(R.id.market_name)
    protected TextView market_name;

    /**
     * Set in initData and applied to img in successViewCompleted.
     */
    private int imageHeight;

    /**
     * Written only by onEventMainThread; both initRequest and clickComment read it.
     */
    private String treasureID;

    /**
     * Filled by the detail response listener; showData and receiver both read from it.
     */
    private TruesureInfo data;

    /**
     * Built on the first successful claim and reused for later ones.
     */
    private AlertDialog dialog;

    public TreasureDetailFragment() {
        // Registering in the constructor makes the fragment a subscriber from the moment it
        // exists, before any view is created.
        EventBus.getDefault().register(this);
    }

    /**
     * Following the EventBus naming convention, this runs on the main thread. Other BaseEvent
     * types are ignored and leave treasureID unchanged.
     */
    public void onEventMainThread(BaseEvent event) {
        if (event instanceof TreasureEvent) {
            TreasureEvent treasureEvent = (TreasureEvent) event;
            treasureID = treasureEvent.getTreasureID();
            Logger.e("TAGTreasureDetailFragment=>", treasureID);
        }
    }

    @OnClick(R.id.receive)
    public void receiver() {
        // The claim only goes ahead when MainActivity reports that no login is needed.
        if (!((MainActivity) mContext).shouldGoToLogin()) {
            ReceiveTreasureRequest request = new ReceiveTreasureRequest(new Response.Listener<ConfirmCodeResponse>() {
                @Override
                public void onResponse(ConfirmCodeResponse response) {
                    // The progress dialog from below is closed for every response, even a null or
                    // failed one, before the status is checked.
                    Utils.closeDialog();
                    if (response != null) {
                        if (response.getStatus() == 0) {
                            minus();
                        }
                    }
                }
            }, (Response.ErrorListener) getActivity());
            // The user id is sent only when user info exists; otherwise the request leaves it
            // unset.
            if (IuwApplication.getInstance().getMyUserInfo() != null) {
                request.setUserId(IuwApplication.getInstance().getMyUserInfo().getUserId());
            }
            request.setPreciousId(data.getId());
            // The last saved coordinates are read under the keys geoLat and geoLng, with the
            // Constants defaults used when nothing is stored.
            String geoLat = SharedPreferencesUtil.getFromFileByDefault(mContext, "geoLat",
                    Constants.DEFAULT_LATITUDE);
            String geoLng = SharedPreferencesUtil.getFromFileByDefault(mContext, "geoLng",
                    Constants.DEFAULT_LONGITUDE);
            request.setLatitude(geoLat);
            request.setLongitude(geoLng);
            // The dialog shown here is the one closed at the top of the response listener.
            Utils.showProgressDialog(getActivity());
            WebUtils.doPost(request);
        }
    }

    /**
     * The first success inflates and wires the dialog; later successes only show it again.
     */
    private void minus() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(mContext).create();
            View view_dialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_receive_success, null);
            TextView tv_content = (TextView) view_dialog.findViewById(R.id.tv_content);
            TextView tv_sure = (TextView) view_dialog.findViewById(R.id.tv_sure);
            ImageView iv_dialog_src = (ImageView) view_dialog.findViewById(R.id.iv_dialog_src);
            tv_content.setText("恭喜您，已领用！赶快去使用吧~");
            iv_dialog_src.setBackgroundResource(R.drawable.ic_error_page);
            dialog.getWindow().setGravity(Gravity.CENTER);
            // show comes before setContentView because an AlertDialog installs its own layout when
            // first shown, and that would replace a view set earlier.
            dialog.show();
            dialog.setContentView(view_dialog);
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
        } else {
            dialog.show();
        }
        // Reads the remaining count that is currently on screen and writes it back one lower, so
        // "12" becomes "11". The text has to be a plain integer for Integer.valueOf to parse it.
        left_count.setText(String.valueOf(Integer.valueOf(left_count.getText().toString()) - 1));
    }

    @Override
    protected IuwHttpJsonRequest initRequest() {
        GetTreasureInfoRequest request = new GetTreasureInfoRequest(
                new Response.Listener<GetTreasureInfoResponse>() {
                    @Override
                    public void onResponse(GetTreasureInfoResponse response) {

                        // The views and MainActivity are only updated when the status is 0 and
                        // data is present; any other response changes nothing.
                        if (response != null && response.getStatus() == 0) {
                            data = response.getData();
                            if (data != null) {
                                showData();
                                ((MainActivity) mContext).setName(data.getPreciousName());
                                ((MainActivity) mContext).setSharedId(data.getId());
                            }
                        }
                    }
                }, (Response.ErrorListener) getActivity());
        // This uses the id from the most recent TreasureEvent.
        request.setId(treasureID);
        if (IuwApplication.getInstance().getMyUserInfo() != null) {
            request.setUserId(IuwApplication.getInstance()
                    .getMyUserInfo().getUserId());
        }

        return request;
    }

    private void showData() {
        img.setRatio(2.0338F);
        market_name.setText(data.getShopsName());
        treasure_title.setText(data.getPreciousName());
        treasure_desc.setText(data.getPreciousDescription());
        // A missing comment count shows as "(0)", and a count of "5" shows as "(5)".
        String count_num =  data.getCommentNum() == null ? "0":data.getCommentNum();
        count.setText("(" + count_num + ")");
        // 发行数量
        treasure_total.setText(data.getIssuanceNum());
        // 剩余数量
        left_count.setText(data.getSurplusNum());
        // Glide shows the placeholder drawable in img until the image at the path has loaded.
        Glide.with(mContext)
                .load(data.getPreciousImgPath())
                .placeholder(R.drawable.treasure_detail_defautl).into(img);
    }

    @OnClick(R.id.toReview)
    public void clickComment() {
        CommentDetailEvent commentDetail = new CommentDetailEvent();
        commentDetail.setProductID(treasureID);
        commentDetail.setSourceType("3");
        // The event is posted only after moveToFragment returns, so the switch to the comment
        // fragment starts before the id is broadcast.
        Utils.moveToFragment(CommentDetailsFragment.class, this, "CommentDetailsFragment");
        EventBus.getDefault().post(commentDetail);
    }

    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) mContext).setHomeBarSytle(getResources().getString(R.string.treasure_detail), true, "", "");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This runs on both hiding and showing, but the title bar is only reset when
        // MainActivity's isHiddChange flag is set.
        if (((MainActivity) mContext).isHiddChange) {
            ((MainActivity) mContext).setHomeBarSytle(getResources().getString(R.string.treasure_detail), true, "", "");
        }
    }

    @Override
    protected void successViewCompleted(final View successView) {
        // Binding runs the generated ViewBinder against the success view and must come before img
        // is used below.
        ButterKnife.bind(this, successView);
        // The image spans the full device width, and its height comes from imageHeight computed in
        // initData.
        img.getLayoutParams().width = Utils.getDeviceWidth(getActivity());
        img.getLayoutParams().height = imageHeight;
    }

    @Override
    public void initData(final Bundle savedInstanceState) {
        // Keeps a 640:313 shape at the device width using integer math. For example, a width of
        // 1080 gives 1080 * 313 / 640 = 528.
        imageHeight = Utils.getDeviceWidth(getActivity()) * 313 / 640;
    }
}
