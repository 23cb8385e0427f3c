/*
 * Looks up the grid and the two text views of AreaSecondFragment in the given source and casts
 * each into its field. A missing id makes the lookup fail rather than leave a null. unbind sets
 * the same three fields back to null, so the fragment stops holding the views.
 */
package garteno.iuv.fragment;

import android.view.View;

import garteno.iuv.R;

import butterknife.ButterKnife;

public class AreaSecondFragment$$ViewBinder<T extends AreaSecondFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridview, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gridview, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.area_type, "field 'area_type'");
    target.area_type = finder.castView(view, R.id.area_type, "field 'area_type'");
    view = finder.findRequiredView(source, R.id.tv_allCity, "field 'tv_allCity'");
    target.tv_allCity = finder.castView(view, R.id.tv_allCity, "field 'tv_allCity'");
  }

  @Override public void unbind(T target) {
    target.mGridView = null;
    target.area_type = null;
    target.tv_allCity = null;
  }
}
