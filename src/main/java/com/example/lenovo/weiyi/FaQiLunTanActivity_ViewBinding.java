/*
 * Fills FaQiLunTanActivity's two EditText fields from the root view by ID and sets them to null on
 * unbind. It holds the target until the first unbind call.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FaQiLunTanActivity_ViewBinding<T extends FaQiLunTanActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FaQiLunTanActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no view with this ID or that view is not an EditText.
    target.edFaltTitle = Utils.findRequiredViewAsType(source, R.id.ed_falt_title, "field 'edFaltTitle'", EditText.class);
    target.edFqltContent = Utils.findRequiredViewAsType(source, R.id.ed_fqlt_content, "field 'edFqltContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against clearing twice; target becomes null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edFaltTitle = null;
    target.edFqltContent = null;

    this.target = null;
  }
}
