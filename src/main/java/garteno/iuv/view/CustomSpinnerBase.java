/*
 * Stores one tab-click listener and one item-click listener for subclasses to call with the
 * control itself as the View. Each setter replaces the earlier listener.
 */
package garteno.iuv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 下拉选择控件的基类：保存标签点击和选项点击两个回调，回调里的 View 是控件本身。
 */
public abstract class CustomSpinnerBase extends LinearLayout {

    /**
     * Both start null and are protected so subclasses call them directly, which means each call
     * site must check for null first.
     */
    protected OnTabClickListener mOnTabClickListener;
    protected OnSnipperClickListener mOnSnipperClickListener;

    public CustomSpinnerBase(Context context) {
        super(context);
    }

    public CustomSpinnerBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        mOnTabClickListener = listener;
    }

    public void setSnipperClickListener(OnSnipperClickListener listener) {
        mOnSnipperClickListener = listener;
    }

    /** 点击控件（标签）时回调 */
    public interface OnTabClickListener {
        void onTabClick(View v);
    }

    /** 从下拉列表里选中第 position 项时回调 */
    public interface OnSnipperClickListener {
        void OnSnipperClick(int position, View v);
    }
}
