/*
 * Connects the views of a DetailFragment layout to the fragment's fields, and clears those fields
 * again. bind looks up each required view by id in the source, casts it to the field's type and
 * stores it on the target. The tv_large_stores view also gets a click listener that calls
 * clickStores. unbind sets the same eight fields back to null, so the fields are usable only
 * between bind and unbind.
 */
package garteno.iuv.fragment;

import android.view.View;

import garteno.iuv.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DetailFragment$$ViewBinder<T extends garteno.iuv.fragment.DetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the given description when the id is absent from the source, so
    // every view in this list must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.rl_hot_market, "field 'rl_hot_market'");
    target.rl_hot_market = finder.castView(view, R.id.rl_hot_market, "field 'rl_hot_market'");
    view = finder.findRequiredView(source, R.id.rl_large_stores, "field 'rl_large_stores'");
    target.rl_large_stores = finder.castView(view, R.id.rl_large_stores, "field 'rl_large_stores'");
    view = finder.findRequiredView(source, R.id.tv_intelligent_sort, "field 'tv_intelligent_sort'");
    target.tv_intelligent_sort = finder.castView(view, R.id.tv_intelligent_sort, "field 'tv_intelligent_sort'");
    view = finder.findRequiredView(source, R.id.csm_hot_market_spinner, "field 'csm_hot_market_spinner'");
    target.csm_hot_market_spinner = finder.castView(view, R.id.csm_hot_market_spinner, "field 'csm_hot_market_spinner'");
    view = finder.findRequiredView(source, R.id.vp_tab, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_tab, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_large_stores, "field 'tv_large_stores' and method 'clickStores'");
    target.tv_large_stores = finder.castView(view, R.id.tv_large_stores, "field 'tv_large_stores'");
    // The listener goes on the same view just stored in tv_large_stores; DebouncingOnClickListener
    // filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickStores();
        }
      });
    view = finder.findRequiredView(source, R.id.hs_scroll, "field 'hs_scroll'");
    target.hs_scroll = finder.castView(view, R.id.hs_scroll, "field 'hs_scroll'");
    view = finder.findRequiredView(source, R.id.ll_scroll, "field 'll_scroll'");
    target.ll_scroll = finder.castView(view, R.id.ll_scroll, "field 'll_scroll'");
  }

  /**
   * Only the fields are cleared here; the click listener set in bind stays attached to the view.
   */
  @Override public void unbind(T target) {
    target.rl_hot_market = null;
    target.rl_large_stores = null;
    target.tv_intelligent_sort = null;
    target.csm_hot_market_spinner = null;
    target.mViewPager = null;
    target.tv_large_stores = null;
    target.hs_scroll = null;
    target.ll_scroll = null;
  }
}
