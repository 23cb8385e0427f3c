/*
 * Looks up the required plv_refresh view in the given source, casts it to the page's
 * PullToRefreshListView type and stores it in the page's field. unbind sets that field back to
 * null so the page stops holding the view.
 */
package garteno.iuv.fragment.page;

import android.view.View;

import garteno.iuv.R;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class LargeDepartmentStoresPage$$ViewBinder<T extends LargeDepartmentStoresPage> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.plv_refresh, "field 'plv_refresh'");
        target.plv_refresh = finder.castView(view, R.id.plv_refresh, "field 'plv_refresh'");
    }

    @Override
    public void unbind(T target) {
        target.plv_refresh = null;
    }
}
