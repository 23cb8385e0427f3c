/*
 * Builds a clickable control from a label and an arrow that opens a list of names in a PopupWindow
 * and remembers the chosen index. mSelectedPosition ties the two lists together: the names in
 * mDatas feed the label and the menu, and the same index reads mValues in getSelectedValue. A
 * click on the control reports the tab click first and then opens the list only if the arrow was
 * clickable; a click on the arrow opens it directly.
 */
package garteno.iuv.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选下拉控件：第 0 个子视图是显示当前选项的 TextView，第 1 个是下拉箭头 ImageView。
 * 点击控件回调 onTabClick(this)；箭头可点击时（所在标签已选中）点击控件或箭头弹出下拉列表（PopupWindow 里的 ListView），
 * 选中第 position 项后显示该项文字并回调 OnSnipperClick(position, this)。
 * datas 是显示的名称，values 是与之一一对应的值（如类型编码），getSelectedValue() 返回当前选项的值。
 */
public class CustomSpinnerSingle extends CustomSpinnerBase {

    private TextView mTextView;
    private ImageView mArrowView;
    private List<String> mDatas = new ArrayList<>();
    private List<String> mValues = new ArrayList<>();
    /**
     * -1 means no selection; setDatas moves it to 0 when the new list is non-empty and the old
     * index no longer fits.
     */
    private int mSelectedPosition = -1;
    private boolean mIsBeside = false;
    private View mShowDownView;
    /**
     * Holds the popup from the latest showDropDown so the item handler can dismiss it; each
     * opening replaces it with a new window.
     */
    private PopupWindow mPopupWindow;

    public CustomSpinnerSingle(Context context) {
        super(context);
        init();
    }

    public CustomSpinnerSingle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        mTextView = new TextView(getContext());
        mTextView.setText("热门市场");
        mTextView.setSingleLine(true);
        mTextView.setGravity(Gravity.CENTER);
        addView(mTextView, 0, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mArrowView = new ImageView(getContext());
        mArrowView.setImageResource(android.R.drawable.arrow_down_float);
        // Setting a click listener also makes the arrow clickable, the flag the control's own
        // handler reads to decide whether to open the list.
        mArrowView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDropDown();
            }
        });
        addView(mArrowView, 1, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 箭头可点击说明本标签已经选中，这时再点击才弹出列表
                boolean open = mArrowView.isClickable();
                if (mOnTabClickListener != null) {
                    mOnTabClickListener.onTabClick(CustomSpinnerSingle.this);
                }
                if (open) {
                    showDropDown();
                }
            }
        });
    }

    public void setDatas(List<String> datas) {
        // The caller's list is kept by reference here, and the adapter built in showDropDown uses
        // the same list.
        mDatas = datas == null ? new ArrayList<String>() : datas;
        // Example: index 4 with a new list of 3 names resets to 0; an empty list resets to -1 and
        // the label keeps its old text.
        if (mSelectedPosition < 0 || mSelectedPosition >= mDatas.size()) {
            mSelectedPosition = mDatas.isEmpty() ? -1 : 0;
        }
        if (mSelectedPosition >= 0) {
            mTextView.setText(mDatas.get(mSelectedPosition));
        }
    }

    public void setValues(List<String> values) {
        // values is not checked against datas; if it is shorter, getSelectedValue returns null for
        // positions past its end.
        mValues = values == null ? new ArrayList<String>() : values;
    }

    /** true：列表弹在 showDownView 的右侧；false：弹在 showDownView 的下方 */
    public void setIsBeside(boolean isBeside) {
        mIsBeside = isBeside;
    }

    public void setShowDownView(View showDownView) {
        mShowDownView = showDownView;
    }

    public void setCusomTextColor(int color) {
        mTextView.setTextColor(color);
    }

    /** 当前选项对应的值（setValues 的列表），没有时为 null */
    public String getSelectedValue() {
        if (mSelectedPosition >= 0 && mSelectedPosition < mValues.size()) {
            return mValues.get(mSelectedPosition);
        }
        return null;
    }

    private void showDropDown() {
        // With no names there is nothing to show, so no popup is created and mPopupWindow keeps
        // its earlier value.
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
                // The index is stored before the callback runs, so a listener calling
                // getSelectedValue already sees the new choice.
                mSelectedPosition = position;
                mTextView.setText(mDatas.get(position));
                if (mOnSnipperClickListener != null) {
                    mOnSnipperClickListener.OnSnipperClick(position, CustomSpinnerSingle.this);
                }
            }
        });
        // Before the anchor is laid out its width is 0, so the popup falls back to wrapping its
        // content.
        int width = anchor.getWidth() > 0 ? anchor.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
        mPopupWindow = new PopupWindow(listView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPopupWindow.setOutsideTouchable(true);
        if (mIsBeside) {
            // Shifting right by the anchor's width and up by its height puts the list beside the
            // anchor with its top level with the anchor's top.
            mPopupWindow.showAsDropDown(anchor, anchor.getWidth(), -anchor.getHeight());
        } else {
            mPopupWindow.showAsDropDown(anchor);
        }
    }
}
