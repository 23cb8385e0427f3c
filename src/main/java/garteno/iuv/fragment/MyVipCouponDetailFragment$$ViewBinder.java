/*
 * Binds four views of the MyVipCouponDetailFragment layout to its fields and releases them again.
 * bind finds each view by id inside source and casts it to the field's type, and unbind sets the
 * same four fields back to null so the fragment stops holding those views.
 */
package garteno.iuv.fragment;

import android.view.View;

import garteno.iuv.R;

import butterknife.ButterKnife;

public class MyVipCouponDetailFragment$$ViewBinder<T extends MyVipCouponDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error ButterKnife raises when the id is not found in
    // source.
    view = finder.findRequiredView(source, R.id.tv_vip_shop_name, "field 'tv_vip_shop_name'");
    target.tv_vip_shop_name = finder.castView(view, R.id.tv_vip_shop_name, "field 'tv_vip_shop_name'");
    view = finder.findRequiredView(source, R.id.tv_vip_card_name, "field 'tv_vip_card_name'");
    target.tv_vip_card_name = finder.castView(view, R.id.tv_vip_card_name, "field 'tv_vip_card_name'");
    view = finder.findRequiredView(source, R.id.tv_vip_card_detail, "field 'tv_vip_card_detail'");
    target.tv_vip_card_detail = finder.castView(view, R.id.tv_vip_card_detail, "field 'tv_vip_card_detail'");
    view = finder.findRequiredView(source, R.id.coupons_image, "field 'coupons_image'");
    target.coupons_image = finder.castView(view, R.id.coupons_image, "field 'coupons_image'");
  }

  @Override public void unbind(T target) {
    target.tv_vip_shop_name = null;
    target.tv_vip_card_name = null;
    target.tv_vip_card_detail = null;
    target.coupons_image = null;
  }
}
