/*
 * Fills FaQiZiXunActivity's question field, recipient label and anchor line from the root view by
 * ID and sets them to null on unbind. The anchor line is also used to position the recipient
 * popup.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FaQiZiXunActivity_ViewBinding<T extends FaQiZiXunActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FaQiZiXunActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.edFqzx = Utils.findRequiredViewAsType(source, R.id.ed_fqzx, "field 'edFqzx'", EditText.class);
    target.tvHfName = Utils.findRequiredViewAsType(source, R.id.tv_hf_name, "field 'tvHfName'", TextView.class);
    // Looked up untyped, because the field is a plain View; it still throws if the ID is missing.
    target.viewLineA = Utils.findRequiredView(source, R.id.view_line_a, "field 'viewLineA'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind, since the first call left target as null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edFqzx = null;
    target.tvHfName = null;
    target.viewLineA = null;

    this.target = null;
  }
}
