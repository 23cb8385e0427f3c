/*
 * Binds the views of a BrandListFragment's layout to its five view fields and wires the shop-name
 * view's clicks to onClickMarketName. ButterKnife.bind calls bind with the root view;
 * findRequiredView fails for any missing id, and castView types the view for its field. unbind
 * clears the same five fields.
 */
package garteno.iuv.fragment;

import android.view.View;

import garteno.iuv.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BrandListFragment$$ViewBinder<T extends BrandListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.market_name, "field 'market_name' and method 'onClickMarketName'");
    target.market_name = finder.castView(view, R.id.market_name, "field 'market_name'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClickMarketName();
      }
    });
    view = finder.findRequiredView(source, R.id.praise, "field 'praise'");
    target.praise = finder.castView(view, R.id.praise, "field 'praise'");
    view = finder.findRequiredView(source, R.id.coll, "field 'coll'");
    target.coll = finder.castView(view, R.id.coll, "field 'coll'");
    view = finder.findRequiredView(source, R.id.praise_count, "field 'praise_count'");
    target.praise_count = finder.castView(view, R.id.praise_count, "field 'praise_count'");
  }

  @Override
  public void unbind(T target) {
    // Only references are cleared; the click listener stays on the view.
    target.listView = null;
    target.market_name = null;
    target.praise = null;
    target.coll = null;
    target.praise_count = null;
  }
}
