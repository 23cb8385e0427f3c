/*
 * Binds and releases the one pull-to-refresh list view of a SearchBrandListFragment: bind finds
 * the required view by id and casts it into the field, and unbind sets that field back to null.
 */
package garteno.iuv.fragment;

import android.view.View;

import garteno.iuv.R;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SearchBrandListFragment$$ViewBinder<T extends garteno.iuv.fragment.SearchBrandListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.plv_refresh, "field 'plv_refresh'");
    target.plv_refresh = finder.<PullToRefreshListView>castView(view, R.id.plv_refresh, "field 'plv_refresh'");
  }

  @Override
  public void unbind(T target) {
    target.plv_refresh = null;
  }
}
