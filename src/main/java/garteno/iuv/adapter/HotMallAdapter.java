/*
 * Binds a list of GoodInfo items to list rows that show an image, name, description, price, and
 * praise and collect counts. Tapping the image opens BrandDetailFragment and then posts a
 * GoodEvent carrying the item id. Tapping the praise or collect icon posts a request with the
 * current user id while a progress dialog shows. If the reply has status 0, the matching listener
 * marks that item in the shared list, raises its count by one and redraws. The context must be a
 * MainActivity that also implements Response.ErrorListener, since both casts are made on it.
 */
package garteno.iuv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import garteno.iuv.R;
import garteno.iuv.activity.MainActivity;
import garteno.iuv.app.IuwApplication;
import garteno.iuv.eventbus.GoodEvent;
import garteno.iuv.fragment.BrandDetailFragment;
import garteno.iuv.fragment.HotMallFragment;
import garteno.iuv.network.model.GoodInfo;
import garteno.iuv.network.request.CollectGoodRequest;
import garteno.iuv.network.request.PraiseGoodRequest;
import garteno.iuv.network.response.GivePraiseResponse;
import garteno.iuv.network.response.PraiseGoodResponse;
import garteno.iuv.util.StringUtils;
import garteno.iuv.util.Utils;
import garteno.iuv.util.WebUtils;

import com.android.volley.Response;
import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 潮流专区ListView的适配器
 */
public class HotMallAdapter extends BaseAdapter {
    protected LayoutInflater inflater;
    /**
     * The constructor stores the caller's list reference, so the ids and counts written by the
     * refresh listeners land in the caller's list.
     */
    protected List<GoodInfo> mListData;
    private HotMallFragment hot;
    /**
     * Used for inflating layouts, reading colors and loading images, and cast to MainActivity for
     * the login check and to Response.ErrorListener for request errors.
     */
    private Context context;

