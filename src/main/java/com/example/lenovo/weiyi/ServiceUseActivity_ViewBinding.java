/*
 * Copies the image view and name text out of a ServiceUseActivity layout into the activity's
 * fields, failing with an exception naming the field if either is missing or mistyped. unbind
 * nulls both fields and the target, so a second call throws IllegalStateException.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ServiceUseActivity_ViewBinding<T extends ServiceUseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceUseActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imvUseErweima = Utils.findRequiredViewAsType(source, R.id.imv_use_erweima, "field 'imvUseErweima'", ImageView.class);
    target.tvUseName = Utils.findRequiredViewAsType(source, R.id.tv_use_name, "field 'tvUseName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imvUseErweima = null;
    target.tvUseName = null;

    this.target = null;
  }
}
