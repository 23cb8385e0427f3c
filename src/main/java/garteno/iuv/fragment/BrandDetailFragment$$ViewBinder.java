/*
 * Looks up the nine views BrandDetailFragment uses and casts each into its field. It also wires
 * clicks on share and toReview to share() and comment() through DebouncingOnClickListener, which
 * drops rapid repeat clicks. A missing id makes the lookup fail instead of leaving a null field.
 */
package garteno.iuv.fragment;

import android.view.View;

import garteno.iuv.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BrandDetailFragment$$ViewBinder<T extends BrandDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'share'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    // The listener goes on the share view just found, before view is reused for the next lookup.
    // It calls back through target, which is final so the anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.share();
      }
    });
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.toReview, "field 'toReview' and method 'comment'");
    target.toReview = finder.castView(view, R.id.toReview, "field 'toReview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.comment();
      }
    });
    view = finder.findRequiredView(source, R.id.comment_count, "field 'comment_count'");
    target.comment_count = finder.castView(view, R.id.comment_count, "field 'comment_count'");
    view = finder.findRequiredView(source, R.id.guide_swicth_dots, "field 'mPageSwitchDot'");
    target.mPageSwitchDot = finder.castView(view, R.id.guide_swicth_dots, "field 'mPageSwitchDot'");
    view = finder.findRequiredView(source, R.id.flipper, "field 'autoScrollViewPager'");
    target.autoScrollViewPager = finder.castView(view, R.id.flipper, "field 'autoScrollViewPager'");
    view = finder.findRequiredView(source, R.id.fl_viewpaper, "field 'fl_viewpaper'");
    target.fl_viewpaper = finder.castView(view, R.id.fl_viewpaper, "field 'fl_viewpaper'");
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.desc = null;
    target.share = null;
    target.price = null;
    target.toReview = null;
    target.comment_count = null;
    target.mPageSwitchDot = null;
    target.autoScrollViewPager = null;
    target.fl_viewpaper = null;
  }
}
