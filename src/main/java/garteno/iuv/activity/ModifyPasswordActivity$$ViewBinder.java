/*
 * Wires a ModifyPasswordActivity to its layout. bind finds five required views by id in the source
 * and stores each in the target, cast to the field's type; it fails with the quoted field text if
 * one is missing. unbind sets the same five fields back to null. No click listeners are attached
 * here; the activity sets its own on determine.
 */
package garteno.iuv.activity;

import android.view.View;

import garteno.iuv.R;

import butterknife.ButterKnife;

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.determine, "field 'determine'");
    target.determine = finder.castView(view, R.id.determine, "field 'determine'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.new_password, "field 'new_password'");
    target.new_password = finder.castView(view, R.id.new_password, "field 'new_password'");
    view = finder.findRequiredView(source, R.id.again, "field 'again'");
    target.again = finder.castView(view, R.id.again, "field 'again'");
  }

  @Override public void unbind(T target) {
    target.determine = null;
    target.phone = null;
    target.password = null;
    target.new_password = null;
    target.again = null;
  }
}
