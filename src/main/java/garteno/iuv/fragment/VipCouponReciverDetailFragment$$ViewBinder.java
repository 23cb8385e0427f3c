/*
 * Connects five view fields of the VIP card detail fragment to views found by resource id in the
 * given source, and routes clicks on the claim button to the fragment's recive method. unbind
 * clears the same five fields.
 */
package garteno.iuv.fragment;

import android.view.View;

import garteno.iuv.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class VipCouponReciverDetailFragment$$ViewBinder<T extends garteno.iuv.fragment.VipCouponReciverDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description if the id is not found, so every listed
    // view must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_vip_shop_name, "field 'tv_vip_shop_name'");
    target.tv_vip_shop_name = finder.castView(view, R.id.tv_vip_shop_name, "field 'tv_vip_shop_name'");
    view = finder.findRequiredView(source, R.id.tv_vip_card_name, "field 'tv_vip_card_name'");
    target.tv_vip_card_name = finder.castView(view, R.id.tv_vip_card_name, "field 'tv_vip_card_name'");
    view = finder.findRequiredView(source, R.id.tv_vip_card_detail, "field 'tv_vip_card_detail'");
    target.tv_vip_card_detail = finder.castView(view, R.id.tv_vip_card_detail, "field 'tv_vip_card_detail'");
    view = finder.findRequiredView(source, R.id.coupons_image, "field 'coupons_image'");
    target.coupons_image = finder.castView(view, R.id.coupons_image, "field 'coupons_image'");
    // The description names both a field and a method because this one view is also given the
    // click listener below.
    view = finder.findRequiredView(source, R.id.tv_reciver, "field 'tv_reciver' and method 'recive'");
    target.tv_reciver = finder.castView(view, R.id.tv_reciver, "field 'tv_reciver'");
    // DebouncingOnClickListener ignores clicks that come in before the previous one has been
    // handled, so a quick double tap calls recive only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.recive();
      }
    });
  }

  /**
   * Nulling the references releases the old view tree. The click listener is still set on the view
   * itself.
   */
  @Override public void unbind(T target) {
    target.tv_vip_shop_name = null;
    target.tv_vip_card_name = null;
    target.tv_vip_card_detail = null;
    target.coupons_image = null;
    target.tv_reciver = null;
  }
}
