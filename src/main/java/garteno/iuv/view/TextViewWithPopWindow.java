package garteno.iuv.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击后弹出选项列表的 TextView（如"智能排序"）：列表是 PopupWindow 里的 ListView，弹在 showDownView 下方；
 * 选中第 postion 项后把文字改为该项并回调 onSpinnerTextClick(postion)。
 */
public class TextViewWithPopWindow extends TextView {

    private List<String> mDatas = new ArrayList<>();
    private View mShowDownView;
    private OnSpinnerTextClickListener mListener;
    private PopupWindow mPopupWindow;

    public TextViewWithPopWindow(Context context) {
        super(context);
        init();
    }

    public TextViewWithPopWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindow();
            }
        });
    }

    public void setDatas(List<String> datas) {
        mDatas = datas == null ? new ArrayList<String>() : datas;
    }

    public void setShowDownView(View showDownView) {
        mShowDownView = showDownView;
    }

    public void setOnSpinnerTextClickListener(OnSpinnerTextClickListener listener) {
        mListener = listener;
    }

    private void showPopWindow() {
        if (mDatas.isEmpty()) {
            return;
        }
        View anchor = mShowDownView == null ? this : mShowDownView;
        ListView listView = new ListView(getContext());
        listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, mDatas));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPopupWindow.dismiss();
                setText(mDatas.get(position));
                if (mListener != null) {
                    mListener.onSpinnerTextClick(position);
                }
            }
        });
        int width = anchor.getWidth() > 0 ? anchor.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
        mPopupWindow = new PopupWindow(listView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(anchor);
    }

    /** 选中列表第 postion 项时回调 */
    public interface OnSpinnerTextClickListener {
        void onSpinnerTextClick(int postion);
    }
}
