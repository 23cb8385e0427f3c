/*
 * Wires a LoginActivity to its layout. bind looks up nine required views in the source by id and
 * stores each in the matching field of the target. It also gives the three image views click
 * handlers that call the target's WBLogin, QQLogin and WXLogin. unbind clears the same nine
 * fields, and until bind runs those fields are null.
 */
package garteno.iuv.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import garteno.iuv.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception containing the quoted field text when an id is absent
   * from the source, so every listed id must exist in the layout. castView then casts the view to
   * the field's declared type. target is final so the anonymous listeners below can call back into
   * it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_modify_pwd, "field 'tv_modify_pwd'");
    target.tv_modify_pwd = finder.castView(view, R.id.tv_modify_pwd, "field 'tv_modify_pwd'");
    view = finder.findRequiredView(source, R.id.tv_forgot_pwd, "field 'tv_forgot_pwd'");
    target.tv_forgot_pwd = finder.castView(view, R.id.tv_forgot_pwd, "field 'tv_forgot_pwd'");
    view = finder.findRequiredView(source, R.id.Login, "field 'Login'");
    target.Login = finder.castView(view, R.id.Login, "field 'Login'");
    view = finder.findRequiredView(source, R.id.Registered, "field 'Registered'");
    target.Registered = finder.castView(view, R.id.Registered, "field 'Registered'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.iv_WB, "field 'iv_WB' and method 'WBLogin'");
    target.iv_WB = finder.castView(view, R.id.iv_WB, "field 'iv_WB'");
    // DebouncingOnClickListener drops clicks that follow too quickly after an accepted one, so a
    // fast double tap starts one authorization rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.WBLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_QQ, "field 'iv_QQ' and method 'QQLogin'");
    target.iv_QQ = finder.castView(view, R.id.iv_QQ, "field 'iv_QQ'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.QQLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_WX, "field 'iv_WX' and method 'WXLogin'");
    target.iv_WX = finder.castView(view, R.id.iv_WX, "field 'iv_WX'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.WXLogin();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tv_modify_pwd = null;
    target.tv_forgot_pwd = null;
    target.Login = null;
    target.Registered = null;
    target.phone = null;
    target.password = null;
    target.iv_WB = null;
    target.iv_QQ = null;
    target.iv_WX = null;
  }
}
