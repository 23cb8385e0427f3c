/*
 * Looks up each required view of a TreasureDetailFragment in the inflated layout through
 * ButterKnife's Finder, casts it and stores it in the matching field, then clears those fields
 * again on unbind. Two of the views, toReview and receive, also get click listeners that forward
 * to the fragment's clickComment and receiver methods. bind has to run before the fragment reads
 * any bound field, and after unbind every bound field is null again.
 */
package garteno.iuv.fragment;

import android.view.View;
import android.widget.TextView;

import garteno.iuv.R;
import garteno.iuv.view.RatioImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TreasureDetailFragment$$ViewBinder<T extends TreasureDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception when the id is missing from the source layout, and
    // the description string goes into that error message.
    view = finder.findRequiredView(source, R.id.treasure_title, "field 'treasure_title'");
    target.treasure_title = finder.castView(view, R.id.treasure_title, "field 'treasure_title'");
    view = finder.findRequiredView(source, R.id.treasure_desc, "field 'treasure_desc'");
    target.treasure_desc = finder.castView(view, R.id.treasure_desc, "field 'treasure_desc'");
    // This lookup covers both the field and the click handler, so a layout without toReview breaks
    // the field binding and the comment click together.
    view = finder.findRequiredView(source, R.id.toReview, "field 'toReview' and method 'clickComment'");
    target.toReview = finder.castView(view, R.id.toReview, "field 'toReview'");
    // A DebouncingOnClickListener drops clicks that arrive too close together, so a quick double
    // tap calls the fragment method once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickComment();
        }
      });
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
    view = finder.findRequiredView(source, R.id.treasure_total, "field 'treasure_total'");
    target.treasure_total = finder.castView(view, R.id.treasure_total, "field 'treasure_total'");
    view = finder.findRequiredView(source, R.id.left_count, "field 'left_count'");
    target.left_count = finder.castView(view, R.id.left_count, "field 'left_count'");
    // The receive view is treated like toReview: a field plus a click handler, here forwarding to
    // receiver.
    view = finder.findRequiredView(source, R.id.receive, "field 'receive' and method 'receiver'");
    target.receive = finder.castView(view, R.id.receive, "field 'receive'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.receiver();
        }
      });
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.market_name, "field 'market_name'");
    target.market_name = finder.castView(view, R.id.market_name, "field 'market_name'");
  }

  /**
   * Only the fields are cleared here; the listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.treasure_title = null;
    target.treasure_desc = null;
    target.toReview = null;
    target.count = null;
    target.treasure_total = null;
    target.left_count = null;
    target.receive = null;
    target.img = null;
    target.market_name = null;
  }
}
