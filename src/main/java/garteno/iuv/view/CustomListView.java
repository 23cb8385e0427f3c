/*
 * Makes a ListView report its full content height so it can sit inside a scrolling parent.
 */
package garteno.iuv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可以放在 ScrollView 里的 ListView：测量时展开全部行，高度等于所有行的总高度。
 */
public class CustomListView extends ListView {

    public CustomListView(Context context) {
        super(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The AT_MOST bound is so large that ListView measures every row; the shift keeps the size
        // inside the bits MeasureSpec leaves for size, as its top two bits hold the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
