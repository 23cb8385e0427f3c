package garteno.iuv.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import garteno.iuv.R;

import butterknife.ButterKnife;

public class AreaSecondFragment$$ViewBinder<T extends AreaSecondFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.gridview, "field 'mGridView'");
    target.mGridView = (GridView) finder.castView(view, R.id.gridview, "field 'mGridView'");
    view = (View) finder.findRequiredView(source, R.id.area_type, "field 'area_type'");
    target.area_type = (TextView) finder.castView(view, R.id.area_type, "field 'area_type'");
    view = (View) finder.findRequiredView(source, R.id.tv_allCity, "field 'tv_allCity'");
    target.tv_allCity = (TextView) finder.castView(view, R.id.tv_allCity, "field 'tv_allCity'");
  }

  /**
   * Clears the view references so the destroyed views are not held by the fragment.
   */
  @Override public void unbind(T target) {
    target.mGridView = null;
    target.area_type = null;
    target.tv_allCity = null;
  }
}
