/*
 * Binds the shop-street name text view and the brand grid of a ShopStreetListFragment. The name
 * view also gets a debouncing click listener that calls onClickMarketName, and unbind nulls both
 * fields.
 */
package garteno.iuv.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import garteno.iuv.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ShopStreetListFragment$$ViewBinder<T extends garteno.iuv.fragment.ShopStreetListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_shopstreet_name, "field 'tv_shopstreet_name' and method 'onClickMarketName'");
    target.tv_shopstreet_name = finder.<TextView>castView(view, R.id.tv_shopstreet_name, "field 'tv_shopstreet_name'");
    // DebouncingOnClickListener passes clicks to doClick but drops further clicks that come in
    // quick succession, so a double tap calls onClickMarketName only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMarketName();
      }
    });
    view = finder.findRequiredView(source, R.id.grid_view, "field 'grid_view'");
    target.grid_view = finder.<GridView>castView(view, R.id.grid_view, "field 'grid_view'");
  }

  @Override
  public void unbind(T target) {
    target.tv_shopstreet_name = null;
    target.grid_view = null;
  }
}
