/*
 * Binds the seven views a HomePageFragment uses from a layout source into that fragment's fields,
 * attaches click handlers to three of them, and clears the fields again. bind looks up each id
 * with findRequiredView, which fails when the id is absent, and then castView assigns the view to
 * its typed field. The three country images also get a DebouncingOnClickListener that calls
 * clickEurope, selectPlace or cliclAustralia on the target. unbind nulls the same seven fields, so
 * bind has to run before those fields are read.
 */
package garteno.iuv.fragment;

import android.view.View;

import garteno.iuv.R;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class HomePageFragment$$ViewBinder<T extends garteno.iuv.fragment.HomePageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The string passed with each id names the field, and also the handler where there is one, so a
   * lookup failure reports which binding broke.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.auto_viewpaper, "field 'autoScrollViewPager'");
    target.autoScrollViewPager = finder.castView(view, R.id.auto_viewpaper, "field 'autoScrollViewPager'");
    view = finder.findRequiredView(source, R.id.swicth_dots, "field 'switchDotView'");
    target.switchDotView = finder.castView(view, R.id.swicth_dots, "field 'switchDotView'");
    view = finder.findRequiredView(source, R.id.lv_treasure, "field 'lv_treasure'");
    target.lv_treasure = finder.castView(view, R.id.lv_treasure, "field 'lv_treasure'");
    view = finder.findRequiredView(source, R.id.fl_viewpaper, "field 'fl_viewpaper'");
    target.fl_viewpaper = finder.castView(view, R.id.fl_viewpaper, "field 'fl_viewpaper'");
    view = finder.findRequiredView(source, R.id.iv_europe, "field 'iv_europe' and method 'clickEurope'");
    target.iv_europe = finder.castView(view, R.id.iv_europe, "field 'iv_europe'");
    // The debouncing listener drops a second click that arrives before the first has been
    // dispatched, so a quick double tap calls clickEurope only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickEurope();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_japan, "field 'iv_japan' and method 'selectPlace'");
    target.iv_japan = finder.castView(view, R.id.iv_japan, "field 'iv_japan'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.selectPlace();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_australia, "field 'iv_australia' and method 'cliclAustralia'");
    target.iv_australia = finder.castView(view, R.id.iv_australia, "field 'iv_australia'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.cliclAustralia();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views and still hold the target.
   */
  @Override public void unbind(T target) {
    target.autoScrollViewPager = null;
    target.switchDotView = null;
    target.lv_treasure = null;
    target.fl_viewpaper = null;
    target.iv_europe = null;
    target.iv_japan = null;
    target.iv_australia = null;
  }
}
