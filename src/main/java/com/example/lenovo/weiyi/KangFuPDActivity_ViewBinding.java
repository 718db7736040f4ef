/*
 * Finds the four views of a KangFuPDActivity in a source view by id and stores them in its fields,
 * the name as a TextView and the other three as EditTexts. unbind sets those fields and the stored
 * target to null.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class KangFuPDActivity_ViewBinding<T extends KangFuPDActivity> implements Unbinder {
  protected T target;

  @UiThread
  public KangFuPDActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvKfpdName = Utils.findRequiredViewAsType(source, R.id.tv_kfpd_name, "field 'tvKfpdName'", TextView.class);
    target.tvKfpdYears = Utils.findRequiredViewAsType(source, R.id.tv_kfpd_years, "field 'tvKfpdYears'", EditText.class);
    target.tvKfpdSg = Utils.findRequiredViewAsType(source, R.id.tv_kfpd_sg, "field 'tvKfpdSg'", EditText.class);
    target.tvKfpdWeight = Utils.findRequiredViewAsType(source, R.id.tv_kfpd_weight, "field 'tvKfpdWeight'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since the first call set target to null; each binding can be
    // unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvKfpdName = null;
    target.tvKfpdYears = null;
    target.tvKfpdSg = null;
    target.tvKfpdWeight = null;

    this.target = null;
  }
}