    public HotMallAdapter(Context context, List<GoodInfo> data,HotMallFragment hot) {
        this.mListData = data;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.hot = hot;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never asked to read from it.
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list yields null, but a position outside the list's range still throws from
        // List.get.
        return this.mListData == null ? null : this.mListData
                .get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final GoodInfo bean = mListData.get(position);
        HolderView holder;

        // Each row is inflated and searched with findViewById once; later binds reuse the
        // HolderView kept in the view's tag.
        if (convertView == null) {
            holder = new HolderView();
            convertView = inflater.inflate(R.layout.lv_hot_mall_list_item, null);

            holder.pic = ((ImageView) convertView.findViewById(R.id.pic));
            holder.name = ((TextView) convertView.findViewById(R.id.name));
            holder.mark = ((TextView) convertView.findViewById(R.id.mark));
            holder.price = ((TextView) convertView.findViewById(R.id.price));
            holder.praise_text =((TextView) convertView.findViewById(R.id.praise_text));
            holder.collect_text = ((TextView) convertView.findViewById(R.id.collect_text));
            holder.collect_img= (ImageView)convertView.findViewById(R.id.collect_img);
            holder.praise_img = (ImageView)convertView.findViewById(R.id.praise_img);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }





// 设置赞和收藏数和颜色;
        if (IuwApplication.getInstance().getMyUserInfo() == null) {
            holder.praise_img.setImageResource(R.drawable.praise_n);
            holder.collect_img.setImageResource(R.drawable.collect_n);
            holder.collect_text.setTextColor(context.getResources().getColor(R.color.common_gray));
            holder.praise_text.setTextColor(context.getResources().getColor(R.color.common_gray));
        } else {
            // An empty id or the literal string "null" counts as not praised; any other value,
            // such as the "1" set by refreshPraiseGood, shows the blue active state.
            if ( StringUtils.isEmpty(bean.getPraiseId())|| "null".equals(bean.getPraiseId())) {
                holder.praise_img.setImageResource(R.drawable.praise_n);
                holder.praise_text.setTextColor(context.getResources().getColor(R.color.common_gray));
            } else {
                holder.praise_img.setImageResource(R.drawable.praise_p);
                holder.praise_text.setTextColor(context.getResources().getColor(R.color.common_blue));
            }
            if (StringUtils.isEmpty(bean.getCollectionId()) || "null".equals(bean.getCollectionId())) {
                holder.collect_text.setTextColor(context.getResources().getColor(R.color.common_gray));
                holder.collect_img.setImageResource(R.drawable.collect_n);
            } else {
                holder.collect_img.setImageResource(R.drawable.collect_p);
                holder.collect_text.setTextColor(context.getResources().getColor(R.color.common_blue));
            }
        }
        // Empty or "null" counts display as "0"; otherwise the server's string is shown unchanged.
        if (StringUtils.isEmpty(bean.getPraiseNum())|| "null".equals(bean.getPraiseNum())) {
            holder.praise_text.setText("0");
        } else {
            holder.praise_text.setText(bean.getPraiseNum());
        }
        if (StringUtils.isEmpty(bean.getCollectionNum()) || "null".equals(bean.getCollectionNum())) {
            holder.collect_text.setText("0");
        } else {
            holder.collect_text.setText(bean.getCollectionNum());
        }
        holder.name.setText(bean.getProductName());
        holder.mark.setText(bean.getDescription());
        // The price is shown as a yen sign, a space, then getCustomerPrice exactly as stored.
        holder.price.setText("¥ " + bean.getCustomerPrice());
        // Listeners are replaced on every bind so they capture this row's current position. The id
        // is read from the list at click time.
        holder.pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String goodId = mListData.get(position).getId();
                GoodEvent goodEvent = new GoodEvent();
                goodEvent.setGoodId(goodId);
                // The detail fragment is shown first, and only then is the GoodEvent with the id
                // posted on the default EventBus.
                Utils.moveToFragment(BrandDetailFragment.class, hot, "brandlistfragment");
                EventBus.getDefault().post(goodEvent);
            }
        });
        // The placeholder drawable is shown while Glide loads the product image, and also if the
        // load fails.
        Glide.with(context).load(bean.getProductImgPath()).placeholder(R.drawable.p8_2_shop_default).into(holder.pic);
        /**
         * 点赞
         */
        holder.praise_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When shouldGoToLogin returns true, no request is sent.
                if(!((MainActivity)context).shouldGoToLogin()) {
                    praiseGood(mListData.get(position).getId(), position,refreshPraiseGood);
                }
            }
        });
        /**
         *收藏
         */
        holder.collect_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!((MainActivity)context).shouldGoToLogin()) {
                    collectGood(mListData.get(position).getId(), position,refreshCollectGood);
                }
            }
        });
        return convertView;
    }

    /**
     * Called after a successful praise. Setting praiseId to "1" makes the next bind draw the
     * active icon. A count of "5" becomes "6", and an empty or "null" count becomes "1". A
     * non-numeric count makes Integer.valueOf throw NumberFormatException.
     */
    RefreshPraiseGoodListener refreshPraiseGood = new RefreshPraiseGoodListener() {
        @Override
        public void refreshView(int position) {
            // 刷新视图---点赞
            mListData.get(position).setPraiseId("1");
            String praiseNum = mListData.get(position).getPraiseNum();
            int praiseCount = StringUtils.isEmpty(praiseNum) || "null".equals(praiseNum) ? 0 : Integer.valueOf(praiseNum);
            mListData.get(position).setPraiseNum(
                    String.valueOf(praiseCount + 1));
            notifyDataSetChanged();
        }
    };
    /**
     * Called after a successful collect, with the same steps as refreshPraiseGood: a non-empty
     * collectionId marks the item collected, and "2" becomes "3".
     */
    RefreshCollectGoodListener refreshCollectGood = new RefreshCollectGoodListener() {
        @Override
        public void refreshView(int position) {
            // 刷新视图---收藏
            mListData.get(position).setCollectionId("1");
            String collectionNum = mListData.get(position).getCollectionNum();
            int collectionCount = StringUtils.isEmpty(collectionNum) || "null".equals(collectionNum) ? 0 : Integer.valueOf(collectionNum);
            mListData.get(position).setCollectionNum(
                    String.valueOf(collectionCount + 1));
            notifyDataSetChanged();
        }
    };

    /**
     * 点赞
     */
    private void praiseGood(final String id, final int position, final RefreshPraiseGoodListener listener) {
        // The success listener always closes the dialog before checking the reply, so a null reply
        // or a nonzero status only hides the progress. Errors go to the context, which is cast to
        // Response.ErrorListener here.
        PraiseGoodRequest request = new PraiseGoodRequest(new Response.Listener<PraiseGoodResponse>() {
            @Override
            public void onResponse(PraiseGoodResponse response) {
                Utils.closeDialog();
                if (response == null) {
                    return;
                }
                if (response.getStatus() == 0) {
                    listener.refreshView(position);
                }
            }
        }, (Response.ErrorListener) context);
        request.setId(id);
        // Reads the logged-in user's id. The click handler gets here only after shouldGoToLogin
        // returned false.
        request.setUserId(IuwApplication.getInstance().getMyUserInfo().getUserId());
        // The dialog is shown before the post so that it is already open when either callback
        // closes it.
        Utils.showProgressDialog(context);
        WebUtils.doPost(request);
    }

    /**
     * 收藏
     */
    private void collectGood(final String id, final int position, final RefreshCollectGoodListener listener) {

        // The reply is parsed as GivePraiseResponse, and only its status is checked; the flow
        // otherwise matches praiseGood.
        CollectGoodRequest request = new CollectGoodRequest(new Response.Listener<GivePraiseResponse>() {
            @Override
            public void onResponse(GivePraiseResponse response) {
                Utils.closeDialog();
                if (response == null) {
                    return;
                }
                if (response.getStatus() == 0) {
                    listener.refreshView(position);
                }
            }
        }, (Response.ErrorListener) context);
        request.setId(id);
        request.setUserId(IuwApplication.getInstance().getMyUserInfo().getUserId());
        Utils.showProgressDialog(context);
        WebUtils.doPost(request);
    }


    /**
     * Called with the tapped row's position once the server accepts the praise.
     */
    public interface RefreshPraiseGoodListener {
        void refreshView(int position);
    }

    /**
     * Called with the tapped row's position once the server accepts the collect.
     */
    public interface RefreshCollectGoodListener {
        void refreshView(int position);
    }

    /**
     * Holds the child views found once per inflated row, so that rebinding avoids repeated
     * findViewById calls.
     */
    class HolderView {
        TextView name;
        TextView praise_text;
        TextView mark;
        TextView price;
        ImageView pic;
        ImageView praise_img;
        TextView collect_text;
        ImageView collect_img;
    }
}
