/*
 * Connects the fragment's category grid to its layout: bind looks up the required gv_category view
 * in the source and casts it into the target field, and unbind sets that field back to null.
 */
package garteno.iuv.fragment;

import android.view.View;

import garteno.iuv.R;

import butterknife.ButterKnife;

public class SpecialtyStoreCategoryFragment$$ViewBinder<T extends garteno.iuv.fragment.SpecialtyStoreCategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_category, "field 'gv_category'");
    target.gv_category = finder.castView(view, R.id.gv_category, "field 'gv_category'");
  }

  @Override
  public void unbind(T target) {
    target.gv_category = null;
  }
}
