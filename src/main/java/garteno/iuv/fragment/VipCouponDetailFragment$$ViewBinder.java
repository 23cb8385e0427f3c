/*
 * Binds the one required pull-to-refresh list of VipCouponDetailFragment into its plv_refresh
 * field, failing through the Finder if the layout lacks it, and sets the field back to null on
 * unbind.
 */
package garteno.iuv.fragment;

import android.view.View;

import garteno.iuv.R;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class VipCouponDetailFragment$$ViewBinder<T extends VipCouponDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.plv_refresh, "field 'plv_refresh'");
    target.plv_refresh = finder.castView(view, R.id.plv_refresh, "field 'plv_refresh'");
  }

  @Override public void unbind(T target) {
    target.plv_refresh = null;
  }
}
